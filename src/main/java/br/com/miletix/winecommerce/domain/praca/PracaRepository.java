/*
 * Finds a Praca by Integer code, returning an Optional.
 */
package br.com.miletix.winecommerce.domain.praca;

import java.util.Optional;

public interface PracaRepository {

	Optional<Praca> obter(Integer codigo);
}

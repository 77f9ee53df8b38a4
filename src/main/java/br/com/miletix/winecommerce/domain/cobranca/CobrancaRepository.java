/*
 * Exposes only listing and lookup by String codigo for Cobranca.
 */
package br.com.miletix.winecommerce.domain.cobranca;

import java.util.List;
import java.util.Optional;

public interface CobrancaRepository {

	List<Cobranca> listar();

	Optional<Cobranca> obter(String codigo);
}

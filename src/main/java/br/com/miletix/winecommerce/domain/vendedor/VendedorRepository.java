/*
 * Declares a single lookup of a Vendedor by Integer codigo, as an Optional.
 */
package br.com.miletix.winecommerce.domain.vendedor;

import java.util.Optional;

public interface VendedorRepository {

	Optional<Vendedor> obter(Integer codigo);
}

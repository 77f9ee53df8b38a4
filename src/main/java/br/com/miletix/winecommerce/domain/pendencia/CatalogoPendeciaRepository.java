/*
 * Reads a CatalogoPendencia by int code, and inserts or updates one, returning the stored copy as
 * an Optional.
 */
package br.com.miletix.winecommerce.domain.pendencia;

import java.util.Optional;

public interface CatalogoPendeciaRepository {

	Optional<CatalogoPendencia> obter(int codigo);

	Optional<CatalogoPendencia> alterar(CatalogoPendencia catalogoPendencia);

	Optional<CatalogoPendencia> inserir(CatalogoPendencia catalogoPendencia);
}

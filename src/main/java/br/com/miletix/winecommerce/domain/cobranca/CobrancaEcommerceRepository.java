/*
 * Persistence contract for CobrancaEcommerce: listing, saving, and lookup either by numeric id or
 * by a String code.
 */
package br.com.miletix.winecommerce.domain.cobranca;

import java.util.List;
import java.util.Optional;

public interface CobrancaEcommerceRepository {

	List<CobrancaEcommerce> listar();

	Optional<CobrancaEcommerce> obter(String codCobEcommerce);

	Optional<CobrancaEcommerce> obter(int id);

	Optional<CobrancaEcommerce> salvar(CobrancaEcommerce cobrancaEcommerce);
}

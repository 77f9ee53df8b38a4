/*
 * Looks up a price for a product code and region number; the region is an Integer and so may be
 * passed as null.
 */
package br.com.miletix.winecommerce.domain.preco;

import java.util.Optional;

public interface PrecoRepository {

	Optional<Preco> obterPreco(int codigoProduto, Integer numeroRegiao);
}

/*
 * Finds one Estoque by product and filial code, or searches by product over filial codes given as
 * varargs or a list.
 */
package br.com.miletix.winecommerce.domain.estoque;

import java.util.List;
import java.util.Optional;

public interface EstoqueRepository {

	Optional<Estoque> obter(long codigoProduto, String codigoFilial);

	List<Estoque> pesquisar(Integer codigoProduto, String... codigoFilial);

	List<Estoque> pesquisar(Integer codigoProduto, List<String> codigoFilial);
}

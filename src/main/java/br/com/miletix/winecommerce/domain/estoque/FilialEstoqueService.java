/*
 * Returns, as Strings, the filial codes tied to a filial id and code.
 */
package br.com.miletix.winecommerce.domain.estoque;

import java.util.List;

public interface FilialEstoqueService {

	List<String> obterIdFilialEstoque(Integer idFilial, String codFilial);
}

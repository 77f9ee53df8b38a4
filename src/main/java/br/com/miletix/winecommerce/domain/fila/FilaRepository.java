/*
 * Declares one deletion, keyed by a shop product id and an integration type.
 */
package br.com.miletix.winecommerce.domain.fila;

import br.com.miletix.winecommerce.domain.TipoIntegracao;

public interface FilaRepository {

	void excluir(Integer idProdutoEcommerce, TipoIntegracao tipoIntegracao);
}

/*
 * Lists FilaPedidoEcommerce entries, deletes them by Long id, and searches them by filial code and
 * TipoPedido.
 */
package br.com.miletix.winecommerce.domain.fila;

import java.util.List;

public interface FilaPedidoEcommerceRepository {

	List<FilaPedidoEcommerce> listar();

	void excluir(Long idFilaStatus);

	List<FilaPedidoEcommerce> buscar(String codFilial, TipoPedido tipoPedido);
}

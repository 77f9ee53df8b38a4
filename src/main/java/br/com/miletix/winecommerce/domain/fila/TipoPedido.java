/*
 * Kinds of FilaPedidoEcommerce entry; NOVO is the only value.
 */
package br.com.miletix.winecommerce.domain.fila;

public enum TipoPedido {
	NOVO
}

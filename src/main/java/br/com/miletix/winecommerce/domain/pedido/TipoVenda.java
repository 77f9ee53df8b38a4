/*
 * Sale type stored on PedidoTemporario and PedidoNfe; W is its only constant.
 */
package br.com.miletix.winecommerce.domain.pedido;

public enum TipoVenda {
	W
}

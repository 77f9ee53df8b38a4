/*
 * The four integration kinds that tag queue entries, repositories, items and pending records.
 */
package br.com.miletix.winecommerce.domain;

public enum TipoIntegracao {
	CATEGORIA, EMBALAGEM, PEDIDO, PRODUTO
}

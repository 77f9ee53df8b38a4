/*
 * Maps a shop order number within a Filial to an Integer id. PedidoEcommerceRepository finds an
 * entry by either the id or the number-and-Filial pair.
 */
package br.com.miletix.winecommerce.domain.pedido;

import br.com.miletix.winecommerce.domain.filial.Filial;

public class PedidoEcommerce {

	private Integer id;
	private Long numeroPedidoEcommerce;
	private Filial filial;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Long getNumeroPedidoEcommerce() {
		return numeroPedidoEcommerce;
	}

	public void setNumeroPedidoEcommerce(Long numeroPedidoEcommerce) {
		this.numeroPedidoEcommerce = numeroPedidoEcommerce;
	}

	public Filial getFilial() {
		return filial;
	}

	public void setFilial(Filial filial) {
		this.filial = filial;
	}
}

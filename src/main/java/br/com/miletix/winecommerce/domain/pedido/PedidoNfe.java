/*
 * An order seen from the invoice side, keyed by the same PedidoIdImpl as Pedido, so one key
 * reaches both. It adds the shop order number, the sale type and the integrator code.
 */
package br.com.miletix.winecommerce.domain.pedido;

public class PedidoNfe {

	private PedidoIdImpl id;
	private Long numeroPedidoEcommerce;
	private TipoVenda tipoVenda;
	/**
	 * Held as a String, the same type that TipoIntegradora.codigo returns.
	 */
	private String codigoIntegradora;

	public PedidoIdImpl getId() {
		return id;
	}

	public void setId(PedidoIdImpl id) {
		this.id = id;
	}

	public Long getNumeroPedidoEcommerce() {
		return numeroPedidoEcommerce;
	}

	public void setNumeroPedidoEcommerce(Long numeroPedidoEcommerce) {
		this.numeroPedidoEcommerce = numeroPedidoEcommerce;
	}

	public TipoVenda getTipoVenda() {
		return tipoVenda;
	}

	public void setTipoVenda(TipoVenda tipoVenda) {
		this.tipoVenda = tipoVenda;
	}

	public String getCodigoIntegradora() {
		return codigoIntegradora;
	}

	public void setCodigoIntegradora(String codigoIntegradora) {
		this.codigoIntegradora = codigoIntegradora;
	}
}

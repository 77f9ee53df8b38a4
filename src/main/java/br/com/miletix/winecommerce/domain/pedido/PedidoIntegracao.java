/*
 * An order integration record with an id, an integration code and a paid marker held as text.
 * PedidoIntegracaoService and PedidorintegracaoRepository both list these records and write
 * changes back.
 */
package br.com.miletix.winecommerce.domain.pedido;

public class PedidoIntegracao {

	private Integer id;
	private Integer codigoIntegracao;
	private String pedidoPago;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getCodigoIntegracao() {
		return codigoIntegracao;
	}

	public void setCodigoIntegracao(Integer codigoIntegracao) {
		this.codigoIntegracao = codigoIntegracao;
	}

	public String getPedidoPago() {
		return pedidoPago;
	}

	public void setPedidoPago(String pedidoPago) {
		this.pedidoPago = pedidoPago;
	}
}

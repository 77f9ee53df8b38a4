/*
 * One temporary order item with its own Integer id. It is tied to an order by web order number and
 * client code, the same pair that makes up PedidoTemporarioId.
 */
package br.com.miletix.winecommerce.domain.pedido;

public class ItemPedidoTemporario {

	private Integer id;
	private Long numeroPedidoWeb;
	private Integer codigoCliente;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Long getNumeroPedidoWeb() {
		return numeroPedidoWeb;
	}

	public void setNumeroPedidoWeb(Long numeroPedidoWeb) {
		this.numeroPedidoWeb = numeroPedidoWeb;
	}

	public Integer getCodigoCliente() {
		return codigoCliente;
	}

	public void setCodigoCliente(Integer codigoCliente) {
		this.codigoCliente = codigoCliente;
	}
}

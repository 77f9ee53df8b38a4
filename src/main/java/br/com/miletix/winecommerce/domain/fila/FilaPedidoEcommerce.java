/*
 * Queue entry with a Long id, a String codigoFilialErp and a TipoPedido;
 * FilaPedidoEcommerceRepository.buscar filters by the last two and excluir takes the id.
 */
package br.com.miletix.winecommerce.domain.fila;

public class FilaPedidoEcommerce {

	private Long id;
	private String codigoFilialErp;
	private TipoPedido tipoPedido;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getCodigoFilialErp() {
		return codigoFilialErp;
	}

	public void setCodigoFilialErp(String codigoFilialErp) {
		this.codigoFilialErp = codigoFilialErp;
	}

	public TipoPedido getTipoPedido() {
		return tipoPedido;
	}

	public void setTipoPedido(TipoPedido tipoPedido) {
		this.tipoPedido = tipoPedido;
	}
}

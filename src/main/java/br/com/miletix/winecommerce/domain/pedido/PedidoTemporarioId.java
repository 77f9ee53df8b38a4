/*
 * Composite key of a staged order: web order number plus client code, compared and hashed on both.
 * ItemPedidoTemporario carries the same pair.
 */
package br.com.miletix.winecommerce.domain.pedido;

import java.io.Serializable;
import java.util.Objects;

public class PedidoTemporarioId implements Serializable {

	private Long numeroPedidoWeb;
	private Integer codigoCliente;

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

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof PedidoTemporarioId)) {
			return false;
		}
		PedidoTemporarioId outro = (PedidoTemporarioId) obj;
		// Objects.equals lets null parts match, so two keys with both fields unset are equal and
		// share one hash.
		return Objects.equals(numeroPedidoWeb, outro.numeroPedidoWeb) && Objects.equals(codigoCliente, outro.codigoCliente);
	}

	@Override
	public int hashCode() {
		return Objects.hash(numeroPedidoWeb, codigoCliente);
	}
}

/*
 * Composite key of an ERP order: the order number plus a Filial. It is Serializable and compared
 * and hashed on both parts, so order 100 in two branches gives two distinct keys.
 */
package br.com.miletix.winecommerce.domain.pedido;

import br.com.miletix.winecommerce.domain.filial.Filial;

import java.io.Serializable;
import java.util.Objects;

public class PedidoIdImpl implements Serializable {

	private Long numeroPedidoErp;
	private Filial filial;

	public Long getNumeroPedidoErp() {
		return numeroPedidoErp;
	}

	public void setNumeroPedidoErp(Long numeroPedidoErp) {
		this.numeroPedidoErp = numeroPedidoErp;
	}

	public Filial getFilial() {
		return filial;
	}

	public void setFilial(Filial filial) {
		this.filial = filial;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof PedidoIdImpl)) {
			return false;
		}
		PedidoIdImpl outro = (PedidoIdImpl) obj;
		// The Filial comparison goes through Filial.equals, and two null parts on each side also
		// compare equal.
		return Objects.equals(numeroPedidoErp, outro.numeroPedidoErp) && Objects.equals(filial, outro.filial);
	}

	@Override
	public int hashCode() {
		return Objects.hash(numeroPedidoErp, filial);
	}
}

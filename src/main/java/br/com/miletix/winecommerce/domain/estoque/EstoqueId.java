/*
 * Composite key of a Filial and a Produto, Serializable and compared by value.
 */
package br.com.miletix.winecommerce.domain.estoque;

import br.com.miletix.winecommerce.domain.filial.Filial;
import br.com.miletix.winecommerce.domain.produto.Produto;

import java.io.Serializable;
import java.util.Objects;

public class EstoqueId implements Serializable {

	private Filial filial;
	private Produto produto;

	public Filial getFilial() {
		return filial;
	}

	public void setFilial(Filial filial) {
		this.filial = filial;
	}

	public Produto getProduto() {
		return produto;
	}

	public void setProduto(Produto produto) {
		this.produto = produto;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof EstoqueId)) {
			return false;
		}
		EstoqueId outro = (EstoqueId) obj;
		// Filial does not override equals, so two Filial objects with the same codigo make the
		// keys unequal unless they are the same instance.
		return Objects.equals(filial, outro.filial) && Objects.equals(produto, outro.produto);
	}

	@Override
	public int hashCode() {
		// Hashes the same pair equals compares, keeping the two consistent.
		return Objects.hash(filial, produto);
	}
}

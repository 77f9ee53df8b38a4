/*
 * A price entry identified by a code and a region number. It is Serializable and compared and
 * hashed on both fields, so code 5 in region 1 and code 5 in region 2 are distinct.
 */
package br.com.miletix.winecommerce.domain.preco;

import java.io.Serializable;
import java.util.Objects;

public class Preco implements Serializable {

	private Integer codigo;
	private Integer numeroRegiao;

	public Integer getCodigo() {
		return codigo;
	}

	public void setCodigo(Integer codigo) {
		this.codigo = codigo;
	}

	public Integer getNumeroRegiao() {
		return numeroRegiao;
	}

	public void setNumeroRegiao(Integer numeroRegiao) {
		this.numeroRegiao = numeroRegiao;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof Preco)) {
			return false;
		}
		Preco outro = (Preco) obj;
		// Objects.equals lets null fields match, so two entries with both fields unset are equal.
		return Objects.equals(codigo, outro.codigo) && Objects.equals(numeroRegiao, outro.numeroRegiao);
	}

	@Override
	public int hashCode() {
		return Objects.hash(codigo, numeroRegiao);
	}
}

/*
 * Holds one named parameter value for a branch code, all three as strings. Equality and hashing
 * use nome and codigoFilial only, so two entries with the same name and branch match whatever
 * their valor holds. The class is Serializable.
 */
package br.com.miletix.winecommerce.domain.parametro;

import java.io.Serializable;
import java.util.Objects;

public class ParametroFilial implements Serializable {

	private String nome;
	private String codigoFilial;
	private String valor;

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getCodigoFilial() {
		return codigoFilial;
	}

	public void setCodigoFilial(String codigoFilial) {
		this.codigoFilial = codigoFilial;
	}

	public String getValor() {
		return valor;
	}

	public void setValor(String valor) {
		this.valor = valor;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof ParametroFilial)) {
			return false;
		}
		ParametroFilial outro = (ParametroFilial) obj;
		// Objects.equals lets two null names or codes compare equal instead of throwing.
		return Objects.equals(nome, outro.nome) && Objects.equals(codigoFilial, outro.codigoFilial);
	}

	@Override
	public int hashCode() {
		return Objects.hash(nome, codigoFilial);
	}
}

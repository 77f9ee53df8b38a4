/*
 * Filial record with a String codigo, a razaosocial and its FilialEcommerce; it is the filial
 * reference in the queue, stock, packaging and customer types. It does not override equals, so two
 * instances compare by identity.
 */
package br.com.miletix.winecommerce.domain.filial;

import java.util.Objects;

public class Filial {

	private String codigo;
	private String razaosocial;
	private FilialEcommerce filialEcommerce;

	public Filial() {
	}

	/**
	 * A Filial known by its number alone, as the ERP's String code.
	 */
	public Filial(Integer codigo) {
		// Objects.toString keeps a null argument as null instead of the text "null"; 7 becomes
		// "7".
		this.codigo = Objects.toString(codigo, null);
	}

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public String getRazaosocial() {
		return razaosocial;
	}

	public void setRazaosocial(String razaosocial) {
		this.razaosocial = razaosocial;
	}

	public FilialEcommerce getFilialEcommerce() {
		return filialEcommerce;
	}

	public void setFilialEcommerce(FilialEcommerce filialEcommerce) {
		this.filialEcommerce = filialEcommerce;
	}
}

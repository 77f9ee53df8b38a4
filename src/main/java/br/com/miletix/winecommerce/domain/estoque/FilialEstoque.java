/*
 * Pairs codigoFilialEcommerce, an Integer, with codigoFilialWinthor, a String, under an id of its
 * own.
 */
package br.com.miletix.winecommerce.domain.estoque;

public class FilialEstoque {

	private Integer id;
	private Integer codigoFilialEcommerce;
	/**
	 * A String, like Filial.codigo and the filial codes EstoqueRepository searches by.
	 */
	private String codigoFilialWinthor;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getCodigoFilialEcommerce() {
		return codigoFilialEcommerce;
	}

	public void setCodigoFilialEcommerce(Integer codigoFilialEcommerce) {
		this.codigoFilialEcommerce = codigoFilialEcommerce;
	}

	public String getCodigoFilialWinthor() {
		return codigoFilialWinthor;
	}

	public void setCodigoFilialWinthor(String codigoFilialWinthor) {
		this.codigoFilialWinthor = codigoFilialWinthor;
	}
}

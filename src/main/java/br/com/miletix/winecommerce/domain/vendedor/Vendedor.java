/*
 * Mutable holder of one Integer codigo, with its getter and setter.
 */
package br.com.miletix.winecommerce.domain.vendedor;

public class Vendedor {

	private Integer codigo;

	public Integer getCodigo() {
		return codigo;
	}

	public void setCodigo(Integer codigo) {
		this.codigo = codigo;
	}
}

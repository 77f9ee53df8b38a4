/*
 * An ERP product known only by its Integer code.
 */
package br.com.miletix.winecommerce.domain.produto;

public class Produto {

	private Integer codigo;

	public Integer getCodigo() {
		return codigo;
	}

	public void setCodigo(Integer codigo) {
		this.codigo = codigo;
	}
}

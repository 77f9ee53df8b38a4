/*
 * A carrier known only by its Integer code.
 */
package br.com.miletix.winecommerce.domain.transportadora;

public class Transportadora {

	private Integer codigo;

	public Integer getCodigo() {
		return codigo;
	}

	public void setCodigo(Integer codigo) {
		this.codigo = codigo;
	}
}

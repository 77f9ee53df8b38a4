/*
 * An entity known only by its Integer code, read through PracaRepository.
 */
package br.com.miletix.winecommerce.domain.praca;

public class Praca {

	private Integer codigo;

	public Integer getCodigo() {
		return codigo;
	}

	public void setCodigo(Integer codigo) {
		this.codigo = codigo;
	}
}

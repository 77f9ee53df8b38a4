/*
 * Packaging entry identified by codigoAuxiliar together with a Filial, the pair
 * EmbalagemRepository.obter takes.
 */
package br.com.miletix.winecommerce.domain.embalagem;

import br.com.miletix.winecommerce.domain.filial.Filial;

public class Embalagem {

	private Long codigoAuxiliar;
	private Filial filial;

	public Long getCodigoAuxiliar() {
		return codigoAuxiliar;
	}

	public void setCodigoAuxiliar(Long codigoAuxiliar) {
		this.codigoAuxiliar = codigoAuxiliar;
	}

	public Filial getFilial() {
		return filial;
	}

	public void setFilial(Filial filial) {
		this.filial = filial;
	}
}

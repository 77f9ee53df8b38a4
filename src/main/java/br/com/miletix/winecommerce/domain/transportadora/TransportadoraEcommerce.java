/*
 * Links a carrier code used by the shop, within one shop branch, to an ERP Transportadora, with
 * its own Integer id. It has the same shape as PlanoPagamentoIntegracao.
 */
package br.com.miletix.winecommerce.domain.transportadora;

import br.com.miletix.winecommerce.domain.filial.FilialEcommerce;

public class TransportadoraEcommerce {

	private Integer id;
	/**
	 * An Integer, so it is null until set, unlike FilialEcommerce.id, which is an int and starts
	 * at 0.
	 */
	private Integer codigoEcommerce;
	private FilialEcommerce filialEcommerce;
	private Transportadora transportadora;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getCodigoEcommerce() {
		return codigoEcommerce;
	}

	public void setCodigoEcommerce(Integer codigoEcommerce) {
		this.codigoEcommerce = codigoEcommerce;
	}

	public FilialEcommerce getFilialEcommerce() {
		return filialEcommerce;
	}

	public void setFilialEcommerce(FilialEcommerce filialEcommerce) {
		this.filialEcommerce = filialEcommerce;
	}

	public Transportadora getTransportadora() {
		return transportadora;
	}

	public void setTransportadora(Transportadora transportadora) {
		this.transportadora = transportadora;
	}
}

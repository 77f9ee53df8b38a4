/*
 * Ties a Cliente to one Filial together with its codigoEcommerce; the repository finds it by that
 * code and Filial pair.
 */
package br.com.miletix.winecommerce.domain.cliente;

import br.com.miletix.winecommerce.domain.filial.Filial;

public class ClienteEcommerce {

	private Integer id;
	/**
	 * Integer here, while ClienteEcommerceRepository.comCodigoEcommerceFilial takes the code as a
	 * long.
	 */
	private Integer codigoEcommerce;
	private Filial filial;
	private Cliente cliente;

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

	public Filial getFilial() {
		return filial;
	}

	public void setFilial(Filial filial) {
		this.filial = filial;
	}

	public Cliente getCliente() {
		return cliente;
	}

	public void setCliente(Cliente cliente) {
		this.cliente = cliente;
	}
}

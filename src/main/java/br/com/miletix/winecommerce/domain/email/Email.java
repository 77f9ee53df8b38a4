/*
 * Email record with an id and the FilialEcommerce it belongs to; EmailRepository.porFilial finds
 * it by that FilialEcommerce.
 */
package br.com.miletix.winecommerce.domain.email;

import br.com.miletix.winecommerce.domain.filial.FilialEcommerce;

public class Email {

	private Integer id;
	private FilialEcommerce filialEcommerce;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public FilialEcommerce getFilialEcommerce() {
		return filialEcommerce;
	}

	public void setFilialEcommerce(FilialEcommerce filialEcommerce) {
		this.filialEcommerce = filialEcommerce;
	}
}

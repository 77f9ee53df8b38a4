/*
 * Wraps a single Filial reference, which callers read or replace through the accessors.
 */
package br.com.miletix.winecommerce.domain.filial;

public class FilialMapping {

	private Filial filial;

	public Filial getFilial() {
		return filial;
	}

	public void setFilial(Filial filial) {
		this.filial = filial;
	}
}

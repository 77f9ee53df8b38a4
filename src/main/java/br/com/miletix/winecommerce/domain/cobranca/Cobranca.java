/*
 * Billing record known only by its String codigo, the key CobrancaRepository looks it up by.
 */
package br.com.miletix.winecommerce.domain.cobranca;

public class Cobranca {

	private String codigo;

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}
}

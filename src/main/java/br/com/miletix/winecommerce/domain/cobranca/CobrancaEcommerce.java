/*
 * E-commerce billing entry with a numeric id and a nome; CobrancaIntegracao pairs it with a
 * Cobranca.
 */
package br.com.miletix.winecommerce.domain.cobranca;

public class CobrancaEcommerce {

	private Integer id;
	private String nome;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}
}

/*
 * Maps one CobrancaEcommerce to a Cobranca for a given FilialEcommerce, so one e-commerce billing
 * entry can point at a different Cobranca for each FilialEcommerce.
 */
package br.com.miletix.winecommerce.domain.cobranca;

import br.com.miletix.winecommerce.domain.filial.FilialEcommerce;

public class CobrancaIntegracao {

	/**
	 * Its own id, distinct from those of the objects it links;
	 * CobrancaIntegracaoRepository.excluir and obter(int) take this value.
	 */
	private Integer id;
	private CobrancaEcommerce cobrancaEcommerce;
	private FilialEcommerce filialEcommerce;
	private Cobranca cobranca;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public CobrancaEcommerce getCobrancaEcommerce() {
		return cobrancaEcommerce;
	}

	public void setCobrancaEcommerce(CobrancaEcommerce cobrancaEcommerce) {
		this.cobrancaEcommerce = cobrancaEcommerce;
	}

	public FilialEcommerce getFilialEcommerce() {
		return filialEcommerce;
	}

	public void setFilialEcommerce(FilialEcommerce filialEcommerce) {
		this.filialEcommerce = filialEcommerce;
	}

	public Cobranca getCobranca() {
		return cobranca;
	}

	public void setCobranca(Cobranca cobranca) {
		this.cobranca = cobranca;
	}
}

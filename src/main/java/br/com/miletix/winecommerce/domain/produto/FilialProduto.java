/*
 * Ties one product's shop code to a branch through a FilialMapping and records when that entry was
 * last updated. ProdutoEcommerce keeps a set of these.
 */
package br.com.miletix.winecommerce.domain.produto;

import br.com.miletix.winecommerce.domain.filial.FilialMapping;

import java.time.LocalDateTime;

public class FilialProduto {

	/**
	 * No equals or hashCode is defined, so the HashSet in ProdutoEcommerce compares these entries
	 * by identity, and two copies with the same id both stay in it.
	 */
	private Integer id;
	private FilialMapping mapping;
	private Integer codigoEcommerce;
	private LocalDateTime ultimaAtualizacao;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public FilialMapping getMapping() {
		return mapping;
	}

	public void setMapping(FilialMapping mapping) {
		this.mapping = mapping;
	}

	public Integer getCodigoEcommerce() {
		return codigoEcommerce;
	}

	public void setCodigoEcommerce(Integer codigoEcommerce) {
		this.codigoEcommerce = codigoEcommerce;
	}

	public LocalDateTime getUltimaAtualizacao() {
		return ultimaAtualizacao;
	}

	public void setUltimaAtualizacao(LocalDateTime ultimaAtualizacao) {
		this.ultimaAtualizacao = ultimaAtualizacao;
	}
}

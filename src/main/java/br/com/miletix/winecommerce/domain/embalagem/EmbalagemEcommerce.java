/*
 * Packaging record with an ativo flag, a last update time and the FilialEmbalagem links that carry
 * the e-commerce code for each filial.
 */
package br.com.miletix.winecommerce.domain.embalagem;

import java.time.LocalDateTime;
import java.util.HashSet;
import java.util.Set;

public class EmbalagemEcommerce {

	private Integer id;
	/**
	 * Primitive boolean, so it is false until setAtivo runs.
	 */
	private boolean ativo;
	private LocalDateTime ultimaAtualizacao;
	/**
	 * Starts as an empty HashSet; FilialEmbalagem has no equals or hashCode, so entries are
	 * distinct by identity.
	 */
	private Set<FilialEmbalagem> filialEmbalagems = new HashSet<>();

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public boolean isAtivo() {
		return ativo;
	}

	public void setAtivo(boolean ativo) {
		this.ativo = ativo;
	}

	public LocalDateTime getUltimaAtualizacao() {
		return ultimaAtualizacao;
	}

	public void setUltimaAtualizacao(LocalDateTime ultimaAtualizacao) {
		this.ultimaAtualizacao = ultimaAtualizacao;
	}

	public Set<FilialEmbalagem> getFiliaisEmbalagens() {
		return filialEmbalagems;
	}

	public void setFilialEmbalagems(Set<FilialEmbalagem> filialEmbalagems) {
		this.filialEmbalagems = filialEmbalagems;
	}
}

/*
 * Category record with its last update time and the FilialCategoria links that carry a
 * codigoEcommerce for each Filial.
 */
package br.com.miletix.winecommerce.domain.categoria;

import java.time.LocalDateTime;
import java.util.HashSet;
import java.util.Set;

public class Categoria {

	private Long id;
	private LocalDateTime ultimaAtualizacao;
	/**
	 * Starts as an empty HashSet so links can be added without a null check; FilialCategoria has
	 * no equals or hashCode, so the set tells entries apart by identity.
	 */
	private Set<FilialCategoria> filialCategorias = new HashSet<>();

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public LocalDateTime getUltimaAtualizacao() {
		return ultimaAtualizacao;
	}

	public void setUltimaAtualizacao(LocalDateTime ultimaAtualizacao) {
		this.ultimaAtualizacao = ultimaAtualizacao;
	}

	public Set<FilialCategoria> getFilialCategorias() {
		return filialCategorias;
	}

	public void setFilialCategorias(Set<FilialCategoria> filialCategorias) {
		this.filialCategorias = filialCategorias;
	}
}

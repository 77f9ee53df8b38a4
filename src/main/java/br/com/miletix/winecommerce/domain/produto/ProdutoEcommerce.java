/*
 * Tracks a product on the shop side: the Produto it wraps, an active flag, the last update time
 * and its per-branch FilialProduto entries.
 */
package br.com.miletix.winecommerce.domain.produto;

import java.time.LocalDateTime;
import java.util.HashSet;
import java.util.Set;

public class ProdutoEcommerce {

	private Integer id;
	private Produto mercadoria;
	private boolean ativo;
	private LocalDateTime ultimaAtualizacao;
	/**
	 * Starts as an empty HashSet so callers can add without a null check. The getter hands out
	 * this live set, and setFilialProdutos replaces it outright, null included.
	 */
	private Set<FilialProduto> filialProdutos = new HashSet<>();

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Produto getMercadoria() {
		return mercadoria;
	}

	public void setMercadoria(Produto mercadoria) {
		this.mercadoria = mercadoria;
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

	public Set<FilialProduto> getFilialProdutos() {
		return filialProdutos;
	}

	public void setFilialProdutos(Set<FilialProduto> filialProdutos) {
		this.filialProdutos = filialProdutos;
	}
}

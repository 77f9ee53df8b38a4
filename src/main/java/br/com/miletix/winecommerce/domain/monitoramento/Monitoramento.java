/*
 * Pairs an integration type and a Filial with the time of their last update, plus an Integer id.
 * MonitoramentoRepository finds an entry by that pair and moves its date forward.
 */
package br.com.miletix.winecommerce.domain.monitoramento;

import br.com.miletix.winecommerce.domain.TipoIntegracao;
import br.com.miletix.winecommerce.domain.filial.Filial;

import java.time.LocalDateTime;

public class Monitoramento {

	private Integer id;
	private TipoIntegracao tipo;
	private Filial filial;
	/**
	 * Null until set, so a fresh Monitoramento has no last update time.
	 */
	private LocalDateTime dataUltimaAtualizacao;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public TipoIntegracao getTipo() {
		return tipo;
	}

	public void setTipo(TipoIntegracao tipo) {
		this.tipo = tipo;
	}

	public Filial getFilial() {
		return filial;
	}

	public void setFilial(Filial filial) {
		this.filial = filial;
	}

	public LocalDateTime getDataUltimaAtualizacao() {
		return dataUltimaAtualizacao;
	}

	public void setDataUltimaAtualizacao(LocalDateTime dataUltimaAtualizacao) {
		this.dataUltimaAtualizacao = dataUltimaAtualizacao;
	}
}

/*
 * Query for PendenciaRepository.listar: a PendenciaIntegracao holding the filter values, plus a
 * start and an end time.
 */
package br.com.miletix.winecommerce.domain.pendencia;

import java.time.LocalDateTime;

public class ConsultaPendencia {

	private PendenciaIntegracao filtrosConsulta;
	/**
	 * Both time bounds and the filter object stay null until set, so a fresh query carries no
	 * restriction of its own.
	 */
	private LocalDateTime dtInicio;
	private LocalDateTime dtFim;

	public PendenciaIntegracao getFiltrosConsulta() {
		return filtrosConsulta;
	}

	public void setFiltrosConsulta(PendenciaIntegracao filtrosConsulta) {
		this.filtrosConsulta = filtrosConsulta;
	}

	public LocalDateTime getDtInicio() {
		return dtInicio;
	}

	public void setDtInicio(LocalDateTime dtInicio) {
		this.dtInicio = dtInicio;
	}

	public LocalDateTime getDtFim() {
		return dtFim;
	}

	public void setDtFim(LocalDateTime dtFim) {
		this.dtFim = dtFim;
	}
}

/*
 * Bundles a Log used as the filter with a start and end timestamp, forming the query that
 * LogRepository.listar receives.
 */
package br.com.miletix.winecommerce.domain.log;

import java.time.LocalDateTime;

public class ConsultaLog {

	private Log filtro;
	/**
	 * Both bounds stay null until set, since nothing here fills them.
	 */
	private LocalDateTime dtInicio;
	private LocalDateTime dtFim;

	public Log getFiltro() {
		return filtro;
	}

	public void setFiltro(Log filtro) {
		this.filtro = filtro;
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

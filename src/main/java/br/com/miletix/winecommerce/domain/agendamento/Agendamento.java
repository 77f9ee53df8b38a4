/*
 * Schedule for one TipoAgenda: an interval in minutes and the cron string built from it by
 * gerarCron.
 */
package br.com.miletix.winecommerce.domain.agendamento;

import br.com.miletix.winecommerce.domain.TipoAgenda;

public class Agendamento {

	private Integer id;
	private TipoAgenda tipoAgenda;
	private Integer intervalo;
	/**
	 * Stays null until gerarCron or setCron runs; changing intervalo afterwards does not touch it
	 * until gerarCron is called again.
	 */
	private String cron;

	/**
	 * Runs every intervalo minutes, in the six fields of a Spring cron expression.
	 */
	public void gerarCron() {
		// With intervalo 15 this yields "0 0/15 * * * *".
		cron = "0 0/" + intervalo + " * * * *";
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public TipoAgenda getTipoAgenda() {
		return tipoAgenda;
	}

	public void setTipoAgenda(TipoAgenda tipoAgenda) {
		this.tipoAgenda = tipoAgenda;
	}

	public Integer getIntervalo() {
		return intervalo;
	}

	public void setIntervalo(Integer intervalo) {
		this.intervalo = intervalo;
	}

	public String getCron() {
		return cron;
	}

	public void setCron(String cron) {
		this.cron = cron;
	}
}

/*
 * Links a payment plan code used by the shop, within one shop branch, to an ERP PlanoPagamento,
 * with its own Integer id.
 */
package br.com.miletix.winecommerce.domain.planopagamento;

import br.com.miletix.winecommerce.domain.filial.FilialEcommerce;

public class PlanoPagamentoIntegracao {

	private Integer id;
	/**
	 * PlanoPagamentoIntegracaoRepository pairs this code with filialEcommerce in
	 * obterPorCodigoEcommerce, so the code is read within its branch and not on its own.
	 */
	private Integer codigoEcommerce;
	private FilialEcommerce filialEcommerce;
	/**
	 * Only the plan's code lives here, since PlanoPagamento holds nothing else.
	 */
	private PlanoPagamento planoPagamento;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getCodigoEcommerce() {
		return codigoEcommerce;
	}

	public void setCodigoEcommerce(Integer codigoEcommerce) {
		this.codigoEcommerce = codigoEcommerce;
	}

	public FilialEcommerce getFilialEcommerce() {
		return filialEcommerce;
	}

	public void setFilialEcommerce(FilialEcommerce filialEcommerce) {
		this.filialEcommerce = filialEcommerce;
	}

	public PlanoPagamento getPlanoPagamento() {
		return planoPagamento;
	}

	public void setPlanoPagamento(PlanoPagamento planoPagamento) {
		this.planoPagamento = planoPagamento;
	}
}

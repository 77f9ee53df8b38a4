/*
 * An ERP payment plan known only by its Integer code.
 */
package br.com.miletix.winecommerce.domain.planopagamento;

public class PlanoPagamento {

	private Integer codigo;

	public Integer getCodigo() {
		return codigo;
	}

	public void setCodigo(Integer codigo) {
		this.codigo = codigo;
	}
}

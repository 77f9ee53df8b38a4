/*
 * An ERP order keyed by PedidoIdImpl, which joins an order number and a Filial. It carries the
 * shop order number, an employee code and a cancellation reason.
 */
package br.com.miletix.winecommerce.domain.pedido;

public class Pedido {

	/**
	 * Identity sits in this composite key, so PedidoRepository.obter needs both the number and the
	 * Filial to find the order.
	 */
	private PedidoIdImpl id;
	/**
	 * Lets PedidoRepository.obterNumeroPedidoEcommerce reach the same order from the shop side,
	 * paired with a Filial.
	 */
	private Long numeroPedidoEcommerce;
	private Long codigoFuncionario;
	private String motivoCancelamento;

	public PedidoIdImpl getId() {
		return id;
	}

	public void setId(PedidoIdImpl id) {
		this.id = id;
	}

	public Long getNumeroPedidoEcommerce() {
		return numeroPedidoEcommerce;
	}

	public void setNumeroPedidoEcommerce(Long numeroPedidoEcommerce) {
		this.numeroPedidoEcommerce = numeroPedidoEcommerce;
	}

	public Long getCodigoFuncionario() {
		return codigoFuncionario;
	}

	public void setCodigoFuncionario(Long codigoFuncionario) {
		this.codigoFuncionario = codigoFuncionario;
	}

	public String getMotivoCancelamento() {
		return motivoCancelamento;
	}

	public void setMotivoCancelamento(String motivoCancelamento) {
		this.motivoCancelamento = motivoCancelamento;
	}
}

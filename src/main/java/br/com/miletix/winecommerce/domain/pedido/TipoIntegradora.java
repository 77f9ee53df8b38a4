package br.com.miletix.winecommerce.domain.pedido;

public enum TipoIntegradora {
	W("25");

	private final String codigo;

	private TipoIntegradora(String codigo) {
		this.codigo = codigo;
	}

	/**
	 * The integrator's code in the ERP, as the import procedure receives it.
	 */
	public String codigo() {
		return codigo;
	}
}

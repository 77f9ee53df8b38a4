/*
 * Stock record keyed by EstoqueId, the Filial and Produto pair, with codigo and codigoFilial also
 * held as plain values, the two EstoqueRepository.obter takes.
 */
package br.com.miletix.winecommerce.domain.estoque;

public class Estoque {

	private EstoqueId mapping;
	private Long codigo;
	private String codigoFilial;

	public EstoqueId getMapping() {
		return mapping;
	}

	public void setMapping(EstoqueId mapping) {
		this.mapping = mapping;
	}

	public Long getCodigo() {
		return codigo;
	}

	public void setCodigo(Long codigo) {
		this.codigo = codigo;
	}

	public String getCodigoFilial() {
		return codigoFilial;
	}

	public void setCodigoFilial(String codigoFilial) {
		this.codigoFilial = codigoFilial;
	}
}

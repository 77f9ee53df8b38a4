/*
 * City record with an internal codigo, a descricao, a uf and a codigoIbge; CidadeRepository finds
 * cities by codigoIbge.
 */
package br.com.miletix.winecommerce.domain.cliente;

public class Cidade {

	private Integer codigo;
	private String descricao;
	private String uf;
	/**
	 * Integer wrapper, so null until set; porIbge, porIbgeList and cidadeJaCadastrada take this
	 * value.
	 */
	private Integer codigoIbge;

	public Integer getCodigo() {
		return codigo;
	}

	public void setCodigo(Integer codigo) {
		this.codigo = codigo;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public String getUf() {
		return uf;
	}

	public void setUf(String uf) {
		this.uf = uf;
	}

	public Integer getCodigoIbge() {
		return codigoIbge;
	}

	public void setCodigoIbge(Integer codigoIbge) {
		this.codigoIbge = codigoIbge;
	}
}

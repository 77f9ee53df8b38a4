/*
 * Queue entry for a codigo under a TipoIntegracao, with an id and a data timestamp that both stay
 * out of its equality.
 */
package br.com.miletix.winecommerce.domain.estoque;

import br.com.miletix.winecommerce.domain.TipoIntegracao;

import java.time.LocalDateTime;
import java.util.Objects;

public class FilaEstoquePreco {

	private Integer id;
	private Integer codigo;
	private TipoIntegracao tipoIntegracao;
	private LocalDateTime data;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getCodigo() {
		return codigo;
	}

	public void setCodigo(Integer codigo) {
		this.codigo = codigo;
	}

	public TipoIntegracao getTipoIntegracao() {
		return tipoIntegracao;
	}

	public void setTipoIntegracao(TipoIntegracao tipoIntegracao) {
		this.tipoIntegracao = tipoIntegracao;
	}

	public LocalDateTime getData() {
		return data;
	}

	public void setData(LocalDateTime data) {
		this.data = data;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof FilaEstoquePreco)) {
			return false;
		}
		FilaEstoquePreco outro = (FilaEstoquePreco) obj;
		// Equality uses only codigo and tipoIntegracao: (id 1, codigo 50, PRODUTO) equals (id 9,
		// codigo 50, PRODUTO) whatever their data, so a HashSet keeps one entry per pair.
		return Objects.equals(codigo, outro.codigo) && Objects.equals(tipoIntegracao, outro.tipoIntegracao);
	}

	@Override
	public int hashCode() {
		// Hashes the same two fields equals compares, so equal entries share a bucket.
		return Objects.hash(codigo, tipoIntegracao);
	}
}

/*
 * Queue entry for one ERP record: its codigoErp, TipoIntegracao and Acao, plus the Filial it
 * applies to. It holds the same three values Item exposes, though it does not implement Item.
 */
package br.com.miletix.winecommerce.domain.fila;

import br.com.miletix.winecommerce.domain.Acao;
import br.com.miletix.winecommerce.domain.TipoIntegracao;
import br.com.miletix.winecommerce.domain.filial.Filial;

public class Fila {

	private Integer id;
	private Long codigoErp;
	private TipoIntegracao tipoIntegracao;
	private Acao acao;
	/**
	 * Unset until setFilial runs; FilaCadastroEcommerceRepository offers listings both by
	 * TipoIntegracao alone and by Filial with TipoIntegracao.
	 */
	private Filial filial;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Long getCodigoErp() {
		return codigoErp;
	}

	public void setCodigoErp(Long codigoErp) {
		this.codigoErp = codigoErp;
	}

	public TipoIntegracao getTipoIntegracao() {
		return tipoIntegracao;
	}

	public void setTipoIntegracao(TipoIntegracao tipoIntegracao) {
		this.tipoIntegracao = tipoIntegracao;
	}

	public Acao getAcao() {
		return acao;
	}

	public void setAcao(Acao acao) {
		this.acao = acao;
	}

	public Filial getFilial() {
		return filial;
	}

	public void setFilial(Filial filial) {
		this.filial = filial;
	}
}

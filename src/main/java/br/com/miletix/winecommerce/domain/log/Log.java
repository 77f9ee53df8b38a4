/*
 * Records one integration event: when it happened, whether it was ERRO or SUCESSO, the integration
 * type and action, a message with an optional detail, and the Filial and the shop and ERP codes it
 * concerns. It implements Item by exposing codigoWinthor as the ERP code, so getCodigoErp and
 * getCodigoWinthor always return the same value. Every field is a reference type and stays null
 * until its setter runs.
 */
package br.com.miletix.winecommerce.domain.log;

import br.com.miletix.winecommerce.domain.Acao;
import br.com.miletix.winecommerce.domain.Item;
import br.com.miletix.winecommerce.domain.TipoIntegracao;
import br.com.miletix.winecommerce.domain.filial.Filial;

import java.time.LocalDateTime;

public class Log implements Item {

	/**
	 * Integer rather than int, so a Log built in memory has a null id until setId is called.
	 */
	private Integer id;
	private LocalDateTime data;
	private TipoLog tipoLog;
	private TipoIntegracao tipoIntegracao;
	private Acao acao;
	private String mensagem;
	private String detalhe;
	private Filial filialWinthor;
	/**
	 * codigoEcommerce and codigoWinthor are set separately; setting one never fills the other.
	 */
	private Long codigoEcommerce;
	private Long codigoWinthor;

	/**
	 * The ERP code of a log is the ERP order number, codigoWinthor.
	 */
	@Override
	public Long getCodigoErp() {
		return codigoWinthor;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public LocalDateTime getData() {
		return data;
	}

	public void setData(LocalDateTime data) {
		this.data = data;
	}

	public TipoLog getTipoLog() {
		return tipoLog;
	}

	public void setTipoLog(TipoLog tipoLog) {
		this.tipoLog = tipoLog;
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

	public String getMensagem() {
		return mensagem;
	}

	public void setMensagem(String mensagem) {
		this.mensagem = mensagem;
	}

	public String getDetalhe() {
		return detalhe;
	}

	public void setDetalhe(String detalhe) {
		this.detalhe = detalhe;
	}

	public Filial getFilialWinthor() {
		return filialWinthor;
	}

	public void setFilialWinthor(Filial filialWinthor) {
		this.filialWinthor = filialWinthor;
	}

	public Long getCodigoEcommerce() {
		return codigoEcommerce;
	}

	public void setCodigoEcommerce(Long codigoEcommerce) {
		this.codigoEcommerce = codigoEcommerce;
	}

	public Long getCodigoWinthor() {
		return codigoWinthor;
	}

	public void setCodigoWinthor(Long codigoWinthor) {
		this.codigoWinthor = codigoWinthor;
	}
}

/*
 * Describes one pending integration item with a description, an ERP code, a registration time, the
 * integration type and a Catalogo value. It names both the Filial and the shop branch, a client
 * CGC and a web order code. The excluido flag marks the item, and PendenciaRepository applies
 * exclusaoLogica to one id, a list of ids, or all items.
 */
package br.com.miletix.winecommerce.domain.pendencia;

import br.com.miletix.winecommerce.domain.TipoIntegracao;
import br.com.miletix.winecommerce.domain.filial.Filial;
import br.com.miletix.winecommerce.domain.filial.FilialEcommerce;

import java.time.LocalDateTime;

public class PendenciaIntegracao {

	private Integer id;
	/**
	 * A Long, so it stays null until set, unlike excluido.
	 */
	private Long codigoErp;
	private String descricao;
	private LocalDateTime dtHoraRegistro;
	private TipoIntegracao tipoIntegracao;
	private Catalogo catalogo;
	/**
	 * A primitive boolean, so every new item starts with excluido false.
	 */
	private boolean excluido;
	/**
	 * filialWinthor and filialEcommerce are set separately, and nothing here checks that they
	 * belong together.
	 */
	private Filial filialWinthor;
	private FilialEcommerce filialEcommerce;
	private String cgcCliente;
	/**
	 * A Long, the same type as PedidoTemporarioId.numeroPedidoWeb.
	 */
	private Long codigoPedWeb;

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

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public LocalDateTime getDtHoraRegistro() {
		return dtHoraRegistro;
	}

	public void setDtHoraRegistro(LocalDateTime dtHoraRegistro) {
		this.dtHoraRegistro = dtHoraRegistro;
	}

	public TipoIntegracao getTipoIntegracao() {
		return tipoIntegracao;
	}

	public void setTipoIntegracao(TipoIntegracao tipoIntegracao) {
		this.tipoIntegracao = tipoIntegracao;
	}

	public Catalogo getCatalogo() {
		return catalogo;
	}

	public void setCatalogo(Catalogo catalogo) {
		this.catalogo = catalogo;
	}

	public boolean isExcluido() {
		return excluido;
	}

	public void setExcluido(boolean excluido) {
		this.excluido = excluido;
	}

	public Filial getFilialWinthor() {
		return filialWinthor;
	}

	public void setFilialWinthor(Filial filialWinthor) {
		this.filialWinthor = filialWinthor;
	}

	public FilialEcommerce getFilialEcommerce() {
		return filialEcommerce;
	}

	public void setFilialEcommerce(FilialEcommerce filialEcommerce) {
		this.filialEcommerce = filialEcommerce;
	}

	public String getCgcCliente() {
		return cgcCliente;
	}

	public void setCgcCliente(String cgcCliente) {
		this.cgcCliente = cgcCliente;
	}

	public Long getCodigoPedWeb() {
		return codigoPedWeb;
	}

	public void setCodigoPedWeb(Long codigoPedWeb) {
		this.codigoPedWeb = codigoPedWeb;
	}
}

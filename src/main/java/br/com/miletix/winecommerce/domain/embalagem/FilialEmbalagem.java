/*
 * Links one packaging entry to a Filial through a FilialMapping, holding its e-commerce code,
 * codAuxiliar, codFilial, embalagemId and its own update time.
 */
package br.com.miletix.winecommerce.domain.embalagem;

import br.com.miletix.winecommerce.domain.filial.FilialMapping;

import java.time.LocalDateTime;

public class FilialEmbalagem {

	private Integer id;
	private FilialMapping mapping;
	/**
	 * Integer, unlike the Long codigoEcommerce in FilialCategoria;
	 * EmbalagemEcommerceRepository.registrarIntegracao takes the code as a long.
	 */
	private Integer codigoEcommerce;
	/**
	 * codAuxiliar and codFilial have the same types as Embalagem.codigoAuxiliar and Filial.codigo,
	 * a Long and a String.
	 */
	private Long codAuxiliar;
	private String codFilial;
	/**
	 * Integer matching EmbalagemEcommerce.id and the argument of
	 * consultarFiliaisEmbalagemsPorIdEmbalagem.
	 */
	private Integer embalagemId;
	/**
	 * Per-link timestamp, separate from EmbalagemEcommerce.ultimaAtualizacao.
	 */
	private LocalDateTime ultimaAtualizacao;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public FilialMapping getMapping() {
		return mapping;
	}

	public void setMapping(FilialMapping mapping) {
		this.mapping = mapping;
	}

	public Integer getCodigoEcommerce() {
		return codigoEcommerce;
	}

	public void setCodigoEcommerce(Integer codigoEcommerce) {
		this.codigoEcommerce = codigoEcommerce;
	}

	public Long getCodAuxiliar() {
		return codAuxiliar;
	}

	public void setCodAuxiliar(Long codAuxiliar) {
		this.codAuxiliar = codAuxiliar;
	}

	public String getCodFilial() {
		return codFilial;
	}

	public void setCodFilial(String codFilial) {
		this.codFilial = codFilial;
	}

	public Integer getEmbalagemId() {
		return embalagemId;
	}

	public void setEmbalagemId(Integer embalagemId) {
		this.embalagemId = embalagemId;
	}

	public LocalDateTime getUltimaAtualizacao() {
		return ultimaAtualizacao;
	}

	public void setUltimaAtualizacao(LocalDateTime ultimaAtualizacao) {
		this.ultimaAtualizacao = ultimaAtualizacao;
	}
}

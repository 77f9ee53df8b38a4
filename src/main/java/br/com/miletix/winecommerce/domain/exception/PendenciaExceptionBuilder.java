/*
 * Fluent builder: get starts an empty instance, each setter stores one field and returns the same
 * builder, and runThrow copies the fields into a new PendenciaIntegracao and throws it. runThrow
 * never returns normally, so code after the call does not run. Fields left unset reach the
 * pendencia as null.
 */
package br.com.miletix.winecommerce.domain.exception;

import br.com.miletix.winecommerce.domain.TipoIntegracao;
import br.com.miletix.winecommerce.domain.filial.FilialEcommerce;
import br.com.miletix.winecommerce.domain.pendencia.Catalogo;
import br.com.miletix.winecommerce.domain.pendencia.PendenciaIntegracao;

import java.time.LocalDateTime;

/**
 * Collects the fields of a pending integration and throws them as a WinThorException.
 */
public final class PendenciaExceptionBuilder {

	private FilialEcommerce filial;
	private Catalogo catalogo;
	private TipoIntegracao tipo;
	private String descricao;
	private Long codigoErp;

	/**
	 * Private, so get is the only way to obtain a builder.
	 */
	private PendenciaExceptionBuilder() {
	}

	public static PendenciaExceptionBuilder get() {
		return new PendenciaExceptionBuilder();
	}

	public PendenciaExceptionBuilder filial(FilialEcommerce filial) {
		this.filial = filial;
		return this;
	}

	public PendenciaExceptionBuilder catalogo(Catalogo catalogo) {
		this.catalogo = catalogo;
		return this;
	}

	public PendenciaExceptionBuilder tipo(TipoIntegracao tipo) {
		this.tipo = tipo;
		return this;
	}

	public PendenciaExceptionBuilder descricao(String descricao) {
		this.descricao = descricao;
		return this;
	}

	public PendenciaExceptionBuilder codigoErp(Long codigoErp) {
		this.codigoErp = codigoErp;
		return this;
	}

	public void runThrow() {
		PendenciaIntegracao pendencia = new PendenciaIntegracao();
		pendencia.setFilialEcommerce(filial);
		pendencia.setCatalogo(catalogo);
		pendencia.setTipoIntegracao(tipo);
		pendencia.setDescricao(descricao);
		pendencia.setCodigoErp(codigoErp);
		// Stamped when runThrow runs, not when the builder was created.
		pendencia.setDtHoraRegistro(LocalDateTime.now());
		// descricao serves as both the exception message and the pendencia description; detalhe is
		// left null.
		throw new WinThorException(descricao, null, pendencia);
	}
}

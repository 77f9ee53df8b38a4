package br.com.miletix.winecommerce.domain.exception;

import br.com.miletix.winecommerce.domain.pendencia.PendenciaIntegracao;

/**
 * The application's error. detalhe holds the technical detail; pendencia the pending record that
 * raised it, when there is one.
 */
public class WinThorException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	private final String detalhe;
	private final PendenciaIntegracao pendencia;

	public WinThorException(String message) {
		this(message, null, null);
	}

	public WinThorException(String message, String detalhe, PendenciaIntegracao pendencia) {
		super(message);
		this.detalhe = detalhe;
		this.pendencia = pendencia;
	}

	public String getDetalhe() {
		return detalhe;
	}

	public PendenciaIntegracao getPendencia() {
		return pendencia;
	}
}

/*
 * Catalog value carried by each PendenciaIntegracao; CODIGO_106 is the only constant.
 */
package br.com.miletix.winecommerce.domain.pendencia;

public enum Catalogo {
	CODIGO_106
}

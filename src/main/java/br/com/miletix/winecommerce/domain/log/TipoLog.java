/*
 * Severity a Log carries, passed as gravidade to salvarLog: ERRO or SUCESSO.
 */
package br.com.miletix.winecommerce.domain.log;

public enum TipoLog {
	ERRO, SUCESSO
}

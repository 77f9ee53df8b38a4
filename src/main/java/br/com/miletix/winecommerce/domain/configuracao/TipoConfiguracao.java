/*
 * Configuration kinds; GERAL is the only one, and it is the type ConfiguracaoRepository.obter
 * takes.
 */
package br.com.miletix.winecommerce.domain.configuracao;

public enum TipoConfiguracao {
	GERAL
}

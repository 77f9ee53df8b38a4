/*
 * Wraps a single ConfiguracaoFilial key, the FilialEcommerce and Configuracao pair, as the element
 * type of the set in Configuracao.
 */
package br.com.miletix.winecommerce.domain.configuracao;

public class FilialConfiguracao {

	private ConfiguracaoFilial configuracaoFilial;

	public ConfiguracaoFilial getConfiguracaoFilial() {
		return configuracaoFilial;
	}

	public void setConfiguracaoFilial(ConfiguracaoFilial configuracaoFilial) {
		this.configuracaoFilial = configuracaoFilial;
	}
}

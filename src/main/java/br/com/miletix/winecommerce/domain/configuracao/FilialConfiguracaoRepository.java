/*
 * Looks up, as an Optional, the FilialConfiguracao for one FilialEcommerce and Configuracao pair.
 */
package br.com.miletix.winecommerce.domain.configuracao;

import br.com.miletix.winecommerce.domain.filial.FilialEcommerce;

import java.util.Optional;

public interface FilialConfiguracaoRepository {

	Optional<FilialConfiguracao> obter(FilialEcommerce filialEcommerce, Configuracao configuracao);
}

/*
 * Persistence contract for Configuracao: save, update, list, lookup by TipoConfiguracao, and
 * listing the configurations linked to one FilialEcommerce.
 */
package br.com.miletix.winecommerce.domain.configuracao;

import br.com.miletix.winecommerce.domain.filial.FilialEcommerce;

import java.util.List;
import java.util.Optional;

public interface ConfiguracaoRepository {

	Optional<Configuracao> salvar(Configuracao configuracao);

	Optional<Configuracao> obter(TipoConfiguracao tipoConfiguracao);

	Optional<Configuracao> alterar(Configuracao configuracao);

	List<Configuracao> listar();

	List<Configuracao> obterPorFilial(FilialEcommerce filialEcommerce);
}

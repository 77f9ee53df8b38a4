/*
 * Checks that a GERAL configuration and its links to e-commerce branches are persisted and queried
 * together. The ligar helper builds a FilialConfiguracao whose ConfiguracaoFilial key holds both
 * the configuration and the branch, and adds it to the configuration's own list. Saving or
 * altering the configuration then stores those links, which the test reads back through both
 * repositories.
 */
package br.com.miletix.winecommerce.persistence.configuracao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.com.miletix.winecommerce.domain.configuracao.Configuracao;
import br.com.miletix.winecommerce.domain.configuracao.ConfiguracaoFilial;
import br.com.miletix.winecommerce.domain.configuracao.ConfiguracaoRepository;
import br.com.miletix.winecommerce.domain.configuracao.FilialConfiguracao;
import br.com.miletix.winecommerce.domain.configuracao.FilialConfiguracaoRepository;
import br.com.miletix.winecommerce.domain.configuracao.TipoConfiguracao;
import br.com.miletix.winecommerce.domain.filial.FilialEcommerce;
import br.com.miletix.winecommerce.persistence.RepositorioTeste;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class ConfiguracaoRepositoryTest extends RepositorioTeste {

	@Autowired
	private ConfiguracaoRepository configuracaoRepository;

	@Autowired
	private FilialConfiguracaoRepository filialConfiguracaoRepository;

	/** The only one of its type; its links are saved with it. */
	@Test
	public void configuracaoLigadaAsFiliais() {
		FilialEcommerce primeira = novaFilialEcommerce(true);
		FilialEcommerce segunda = novaFilialEcommerce(true);
		FilialEcommerce outra = novaFilialEcommerce(true);
		Configuracao configuracao = new Configuracao();
		configuracao.setTipo(TipoConfiguracao.GERAL);
		ligar(configuracao, primeira);
		configuracaoRepository.salvar(configuracao);
		// The second branch is linked on the copy read back by type, so alterar must keep the
		// first link and add the second.
		Configuracao lida = configuracaoRepository.obter(TipoConfiguracao.GERAL).get();
		ligar(lida, segunda);
		configuracaoRepository.alterar(lida);

		assertTrue(configuracaoRepository.listar().stream().anyMatch(c -> c.getId().equals(configuracao.getId())));
		// obterPorFilial finds the configuration only through the link added by alterar, and the
		// branch never linked gets an empty list.
		assertEquals(configuracao.getId(), configuracaoRepository.obterPorFilial(segunda).get(0).getId());
		assertTrue(configuracaoRepository.obterPorFilial(outra).isEmpty());
		assertTrue(filialConfiguracaoRepository.obter(primeira, lida).isPresent());
		assertFalse(filialConfiguracaoRepository.obter(outra, lida).isPresent());
	}

	/**
	 * Builds the link in memory only; nothing is written until the configuration is saved or
	 * altered. The key refers to the configuration and the link sits in the configuration's list,
	 * so each side points at the other.
	 */
	private static void ligar(Configuracao configuracao, FilialEcommerce filialEcommerce) {
		ConfiguracaoFilial id = new ConfiguracaoFilial();
		id.setConfiguracao(configuracao);
		id.setFilialEcommerce(filialEcommerce);
		FilialConfiguracao ligacao = new FilialConfiguracao();
		ligacao.setConfiguracaoFilial(id);
		configuracao.getFilialConfiguracoes().add(ligacao);
	}
}

/*
 * Tests three charge repositories: ERP charges in PCCOB, inserted with raw SQL by novaCobranca;
 * e-commerce charges, saved through their repository; and integrations that tie an ERP charge, an
 * e-commerce charge and an e-commerce branch together. The integracao helper creates the ERP
 * charge row and assembles an unsaved integration. Tests save it and check lookups by id, by name
 * and by name plus branch, and the Portuguese messages that database errors become.
 */
package br.com.miletix.winecommerce.persistence.pagamento;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import br.com.miletix.winecommerce.domain.cobranca.Cobranca;
import br.com.miletix.winecommerce.domain.cobranca.CobrancaEcommerce;
import br.com.miletix.winecommerce.domain.cobranca.CobrancaEcommerceRepository;
import br.com.miletix.winecommerce.domain.cobranca.CobrancaIntegracao;
import br.com.miletix.winecommerce.domain.cobranca.CobrancaIntegracaoRepository;
import br.com.miletix.winecommerce.domain.cobranca.CobrancaRepository;
import br.com.miletix.winecommerce.domain.exception.WinThorException;
import br.com.miletix.winecommerce.domain.filial.FilialEcommerce;
import br.com.miletix.winecommerce.persistence.RepositorioTeste;

import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class CobrancaRepositoryTest extends RepositorioTeste {

	@Autowired
	private CobrancaRepository cobrancaRepository;

	@Autowired
	private CobrancaEcommerceRepository cobrancaEcommerceRepository;

	@Autowired
	private CobrancaIntegracaoRepository cobrancaIntegracaoRepository;

	/**
	 * The inserted code must appear in listar and be found by obter, while a fresh code with no
	 * PCCOB row gives an empty Optional.
	 */
	@Test
	public void listarEObterCobrancaPeloCodigo() {
		String codigo = novaCobranca("C" + novoCodigo());

		assertTrue(cobrancaRepository.listar().stream().anyMatch(c -> codigo.equals(c.getCodigo())));
		assertEquals(codigo, cobrancaRepository.obter(codigo).get().getCodigo());
		assertFalse(cobrancaRepository.obter("C" + novoCodigo()).isPresent());
	}

	/**
	 * Two e-commerce charges share a name, and obter by that name must return the one saved first.
	 * Looking up the second by id still shows the shared name.
	 */
	@Test
	public void cobrancaEcommerceListadaPorIdEObtidaPelaPrimeiraDoNome() {
		String nome = "Boleto " + novoCodigo();
		CobrancaEcommerce primeira = novaCobrancaEcommerce(nome);
		CobrancaEcommerce segunda = novaCobrancaEcommerce(nome);

		assertEquals(primeira.getId(), cobrancaEcommerceRepository.obter(nome).get().getId());
		assertEquals(nome, cobrancaEcommerceRepository.obter(segunda.getId()).get().getNome());
		List<Integer> ids = cobrancaEcommerceRepository.listar().stream().map(CobrancaEcommerce::getId)
				.collect(Collectors.toList());
		assertTrue(ids.indexOf(primeira.getId()) >= 0 && ids.indexOf(primeira.getId()) < ids.indexOf(segunda.getId()));
		// The listing must already be in ascending id order, so sorting it changes nothing.
		assertEquals(ids.stream().sorted().collect(Collectors.toList()), ids);
	}

	/**
	 * A 300-character name beginning with "ORA-12899" makes salvar fail with the message "Valor
	 * maior que o permitido para o campo.". An integration whose charge code is "ORA-02291" fails
	 * with "Registro relacionado não encontrado.".
	 */
	@Test
	public void salvarTraduzOErroDoBanco() {
		CobrancaEcommerce longa = new CobrancaEcommerce();
		longa.setNome(StringUtils.rightPad("ORA-12899", 300, 'x'));
		WinThorException erro = assertThrows(WinThorException.class, () -> cobrancaEcommerceRepository.salvar(longa));
		assertEquals("Valor maior que o permitido para o campo.", erro.getMessage());

		// A Cobranca the ERP does not hold.
		CobrancaIntegracao semCobranca = integracao(novaCobrancaEcommerce("Pix " + novoCodigo()), novaFilialEcommerce(true));
		// Replaces the code that integracao inserted into PCCOB, so the integration being saved
		// refers to a code with no PCCOB row.
		semCobranca.getCobranca().setCodigo("ORA-02291");
		erro = assertThrows(WinThorException.class, () -> cobrancaIntegracaoRepository.salvar(semCobranca));
		assertEquals("Registro relacionado não encontrado.", erro.getMessage());
	}

	/**
	 * The saved integration is found by its e-commerce charge's name and by id, and comes back
	 * with the same ERP charge code and e-commerce charge. It appears in listar, and after excluir
	 * the lookup by id is empty.
	 */
	@Test
	public void integracaoSalvaObtidaPeloNomeListadaEExcluida() {
		CobrancaEcommerce cartao = novaCobrancaEcommerce("Cartao " + novoCodigo());
		CobrancaIntegracao integracao = cobrancaIntegracaoRepository.salvar(integracao(cartao, novaFilialEcommerce(true))).get();
		Integer id = integracao.getId();

		assertEquals(id, cobrancaIntegracaoRepository.obter(cartao.getNome()).get().getId());
		assertFalse(cobrancaIntegracaoRepository.obter("Nenhuma " + novoCodigo()).isPresent());
		assertTrue(cobrancaIntegracaoRepository.listar().stream().anyMatch(c -> id.equals(c.getId())));
		CobrancaIntegracao lida = cobrancaIntegracaoRepository.obter(id).get();
		assertEquals(integracao.getCobranca().getCodigo(), lida.getCobranca().getCodigo());
		assertEquals(cartao.getId(), lida.getCobrancaEcommerce().getId());

		cobrancaIntegracaoRepository.excluir(id);
		assertFalse(cobrancaIntegracaoRepository.obter(id).isPresent());
	}

	/**
	 * The Pix integration is found only with its own branch. The one named
	 * "pagamentoNaoIdentificado" is found even when another branch's id is given. An unknown name
	 * gives an empty result.
	 */
	@Test
	public void obterPorMetodoSoIgnoraAFilialNoPagamentoNaoIdentificado() {
		FilialEcommerce filial = novaFilialEcommerce(true);
		FilialEcommerce outra = novaFilialEcommerce(true);
		CobrancaEcommerce pix = novaCobrancaEcommerce("Pix " + novoCodigo());
		Integer dePix = cobrancaIntegracaoRepository.salvar(integracao(pix, filial)).get().getId();
		Integer naoIdentificado = cobrancaIntegracaoRepository
				.salvar(integracao(novaCobrancaEcommerce("pagamentoNaoIdentificado"), filial)).get().getId();

		assertEquals(dePix, cobrancaIntegracaoRepository.obter(pix.getNome(), filial.getId()).get().getId());
		assertFalse(cobrancaIntegracaoRepository.obter(pix.getNome(), outra.getId()).isPresent());
		assertEquals(naoIdentificado, cobrancaIntegracaoRepository.obter("pagamentoNaoIdentificado", outra.getId()).get().getId());
		assertFalse(cobrancaIntegracaoRepository.obter("Nenhum " + novoCodigo(), filial.getId()).isPresent());
	}

	/**
	 * Inserts only the code column of PCCOB and returns the same code, so callers can use it
	 * inline.
	 */
	private String novaCobranca(String codigo) {
		jdbc.update("INSERT INTO PCCOB (CODCOB) VALUES (?)", codigo);
		return codigo;
	}

	/**
	 * Saves and unwraps the stored entity; get() throws if salvar returns an empty Optional.
	 */
	private CobrancaEcommerce novaCobrancaEcommerce(String nome) {
		CobrancaEcommerce cobrancaEcommerce = new CobrancaEcommerce();
		cobrancaEcommerce.setNome(nome);
		return cobrancaEcommerceRepository.salvar(cobrancaEcommerce).get();
	}

	/**
	 * Each call inserts a new PCCOB row, so every integration gets its own ERP charge. The
	 * integration itself is only assembled, not saved.
	 */
	private CobrancaIntegracao integracao(CobrancaEcommerce cobrancaEcommerce, FilialEcommerce filialEcommerce) {
		Cobranca cobranca = new Cobranca();
		cobranca.setCodigo(novaCobranca("C" + novoCodigo()));
		CobrancaIntegracao integracao = new CobrancaIntegracao();
		integracao.setCobrancaEcommerce(cobrancaEcommerce);
		integracao.setFilialEcommerce(filialEcommerce);
		integracao.setCobranca(cobranca);
		return integracao;
	}
}

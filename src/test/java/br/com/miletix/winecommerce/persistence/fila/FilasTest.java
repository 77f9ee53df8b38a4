/*
 * Tests the e-commerce queue repositories for catalog, stock/price, order and order status
 * entries, plus the log repository's call made on a catalog error. Rows are inserted either with
 * raw SQL, as in novoCadastro and the order and status tests, or through the repository, as in
 * novoEstoquePreco. Results are checked through repository calls, raw queries, or a Hibernate
 * criteria built by CriterioBuilder inside HibernateTemplate.execute. Each test keys its rows by
 * codes from novoCodigo and filters listings down to them.
 */
package br.com.miletix.winecommerce.persistence.fila;

import static br.com.miletix.winecommerce.domain.Acao.*;
import static br.com.miletix.winecommerce.domain.TipoIntegracao.*;
import static br.com.miletix.winecommerce.domain.fila.StatusProcessamento.PENDENTE;
import static br.com.miletix.winecommerce.domain.fila.TipoSincronizacao.STATUS;
import static java.util.Arrays.asList;
import static java.util.stream.Collectors.toList;
import static org.junit.Assert.*;

import br.com.miletix.winecommerce.domain.Acao;
import br.com.miletix.winecommerce.domain.TipoIntegracao;
import br.com.miletix.winecommerce.domain.estoque.FilaEstoquePreco;
import br.com.miletix.winecommerce.domain.estoque.FilaEstoquePrecoRepository;
import br.com.miletix.winecommerce.domain.fila.FilaCadastroEcommerceRepository;
import br.com.miletix.winecommerce.domain.fila.FilaPedidoEcommerceRepository;
import br.com.miletix.winecommerce.domain.fila.FilaStatusPedidoEcommerce;
import br.com.miletix.winecommerce.domain.fila.FilaStatusPedidoEcommerceRepository;
import br.com.miletix.winecommerce.domain.fila.TipoPedido;
import br.com.miletix.winecommerce.domain.filial.Filial;
import br.com.miletix.winecommerce.domain.log.Log;
import br.com.miletix.winecommerce.domain.log.LogRepository;
import br.com.miletix.winecommerce.persistence.RepositorioTeste;
import br.com.miletix.winecommerce.persistence.impl.CriterioBuilder;

import java.time.LocalDateTime;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate4.HibernateTemplate;

public class FilasTest extends RepositorioTeste {

	@Autowired
	private FilaCadastroEcommerceRepository cadastroRepository;

	@Autowired
	private FilaEstoquePrecoRepository estoquePrecoRepository;

	@Autowired
	private FilaPedidoEcommerceRepository pedidoRepository;

	@Autowired
	private FilaStatusPedidoEcommerceRepository statusRepository;

	@Autowired
	private LogRepository logRepository;

	@Autowired
	private HibernateTemplate hibernateTemplate;

	/**
	 * Inserts a catalog queue row directly. Type and action are stored by enum name, and a null
	 * branch leaves CODFILIAL null. Returns the id it used.
	 */
	private int novoCadastro(long codigoErp, TipoIntegracao tipo, Acao acao, Filial filial) {
		int id = novoCodigo();
		jdbc.update("INSERT INTO PCFILACADASTROECOMMERCE (ID, CODIGOERP, TIPOINTEGRACAO, ACAO, CODFILIAL) VALUES (?, ?, ?, ?, ?)", id,
				codigoErp, tipo.name(), acao.name(), filial == null ? null : filial.getCodigo());
		return id;
	}

	/**
	 * IDs of the catalog queue rows for one ERP code, in id order, so they can be compared with an
	 * expected list.
	 */
	private List<Integer> cadastros(long codigoErp) {
		return jdbc.queryForList("SELECT ID FROM PCFILACADASTROECOMMERCE WHERE CODIGOERP = ? ORDER BY ID", Integer.class, codigoErp);
	}

	/**
	 * Saves through the repository and returns the id that saving set on the entity.
	 */
	private Integer novoEstoquePreco(int codigo, TipoIntegracao tipo, LocalDateTime data) {
		FilaEstoquePreco fila = new FilaEstoquePreco();
		fila.setCodigo(codigo);
		fila.setTipoIntegracao(tipo);
		fila.setData(data);
		estoquePrecoRepository.salvar(fila);
		return fila.getId();
	}

	/**
	 * Three rows share one ERP code. After the error log is saved and limparFila runs for PRODUTO,
	 * only the CATEGORIA row is left, so both PRODUTO rows went whatever their action.
	 * excluirRegistroIvalido with null type and action then removes that last row too.
	 */
	@Test
	public void salvarErroApiCiashopLimparFilaEExcluirRegistroIvalidoTiramSoOsDoItem() {
		long codigo = novoCodigo();
		novoCadastro(codigo, PRODUTO, APLICACAO, null);
		novoCadastro(codigo, PRODUTO, CANCELAMENTO, null);
		int outroTipo = novoCadastro(codigo, CATEGORIA, CANCELAMENTO, null);
		Log log = new Log();
		log.setCodigoWinthor(codigo);
		log.setTipoIntegracao(PRODUTO);
		log.setAcao(CANCELAMENTO);

		logRepository.salvarErroApiCiashop(log);
		assertNotNull(logRepository.obter(log.getId()));
		cadastroRepository.limparFila(PRODUTO, codigo, APLICACAO);
		assertEquals(asList(outroTipo), cadastros(codigo));
		cadastroRepository.excluirRegistroIvalido(codigo, null, null);
		// Deleting an id that has no row must not throw.
		cadastroRepository.excluir(-1);
		assertTrue(cadastros(codigo).isEmpty());
	}

	/**
	 * Listing by type counts both EMBALAGEM rows for the code, with and without branch. Both
	 * branch-aware listings return only the EMBALAGEM row tied to the new branch, not its
	 * CATEGORIA row.
	 */
	@Test
	public void listarCadastrosPorTipoEPorFilial() {
		Filial filial = novaFilial(null);
		long codigo = novoCodigo();
		novoCadastro(codigo, EMBALAGEM, APLICACAO, filial);
		novoCadastro(codigo, EMBALAGEM, APLICACAO, null);
		novoCadastro(codigo, CATEGORIA, APLICACAO, filial);

		assertEquals(2, cadastroRepository.listar(EMBALAGEM).stream().filter(fila -> fila.getCodigoErp() == codigo).count());
		assertEquals(1, cadastroRepository.listar(filial, EMBALAGEM).size());
		assertEquals(1, cadastroRepository.listarComFilial(filial, EMBALAGEM).size());
	}

	/**
	 * Of the three PRODUTO entries for produto, listar returns only the first saved one, not the
	 * one dated a day earlier. The criteria filter on codigo with dates from a day earlier up to
	 * agora gives 3 rows: primeiro, the day-old one and the CATEGORIA one. The row one second
	 * after agora falls outside, so both date ends are inclusive.
	 */
	@Test
	public void estoquePrecoListaOPrimeiroDeCadaProdutoETipoEExcluiECriterioBuilderFiltra() {
		int produto = novoCodigo();
		int outro = novoCodigo();
		LocalDateTime agora = LocalDateTime.now().withNano(0);
		Integer primeiro = novoEstoquePreco(produto, PRODUTO, agora);
		Integer doOutro = novoEstoquePreco(outro, PRODUTO, agora);
		novoEstoquePreco(produto, PRODUTO, agora.minusDays(1));
		novoEstoquePreco(produto, PRODUTO, agora.plusSeconds(1));
		Integer outroTipo = novoEstoquePreco(produto, CATEGORIA, agora);

		assertEquals(asList(primeiro, doOutro), estoquePrecoRepository.listar(PRODUTO).stream()
				.filter(fila -> fila.getCodigo() == produto || fila.getCodigo() == outro).map(FilaEstoquePreco::getId).collect(toList()));
		Map<String, Object> datas = new HashMap<>();
		datas.put("datainicio", agora.minusDays(1));
		datas.put("datafim", agora);
		Map<String, Map<String, Object>> parametros = new HashMap<>();
		parametros.put("basicfilter", Collections.singletonMap("codigo", produto));
		parametros.put("datafilter", datas);
		assertEquals(3, hibernateTemplate.execute(sessao -> CriterioBuilder.get(sessao.createCriteria("FilaEstoquePreco")).to(parametros).list()).size());
		// Creating a second builder for another entity in between must not change what the first
		// builder returns.
		assertEquals(3, hibernateTemplate.execute(sessao -> {
			CriterioBuilder builder = CriterioBuilder.get(sessao.createCriteria("FilaEstoquePreco"));
			CriterioBuilder.get(sessao.createCriteria("FilaCadastroEcommerce"));
			return builder.to(parametros).list();
		}).size());

		// Deleting by id removes the other product's row, and deleting by product and type removes
		// every PRODUTO row of produto, leaving only the CATEGORIA one.
		estoquePrecoRepository.excluir(doOutro.intValue());
		estoquePrecoRepository.excluir(produto, PRODUTO);
		assertEquals(asList(outroTipo), jdbc.queryForList("SELECT ID FROM PCFILAESTOQUEPRECO WHERE CODIGO IN (?, ?)", Integer.class, produto, outro));
	}

	/**
	 * One statement inserts a row for the test branch and one for branch '0'. Searching by the
	 * test branch must find only its own row, and deleting the same id twice must not throw.
	 */
	@Test
	public void filaPedidoBuscaPorFilialEExclui() {
		String filial = String.valueOf(novoCodigo());
		long id = novoCodigo();
		jdbc.update("INSERT INTO PCFILAPEDIDOECOMMERCE (ID, CODFILIAL, TIPOPEDIDO) VALUES (?, ?, 'NOVO'), (?, '0', 'NOVO')", id, filial, novoCodigo());

		assertEquals(1, pedidoRepository.buscar(filial, TipoPedido.NOVO).size());
		assertTrue(pedidoRepository.listar().stream().anyMatch(fila -> fila.getId() == id));
		pedidoRepository.excluir(id);
		pedidoRepository.excluir(id);
		assertTrue(pedidoRepository.buscar(filial, TipoPedido.NOVO).isEmpty());
	}

	/**
	 * The row starts on branch '0', so the test branch sees nothing until atualizar moves it.
	 * After that it is listed for that branch. Deleting twice is tolerated, and the row is then
	 * gone.
	 */
	@Test
	public void filaStatusListaPorFilialAtualizaEExclui() {
		Filial filial = new Filial(novoCodigo());
		int id = novoCodigo();
		jdbc.update("INSERT INTO PCFILASTATUSPEDIDOECOMMERCE (ID, CODFILIAL, STATUSPROCESSAMENTO, TIPOSINCRONIZACAO) VALUES (?, '0', 'PENDENTE', 'STATUS')", id);

		assertTrue(statusRepository.listarPorProcessamento(filial, PENDENTE, STATUS).isEmpty());
		assertTrue(statusRepository.listar().stream().anyMatch(fila -> fila.getId() == id));
		FilaStatusPedidoEcommerce fila = statusRepository.obter(id).get();
		fila.setCodigoFilial(filial.getCodigo());
		statusRepository.atualizar(fila);
		assertEquals(id, statusRepository.listarPorProcessamento(filial, PENDENTE, STATUS).get(0).getId().intValue());
		statusRepository.excluir(id);
		statusRepository.excluir(id);
		assertFalse(statusRepository.obter(id).isPresent());
	}
}

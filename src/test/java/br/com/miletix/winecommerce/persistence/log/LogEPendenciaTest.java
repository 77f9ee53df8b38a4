/*
 * Tests the log repository and the integration pending repository, plus the pending catalog
 * repository. For logs it covers saving from exceptions or plain values, listing by a query object
 * and filtering by a string map. For pendings it covers logical deletion. The helpers novoLog,
 * nova and listar build and save or query entities, so each test sets only the fields it checks.
 * Codes derived from novoCodigo let assertions pick out the test's own rows.
 */
package br.com.miletix.winecommerce.persistence.log;

import static br.com.miletix.winecommerce.domain.TipoIntegracao.PRODUTO;
import static br.com.miletix.winecommerce.domain.log.TipoLog.*;
import static java.util.Arrays.asList;
import static java.util.stream.Collectors.toList;
import static org.junit.Assert.*;

import br.com.miletix.winecommerce.domain.Acao;
import br.com.miletix.winecommerce.domain.exception.WinThorException;
import br.com.miletix.winecommerce.domain.filial.Filial;
import br.com.miletix.winecommerce.domain.log.ConsultaLog;
import br.com.miletix.winecommerce.domain.log.Log;
import br.com.miletix.winecommerce.domain.log.LogRepository;
import br.com.miletix.winecommerce.domain.log.TipoLog;
import br.com.miletix.winecommerce.domain.pendencia.CatalogoPendeciaRepository;
import br.com.miletix.winecommerce.domain.pendencia.CatalogoPendencia;
import br.com.miletix.winecommerce.domain.pendencia.ConsultaPendencia;
import br.com.miletix.winecommerce.domain.pendencia.PendenciaIntegracao;
import br.com.miletix.winecommerce.domain.pendencia.PendenciaRepository;
import br.com.miletix.winecommerce.persistence.RepositorioTeste;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class LogEPendenciaTest extends RepositorioTeste {

	@Autowired
	private LogRepository logRepository;

	@Autowired
	private PendenciaRepository pendenciaRepository;

	@Autowired
	private CatalogoPendeciaRepository catalogoRepository;

	/**
	 * Saves a log with only code and type set. Saving fills in the id and date on this same
	 * object, which later assertions read back.
	 */
	private Log novoLog(long codigoWinthor, TipoLog tipoLog) {
		Log log = new Log();
		log.setCodigoWinthor(codigoWinthor);
		log.setTipoLog(tipoLog);
		logRepository.salvar(log);
		return log;
	}

	/**
	 * Filters through the repository and keeps the result order as a list of ids.
	 */
	private List<Integer> filtrar(Map<String, String> filtro) {
		return logRepository.filtrar(filtro).stream().map(Log::getId).collect(toList());
	}

	/**
	 * The query by branch, ERRO and period returns only the error log, whose message and detail
	 * are the exception's first two arguments. Switching the type to SUCESSO finds the "ok" log.
	 * Ending the period at inicio, before both saves, returns nothing.
	 */
	@Test
	public void salvarErroESalvarLogListadosPorFilialTipoEPeriodo() {
		Filial filial = novaFilial(null);
		Integer codFilial = Integer.valueOf(filial.getCodigo());
		// Set one second back so both saves fall inside a period that starts here.
		LocalDateTime inicio = LocalDateTime.now().minusSeconds(1);
		logRepository.salvarErro(new WinThorException("falhou", "pilha", null), PRODUTO, codFilial);
		logRepository.salvarLog(PRODUTO, "ok", Acao.APLICACAO, SUCESSO, codFilial);
		Log filtro = new Log();
		filtro.setFilialWinthor(filial);
		filtro.setTipoLog(ERRO);
		ConsultaLog consulta = new ConsultaLog();
		consulta.setFiltro(filtro);
		consulta.setDtInicio(inicio);
		consulta.setDtFim(LocalDateTime.now());

		List<Log> logs = logRepository.listar(consulta);
		assertEquals(1, logs.size());
		assertEquals("falhou pilha", logs.get(0).getMensagem() + " " + logs.get(0).getDetalhe());
		filtro.setTipoLog(SUCESSO);
		assertEquals("ok", logRepository.listar(consulta).get(0).getMensagem());
		consulta.setDtFim(inicio);
		assertTrue(logRepository.listar(consulta).isEmpty());
	}

	@Test
	public void salvarIgnoraNuloEDaADataEExcluirTodosApaga() {
		// salvar ignores null. A given date is replaced by the current time, so the year-2000
		// value does not survive. Saving an exception records its class name as the message and
		// listar returns it first. excluirTodos leaves obter returning null.
		logRepository.salvar((Log) null);
		Log log = new Log();
		log.setData(LocalDateTime.of(2000, 1, 1, 0, 0));
		logRepository.salvar(log);
		assertTrue(logRepository.obter(log.getId()).getData().isAfter(LocalDateTime.now().minusMinutes(1)));
		logRepository.salvar(new NullPointerException());
		assertEquals("java.lang.NullPointerException", logRepository.listar().get(0).getMensagem());

		logRepository.excluirTodos();
		assertNull(logRepository.obter(log.getId()));
	}

	@Test
	public void filtrarPorCodigoTipoIdEPeriodoEFalhaComChaveDesconhecida() {
		// Codes above seven billion only fit in a long. Multiplying by ten gives each novoCodigo
		// value its own block, so base + 1 to base + 4 stay inside it.
		long base = 7_000_000_000L + novoCodigo() * 10L;
		Log primeiro = novoLog(base + 1, ERRO);
		novoLog(base + 2, SUCESSO);
		Log terceiro = novoLog(base + 3, ERRO);
		novoLog(base + 4, ERRO);
		Map<String, String> filtro = new HashMap<>();
		filtro.put("codigoInicial", String.valueOf(base + 1));
		filtro.put("codigoFinal", String.valueOf(base + 3));
		filtro.put("tipoLog", "ERRO");
		filtro.put("tipoIntegracao", " ");
		// The code range is inclusive. base + 1 to base + 3 with ERRO gives the first and third
		// logs, not the SUCESSO one or base + 4. The blank integration type is ignored, and
		// results come highest id first.
		assertEquals(asList(terceiro.getId(), primeiro.getId()), filtrar(filtro));

		// Dates are parsed at minute precision, so the third log's own minute as both bounds still
		// includes it. The "#"-prefixed id narrows the result to that log.
		String minuto = terceiro.getData().format(DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm"));
		filtro.put("id", "#" + terceiro.getId());
		filtro.put("dataInicial", minuto);
		filtro.put("dataFinal", minuto);
		assertEquals(asList(terceiro.getId()), filtrar(filtro));
		// An end date before the start gives an empty result. Adding the unrecognised key "codigo"
		// then makes filtrar throw.
		filtro.put("dataFinal", "01/01/2000 00:00");
		assertTrue(filtrar(filtro).isEmpty());
		filtro.put("codigo", "1");
		assertThrows(WinThorException.class, () -> filtrar(filtro));
	}

	/**
	 * Saves a pending with code, branch and registration time, and returns the id from the saved
	 * entity.
	 */
	private Integer nova(long codigoErp, Filial filial, LocalDateTime registro) {
		PendenciaIntegracao pendencia = new PendenciaIntegracao();
		pendencia.setCodigoErp(codigoErp);
		pendencia.setFilialWinthor(filial);
		pendencia.setDtHoraRegistro(registro);
		return pendenciaRepository.salvar(pendencia).get().getId();
	}

	/**
	 * A null branch or date leaves that filter off, as the calls below rely on.
	 */
	private List<Integer> listar(long codigoErp, Filial filial, LocalDateTime inicio, LocalDateTime fim) {
		PendenciaIntegracao filtro = new PendenciaIntegracao();
		filtro.setCodigoErp(codigoErp);
		filtro.setFilialWinthor(filial);
		ConsultaPendencia consulta = new ConsultaPendencia();
		consulta.setFiltrosConsulta(filtro);
		consulta.setDtInicio(inicio);
		consulta.setDtFim(fim);
		return pendenciaRepository.listar(consulta).stream().map(PendenciaIntegracao::getId).collect(toList());
	}

	@Test
	public void listarFiltraEEscondeAsExcluidasQueFicamNaTabela() {
		Filial filial = novaFilial(null);
		long codigo = novoCodigo();
		LocalDateTime agora = LocalDateTime.now().withNano(0);
		Integer antiga = nova(codigo, filial, agora.minusDays(2));
		Integer velha = nova(codigo, filial, agora.minusDays(20));
		Integer recente = nova(codigo, filial, agora);
		Integer daOutra = nova(codigo, novaFilial(null), agora);

		assertEquals(asList(recente, antiga, velha), listar(codigo, filial, null, null));
		assertEquals(asList(recente), listar(codigo, filial, agora.minusDays(1), agora));
		List<Integer> recentes = pendenciaRepository.todosUltimos15Dias().stream().map(PendenciaIntegracao::getId).collect(toList());
		assertTrue(recentes.containsAll(asList(antiga, recente)) && !recentes.contains(velha));
		pendenciaRepository.exclusaoLogica(recente);
		assertEquals(asList(antiga, velha), listar(codigo, filial, null, null));
		pendenciaRepository.exclusaoLogicaVarios(asList(antiga, velha));
		assertEquals(asList(daOutra), listar(codigo, null, null, null));
		pendenciaRepository.exclusaoLogicaTodos();
		assertTrue(listar(codigo, null, null, null).isEmpty());
		assertEquals(Integer.valueOf(4), jdbc.queryForObject("SELECT COUNT(*) FROM PCPENDENCIAECOMMERCE WHERE CODIGOERP = ?", Integer.class, codigo));
	}

	@Test
	public void catalogoInsereObtemEAltera() {
		CatalogoPendencia catalogo = new CatalogoPendencia();
		catalogo.setCodigo(novoCodigo());
		catalogoRepository.inserir(catalogo);

		assertEquals(catalogo.getCodigo(), catalogoRepository.obter(catalogo.getCodigo()).get().getCodigo());
		assertTrue(catalogoRepository.alterar(catalogo).isPresent());
	}
}

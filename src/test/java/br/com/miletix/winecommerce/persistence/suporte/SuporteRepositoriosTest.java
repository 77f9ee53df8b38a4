/*
 * Checks a group of smaller repositories, each in its own test: e-mail settings per e-commerce
 * branch, a schedule whose interval in minutes becomes a cron expression, and monitoring rows
 * created on first lookup. It also covers branch parameters and the e-commerce route code, users
 * whose stored password is decoded on read, and VendedorRepository and PracaRepository lookups by
 * code. Most tests either insert rows with fresh codes through jdbc or save through a repository,
 * then read them back. The route test briefly edits an existing PCROTAEXP row and restores it in a
 * finally block.
 */
package br.com.miletix.winecommerce.persistence.suporte;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import br.com.miletix.winecommerce.domain.TipoAgenda;
import br.com.miletix.winecommerce.domain.TipoIntegracao;
import br.com.miletix.winecommerce.domain.agendamento.Agendamento;
import br.com.miletix.winecommerce.domain.agendamento.AgendamentoRepository;
import br.com.miletix.winecommerce.domain.email.Email;
import br.com.miletix.winecommerce.domain.email.EmailRepository;
import br.com.miletix.winecommerce.domain.exception.WinThorException;
import br.com.miletix.winecommerce.domain.filial.Filial;
import br.com.miletix.winecommerce.domain.filial.FilialEcommerce;
import br.com.miletix.winecommerce.domain.monitoramento.Monitoramento;
import br.com.miletix.winecommerce.domain.monitoramento.MonitoramentoRepository;
import br.com.miletix.winecommerce.domain.parametro.ChaveParamErp;
import br.com.miletix.winecommerce.domain.parametro.ParametroFilialRepository;
import br.com.miletix.winecommerce.domain.praca.PracaRepository;
import br.com.miletix.winecommerce.domain.usuario.UsuarioRepository;
import br.com.miletix.winecommerce.domain.vendedor.VendedorRepository;
import br.com.miletix.winecommerce.persistence.RepositorioTeste;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class SuporteRepositoriosTest extends RepositorioTeste {

	@Autowired
	private EmailRepository emailRepository;
	@Autowired
	private AgendamentoRepository agendamentoRepository;
	@Autowired
	private MonitoramentoRepository monitoramentoRepository;
	@Autowired
	private ParametroFilialRepository parametroFilialRepository;
	@Autowired
	private UsuarioRepository usuarioRepository;
	@Autowired
	private VendedorRepository vendedorRepository;
	@Autowired
	private PracaRepository pracaRepository;

	@Test
	public void emailDaFilial() {
		FilialEcommerce filial = novaFilialEcommerce(true);
		Email email = new Email();
		email.setFilialEcommerce(filial);
		emailRepository.salvar(email);
		assertEquals(email.getId(), emailRepository.porFilial(filial).get().getId());
		// A null branch must give an empty Optional, not an exception.
		assertFalse(emailRepository.porFilial(null).isPresent());

		email.setFilialEcommerce(novaFilialEcommerce(true));
		emailRepository.alterar(email);
		assertEquals(email.getFilialEcommerce(), emailRepository.obter(email.getId()).get().getFilialEcommerce());
		assertTrue(emailRepository.listar().stream().anyMatch(e -> e.getId().equals(email.getId())));

		// Negating a fresh code gives an id that no e-commerce branch has. The save must then fail
		// with a message naming the IDFILIALECOMMERCE column.
		email.getFilialEcommerce().setId(-novoCodigo());
		assertTrue(assertThrows(WinThorException.class, () -> emailRepository.salvar(email)).getMessage().contains("IDFILIALECOMMERCE"));
	}

	/** The only schedule of its type while it lives. */
	@Test
	public void agendamentoGeraOCronESeExclui() {
		Agendamento agendamento = new Agendamento();
		agendamento.setTipoAgenda(TipoAgenda.PEDIDO);
		agendamento.setIntervalo(5);
		agendamentoRepository.salvar(agendamento);
		// An interval of 5 becomes "0 0/5 * * * *": second 0, every 5 minutes starting at minute
		// 0, in any hour, day, month and weekday.
		assertEquals("0 0/5 * * * *", agendamentoRepository.obter(TipoAgenda.PEDIDO).get().getCron());

		agendamento.setIntervalo(15);
		agendamentoRepository.alterar(agendamento);
		// alterar must recompute the cron from the new interval of 15 rather than keep the stored
		// one.
		assertEquals("0 0/15 * * * *", agendamentoRepository.obter(agendamento.getId()).get().getCron());
		assertTrue(agendamentoRepository.listar().stream().anyMatch(a -> a.getId().equals(agendamento.getId())));

		agendamentoRepository.excluir(agendamento.getId());
		assertFalse(agendamentoRepository.obter(agendamento.getId()).isPresent());
	}

	@Test
	public void monitoramentoCriadoNaPrimeiraVez() {
		Filial filial = novaFilial(null);
		// The first obter for this type and branch creates the row with no last-update date yet.
		// alterarUltimaData stamps that date, and a second obter must return the same id.
		Monitoramento criado = monitoramentoRepository.obter(TipoIntegracao.PEDIDO, filial).get();
		monitoramentoRepository.alterarUltimaData(TipoIntegracao.PEDIDO, filial);
		Monitoramento lido = monitoramentoRepository.obter(TipoIntegracao.PEDIDO, filial).get();
		assertEquals(criado.getId(), lido.getId());
		assertTrue(criado.getDataUltimaAtualizacao() == null && lido.getDataUltimaAtualizacao() != null);

		Monitoramento salvo = new Monitoramento();
		salvo.setFilial(filial);
		salvo.setTipo(TipoIntegracao.PRODUTO);
		// A row saved directly for another type must be found by that type and the same branch.
		monitoramentoRepository.salvar(salvo);
		assertEquals(salvo.getId(), monitoramentoRepository.obter(TipoIntegracao.PRODUTO, filial).get().getId());
	}

	/** Hides the E-COMMERCE route a moment. */
	@Test
	public void parametroDaFilialERota() {
		String filial = "F" + novoCodigo();
		jdbc.update("INSERT INTO PCPARAMFILIAL (NOME, CODFILIAL, VALOR) VALUES ('CODCLIPADRAO', ?, '7')", filial);
		// The parameter row is inserted directly with value "7", so obter must read it by branch
		// and the CODCLIPADRAO key.
		assertEquals("7", parametroFilialRepository.obter(filial, ChaveParamErp.CODCLIPADRAO).get().getValor());

		int rota = parametroFilialRepository.codigoRota().getAsInt();
		// With "E-COMMERCE" replaced in the route description, codigoRota must throw
		// WinThorException. The finally block restores the text even if that assertion fails,
		// because the row existed before the test.
		jdbc.update("UPDATE PCROTAEXP SET DESCRICAO = REPLACE(DESCRICAO, 'E-COMMERCE', 'E_COMMERCE') WHERE CODROTA = ?", rota);
		try {
			assertThrows(WinThorException.class, () -> parametroFilialRepository.codigoRota());
		} finally {
			jdbc.update("UPDATE PCROTAEXP SET DESCRICAO = REPLACE(DESCRICAO, 'E_COMMERCE', 'E-COMMERCE') WHERE CODROTA = ?", rota);
		}
	}

	@Test
	public void usuarioComSenhaDecifrada() {
		int matricula = novoCodigo();
		jdbc.update("INSERT INTO PCEMPR (MATRICULA, USUARIOBD, SENHABD) VALUES (?, ?, ?)", matricula, "USU" + matricula, "ateres");
		// The stored "ateres" must come back as "sereta", the same letters reversed. The row is
		// stored as "USU…" but looked up as "usu…", so the lookup must not depend on case.
		assertEquals("sereta", usuarioRepository.obter("usu" + matricula).get().getSenha());
		assertFalse(usuarioRepository.obter("nenhum" + matricula).isPresent());
	}

	@Test
	public void vendedorEPracaPorCodigo() {
		int codigo = novoCodigo();
		jdbc.update("INSERT INTO PCUSUARI (CODUSUR) VALUES (?)", codigo);
		// The same fresh code goes into both tables. Its negation serves as a code with no row in
		// either.
		jdbc.update("INSERT INTO PCPRACA (CODPRACA) VALUES (?)", codigo);
		assertTrue(vendedorRepository.obter(codigo).isPresent());
		assertTrue(pracaRepository.obter(codigo).isPresent());
		assertFalse(vendedorRepository.obter(-codigo).isPresent());
		assertFalse(pracaRepository.obter(-codigo).isPresent());
	}
}

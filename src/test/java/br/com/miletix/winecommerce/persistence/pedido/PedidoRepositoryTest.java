/*
 * Checks the order repositories over the ERP order tables. novoPedido inserts orders straight into
 * PCPEDC with a fresh ERP number, a branch, an e-commerce number, a sale type and an integrator
 * code. These orders are then read, looked up by e-commerce number, altered, cancelled, or listed
 * for NF-e. Other tests cover tracking records, saved and then filtered newest first, and
 * PCPEDIDOINTEGRACAO rows read through both PedidoIntegracaoService and
 * PedidorintegracaoRepository, which must agree. Cancellation is checked end to end: the
 * PCPEDCCANCELADO record, the PCLOGECOMMERCE log row, and the WinThorException raised on a second
 * cancel.
 */
package br.com.miletix.winecommerce.persistence.pedido;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.com.miletix.winecommerce.domain.exception.WinThorException;
import br.com.miletix.winecommerce.domain.filial.Filial;
import br.com.miletix.winecommerce.domain.pedido.Pedido;
import br.com.miletix.winecommerce.domain.pedido.PedidoIdImpl;
import br.com.miletix.winecommerce.domain.pedido.PedidoIntegracao;
import br.com.miletix.winecommerce.domain.pedido.PedidoIntegracaoService;
import br.com.miletix.winecommerce.domain.pedido.PedidoNfeRepository;
import br.com.miletix.winecommerce.domain.pedido.PedidoRastreio;
import br.com.miletix.winecommerce.domain.pedido.PedidoRastreioRepository;
import br.com.miletix.winecommerce.domain.pedido.PedidoRepository;
import br.com.miletix.winecommerce.domain.pedido.PedidorintegracaoRepository;
import br.com.miletix.winecommerce.domain.pendencia.Catalogo;
import br.com.miletix.winecommerce.persistence.RepositorioTeste;

import java.time.LocalDateTime;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class PedidoRepositoryTest extends RepositorioTeste {

	@Autowired
	private PedidoRepository pedidoRepository;

	@Autowired
	private PedidoNfeRepository pedidoNfeRepository;

	@Autowired
	private PedidoRastreioRepository pedidoRastreioRepository;

	@Autowired
	private PedidoIntegracaoService pedidoIntegracaoService;

	@Autowired
	private PedidorintegracaoRepository pedidorintegracaoRepository;

	/**
	 * Returns only the key, the ERP number and the branch. The row itself also carries the web
	 * number, sale type and integrator, which the listing tests vary to exercise the filters.
	 */
	private PedidoIdImpl novoPedido(Filial filial, long numeroWeb, String tipoVenda, String integradora) {
		PedidoIdImpl id = new PedidoIdImpl();
		id.setNumeroPedidoErp((long) novoCodigo());
		id.setFilial(filial);
		jdbc.update("INSERT INTO PCPEDC (NUMPED, CODFILIAL, NUMPEDWEB, TIPOVENDA, INTEGRADORA) VALUES (?, ?, ?, ?, ?)",
				id.getNumeroPedidoErp(), filial.getCodigo(), numeroWeb, tipoVenda, integradora);
		return id;
	}

	@Test
	public void obterPorIdEPorNumeroEcommerceEAlterar() {
		Filial filial = novaFilial(null);
		long numeroWeb = novoCodigo();
		PedidoIdImpl id = novoPedido(filial, numeroWeb, "W", "25");
		// A second order in another branch has the same web number. The lookup by e-commerce
		// number must also match the branch to return the first order.
		novoPedido(novaFilial(null), numeroWeb, "W", "25");

		Pedido pedido = pedidoRepository.obter(id).get();
		assertEquals(Long.valueOf(numeroWeb), pedido.getNumeroPedidoEcommerce());
		assertEquals(id.getNumeroPedidoErp(), pedidoRepository.obterNumeroPedidoEcommerce(numeroWeb, filial).get().getId().getNumeroPedidoErp());

		// The first assertion shows obter reads NUMPEDWEB. Changing the number to numeroWeb + 1
		// and reading again checks that alterar writes it back to the same row.
		pedido.setNumeroPedidoEcommerce(numeroWeb + 1);
		pedidoRepository.alterar(pedido);
		assertEquals(Long.valueOf(numeroWeb + 1), pedidoRepository.obter(id).get().getNumeroPedidoEcommerce());
	}

	@Test
	public void cancelarSalvaLogERecusaOJaCancelado() {
		Filial filial = novaFilial(novaFilialEcommerce(true));
		PedidoIdImpl id = novoPedido(filial, novoCodigo(), "W", "25");
		Pedido pedido = pedidoRepository.obter(id).get();
		pedido.setMotivoCancelamento("Desistencia");
		pedido.setCodigoFuncionario(77L);

		pedidoRepository.cancelar(pedido);
		// The cancel record must keep the employee code set on the order, 77.
		assertEquals(77, (int) jdbc.queryForObject("SELECT CODFUNC FROM PCPEDCCANCELADO WHERE NUMPED = ?", Integer.class, id.getNumeroPedidoErp()));
		Map<String, Object> log = jdbc.queryForMap("SELECT * FROM PCLOGECOMMERCE WHERE NUMEROPEDIDOERP = ?", id.getNumeroPedidoErp());
		assertEquals("CANCELAMENTO", log.get("ACAO"));
		assertEquals("SUCESSO", log.get("TIPOLOG"));
		// The message is built from the e-commerce number and from the branch code and company
		// name, in this exact wording, and ends with "cancelado.".
		assertEquals("Pedido " + pedido.getNumeroPedidoEcommerce() + ", da filial " + filial.getCodigo() + " - "
				+ filial.getRazaosocial() + ", cancelado.", log.get("MENSAGEM"));

		try {
			// A second cancel of the same order must raise catalogue code 106. Its description
			// names the ERP number, not the e-commerce number used in the log. fail() raises an
			// AssertionError, which this catch does not take, so a second cancel that succeeds
			// still fails the test.
			pedidoRepository.cancelar(pedido);
			fail();
		} catch (WinThorException e) {
			assertEquals(Catalogo.CODIGO_106, e.getPendencia().getCatalogo());
			assertEquals("Pedido " + id.getNumeroPedidoErp() + " já está cancelado.", e.getPendencia().getDescricao());
		}
	}

	@Test
	public void nfeObterEListarSoVendaWDaIntegradoraW() {
		Filial filial = novaFilial(null);
		long numeroWeb = novoCodigo();
		// The three orders share branch and web number and differ only in sale type or integrator.
		// Only the "W" sale from integrator "25" may appear in the NF-e listing.
		PedidoIdImpl w = novoPedido(filial, numeroWeb, "W", "25");
		PedidoIdImpl outraIntegradora = novoPedido(filial, numeroWeb, "W", "26");
		PedidoIdImpl semTipoVenda = novoPedido(filial, numeroWeb, null, "25");

		assertEquals(Long.valueOf(numeroWeb), pedidoNfeRepository.obter(w).get().getNumeroPedidoEcommerce());
		List<Long> listados = pedidoNfeRepository.listar().stream().map(p -> p.getId().getNumeroPedidoErp()).collect(Collectors.toList());
		assertTrue(listados.contains(w.getNumeroPedidoErp()));
		assertFalse(listados.contains(outraIntegradora.getNumeroPedidoErp()) || listados.contains(semTipoVenda.getNumeroPedidoErp()));
	}

	private PedidoRastreio novoRastreio(LocalDateTime data) {
		PedidoRastreio rastreio = new PedidoRastreio();
		rastreio.setData(data);
		return pedidoRastreioRepository.salvar(rastreio).get();
	}

	@Test
	public void rastreioAlteradoEFiltradoDoMaisNovo() {
		// Nanoseconds are dropped so that the date read back can compare equal to this value.
		LocalDateTime agora = LocalDateTime.now().withNano(0);
		PedidoRastreio antigo = novoRastreio(agora.minusDays(2));
		// novo starts out older than antigo and is then moved to now by alterar. Its place in
		// filtrar therefore shows the ordering uses the stored date after the change.
		PedidoRastreio novo = novoRastreio(agora.minusDays(3));
		novo.setData(agora);
		pedidoRastreioRepository.alterar(novo);
		assertEquals(agora, pedidoRastreioRepository.obter(novo.getId()).get().getData());

		List<Integer> ids = pedidoRastreioRepository.filtrar(Collections.emptyMap()).stream().map(PedidoRastreio::getId)
				.collect(Collectors.toList());
		int i = ids.indexOf(novo.getId());
		// novo must be present (index at least 0) and come before antigo, so filtrar with an empty
		// map lists newest first.
		assertTrue(0 <= i && i < ids.indexOf(antigo.getId()));
		// An empty filter map must return as many rows as listar.
		assertEquals(ids.size(), pedidoRastreioRepository.listar().size());
	}

	@Test
	public void integracaoListaSoCodigo25NaoPago() {
		int pendente = novoCodigo();
		int pago = novoCodigo();
		int outroCodigo = novoCodigo();
		String sql = "INSERT INTO PCPEDIDOINTEGRACAO (ID, CODINTEGRACAO, PEDIDOPAGO) VALUES (?, ?, ?)";
		// The three rows are integration 25 unpaid, 25 paid and 26 unpaid. Only the first may
		// appear in the listings.
		jdbc.update(sql, pendente, 25, "N");
		jdbc.update(sql, pago, 25, "S");
		jdbc.update(sql, outroCodigo, 26, "N");

		List<PedidoIntegracao> lista = pedidoIntegracaoService.listar();
		List<Integer> ids = lista.stream().map(PedidoIntegracao::getId).collect(Collectors.toList());
		assertTrue(ids.contains(pendente));
		assertFalse(ids.contains(pago) || ids.contains(outroCodigo));
		// The service and the repository must list the same ids in the same order.
		assertEquals(ids, pedidorintegracaoRepository.listar().stream().map(PedidoIntegracao::getId).collect(Collectors.toList()));

		PedidoIntegracao pedido = lista.get(ids.indexOf(pendente));
		pedido.setPedidoPago("S");
		// Marking the order paid through the service must drop it from the repository's listing.
		// Unmarking it through the repository must bring it back in the service's listing. Each
		// path's update is thus visible to the other.
		pedidoIntegracaoService.atualizar(pedido);
		assertFalse(pedidorintegracaoRepository.listar().stream().anyMatch(p -> p.getId() == pendente));
		pedido.setPedidoPago("N");
		pedidorintegracaoRepository.atualizar(pedido);
		assertTrue(pedidoIntegracaoService.listar().stream().anyMatch(p -> p.getId() == pendente));
	}
}

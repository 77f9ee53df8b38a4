/*
 * Checks the temporary-order repository together with PedidoEcommerceRepository and
 * ItemPedidoRepository. novoPedido builds a PedidoTemporario with a fresh web number and client
 * code, user 3, not imported, integrator type W, and an attached PedidoEcommerce with the same web
 * number and branch, and saves it. The tests show that a repeated save replaces the order and
 * stores its PedidoEcommerce, and which orders count as not imported, overall and per branch. They
 * also show that importar removes an order from those lists, that PedidoEcommerce saves match on
 * number and branch, and that a batch of items is saved all or nothing.
 */
package br.com.miletix.winecommerce.persistence.pedido;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.com.miletix.winecommerce.domain.filial.Filial;
import br.com.miletix.winecommerce.domain.pedido.ItemPedidoRepository;
import br.com.miletix.winecommerce.domain.pedido.ItemPedidoTemporario;
import br.com.miletix.winecommerce.domain.pedido.PedidoEcommerce;
import br.com.miletix.winecommerce.domain.pedido.PedidoEcommerceRepository;
import br.com.miletix.winecommerce.domain.pedido.PedidoTemporario;
import br.com.miletix.winecommerce.domain.pedido.PedidoTemporarioId;
import br.com.miletix.winecommerce.domain.pedido.PedidoTemporarioRepository;
import br.com.miletix.winecommerce.domain.pedido.TipoIntegradora;
import br.com.miletix.winecommerce.domain.pedido.TipoVenda;
import br.com.miletix.winecommerce.persistence.RepositorioTeste;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class PedidoTemporarioRepositoryTest extends RepositorioTeste {

	@Autowired
	private PedidoTemporarioRepository repositorio;

	@Autowired
	private PedidoEcommerceRepository pedidoEcommerceRepository;

	@Autowired
	private ItemPedidoRepository itemPedidoRepository;

	private PedidoEcommerce pedidoEcommerce(long numero, Filial filial) {
		PedidoEcommerce pedido = new PedidoEcommerce();
		pedido.setNumeroPedidoEcommerce(numero);
		pedido.setFilial(filial);
		return pedido;
	}

	private PedidoTemporario novoPedido(Filial filial, TipoVenda tipoVenda, String integradora) {
		PedidoTemporario pedido = new PedidoTemporario();
		pedido.setId(new PedidoTemporarioId());
		pedido.getId().setNumeroPedidoWeb((long) novoCodigo());
		pedido.getId().setCodigoCliente(novoCodigo());
		pedido.setCodigoFilial(filial.getCodigo());
		pedido.setCodigoDoUsuario(3);
		pedido.setImportado("N");
		pedido.setTipoVenda(tipoVenda);
		pedido.setTipoIntegradora(TipoIntegradora.W);
		pedido.setCodigoIntegradora(integradora);
		pedido.setPedidoEcommerce(pedidoEcommerce(pedido.getId().getNumeroPedidoWeb(), filial));
		repositorio.salvar(pedido);
		return pedido;
	}

	/**
	 * Maps orders to their e-commerce number, which the tests compare with n(), the web number.
	 * The two agree only because novoPedido gives the PedidoEcommerce the order's own web number.
	 */
	private static List<Long> numeros(List<PedidoTemporario> pedidos) {
		return pedidos.stream().map(PedidoTemporario::getNumeroPedidoEcommerce).collect(Collectors.toList());
	}

	private static Long n(PedidoTemporario pedido) {
		return pedido.getId().getNumeroPedidoWeb();
	}

	@Test
	public void salvarSubstituiOPedidoESalvaSeuPedidoEcommerce() {
		Filial filial = novaFilial(null);
		PedidoTemporario pedido = novoPedido(filial, TipoVenda.W, "25");
		pedido.setCodigoDoUsuario(9);
		// Saving the same id again with user 9 must overwrite the row. obter then gives 9, and
		// listar holds the web number exactly once.
		repositorio.salvar(pedido);

		PedidoTemporario lido = repositorio.obter(pedido.getId()).get();
		assertEquals(Integer.valueOf(9), lido.getCodigoDoUsuario());
		assertEquals(1, numeros(repositorio.listar()).stream().filter(n(pedido)::equals).count());
		// The first salvar must also have stored the attached PedidoEcommerce, found here by web
		// number and branch.
		assertTrue(pedidoEcommerceRepository.obter(n(pedido), filial).isPresent());

		lido.setImportado("S");
		repositorio.atualizar(lido);
		assertEquals("S", repositorio.obter(pedido.getId()).get().getImportado());
		repositorio.excluir(pedido.getId());
		assertFalse(repositorio.obter(pedido.getId()).isPresent());
		// This deletes an id that is already gone and expects no exception.
		repositorio.excluir(pedido.getId());
	}

	@Test
	public void naoImportadosSoVendaWDaIntegradoraWEDaFilial() {
		Filial filial = novaFilial(null);
		PedidoTemporario w = novoPedido(filial, TipoVenda.W, "25");
		PedidoTemporario outraIntegradora = novoPedido(filial, TipoVenda.W, "26");
		PedidoTemporario semTipoVenda = novoPedido(filial, null, "25");
		// Only w and outraFilial pass the sale-type and integrator checks, and of those only w
		// belongs to the tested branch.
		PedidoTemporario outraFilial = novoPedido(novaFilial(null), TipoVenda.W, "25");

		List<Long> todos = numeros(repositorio.pedidosNaoImportados());
		assertTrue(todos.contains(n(w)) && todos.contains(n(outraFilial)));
		assertFalse(todos.contains(n(outraIntegradora)) || todos.contains(n(semTipoVenda)));
		// The per-branch query must return exactly w, so a fresh branch must hold no other
		// unimported orders.
		assertEquals(Arrays.asList(n(w)), numeros(repositorio.obterPedidoNaoImportadoPorFilial(filial)));
		assertTrue(repositorio.obterNaoImportado(w.getId()).isPresent());
		assertFalse(repositorio.obterNaoImportado(outraIntegradora.getId()).isPresent());
	}

	@Test
	public void importarTiraOPedidoDosNaoImportados() {
		Filial filial = novaFilial(null);
		PedidoTemporario pedido = novoPedido(filial, TipoVenda.W, "25");
		assertEquals(Arrays.asList(n(pedido)), numeros(repositorio.obterPedidoNaoImportadoPorFilialJDBC(filial)));

		// importar takes the web number, a user code and the branch. Afterwards both the single
		// lookup and the JDBC per-branch query must drop the order.
		repositorio.importar(n(pedido), 3, filial);
		assertFalse(repositorio.obterNaoImportado(pedido.getId()).isPresent());
		assertTrue(repositorio.obterPedidoNaoImportadoPorFilialJDBC(filial).isEmpty());
	}

	@Test
	public void pedidoEcommerceDoMesmoNumeroEFilialEAtualizadoSenaoInserido() {
		Filial filial = novaFilial(null);
		long numero = novoCodigo();
		PedidoEcommerce salvo = pedidoEcommerceRepository.salvar(pedidoEcommerce(numero, filial)).get();
		PedidoEcommerce deOutra = pedidoEcommerceRepository.salvar(pedidoEcommerce(numero, novaFilial(null))).get();
		// The same number in another branch gives a separate record with its own id.
		assertFalse(salvo.getId().equals(deOutra.getId()));
		// The same number and branch again must update the existing record and keep its id rather
		// than insert a third.
		PedidoEcommerce mesmo = pedidoEcommerceRepository.salvar(pedidoEcommerce(numero, filial)).get();
		assertEquals(salvo.getId(), mesmo.getId());

		mesmo.setNumeroPedidoEcommerce(numero + 1);
		pedidoEcommerceRepository.alterar(mesmo);
		// alterar is checked by reading the changed number back under the original id.
		assertEquals(Long.valueOf(numero + 1), pedidoEcommerceRepository.obter(salvo.getId()).get().getNumeroPedidoEcommerce());
		assertTrue(pedidoEcommerceRepository.listar().stream().anyMatch(p -> p.getId().equals(deOutra.getId())));
	}

	private ItemPedidoTemporario item(long numero, int cliente) {
		ItemPedidoTemporario item = new ItemPedidoTemporario();
		item.setNumeroPedidoWeb(numero);
		item.setCodigoCliente(cliente);
		return item;
	}

	@Test
	public void itensSalvosNumaTransacaoEListadosPorPedidoECliente() {
		int numero = novoCodigo();
		int cliente = novoCodigo();
		// Two items share number and client, and the third has another client, so listar(numero,
		// cliente) must return 2.
		itemPedidoRepository.salvar(Arrays.asList(item(numero, cliente), item(numero, cliente), item(numero, novoCodigo())));
		List<Optional<ItemPedidoTemporario>> itens = itemPedidoRepository.listar(numero, cliente);
		assertEquals(2, itens.size());
		assertEquals(Integer.valueOf(cliente), itens.get(0).get().getCodigoCliente());

		int outro = novoCodigo();
		try {
			// The null makes salvar throw a RuntimeException. The valid item before it must then
			// be absent, so the whole batch is written in one transaction. fail() raises an
			// AssertionError, which this catch does not take, so a salvar that accepts the null
			// still fails the test.
			itemPedidoRepository.salvar(Arrays.asList(item(outro, cliente), null));
			fail();
		} catch (RuntimeException e) {
			assertTrue(itemPedidoRepository.listar(outro, cliente).isEmpty());
		}
	}
}

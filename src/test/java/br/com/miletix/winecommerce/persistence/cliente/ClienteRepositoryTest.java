/*
 * Exercises the client repository against the database, using the Spring-injected repositories and
 * the inherited jdbc template. The helpers novoCliente and novoEndereco build unsaved Cliente and
 * EnderecoEntrega objects. Each test saves them through the repository and then checks the outcome
 * through repository lookups or direct SQL on PCCONSUM and PCPEDCTEMP. Distinguishing values come
 * from novoCodigo, so the assertions can pick the test's own rows out of shared tables.
 */
package br.com.miletix.winecommerce.persistence.cliente;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.com.miletix.winecommerce.domain.cliente.Cidade;
import br.com.miletix.winecommerce.domain.cliente.CidadeRepository;
import br.com.miletix.winecommerce.domain.cliente.Cliente;
import br.com.miletix.winecommerce.domain.cliente.ClienteRepository;
import br.com.miletix.winecommerce.domain.cliente.EnderecoEntrega;
import br.com.miletix.winecommerce.domain.cliente.EnderecoEntregaRepository;
import br.com.miletix.winecommerce.persistence.RepositorioTeste;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class ClienteRepositoryTest extends RepositorioTeste {

	@Autowired
	private ClienteRepository clienteRepository;

	@Autowired
	private CidadeRepository cidadeRepository;

	@Autowired
	private EnderecoEntregaRepository enderecoEntregaRepository;

	/**
	 * Builds an unsaved client whose name is derived from the document, so "S12" gives "Cliente
	 * S12". The addresses are copied into a fresh ArrayList, which can grow or shrink, unlike the
	 * fixed-size view that Arrays.asList returns.
	 */
	static Cliente novoCliente(String cnpjCpf, EnderecoEntrega... enderecos) {
		Cliente cliente = new Cliente();
		cliente.setCnpjCpf(cnpjCpf);
		cliente.setNome("Cliente " + cnpjCpf);
		cliente.setEnderecoEntregaPedido(new ArrayList<>(Arrays.asList(enderecos)));
		return cliente;
	}

	/**
	 * Builds an unsaved delivery address with fixed neighbourhood, municipality, state and CEP.
	 * Only the street, through novoCodigo, and the given number vary.
	 */
	static EnderecoEntrega novoEndereco(String numero) {
		EnderecoEntrega endereco = new EnderecoEntrega();
		endereco.setLogradouro("Rua " + novoCodigo());
		endereco.setNumero(numero);
		endereco.setBairro("Centro");
		endereco.setMunicipio("Bento");
		endereco.setEstado("RS");
		endereco.setCep("95700000");
		return endereco;
	}

	/**
	 * Saving assigns the client code from PCCONSUM.PROXNUMCLI and writes both addresses with the
	 * client's delivery city, including the address that was first set to the other city.
	 */
	@Test
	public void salvarDaOCodigoEGravaOsEnderecosComACidadeDeEntrega() {
		Cidade cidade = new Cidade();
		cidade.setDescricao("Cidade " + novoCodigo());
		cidadeRepository.salvar(cidade);
		Cidade outra = new Cidade();
		outra.setDescricao("Outra " + novoCodigo());
		cidadeRepository.salvar(outra);
		EnderecoEntrega endereco = novoEndereco("1");
		endereco.setCidade(outra);
		Cliente cliente = novoCliente("S" + novoCodigo(), endereco, novoEndereco("2"));
		cliente.setCidadeEntrega(cidade);
		// Read before saving because salvar is expected to use this counter value as the new
		// client's code, and the parameter tests show that reading it also advances it.
		int proximo = jdbc.queryForObject("SELECT PROXNUMCLI FROM PCCONSUM", Integer.class);

		int codigo = clienteRepository.salvar(cliente).get().getCodigo();

		assertEquals(proximo, codigo);
		assertEquals(cidade.getCodigo(), clienteRepository.comId(codigo).get().getCidadeEntrega().getCodigo());
		List<EnderecoEntrega> enderecos = enderecoEntregaRepository.listar(codigo);
		assertEquals(2, enderecos.size());
		// Both stored addresses, the one given outra included, must come back with the client's
		// delivery city, not their own.
		for (EnderecoEntrega salvo : enderecos) {
			assertEquals(cidade.getCodigo(), salvo.getCidade().getCodigo());
		}
	}

	/**
	 * Round trip: the renamed client must read back with its new name and appear in listar, while
	 * the negated code must match no client.
	 */
	@Test
	public void comIdAlterarEListar() {
		int codigo = clienteRepository.salvar(novoCliente("A" + novoCodigo())).get().getCodigo();
		Cliente cliente = clienteRepository.comId(codigo).get();
		cliente.setNome("Alterado " + codigo);

		clienteRepository.alterar(cliente);

		assertEquals("Alterado " + codigo, clienteRepository.comId(codigo).get().getNome());
		assertTrue(clienteRepository.listar().stream().anyMatch(c -> c.getCodigo() == codigo));
		assertFalse(clienteRepository.comId(-codigo).isPresent());
	}

	/**
	 * porCnpjCpf matches the stored text exactly, so a leading space misses. clienteJaCastrado
	 * still finds it with spaces around it. clienteCgc compares digits only, so with n = 5 the
	 * stored "44.15/0001-90" is found by "4415000190".
	 */
	@Test
	public void pesquisasPorCnpjCpf() {
		int n = novoCodigo();
		int codigo = clienteRepository.salvar(novoCliente("44.1" + n + "/0001-90")).get().getCodigo();

		assertEquals(codigo, (int) clienteRepository.porCnpjCpf("44.1" + n + "/0001-90").get().getCodigo());
		assertFalse(clienteRepository.porCnpjCpf(" 44.1" + n + "/0001-90").isPresent());
		assertTrue(clienteRepository.clienteJaCastrado(" 44.1" + n + "/0001-90 "));
		assertFalse(clienteRepository.clienteJaCastrado("55.1" + n + "/0001-90"));
		assertEquals(codigo, (int) clienteRepository.clienteCgc("441" + n + "000190").get().getCodigo());
		assertFalse(clienteRepository.clienteCgc("551" + n + "000190").isPresent());
	}

	/**
	 * Links a web order number to the saved client through a raw PCPEDCTEMP row, then expects the
	 * lookup to return that client's code, document and name. An order number with no such row
	 * must give an empty Optional.
	 */
	@Test
	public void clienteDoPedidoWeb() {
		Cliente salvo = clienteRepository.salvar(novoCliente("W" + novoCodigo())).get();
		long pedido = novoCodigo();
		jdbc.update("INSERT INTO PCPEDCTEMP (NUMPEDWEB, CODCLI) VALUES (?, ?)", pedido, salvo.getCodigo());

		Cliente cliente = clienteRepository.getClienteByNumPedidoWeb(pedido).get();

		assertEquals(salvo.getCodigo(), cliente.getCodigo());
		assertEquals(salvo.getCnpjCpf(), cliente.getCnpjCpf());
		assertEquals(salvo.getNome(), cliente.getNome());
		assertFalse(clienteRepository.getClienteByNumPedidoWeb((long) novoCodigo()).isPresent());
	}
}

/*
 * Tests ClienteEcommerceRepository on the shop-customer link to ERP clients. Saving a shop
 * customer also writes its ERP client to PCCLIENT, and reading it back loads that client. Lookups
 * by e-commerce code are scoped to the ERP branch, and a database error comes back as a
 * WinThorException.
 */
package br.com.miletix.winecommerce.persistence.cliente;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.com.miletix.winecommerce.domain.cliente.ClienteEcommerce;
import br.com.miletix.winecommerce.domain.cliente.ClienteEcommerceRepository;
import br.com.miletix.winecommerce.domain.exception.WinThorException;
import br.com.miletix.winecommerce.domain.filial.Filial;
import br.com.miletix.winecommerce.persistence.RepositorioTeste;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class ClienteEcommerceRepositoryTest extends RepositorioTeste {

	@Autowired
	private ClienteEcommerceRepository clienteEcommerceRepository;

	/**
	 * An unsaved shop customer with a fresh e-commerce code, the given branch, and a client built
	 * by ClienteRepositoryTest.
	 */
	private ClienteEcommerce novo(String cnpjCpf, Filial filial) {
		ClienteEcommerce clienteEcommerce = new ClienteEcommerce();
		clienteEcommerce.setCodigoEcommerce(novoCodigo());
		clienteEcommerce.setFilial(filial);
		clienteEcommerce.setCliente(ClienteRepositoryTest.novoCliente(cnpjCpf));
		return clienteEcommerce;
	}

	@Test
	public void salvarGravaOClienteAntesEPesquisas() {
		Filial filial = novaFilial(null);
		// The "E" prefix plus a fresh code keeps the CNPJ/CPF unique, so the CODCLI query below
		// finds exactly one row; queryForObject throws otherwise.
		ClienteEcommerce salvo = clienteEcommerceRepository.salvar(novo("E" + novoCodigo(), filial)).get();
		int codigoCliente = jdbc.queryForObject("SELECT CODCLI FROM PCCLIENT WHERE CGCENT = ?", Integer.class,
				salvo.getCliente().getCnpjCpf());

		ClienteEcommerce lido = clienteEcommerceRepository.obter(salvo.getId()).get();
		assertEquals(codigoCliente, (int) lido.getCliente().getCodigo());
		long codigo = salvo.getCodigoEcommerce();
		assertEquals(salvo.getId(), clienteEcommerceRepository.comCodigoEcommerceFilial(codigo, filial).get().getId());
		// The same code under another branch, or an unused code in this branch, must not match.
		assertFalse(clienteEcommerceRepository.comCodigoEcommerceFilial(codigo, novaFilial(null)).isPresent());
		assertFalse(clienteEcommerceRepository.comCodigoEcommerceFilial(novoCodigo(), filial).isPresent());
	}

	@Test
	public void erroDoBancoViraWinThorException() {
		StringBuilder longo = new StringBuilder();
		// Appends fresh codes until the CNPJ/CPF reaches at least 300 characters, long enough that
		// the save must fail in the database.
		while (longo.length() < 300) {
			longo.append(novoCodigo());
		}
		try {
			clienteEcommerceRepository.salvar(novo(longo.toString(), novaFilial(null)));
			fail();
		} catch (WinThorException e) {
			// The exception's message must keep the database error code 22001, so the underlying
			// error text reaches the caller.
			assertTrue(e.getMessage().contains("22001"));
		}
	}
}

/*
 * Checks the carrier repository, whose rows are inserted directly into PCFORNEC with a fresh code,
 * and the repository of carrier e-commerce links. A carrier is read back through listar and obter.
 * A link of e-commerce code, branch and carrier is then saved, found by code within its branch,
 * listed, read and deleted. The link is saved with a FilialEcommerce but searched with a Filial
 * built around it. A link whose carrier has no PCFORNEC row must fail on save with
 * WinThorException.
 */
package br.com.miletix.winecommerce.persistence.pagamento;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import br.com.miletix.winecommerce.domain.exception.WinThorException;
import br.com.miletix.winecommerce.domain.filial.Filial;
import br.com.miletix.winecommerce.domain.filial.FilialEcommerce;
import br.com.miletix.winecommerce.domain.transportadora.Transportadora;
import br.com.miletix.winecommerce.domain.transportadora.TransportadoraEcommerce;
import br.com.miletix.winecommerce.domain.transportadora.TransportadoraEcommerceRepository;
import br.com.miletix.winecommerce.domain.transportadora.TransportadoraRepository;
import br.com.miletix.winecommerce.persistence.RepositorioTeste;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class TransportadoraRepositoryTest extends RepositorioTeste {

	@Autowired
	private TransportadoraRepository transportadoraRepository;

	@Autowired
	private TransportadoraEcommerceRepository ecommerceRepository;

	@Test
	public void listarEObterTransportadora() {
		Integer codigo = novaTransportadora().getCodigo();

		assertTrue(transportadoraRepository.listar().stream().anyMatch(t -> codigo.equals(t.getCodigo())));
		assertEquals(codigo, transportadoraRepository.obter(codigo).get().getCodigo());
		// The code is fresh, so it has no PCFORNEC row; obter must give an empty Optional rather
		// than throw.
		assertFalse(transportadoraRepository.obter(novoCodigo()).isPresent());
	}

	@Test
	public void transportadoraEcommerceSalvaObtidaNaFilialEExcluida() {
		// salvar receives the FilialEcommerce, while obterCodigoEcommerce receives the Filial that
		// wraps it. The lookup assertion therefore checks that both calls resolve to the same
		// e-commerce branch.
		Filial filial = novaFilial(novaFilialEcommerce(true));
		int codigoEcommerce = novoCodigo();
		TransportadoraEcommerce transportadora = transportadoraEcommerce(codigoEcommerce, filial.getFilialEcommerce(),
				novaTransportadora());
		Integer id = ecommerceRepository.salvar(transportadora).get().getId();

		assertEquals(id, ecommerceRepository.obterCodigoEcommerce(codigoEcommerce, filial).get().getId());
		// A second branch with its own e-commerce branch holds the same e-commerce code. It must
		// not see the link.
		assertFalse(ecommerceRepository.obterCodigoEcommerce(codigoEcommerce, novaFilial(novaFilialEcommerce(true))).isPresent());
		assertTrue(ecommerceRepository.listar().stream().anyMatch(t -> id.equals(t.getId())));
		assertEquals(transportadora.getTransportadora().getCodigo(), ecommerceRepository.obter(id).get().getTransportadora().getCodigo());

		ecommerceRepository.excluir(id);
		assertFalse(ecommerceRepository.obter(id).isPresent());
		// This deletes an id that is already gone, with no expected exception. excluir must
		// therefore accept a missing row.
		ecommerceRepository.excluir(id);
	}

	@Test
	public void salvarComTransportadoraQueOErpNaoTemLancaWinThorException() {
		Transportadora semRegistro = new Transportadora();
		semRegistro.setCodigo(novoCodigo());
		// The carrier code is fresh and never inserted into PCFORNEC. That is what makes salvar
		// throw.
		TransportadoraEcommerce transportadora = transportadoraEcommerce(novoCodigo(), novaFilialEcommerce(true), semRegistro);
		assertThrows(WinThorException.class, () -> ecommerceRepository.salvar(transportadora));
	}

	private Transportadora novaTransportadora() {
		Transportadora transportadora = new Transportadora();
		transportadora.setCodigo(novoCodigo());
		jdbc.update("INSERT INTO PCFORNEC (CODFORNEC) VALUES (?)", transportadora.getCodigo());
		return transportadora;
	}

	private TransportadoraEcommerce transportadoraEcommerce(int codigoEcommerce, FilialEcommerce filial, Transportadora transportadora) {
		TransportadoraEcommerce transportadoraEcommerce = new TransportadoraEcommerce();
		transportadoraEcommerce.setCodigoEcommerce(codigoEcommerce);
		transportadoraEcommerce.setFilialEcommerce(filial);
		transportadoraEcommerce.setTransportadora(transportadora);
		return transportadoraEcommerce;
	}
}

/*
 * Tests the city and delivery-address repositories on the ERP tables PCCIDADE and PCCLIENTENDENT.
 * New codes must be one past the current maximum. The tests also check lookups by IBGE code and by
 * name with state, that alterar changes only the description, and that saving an identical address
 * again returns the one already stored instead of a new row.
 */
package br.com.miletix.winecommerce.persistence.cliente;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import br.com.miletix.winecommerce.domain.cliente.Cidade;
import br.com.miletix.winecommerce.domain.cliente.CidadeRepository;
import br.com.miletix.winecommerce.domain.cliente.EnderecoEntrega;
import br.com.miletix.winecommerce.domain.cliente.EnderecoEntregaRepository;
import br.com.miletix.winecommerce.persistence.RepositorioTeste;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class CidadeEnderecoRepositoryTest extends RepositorioTeste {

	@Autowired
	private CidadeRepository cidadeRepository;

	@Autowired
	private EnderecoEntregaRepository enderecoEntregaRepository;

	/**
	 * An unsaved Cidade with only IBGE code, description and state set; codigo stays unset.
	 */
	private Cidade cidade(Integer ibge, String descricao, String uf) {
		Cidade cidade = new Cidade();
		cidade.setCodigoIbge(ibge);
		cidade.setDescricao(descricao);
		cidade.setUf(uf);
		return cidade;
	}

	/**
	 * Reads the name straight from the table, bypassing the repository's mapping.
	 */
	private String descricao(int ibge) {
		return jdbc.queryForObject("SELECT NOMECIDADE FROM PCCIDADE WHERE CODIBGE = ?", String.class, ibge);
	}

	@Test
	public void salvarEPesquisasDaCidade() {
		int ibge = novoCodigo();
		// Expected code: highest CODCIDADE plus one, or 1 on an empty table through NVL; e.g. a
		// maximum of 41 means the save must give 42.
		int proximo = jdbc.queryForObject("SELECT NVL(MAX(CODCIDADE), 0) + 1 FROM PCCIDADE", Integer.class);

		Cidade salva = cidadeRepository.salvar(cidade(ibge, "Cidade " + ibge, "RS")).get();

		assertEquals(proximo, (int) salva.getCodigo());
		assertEquals(salva.getCodigo(), cidadeRepository.porIbge(ibge).get().getCodigo());
		assertEquals(salva.getCodigo(), cidadeRepository.porIbgeList(ibge).get().getCodigo());
		assertEquals(salva.getCodigo(), cidadeRepository.obter("Cidade " + ibge, "RS").get().getCodigo());
		assertFalse(cidadeRepository.obter("Cidade " + ibge, "SC").isPresent());
		assertTrue(cidadeRepository.cidadeJaCadastrada(ibge));
		// The negated code is never stored, since the shared counter only hands out positive
		// codes.
		assertFalse(cidadeRepository.cidadeJaCadastrada(-ibge));
	}

	@Test
	public void alterarCopiaSoADescricao() {
		int ibge = novoCodigo();
		cidadeRepository.salvar(cidade(ibge, "Antiga " + ibge, "RS"));

		// Same IBGE code with a new name and state; only the name changes, so the returned city
		// still has RS.
		Cidade alterada = cidadeRepository.alterar(cidade(ibge, "Nova " + ibge, "SC")).get();

		assertEquals("Nova " + ibge, descricao(ibge));
		assertEquals("RS", alterada.getUf());
		assertEquals("RS", cidadeRepository.porIbge(ibge).get().getUf());
		// IBGE code 0 matches no city, so the result is empty and the stored name stays as it was.
		assertFalse(cidadeRepository.alterar(cidade(0, "Zero " + ibge, "RS")).isPresent());
		assertEquals("Nova " + ibge, descricao(ibge));
		// With a null IBGE code the stored city, whose name and state match, is still found, and
		// the result carries its IBGE code.
		assertEquals(ibge, (int) cidadeRepository.alterar(cidade(null, "Nova " + ibge, "RS")).get().getCodigoIbge());
	}

	@Test
	public void salvarEnderecoIgualDevolveOJaGravado() {
		int cliente = novoCodigo();
		EnderecoEntrega endereco = ClienteRepositoryTest.novoEndereco("10");
		endereco.setCodigoCliente(cliente);
		// The same max-plus-one rule as for cities, over CODENDENTCLI.
		int proximo = jdbc.queryForObject("SELECT NVL(MAX(CODENDENTCLI), 0) + 1 FROM PCCLIENTENDENT", Integer.class);
		int codigo = enderecoEntregaRepository.salvar(endereco).get().getCodigo();
		assertEquals(proximo, codigo);

		// With the code cleared, saving the same address again must return the first code rather
		// than add a row.
		endereco.setCodigo(null);
		assertEquals(codigo, (int) enderecoEntregaRepository.salvar(endereco).get().getCodigo());
		endereco.setCodigo(null);
		// A different number makes it a new address, so the client ends with two.
		endereco.setNumero("11");
		int outro = enderecoEntregaRepository.salvar(endereco).get().getCodigo();

		assertNotEquals(codigo, outro);
		assertEquals(2, enderecoEntregaRepository.listar(cliente).size());
		assertEquals("11", enderecoEntregaRepository.obter(outro).get().getNumero());
	}
}

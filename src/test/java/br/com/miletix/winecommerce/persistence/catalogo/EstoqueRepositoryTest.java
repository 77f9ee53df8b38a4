/*
 * Tests stock and price lookups on the ERP tables PCEST and PCTABPR, and how FilialEstoqueService
 * gathers stock branches for a shop branch. Each case builds its own products and branches with
 * fresh codes, so rows left by other tests cannot match its lookups.
 */
package br.com.miletix.winecommerce.persistence.catalogo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.com.miletix.winecommerce.domain.estoque.Estoque;
import br.com.miletix.winecommerce.domain.estoque.EstoqueRepository;
import br.com.miletix.winecommerce.domain.estoque.FilialEstoqueService;
import br.com.miletix.winecommerce.domain.preco.PrecoRepository;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class EstoqueRepositoryTest extends IntegracaoTeste {

	@Autowired
	private EstoqueRepository estoques;

	@Autowired
	private PrecoRepository precos;

	@Autowired
	private FilialEstoqueService filialEstoqueService;

	/**
	 * Reduces stock rows to their branch codes, keeping their order, so the ordering can be
	 * asserted.
	 */
	private List<String> filiais(List<Estoque> lista) {
		return lista.stream().map(Estoque::getCodigoFilial).collect(Collectors.toList());
	}

	@Test
	public void obterEPesquisarOrdenadoPorFilial() {
		int produto = novoProduto();
		String a = novaFilial(null).getCodigo(), b = novaFilial(null).getCodigo(), c = novaFilial(null).getCodigo();
		// Inserted in reverse, c then b then a, so a sorted result cannot just echo insertion
		// order.
		for (String filial : Arrays.asList(c, b, a)) {
			jdbc.update("INSERT INTO PCEST (CODPROD, CODFILIAL) VALUES (?, ?)", produto, filial);
		}
		// Another product stocked in branch a, which lookups for produto must ignore.
		jdbc.update("INSERT INTO PCEST (CODPROD, CODFILIAL) VALUES (?, ?)", novoProduto(), a);

		assertEquals(a, estoques.obter(produto, a).get().getCodigoFilial());
		// Only c and a are asked for, so b is left out, and the expected order is the codes'
		// string sort.
		List<String> esperadas = Stream.of(c, a).sorted().collect(Collectors.toList());
		assertEquals(esperadas, filiais(estoques.pesquisar(produto, c, a)));
		assertEquals(esperadas, filiais(estoques.pesquisar(produto, Arrays.asList(c, a))));
		// With no branches given, pesquisar returns an empty list.
		assertTrue(estoques.pesquisar(produto).isEmpty());
	}

	@Test
	public void obterPrecoPorProdutoERegiao() {
		int produto = novoProduto();
		// Two regions for one product; asking for region 2 must not return region 1's row.
		jdbc.update("INSERT INTO PCTABPR (CODPROD, NUMREGIAO) VALUES (?, 1)", produto);
		jdbc.update("INSERT INTO PCTABPR (CODPROD, NUMREGIAO) VALUES (?, 2)", produto);

		assertEquals((Integer) 2, precos.obterPreco(produto, 2).get().getNumeroRegiao());
	}

	@Test
	public void obterIdFilialEstoqueJuntaAsFiliaisDeEstoqueUmaVezCada() {
		int loja = novaFilialEcommerce(true).getId(), outra = novaFilialEcommerce(true).getId();
		String dada = String.valueOf(novoCodigo()), estoque = String.valueOf(novoCodigo());
		// The repeated link of loja to one stock branch tests de-duplication; the third row
		// belongs to another shop and must not show up.
		for (Object[] valores : new Object[][] { { loja, estoque }, { loja, estoque }, { outra, String.valueOf(novoCodigo()) } }) {
			inserir("PCFILIALESTOQUEECOMMERCE", "IDFILIALECOMMERCE, CODFILIAL", valores);
		}

		// The result holds the given code dada plus loja's one stock branch, two codes in all
		// despite the duplicate row.
		List<String> codigos = filialEstoqueService.obterIdFilialEstoque(loja, dada);
		assertEquals(2, codigos.size());
		assertEquals(new HashSet<>(Arrays.asList(dada, estoque)), new HashSet<>(codigos));
	}
}

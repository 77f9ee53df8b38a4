/*
 * Tests ProdutoRepository over the ERP table PCPRODUT and ProdutoEcommerceRepository over
 * PCPRODUTOECOMMERCE, where each row points at an ERP product through CODPROD. Rows are inserted
 * with the IntegracaoTeste helpers, and the shared integration scenario runs against the
 * PCPRODUTOFILIALECOMMERCE links keyed by IDPRODUTOECOMMERCE.
 */
package br.com.miletix.winecommerce.persistence.catalogo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.com.miletix.winecommerce.domain.TipoIntegracao;
import br.com.miletix.winecommerce.domain.produto.ProdutoEcommerce;
import br.com.miletix.winecommerce.domain.produto.ProdutoEcommerceRepository;
import br.com.miletix.winecommerce.domain.produto.ProdutoRepository;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class ProdutoRepositoryTest extends IntegracaoTeste {

	private static final String PRODUTOS = "PCPRODUTOECOMMERCE";

	@Autowired
	private ProdutoRepository produtos;

	@Autowired
	private ProdutoEcommerceRepository repositorio;

	@Test
	public void obterProdutoEPorCodigoProduto() {
		int codigo = novoProduto();
		int id = inserir(PRODUTOS, "CODPROD, ATIVO", codigo, 1);
		// A second shop product for another ERP product, so porCodigoProduto must pick by code
		// rather than return any row.
		inserir(PRODUTOS, "CODPROD, ATIVO", novoProduto(), 1);

		assertEquals((Integer) codigo, produtos.obter(codigo).get().getCodigo());
		// getCodigo() is unboxed against the int codigo, so == compares values.
		assertTrue(produtos.listar().stream().anyMatch(produto -> produto.getCodigo() == codigo));
		// Reading a shop product by id must also load the ERP product it points to.
		assertEquals((Integer) codigo, repositorio.obter(id).get().getMercadoria().getCodigo());
		assertEquals((Integer) id, repositorio.porCodigoProduto(codigo).get().getId());
	}

	@Test
	public void registrarIntegracaoEAtualizarPorFilial() {
		confereIntegracao(PRODUTOS, inserir(PRODUTOS, "CODPROD, ATIVO", novoProduto(), 1), "PCPRODUTOFILIALECOMMERCE",
				"IDPRODUTOECOMMERCE", repositorio::registrarIntegracao, repositorio::atualizarUltimaAtualizacao);
	}

	@Test
	public void listarTrazSoOsAtivos() {
		int ativo = inserir(PRODUTOS, "CODPROD, ATIVO", novoProduto(), 1);
		// ATIVO 0, so it must be missing from listar.
		int inativo = inserir(PRODUTOS, "CODPROD, ATIVO", novoProduto(), 0);

		List<Integer> ids = repositorio.listar().stream().map(ProdutoEcommerce::getId).collect(Collectors.toList());
		assertTrue(ids.contains(ativo) && !ids.contains(inativo));
		assertEquals(TipoIntegracao.PRODUTO, repositorio.getTipoIntegracao());
	}
}

/*
 * Tests CategoriaRepository against PCCATEGORIAECOMMERCE and its per-branch link table
 * PCCATEGORIAFILIALECOMMERCE. Covers reading and changing a category's last-update time, the
 * integration scenario shared through confereIntegracao, and removal of an integration, with rows
 * inserted by plain JDBC.
 */
package br.com.miletix.winecommerce.persistence.catalogo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import br.com.miletix.winecommerce.domain.TipoIntegracao;
import br.com.miletix.winecommerce.domain.categoria.Categoria;
import br.com.miletix.winecommerce.domain.categoria.CategoriaRepository;
import br.com.miletix.winecommerce.domain.filial.FilialEcommerce;

import java.time.LocalDateTime;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class CategoriaRepositoryTest extends IntegracaoTeste {

	private static final String CATEGORIAS = "PCCATEGORIAECOMMERCE";
	private static final String VINCULOS = "PCCATEGORIAFILIALECOMMERCE";

	@Autowired
	private CategoriaRepository repositorio;

	/**
	 * A bare row with only ID, taken from the shared code counter, so it never clashes with other
	 * tests' rows.
	 */
	private int novaCategoria() {
		int id = novoCodigo();
		jdbc.update("INSERT INTO PCCATEGORIAECOMMERCE (ID) VALUES (?)", id);
		return id;
	}

	@Test
	public void obterEAlterar() {
		int id = novaCategoria();
		Categoria categoria = repositorio.obter(id).get();
		// A fixed whole-second time, so the value read back can be compared with equals.
		LocalDateTime hora = LocalDateTime.of(2020, 1, 2, 3, 4, 5);
		categoria.setUltimaAtualizacao(hora);
		repositorio.alterar(categoria);
		assertEquals(hora, repositorio.obter(id).get().getUltimaAtualizacao());
		assertEquals(TipoIntegracao.CATEGORIA, repositorio.getTipoIntegracao());
	}

	@Test
	public void registrarIntegracaoEAtualizarPorFilial() {
		confereIntegracao(CATEGORIAS, novaCategoria(), VINCULOS, "IDCATEGORIA", repositorio::registrarIntegracao,
				repositorio::atualizarUltimaAtualizacao);
	}

	@Test
	public void removerIntegracaoLimpaCodigoDoVinculoEHoraDaCategoria() {
		int id = novaCategoria();
		FilialEcommerce loja = novaFilialEcommerce(true);
		// Links the category to a new ERP branch tied to the shop, keeping that branch's code to
		// find the link row later.
		String filial = vincular(VINCULOS, "IDCATEGORIA", id, loja);
		repositorio.registrarIntegracao(id, 77, loja);

		// The link must keep its time, since marcados returns only rows with DATAULTIMAATUALIZACAO
		// set and get(filial) would otherwise be null, yet lose its code, while the category's own
		// time goes null.
		repositorio.removerIntegracao(id, loja);
		assertNull(marcados(VINCULOS, "IDCATEGORIA", id).get(filial).get("CODIGOECOMMERCE"));
		assertNull(hora(CATEGORIAS, id));
	}
}

/*
 * Tests both packaging repositories: EmbalagemRepository over the ERP table PCEMBALAGEM, keyed by
 * auxiliary code and branch, and EmbalagemEcommerceRepository over PCEMBALAGEMECOMMERCE with its
 * branch links in PCEMBALAGEMFILIALECOMMERCE. Rows are inserted with JDBC through the
 * IntegracaoTeste helpers and read back through the repositories, covering lookup, link listing,
 * the shared integration scenario and the active-only listing.
 */
package br.com.miletix.winecommerce.persistence.catalogo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.com.miletix.winecommerce.domain.TipoIntegracao;
import br.com.miletix.winecommerce.domain.embalagem.EmbalagemEcommerce;
import br.com.miletix.winecommerce.domain.embalagem.EmbalagemEcommerceRepository;
import br.com.miletix.winecommerce.domain.embalagem.EmbalagemRepository;
import br.com.miletix.winecommerce.domain.embalagem.FilialEmbalagem;
import br.com.miletix.winecommerce.domain.filial.Filial;

import java.sql.Timestamp;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class EmbalagemRepositoryTest extends IntegracaoTeste {

	private static final String EMBALAGENS = "PCEMBALAGEMECOMMERCE";
	private static final String VINCULOS = "PCEMBALAGEMFILIALECOMMERCE";

	@Autowired
	private EmbalagemRepository embalagens;

	@Autowired
	private EmbalagemEcommerceRepository repositorio;

	@Test
	public void listarEObterPorCodigoAuxiliarEFilial() {
		Filial filial = novaFilial(null);
		// Held as long because obter and getCodigoAuxiliar work in Long; the (Long) cast below
		// makes assertEquals compare objects, not primitives.
		long codigoAuxiliar = novoCodigo();
		jdbc.update("INSERT INTO PCEMBALAGEM (CODAUXILIAR, CODFILIAL) VALUES (?, ?)", codigoAuxiliar, filial.getCodigo());

		assertEquals((Long) codigoAuxiliar, embalagens.obter(codigoAuxiliar, filial).get().getCodigoAuxiliar());
		// The same code under another, fresh branch must not match, so the lookup filters on
		// branch as well as code.
		assertFalse(embalagens.obter(codigoAuxiliar, novaFilial(null)).isPresent());
		assertTrue(embalagens.listar().stream().anyMatch(embalagem -> embalagem.getCodigoAuxiliar() == codigoAuxiliar));
	}

	@Test
	public void obterEConsultarFiliaisSoDaEmbalagemComFiliais() {
		// Two active packagings, of which only the first gets a link row; obter must find the
		// first and return empty for semFiliais.
		int id = inserir(EMBALAGENS, "ATIVO", 1), semFiliais = inserir(EMBALAGENS, "ATIVO", 1);
		String filial = novaFilial(null).getCodigo();
		LocalDateTime hora = LocalDateTime.of(2020, 5, 6, 7, 8, 9);
		// Each column gets a distinct value so each getter below can be matched to its own column;
		// the time is stored as a Timestamp.
		int vinculo = inserir(VINCULOS, "EMBALAGEMID, CODFILIAL, CODAUXILIAR, CODIGOECOMMERCE, DATAULTIMAATUALIZACAO", id, filial,
				44, 55, Timestamp.valueOf(hora));

		assertEquals((Integer) id, repositorio.obter(id).get().getId());
		assertFalse(repositorio.obter(semFiliais).isPresent());
		List<FilialEmbalagem> lidas = repositorio.consultarFiliaisEmbalagemsPorIdEmbalagem(id).get();
		assertEquals(1, lidas.size());
		FilialEmbalagem lida = lidas.get(0);
		// 44L because codAuxiliar reads back as a Long while codigoEcommerce stays an Integer, and
		// list equality needs the same boxed types.
		assertEquals(Arrays.asList(vinculo, id, filial, 44L, 55, hora), Arrays.asList(lida.getId(), lida.getEmbalagemId(),
				lida.getCodFilial(), lida.getCodAuxiliar(), lida.getCodigoEcommerce(), lida.getUltimaAtualizacao()));
		// A packaging with no links gives a present, empty list rather than an empty Optional.
		assertTrue(repositorio.consultarFiliaisEmbalagemsPorIdEmbalagem(semFiliais).get().isEmpty());
	}

	@Test
	public void registrarIntegracaoEAtualizarPorFilial() {
		confereIntegracao(EMBALAGENS, inserir(EMBALAGENS, "ATIVO", 1), VINCULOS, "EMBALAGEMID", repositorio::registrarIntegracao,
				repositorio::atualizarUltimaAtualizacao);
	}

	@Test
	public void listarTrazSoAsAtivas() {
		// ATIVO 1 and 0 separate the two rows; only the first may appear in listar.
		int ativa = inserir(EMBALAGENS, "ATIVO", 1), inativa = inserir(EMBALAGENS, "ATIVO", 0);

		List<Integer> ids = repositorio.listar().stream().map(EmbalagemEcommerce::getId).collect(Collectors.toList());
		assertTrue(ids.contains(ativa) && !ids.contains(inativa));
		assertEquals(TipoIntegracao.EMBALAGEM, repositorio.getTipoIntegracao());
	}
}

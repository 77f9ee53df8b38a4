/*
 * Checks the branch repository and the inherited e-commerce branch repository. It covers the
 * ordering and filtering of listings, linking a branch to an e-commerce branch, activation, and
 * how save and alter failures surface as WinThorException. Branches come from the base class
 * helpers novaFilial and novaFilialEcommerce, and raw SQL adjusts a company name to set up
 * ordering.
 */
package br.com.miletix.winecommerce.persistence.filial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import br.com.miletix.winecommerce.domain.exception.WinThorException;
import br.com.miletix.winecommerce.domain.filial.Filial;
import br.com.miletix.winecommerce.domain.filial.FilialEcommerce;
import br.com.miletix.winecommerce.domain.filial.FilialRepository;
import br.com.miletix.winecommerce.persistence.RepositorioTeste;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FilialRepositoryTest extends RepositorioTeste {

	@Autowired
	private FilialRepository filialRepository;

	/**
	 * a is created after b but renamed to begin with "A ", and must still come before b in both
	 * listings. listarAtivas leaves out the branch whose e-commerce branch is inactive and the
	 * branch with none.
	 */
	@Test
	public void listarPorRazaoSocialEListarAtivas() {
		Filial b = novaFilial(novaFilialEcommerce(true));
		Filial a = novaFilial(novaFilialEcommerce(true));
		jdbc.update("UPDATE PCFILIAL SET RAZAOSOCIAL = ? WHERE CODIGO = ?", "A " + a.getCodigo(), a.getCodigo());
		Filial inativa = novaFilial(novaFilialEcommerce(false));
		Filial sem = novaFilial(null);
		filialRepository.obter(b.getCodigo());
		List<String> todas = codigos(filialRepository.listar());
		filialRepository.obterPorFilialEcommerce(b.getFilialEcommerce());
		List<String> ativas = codigos(filialRepository.listarAtivas());

		assertTrue(todas.indexOf(a.getCodigo()) < todas.indexOf(b.getCodigo()));
		assertTrue(ativas.indexOf(a.getCodigo()) >= 0 && ativas.indexOf(a.getCodigo()) < ativas.indexOf(b.getCodigo()));
		assertFalse(ativas.contains(inativa.getCodigo()) || ativas.contains(sem.getCodigo()));
	}

	/**
	 * Linking a present branch stores its e-commerce branch, so it can be found both ways. The
	 * call with an empty Optional must neither throw nor undo that link.
	 */
	@Test
	public void vincularFilialEcommerceEObterPorEla() {
		Filial filial = novaFilial(null);
		FilialEcommerce filialEcommerce = novaFilialEcommerce(true);
		filial.setFilialEcommerce(filialEcommerce);
		filialRepository.vincularFilialEcommerce(Optional.of(filial));
		filialRepository.vincularFilialEcommerce(Optional.empty());

		assertEquals(filialEcommerce, filialRepository.obter(filial.getCodigo()).get().getFilialEcommerce());
		assertEquals(filial.getCodigo(), filialRepository.obterPorFilialEcommerce(filialEcommerce).get().getCodigo());
	}

	/**
	 * A new inactive e-commerce branch appears in listar but not listarAtivos until ativar.
	 * desativar clears isAtivo, and activating a negative id that matches nothing must not throw.
	 */
	@Test
	public void ativarEDesativar() {
		FilialEcommerce filial = novaFilialEcommerce(false);
		assertFalse(filialEcommerceRepository.listarAtivos().contains(filial));
		assertTrue(filialEcommerceRepository.listar().contains(filial));

		filialEcommerceRepository.ativar(filial.getId());
		assertTrue(filialEcommerceRepository.listarAtivos().contains(filial));
		filialEcommerceRepository.desativar(filial.getId());
		assertFalse(filialEcommerceRepository.obter(filial.getId()).get().isAtivo());
		filialEcommerceRepository.ativar(-novoCodigo());
	}

	/**
	 * A blank name is refused before any write: the new entity keeps id 0, and the stored row
	 * stays active although the in-memory copy was set inactive. Both calls give the same message.
	 * A 300-character name reaches the database. salvar passes its message through as is, while
	 * alterar prefixes it with "Erro ao atualizar registro ".
	 */
	@Test
	public void recusaSemNomeAntesDeGravarEErroDoBanco() {
		FilialEcommerce nova = new FilialEcommerce();
		String semNome = assertThrows(WinThorException.class, () -> filialEcommerceRepository.salvar(nova)).getMessage();
		assertEquals(0, nova.getId());
		FilialEcommerce salva = novaFilialEcommerce(true);
		salva.setNome(" ");
		salva.setAtivo(false);
		assertEquals(semNome, assertThrows(WinThorException.class, () -> filialEcommerceRepository.alterar(salva)).getMessage());
		assertTrue(filialEcommerceRepository.obter(salva.getId()).get().isAtivo());

		nova.setNome(StringUtils.repeat("x", 300));
		assertTrue(assertThrows(WinThorException.class, () -> filialEcommerceRepository.salvar(nova)).getMessage().startsWith("Value too long for column \"NOME"));
		salva.setNome(nova.getNome());
		assertTrue(assertThrows(WinThorException.class, () -> filialEcommerceRepository.alterar(salva)).getMessage().startsWith("Erro ao atualizar registro Value too long"));
	}

	/**
	 * Maps branches to their codes, keeping list order, so positions can be compared.
	 */
	private static List<String> codigos(List<Filial> filiais) {
		return filiais.stream().map(Filial::getCodigo).collect(Collectors.toList());
	}
}

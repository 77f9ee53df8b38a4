/*
 * Checks the payment-plan repository and its e-commerce integration repository against the
 * database. A plan exists only as a PCPLPAG row that novoPlano inserts directly with a fresh code;
 * the plan is then read back through listar and obter. An integration links an e-commerce code, a
 * branch and that plan, and is then saved, looked up within its branch, listed, read and deleted.
 * A third test saves an integration whose plan has no PCPLPAG row and expects WinThorException.
 * Each test builds its own rows from novoCodigo, so the listing checks look only for their own
 * codes, never for exact list contents.
 */
package br.com.miletix.winecommerce.persistence.pagamento;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import br.com.miletix.winecommerce.domain.exception.WinThorException;
import br.com.miletix.winecommerce.domain.filial.FilialEcommerce;
import br.com.miletix.winecommerce.domain.planopagamento.PlanoPagamento;
import br.com.miletix.winecommerce.domain.planopagamento.PlanoPagamentoIntegracao;
import br.com.miletix.winecommerce.domain.planopagamento.PlanoPagamentoIntegracaoRepository;
import br.com.miletix.winecommerce.domain.planopagamento.PlanoPagamentoRepository;
import br.com.miletix.winecommerce.persistence.RepositorioTeste;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class PlanoPagamentoRepositoryTest extends RepositorioTeste {

	@Autowired
	private PlanoPagamentoRepository planoPagamentoRepository;

	@Autowired
	private PlanoPagamentoIntegracaoRepository integracaoRepository;

	@Test
	public void listarEObterPlano() {
		// The repository did not write this plan; it is found only through the direct insert, so
		// listar and obter are checked against ERP data as it stands.
		Integer codigo = novoPlano().getCodigo();

		assertTrue(planoPagamentoRepository.listar().stream().anyMatch(p -> codigo.equals(p.getCodigo())));
		assertEquals(codigo, planoPagamentoRepository.obter(codigo).get().getCodigo());
		// A fresh code has no PCPLPAG row, so obter must answer an empty Optional. An exception
		// here would fail the test.
		assertFalse(planoPagamentoRepository.obter(novoCodigo()).isPresent());
	}

	@Test
	public void integracaoSalvaObtidaSoNaSuaFilialEExcluida() {
		FilialEcommerce filial = novaFilialEcommerce(true);
		int codigoEcommerce = novoCodigo();
		PlanoPagamentoIntegracao integracao = integracao(codigoEcommerce, filial, novoPlano());
		Integer id = integracaoRepository.salvar(integracao).get().getId();

		assertEquals(id, integracaoRepository.obterPorCodigoEcommerce(codigoEcommerce, filial).get().getId());
		// This is the same e-commerce code in a second, newly made branch. The lookup is keyed on
		// both code and branch, so it finds nothing.
		assertFalse(integracaoRepository.obterPorCodigoEcommerce(codigoEcommerce, novaFilialEcommerce(true)).isPresent());
		assertTrue(integracaoRepository.listar().stream().anyMatch(p -> id.equals(p.getId())));
		assertEquals(integracao.getPlanoPagamento().getCodigo(), integracaoRepository.obter(id).get().getPlanoPagamento().getCodigo());

		integracaoRepository.excluir(id);
		assertFalse(integracaoRepository.obter(id).isPresent());
	}

	@Test
	public void salvarComPlanoQueOErpNaoTemLancaWinThorException() {
		PlanoPagamento semRegistro = new PlanoPagamento();
		semRegistro.setCodigo(novoCodigo());
		// The plan code is fresh and never inserted into PCPLPAG. That missing row is the only
		// thing that sets this integration apart from the one saved in the test above.
		PlanoPagamentoIntegracao integracao = integracao(novoCodigo(), novaFilialEcommerce(true), semRegistro);
		assertThrows(WinThorException.class, () -> integracaoRepository.salvar(integracao));
	}

	private PlanoPagamento novoPlano() {
		PlanoPagamento plano = new PlanoPagamento();
		plano.setCodigo(novoCodigo());
		jdbc.update("INSERT INTO PCPLPAG (CODPLPAG) VALUES (?)", plano.getCodigo());
		return plano;
	}

	private PlanoPagamentoIntegracao integracao(int codigoEcommerce, FilialEcommerce filial, PlanoPagamento plano) {
		PlanoPagamentoIntegracao integracao = new PlanoPagamentoIntegracao();
		integracao.setCodigoEcommerce(codigoEcommerce);
		integracao.setFilialEcommerce(filial);
		integracao.setPlanoPagamento(plano);
		return integracao;
	}
}

/*
 * Saves, lists, finds and deletes payment plan links. obter takes an int code, and
 * obterPorCodigoEcommerce takes the shop code together with a branch.
 */
package br.com.miletix.winecommerce.domain.planopagamento;

import br.com.miletix.winecommerce.domain.filial.FilialEcommerce;

import java.util.List;
import java.util.Optional;

public interface PlanoPagamentoIntegracaoRepository {

	Optional<PlanoPagamentoIntegracao> salvar(PlanoPagamentoIntegracao integracaoPlanoPagamento);

	List<PlanoPagamentoIntegracao> listar();

	Optional<PlanoPagamentoIntegracao> obter(int codigo);

	Optional<PlanoPagamentoIntegracao> obterPorCodigoEcommerce(int codigo, FilialEcommerce filial);

	/**
	 * Deletes by int id and reports nothing back.
	 */
	void excluir(int id);
}

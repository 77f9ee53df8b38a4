/*
 * Persistence contract for CobrancaIntegracao: save, list, delete by id, and lookups by id, by a
 * billing name, or by payment method with a filial id.
 */
package br.com.miletix.winecommerce.domain.cobranca;

import java.util.List;
import java.util.Optional;

public interface CobrancaIntegracaoRepository {

	Optional<CobrancaIntegracao> salvar(CobrancaIntegracao integracaoCobranca);

	List<CobrancaIntegracao> listar();

	Optional<CobrancaIntegracao> obter(int id);

	void excluir(int id);

	Optional<CobrancaIntegracao> obter(String nomeCobranca);

	Optional<CobrancaIntegracao> obter(String metodoPagamento, Integer idFilial);
}

/*
 * Finds the Monitoramento for an integration type and Filial, stores a new one, or updates the
 * last date for that same pair.
 */
package br.com.miletix.winecommerce.domain.monitoramento;

import br.com.miletix.winecommerce.domain.TipoIntegracao;
import br.com.miletix.winecommerce.domain.filial.Filial;

import java.util.Optional;

public interface MonitoramentoRepository {

	Optional<Monitoramento> obter(TipoIntegracao tipoIntegracao, Filial filial);

	void salvar(Monitoramento monitoramento);

	/**
	 * Takes the pair rather than a Monitoramento, so no loaded object is needed to update the
	 * date.
	 */
	void alterarUltimaData(TipoIntegracao tipoIntegracao, Filial filial);
}

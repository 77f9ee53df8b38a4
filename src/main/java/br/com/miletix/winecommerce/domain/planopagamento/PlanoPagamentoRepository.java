/*
 * Lists ERP payment plans or finds one by its Integer code.
 */
package br.com.miletix.winecommerce.domain.planopagamento;

import java.util.List;
import java.util.Optional;

public interface PlanoPagamentoRepository {

	List<PlanoPagamento> listar();

	Optional<PlanoPagamento> obter(Integer codigo);
}

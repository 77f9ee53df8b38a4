/*
 * Lists pending items by query or for the last fifteen days, saves one, and applies exclusaoLogica
 * by id, by a list of ids, or to every item.
 */
package br.com.miletix.winecommerce.domain.pendencia;

import java.util.List;
import java.util.Optional;

public interface PendenciaRepository {

	List<PendenciaIntegracao> listar(ConsultaPendencia consulta);

	void exclusaoLogica(Integer id);

	void exclusaoLogicaVarios(List<Integer> ids);

	void exclusaoLogicaTodos();

	List<PendenciaIntegracao> todosUltimos15Dias();

	Optional<PendenciaIntegracao> salvar(PendenciaIntegracao pendecia);
}

/*
 * Persistence contract for Agendamento, found by TipoAgenda or by id; lookups, saves and updates
 * return Optional, and deletion takes the numeric id.
 */
package br.com.miletix.winecommerce.domain.agendamento;

import br.com.miletix.winecommerce.domain.TipoAgenda;

import java.util.List;
import java.util.Optional;

public interface AgendamentoRepository {

	Optional<Agendamento> obter(TipoAgenda agendaEnum);

	Optional<Agendamento> obter(Integer id);

	Optional<Agendamento> salvar(Agendamento agendamento);

	Optional<Agendamento> alterar(Agendamento agendamento);

	List<Agendamento> listar();

	void excluir(int id);
}

/*
 * Stores and reads Agendamento entities through the Hibernate base repository, wrapping single
 * results in Optional. Saving and updating first call gerarCron on the entity so its effect is
 * persisted with it, and database errors on save are rethrown as WinThorException with a message
 * passed through TradutorUtil.
 */
package br.com.miletix.winecommerce.persistence.impl;

import br.com.miletix.winecommerce.domain.TipoAgenda;
import br.com.miletix.winecommerce.domain.agendamento.Agendamento;
import br.com.miletix.winecommerce.domain.agendamento.AgendamentoRepository;
import br.com.miletix.winecommerce.domain.exception.WinThorException;
import br.com.miletix.winecommerce.utils.TradutorUtil;

import java.util.List;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.orm.hibernate4.HibernateTemplate;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public class AgendamentoRepositoryImpl extends AbstractRepository implements AgendamentoRepository {
	
	private final TradutorUtil tradutorUtils = new TradutorUtil();

	@Autowired
	public AgendamentoRepositoryImpl(HibernateTemplate hibernateTemplate) {
		super(hibernateTemplate);
	}
	
	@Transactional(readOnly = true)
	public Optional<Agendamento> obter(TipoAgenda agendaEnum) {
		// find sets the base class's ordering property to tipoAgenda, so a later listar on this
		// instance sorts by it instead of id.
		return Optional.ofNullable(super.find("tipoAgenda", agendaEnum));
	}
	
	@Transactional(readOnly = true)
	public Optional<Agendamento> obter(Integer id) {
		return Optional.ofNullable(super.get(id));
	}

	@Override
	protected String getEntityName() {
		return Agendamento.class.getSimpleName();
	}

	@Transactional
	public Optional<Agendamento> salvar(Agendamento agendamento) {
		try {
			agendamento.gerarCron();
			return Optional.of(save(agendamento));
		} catch (DataAccessException e) {
			// getMostSpecificCause returns the innermost exception in the chain, so the translated
			// text is the driver's own message rather than Spring's wrapper.
			throw new WinThorException(tradutorUtils.traduzir(e.getMostSpecificCause().getMessage()));
		}
	}

	@Transactional
	public Optional<Agendamento> alterar(Agendamento agendamento) {
		agendamento.gerarCron();
		// Unlike salvar, database errors here propagate untranslated.
		return Optional.ofNullable(update(agendamento));
	}

	public List<Agendamento> listar() {
		return list();
	}

	@Transactional
	public void excluir(int id) {
		// Loads the row by id, then deletes that loaded entity.
		delete(Integer.valueOf(id));
	}
}

/*
 * Persists FilialEcommerce records: it lists all of them or only the active ones, fetches one by
 * id, and saves or updates after the entity's own validar check, turning Spring's
 * DataAccessException into WinThorException with a translated message. Activation and deactivation
 * reuse the update path: load by id, set ativo, then go through alterar, so a status change is
 * validated and its errors translated like any other edit.
 */
package br.com.miletix.winecommerce.persistence.impl;

import br.com.miletix.winecommerce.domain.exception.WinThorException;
import br.com.miletix.winecommerce.domain.filial.FilialEcommerce;
import br.com.miletix.winecommerce.domain.filial.FilialEcommerceRepository;
import br.com.miletix.winecommerce.utils.TradutorUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.orm.hibernate4.HibernateTemplate;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public class FilialEcommerceRepositoryImpl extends AbstractRepository implements FilialEcommerceRepository {

	/**
	 * Translates database error text before it is wrapped in WinThorException; salvar and alterar
	 * both use it.
	 */
	private final TradutorUtil tradutorUtils = new TradutorUtil();

	@Autowired
	public FilialEcommerceRepositoryImpl(HibernateTemplate hibernateTemplate) {
		super(hibernateTemplate);
	}

	@Override
	protected String getEntityName() {
		return FilialEcommerce.class.getSimpleName();
	}

	@Override
	public List<FilialEcommerce> listar() {
		return listAsc();
	}

	@Override
	public List<FilialEcommerce> listarAtivos() {
		// The filter matches only rows whose ativo property is true.
		Map<String, Object> param = new HashMap<>();
		param.put("ativo", true);
		return seek(param);
	}

	@Override
	public Optional<FilialEcommerce> salvar(FilialEcommerce filialEcommerce) {
		try {
			// validar runs before the database is touched; only DataAccessException is caught, so
			// anything validar throws reaches the caller unchanged.
			filialEcommerce.validar();
			return Optional.ofNullable(save(filialEcommerce));
		} catch (DataAccessException e) {
			// getMostSpecificCause returns the innermost cause, so the translator gets the
			// lowest-level message rather than Spring's wrapper text.
			throw new WinThorException(tradutorUtils.traduzir(e.getMostSpecificCause().getMessage()));
		}

	}

	@Override
	public Optional<FilialEcommerce> alterar(FilialEcommerce filialEcommerce) {
		try {
			filialEcommerce.validar();
			return Optional.ofNullable(update(filialEcommerce));
		} catch (DataAccessException e) {
			// Unlike salvar, the message is prefixed before translation, so the translator
			// receives the whole prefixed sentence.
			String mensagem = "Erro ao atualizar registro " + e.getMostSpecificCause().getMessage();
			throw new WinThorException(tradutorUtils.traduzir(mensagem));
		}

	}

	@Override
	@Transactional
	public void ativar(int id) {
		alterarStatus(id, true);
	}

	@Override
	@Transactional
	public void desativar(int id) {
		alterarStatus(id, false);
	}

	@Override
	public Optional<FilialEcommerce> obter(int id) {
		return Optional.ofNullable(get(id));
	}

	private void alterarStatus(int id, boolean value) {
		// An unknown id leaves obter empty, so nothing is changed and no error is raised.
		obter(id).ifPresent(filialEcommerce -> alterarStatusFilialEcommerce(value, filialEcommerce));
	}

	private void alterarStatusFilialEcommerce(boolean value, FilialEcommerce filialEcommerce) {
		filialEcommerce.setAtivo(value);
		// This runs inside the transaction opened by ativar or desativar, and it goes through
		// validar and the same error translation as any edit.
		alterar(filialEcommerce);
	}

}

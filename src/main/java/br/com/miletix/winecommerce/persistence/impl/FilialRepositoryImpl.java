/*
 * Reads and links Filial records. Listings are ordered by razaosocial, and one query returns only
 * the branches whose linked FilialEcommerce is active. Lookups by code or by FilialEcommerce pass
 * a one-entry map to the base find. Linking writes back whatever Filial the caller passes in.
 */
package br.com.miletix.winecommerce.persistence.impl;

import br.com.miletix.winecommerce.domain.filial.Filial;
import br.com.miletix.winecommerce.domain.filial.FilialEcommerce;
import br.com.miletix.winecommerce.domain.filial.FilialRepository;

import java.util.Collections;
import java.util.List;
import java.util.Optional;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate4.HibernateTemplate;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public class FilialRepositoryImpl extends AbstractRepository implements FilialRepository {

	@Autowired
	public FilialRepositoryImpl(HibernateTemplate hibernateTemplate) {
		super(hibernateTemplate);
		// Names razaosocial as the sort property, which listarAtivas reads back through
		// getPropertyName.
		super.setPropertyName("razaosocial");
	}

	@Override
	protected String getEntityName() {
		return Filial.class.getSimpleName();
	}

	@Override
	public List<Filial> listar() {
		return listAsc();
	}

	@SuppressWarnings("unchecked")
	@Transactional(readOnly = true)
	@Override
	public List<Filial> listarAtivas() {

		return getTemplate().execute(session -> {
			Criteria createCriteria = session.createCriteria(getEntityName());
			// Keeps each Filial once in the result even if the join returns it in several rows.
			createCriteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
			createCriteria.addOrder(getOrderAsc(getPropertyName()));
			// createAlias makes an inner join by default, so a Filial without a FilialEcommerce is
			// already dropped here; the isNotNull below states the same rule explicitly.
			createCriteria.createAlias("filialEcommerce", "filialEcommerce");
			createCriteria.add(Restrictions.isNotNull("filialEcommerce"));
			// The path goes through the alias, so only branches whose FilialEcommerce has ativo
			// true remain.
			createCriteria.add(Restrictions.eq("filialEcommerce.ativo", true));
			return createCriteria.list();
		});
	}

	@Override
	public Optional<Filial> obter(String codigo) {
		// find(Map) keeps the order of listar and listarAtivas on razaosocial.
		return Optional.ofNullable(find(Collections.singletonMap("codigo", codigo)));
	}

	@Override
	public Optional<Filial> obterPorFilialEcommerce(FilialEcommerce filialEcommerce) {
		return Optional.ofNullable(find(Collections.singletonMap("filialEcommerce", filialEcommerce)));
	}

	@Override
	public void vincularFilialEcommerce(Optional<Filial> optFilial) {
		// An empty Optional does nothing; a present Filial is written back with update.
		optFilial.ifPresent(filial -> super.update(filial));
	}
}

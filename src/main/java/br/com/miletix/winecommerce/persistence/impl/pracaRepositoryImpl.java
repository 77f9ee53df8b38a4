/*
 * Fetches a Praca by code through the inherited Hibernate get inside a Spring transaction,
 * wrapping the result in an Optional.
 */
package br.com.miletix.winecommerce.persistence.impl;

import br.com.miletix.winecommerce.domain.praca.Praca;
import br.com.miletix.winecommerce.domain.praca.PracaRepository;

import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate4.HibernateTemplate;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public class pracaRepositoryImpl extends AbstractRepository implements PracaRepository {

	@Autowired
	public pracaRepositoryImpl(HibernateTemplate hibernateTemplate) {
		super(hibernateTemplate);
	}

	@Override
	@Transactional
	public Optional<Praca> obter(Integer codigo) {
		// A null from get for an unknown codigo becomes an empty Optional.
		return Optional.ofNullable(get(codigo));
	}

	@Override
	protected String getEntityName() {
		return Praca.class.getSimpleName();
	}

}

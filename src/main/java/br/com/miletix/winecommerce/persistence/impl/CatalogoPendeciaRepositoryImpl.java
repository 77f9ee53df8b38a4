/*
 * Reads, updates and inserts CatalogoPendencia entities through the Hibernate base repository,
 * looking them up by their codigo property and wrapping results in Optional.
 */
package br.com.miletix.winecommerce.persistence.impl;

import br.com.miletix.winecommerce.domain.pendencia.CatalogoPendeciaRepository;
import br.com.miletix.winecommerce.domain.pendencia.CatalogoPendencia;

import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate4.HibernateTemplate;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public class CatalogoPendeciaRepositoryImpl extends AbstractRepository implements CatalogoPendeciaRepository {

	@Autowired
	public CatalogoPendeciaRepositoryImpl(HibernateTemplate hibernateTemplate) {
		super(hibernateTemplate);
	}

	@Override
	protected String getEntityName() {
		return CatalogoPendencia.class.getSimpleName();
	}

	@Transactional(readOnly = true)
	public Optional<CatalogoPendencia> obter(int codigo) {
		// find sets the shared ordering property to codigo; no match gives an empty Optional and
		// several matches throw NonUniqueResultException.
		return Optional.ofNullable(find("codigo", codigo));
	}

	@Transactional
	public Optional<CatalogoPendencia> alterar(CatalogoPendencia catalogoPendencia) {
		return Optional.ofNullable(update(catalogoPendencia));
	}

	public Optional<CatalogoPendencia> inserir(CatalogoPendencia catalogoPendencia) {
		// save returns the instance passed in, so the Optional holds that same object carrying its
		// assigned identifier.
		return Optional.of(save(catalogoPendencia));
	}
}

/*
 * Fetches a Vendedor by code through the inherited Hibernate get, wrapping the result in an
 * Optional.
 */
package br.com.miletix.winecommerce.persistence.impl;

import br.com.miletix.winecommerce.domain.vendedor.Vendedor;
import br.com.miletix.winecommerce.domain.vendedor.VendedorRepository;

import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate4.HibernateTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class VendedorRepositoryImpl extends AbstractRepository implements VendedorRepository {

    @Autowired
    public VendedorRepositoryImpl(HibernateTemplate hibernateTemplate) {
        super(hibernateTemplate);
    }

    @Override
    protected String getEntityName() {
        return Vendedor.class.getSimpleName();
    }

    @Override
    public Optional<Vendedor> obter(Integer codigo) {
        // A null from get for an unknown codigo becomes an empty Optional.
        return Optional.ofNullable(get(codigo));
    }
}

/*
 * Read-only access to Transportadora: listing all records and fetching one by id through the
 * inherited Hibernate helpers.
 */
package br.com.miletix.winecommerce.persistence.impl;

import br.com.miletix.winecommerce.domain.transportadora.Transportadora;
import br.com.miletix.winecommerce.domain.transportadora.TransportadoraRepository;

import java.util.List;
import java.util.Optional;

import org.springframework.orm.hibernate4.HibernateTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class TransportadoraRepositoryImpl extends AbstractRepository implements TransportadoraRepository {

    public TransportadoraRepositoryImpl(HibernateTemplate hibernateTemplate) {
        super(hibernateTemplate);
    }

    @Override
    protected String getEntityName() {
        return Transportadora.class.getSimpleName();
    }

    @Override
    public List<Transportadora> listar() {
        return list();
    }

    @Override
    public Optional<Transportadora> obter(int id) {
        // A null from get for an unknown id becomes an empty Optional.
        return Optional.ofNullable(get(id));
    }
}

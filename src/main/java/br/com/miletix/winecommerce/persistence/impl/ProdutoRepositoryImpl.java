/*
 * Read-only access to Produto: listing all records and fetching one by id through the inherited
 * Hibernate helpers.
 */
package br.com.miletix.winecommerce.persistence.impl;

import br.com.miletix.winecommerce.domain.produto.Produto;
import br.com.miletix.winecommerce.domain.produto.ProdutoRepository;

import java.util.List;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate4.HibernateTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class ProdutoRepositoryImpl extends AbstractRepository implements ProdutoRepository {

    @Autowired
    public ProdutoRepositoryImpl(HibernateTemplate hibernateTemplate) {
        super(hibernateTemplate);
    }

    @Override
    public List<Produto> listar() {
        return list();
    }

    @Override
    public Optional<Produto> obter(int id) {
        // A null from get for an unknown id becomes an empty Optional.
        return Optional.ofNullable(get(id));
    }

    @Override
    protected String getEntityName() {
        return Produto.class.getSimpleName();
    }

}

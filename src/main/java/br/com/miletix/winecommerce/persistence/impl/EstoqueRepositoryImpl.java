/*
 * Reads Estoque stock records through Hibernate. obter finds one by product codigo plus
 * codigoFilial through the inherited find over a property map. pesquisar builds a Criteria that
 * limits mapping.produto.codigo to one product and mapping.filial.codigo to a set of branch codes,
 * sorted by product and then branch. The varargs overload wraps its array in a list and delegates.
 */
package br.com.miletix.winecommerce.persistence.impl;

import br.com.miletix.winecommerce.domain.estoque.Estoque;
import br.com.miletix.winecommerce.domain.estoque.EstoqueRepository;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.hibernate.Criteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate4.HibernateTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class EstoqueRepositoryImpl extends AbstractRepository implements EstoqueRepository {

    @Autowired
    public EstoqueRepositoryImpl(HibernateTemplate hibernateTemplate) {
        super(hibernateTemplate);
        // This is the same "codigo" key that obter puts into its property map.
        super.setPropertyName("codigo");
    }

    @Override
    protected String getEntityName() {
        return Estoque.class.getSimpleName();
    }

    @Override
    public Optional<Estoque> obter(long codigoProduto, String codigoFilial) {
        Map<String, Object> colunasValores = new HashMap<>(2);
        // The product code is stored under "codigo" and the branch under "codigoFilial", and both
        // must match.
        colunasValores.put("codigo", codigoProduto);
        colunasValores.put("codigoFilial", codigoFilial);
        return Optional.ofNullable(find(colunasValores));
    }

    @Override
    public List<Estoque> pesquisar(Integer codigoProduto, String... codigoFilial) {
        // With no branch codes, Arrays.asList gives an empty list, which the overload below turns
        // into an empty result.
        return pesquisar(codigoProduto, Arrays.asList(codigoFilial));
    }

    @Override
    public List<Estoque> pesquisar(Integer codigoProduto, List<String> codigoFilial) {
        // An empty branch list returns at once, so no query runs and no empty IN list is built.
        if (codigoFilial.isEmpty()) {
            return Collections.emptyList();
        }
        return getTemplate().execute(session -> {
            Criteria criteria = criarCriteria(session);
            criteria.add(Restrictions.in("mapping.filial.codigo", codigoFilial));
            criteria.add(Restrictions.eq("mapping.produto.codigo", codigoProduto));
            // Example: product 10 with branches "2" and "1" returns the rows for branch "1" and
            // then "2". The product ordering ties because only one product is selected.
            criteria.addOrder(Order.asc("mapping.produto.codigo"));
            criteria.addOrder(Order.asc("mapping.filial.codigo"));
            return criteria.list();
        });
    }
}

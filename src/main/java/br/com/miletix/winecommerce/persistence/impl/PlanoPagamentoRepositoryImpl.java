/*
 * Read-only access to PlanoPagamento: listing all records and fetching one by code through the
 * inherited Hibernate helpers.
 */
package br.com.miletix.winecommerce.persistence.impl;

import br.com.miletix.winecommerce.domain.planopagamento.PlanoPagamento;
import br.com.miletix.winecommerce.domain.planopagamento.PlanoPagamentoRepository;

import java.util.List;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate4.HibernateTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class PlanoPagamentoRepositoryImpl extends AbstractRepository implements PlanoPagamentoRepository {

    @Autowired
    public PlanoPagamentoRepositoryImpl(HibernateTemplate hibernateTemplate) {
        super(hibernateTemplate);
        // Sets the inherited property name to "codigo" right after the template is handed up; this
        // is the only repository in this package that sets it.
        super.setPropertyName("codigo");
    }

    @Override
    public List<PlanoPagamento> listar() {
        return list();
    }

    @Override
    protected String getEntityName() {
        return PlanoPagamento.class.getSimpleName();
    }

    @Override
    public Optional<PlanoPagamento> obter(Integer codigo) {
        // get returning null for an unknown codigo yields an empty Optional.
        return Optional.ofNullable(get(codigo));
    }
}

package br.com.miletix.winecommerce.persistence.impl;

import br.com.miletix.winecommerce.domain.cobranca.Cobranca;
import br.com.miletix.winecommerce.domain.cobranca.CobrancaRepository;

import java.util.List;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate4.HibernateTemplate;
import org.springframework.stereotype.Repository;

/**
 * Implementação da interface abstrata CobrancaRepository
 */
@Repository
public class CobrancaRepositoryImpl extends AbstractRepository implements CobrancaRepository {

    /**
     * Construtor para CobrancaRepository que recebe e passa para o construtor
     * da classe pai, AbstractRepository, o objeto HibernateTemplate
     *
     * @param hibernateTemplate objeto HibernateTemplate que tem o objetivo de
     * implementar operações de acesso aos dados comuns aos demais objetos
     * do sistema
     */
    @Autowired
    public CobrancaRepositoryImpl(HibernateTemplate hibernateTemplate) {
        super(hibernateTemplate);
        // Sets "codigo" as the property name on the base repository, as CidadeRepositoryImpl does.
        super.setPropertyName("codigo");
    }

    @Override
    public List<Cobranca> listar() {
        // Returns rows in the order the base repository gives them; unlike CobrancaEcommerce, no
        // sorting is applied.
        return list();
    }

    @Override
    protected String getEntityName() {
        return Cobranca.class.getSimpleName();
    }

    /**
     *
     * @param codigo da cobrança
     * @return
     */
    @Override
    public Optional<Cobranca> obter(String codigo) {
        // The code is a String and must match exactly. No match gives an empty Optional.
        return Optional.ofNullable(find("codigo", codigo));
    }
}

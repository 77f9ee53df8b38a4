/*
 * Stores, reads and lists Configuracao entities through the helpers inherited from
 * AbstractRepository, which work on the entity named by getEntityName. Single results are wrapped
 * in Optional, so a null from save, find or update becomes an empty Optional. The lookup by type
 * matches the "tipo" property. The per-branch lookup runs a Hibernate Criteria inside a
 * HibernateTemplate session callback, joining through filialConfiguracoes to reach the branch.
 */
package br.com.miletix.winecommerce.persistence.impl;

import br.com.miletix.winecommerce.domain.configuracao.Configuracao;
import br.com.miletix.winecommerce.domain.configuracao.ConfiguracaoRepository;
import br.com.miletix.winecommerce.domain.configuracao.TipoConfiguracao;
import br.com.miletix.winecommerce.domain.filial.FilialEcommerce;

import java.util.List;
import java.util.Optional;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate4.HibernateTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class ConfiguracaoRepositoryImpl extends AbstractRepository implements ConfiguracaoRepository {

    @Autowired
    public ConfiguracaoRepositoryImpl(HibernateTemplate hibernateTemplate) {
        super(hibernateTemplate);
    }

    @Override
    protected String getEntityName() {
        // The simple class name is the entity name used by the inherited helpers and by
        // session.createCriteria in the branch query.
        return Configuracao.class.getSimpleName();
    }

    @Override
    public Optional<Configuracao> salvar(Configuracao configuracao) {
        return Optional.ofNullable(save(configuracao));
    }

    @Override
    public Optional<Configuracao> obter(TipoConfiguracao tipoConfiguracao) {
        return Optional.ofNullable(find("tipo", tipoConfiguracao));
    }

    @Override
    public Optional<Configuracao> alterar(Configuracao configuracao) {
        return Optional.ofNullable(update(configuracao));
    }

    @Override
    public List<Configuracao> listar() {
        return listAsc();
    }

    @Override
    public List<Configuracao> obterPorFilial(FilialEcommerce filialEcommerce) {
        // execute supplies an open Session to the callback, which hands it to the private overload
        // of the same name.
        return getTemplate().execute(session -> obterPorFilial(filialEcommerce, session));
    }

    private List<Configuracao> obterPorFilial(FilialEcommerce filial, Session session) {
        Criteria criteria = session.createCriteria(getEntityName());

        // The dotted path in the restriction below begins with this alias, so the join must be
        // declared before the restriction is added.
        criteria.createAlias("filialConfiguracoes", "filialConfiguracoes");
        criteria.add(Restrictions.eq("filialConfiguracoes.configuracaoFilial.filialEcommerce", filial));

        // Criteria.list returns a raw List, which is returned as a List of Configuracao unchecked.
        return criteria.list();
    }
}

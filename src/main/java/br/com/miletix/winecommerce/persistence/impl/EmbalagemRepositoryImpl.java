/*
 * Reads Embalagem entities through the AbstractRepository helpers: listar returns all of them, and
 * obter finds one by the pair codigoAuxiliar and filial.
 */
package br.com.miletix.winecommerce.persistence.impl;

import br.com.miletix.winecommerce.domain.embalagem.Embalagem;
import br.com.miletix.winecommerce.domain.embalagem.EmbalagemRepository;
import br.com.miletix.winecommerce.domain.filial.Filial;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate4.HibernateTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class EmbalagemRepositoryImpl extends AbstractRepository implements EmbalagemRepository {

    @Autowired
    public EmbalagemRepositoryImpl(HibernateTemplate hibernateTemplate) {
        super(hibernateTemplate);
    }

    @Override
    protected String getEntityName() {
        return Embalagem.class.getSimpleName();
    }

    @Override
    public List<Embalagem> listar() {
        return list();
    }

    @Override
    public Optional<Embalagem> obter(long codigoAuxiliar, Filial filial) {
        // Both properties go into one map handed to find, so a match needs both codigoAuxiliar and
        // filial. The capacity of 2 fits the two entries.
        Map<String, Object> colunasValores = new HashMap<>(2);
        colunasValores.put("codigoAuxiliar", codigoAuxiliar);
        colunasValores.put("filial", filial);
        // A null from find becomes an empty Optional.
        return Optional.ofNullable(find(colunasValores));
    }
}

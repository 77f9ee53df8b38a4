/*
 * Looks up a Preco by product code and region number, with a single find over a two-key property
 * map.
 */
package br.com.miletix.winecommerce.persistence.impl;

import br.com.miletix.winecommerce.domain.preco.Preco;
import br.com.miletix.winecommerce.domain.preco.PrecoRepository;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate4.HibernateTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class PrecoRepositoryImpl extends AbstractRepository implements PrecoRepository {

    @Autowired
    public PrecoRepositoryImpl(HibernateTemplate hibernateTemplate) {
        super(hibernateTemplate);
    }

    @Override
    protected String getEntityName() {
        return Preco.class.getSimpleName();
    }

    @Override
    public Optional<Preco> obterPreco(int codigoProduto, Integer numeroRegiao) {
        Map<String, Object> map = new HashMap<>();
        // Both keys go into one map, so a match needs the product code and the region number
        // together; a null numeroRegiao is put into the map as is.
        map.put("codigo", codigoProduto);
        map.put("numeroRegiao", numeroRegiao);
        return Optional.ofNullable(find(map));
    }

}

/*
 * Manages TransportadoraEcommerce records: list, fetch, delete when present, save, and a lookup by
 * e-commerce code within the FilialEcommerce of a Filial. Save failures of type
 * DataAccessException are rethrown as WinThorException. Its message comes from the database's
 * root-cause message after TradutorUtil translates it, as in
 * PlanoPagamentoIntegracaoRepositoryImpl.
 */
package br.com.miletix.winecommerce.persistence.impl;

import br.com.miletix.winecommerce.domain.exception.WinThorException;
import br.com.miletix.winecommerce.domain.filial.Filial;
import br.com.miletix.winecommerce.domain.transportadora.TransportadoraEcommerce;
import br.com.miletix.winecommerce.domain.transportadora.TransportadoraEcommerceRepository;
import br.com.miletix.winecommerce.utils.TradutorUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.springframework.dao.DataAccessException;
import org.springframework.orm.hibernate4.HibernateTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class TransportadoraEcommerceRepositoryImpl extends AbstractRepository implements
        TransportadoraEcommerceRepository {

    /**
     * Used only by salvar to build the WinThorException message.
     */
    private final TradutorUtil tradutorUtils = new TradutorUtil();

    public TransportadoraEcommerceRepositoryImpl(HibernateTemplate hibernateTemplate) {
        super(hibernateTemplate);
    }

    @Override
    public List<TransportadoraEcommerce> listar() {
        return list();
    }

    @Override
    public Optional<TransportadoraEcommerce> obter(Integer id) {
        return Optional.ofNullable(get(id));
    }

    @Override
    public void excluir(Integer id) {
        // Loads the entity before deleting it; an unknown id leaves the table unchanged and raises
        // no error.
        Optional<TransportadoraEcommerce> optTransp = Optional.ofNullable(get(id));
        optTransp.ifPresent(transportadora -> delete(transportadora));
    }

    @Override
    public Optional<TransportadoraEcommerce> salvar(TransportadoraEcommerce transportadoraEcommerce) {
        try {
            // A null returned by save becomes an empty Optional.
            return Optional.ofNullable(save(transportadoraEcommerce));
        } catch (DataAccessException e) {
            // Only DataAccessException is translated; any other runtime exception from save passes
            // through unchanged.
            throw new WinThorException(tradutorUtils.traduzir(e.getMostSpecificCause().getMessage()));
        }
    }

    @Override
    public Optional<TransportadoraEcommerce> obterCodigoEcommerce(int codigoEcommerce, Filial filial) {
        Map<String, Object> param = new HashMap<>();
        param.put("codigoEcommerce", codigoEcommerce);
        // The Filial's FilialEcommerce, not the Filial itself, is the match value, so callers
        // holding a Filial need no separate lookup.
        param.put("filialEcommerce", filial.getFilialEcommerce());
        return Optional.ofNullable(find(param));
    }

    @Override
    protected String getEntityName() {
        return TransportadoraEcommerce.class.getSimpleName();
    }

}

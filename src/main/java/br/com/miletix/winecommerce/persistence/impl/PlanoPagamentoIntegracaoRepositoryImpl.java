/*
 * Persists, lists, finds and removes PlanoPagamentoIntegracao records through the inherited
 * Hibernate helpers. A save that fails with a Spring DataAccessException is rethrown as a
 * WinThorException. Its message is the database's root-cause message after it passes through
 * TradutorUtil. obterPorCodigoEcommerce matches on the e-commerce code together with the
 * FilialEcommerce entity.
 */
package br.com.miletix.winecommerce.persistence.impl;

import br.com.miletix.winecommerce.domain.exception.WinThorException;
import br.com.miletix.winecommerce.domain.filial.FilialEcommerce;
import br.com.miletix.winecommerce.domain.planopagamento.PlanoPagamentoIntegracao;
import br.com.miletix.winecommerce.domain.planopagamento.PlanoPagamentoIntegracaoRepository;
import br.com.miletix.winecommerce.utils.TradutorUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.orm.hibernate4.HibernateTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class PlanoPagamentoIntegracaoRepositoryImpl extends AbstractRepository implements
        PlanoPagamentoIntegracaoRepository {

    /**
     * One translator per repository instance, used only to turn the root-cause message into the
     * WinThorException text.
     */
    private final TradutorUtil tradutorUtils = new TradutorUtil();

    @Autowired
    public PlanoPagamentoIntegracaoRepositoryImpl(HibernateTemplate hibernateTemplate) {
        super(hibernateTemplate);
    }

    @Override
    public Optional<PlanoPagamentoIntegracao> salvar(PlanoPagamentoIntegracao integracaoPlanoPagamento) {
        try{
            // A null returned by save becomes an empty Optional instead of an exception.
            return Optional.ofNullable(save(integracaoPlanoPagamento));
        }catch (DataAccessException e) {
            // getMostSpecificCause gives the innermost cause, so the translated text is the
            // database's own message rather than Spring's wrapper text.
            throw new WinThorException(tradutorUtils.traduzir(e.getMostSpecificCause().getMessage()));
       }
    }

    @Override
    protected String getEntityName() {
        return PlanoPagamentoIntegracao.class.getSimpleName();
    }

    @Override
    public List<PlanoPagamentoIntegracao> listar() {
        return list();
    }

    @Override
    public Optional<PlanoPagamentoIntegracao> obter(int codigo) {
        return Optional.ofNullable(get(codigo));
    }

    @Override
    public Optional<PlanoPagamentoIntegracao> obterPorCodigoEcommerce(int codigo, FilialEcommerce filial) {
        Map<String, Object> param = new HashMap<>();
        param.put("codigoEcommerce", codigo);
        // The FilialEcommerce entity itself is the value, so codes are matched per filial and the
        // same codigoEcommerce may exist in other filiais.
        param.put("filialEcommerce", filial);
        return Optional.ofNullable(find(param));
    }

    @Override
    public void excluir(int id) {
        // The raw id goes straight to the inherited delete, while
        // TransportadoraEcommerceRepositoryImpl.excluir loads the entity first.
        delete(id);
    }

}

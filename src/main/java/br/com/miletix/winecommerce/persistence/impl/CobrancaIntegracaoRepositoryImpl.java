package br.com.miletix.winecommerce.persistence.impl;

import br.com.miletix.winecommerce.domain.cobranca.CobrancaEcommerce;
import br.com.miletix.winecommerce.domain.cobranca.CobrancaEcommerceRepository;
import br.com.miletix.winecommerce.domain.cobranca.CobrancaIntegracao;
import br.com.miletix.winecommerce.domain.cobranca.CobrancaIntegracaoRepository;
import br.com.miletix.winecommerce.domain.exception.WinThorException;
import br.com.miletix.winecommerce.utils.TradutorUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.orm.hibernate4.HibernateTemplate;
import org.springframework.stereotype.Repository;

/**
 * Implementação da interface abstrata CobrancaIntegracaoRepository
 */
@Repository
public class CobrancaIntegracaoRepositoryImpl extends AbstractRepository implements CobrancaIntegracaoRepository {

    /**
     * Translates database error messages for the WinThorException thrown by salvar.
     */
    private final TradutorUtil tradutorUtils = new TradutorUtil();
    /**
     * Used to resolve a payment name into its CobrancaEcommerce before looking up the integration.
     */
    private final CobrancaEcommerceRepository cobrancaEcommerceRepository;

    /**
     * Constructor para a classe CobrancaIntegracaoRepositoryImpl
     *
     * @param hibernateTemplate objeto HibernateTemplate que tem o objetivo de
     * implementar operações de acesso aos dados comuns aos demais objetos
     * do sistema
     * @param cobrancaEcommerceRepository
     */
    @Autowired
    public CobrancaIntegracaoRepositoryImpl(HibernateTemplate hibernateTemplate,
            CobrancaEcommerceRepository cobrancaEcommerceRepository) {
        super(hibernateTemplate);

        this.cobrancaEcommerceRepository = cobrancaEcommerceRepository;
    }

    /**
     * Método para salvar a cobrança de Integração
     *
     * @param integracaoCobranca
     * @return Uma Cobrança de Integração Optional
     */
    @Override
    public Optional<CobrancaIntegracao> salvar(CobrancaIntegracao integracaoCobranca) {
        try {
            return Optional.ofNullable(save(integracaoCobranca));
        } catch (DataAccessException e) {
            // The message of the most specific cause is translated before it is rethrown.
            throw new WinThorException(tradutorUtils.traduzir(e.getMostSpecificCause().getMessage()));
        }
    }

    /**
     * Método para retorna a listagem de todas as Cobrança de Integração
     *
     * @return Uma lista de todas as cobranças de integração
     */
    @Override
    public List<CobrancaIntegracao> listar() {
        return list();
    }

    /**
     * Método para obter uma entidade CobrancaIntegracao pelo seu id
     *
     * @param id Id da cobrança
     * @return O objeto CobranaIntegracao se for encontrado
     */
    @Override
    public Optional<CobrancaIntegracao> obter(int id) {
        // get yields null for an unknown id, which comes back as an empty Optional.
        return Optional.ofNullable(get(id));
    }

    /**
     * Método herdado da classe abstrata AbstractRepository
     *
     * @return {@link String} representando o contexto em que a classe está
     * envolvida
     */
    @Override
    protected String getEntityName() {
        return CobrancaIntegracao.class.getSimpleName();
    }

    /**
     * Método para excluir uma cobrança de Integração do banco de dados
     *
     * @param id id a ser excluída do banco de dados
     */
    @Override
    public void excluir(int id) {
        // Deletes by id through the base repository.
        delete(id);
    }

    /**
     * Método para obter uma cobrança de Integração do banco de dados
     *
     * @param nomeCobranca
     * @return o objeto CobrancaIntegracao referente ao nome da cobrança obtido
     */
    @Override
    public Optional<CobrancaIntegracao> obter(String nomeCobranca) {
        // An unknown name gives empty without querying the integration table.
        final Optional<CobrancaEcommerce> optCobrancaEcommerce = cobrancaEcommerceRepository.obter(nomeCobranca);
        if(optCobrancaEcommerce.isPresent())
            return Optional.ofNullable(find("cobrancaEcommerce", optCobrancaEcommerce.get()));

        return Optional.empty();
    }

    @Override
    public Optional<CobrancaIntegracao> obter(String metodoPagamento, Integer idFilial) {

        final Optional<CobrancaEcommerce> optCobrancaEcommerce = cobrancaEcommerceRepository.obter(metodoPagamento);
        if(optCobrancaEcommerce.isPresent()) {
            final Map<String, Object> param = new HashMap<>();
            // The keys are property paths, so this filters on the id of the related
            // CobrancaEcommerce.
            param.put("cobrancaEcommerce.id", optCobrancaEcommerce.get().getId());

            // For "pagamentoNaoIdentificado", idFilial is ignored and the integration matches any
            // filial. For every other method, filialEcommerce.id must match too, and a null
            // idFilial goes into the filter as it is.
            if (!"pagamentoNaoIdentificado".equals(metodoPagamento))
                param.put("filialEcommerce.id", idFilial);

            return Optional.ofNullable(find(param));
        }

        // An unknown payment method gives empty without querying the integration table.
        return Optional.empty();
    }

}

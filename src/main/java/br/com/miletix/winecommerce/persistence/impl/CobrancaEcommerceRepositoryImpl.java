package br.com.miletix.winecommerce.persistence.impl;

import br.com.miletix.winecommerce.domain.cobranca.CobrancaEcommerce;
import br.com.miletix.winecommerce.domain.cobranca.CobrancaEcommerceRepository;
import br.com.miletix.winecommerce.domain.exception.WinThorException;
import br.com.miletix.winecommerce.utils.TradutorUtil;

import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.orm.hibernate4.HibernateTemplate;
import org.springframework.stereotype.Repository;

/**
 * Implementação da interface abstrata CobrancaEcommerceRepository
 */
@Repository
public class CobrancaEcommerceRepositoryImpl extends AbstractRepository implements CobrancaEcommerceRepository {

    /**
     * Translates database error messages for the WinThorException thrown by salvar.
     */
    private final TradutorUtil tradutorUtils = new TradutorUtil();

    /**
     * Constructor para a classe CobrancaEcommerceRepositoryImpl
     *
     * @param hibernateTemplate objeto HibernateTemplate que tem o objetivo de
     * implementar operações de acesso aos dados comuns aos demais objetos
     * do sistema
     */
    @Autowired
    public CobrancaEcommerceRepositoryImpl(HibernateTemplate hibernateTemplate) {
        super(hibernateTemplate);
    }

    /**
     * Método herdado da classe abstrata AbstractRepository
     *
     * @return {@link String} representando o contexto em que a classe está
     * envolvida
     */
    @Override
    protected String getEntityName() {
        return CobrancaEcommerce.class.getSimpleName();
    }

    @Override
    public List<CobrancaEcommerce> listar() {
        // Sorts by id ascending in memory. A null id throws NullPointerException.
        Comparator<CobrancaEcommerce> comparator = (c1, c2) -> c1.getId().compareTo(c2.getId());
        final List<CobrancaEcommerce> cobrancasEcommerce = list();

        // Returns a new sorted list; the list from the base repository is left as it was.
        return cobrancasEcommerce.stream().sorted(comparator).collect(Collectors.toList());
    }

    @Override
    public Optional<CobrancaEcommerce> obter(String codCobEcommerce) {
        // The argument is matched against the nome property, not a code. Only the first match is
        // used.
        final List<CobrancaEcommerce> cobranca = seek("nome", codCobEcommerce);
        if (cobranca.isEmpty()) {
            return Optional.empty();
        }
        return Optional.ofNullable(cobranca.get(0));
    }

    /**
     * Método para obter uma entidade CobrancaEcommerce pelo seu id.
     *
     * @param id
     * @return O objeto CobrancaEcommerce se for encontrado.
     */
    @Override
    public Optional<CobrancaEcommerce> obter(int id) {
        return Optional.ofNullable(get(id));
    }

    /**
     * Método para salvar uma entidade CobrancaEcommerce.
     *
     * @param cobrancaEcommerce Cobrança ecommerce a ser salva.
     * @return O conjunto optional da Cobrança Ecommerce.
     */
    @Override
    public Optional<CobrancaEcommerce> salvar(CobrancaEcommerce cobrancaEcommerce) {
        try {
            // save may give null, which comes back as an empty Optional.
            return Optional.ofNullable(save(cobrancaEcommerce));
        } catch (DataAccessException e) {
            // Only DataAccessException is translated; other runtime exceptions pass through
            // unchanged.
            throw new WinThorException(tradutorUtils.traduzir(e.getMostSpecificCause().getMessage()));
        }
    }

}

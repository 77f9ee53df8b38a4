/*
 * Saves, updates and reads Email entities through the AbstractRepository helpers, wrapping single
 * results in Optional. salvar turns a Spring DataAccessException into a WinThorException whose
 * message is the TradutorUtil translation of the most specific cause's message. porFilial matches
 * the filialEcommerce property.
 */
package br.com.miletix.winecommerce.persistence.impl;

import br.com.miletix.winecommerce.domain.email.Email;
import br.com.miletix.winecommerce.domain.email.EmailRepository;
import br.com.miletix.winecommerce.domain.exception.WinThorException;
import br.com.miletix.winecommerce.domain.filial.FilialEcommerce;
import br.com.miletix.winecommerce.utils.TradutorUtil;

import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.orm.hibernate4.HibernateTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class EmailRepositoryImpl extends AbstractRepository implements EmailRepository {

    /**
     * One translator instance per repository. In this class, only salvar uses it.
     */
    private TradutorUtil tradutorUtils = new TradutorUtil();

    @Autowired
    public EmailRepositoryImpl(HibernateTemplate hibernateTemplate) {
        super(hibernateTemplate);
    }

    @Override
    public Optional<Email> salvar(Email email) {
        try {
            return Optional.ofNullable(save(email));
        }catch (DataAccessException e) {
            // getMostSpecificCause returns the innermost cause, or the exception itself when there
            // is no nested cause.
            throw new WinThorException(tradutorUtils.traduzir(e.getMostSpecificCause().getMessage()));
        }
    }

    @Override
    public Optional<Email> alterar(Email email) {
        return Optional.ofNullable(update(email));
    }

    @Override
    public Optional<Email> porFilial(FilialEcommerce filialEcommerce) {
        // A null branch gives an empty Optional without querying.
        if(Objects.nonNull(filialEcommerce)) {
            return Optional.ofNullable(find("filialEcommerce", filialEcommerce));
        }
        return Optional.empty();
    }

    @Override
    public Optional<Email> obter(Integer codigo) {
        // get looks the entity up by its identifier.
        return Optional.ofNullable(get(codigo));
    }

    @Override
    public List<Email> listar() {
        return list();
    }

    @Override
    protected String getEntityName() {
        return Email.class.getSimpleName();
    }
}

/*
 * Loads a Usuario by apelido and replaces its stored senha with the value the database function
 * decrypt returns for that senha and apelido. The lookup and the SQL call run one after the other:
 * only a found user reaches getSenha, whose single-row result map is read under the alias SENHA. A
 * missing user yields an empty Optional.
 */
package br.com.miletix.winecommerce.persistence.impl;

import br.com.miletix.winecommerce.domain.usuario.Usuario;
import br.com.miletix.winecommerce.domain.usuario.UsuarioRepository;
import br.com.miletix.winecommerce.utils.ValidadorUtil;

import java.util.Map;
import java.util.Optional;

import org.hibernate.Criteria;
import org.hibernate.SQLQuery;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate4.HibernateTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class UsuarioRepositoryImpl extends AbstractRepository implements UsuarioRepository {

    /**
     * Property used to find the user; the value is upper-cased before the search.
     */
    private static final String FILTRO = "apelido";
    /**
     * Native SQL selecting from DUAL returns exactly one row; the SENHA alias is the map key read
     * in obterSenha.
     */
    private static final String DECRYPT = "SELECT decrypt(:senha, :usuario) as SENHA FROM DUAL";

    @Autowired
    public UsuarioRepositoryImpl(HibernateTemplate hibernateTemplate) {
        super(hibernateTemplate);
    }

    @Override
    public Optional<Usuario> obter(String apelido) {
        // Upper-casing makes the search case-insensitive for the caller, for example "maria" is
        // searched as "MARIA"; a null apelido throws NullPointerException here.
        return obterSenha(find(FILTRO, apelido.toUpperCase()));
    }

    private Optional<Usuario> obterSenha(Usuario usuario) {
        if (ValidadorUtil.notNull(usuario)) {
            // The loaded entity's senha field is overwritten in place with the returned value, so
            // the caller receives the decrypted form.
            usuario.setSenha(String.valueOf(getSenha(usuario).get("SENHA")));
            return Optional.of(usuario);
        }
        return Optional.empty();
    }

    private Map<String, Object> getSenha(Usuario usuario) {
        return getTemplate().execute(session -> {
            SQLQuery query = session.createSQLQuery(DECRYPT);
            query.setParameter("senha", usuario.getSenha());
            query.setParameter("usuario", usuario.getApelido());
            // ALIAS_TO_ENTITY_MAP turns the row into a map keyed by column alias, which is why the
            // caller reads "SENHA" by name.
            query.setResultTransformer(Criteria.ALIAS_TO_ENTITY_MAP);
            return (Map<String, Object>) query.uniqueResult();
        });
    }

    @Override
    protected String getEntityName() {
        return Usuario.class.getSimpleName();
    }
}

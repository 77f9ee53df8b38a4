/*
 * Reads and updates EmbalagemEcommerce packaging records and their per-branch FilialEmbalagem
 * entries. obter loads a packaging by id with HQL. registrarIntegracao and
 * atualizarUltimaAtualizacao both start from obter, select the first FilialEmbalagem whose branch
 * id equals the given FilialEcommerce's id, stamp that entry and its parent with one shared
 * LocalDateTime, and update the parent. consultarFiliaisEmbalagemsPorIdEmbalagem bypasses
 * Hibernate and queries PCEMBALAGEMFILIALECOMMERCE through JDBC on the injected DataSource. listar
 * returns only records with ativo set to true.
 */
package br.com.miletix.winecommerce.persistence.impl;

import br.com.miletix.winecommerce.domain.TipoIntegracao;
import br.com.miletix.winecommerce.domain.embalagem.EmbalagemEcommerce;
import br.com.miletix.winecommerce.domain.embalagem.EmbalagemEcommerceRepository;
import br.com.miletix.winecommerce.domain.embalagem.FilialEmbalagem;
import br.com.miletix.winecommerce.domain.filial.FilialEcommerce;
import br.com.miletix.winecommerce.domain.filial.FilialRepository;

import java.time.LocalDateTime;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.sql.DataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.orm.hibernate4.HibernateTemplate;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

import rowMapper.FilialEmbalagemEcommerceRowMapper;

@Repository
public class EmbalagemEcommerceRepositoryImpl extends AbstractRepository implements EmbalagemEcommerceRepository {

    private static final Logger LOG = LoggerFactory.getLogger(EmbalagemEcommerceRepositoryImpl.class);

    @Autowired
    private FilialRepository filialRepository;

    /**
     * The surrounding spaces make the concatenation read "SELECT * FROM PCEMBALAGEMFILIALECOMMERCE
     * WHERE ...".
     */
    private static final String PCEMBALAGEMFILIALECOMMERCE = " PCEMBALAGEMFILIALECOMMERCE ";

    @Autowired
    public EmbalagemEcommerceRepositoryImpl(HibernateTemplate hibernateTemplate) {
        super(hibernateTemplate);
    }

    @Override
    protected String getEntityName() {
        return EmbalagemEcommerce.class.getSimpleName();
    }

    @Override
    @Transactional
    public Optional<EmbalagemEcommerce> obter(long id) {
        // Because of the inner join, a packaging with no filialEmbalagems rows is not found. A
        // packaging with several such rows comes back once per row, which is why only element 0 is
        // kept.
        String sql = "select embalagem from EmbalagemEcommerce embalagem inner join embalagem.filialEmbalagems where embalagem.id = :id";
        // The id is narrowed to int before binding. For example, 4294967297L becomes 1.
        List<?> encontrados = getTemplate().findByNamedParam(sql, "id", (int) id);
        EmbalagemEcommerce embalagemEco = encontrados.isEmpty() ? null : (EmbalagemEcommerce) encontrados.get(0);
        Optional<EmbalagemEcommerce> embalagemOpt = Optional.ofNullable(embalagemEco);
        embalagemOpt.ifPresent(embalagem -> LOG.debug("Metodo obter EmbalagemEcommerce {}", embalagem.getId()));
        return embalagemOpt;
    }

    @Autowired
    DataSource datasource;

    @Override
    public Optional<List<FilialEmbalagem>> consultarFiliaisEmbalagemsPorIdEmbalagem(Integer id) {
        // A new template is built over the autowired DataSource on every call.
        NamedParameterJdbcTemplate named = new NamedParameterJdbcTemplate(datasource);
        String SQL = "SELECT * FROM".concat(PCEMBALAGEMFILIALECOMMERCE).
                concat("WHERE EMBALAGEMID = :idEmbalagem");
        Map<String, Object> namedParameters = new HashMap<>();
        namedParameters.put("idEmbalagem", id);
        // Optional.of is never empty here, because query returns an empty list when no row
        // matches.
        Optional<List<FilialEmbalagem>> resultado =  Optional.of(named.query(SQL,namedParameters, new FilialEmbalagemEcommerceRowMapper()));
        resultado.ifPresent(res -> LOG.debug("Qntd de filiais da embalagem: {}",res.size()));
        return resultado;

    }

    @Override
    @Transactional
    public void registrarIntegracao(long codigo, long codigoEcommerce, FilialEcommerce filialEcommerce) {
        Optional<EmbalagemEcommerce> optEmbalagem = obter(codigo);
        // registrar only changes objects in memory, and the next line persists the parent. update
        // runs whenever the packaging exists, even if no branch entry matched.
        optEmbalagem.ifPresent(embalagemEcommerce -> registrar(codigoEcommerce, embalagemEcommerce, filialEcommerce));
        optEmbalagem.ifPresent(this::update);
    }

    @Override
    public List<EmbalagemEcommerce> listar() {
        return seek(Collections.singletonMap("ativo", true));
    }

    @Override
    public TipoIntegracao getTipoIntegracao() {
        return TipoIntegracao.EMBALAGEM;
    }

    @Override
    @Transactional
    public void atualizarUltimaAtualizacao(long codigo, FilialEcommerce filialEcommerce) {
        // An unknown id leaves everything untouched.
        obter(codigo).ifPresent(embalagemEcommerce -> atualizarUltimaAtualizacao(filialEcommerce, embalagemEcommerce));
    }

    private void atualizarUltimaAtualizacao(FilialEcommerce filialEcommerce, EmbalagemEcommerce embalagemEcommerce) {
        embalagemEcommerce
                .getFiliaisEmbalagens().stream()
                .filter(idFiliaIgual(filialEcommerce))
                .findFirst()
                .ifPresent(atualizarUltimaAtualizacao(embalagemEcommerce));
    }

    /**
     * update is called inside the consumer, so unlike registrarIntegracao nothing is written when
     * no branch entry matches.
     */
    private Consumer<FilialEmbalagem> atualizarUltimaAtualizacao(EmbalagemEcommerce embalagemEcommerce) {
        return filialEmbalagem -> {
            LocalDateTime now = LocalDateTime.now();
            filialEmbalagem.setUltimaAtualizacao(now);
            embalagemEcommerce.setUltimaAtualizacao(now);
            update(embalagemEcommerce);
        };
    }

    private void registrar(long codigoEcommerce, EmbalagemEcommerce embalagemEcommerce, FilialEcommerce filial) {
        embalagemEcommerce
                .getFiliaisEmbalagens()
                .stream()
                .filter(idFiliaIgual(filial))
                .findFirst()
                .ifPresent(altearCodigoEcommerce(codigoEcommerce, embalagemEcommerce));
    }

    private Predicate<FilialEmbalagem> idFiliaIgual(FilialEcommerce filialEcommerce) {
        // The id is reached through mapping, filial and filialEcommerce. A null anywhere on that
        // chain throws NullPointerException during the stream.
        return  filialEmbalagem ->
                filialEmbalagem.getMapping().getFilial().getFilialEcommerce().getId() == filialEcommerce.getId();
    }

    private Consumer<FilialEmbalagem> altearCodigoEcommerce(long codigoEcommerce, EmbalagemEcommerce embalagemEcommerce) {
        return filialEmbalagem -> {
            LocalDateTime now = LocalDateTime.now();
            filialEmbalagem.setUltimaAtualizacao(now);
            // codigoEcommerce is narrowed to int. The parent gets the same timestamp as the branch
            // entry.
            filialEmbalagem.setCodigoEcommerce((int) codigoEcommerce);
            embalagemEcommerce.setUltimaAtualizacao(now);
        };
    }
}

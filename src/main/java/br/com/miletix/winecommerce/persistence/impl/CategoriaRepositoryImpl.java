package br.com.miletix.winecommerce.persistence.impl;

import br.com.miletix.winecommerce.domain.TipoIntegracao;
import br.com.miletix.winecommerce.domain.categoria.Categoria;
import br.com.miletix.winecommerce.domain.categoria.CategoriaRepository;
import br.com.miletix.winecommerce.domain.categoria.FilialCategoria;
import br.com.miletix.winecommerce.domain.filial.FilialEcommerce;

import java.time.LocalDateTime;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Predicate;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate4.HibernateTemplate;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

/**
 * Implementação da interface abstrata CategoriaRepository
 *
 * @see CategoriaRepository
 */
@Repository
public class CategoriaRepositoryImpl extends AbstractRepository implements CategoriaRepository {

    /**
     * Logs lookups by codigo and what each lookup returned.
     */
    private static final Logger LOG = LoggerFactory.getLogger(CategoriaRepositoryImpl.class);

    /**
     * Contrutor que recebe e passa para o construtor da classe pai AbstractRepository o objeto da classe HibernateTemplate
     *
     * @param hibernateTemplate objeto HibernateTemplate que tem o objetivo de implementar operações de acesso aos dados comuns aos demais objetos do sistema
     */
    @Autowired
    public CategoriaRepositoryImpl(HibernateTemplate hibernateTemplate) {
        super(hibernateTemplate);
    }

    /**
     * Método herdado da classe pai AbstractRepository
     *
     * @return {@link String} representando o contexto em que a classe está envolvida.
     */
    @Override
    protected String getEntityName() {
        return Categoria.class.getSimpleName();
    }

    /**
     * Método para registrar o código ecommerce da Categoria na filial informada.
     *
     * @param codigo id da Categoria
     * @param codigoEcommerce código da categoria no ecommerce
     * @param filialEcommerce objeto de FilialEcommerce que está sendo integrado
     */
    @Override
    @Transactional
    public void registrarIntegracao(long codigo, long codigoEcommerce, FilialEcommerce filialEcommerce) {
        // An unknown codigo is ignored without error. Only the first FilialCategoria linked to the
        // given filial gets the ecommerce code.
        obter(codigo).ifPresent(categoria -> registrar(categoria, codigoEcommerce, filialEcommerce));
    }

    /**
     * Atualiza última data/hora de atualização da categoria
     *
     * @param codigo
     * @param filialEcommerce
     */
    @Override
    @Transactional
    public void atualizarUltimaAtualizacao(long codigo, FilialEcommerce filialEcommerce) {
        // An unknown codigo, or a categoria with no link to this filial, changes nothing and
        // writes nothing.
        obter(codigo).ifPresent(categoria -> atualizarUltimaAtualizacao(filialEcommerce, categoria));
    }

    /**
     * Método que pesquisa uma categoria no banco de dados se passar o id da Categoria para realizar a pesquisa
     *
     * @param codigo id da categoria
     * @return um objeto da classe Optional com a Categoria solicitada
     */
    @Override
    @Transactional
    public Optional<Categoria> obter(long codigo) {

        LOG.debug("pesquisando por codigo {}", codigo);

        // get yields null when no row has this id, so callers must handle the Optional.
        final Optional<Categoria> categoriaObtida = Optional.ofNullable(get(codigo));

        // An absent categoria is logged as an empty Optional rather than as null.
        LOG.debug("Retorno da pesquisa {}", categoriaObtida.toString());

        return categoriaObtida;
    }

    /**
     * Método para alterar categoria no banco de dados
     *
     * @param categoria
     * @return Optional categoria obtiad com a Categoria alterada
     */
    @Override
    @Transactional
    public Optional<Categoria> alterar(Categoria categoria) {

        LOG.debug("Alterando por categoria {}", categoria);

        return Optional.ofNullable(update(categoria));
    }

    /**
     * Método para remover a integração da categoria com a filial informada.
     *
     * @param codigo id da Categoria
     * @param filialEcommerce Objeto de FilialEcommerce que está sendo deletado
     */
    @Override
    @Transactional
    public void removerIntegracao(long codigo, FilialEcommerce filialEcommerce) {
        obter(codigo).ifPresent(categoria -> this.removerIntegracao(categoria, filialEcommerce));
    }

    /**
     * @return o tipo de integração tratado por este repositório
     */
    @Override
    public TipoIntegracao getTipoIntegracao() {
        return TipoIntegracao.CATEGORIA;
    }

    private void atualizarUltimaAtualizacao(FilialEcommerce filialEcommerce, Categoria categoria) {
        // Only the first matching link is touched. If no link matches, nothing is updated.
        categoria.getFilialCategorias().stream().filter(this.idFiliaIgual(filialEcommerce))
                .findFirst().ifPresent(atualizarUltimaAtualizacao(categoria));
    }

    private Consumer<FilialCategoria> atualizarUltimaAtualizacao(Categoria categoria) {
        return filialCategoria -> {
            // The link and the categoria get the same instant, so both timestamps always agree
            // after an update.
            LocalDateTime now = LocalDateTime.now();
            filialCategoria.setUltimaAtualizacao(now);
            categoria.setUltimaAtualizacao(now);

            // The categoria is persisted only when a matching link exists.
            update(categoria);
        };
    }

    private void registrar(Categoria categoria, long codigoEcommerce, FilialEcommerce filialEcommerce) {
        // With no matching link, the ecommerce code is dropped and nothing is persisted.
        categoria.getFilialCategorias().stream().filter(this.idFiliaIgual(filialEcommerce))
                .findFirst().ifPresent(this.altearCodigoEcommerce(codigoEcommerce, categoria));
    }

    private Consumer<FilialCategoria> altearCodigoEcommerce(long codigoEcommerce, Categoria categoria) {
        return filialCategoria -> {
            // One timestamp is shared between the link and the categoria, as in the update path
            // above.
            LocalDateTime now = LocalDateTime.now();
            filialCategoria.setCodigoEcommerce(codigoEcommerce);
            filialCategoria.setUltimaAtualizacao(now);
            categoria.setUltimaAtualizacao(now);
            // Saves through alterar, so the change is logged and written with update.
            this.alterar(categoria);
        };
    }

    private Predicate<? super FilialCategoria> idFiliaIgual(FilialEcommerce filialEcommerce) {
        // Matches on the id of the linked FilialEcommerce. Every step of
        // getMapping().getFilial().getFilialEcommerce() must be non-null, or this throws
        // NullPointerException.
        return filialCategoria -> filialCategoria.getMapping().getFilial().getFilialEcommerce().getId() == filialEcommerce.getId();
    }

    private void removerIntegracao(Categoria categoria, FilialEcommerce filialEcommerce) {
        // Only the first link whose FilialEcommerce equals the given one is cleared.
        categoria.getFilialCategorias().stream().filter(this.contemFilial(filialEcommerce)).findFirst()
                .ifPresent(filialCategoria -> removerIntegracao(categoria, filialCategoria));
        // Runs whether or not a link matched, so the categoria is always written back.
        this.alterar(categoria);
    }

    private void removerIntegracao(Categoria categoria, FilialCategoria filialCategoria) {
        // Clears the ecommerce code on the link but keeps the link's own timestamp.
        filialCategoria.setCodigoEcommerce(null);
        // The categoria timestamp becomes null, not now, when an integration is removed.
        categoria.setUltimaAtualizacao(null);
    }

    private Predicate<FilialCategoria> contemFilial(FilialEcommerce filialEcommerce) {
        // Unlike idFiliaIgual, this matches with equals on the FilialEcommerce itself, not by
        // comparing ids.
        return x -> x.getMapping().getFilial().getFilialEcommerce().equals(filialEcommerce);
    }
}

/*
 * Queries and soft-deletes integration pendency records. Reads build a Criteria on
 * PendenciaIntegracao that always excludes rows flagged as deleted, capped at 300 rows and sorted
 * newest first. Deletes never remove rows; they run native updates from QuerysPendencia that set
 * EXCLUIDO to '1', which the read filter then hides.
 */
package br.com.miletix.winecommerce.persistence.impl.pendencia;

import br.com.miletix.winecommerce.domain.exception.WinThorException;
import br.com.miletix.winecommerce.domain.pendencia.ConsultaPendencia;
import br.com.miletix.winecommerce.domain.pendencia.PendenciaIntegracao;
import br.com.miletix.winecommerce.domain.pendencia.PendenciaRepository;
import br.com.miletix.winecommerce.persistence.impl.AbstractRepository;
import br.com.miletix.winecommerce.utils.TradutorUtil;

import java.util.List;
import java.util.Optional;

import org.hibernate.HibernateException;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.hibernate.criterion.SimpleExpression;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate4.HibernateTemplate;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public class PendenciaRepositoryImpl extends AbstractRepository implements PendenciaRepository {

  /**
   * Built once and shared by both read queries; it matches the excluido property against false,
   * the counterpart of the '1' written by the logical deletes.
   */
  private static final SimpleExpression RESTRICAO_NAO_EXCLUIDO =
      Restrictions.eq(ColunaTabelaPendencia.excluido.name(), false);

  private final TradutorUtil tradutorUtils;
  private final PendenciaRestricoes pendenciaRestricoes;

  @Autowired
  public PendenciaRepositoryImpl(HibernateTemplate hibernateTemplate) {
    super(hibernateTemplate);
    // Both helpers are created here rather than injected, one per repository instance.
    this.tradutorUtils = new TradutorUtil();
    this.pendenciaRestricoes = new PendenciaRestricoes();
  }

  @Override
  protected String getEntityName() {
    return PendenciaIntegracao.class.getSimpleName();
  }

  @Transactional(readOnly = true)
  public List<PendenciaIntegracao> listar(final ConsultaPendencia consulta) {
    try {
      // Filters from the consulta are ANDed with the non-deleted restriction; setMaxResults(300)
      // keeps at most the 300 newest rows by dtHoraRegistro.
      return getTemplate()
              .execute(
                  sessao ->
                      criarCriteria(sessao)
                          .add(pendenciaRestricoes.criarRestricoes(consulta))
                          .add(RESTRICAO_NAO_EXCLUIDO)
                          .setMaxResults(300)
                          .addOrder(Order.desc(ColunaTabelaPendencia.dtHoraRegistro.name()))
                          .list());
    } catch (HibernateException exc) {
      // The message of the exception's cause is passed through TradutorUtil and rethrown as
      // WinThorException, so the cause must be non-null.
      throw new WinThorException(tradutorUtils.traduzir(exc.getCause().getMessage()));
    }
  }

  @Transactional
  public void exclusaoLogica(final Integer id) {
    getTemplate()
        .execute(
            sessao -> {
              // Marks a single row by ID; an unknown id updates zero rows and raises nothing.
              final int qtdDeletada =
                  sessao
                      .createSQLQuery(QuerysPendencia.SQL_EXCLUSAO_LOGICA.sql())
                      .setInteger(0, id)
                      .executeUpdate();
              close(sessao);
              return qtdDeletada;
            });
  }

  @Transactional
  public void exclusaoLogicaVarios(final List<Integer> ids) {
    getTemplate()
        .execute(
            sessao -> {
              final int qtdDeletada =
                  sessao
                      .createSQLQuery(QuerysPendencia.SQL_EXCLUSAO_LOGICA_VARIOS.sql())
                      .setParameterList(QuerysPendencia.IDS_PARAMETROS.sql(), ids)
                      .executeUpdate();
              close(sessao);
              return qtdDeletada;
            });
  }

  @Transactional
  public void exclusaoLogicaTodos() {
    getTemplate()
        .execute(
            sessao -> {
              final int qtdDeletada =
                  sessao
                      .createSQLQuery(QuerysPendencia.SQL_EXCLUSAO_LOGICA_TODOS.sql())
                      .executeUpdate();
              close(sessao);
              return qtdDeletada;
            });
  }

  @Transactional(readOnly = true)
  public List<PendenciaIntegracao> todosUltimos15Dias() {
    try {
      // Same cap and ordering as listar, but the only filter besides non-deleted is the 15-day
      // window from PendenciaRestricoes.
      return getTemplate()
              .execute(
                  sessao ->
                      criarCriteria(sessao)
                          .add(RESTRICAO_NAO_EXCLUIDO)
                          .add(pendenciaRestricoes.criarRestricaoRegistros15Dias())
                          .setMaxResults(300)
                          .addOrder(Order.desc(ColunaTabelaPendencia.dtHoraRegistro.name()))
                          .list());
    } catch (HibernateException exc) {
      throw new WinThorException(tradutorUtils.traduzir(exc.getCause().getMessage()));
    }
  }

  public Optional<PendenciaIntegracao> salvar(PendenciaIntegracao pendecia) {
    // Empty when the inherited save returns null.
    return Optional.ofNullable(save(pendecia));
  }
}

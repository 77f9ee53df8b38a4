/*
 * Shared base for queue repositories: subclasses supply the entity name through getEntityName, and
 * this class adds a native delete by product code and integration type, plus a typed, deduplicated
 * listing per integration type. Both operations run as callbacks on the inherited
 * HibernateTemplate.
 */
package br.com.miletix.winecommerce.persistence.impl.fila;

import br.com.miletix.winecommerce.domain.TipoIntegracao;
import br.com.miletix.winecommerce.domain.fila.FilaRepository;
import br.com.miletix.winecommerce.persistence.impl.AbstractRepository;

import java.util.List;
import java.util.stream.Collectors;

import org.hibernate.criterion.Restrictions;
import org.springframework.orm.hibernate4.HibernateTemplate;

abstract class FilaAbstractRepository<F> extends AbstractRepository implements FilaRepository {
  /**
   * Native SQL fixed to the pcfilaestoquepreco table, whichever subclass calls it; excluir binds
   * the two positional parameters, code first and then the enum name.
   */
  private static String EXCLUSAO_CODIGO_TPINTEGRACAO =
      "DELETE FROM pcfilaestoquepreco WHERE codigo = ? AND tipointegracao = ?";

  FilaAbstractRepository(HibernateTemplate hibernateTemplate) {
    super(hibernateTemplate);
  }

  public final void excluir(Integer idProdutoEcommerce, TipoIntegracao tipoIntegracao) {
    getTemplate()
        .execute(
            sessao -> {
              int qtdDeletada =
                  sessao
                      .createSQLQuery(EXCLUSAO_CODIGO_TPINTEGRACAO)
                      .setInteger(0, idProdutoEcommerce)
                      .setString(1, tipoIntegracao.name())
                      .executeUpdate();
              // The row count goes back to execute only; excluir itself returns nothing.
              close(sessao);
              return qtdDeletada;
            });
  }

  protected final List<F> listarDistinct(TipoIntegracao tipoIntegracao) {
    return getTemplate()
            .execute(
                session -> {
                  List<F> estoquesNaFila =
                      criarCriteria(session)
                          .add(Restrictions.eq("tipoIntegracao", tipoIntegracao))
                          .addOrder(getOrderAsc("id"))
                          .addOrder(getOrderAsc("data"))
                          .list();
                  // distinct relies on the entity's equals and keeps the first occurrence, so the
                  // id-then-data ordering survives deduplication.
                  return estoquesNaFila.stream().distinct().collect(Collectors.toList());
                });
  }
}

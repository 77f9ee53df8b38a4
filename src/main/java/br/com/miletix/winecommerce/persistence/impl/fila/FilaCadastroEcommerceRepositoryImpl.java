/*
 * Maintains queue records of type Fila keyed by ERP code, integration type and action, and lists
 * them by integration type and branch. Records are deleted either through the inherited seek or
 * through a Criteria query built in obter. Deletions by criteria first load the matching rows,
 * then reload each one by id through excluir and delete it if it is still present.
 */
package br.com.miletix.winecommerce.persistence.impl.fila;

import br.com.miletix.winecommerce.domain.Acao;
import br.com.miletix.winecommerce.domain.Item;
import br.com.miletix.winecommerce.domain.TipoIntegracao;
import br.com.miletix.winecommerce.domain.fila.Fila;
import br.com.miletix.winecommerce.domain.fila.FilaCadastroEcommerceRepository;
import br.com.miletix.winecommerce.domain.filial.Filial;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.criterion.Restrictions;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate4.HibernateCallback;
import org.springframework.orm.hibernate4.HibernateTemplate;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public class FilaCadastroEcommerceRepositoryImpl extends FilaAbstractRepository<Fila>
    implements FilaCadastroEcommerceRepository {
  private static final Logger LOG =
      LoggerFactory.getLogger(FilaCadastroEcommerceRepositoryImpl.class);

  @Autowired
  public FilaCadastroEcommerceRepositoryImpl(HibernateTemplate hibernateTemplate) {
    super(hibernateTemplate);
  }

  @Transactional
  public void limparFila(TipoIntegracao tipo, long codigo, Acao acao) {
    final Map<String, Object> param = new HashMap<>();
    param.put("tipoIntegracao", tipo);
    param.put("codigoErp", codigo);
    param.put("acao", acao);
    seek(param).forEach(this::delete);
  }

  @Transactional
  public void excluir(Integer id) {
    // get returning null means there is no row for that id, so the call does nothing instead of
    // deleting null.
    Optional.ofNullable(get(id)).ifPresent(this::delete);
  }

  @Override
  @Transactional
  public void excluirRegistroIvalido(Item erp) {
    // Uses the item's ERP code, integration type and action as filters; each match is deleted by
    // id through excluir.
    obter(erp).forEach(a -> excluir(a.getId()));
  }

  @Transactional
  public void excluirRegistroIvalido(long codigoErp, TipoIntegracao tipo, Acao acao) {

    final List<Fila> filas = obter(codigoErp, tipo, acao);

    filas.forEach(
        fila -> {
          excluir(fila.getId());
        });
  }

  private List<Fila> obter(long codigoErp, TipoIntegracao tipo, Acao acao) {

    return getTemplate()
        .execute(
            new HibernateCallback<List<Fila>>() {

              @Override
              public List<Fila> doInHibernate(Session session) throws HibernateException {

                // addcriteria skips null values, so a null tipo or acao widens the match;
                // codigoErp is a primitive long and is always applied.
                final Criteria criteria = session.createCriteria(getEntityName());

                addcriteria("codigoErp", codigoErp, criteria);
                addcriteria("tipoIntegracao", tipo, criteria);
                addcriteria("acao", acao, criteria);

                return criteria.list();
              }
            });
  }

  @Transactional(readOnly = true)
  public List<Fila> listar(TipoIntegracao tipoIntegracao) {
    return seek("tipoIntegracao", tipoIntegracao);
  }

  @Override
  public List<Fila> listar(Filial filial, TipoIntegracao tipoIntegracao) {
    final Map<String, Object> param = new HashMap<>();
    param.put("tipoIntegracao", tipoIntegracao);
    param.put("filial", filial);

    LOG.debug("PARAMETROS ENCONTRADOS {}", param);
    return seek(param);
  }

  /**
   * Same filters as listar(Filial, TipoIntegracao), only without the debug log.
   */
  public List<Fila> listarComFilial(Filial filial, TipoIntegracao tipoIntegracao) {
    final Map<String, Object> param = new HashMap<>();
    param.put("tipoIntegracao", tipoIntegracao);
    param.put("filial", filial);
    return seek(param);
  }

  private List<Fila> obter(Item erp) {
    return obter(erp.getCodigoErp(), erp.getTipoIntegracao(), erp.getAcao());
  }

  @Override
  protected String getEntityName() {
    // The simple class name, here "Fila", is the entity name passed to createCriteria in obter.
    return Fila.class.getSimpleName();
  }

  /**
   * Adds an equality on the property only when the value is non-null; a null value leaves that
   * property unfiltered.
   */
  private void addcriteria(String coluna, Object object, Criteria criteria) {
    if (object != null) {

      criteria.add(Restrictions.eq(coluna, object));
    }
  }
}

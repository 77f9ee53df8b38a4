/*
 * Data access for order queue entries: lists all entries, deletes one by id when it exists, and
 * searches by ERP branch code and order type. It does this with the inherited list, get, delete
 * and seek helpers.
 */
package br.com.miletix.winecommerce.persistence.impl.fila;

import br.com.miletix.winecommerce.domain.fila.FilaPedidoEcommerce;
import br.com.miletix.winecommerce.domain.fila.FilaPedidoEcommerceRepository;
import br.com.miletix.winecommerce.domain.fila.TipoPedido;
import br.com.miletix.winecommerce.persistence.impl.AbstractRepository;

import java.util.HashMap;
import java.util.List;
import java.util.Optional;

import org.springframework.orm.hibernate4.HibernateTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class FilaPedidoEcommerceRepositoryImpl extends AbstractRepository
    implements FilaPedidoEcommerceRepository {

  public FilaPedidoEcommerceRepositoryImpl(HibernateTemplate hibernateTemplate) {
    super(hibernateTemplate);
  }

  @Override
  protected String getEntityName() {
    return FilaPedidoEcommerce.class.getSimpleName();
  }

  public List<FilaPedidoEcommerce> listar() {
    return list();
  }

  public void excluir(Long idFilaStatus) {
    // get may return null for an unknown id; wrapping the result makes that case a silent no-op.
    Optional<Object> optFila = Optional.ofNullable(get(idFilaStatus));
    optFila.ifPresent(fila -> delete(fila));
  }

  public List<FilaPedidoEcommerce> buscar(String codFilial, TipoPedido tipoPedido) {
    // Both keys go into the seek map, with codFilial used as the String ERP branch code.
    HashMap<String, Object> param = new HashMap<>();
    param.put("codigoFilialErp", codFilial);
    param.put("tipoPedido", tipoPedido);
    return seek(param);
  }
}

/*
 * Data access for order status queue entries. It lists all entries, filters them by processing
 * status, branch code and synchronization type, and fetches, deletes or updates a single entry by
 * id. Deletion goes through obter, so it acts only on an id that get resolves to an entity.
 */
package br.com.miletix.winecommerce.persistence.impl.fila;

import br.com.miletix.winecommerce.domain.fila.FilaStatusPedidoEcommerce;
import br.com.miletix.winecommerce.domain.fila.FilaStatusPedidoEcommerceRepository;
import br.com.miletix.winecommerce.domain.fila.StatusProcessamento;
import br.com.miletix.winecommerce.domain.fila.TipoSincronizacao;
import br.com.miletix.winecommerce.domain.filial.Filial;
import br.com.miletix.winecommerce.persistence.impl.AbstractRepository;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.springframework.orm.hibernate4.HibernateTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class FilaStatusPedidoEcommerceRepositoryImpl extends AbstractRepository
    implements FilaStatusPedidoEcommerceRepository {

  public FilaStatusPedidoEcommerceRepositoryImpl(HibernateTemplate hibernateTemplate) {
    super(hibernateTemplate);
  }

  @Override
  protected String getEntityName() {
    return FilaStatusPedidoEcommerce.class.getSimpleName();
  }

  public List<FilaStatusPedidoEcommerce> listar() {
    return list();
  }

  /**
   * Results come from seek with all three values, which are stored in the map even when null.
   */
  public List<FilaStatusPedidoEcommerce> listarPorProcessamento(
      Filial filial, StatusProcessamento processamento, TipoSincronizacao sincronizacao) {
    final Map<String, Object> params = new HashMap<>();
    params.put("statusProcessamento", processamento);
    // Only the branch code is filtered, not the Filial object; filial must be non-null or this
    // line throws NullPointerException.
    params.put("codigoFilial", filial.getCodigo());
    params.put("tipoSincronizacao", sincronizacao);
    return seek(params);
  }

  public Optional<FilaStatusPedidoEcommerce> obter(Integer id) {
    // Empty when get finds nothing for the id.
    return Optional.ofNullable(get(id));
  }

  public void excluir(Integer id) {
    obter(id).ifPresent(fila -> delete(fila));
  }

  public void atualizar(FilaStatusPedidoEcommerce filaStatusPedidoEcommerce) {
    update(filaStatusPedidoEcommerce);
  }
}

/*
 * Persists stock and price queue entries. It saves and deletes single entries through the
 * inherited helpers, and lists entries for an integration type via the base class's ordered,
 * deduplicated query.
 */
package br.com.miletix.winecommerce.persistence.impl.fila;

import br.com.miletix.winecommerce.domain.TipoIntegracao;
import br.com.miletix.winecommerce.domain.estoque.FilaEstoquePreco;
import br.com.miletix.winecommerce.domain.estoque.FilaEstoquePrecoRepository;

import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate4.HibernateTemplate;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public class FilaEstoquePrecoRepositoryImpl extends FilaAbstractRepository<FilaEstoquePreco>
    implements FilaEstoquePrecoRepository {

  @Autowired
  public FilaEstoquePrecoRepositoryImpl(HibernateTemplate hibernateTemplate) {
    super(hibernateTemplate);
  }

  public void salvar(FilaEstoquePreco fila) {
    save(fila);
  }

  @Transactional
  public void excluir(int id) {
    delete(id);
  }

  @Transactional(readOnly = true)
  public List<FilaEstoquePreco> listar(TipoIntegracao tipoIntegracao) {
    List<FilaEstoquePreco> estoquePreco = listarDistinct(tipoIntegracao);
    // When nothing is queued, the caller gets the immutable Collections.emptyList rather than the
    // query's list, so it must not add to the result.
    return !estoquePreco.isEmpty() ? estoquePreco : listEmpty(tipoIntegracao);
  }

  /**
   * The integration type is not used; the result is always empty.
   */
  private List<FilaEstoquePreco> listEmpty(TipoIntegracao tipoIntegracao) {
    return Collections.emptyList();
  }

  @Override
  protected String getEntityName() {
    return FilaEstoquePreco.class.getSimpleName();
  }
}

/*
 * Queue store for FilaEstoquePreco: adds entries, deletes by id, lists by TipoIntegracao, and
 * inherits the two-argument excluir of FilaRepository.
 */
package br.com.miletix.winecommerce.domain.estoque;

import br.com.miletix.winecommerce.domain.TipoIntegracao;
import br.com.miletix.winecommerce.domain.fila.FilaRepository;

import java.util.List;

public interface FilaEstoquePrecoRepository extends FilaRepository {

	void salvar(FilaEstoquePreco fila);

	void excluir(int id);

	List<FilaEstoquePreco> listar(TipoIntegracao tipoIntegracao);
}

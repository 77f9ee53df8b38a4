/*
 * Lists ERP products or finds one by its int id.
 */
package br.com.miletix.winecommerce.domain.produto;

import java.util.List;
import java.util.Optional;

public interface ProdutoRepository {

	List<Produto> listar();

	Optional<Produto> obter(int id);
}

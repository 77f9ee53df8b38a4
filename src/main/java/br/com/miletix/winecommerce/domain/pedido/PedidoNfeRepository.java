/*
 * Finds a PedidoNfe by its composite key, or lists them all.
 */
package br.com.miletix.winecommerce.domain.pedido;

import java.util.List;
import java.util.Optional;

public interface PedidoNfeRepository {

	Optional<PedidoNfe> obter(PedidoIdImpl id);

	List<PedidoNfe> listar();
}

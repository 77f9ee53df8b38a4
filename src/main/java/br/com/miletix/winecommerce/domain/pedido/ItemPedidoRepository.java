/*
 * Saves a batch of temporary order items and lists those for a web order number and client code.
 */
package br.com.miletix.winecommerce.domain.pedido;

import java.util.List;
import java.util.Optional;

public interface ItemPedidoRepository {

	void salvar(List<ItemPedidoTemporario> itens);

	List<Optional<ItemPedidoTemporario>> listar(int numeroPedidoWeb, int codigoCliente);
}

/*
 * Reads an ERP order by composite key or by shop order number within a Filial, and writes it back
 * through cancelar or alterar.
 */
package br.com.miletix.winecommerce.domain.pedido;

import br.com.miletix.winecommerce.domain.filial.Filial;

import java.util.Optional;

public interface PedidoRepository {

	Optional<Pedido> obter(PedidoIdImpl id);

	Optional<Pedido> obterNumeroPedidoEcommerce(Long numeroPedidoEcommerce, Filial filial);

	void cancelar(Pedido pedido);

	void alterar(Pedido pedido);
}

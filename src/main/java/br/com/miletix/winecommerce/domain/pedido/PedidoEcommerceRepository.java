/*
 * Saves, updates and lists PedidoEcommerce entries, and looks one up by id or by shop order number
 * and Filial.
 */
package br.com.miletix.winecommerce.domain.pedido;

import br.com.miletix.winecommerce.domain.filial.Filial;

import java.util.List;
import java.util.Optional;

public interface PedidoEcommerceRepository {

	/**
	 * salvar returns the stored copy, while alterar returns nothing.
	 */
	Optional<PedidoEcommerce> salvar(PedidoEcommerce pedidoEcommerce);

	Optional<PedidoEcommerce> obter(Long numeroPedidoEcommerce, Filial filial);

	Optional<PedidoEcommerce> obter(int id);

	void alterar(PedidoEcommerce pedidoEcommerce);

	List<PedidoEcommerce> listar();
}

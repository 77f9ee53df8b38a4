/*
 * Lists PedidoIntegracao records and saves changes to one, the same two calls
 * PedidorintegracaoRepository declares.
 */
package br.com.miletix.winecommerce.domain.pedido;

import java.util.List;

public interface PedidoIntegracaoService {

	List<PedidoIntegracao> listar();

	void atualizar(PedidoIntegracao pedidoIntegracao);
}

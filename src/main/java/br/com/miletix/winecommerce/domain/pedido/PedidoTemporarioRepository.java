/*
 * Stores, fetches, updates and deletes staged orders by composite key. It lists all of them, those
 * not imported, or those not imported for a Filial, through two separate lookups.
 */
package br.com.miletix.winecommerce.domain.pedido;

import br.com.miletix.winecommerce.domain.filial.Filial;

import java.util.List;
import java.util.Optional;

public interface PedidoTemporarioRepository {

	void salvar(PedidoTemporario pedido);

	Optional<PedidoTemporario> obter(PedidoTemporarioId id);

	List<PedidoTemporario> listar();

	List<PedidoTemporario> pedidosNaoImportados();

	List<PedidoTemporario> obterPedidoNaoImportadoPorFilial(Filial filial);

	List<PedidoTemporario> obterPedidoNaoImportadoPorFilialJDBC(Filial filial);

	/**
	 * Takes plain numbers and a Filial rather than a PedidoTemporario or its key.
	 */
	void importar(long numeroPedido, int codigoUsuario, Filial filial);

	void excluir(PedidoTemporarioId id);

	Optional<PedidoTemporario> obterNaoImportado(PedidoTemporarioId id);

	void atualizar(PedidoTemporario pedidoTemporario);
}

/*
 * Persistence contract for FilaStatusPedidoEcommerce: listing all or filtered by Filial,
 * StatusProcessamento and TipoSincronizacao, lookup and delete by Integer id, and update.
 */
package br.com.miletix.winecommerce.domain.fila;

import br.com.miletix.winecommerce.domain.filial.Filial;

import java.util.List;
import java.util.Optional;

public interface FilaStatusPedidoEcommerceRepository {

	List<FilaStatusPedidoEcommerce> listar();

	List<FilaStatusPedidoEcommerce> listarPorProcessamento(Filial filial, StatusProcessamento processamento, TipoSincronizacao sincronizacao);

	Optional<FilaStatusPedidoEcommerce> obter(Integer id);

	void excluir(Integer id);

	void atualizar(FilaStatusPedidoEcommerce filaStatusPedidoEcommerce);
}

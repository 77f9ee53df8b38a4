/*
 * Saves, updates, finds by id and lists tracking entries. filtrar takes a String-keyed map of
 * criteria, and the write methods return the stored entry as an Optional.
 */
package br.com.miletix.winecommerce.domain.pedido;

import java.util.List;
import java.util.Map;
import java.util.Optional;

public interface PedidoRastreioRepository {

	Optional<PedidoRastreio> salvar(PedidoRastreio pedidoRastreio);

	Optional<PedidoRastreio> alterar(PedidoRastreio pedidoRastreio);

	Optional<PedidoRastreio> obter(Integer id);

	List<PedidoRastreio> listar();

	List<PedidoRastreio> filtrar(Map<String, Object> filter);
}

/*
 * Persistence contract for Cliente: save, update, list, lookup by codigo or cnpjCpf, an existence
 * check, and lookup through getClienteByNumPedidoWeb.
 */
package br.com.miletix.winecommerce.domain.cliente;

import java.util.List;
import java.util.Optional;

public interface ClienteRepository {

	Optional<Cliente> salvar(Cliente cliente);

	Optional<Cliente> comId(int codigo);

	Optional<Cliente> alterar(Cliente cliente);

	List<Cliente> listar();

	Optional<Cliente> porCnpjCpf(String cnpjcpf);

	Optional<Cliente> clienteCgc(String cnpjcpf);

	boolean clienteJaCastrado(String cnpjCpf);

	Optional<Cliente> getClienteByNumPedidoWeb(Long numPedido);
}

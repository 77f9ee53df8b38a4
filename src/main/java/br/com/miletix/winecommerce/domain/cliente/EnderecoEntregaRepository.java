/*
 * Persistence contract for EnderecoEntrega: save, lookup by codigo, and listing addresses for a
 * customer code.
 */
package br.com.miletix.winecommerce.domain.cliente;

import java.util.List;
import java.util.Optional;

public interface EnderecoEntregaRepository {

	Optional<EnderecoEntrega> salvar(EnderecoEntrega enderecoEntrega);

	List<EnderecoEntrega> listar(Integer codigoCliente);

	Optional<EnderecoEntrega> obter(Integer codigo);
}

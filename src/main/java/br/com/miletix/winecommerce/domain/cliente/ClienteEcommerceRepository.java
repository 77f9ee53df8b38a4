/*
 * Persistence contract for ClienteEcommerce: save, lookup by id, and lookup by the pair of
 * e-commerce code and Filial.
 */
package br.com.miletix.winecommerce.domain.cliente;

import br.com.miletix.winecommerce.domain.filial.Filial;

import java.util.Optional;

public interface ClienteEcommerceRepository {

	Optional<ClienteEcommerce> salvar(ClienteEcommerce clienteEcommerce);

	Optional<ClienteEcommerce> obter(Integer id);

	Optional<ClienteEcommerce> comCodigoEcommerceFilial(long codigoEcommerce, Filial filial);
}

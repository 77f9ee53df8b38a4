/*
 * Declares storage for TransportadoraEcommerce records: list all, read, delete and save by id, and
 * a lookup by e-commerce code within one Filial.
 */
package br.com.miletix.winecommerce.domain.transportadora;

import br.com.miletix.winecommerce.domain.filial.Filial;

import java.util.List;
import java.util.Optional;

public interface TransportadoraEcommerceRepository {

	List<TransportadoraEcommerce> listar();

	Optional<TransportadoraEcommerce> obter(Integer id);

	void excluir(Integer id);

	Optional<TransportadoraEcommerce> salvar(TransportadoraEcommerce transportadoraEcommerce);

	Optional<TransportadoraEcommerce> obterCodigoEcommerce(int codigoEcommerce, Filial filial);
}

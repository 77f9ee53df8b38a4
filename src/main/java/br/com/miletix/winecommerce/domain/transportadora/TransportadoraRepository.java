/*
 * Declares read-only access to Transportadora records: list all, or one by int id.
 */
package br.com.miletix.winecommerce.domain.transportadora;

import java.util.List;
import java.util.Optional;

public interface TransportadoraRepository {

	List<Transportadora> listar();

	Optional<Transportadora> obter(int id);
}

/*
 * Persistence contract for Email: save, update, list, and lookup by numeric codigo or by
 * FilialEcommerce.
 */
package br.com.miletix.winecommerce.domain.email;

import br.com.miletix.winecommerce.domain.filial.FilialEcommerce;

import java.util.List;
import java.util.Optional;

public interface EmailRepository {

	Optional<Email> salvar(Email email);

	Optional<Email> alterar(Email email);

	Optional<Email> porFilial(FilialEcommerce filialEcommerce);

	Optional<Email> obter(Integer codigo);

	List<Email> listar();
}

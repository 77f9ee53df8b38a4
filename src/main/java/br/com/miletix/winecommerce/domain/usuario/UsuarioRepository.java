/*
 * Declares a single lookup of a Usuario by apelido, returning an Optional.
 */
package br.com.miletix.winecommerce.domain.usuario;

import java.util.Optional;

public interface UsuarioRepository {

	Optional<Usuario> obter(String apelido);
}

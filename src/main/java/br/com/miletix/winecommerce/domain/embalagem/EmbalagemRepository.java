/*
 * Lists Embalagem entries and finds one by codigoAuxiliar within a Filial.
 */
package br.com.miletix.winecommerce.domain.embalagem;

import br.com.miletix.winecommerce.domain.filial.Filial;

import java.util.List;
import java.util.Optional;

public interface EmbalagemRepository {

	List<Embalagem> listar();

	Optional<Embalagem> obter(long codigoAuxiliar, Filial filial);
}

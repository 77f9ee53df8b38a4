/*
 * Lookup contract for Filial records by code or by linked shop branch, with listing and linking of
 * an Optional Filial.
 */
package br.com.miletix.winecommerce.domain.filial;

import java.util.List;
import java.util.Optional;

public interface FilialRepository {

	List<Filial> listar();

	List<Filial> listarAtivas();

	Optional<Filial> obter(String codigo);

	Optional<Filial> obterPorFilialEcommerce(FilialEcommerce filialEcommerce);

	void vincularFilialEcommerce(Optional<Filial> optFilial);
}

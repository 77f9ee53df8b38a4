/*
 * Storage contract for shop branches: list all or only active ones, find one by id, insert or
 * update and get the stored copy back as an Optional, and switch the active flag by id.
 */
package br.com.miletix.winecommerce.domain.filial;

import java.util.List;
import java.util.Optional;

public interface FilialEcommerceRepository {

	List<FilialEcommerce> listar();

	List<FilialEcommerce> listarAtivos();

	Optional<FilialEcommerce> salvar(FilialEcommerce filialEcommerce);

	Optional<FilialEcommerce> alterar(FilialEcommerce filialEcommerce);

	void ativar(int id);

	void desativar(int id);

	Optional<FilialEcommerce> obter(int id);
}

/*
 * Persistence contract for Cidade: save, update, lookups by codigoIbge or by varargs parameters,
 * and an existence check.
 */
package br.com.miletix.winecommerce.domain.cliente;

import java.util.Optional;

public interface CidadeRepository {

	Optional<Cidade> salvar(Cidade cidade);

	Optional<Cidade> porIbge(Integer ibge);

	Optional<Cidade> porIbgeList(Integer ibge);

	Optional<Cidade> obter(String... parametros);

	Optional<Cidade> alterar(Cidade cidade);

	boolean cidadeJaCadastrada(Integer ibge);
}

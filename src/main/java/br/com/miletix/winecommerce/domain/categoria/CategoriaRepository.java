/*
 * Persistence contract for Categoria and its link to each FilialEcommerce: registering an
 * e-commerce code, refreshing the update time, removing the link, and reporting the TipoIntegracao
 * it serves.
 */
package br.com.miletix.winecommerce.domain.categoria;

import br.com.miletix.winecommerce.domain.TipoIntegracao;
import br.com.miletix.winecommerce.domain.filial.FilialEcommerce;

import java.util.Optional;

public interface CategoriaRepository {

	void registrarIntegracao(long codigo, long codigoEcommerce, FilialEcommerce filialEcommerce);

	void atualizarUltimaAtualizacao(long codigo, FilialEcommerce filialEcommerce);

	Optional<Categoria> obter(long codigo);

	Optional<Categoria> alterar(Categoria categoria);

	void removerIntegracao(long codigo, FilialEcommerce filialEcommerce);

	TipoIntegracao getTipoIntegracao();
}

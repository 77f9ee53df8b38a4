/*
 * Persistence contract for EmbalagemEcommerce: lookup by id, listing, fetching its FilialEmbalagem
 * links, registering an e-commerce code per FilialEcommerce and refreshing the update time.
 */
package br.com.miletix.winecommerce.domain.embalagem;

import br.com.miletix.winecommerce.domain.TipoIntegracao;
import br.com.miletix.winecommerce.domain.filial.FilialEcommerce;

import java.util.List;
import java.util.Optional;

public interface EmbalagemEcommerceRepository {

	Optional<EmbalagemEcommerce> obter(long id);

	/**
	 * Optional wraps the whole list, so an absent result and an empty list are separate outcomes.
	 */
	Optional<List<FilialEmbalagem>> consultarFiliaisEmbalagemsPorIdEmbalagem(Integer id);

	void registrarIntegracao(long codigo, long codigoEcommerce, FilialEcommerce filialEcommerce);

	List<EmbalagemEcommerce> listar();

	TipoIntegracao getTipoIntegracao();

	void atualizarUltimaAtualizacao(long codigo, FilialEcommerce filialEcommerce);
}

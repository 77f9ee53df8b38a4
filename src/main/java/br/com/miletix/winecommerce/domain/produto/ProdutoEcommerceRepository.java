/*
 * Reads shop products by id or by ERP product code and lists them, records a product's shop code
 * for a branch, and updates its last update time. getTipoIntegracao reports the integration type
 * this repository serves.
 */
package br.com.miletix.winecommerce.domain.produto;

import br.com.miletix.winecommerce.domain.TipoIntegracao;
import br.com.miletix.winecommerce.domain.filial.FilialEcommerce;

import java.util.List;
import java.util.Optional;

public interface ProdutoEcommerceRepository {

	Optional<ProdutoEcommerce> obter(Integer id);

	Optional<ProdutoEcommerce> porCodigoProduto(int codigo);

	/**
	 * Takes long codes, while porCodigoProduto takes an int.
	 */
	void registrarIntegracao(long codigo, long codigoEcommerce, FilialEcommerce filialEcommerce);

	void atualizarUltimaAtualizacao(long codigo, FilialEcommerce filialEcommerce);

	List<ProdutoEcommerce> listar();

	TipoIntegracao getTipoIntegracao();
}

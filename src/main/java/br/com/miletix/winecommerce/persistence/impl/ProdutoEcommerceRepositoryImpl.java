/*
 * Reads ProdutoEcommerce records and stamps integration results on their per-filial FilialProduto
 * entries. registrarIntegracao and atualizarUltimaAtualizacao load the product by id and pick the
 * first FilialProduto whose filial's FilialEcommerce id matches the given one. They set the
 * e-commerce code and/or the current time on that entry and on the product, then update the
 * product. When the product or the matching entry is missing, nothing is changed.
 */
package br.com.miletix.winecommerce.persistence.impl;

import br.com.miletix.winecommerce.domain.TipoIntegracao;
import br.com.miletix.winecommerce.domain.filial.FilialEcommerce;
import br.com.miletix.winecommerce.domain.produto.FilialProduto;
import br.com.miletix.winecommerce.domain.produto.ProdutoEcommerce;
import br.com.miletix.winecommerce.domain.produto.ProdutoEcommerceRepository;

import java.time.LocalDateTime;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Predicate;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate4.HibernateTemplate;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public class ProdutoEcommerceRepositoryImpl extends AbstractRepository implements
		ProdutoEcommerceRepository {

	@Autowired
	public ProdutoEcommerceRepositoryImpl(HibernateTemplate hibernateTemplate) {
		super(hibernateTemplate);
	}

	@Override
	protected String getEntityName() {
		return ProdutoEcommerce.class.getSimpleName();
	}

	@Override
	@Transactional
	public Optional<ProdutoEcommerce> obter(Integer id) {
		return Optional.ofNullable(get(id));
	}

	@Override
	@Transactional
	public Optional<ProdutoEcommerce> porCodigoProduto(int codigo) {
		// Map sized for the single key; "mercadoria.codigo" is a nested path, so the match is on
		// the related mercadoria's codigo, not the product's own id.
		Map<String, Object> param = new HashMap<>(2);
		param.put("mercadoria.codigo", codigo);
		return Optional.ofNullable(find(param));
	}

	@Override
	@Transactional
	public void registrarIntegracao(long codigo, long codigoEcommerce,
			FilialEcommerce filialEcommerce) {
		// The long id is cast to int; a value above Integer.MAX_VALUE wraps, for example
		// 2147483648 becomes -2147483648.
		Optional<ProdutoEcommerce> optProduto = obter((int) codigo);
		optProduto.ifPresent(produtoEcommerce -> registrar(codigoEcommerce, produtoEcommerce,
				filialEcommerce));
	}

	@Override
	@Transactional
	public void atualizarUltimaAtualizacao(long codigo, FilialEcommerce filialEcommerce) {
		Optional<ProdutoEcommerce> optProduto = obter((int) codigo);
		optProduto.ifPresent(produtoEcommerce -> atualizarUltimaAtualizacao(filialEcommerce,
				produtoEcommerce));
	}

	@Override
	public List<ProdutoEcommerce> listar() {
		// Only products whose ativo is true are listed; singletonMap is immutable, so seek cannot
		// add keys to it.
		return seek(Collections.singletonMap("ativo", true));
	}

	@Override
	public TipoIntegracao getTipoIntegracao() {
		return TipoIntegracao.PRODUTO;
	}

	private void atualizarUltimaAtualizacao(FilialEcommerce filialEcommerce,
			ProdutoEcommerce produtoEcommerce) {
		// findFirst takes only the first matching FilialProduto; an absent match leaves both
		// timestamps untouched and skips update.
		produtoEcommerce.getFilialProdutos().stream()
				.filter(idFiliaIgual(filialEcommerce))
				.findFirst().ifPresent(atualizarUltimaAtualizacao(produtoEcommerce));
	}

	private Consumer<? super FilialProduto> atualizarUltimaAtualizacao(
			ProdutoEcommerce produtoEcommerce) {
		return filialProduto -> {
			// One LocalDateTime is read and written to both the entry and the product, so their
			// timestamps are equal.
			LocalDateTime now = LocalDateTime.now();
			filialProduto.setUltimaAtualizacao(now);
			produtoEcommerce.setUltimaAtualizacao(now);
			// The product, not the FilialProduto, is passed to update, so the entry's change is
			// stored only through the product.
			update(produtoEcommerce);
		};
	}

	private void registrar(long codigoEcommerce, ProdutoEcommerce produtoEcommerce,
			FilialEcommerce filialEcommerce) {
		produtoEcommerce.getFilialProdutos().stream()
				.filter(idFiliaIgual(filialEcommerce))
				.findFirst().ifPresent(altearCodigoEcommerce(codigoEcommerce, produtoEcommerce));
	}

	private Predicate<FilialProduto> idFiliaIgual(FilialEcommerce filialEcommerce) {
        // Walks mapping, filial and filialEcommerce for each entry; a null at any step throws
        // NullPointerException while filtering.
        return a -> a.getMapping().getFilial().getFilialEcommerce().getId() == filialEcommerce.getId();
	}

	private Consumer<FilialProduto> altearCodigoEcommerce(long codigoEcommerce,
			ProdutoEcommerce produtoEcommerce) {
		return filialProduto -> {
			LocalDateTime now = LocalDateTime.now();
			// The long e-commerce code is narrowed to int here, with the same wrap-around as the
			// id cast above.
			filialProduto.setCodigoEcommerce((int) codigoEcommerce);
			filialProduto.setUltimaAtualizacao(now);
			produtoEcommerce.setUltimaAtualizacao(now);
			update(produtoEcommerce);
		};
	}
}

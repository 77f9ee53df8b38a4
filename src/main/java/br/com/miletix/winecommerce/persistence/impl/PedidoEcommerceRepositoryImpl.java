/*
 * Persists e-commerce orders through the Hibernate base repository as an upsert keyed by
 * e-commerce order number and branch. salvar looks the pair up with obter. When a row exists, it
 * copies that row's id onto the incoming object, updates it and reloads it by id; otherwise it
 * inserts.
 */
package br.com.miletix.winecommerce.persistence.impl;

import br.com.miletix.winecommerce.domain.filial.Filial;
import br.com.miletix.winecommerce.domain.pedido.PedidoEcommerce;
import br.com.miletix.winecommerce.domain.pedido.PedidoEcommerceRepository;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate4.HibernateTemplate;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public class PedidoEcommerceRepositoryImpl extends AbstractRepository implements PedidoEcommerceRepository {

	@Autowired
	public PedidoEcommerceRepositoryImpl(HibernateTemplate hibernateTemplate) {
		super(hibernateTemplate);
	}

	@Override
	protected String getEntityName() {
		return PedidoEcommerce.class.getSimpleName();
	}

	@Override
	@Transactional
	public Optional<PedidoEcommerce> salvar(PedidoEcommerce pedidoEcommerce) {
		Long numeroPedidoEcommerce = pedidoEcommerce.getNumeroPedidoEcommerce();
		Filial filial = pedidoEcommerce.getFilial();
		Optional<PedidoEcommerce> optPedido = obter(numeroPedidoEcommerce, filial);
		if (optPedido.isPresent()) {
			// Copying the stored id makes update overwrite the existing row, so the incoming
			// entity does not need its own identifier.
			pedidoEcommerce.setId(optPedido.get().getId());
			alterar(pedidoEcommerce);
			// The result is reloaded by id through get. intValue narrows the id, so an id beyond
			// int range would not reload the same row.
			return obter(optPedido.get().getId().intValue());
		}
		// New orders go through save; a null result becomes an empty Optional.
		return Optional.ofNullable(save(pedidoEcommerce));
	}

	public Optional<PedidoEcommerce> obter(Long numeroPedidoEcommerce, Filial filial) {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("numeroPedidoEcommerce", numeroPedidoEcommerce);
		param.put("filial", filial);
		return Optional.ofNullable(find(param));
	}

	public Optional<PedidoEcommerce> obter(int id) {
		return Optional.ofNullable(get(id));
	}

	public void alterar(PedidoEcommerce pedidoEcommerce) {
		update(pedidoEcommerce);
	}

	public List<PedidoEcommerce> listar() {
		return list();
	}
}

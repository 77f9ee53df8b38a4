/*
 * Saves a batch of ItemPedidoTemporario rows in one transaction and reads back the rows for a
 * given web order number and customer code, each wrapped in an Optional.
 */
package br.com.miletix.winecommerce.persistence.impl;

import br.com.miletix.winecommerce.domain.pedido.ItemPedidoRepository;
import br.com.miletix.winecommerce.domain.pedido.ItemPedidoTemporario;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate4.HibernateTemplate;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public class ItemPedidoRepositoryImpl extends AbstractRepository implements ItemPedidoRepository {

	@Autowired
	public ItemPedidoRepositoryImpl(HibernateTemplate hibernateTemplate) {
		super(hibernateTemplate);
	}

	@Transactional
	@Override
	public void salvar(List<ItemPedidoTemporario> itens) {

		// Items are saved in list order within this method's single transaction, and an empty list
		// saves nothing. A failing save ends the loop with a runtime exception, which Spring's
		// default rule rolls back.
		for (int i = 0; i < itens.size(); i++) {
			ItemPedidoTemporario itemPedido = itens.get(i);
			save(itemPedido);
		}

	}

	@Override
	protected String getEntityName() {
		return ItemPedidoTemporario.class.getSimpleName();
	}

	@Override
	public List<Optional<ItemPedidoTemporario>> listar(int numeroPedidoWeb, int codigoCliente) {
		Map<String, Object> param = new HashMap<>();
		// The order number is widened to a boxed Long while codigoCliente autoboxes to Integer;
		// these boxed values are what seek compares against the two properties.
		param.put("numeroPedidoWeb", (long) numeroPedidoWeb);
		param.put("codigoCliente", codigoCliente);
		List<ItemPedidoTemporario> itens = seek(param);
		// Optional.of never yields an empty Optional here; a null element in the result would
		// throw NullPointerException.
		return itens.stream().map(Optional::of).collect(Collectors.toList());
	}

}

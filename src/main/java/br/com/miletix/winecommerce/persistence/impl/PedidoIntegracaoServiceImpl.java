/*
 * Lists and updates integration order records through the Hibernate base repository; listar
 * filters with seek on fixed values.
 */
package br.com.miletix.winecommerce.persistence.impl;

import br.com.miletix.winecommerce.domain.pedido.PedidoIntegracao;
import br.com.miletix.winecommerce.domain.pedido.PedidoIntegracaoService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.orm.hibernate4.HibernateTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class PedidoIntegracaoServiceImpl extends AbstractRepository implements PedidoIntegracaoService {

	public PedidoIntegracaoServiceImpl(HibernateTemplate hibernateTemplate) {
		super(hibernateTemplate);
	}


	public List<PedidoIntegracao> listar() {
		Map<String, Object> param = new HashMap<>();
		// The filter is fixed to integration code 25 and pedidoPago 'N'. Both are passed to seek
		// as property-value pairs, so nothing about the filter comes from the caller.
		param.put("codigoIntegracao", 25);
		param.put("pedidoPago", "N");
		return seek(param);
	}

	public void atualizar(PedidoIntegracao pedidoIntegracao) {
		update(pedidoIntegracao);
	}


	@Override
	protected String getEntityName() {
		return PedidoIntegracao.class.getSimpleName();
	}
}

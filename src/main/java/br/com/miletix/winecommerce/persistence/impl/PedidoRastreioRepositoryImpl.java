/*
 * Wraps tracking records over the Hibernate base repository, turning null results from save,
 * update and get into empty Optionals. filtrar passes its filter to seek inside a read-only
 * transaction.
 */
package br.com.miletix.winecommerce.persistence.impl;

import br.com.miletix.winecommerce.domain.pedido.PedidoRastreio;
import br.com.miletix.winecommerce.domain.pedido.PedidoRastreioRepository;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate4.HibernateTemplate;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public class PedidoRastreioRepositoryImpl extends AbstractRepository implements PedidoRastreioRepository {

	@Autowired
	public PedidoRastreioRepositoryImpl(HibernateTemplate hibernateTemplate) {
		super(hibernateTemplate);
	}

	@Override
	protected String getEntityName() {
		return PedidoRastreio.class.getSimpleName();
	}

	public Optional<PedidoRastreio> salvar(PedidoRastreio pedidoRastreio) {
		return Optional.ofNullable(save(pedidoRastreio));
	}

	public Optional<PedidoRastreio> alterar(PedidoRastreio pedidoRastreio) {
		// Returns whatever update gives back, wrapped so that a null becomes an empty Optional
		// rather than an error.
		return Optional.ofNullable(update(pedidoRastreio));
	}

	public Optional<PedidoRastreio> obter(Integer id) {
		return Optional.ofNullable(get(id));
	}

	public List<PedidoRastreio> listar() {
		return list();
	}

	@Transactional(readOnly = true)
	public List<PedidoRastreio> filtrar(Map<String, Object> filter) {
		// The caller's map goes to seek unchanged, together with the property name data. Keys must
		// therefore be names that seek understands.
		return seek(filter, "data");
	}
}

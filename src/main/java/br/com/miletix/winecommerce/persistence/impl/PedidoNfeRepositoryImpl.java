/*
 * Reads NF-e order records through the Hibernate base repository. obter finds one record by its
 * composite id and logs the e-commerce number when it is found. listar builds a Criteria query
 * inside the template's session callback and returns rows with sale type W whose integrator code
 * matches the W integrator code.
 */
package br.com.miletix.winecommerce.persistence.impl;

import br.com.miletix.winecommerce.domain.pedido.PedidoIdImpl;
import br.com.miletix.winecommerce.domain.pedido.PedidoNfe;
import br.com.miletix.winecommerce.domain.pedido.PedidoNfeRepository;
import br.com.miletix.winecommerce.domain.pedido.TipoIntegradora;
import br.com.miletix.winecommerce.domain.pedido.TipoVenda;

import java.util.List;
import java.util.Optional;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.orm.hibernate4.HibernateTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class PedidoNfeRepositoryImpl extends AbstractRepository implements PedidoNfeRepository {

	private static final Logger LOG = LoggerFactory.getLogger(PedidoNfeRepositoryImpl.class);

	public PedidoNfeRepositoryImpl(HibernateTemplate hibernateTemplate) {
		super(hibernateTemplate);
	}

	@Override
	protected String getEntityName() {
		return PedidoNfe.class.getSimpleName();
	}

	public Optional<PedidoNfe> obter(PedidoIdImpl id) {
		// The log text is concatenated whatever the log level, so a null id or branch throws
		// NullPointerException before the lookup runs.
		LOG.debug("Obtendo pedido NF-E: " + id.getNumeroPedidoErp() + " Cod filial: " + id.getFilial().getCodigo());
		// The whole composite id object is matched against the id property; a null from find
		// becomes an empty Optional.
		Optional<PedidoNfe> retorno = Optional.ofNullable(find("id", id));
		retorno.ifPresent(r -> {
			LOG.debug("PEDWEB: " + r.getNumeroPedidoEcommerce());
		});

		return retorno;
	}

	public List<PedidoNfe> listar() {
		return getTemplate().execute(session -> {
			Criteria criteria = session.createCriteria(getEntityName());
			criteria.add(Restrictions.eq("tipoVenda", TipoVenda.W));
			// Restrictions.like without wildcards in the value works as equality, unless the code
			// itself contains % or _.
			criteria.add(Restrictions.like("codigoIntegradora", TipoIntegradora.W.codigo()));
			return criteria.list();
		});

	}

}

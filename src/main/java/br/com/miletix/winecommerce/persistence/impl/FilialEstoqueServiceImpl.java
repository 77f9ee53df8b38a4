/*
 * Builds the list of Winthor branch codes whose stock counts for one e-commerce branch. The list
 * holds the given code plus the codigoFilialWinthor of each FilialEstoque row linked to idFilial.
 */
package br.com.miletix.winecommerce.persistence.impl;

import br.com.miletix.winecommerce.domain.estoque.FilialEstoque;
import br.com.miletix.winecommerce.domain.estoque.FilialEstoqueService;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.orm.hibernate4.HibernateTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class FilialEstoqueServiceImpl extends AbstractRepository implements FilialEstoqueService {

	public FilialEstoqueServiceImpl(HibernateTemplate hibernateTemplate) {
		super(hibernateTemplate);
	}

	@Override
	public List<String> obterIdFilialEstoque(Integer idFilial, String codFilial) {
		// Single-property seek: idFilial is matched against codigoFilialEcommerce.
		List<FilialEstoque> estoqueFiliais = seek("codigoFilialEcommerce", idFilial);

		// The HashSet drops repeats, so with codFilial "1" and linked codes "1" and "2" the result
		// holds "1" and "2" once each, in no fixed order.
		Set<String> codigoFiliais = new HashSet<>();
		codigoFiliais.add(codFilial);

		estoqueFiliais.stream().forEach(est -> codigoFiliais.add(est.getCodigoFilialWinthor()));

		return codigoFiliais.stream().distinct().collect(Collectors.toList());
	}

	@Override
	protected String getEntityName() {
		return FilialEstoque.class.getSimpleName();
	}

}

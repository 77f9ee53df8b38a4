/*
 * Reads branch parameters through the Hibernate-backed base repository and finds the e-commerce
 * delivery route with native SQL. obter builds a two-key equality map from the branch code and the
 * enum constant's name, then passes it to find; a missing row comes back as an empty Optional.
 * codigoRota runs its query inside the template's session callback.
 */
package br.com.miletix.winecommerce.persistence.impl;

import br.com.miletix.winecommerce.domain.exception.WinThorException;
import br.com.miletix.winecommerce.domain.parametro.ChaveParamErp;
import br.com.miletix.winecommerce.domain.parametro.ParametroFilial;
import br.com.miletix.winecommerce.domain.parametro.ParametroFilialRepository;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.OptionalInt;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate4.HibernateTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class ParametroFilialRepositoryImpl extends AbstractRepository implements ParametroFilialRepository {

	@Autowired
	public ParametroFilialRepositoryImpl(HibernateTemplate hibernateTemplate) {
		super(hibernateTemplate);
	}

	public Optional<ParametroFilial> obter(String codigoFilial, ChaveParamErp filtro) {
		Map<String, Object> colunasValores = new HashMap<>(2);
		colunasValores.put("codigoFilial", codigoFilial);
		// The key is stored by the enum constant's name, so renaming a ChaveParamErp constant
		// changes which row matches.
		colunasValores.put("nome", filtro.name());
		return Optional.ofNullable(find(colunasValores));
	}

	public OptionalInt codigoRota() {
		final String sql = "SELECT codrota as codigorota FROM pcrotaexp WHERE DESCRICAO like '%E-COMMERCE%'";
		return getTemplate().execute(s -> {
			Object uniqueResult = s.createSQLQuery(sql).uniqueResult();
			// Hibernate's uniqueResult throws if the LIKE pattern matches more than one route. The
			// value is parsed from its string form, so a non-integer code raises
			// NumberFormatException. When no row matches, the WinThorException below is thrown, so
			// the returned OptionalInt is never empty.
			Integer codigoRota = Objects.nonNull(uniqueResult) ? Integer.parseInt(String.valueOf(uniqueResult)) : null; 
			if (Objects.isNull(codigoRota)) {
				throw new WinThorException("Não foi encontrado a rota default com o nome 'E-COMMERCE' ");
			}
			return OptionalInt.of(codigoRota);
		});
	}

	@Override
	protected String getEntityName() {
		return ParametroFilial.class.getSimpleName();
	}
}

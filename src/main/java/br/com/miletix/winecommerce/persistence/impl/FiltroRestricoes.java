/*
 * Turns a map of filter names to text values into one Hibernate conjunction for log queries. The
 * constructor binds each supported name to a builder that parses the text and yields a Criterion
 * on a fixed property or column. The public methods drop blank values, look up each remaining name
 * and AND the results, so an empty or all-blank map gives a conjunction with no terms. A name with
 * no builder raises WinThorException.
 */
package br.com.miletix.winecommerce.persistence.impl;

import br.com.miletix.winecommerce.domain.TipoIntegracao;
import br.com.miletix.winecommerce.domain.exception.WinThorException;
import br.com.miletix.winecommerce.domain.log.TipoLog;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.criterion.Conjunction;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;
import org.hibernate.type.StandardBasicTypes;

public class FiltroRestricoes {

	/**
	 * Maps a filter name to its builder; several names can target one column, as dataInicial and
	 * dataFinal both bound data.
	 */
	private Map<String, Function<String, Criterion>> map = new HashMap<>();

	public FiltroRestricoes() {
		map.put("tipoIntegracao", valor -> expressionTipoIntegracao("tipoIntegracao", valor));
		map.put("tipoLog", valor -> expressionTipoLog("tipoLog", valor));
		map.put("id", valor -> expressionId("id", valor));
		map.put("dataInicial", valor -> expressionDateFirst("data", valor));
		map.put("dataFinal", valor -> expressionDateEnd("data", valor));
		// The sqlRestriction builders put the name straight into SQL, so numeroPedidoErp and data
		// must be column names rather than mapped property names.
		map.put("codigoInicial", valor -> expressionCodigoInicial("numeroPedidoErp", valor));
		map.put("codigoFinal", valor -> expressionCodigoFinal("numeroPedidoErp", valor));

	}

	private Criterion expressionCodigoInicial(String propertyName, String value) {
		// The bound is sent as a string parameter, and the database compares it according to the
		// column's type.
		return Restrictions.sqlRestriction(propertyName + " >= ?", value, StandardBasicTypes.STRING);
	}

	private Criterion expressionCodigoFinal(String propertyName, String value) {
		return Restrictions.sqlRestriction(propertyName + " <= ?", value, StandardBasicTypes.STRING);
	}

	private Criterion expressionId(String propertyName, String value) {
		// Strips every run of non-digits, so "#12-3" becomes "123". A value with no digits leaves
		// an empty string, and Integer.valueOf then throws NumberFormatException, as it does for a
		// number above Integer.MAX_VALUE.
		value = value.replaceAll("[^0-9]+", "");
		return Restrictions.eq(propertyName, Integer.valueOf(value));
	}

	private Criterion expressionDateFirst(String propertyName, String value) {

		if (Objects.nonNull(value)) {
			// Appends seconds so that a value in DD/MM/YYYY HH24:MI form fits the TO_TIMESTAMP
			// mask; ":00" makes the whole starting minute inclusive.
			value = value + ":00";
			return Restrictions.sqlRestriction(propertyName + " >=  TO_TIMESTAMP (?, 'DD/MM/YYYY HH24:MI:SS') ", value, StandardBasicTypes.STRING);

		}
		return null;
	}

	private Criterion expressionDateEnd(String propertyName, String value) {

		if (Objects.nonNull(value)) {
			// ":59" stretches the upper bound to the last whole second of the given minute; a row
			// at 59.5 seconds past that minute still falls outside.
			value = value + ":59";
			return Restrictions.sqlRestriction(propertyName + "<= TO_TIMESTAMP (?, 'DD/MM/YYYY HH24:MI:SS')", value, StandardBasicTypes.STRING);
		}
		return null;

	}

	private Criterion expressionTipoIntegracao(String propertyName, String value) {
		// The text must equal an enum constant name exactly; otherwise valueOf throws
		// IllegalArgumentException.
		return Restrictions.eq(propertyName, TipoIntegracao.valueOf(value));

	}

	private Criterion expressionTipoLog(String propertyName, String value) {
		// Same exact-name rule as tipoIntegracao, applied to TipoLog.
		return Restrictions.eq(propertyName, TipoLog.valueOf(value));

	}

	public Criterion criterion(Map<String, String> map) {

		Conjunction conjunction = Restrictions.conjunction();
		// Blank values are skipped before lookup, so an unknown name with a blank value is ignored
		// rather than rejected.
		map.entrySet().stream().filter(isNotBlank()).forEach(entrada -> conjunction.add(criterion(entrada)));

		return conjunction;
	}

	public Criterion criterionObj(Map<String, String> map) {

		Conjunction conjunction = Restrictions.conjunction();
		map.entrySet().stream().filter(isNotBlank()).forEach(entrada -> conjunction.add(criterion(entrada)));

		return conjunction;
	}

	private Criterion criterion(Entry<String, String> entrada) {
		Optional<Entry<String, Function<String, Criterion>>> opt = getParam(entrada).findFirst();
		// A name without a builder fails the whole call; a found builder is applied to the raw
		// text value.
		Entry<String, Function<String, Criterion>> entry = opt.orElseThrow(colunaNaoEncotrada());
		return entry.getValue().apply(entrada.getValue());
	}

	private Stream<Entry<String, Function<String, Criterion>>> getParam(Entry<String, String> entrada) {
		// Linear scan of the builder map by exact, case-sensitive key; the keys are unique, so at
		// most one entry matches.
		return map.entrySet().stream().filter(filter(entrada));
	}

	private Supplier<WinThorException> colunaNaoEncotrada() {
		return () -> new WinThorException("Coluna de filtragem da tabela Log não Existe");
	}

	private Predicate<Entry<String, Function<String, Criterion>>> filter(Entry<String, String> entrada) {
		return x -> x.getKey().equals(entrada.getKey());
	}

	private Predicate<Entry<String, String>> isNotBlank() {
		return entrada -> StringUtils.isNotBlank(entrada.getValue());
	}

}

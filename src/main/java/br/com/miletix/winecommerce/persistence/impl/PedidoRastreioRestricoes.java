/*
 * Maps tracking filter keys to Hibernate SQL restrictions. The constructor registers one factory
 * per key; each factory takes the raw string and builds a criterion on id or data. Date bounds get
 * seconds appended, so input given to the minute covers that whole minute.
 */
package br.com.miletix.winecommerce.persistence.impl;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;
import org.hibernate.type.StandardBasicTypes;

public class PedidoRastreioRestricoes
{
	/**
	 * Keys are filter names, and each function turns a raw string value into the criterion for one
	 * bound.
	 */
	private Map<String, Function<String, Criterion>> map = new HashMap<>();

	public PedidoRastreioRestricoes() {
		map.put("codigoInicial", (a) -> expressionCodigoInicial("id", a));
		map.put("codigoFinal", (a) -> expressioncodigoFinal("id", a));
		map.put("dataInicial", (a) -> expressionDataInicial("data", a));
		map.put("dataFinal", (a) -> expressionDataFinal("data", a));
	}

	private Criterion expressionCodigoInicial(String propertyName, String value) {
		// sqlRestriction puts the property name into the SQL as raw text, so it names the column
		// id directly. The value is bound as a string.
		return Restrictions.sqlRestriction(propertyName + ">= ?", value, StandardBasicTypes.STRING);
	}

	private Criterion expressioncodigoFinal(String propertyName, String value) {
		return Restrictions.sqlRestriction(propertyName + "<= ?", value, StandardBasicTypes.STRING);
	}

	private Criterion expressionDataInicial(String propertyName, String value) {
		// Input is taken as DD/MM/YYYY HH24:MI; a value ending in '10:15' becomes '10:15:00', the
		// first second of that minute.
		value = value + ":00";
		return Restrictions.sqlRestriction(
				propertyName + " >=  TO_TIMESTAMP (?, 'DD/MM/YYYY HH24:MI:SS') ", value, StandardBasicTypes.STRING);
	}

	private Criterion expressionDataFinal(String propertyName, String value) {
		// Appending :59 makes the upper bound reach the last whole second of the given minute:
		// '10:15' becomes '10:15:59'. Fractional seconds after :59 fall outside the range.
		value = value + ":59";
		return Restrictions.sqlRestriction(propertyName + "<= TO_TIMESTAMP (?, 'DD/MM/YYYY HH24:MI:SS')", value,
				StandardBasicTypes.STRING);
	}
}

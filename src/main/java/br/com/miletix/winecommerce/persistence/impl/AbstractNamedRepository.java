/*
 * Base for repositories that run SQL with named parameters through a single
 * NamedParameterJdbcTemplate. Single-row queries take parameter values either from a bean's
 * properties or from a map, which the param helpers build; the list query binds no parameters.
 */
package br.com.miletix.winecommerce.persistence.impl;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;
import org.springframework.transaction.annotation.Transactional;

public abstract class AbstractNamedRepository {

	private final NamedParameterJdbcTemplate namedParameterJdbcTemplate;

	public AbstractNamedRepository(NamedParameterJdbcTemplate namedParameterJdbcTemplate) {
		this.namedParameterJdbcTemplate = namedParameterJdbcTemplate;
	}

	@Transactional
	protected <T> T query(String sql, Object object, RowMapper<T> row) {
		// Each :name in the SQL binds to the matching property getter of object; queryForObject
		// expects exactly one row and throws EmptyResultDataAccessException on none,
		// IncorrectResultSizeDataAccessException on several.
		return namedParameterJdbcTemplate.queryForObject(sql, parameterSource(object), row);
	}

	@Transactional
	protected <T> T query(String sql, RowMapper<T> row) {

		return query(sql, null, row);
	}

	@Transactional
	protected <T> T query(String sql, Map<String, Object> map, RowMapper<T> row) {

		return namedParameterJdbcTemplate.queryForObject(sql, toMap(map), row);
	}

	@Transactional
	protected <T> List<T> queryList(String sql, RowMapper<T> rowMapper) throws DataAccessException {
		// Returns an empty list when nothing matches; the SQL must not contain named parameters,
		// since none are bound.
		return namedParameterJdbcTemplate.query(sql, rowMapper);
	}

	private SqlParameterSource toMap(Map<String, Object> map) {
		return new MapSqlParameterSource(map);
	}

	private BeanPropertySqlParameterSource parameterSource(Object object) {
		return new BeanPropertySqlParameterSource(object);
	}

	protected Map<String, Object> param() {
		// Mutable and insertion-ordered, for queries that need several parameters.
		return new LinkedHashMap<>();
	}

	protected Map<String, Object> param(String key, String value) {
		// Immutable with a single entry; putting another key into it throws
		// UnsupportedOperationException.
		return Collections.singletonMap(key, value);
	}

	public NamedParameterJdbcTemplate getNamedTemplate() {
		return namedParameterJdbcTemplate;
	}
}

/*
 * Reads and advances general ERP parameters from the pcconsum table, and derives next free codes
 * from table maxima, using a named-parameter JDBC template. Each column reader calls paramentro,
 * which formats the column name into a select and takes that column from the single row. validar
 * then rejects a null value through Validate.notNull, which throws NullPointerException.
 * getProximoNumeroCliente reads PROXNUMCLI and writes it back plus one, so each call uses up a
 * number; the read and the write are separate statements. The next-code queries use
 * rowMapperCidade, which adds one to MAXCOD.
 */
package br.com.miletix.winecommerce.persistence.impl;

import br.com.miletix.winecommerce.domain.parametro.ParametroGeralRepository;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collections;
import java.util.List;
import java.util.OptionalDouble;
import java.util.OptionalInt;

import org.apache.commons.lang3.Validate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class ParametroGeralRepositoryImpl extends AbstractNamedRepository implements ParametroGeralRepository {

	private static final Logger LOG = LoggerFactory.getLogger(ParametroGeralRepositoryImpl.class);
	/**
	 * The column name is inserted with String.format rather than bound, and callers here pass only
	 * fixed column names. queryForMap requires exactly one row in pcconsum and throws on zero or
	 * several.
	 */
	private static final String SQL = "select %s from pcconsum";
	/**
	 * There is no WHERE clause, so every pcconsum row gets the new PROXNUMCLI.
	 */
	private static final String UPDATE = "update pcconsum set PROXNUMCLI = %s";

	@Autowired
	public ParametroGeralRepositoryImpl(NamedParameterJdbcTemplate namedParameterJdbcTemplate) {
		super(namedParameterJdbcTemplate);
	}

	@Override
	public OptionalInt getProximoNumeroEnderecoEntrega() {
		// NVL turns an empty table into 0, so the first code is 1; a maximum of 41 gives 42.
		OptionalInt optCodigo = query("SELECT NVL(MAX(CODENDENTCLI), 0) MAXCOD FROM PCCLIENTENDENT",
				rowMapperCidade());
		LOG.debug("Próximo número de endereço de entrega {}", optCodigo);
		return optCodigo;
	}

	public OptionalInt getclienteexiste(String cpf) {
		// Counts clients whose CGCENT equals the given document exactly, without the punctuation
		// stripping that getCgcCliente applies. It uses the COD mapper, so nothing is added to the
		// count.
		OptionalInt optCodigo = query("SELECT count(*) COD FROM PCCLIENT WHERE CGCENT = :cpf", param("cpf", cpf), rowMapper());
		LOG.debug("Próximo número de endereço de entrega {}", optCodigo);
		return optCodigo;
	}

	@Override
	public OptionalInt getProximoNumeroCidade() {
		OptionalInt opt = query("SELECT NVL(MAX(CODCIDADE), 0) MAXCOD FROM PCCIDADE", rowMapperCidade());
		LOG.debug("Próximo número da cidade {}", opt);
		return opt;
	}

	/**
	 * Returns 0 when no client matches; a database error is thrown.
	 */
	@Override
	public int getCgcCliente(String cgc) {
		// Both sides have hyphens, dots, slashes and spaces removed before comparing, so
		// '123.456.789-00' matches '12345678900'. ROWNUM = 1 keeps at most one row.
		String sql = "SELECT NVL(CODCLI,0) COD FROM PCCLIENT WHERE REPLACE(REPLACE(REPLACE(REPLACE(CGCENT,'-'),'.'),'/'),' ') = "
				+ "REPLACE(REPLACE(REPLACE(REPLACE(:cgc,'-'),'.'),'/'),' ') AND ROWNUM = 1";
		List<OptionalInt> resultado = getNamedTemplate().query(sql, Collections.singletonMap("cgc", cgc), rowMapper());
		// An empty list means no client matched. The mapper never yields an empty OptionalInt, and
		// NVL turns a null CODCLI into 0.
		OptionalInt optCodigo = resultado.isEmpty() ? OptionalInt.empty() : resultado.get(0);
		LOG.debug("RETORNO DE CODIGO  CLIENTE {} ", optCodigo);
		
		if(!optCodigo.isPresent()) {
			return 0;
		}
		
		return optCodigo.getAsInt();
	}
	
	@Override
	public OptionalInt getProximoNumeroCliente() {
		String coluna = "PROXNUMCLI";
		BigDecimal bigDecimal = paramentro(coluna);
		validar(bigDecimal, coluna);
		// Writes the read value plus one before returning the read value: PROXNUMCLI 500 returns
		// 500 and leaves 501 stored. toBigInteger drops any fractional part before the increment.
		incrementarProximoNumeroCliente(bigDecimal);
		return OptionalInt.of(bigDecimal.intValue());
	}

	public OptionalDouble getLimeteCliente() {
		String coluna = "LIMCREDINICIAL";
		BigDecimal bigDecimal = paramentro(coluna);
		validar(bigDecimal, coluna);
		return OptionalDouble.of(bigDecimal.doubleValue());
	}

	public OptionalInt getpermiteItensBonificados() {
		String coluna = "PERMITEITEMBNFTV1";
		BigDecimal bigDecimal = paramentro(coluna);
		validar(bigDecimal, coluna);
		return OptionalInt.of(bigDecimal.intValue());
	}

	@SuppressWarnings("unchecked")
	public <T> T paramentro(String coluna) {
		// The cast is unchecked, so a column the driver does not return as the caller's type fails
		// with ClassCastException at the assignment in the caller, not here.
		return (T) getNamedTemplate().queryForMap(String.format(SQL, coluna), param()).get(coluna);
	}

	private void incrementarProximoNumeroCliente(BigDecimal proximoNumero) {
		BigInteger seguinte = proximoNumero.toBigInteger().add(BigInteger.ONE);
		getNamedTemplate().getJdbcOperations().execute(String.format(UPDATE, seguinte.intValue()));
	}

	private void validar(Object object, String coluna) {
		Validate.notNull(object, "Paramentro " + coluna + " não foi informado.");
	}

	private RowMapper<OptionalInt> rowMapperCidade() {
		return new RowMapper<OptionalInt>() {
			@Override
			public OptionalInt mapRow(ResultSet rs, int rowNum) throws SQLException {
				// getInt reads SQL NULL as 0, and adding one turns the current maximum into the
				// next free code.
				return OptionalInt.of(rs.getInt("MAXCOD") + 1);
			}
		};
	}
	
	private RowMapper<OptionalInt> rowMapper() {
		return new RowMapper<OptionalInt>() {
			@Override
			public OptionalInt mapRow(ResultSet rs, int rowNum) throws SQLException {
				return OptionalInt.of(rs.getInt("COD"));
			}
		};
	}
}

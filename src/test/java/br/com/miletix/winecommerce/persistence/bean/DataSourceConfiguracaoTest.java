/*
 * Checks that DataSourceConfiguracao's Hibernate properties mirror the Environment,
 * hibernate.dialect directly and each plain dataSource key under the hibernate.hikari. prefix, and
 * that its own pool reaches the same database the shared JdbcTemplate writes to.
 */
package br.com.miletix.winecommerce.persistence.bean;

import static org.junit.Assert.assertEquals;

import br.com.miletix.winecommerce.persistence.RepositorioTeste;

import com.zaxxer.hikari.HikariDataSource;

import java.util.Properties;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.jdbc.core.JdbcTemplate;

public class DataSourceConfiguracaoTest extends RepositorioTeste {

	@Autowired
	private DataSourceConfiguracao configuracao;

	@Autowired
	private Environment env;

	@Test
	public void propriedadesEDataSourceDoMesmoBanco() {
		Properties propriedades = configuracao.getProperties();
		assertEquals(env.getProperty("hibernate.dialect"), propriedades.getProperty("hibernate.dialect"));
		for (String chave : new String[] { "dataSourceClassName", "dataSource.url", "dataSource.user", "dataSource.password" }) {
			assertEquals(env.getProperty(chave), propriedades.getProperty("hibernate.hikari." + chave));
		}

		int codigo = novoCodigo();
		// Written through the shared JdbcTemplate and read through the new pool, so the read
		// succeeds only if both point at one database.
		jdbc.update("INSERT INTO PCPRACA (CODPRACA) VALUES (?)", codigo);
		// try-with-resources closes this separate pool once the check ends.
		try (HikariDataSource dataSource = (HikariDataSource) configuracao.getDataSource()) {
			// The pool it builds must hold a single connection.
			assertEquals(1, dataSource.getMaximumPoolSize());
			assertEquals(Integer.valueOf(codigo), new JdbcTemplate(dataSource)
					.queryForObject("SELECT CODPRACA FROM PCPRACA WHERE CODPRACA = ?", Integer.class, codigo));
		}
	}
}

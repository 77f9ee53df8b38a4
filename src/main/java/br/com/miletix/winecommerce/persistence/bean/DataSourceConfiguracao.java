/*
 * Reads the application property file into the Spring environment and turns its values into
 * connection settings in two shapes: Hibernate properties for the session factory and Hikari
 * properties for a small standalone pool. Both shapes take the driver class from the environment
 * and the URL, user and password from the one WinthorProperties built in the constructor, so they
 * point at the same database. getProperties starts from Key.loadPropFile and overwrites four
 * entries, while getHikariProperties starts from an empty set.
 */
package br.com.miletix.winecommerce.persistence.bean;

import br.com.miletix.winecommerce.propriedade.Key;
import br.com.miletix.winecommerce.propriedade.WinthorProperties;

import com.zaxxer.hikari.HikariConfig;
import com.zaxxer.hikari.HikariDataSource;

import java.util.Properties;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.PropertySource;
import org.springframework.core.env.Environment;

@Configuration
@PropertySource("classpath:configuracao/app/winthorecommerceconfig.properties")
public class DataSourceConfiguracao {

	private final Environment env;
	private final WinthorProperties winthorProperties;

	@Autowired
	public DataSourceConfiguracao(Environment env) {
		this.env = env;
		this.winthorProperties = new WinthorProperties(this.env);
	}

	public Properties getProperties() {

		// Key.loadPropFile supplies the base set; the four entries set below replace any
		// same-named keys it already holds.
		Properties properties = Key.loadPropFile(env);
		propLoad(properties, Key.HBN_CLASS_NAME, getPropEnv(Key.DATA_SOURCE_CLASS_NAME));
		propLoad(properties, Key.HBN_HKR_DATA_SOURCE_URL, winthorProperties.getUrldDB());
		propLoad(properties, Key.HBN_HKR_DATA_SOURCE_USER, winthorProperties.getUsuarioDB());
		propLoad(properties, Key.HBN_HIKARI_PASSWORD, winthorProperties.getSenhaDB());
		return properties;
	}

	public DataSource getDataSource() {

		// Each call builds a new pool of exactly one connection, with a 40-second lifetime and a
		// 30-second idle timeout, since Hikari takes milliseconds; the caller owns that pool and
		// should close it.
		HikariConfig configuration = new HikariConfig(getHikariProperties());
		configuration.setMaxLifetime(40000);
		configuration.setIdleTimeout(30000);
		configuration.setMaximumPoolSize(1);
		configuration.setMinimumIdle(1);
		configuration.setPoolName("Winthor Ecommerce Liquibase preparação do schema de dados");
		return new HikariDataSource(configuration);
	}

	private Properties getHikariProperties() {

		Properties properties = new Properties();
		// Same values as getProperties, but under the data-source keys that HikariConfig applies
		// by property name.
		propLoad(properties, Key.DATA_SOURCE_CLASS_NAME, getPropEnv(Key.DATA_SOURCE_CLASS_NAME));
		propLoad(properties, Key.DATA_SOURCE_URL, winthorProperties.getUrldDB());
		propLoad(properties, Key.DATA_SOURCE_USER, winthorProperties.getUsuarioDB());
		propLoad(properties, Key.DATA_SOURCE_PASSWORD, winthorProperties.getSenhaDB());
		return properties;
	}

	private String getPropEnv(Key key) {
		// Returns null when the environment has no entry for the key.
		return env.getProperty(key.toString());
	}

	private void propLoad(Properties properties, Key key, String value) {
		// Properties is a Hashtable, so setProperty throws NullPointerException on a null value; a
		// missing class-name entry or an unset database field fails here rather than at connect
		// time.
		properties.setProperty(key.toString(), value);
	}

	public WinthorProperties getWinthorProperties() {
		return winthorProperties;
	}
}

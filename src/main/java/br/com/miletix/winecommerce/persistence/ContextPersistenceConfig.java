/*
 * Builds the Spring persistence context: a Hibernate session factory set up from an XML file on
 * the classpath plus connection properties from DataSourceConfiguracao, and a transaction manager
 * over that factory. The data source is not built here but taken from the transaction manager, and
 * both JDBC templates wrap it, so Hibernate and plain JDBC share one connection source. Beans form
 * one chain: session factory, then transaction manager, then the Hibernate template and data
 * source, then the JDBC templates. The WinthorProperties bean is the instance
 * DataSourceConfiguracao already built.
 */
package br.com.miletix.winecommerce.persistence;

import br.com.miletix.winecommerce.persistence.bean.DataSourceConfiguracao;
import br.com.miletix.winecommerce.propriedade.WinthorProperties;

import javax.sql.DataSource;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.DependsOn;
import org.springframework.core.io.ClassPathResource;
import org.springframework.dao.annotation.PersistenceExceptionTranslationPostProcessor;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.orm.hibernate4.HibernateTemplate;
import org.springframework.orm.hibernate4.HibernateTransactionManager;
import org.springframework.orm.hibernate4.LocalSessionFactoryBean;
import org.springframework.transaction.annotation.EnableTransactionManagement;

@Configuration
@EnableTransactionManagement
@ComponentScan(basePackages = "br.com.miletix.winecommerce.persistence")
public class ContextPersistenceConfig {

	@Autowired
	private DataSourceConfiguracao configuracaoDataSource;

	/**
	 * The bean is a factory bean, so methods that ask for a SessionFactory receive the factory it
	 * builds; destroy closes that factory when the context shuts down.
	 */
	@Bean(destroyMethod = "destroy")
	public LocalSessionFactoryBean sessionFactory() {

		LocalSessionFactoryBean factory = new LocalSessionFactoryBean();
		factory.setConfigLocation(new ClassPathResource("hibernate/hibernate.cfg.xml"));
		// These properties are added after the XML file is read, so any key present in both takes
		// the value given here.
		factory.setHibernateProperties(this.configuracaoDataSource.getProperties());
		return factory;
	}

	@Bean(name = "transaction")
	public HibernateTransactionManager transaction(SessionFactory factory) {
		return new HibernateTransactionManager(factory);
	}

	@Bean
	@DependsOn("transaction")
	public HibernateTemplate hibernateTemplate(HibernateTransactionManager transactionManager) {

		// Takes the session factory from the transaction manager so the template and the manager
		// work on the same factory.
		return new HibernateTemplate(transactionManager.getSessionFactory());
	}

	@Bean
	public DataSource dataSource(HibernateTransactionManager transactionManager) {
		// When built, the transaction manager looks up the data source behind the session
		// factory's connection provider; this bean exposes that same source.
		return transactionManager.getDataSource();
	}

	@Bean
	public NamedParameterJdbcTemplate namedParameterJdbcTemplate(DataSource dataSource) {
		return new NamedParameterJdbcTemplate(dataSource);
	}

	@Bean
	public JdbcTemplate jdbcTemplate(DataSource dataSource) {
		return new JdbcTemplate(dataSource);
	}

	@Bean
	public PersistenceExceptionTranslationPostProcessor exceptionTranslation() {
		return new PersistenceExceptionTranslationPostProcessor();
	}

	@Bean
	public WinthorProperties winthorProperties() {
		return configuracaoDataSource.getWinthorProperties();
	}
}

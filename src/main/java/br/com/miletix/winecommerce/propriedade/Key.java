package br.com.miletix.winecommerce.propriedade;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Properties;

import org.springframework.core.env.Environment;
import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.support.PropertiesLoaderUtils;

/**
 * The keys of the settings file; toString gives the key itself.
 */
public enum Key {
	DATA_SOURCE_CLASS_NAME("dataSourceClassName"),
	DATA_SOURCE_URL("dataSource.url"),
	DATA_SOURCE_USER("dataSource.user"),
	DATA_SOURCE_PASSWORD("dataSource.password"),
	HBN_CLASS_NAME("hibernate.hikari.dataSourceClassName"),
	HBN_HKR_DATA_SOURCE_URL("hibernate.hikari.dataSource.url"),
	HBN_HKR_DATA_SOURCE_USER("hibernate.hikari.dataSource.user"),
	HBN_HIKARI_PASSWORD("hibernate.hikari.dataSource.password");

	private static final String ARQUIVO = "configuracao/app/winthorecommerceconfig.properties";

	private final String chave;

	private Key(String chave) {
		this.chave = chave;
	}

	@Override
	public String toString() {
		return chave;
	}

	/**
	 * The hibernate.* settings that the file holds, each read through the Environment, so a system
	 * property of the same name takes its place.
	 */
	public static Properties loadPropFile(Environment env) {
		Properties properties = new Properties();
		try {
			for (String nome : PropertiesLoaderUtils.loadProperties(new ClassPathResource(ARQUIVO)).stringPropertyNames()) {
				if (nome.startsWith("hibernate.")) {
					properties.setProperty(nome, env.getProperty(nome));
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return properties;
	}
}

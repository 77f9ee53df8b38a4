/*
 * Reads the three plain dataSource.* settings once, at construction, and keeps them in final
 * fields. A key the Environment cannot resolve leaves its field null, as Environment.getProperty
 * returns null for it.
 */
package br.com.miletix.winecommerce.propriedade;

import org.springframework.core.env.Environment;

/**
 * The ERP database's URL, user and password, as the settings name them.
 */
public class WinthorProperties {

	private final String urldDB;
	private final String usuarioDB;
	private final String senhaDB;

	public WinthorProperties(Environment env) {
		this.urldDB = env.getProperty(Key.DATA_SOURCE_URL.toString());
		this.usuarioDB = env.getProperty(Key.DATA_SOURCE_USER.toString());
		this.senhaDB = env.getProperty(Key.DATA_SOURCE_PASSWORD.toString());
	}

	public String getUrldDB() {
		return urldDB;
	}

	public String getUsuarioDB() {
		return usuarioDB;
	}

	public String getSenhaDB() {
		return senhaDB;
	}
}

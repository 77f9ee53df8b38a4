/*
 * Composite key pairing a FilialEcommerce with a Configuracao; it is Serializable and compares by
 * value so it can act as an identifier.
 */
package br.com.miletix.winecommerce.domain.configuracao;

import br.com.miletix.winecommerce.domain.filial.FilialEcommerce;

import java.io.Serializable;
import java.util.Objects;

public class ConfiguracaoFilial implements Serializable {

	private FilialEcommerce filialEcommerce;
	private Configuracao configuracao;

	public FilialEcommerce getFilialEcommerce() {
		return filialEcommerce;
	}

	public void setFilialEcommerce(FilialEcommerce filialEcommerce) {
		this.filialEcommerce = filialEcommerce;
	}

	public Configuracao getConfiguracao() {
		return configuracao;
	}

	public void setConfiguracao(Configuracao configuracao) {
		this.configuracao = configuracao;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof ConfiguracaoFilial)) {
			return false;
		}
		ConfiguracaoFilial outro = (ConfiguracaoFilial) obj;
		// Equal only when both parts are equal by their own equals; Configuracao does not override
		// equals, so two distinct Configuracao objects with the same id still make the keys
		// unequal.
		return Objects.equals(filialEcommerce, outro.filialEcommerce) && Objects.equals(configuracao, outro.configuracao);
	}

	@Override
	public int hashCode() {
		// Hashes the same two fields equals compares, so equal keys land in the same hash bucket.
		return Objects.hash(filialEcommerce, configuracao);
	}
}

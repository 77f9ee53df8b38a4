/*
 * Configuration of one TipoConfiguracao with the FilialConfiguracao entries that tie it to
 * FilialEcommerce instances.
 */
package br.com.miletix.winecommerce.domain.configuracao;

import java.util.HashSet;
import java.util.Set;

public class Configuracao {

	private Integer id;
	private TipoConfiguracao tipo;
	/**
	 * Empty HashSet from the start; FilialConfiguracao has no equals or hashCode of its own, so
	 * entries are told apart by identity, not by their ConfiguracaoFilial key.
	 */
	private Set<FilialConfiguracao> filialConfiguracoes = new HashSet<>();

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public TipoConfiguracao getTipo() {
		return tipo;
	}

	public void setTipo(TipoConfiguracao tipo) {
		this.tipo = tipo;
	}

	public Set<FilialConfiguracao> getFilialConfiguracoes() {
		return filialConfiguracoes;
	}

	public void setFilialConfiguracoes(Set<FilialConfiguracao> filialConfiguracoes) {
		this.filialConfiguracoes = filialConfiguracoes;
	}
}

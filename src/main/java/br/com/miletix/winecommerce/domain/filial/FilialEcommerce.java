/*
 * Holds a shop branch with an integer id, a name and an active flag. validar throws
 * WinThorException when the name is blank, and equality and hashing rest on id alone.
 */
package br.com.miletix.winecommerce.domain.filial;

import br.com.miletix.winecommerce.domain.exception.WinThorException;

import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

public class FilialEcommerce {

	/**
	 * A primitive int starts at 0, so two unsaved branches both have id 0 and count as equal even
	 * if their names differ.
	 */
	private int id;
	private String nome;
	private boolean ativo;

	/**
	 * A branch of the shop must have a name before it is written.
	 */
	public void validar() {
		// StringUtils.isBlank treats null, "" and whitespace-only text such as "  " as missing.
		if (StringUtils.isBlank(nome)) {
			throw new WinThorException("O nome da filial e-commerce não foi informado.");
		}
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public boolean isAtivo() {
		return ativo;
	}

	public void setAtivo(boolean ativo) {
		this.ativo = ativo;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof FilialEcommerce)) {
			return false;
		}
		FilialEcommerce outro = (FilialEcommerce) obj;
		return Objects.equals(id, outro.id);
	}

	@Override
	public int hashCode() {
		return Objects.hash(id);
	}
}

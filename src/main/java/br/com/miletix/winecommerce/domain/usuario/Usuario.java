/*
 * Mutable holder of a user's matricula, apelido and senha, with a getter and setter for each and
 * no validation or defaults.
 */
package br.com.miletix.winecommerce.domain.usuario;

public class Usuario {

	private Integer matricula;
	private String apelido;
	private String senha;

	public Integer getMatricula() {
		return matricula;
	}

	public void setMatricula(Integer matricula) {
		this.matricula = matricula;
	}

	public String getApelido() {
		return apelido;
	}

	public void setApelido(String apelido) {
		this.apelido = apelido;
	}

	public String getSenha() {
		return senha;
	}

	public void setSenha(String senha) {
		this.senha = senha;
	}
}

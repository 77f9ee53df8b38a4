/*
 * Customer record identified by codigo and cnpjCpf, with a nome, a delivery Cidade and a list of
 * EnderecoEntrega.
 */
package br.com.miletix.winecommerce.domain.cliente;

import java.util.List;

public class Cliente {

	private Integer codigo;
	/**
	 * Kept as a String; ClienteRepository finds customers by this value through porCnpjCpf,
	 * clienteCgc and clienteJaCastrado.
	 */
	private String cnpjCpf;
	private String nome;
	private Cidade cidadeEntrega;
	/**
	 * Has no initializer, unlike the sets in Categoria and Configuracao, so reading it before
	 * setEnderecoEntregaPedido runs yields null.
	 */
	private List<EnderecoEntrega> enderecoEntregaPedido;

	public Integer getCodigo() {
		return codigo;
	}

	public void setCodigo(Integer codigo) {
		this.codigo = codigo;
	}

	public String getCnpjCpf() {
		return cnpjCpf;
	}

	public void setCnpjCpf(String cnpjCpf) {
		this.cnpjCpf = cnpjCpf;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public Cidade getCidadeEntrega() {
		return cidadeEntrega;
	}

	public void setCidadeEntrega(Cidade cidadeEntrega) {
		this.cidadeEntrega = cidadeEntrega;
	}

	public List<EnderecoEntrega> getEnderecoEntregaPedido() {
		return enderecoEntregaPedido;
	}

	public void setEnderecoEntregaPedido(List<EnderecoEntrega> enderecoEntregaPedido) {
		this.enderecoEntregaPedido = enderecoEntregaPedido;
	}
}

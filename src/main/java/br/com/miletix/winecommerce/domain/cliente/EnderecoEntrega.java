/*
 * Delivery address linked to its customer by the plain codigoCliente rather than a Cliente
 * reference, with address parts as text alongside a Cidade object.
 */
package br.com.miletix.winecommerce.domain.cliente;

public class EnderecoEntrega {

	private Integer codigo;
	/**
	 * Same Integer key that EnderecoEntregaRepository.listar takes to return a customer's
	 * addresses.
	 */
	private Integer codigoCliente;
	private String logradouro;
	/**
	 * A String, so any text the source holds fits here, not only digits.
	 */
	private String numero;
	private String bairro;
	/**
	 * municipio and estado are text of their own; nothing in this class keeps them in step with
	 * the descricao and uf of cidade.
	 */
	private String municipio;
	private String estado;
	/**
	 * Held as a String, so leading zeros survive as given.
	 */
	private String cep;
	private Cidade cidade;

	public Integer getCodigo() {
		return codigo;
	}

	public void setCodigo(Integer codigo) {
		this.codigo = codigo;
	}

	public Integer getCodigoCliente() {
		return codigoCliente;
	}

	public void setCodigoCliente(Integer codigoCliente) {
		this.codigoCliente = codigoCliente;
	}

	public String getLogradouro() {
		return logradouro;
	}

	public void setLogradouro(String logradouro) {
		this.logradouro = logradouro;
	}

	public String getNumero() {
		return numero;
	}

	public void setNumero(String numero) {
		this.numero = numero;
	}

	public String getBairro() {
		return bairro;
	}

	public void setBairro(String bairro) {
		this.bairro = bairro;
	}

	public String getMunicipio() {
		return municipio;
	}

	public void setMunicipio(String municipio) {
		this.municipio = municipio;
	}

	public String getEstado() {
		return estado;
	}

	public void setEstado(String estado) {
		this.estado = estado;
	}

	public String getCep() {
		return cep;
	}

	public void setCep(String cep) {
		this.cep = cep;
	}

	public Cidade getCidade() {
		return cidade;
	}

	public void setCidade(Cidade cidade) {
		this.cidade = cidade;
	}
}

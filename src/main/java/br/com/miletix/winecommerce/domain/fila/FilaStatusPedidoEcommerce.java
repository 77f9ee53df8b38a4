/*
 * Queue entry with an id, a codigoFilial, a StatusProcessamento and a TipoSincronizacao; its
 * repository lists entries by Filial, status and sync kind and saves changes through atualizar.
 */
package br.com.miletix.winecommerce.domain.fila;

public class FilaStatusPedidoEcommerce {

	private Integer id;
	private String codigoFilial;
	/**
	 * Settable, so a caller can change the status on the same object and hand it to atualizar.
	 */
	private StatusProcessamento statusProcessamento;
	private TipoSincronizacao tipoSincronizacao;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getCodigoFilial() {
		return codigoFilial;
	}

	public void setCodigoFilial(String codigoFilial) {
		this.codigoFilial = codigoFilial;
	}

	public StatusProcessamento getStatusProcessamento() {
		return statusProcessamento;
	}

	public void setStatusProcessamento(StatusProcessamento statusProcessamento) {
		this.statusProcessamento = statusProcessamento;
	}

	public TipoSincronizacao getTipoSincronizacao() {
		return tipoSincronizacao;
	}

	public void setTipoSincronizacao(TipoSincronizacao tipoSincronizacao) {
		this.tipoSincronizacao = tipoSincronizacao;
	}
}

/*
 * A tracking entry with an Integer id and a timestamp, both null until set, kept by
 * PedidoRastreioRepository.
 */
package br.com.miletix.winecommerce.domain.pedido;

import java.time.LocalDateTime;

public class PedidoRastreio {

	private Integer id;
	private LocalDateTime data;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public LocalDateTime getData() {
		return data;
	}

	public void setData(LocalDateTime data) {
		this.data = data;
	}
}

/*
 * Single schedule type, PEDIDO, which keys an Agendamento and its repository lookup.
 */
package br.com.miletix.winecommerce.domain;

public enum TipoAgenda {
	PEDIDO
}

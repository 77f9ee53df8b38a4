/*
 * Sync kinds for FilaStatusPedidoEcommerce; STATUS is the only value.
 */
package br.com.miletix.winecommerce.domain.fila;

public enum TipoSincronizacao {
	STATUS
}

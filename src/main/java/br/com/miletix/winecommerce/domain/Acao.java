/*
 * Lists the two actions, APLICACAO and CANCELAMENTO, that Item, Fila and the queue repository
 * carry.
 */
package br.com.miletix.winecommerce.domain;

public enum Acao {
	APLICACAO, CANCELAMENTO
}

/*
 * Reads general settings: next sequence numbers for delivery addresses, cities and clients, a
 * client limit, and a bonus-item setting, each wrapped in an Optional. getCgcCliente returns a
 * plain int.
 */
package br.com.miletix.winecommerce.domain.parametro;

import java.util.OptionalDouble;
import java.util.OptionalInt;

public interface ParametroGeralRepository {

	OptionalInt getProximoNumeroEnderecoEntrega();

	OptionalInt getProximoNumeroCidade();

	int getCgcCliente(String cgc);

	OptionalInt getProximoNumeroCliente();

	OptionalDouble getLimeteCliente();

	OptionalInt getpermiteItensBonificados();
}

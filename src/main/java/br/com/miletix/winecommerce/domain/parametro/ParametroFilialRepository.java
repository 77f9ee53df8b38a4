/*
 * Reads one parameter by branch code and ChaveParamErp key, plus a route code that comes back as
 * an empty OptionalInt when absent.
 */
package br.com.miletix.winecommerce.domain.parametro;

import java.util.Optional;
import java.util.OptionalInt;

public interface ParametroFilialRepository {

	Optional<ParametroFilial> obter(String codigoFilial, ChaveParamErp filtro);

	OptionalInt codigoRota();
}

/*
 * Keys for branch parameters read through ParametroFilialRepository.obter; CODCLIPADRAO is the
 * only constant.
 */
package br.com.miletix.winecommerce.domain.parametro;

public enum ChaveParamErp {
	CODCLIPADRAO
}

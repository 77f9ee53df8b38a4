package br.com.miletix.winecommerce.domain;

/**
 * A record of the ERP named by its code, the integration it belongs to and the action taken on it.
 */
public interface Item {

	Long getCodigoErp();

	TipoIntegracao getTipoIntegracao();

	Acao getAcao();
}

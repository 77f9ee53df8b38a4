/*
 * Holds one Integer code, the key that CatalogoPendeciaRepository.obter looks up.
 */
package br.com.miletix.winecommerce.domain.pendencia;

public class CatalogoPendencia {

	private Integer codigo;

	public Integer getCodigo() {
		return codigo;
	}

	public void setCodigo(Integer codigo) {
		this.codigo = codigo;
	}
}

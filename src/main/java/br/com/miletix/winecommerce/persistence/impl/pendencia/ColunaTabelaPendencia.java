/*
 * Column names whose name() strings serve as pendency Criteria properties.
 */
package br.com.miletix.winecommerce.persistence.impl.pendencia;

public enum ColunaTabelaPendencia {
  pcpendenciaecommerce,
  id,
  codigoErp,
  descricao,
  dtHoraRegistro,
  tipoIntegracao,
  excluido,
  filialId
}

/*
 * Native SQL for soft-deleting pendency rows, plus the named-parameter name used by the multi-id
 * update.
 */
package br.com.miletix.winecommerce.persistence.impl.pendencia;

enum QuerysPendencia {
  SQL_EXCLUSAO_LOGICA("UPDATE PCPENDENCIAECOMMERCE SET EXCLUIDO = '1' WHERE ID = ?"),
  SQL_EXCLUSAO_LOGICA_TODOS("UPDATE PCPENDENCIAECOMMERCE SET EXCLUIDO = '1'"),
  SQL_EXCLUSAO_LOGICA_VARIOS("UPDATE PCPENDENCIAECOMMERCE SET EXCLUIDO = '1' WHERE ID IN (:ids)"),
  /**
   * Not SQL: the name bound to :ids above.
   */
  IDS_PARAMETROS("ids");

  private String sql;

  private QuerysPendencia(String sql) {
    this.sql = sql;
  }

  public String sql() {
    return sql;
  }
}

/*
 * Translates a ConsultaPendencia into a Hibernate Criterion. Each non-null filter becomes an
 * equality in one conjunction, and the optional start and end date-times become raw SQL bounds on
 * DTHORAREGISTRO. With no filters set, the conjunction is empty and restricts nothing.
 */
package br.com.miletix.winecommerce.persistence.impl.pendencia;

import br.com.miletix.winecommerce.domain.pendencia.ConsultaPendencia;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;
import java.util.Objects;
import java.util.Optional;

import org.hibernate.criterion.Conjunction;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;
import org.hibernate.type.TimestampType;

final class PendenciaRestricoes {

  private static final String SQL_DT_INICIO = "DTHORAREGISTRO >= ?";
  private static final String SQL_DT_FIM = "DTHORAREGISTRO <= ?";
  /**
   * sysdate minus 15 is database date arithmetic counting days, and the comparison is strict.
   */
  private static final String SQL_REGISTROS_15_DIAS = "DTHORAREGISTRO > (sysdate - 15)";

  public Criterion criarRestricoes(final ConsultaPendencia filtrosConsulta) {
    final Conjunction restricoes = Restrictions.conjunction();
    criarRestricao(restricoes, "id", filtrosConsulta.getFiltrosConsulta().getId());
    criarRestricao(
        restricoes, "codigoErp", filtrosConsulta.getFiltrosConsulta().getCodigoErp());
    criarRestricao(
        restricoes, "tipoIntegracao", filtrosConsulta.getFiltrosConsulta().getTipoIntegracao());

    // The nested filialWinthor.codigo path is added only when the filial object is present, since
    // reading its code would otherwise throw.
    if (Objects.nonNull(filtrosConsulta.getFiltrosConsulta().getFilialWinthor())) {
      criarRestricao(
          restricoes,
          "filialWinthor.codigo",
          filtrosConsulta.getFiltrosConsulta().getFilialWinthor().getCodigo());
    }

    criarRestricao(
        restricoes, "cgcCliente", filtrosConsulta.getFiltrosConsulta().getCgcCliente());
    criarRestricao(
        restricoes, "codigoPedWeb", filtrosConsulta.getFiltrosConsulta().getCodigoPedWeb());

    // Both bounds are inclusive; either may be null, which leaves that side open.
    criarRestricaoData(restricoes, SQL_DT_INICIO, filtrosConsulta.getDtInicio());
    criarRestricaoData(restricoes, SQL_DT_FIM, filtrosConsulta.getDtFim());
    return restricoes;
  }

  public Criterion criarRestricaoRegistros15Dias() {
    final Conjunction restricoes = Restrictions.conjunction();
    restricoes.add(Restrictions.sqlRestriction(SQL_REGISTROS_15_DIAS));
    return restricoes;
  }

  private <T> void criarRestricao(
      final Conjunction restricoes, final String nomeParametro, final T vlrParametro) {
    Optional.ofNullable(vlrParametro)
        .ifPresent(param -> restricoes.add(Restrictions.eq(nomeParametro, param)));
  }

  private void criarRestricaoData(
      final Conjunction restricoes, final String sql, final LocalDateTime dateTime) {
    Optional.ofNullable(dateTime)
        .ifPresent(
            dt -> {
              // The LocalDateTime is read in the JVM's default zone, so the same filter can select
              // different rows if the server's zone changes.
              final Instant instant = dt.atZone(ZoneId.systemDefault()).toInstant();
              // Bound as a timestamp to the single ? in the given SQL fragment.
              restricoes.add(
                  Restrictions.sqlRestriction(sql, Date.from(instant), TimestampType.INSTANCE));
            });
  }
}

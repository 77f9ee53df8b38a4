/*
 * Builds Hibernate criteria restrictions for queries. The helpers add to a Conjunction the caller
 * owns, and add nothing when the value is null, so unset filters are skipped.
 */
package br.com.miletix.winecommerce.persistence.util;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;
import java.util.Optional;

import org.hibernate.criterion.Conjunction;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;
import org.hibernate.type.TimestampType;

public class FiltroUtil {

    public static Criterion criarRestricaoRegistros15Dias(final String nomeColunaData) {
        final Conjunction restricoes = Restrictions.conjunction();

        // The column name is pasted into the SQL as written, so it must be a database column
        // expression, and the fifteen days count back from the database clock.
        restricoes.add(Restrictions.sqlRestriction(nomeColunaData + " > (sysdate - 15)"));

        return restricoes;
    }

    public static <T> void criarRestricao(Conjunction restricoes, String nomeParametro, T vlrParametro) {
        // nomeParametro is a mapped property name, not a column.
        Optional.ofNullable(vlrParametro).ifPresent(param -> restricoes.add(Restrictions.eq(nomeParametro, param)));
    }

    public static void criarRestricaoData(final Conjunction restricoes,
                                          final String sql,
                                          final LocalDateTime dateTime) {
        Optional.ofNullable(dateTime).ifPresent(dt -> {
            // The time is read in the JVM default zone, and sql needs one placeholder, bound as a
            // timestamp.
            final Instant instant = dt.atZone(ZoneId.systemDefault()).toInstant();
            restricoes.add(Restrictions.sqlRestriction(sql, Date.from(instant), TimestampType.INSTANCE));
        });
    }
}

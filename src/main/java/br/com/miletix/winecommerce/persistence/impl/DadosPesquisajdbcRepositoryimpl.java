/*
 * Reads, through named-parameter JDBC, the PCPEDCTEMP rows whose IMPORTADO is 'N' for one
 * CODFILIAL, and maps each row to a PedidoTemporario. The template given to the constructor goes
 * to AbstractNamedRepository and is also kept in a field, and that field runs the query.
 */
package br.com.miletix.winecommerce.persistence.impl;

import br.com.miletix.winecommerce.domain.pedido.PedidoTemporario;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class DadosPesquisajdbcRepositoryimpl extends AbstractNamedRepository {

    private static final Logger LOG = LoggerFactory.getLogger(DadosPesquisajdbcRepositoryimpl.class);

    /**
     * This is the same template instance passed to the superclass constructor.
     */
    private final NamedParameterJdbcTemplate namedParameterJdbcTemplate;

    @Autowired
    public DadosPesquisajdbcRepositoryimpl(NamedParameterJdbcTemplate namedParameterJdbcTemplate) {
        super(namedParameterJdbcTemplate);
        this.namedParameterJdbcTemplate = namedParameterJdbcTemplate;
    }

    public List<PedidoTemporario> PedidosParaImportarPorFilial(String codfilial) {
        LOG.debug("Método PedidosParaImportarPorFilial para filial: " + codfilial);
        // The filter value is bound through the :codfilial placeholder rather than concatenated
        // into the text.
        String SQL = "SELECT E.NUMPEDWEB,E.CODUSUR,E.IMPORTADO,E.TIPOINTEGRACAO,E.INTEGRADORA,E.CODFILIAL FROM PCPEDCTEMP E  WHERE IMPORTADO = 'N' AND CODFILIAL = :codfilial";

        // The result has one PedidoTemporario per matching row, and is empty when no row matches.
        return namedParameterJdbcTemplate.query(SQL, Collections.singletonMap("codfilial", codfilial), new RowMapper<PedidoTemporario>() {
            // Only NUMPEDWEB, CODFILIAL and CODUSUR are copied. Under JDBC, getLong and getInt
            // return 0 for an SQL NULL.
            public PedidoTemporario mapRow(ResultSet rs, int rowNum) throws SQLException
            {
                PedidoTemporario pedido = new PedidoTemporario();
                pedido.setNumeroPedidoEcommerce(rs.getLong("NUMPEDWEB"));
                pedido.setCodigoFilial(rs.getString("CODFILIAL"));
                pedido.setCodigoDoUsuario(rs.getInt("CODUSUR"));
                return pedido;
            }
        });
    }
}

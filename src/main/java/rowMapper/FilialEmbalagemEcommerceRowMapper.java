/*
 * Turns one result-set row into a FilialEmbalagem, reading each column by name; a row with a null
 * last-update timestamp leaves that field unset.
 */
package rowMapper;

import br.com.miletix.winecommerce.domain.embalagem.FilialEmbalagem;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;

import org.springframework.jdbc.core.RowMapper;

public class FilialEmbalagemEcommerceRowMapper implements RowMapper<FilialEmbalagem> {

    @Override
    public FilialEmbalagem mapRow(ResultSet rs, int rowNum) throws SQLException {
        FilialEmbalagem filialEmbalagem = new FilialEmbalagem();

        // getInt and getLong return 0 for SQL NULL, so empty numeric columns arrive as 0.
        filialEmbalagem.setCodigoEcommerce(rs.getInt("CODIGOECOMMERCE"));
        filialEmbalagem.setId(rs.getInt("ID"));
        filialEmbalagem.setCodAuxiliar(rs.getLong("CODAUXILIAR"));
        filialEmbalagem.setCodFilial(rs.getString("CODFILIAL"));
        filialEmbalagem.setEmbalagemId(rs.getInt("EMBALAGEMID"));

        if (rs.getTimestamp("DATAULTIMAATUALIZACAO") != null) {
            Date dataUltimaAtualizacao = rs.getTimestamp("DATAULTIMAATUALIZACAO");
            Instant instant = Instant.ofEpochMilli(dataUltimaAtualizacao.getTime());
            // The timestamp is read in the JVM default zone, the same zone criarRestricaoData uses
            // to turn filter dates into instants.
            LocalDateTime ldt = LocalDateTime.ofInstant(instant, ZoneId.systemDefault());
            filialEmbalagem.setUltimaAtualizacao(ldt);
        }

        return filialEmbalagem;
    }
}

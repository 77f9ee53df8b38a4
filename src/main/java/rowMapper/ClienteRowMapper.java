/*
 * Spring RowMapper turning one result row into a Cliente: CODCLI to codigo, CGCENT to cnpjCpf,
 * CLIENTE to nome.
 */
package rowMapper;

import br.com.miletix.winecommerce.domain.cliente.Cliente;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class ClienteRowMapper implements RowMapper<Cliente> {

	@Override
	public Cliente mapRow(ResultSet rs, int rowNum) throws SQLException {
		Cliente cliente = new Cliente();
		// ResultSet.getInt returns 0 for an SQL NULL, so a null CODCLI becomes code 0.
		cliente.setCodigo(rs.getInt("CODCLI"));
		cliente.setCnpjCpf(rs.getString("CGCENT"));
		cliente.setNome(rs.getString("CLIENTE"));
		return cliente;
	}
}

// Stand-in for the ERP's Oracle routines (DECRYPT, PKG_CANCELA_PEDIDO.PRC_CANCELA,
// IMPORTARVENDASCIASHOP.IMPORTAR_PEDIDO_WEB), bound in H2 by oracle-standin.sql.
package standin;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import org.h2.tools.SimpleResultSet;

public class OracleRoutines {

	/** The stored password is the clear one reversed; the user plays no part. */
	public static String decrypt(String senha, String usuario) {
		return senha == null ? null : new StringBuilder(senha).reverse().toString();
	}

	/** Cancels an order of PCPEDC once; the row carries p_mensagem (5) and p_cancelado (6). */
	public static ResultSet prcCancela(Connection conn, Long numped, Long codfunc, String motivo, Long codmotivo,
			String mensagem, String cancelado) throws SQLException {
		SimpleResultSet rs = new SimpleResultSet();
		rs.addColumn("P_NUMPED", Types.NUMERIC, 18, 0);
		rs.addColumn("P_CODFUNC", Types.NUMERIC, 18, 0);
		rs.addColumn("P_MOTIVO", Types.VARCHAR, 200, 0);
		rs.addColumn("P_CODMOTIVO", Types.NUMERIC, 18, 0);
		rs.addColumn("P_MENSAGEM", Types.VARCHAR, 200, 0);
		rs.addColumn("P_CANCELADO", Types.VARCHAR, 1, 0);
		if (conn.getMetaData().getURL().equals("jdbc:columnlist:connection")) {
			return rs;
		}
		if (!existe(conn, "SELECT 1 FROM PCPEDC WHERE NUMPED = ?", numped)) {
			rs.addRow(numped, codfunc, motivo, codmotivo, "Pedido " + numped + " não encontrado.", "N");
		} else if (existe(conn, "SELECT 1 FROM PCPEDCCANCELADO WHERE NUMPED = ?", numped)) {
			rs.addRow(numped, codfunc, motivo, codmotivo, "Pedido " + numped + " já está cancelado.", "N");
		} else {
			try (PreparedStatement ps = conn.prepareStatement(
					"INSERT INTO PCPEDCCANCELADO (NUMPED, CODFUNC, MOTIVO, CODMOTIVO, DATA) VALUES (?, ?, ?, ?, SYSDATE)")) {
				ps.setObject(1, numped);
				ps.setObject(2, codfunc);
				ps.setString(3, motivo);
				ps.setObject(4, codmotivo);
				ps.executeUpdate();
			}
			rs.addRow(numped, codfunc, motivo, codmotivo, "Pedido " + numped + " cancelado.", "S");
		}
		return rs;
	}

	/** Marks the PCPEDCTEMP order of that branch imported; answers the rows marked. */
	public static int importarPedidoWeb(Connection conn, Long numpedweb, Long integradora, Long codusur,
			String codfilial) throws SQLException {
		try (PreparedStatement ps = conn.prepareStatement(
				"UPDATE PCPEDCTEMP SET IMPORTADO = 'S' WHERE NUMPEDWEB = ? AND CODFILIAL = ?")) {
			ps.setObject(1, numpedweb);
			ps.setString(2, codfilial);
			return ps.executeUpdate();
		}
	}

	private static boolean existe(Connection conn, String sql, Long valor) throws SQLException {
		try (PreparedStatement ps = conn.prepareStatement(sql)) {
			ps.setObject(1, valor);
			try (ResultSet rs = ps.executeQuery()) {
				return rs.next();
			}
		}
	}
}

// Stand-in for the ERP's Oracle DataSource: opens H2 connections whose anonymous PL/SQL blocks
// become CALLs and whose CallableStatement.execute() answers false, so H2 hands OUT parameter N
// from column N of the call's result row.
package standin;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.regex.Pattern;

import org.springframework.jdbc.datasource.AbstractDataSource;

public class OracleStandInDataSource extends AbstractDataSource {

	private static final Pattern BLOCO = Pattern.compile("(?is)^\\s*begin\\s+(.*?)\\s*;\\s*end\\s*;\\s*$");

	private String url;
	private String user;
	private String password;

	public void setUrl(String url) {
		this.url = url;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	@Override
	public Connection getConnection() throws SQLException {
		return getConnection(user, password);
	}

	@Override
	public Connection getConnection(String user, String password) throws SQLException {
		return envolver(DriverManager.getConnection(url, user, password), Connection.class);
	}

	/** Rewrites a block in any String first argument; wraps the callable and plain statements. */
	private static <T> T envolver(Object alvo, Class<T> tipo) {
		InvocationHandler h = (proxy, metodo, args) -> {
			if (args != null && args.length > 0 && args[0] instanceof String) {
				args[0] = BLOCO.matcher((String) args[0]).replaceFirst("CALL $1");
			}
			try {
				Object r = metodo.invoke(alvo, args);
				if (r instanceof CallableStatement) {
					return envolver(r, CallableStatement.class);
				}
				if (r instanceof Statement && !(r instanceof PreparedStatement)) {
					return envolver(r, Statement.class);
				}
				return alvo instanceof CallableStatement && metodo.getName().equals("execute") && args == null ? false : r;
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
		};
		return tipo.cast(Proxy.newProxyInstance(OracleStandInDataSource.class.getClassLoader(), new Class<?>[] { tipo }, h));
	}
}

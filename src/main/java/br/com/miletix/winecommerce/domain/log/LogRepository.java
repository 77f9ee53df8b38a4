/*
 * Contract for writing and reading Log entries. It covers saving a built Log, building one from a
 * WinThorException or from message parts with a branch code, filtering by a string map or a
 * ConsultaLog, listing all, and clearing every entry.
 */
package br.com.miletix.winecommerce.domain.log;

import br.com.miletix.winecommerce.domain.Acao;
import br.com.miletix.winecommerce.domain.TipoIntegracao;
import br.com.miletix.winecommerce.domain.exception.WinThorException;

import java.util.List;
import java.util.Map;

public interface LogRepository {

	Log obter(Integer id);

	void salvarErroApiCiashop(Log log);

	/**
	 * salvarErro returns the Log it writes, while salvarLog and the salvar overloads return
	 * nothing.
	 */
	Log salvarErro(WinThorException exception, TipoIntegracao tipoIntegracao, Integer codFilial);

	void salvarLog(TipoIntegracao tipoIntegracao, String msg, Acao acao, TipoLog gravidade, Integer codFilial);

	void salvar(Log log);

	List<Log> filtrar(Map<String, String> map);

	void excluirTodos();

	List<Log> listar(ConsultaLog filtros);

	void salvar(NullPointerException ex);

	List<Log> listar();
}

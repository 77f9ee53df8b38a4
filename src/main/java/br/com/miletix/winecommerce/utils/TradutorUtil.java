package br.com.miletix.winecommerce.utils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Turns a database error message into the text the application shows.
 */
public class TradutorUtil {

	private static final Map<String, String> MENSAGENS = new LinkedHashMap<>();

	static {
		MENSAGENS.put("ORA-00001", "Registro já cadastrado.");
		MENSAGENS.put("ORA-01400", "Campo obrigatório não informado.");
		MENSAGENS.put("ORA-02291", "Registro relacionado não encontrado.");
		MENSAGENS.put("ORA-02292", "Registro possui dependentes e não pode ser excluído.");
		MENSAGENS.put("ORA-12899", "Valor maior que o permitido para o campo.");
	}

	/**
	 * A message holding a known ERP error code gives its Portuguese text; any other is returned
	 * unchanged.
	 */
	public String traduzir(String mensagem) {
		if (mensagem != null) {
			for (Map.Entry<String, String> entrada : MENSAGENS.entrySet()) {
				if (mensagem.contains(entrada.getKey())) {
					return entrada.getValue();
				}
			}
		}
		return mensagem;
	}
}

/*
 * Runnable demo with only a main method, driving two repositories taken from the Spring
 * persistence context. Writes happen first and reads after, so the printed lists include the rows
 * just saved.
 */
package br.com.miletix.winecommerce.exemplo;

import br.com.miletix.winecommerce.domain.Acao;
import br.com.miletix.winecommerce.domain.TipoIntegracao;
import br.com.miletix.winecommerce.domain.filial.FilialEcommerce;
import br.com.miletix.winecommerce.domain.filial.FilialEcommerceRepository;
import br.com.miletix.winecommerce.domain.log.Log;
import br.com.miletix.winecommerce.domain.log.LogRepository;
import br.com.miletix.winecommerce.domain.log.TipoLog;
import br.com.miletix.winecommerce.persistence.ContextPersistenceConfig;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * Opens the persistence context on the database the settings name, saves a shop branch and a log,
 * and prints what the repositories read back.
 */
public final class Exemplo {

	/**
	 * Private so the class, which holds only main, is never instantiated.
	 */
	private Exemplo() {
	}

	public static void main(String[] args) {
		// The context is built from ContextPersistenceConfig alone, and the try-with-resources
		// closes it, destroying its beans, even when a save or print throws.
		try (AnnotationConfigApplicationContext contexto = new AnnotationConfigApplicationContext(ContextPersistenceConfig.class)) {
			FilialEcommerceRepository filiais = contexto.getBean(FilialEcommerceRepository.class);
			LogRepository logs = contexto.getBean(LogRepository.class);

			FilialEcommerce filial = new FilialEcommerce();
			filial.setNome("Loja virtual");
			filial.setAtivo(true);
			// Saved as active so that listarAtivos below prints it; the Optional that salvar
			// returns is ignored.
			filiais.salvar(filial);
			Log log = new Log();
			log.setTipoLog(TipoLog.SUCESSO);
			log.setTipoIntegracao(TipoIntegracao.PEDIDO);
			log.setAcao(Acao.APLICACAO);
			log.setMensagem("Exemplo de registro");
			// The id and date are not set here, so what prints for them below is whatever the
			// repository stores for the log.
			logs.salvar(log);

			filiais.listarAtivos().forEach(f -> System.out.println("Filial e-commerce " + f.getId() + ": " + f.getNome()));
			logs.listar().forEach(l -> System.out.println("Log " + l.getId() + " " + l.getData() + " " + l.getTipoLog() + ": " + l.getMensagem()));
		}
	}
}

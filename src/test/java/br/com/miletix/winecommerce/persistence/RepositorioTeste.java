package br.com.miletix.winecommerce.persistence;

import br.com.miletix.winecommerce.domain.filial.Filial;
import br.com.miletix.winecommerce.domain.filial.FilialEcommerce;
import br.com.miletix.winecommerce.domain.filial.FilialEcommerceRepository;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/**
 * The context as the program opens it, on the stand-in database. Every test makes its own rows,
 * with codes no other test uses.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(classes = ContextPersistenceConfig.class)
public abstract class RepositorioTeste {

	private static final AtomicInteger CODIGOS = new AtomicInteger(100);

	@Autowired
	protected JdbcTemplate jdbc;

	@Autowired
	protected FilialEcommerceRepository filialEcommerceRepository;

	protected static int novoCodigo() {
		return CODIGOS.incrementAndGet();
	}

	protected FilialEcommerce novaFilialEcommerce(boolean ativo) {
		FilialEcommerce filialEcommerce = new FilialEcommerce();
		filialEcommerce.setNome("Loja " + novoCodigo());
		filialEcommerce.setAtivo(ativo);
		return filialEcommerceRepository.salvar(filialEcommerce).get();
	}

	/**
	 * A branch of the ERP, a table that only the ERP writes, linked to the given shop branch (or to
	 * none).
	 */
	protected Filial novaFilial(FilialEcommerce filialEcommerce) {
		Filial filial = new Filial(novoCodigo());
		filial.setRazaosocial("Filial " + filial.getCodigo());
		filial.setFilialEcommerce(filialEcommerce);
		jdbc.update("INSERT INTO PCFILIAL (CODIGO, RAZAOSOCIAL, IDFILIALECOMMERCE) VALUES (?, ?, ?)", filial.getCodigo(),
				filial.getRazaosocial(), filialEcommerce == null ? null : filialEcommerce.getId());
		return filial;
	}
}

/*
 * Checks the persistence context as a whole: each interface implemented by a class whose name ends
 * in Impl under persistence.impl must resolve to exactly one bean, and a FilialEcommerce must read
 * back as saved.
 */
package br.com.miletix.winecommerce.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.com.miletix.winecommerce.domain.filial.FilialEcommerce;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;
import org.springframework.core.type.filter.RegexPatternTypeFilter;

public class ContextPersistenceConfigTest extends RepositorioTeste {

	@Autowired
	private ApplicationContext contexto;

	@Test
	public void cadaRepositorioDoDominioEUmBean() throws ClassNotFoundException {
		// false turns off the default component filters, so only the name pattern below chooses
		// classes, annotated or not.
		ClassPathScanningCandidateComponentProvider scanner = new ClassPathScanningCandidateComponentProvider(false);
		scanner.addIncludeFilter(new RegexPatternTypeFilter(Pattern.compile(".*Impl")));
		Set<Class<?>> interfaces = new HashSet<>();
		// Interfaces go into a set, so one implemented by two Impl classes counts once.
		for (BeanDefinition definicao : scanner.findCandidateComponents("br.com.miletix.winecommerce.persistence.impl")) {
			for (Class<?> tipo : Class.forName(definicao.getBeanClassName()).getInterfaces()) {
				interfaces.add(tipo);
				// getBean fails when no bean, or more than one, answers to the interface.
				contexto.getBean(tipo);
			}
		}
		// 46 distinct interfaces; adding or removing an implemented interface makes this fail
		// until the number is changed with it.
		assertEquals(46, interfaces.size());
	}

	@Test
	public void umaFilialEcommerceSalvaELidaDeVolta() {
		FilialEcommerce salva = novaFilialEcommerce(true);

		// get() throws NoSuchElementException, failing the test, if the saved id reads back empty.
		FilialEcommerce lida = filialEcommerceRepository.obter(salva.getId()).get();
		assertEquals(salva.getNome(), lida.getNome());
		assertTrue(lida.isAtivo());
	}
}

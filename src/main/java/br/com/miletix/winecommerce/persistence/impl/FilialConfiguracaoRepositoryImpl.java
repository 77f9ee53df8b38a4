/*
 * Looks up the setting that links one FilialEcommerce to one Configuracao. It uses the shared
 * map-based find with FilialConfiguracao as the entity name and wraps the possibly null result in
 * an Optional.
 */
package br.com.miletix.winecommerce.persistence.impl;

import br.com.miletix.winecommerce.domain.configuracao.Configuracao;
import br.com.miletix.winecommerce.domain.configuracao.FilialConfiguracao;
import br.com.miletix.winecommerce.domain.configuracao.FilialConfiguracaoRepository;
import br.com.miletix.winecommerce.domain.filial.FilialEcommerce;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate4.HibernateTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class FilialConfiguracaoRepositoryImpl extends AbstractRepository implements FilialConfiguracaoRepository {

	@Autowired
	public FilialConfiguracaoRepositoryImpl(HibernateTemplate hibernateTemplate) {
		super(hibernateTemplate);
	}

	@Override
	protected String getEntityName() {
		return FilialConfiguracao.class.getSimpleName();
	}

	@Override
	public Optional<FilialConfiguracao> obter(FilialEcommerce filialEcommerce, Configuracao configuracao) {
		// Both keys are dotted paths into configuracaoFilial, so the match is made on the two
		// parts of that nested property; the capacity of 2 fits the two entries.
		Map<String, Object> param = new HashMap<>(2);
		param.put("configuracaoFilial.filialEcommerce", filialEcommerce);
		param.put("configuracaoFilial.configuracao", configuracao);
		// A null from find, when no row matches both values, becomes an empty Optional instead of
		// reaching the caller.
		return Optional.ofNullable(find(param));
	}

}

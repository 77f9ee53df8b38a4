/*
 * Keeps one Monitoramento row for each pair of integration type and branch, recording when that
 * integration last updated. obter works as get-or-create: it saves a new row when none matches,
 * then reads it. alterarUltimaData builds on obter to stamp the current time.
 */
package br.com.miletix.winecommerce.persistence.impl;

import br.com.miletix.winecommerce.domain.TipoIntegracao;
import br.com.miletix.winecommerce.domain.filial.Filial;
import br.com.miletix.winecommerce.domain.monitoramento.Monitoramento;
import br.com.miletix.winecommerce.domain.monitoramento.MonitoramentoRepository;

import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate4.HibernateTemplate;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public class MonitoramentoRepositoryImpl extends AbstractRepository implements MonitoramentoRepository {

	@Autowired
	public MonitoramentoRepositoryImpl(HibernateTemplate hibernateTemplate) {
		super(hibernateTemplate);
	}

	@Override
	protected String getEntityName() {
		return Monitoramento.class.getSimpleName();
	}

	@Transactional
	@Override
	public Optional<Monitoramento> obter(TipoIntegracao tipoIntegracao, Filial filial) {
		// tipo and filial identify the row; the same map serves both the existence check and the
		// final find.
		Map<String, Object> param = new HashMap<>();
		param.put("tipo", tipoIntegracao);
		param.put("filial", filial);
		// Creates the row first if it is absent, then the find below runs again, all within one
		// transaction.
		monitoramentoExiste(tipoIntegracao, filial, param);
		return Optional.ofNullable(find(param));
	}

	@Override
	public void salvar(Monitoramento monitoramento) {
		save(monitoramento);
	}

	@Transactional
	@Override
	public void alterarUltimaData(TipoIntegracao tipoIntegracao, Filial filial) {

		// Because obter creates a missing row, the first call for a pair creates the row and then
		// stamps its time.
		obter(tipoIntegracao, filial).ifPresent(monitoramento -> {
			monitoramento.setDataUltimaAtualizacao(LocalDateTime.now());
			update(monitoramento);
		});

	}

	private void monitoramentoExiste(TipoIntegracao tipoIntegracao, Filial filial, Map<String, Object> param) {

		// A new row gets only filial and tipo; its last-update date stays unset until
		// alterarUltimaData runs.
		if (!Optional.ofNullable(find(param)).isPresent()) {
			Monitoramento monitoramento = new Monitoramento();
			monitoramento.setFilial(filial);
			monitoramento.setTipo(tipoIntegracao);
			save(monitoramento);
		}

	}

}

/*
 * Writes and queries Log records. Several entry points build a Log for an error, a free message or
 * a NullPointerException, and all of them end in salvar, which skips null and stamps the current
 * time before saving. Two searches each return at most 300 logs, newest first: filtrar takes a
 * name-to-text map parsed by FiltroRestricoes, and listar takes a ConsultaLog whose fields
 * FiltroUtil turns into restrictions. One error path also asks the registration queue repository
 * to remove the related entry once the log is stored.
 */
package br.com.miletix.winecommerce.persistence.impl;

import br.com.miletix.winecommerce.domain.Acao;
import br.com.miletix.winecommerce.domain.TipoIntegracao;
import br.com.miletix.winecommerce.domain.exception.WinThorException;
import br.com.miletix.winecommerce.domain.fila.FilaCadastroEcommerceRepository;
import br.com.miletix.winecommerce.domain.filial.Filial;
import br.com.miletix.winecommerce.domain.log.ConsultaLog;
import br.com.miletix.winecommerce.domain.log.Log;
import br.com.miletix.winecommerce.domain.log.LogRepository;
import br.com.miletix.winecommerce.domain.log.TipoLog;
import br.com.miletix.winecommerce.persistence.util.FiltroUtil;
import br.com.miletix.winecommerce.utils.TradutorUtil;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.criterion.Conjunction;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate4.HibernateTemplate;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
public class LogRepositoryImpl extends AbstractRepository implements LogRepository {

	private static final String COLUNA_DATA = "data";

	/**
	 * Raw SQL fragments on the data column, handed to FiltroUtil.criarRestricaoData together with
	 * the ConsultaLog date bounds.
	 */
	private static final String SQL_DT_INICIO = COLUNA_DATA + " >= ?";
	private static final String SQL_DT_FIM = COLUNA_DATA + " <= ?";

	private static final Logger LOG = LoggerFactory.getLogger(LogRepositoryImpl.class);

	@Autowired
	private FilaCadastroEcommerceRepository filaCadastrosRepository;

	/**
	 * Builds the criteria for filtrar's map filters; it keeps no state between calls.
	 */
	private FiltroRestricoes logExpressao = new FiltroRestricoes();

	private TradutorUtil tradutorUtils = new TradutorUtil();

	@Autowired
	public LogRepositoryImpl(HibernateTemplate hibernateTemplate) {
		super(hibernateTemplate);
	}

	@Override
	protected String getEntityName() {
		return Log.class.getSimpleName();
	}

	@Override
	protected String getPropertyName() {
		return "id";
	}

	@Override
	public Log obter(Integer id) {
		return get(id);
	}

	@Override
	public void salvarErroApiCiashop(Log log) {
		salvar(log);
		// Runs only after the log is saved, with the same Log instance.
		filaCadastrosRepository.excluirRegistroIvalido(log);
	}

	@Override
	public Log salvarErro(WinThorException exception, TipoIntegracao tipoIntegracao, Integer codFilial) {
		// SLF4J fills the two placeholders, and because the exception is an extra last argument it
		// also logs the stack trace.
		LOG.error("Registrando tipo {}, erro {}", tipoIntegracao.name(), exception.getMessage(), exception);
		Log log = new Log();
		// salvar stamps the time again, so this value is replaced when the log is stored.
		log.setData(LocalDateTime.now());
		log.setTipoLog(TipoLog.ERRO);
		log.setTipoIntegracao(tipoIntegracao);
		log.setMensagem(exception.getMessage());
		log.setDetalhe(exception.getDetalhe());
		// The branch is linked through a Filial that carries only its code.
		log.setFilialWinthor(new Filial(codFilial));
		salvar(log);

		return log;
	}

	@Override
	public void salvarLog(TipoIntegracao tipoIntegracao, String msg, Acao acao, TipoLog gravidade, Integer codFilial) {
		LOG.info(msg);
		Log log = new Log();
		log.setData(LocalDateTime.now());
		log.setTipoLog(gravidade);
		log.setTipoIntegracao(tipoIntegracao);
		log.setMensagem(msg);
		// Unlike salvarErro, this path sets an action and no detail.
		log.setAcao(acao);
		log.setFilialWinthor(new Filial(codFilial));
		salvar(log);
	}

	@Transactional
	@Override
	public void salvar(Log log) {
		// A null log is skipped without error; otherwise the date is always overwritten with the
		// current time, so a caller's own timestamp is not kept.
		if (Objects.nonNull(log)) {
			LOG.info("Salvando o log {} ", log);
			log.setData(LocalDateTime.now());
			save(log);
		}
	}

	@Transactional(readOnly = true)
	@Override
	public List<Log> filtrar(Map<String, String> map) {

		return getTemplate().execute(sessao -> {
			Criteria criteria = criarCriteria(sessao);
			// An unknown filter name makes FiltroRestricoes throw WinThorException before any
			// query runs; blank values add no restriction.
			criteria.add(logExpressao.criterion(map));
			// Together with the descending date order below, the cap of 300 keeps the newest rows.
			criteria.setMaxResults(300);
			criteria.addOrder(Order.desc(COLUNA_DATA));
			return criteria.list();
		});

	}

	@Transactional
	public void excluirTodos() {
		// Loads every log through list and hands the whole list to deleteAll.
		super.deleteAll(list());
	}

	@Override
	public List<Log> listar(ConsultaLog filtros) {
		try {
			return getTemplate().execute(sessao -> criarCriteria(sessao)
					.add(criarRestricoes(filtros))
					.setMaxResults(300)
					.addOrder(Order.desc(COLUNA_DATA))
					.list());
		} catch (HibernateException exc) {
			// The cause's message, not the wrapper's, is what gets translated for the caller.
			throw new WinThorException(tradutorUtils.traduzir(exc.getCause().getMessage()));
		}
	}

	private Criterion criarRestricoes(ConsultaLog filtros) {
		Conjunction restricoes = Restrictions.conjunction();
		FiltroUtil.criarRestricao(restricoes, "id", filtros.getFiltro().getId());
		FiltroUtil.criarRestricao(restricoes, "codigoWinthor", filtros.getFiltro().getCodigoWinthor());
		FiltroUtil.criarRestricao(restricoes, "codigoEcommerce", filtros.getFiltro().getCodigoEcommerce());
		FiltroUtil.criarRestricao(restricoes, "tipoIntegracao", filtros.getFiltro().getTipoIntegracao());
		FiltroUtil.criarRestricao(restricoes, "tipoLog", filtros.getFiltro().getTipoLog());
		// The branch filter reads a nested code, so a missing FilialWinthor has to be checked
		// before getCodigo is called.
		if (Objects.nonNull(filtros.getFiltro().getFilialWinthor())) {
			FiltroUtil.criarRestricao(restricoes, "filialWinthor.codigo", filtros.getFiltro().getFilialWinthor().getCodigo());
		}
		// The date bounds use the raw SQL fragments rather than property restrictions.
		FiltroUtil.criarRestricaoData(restricoes, SQL_DT_INICIO, filtros.getDtInicio());
		FiltroUtil.criarRestricaoData(restricoes, SQL_DT_FIM, filtros.getDtFim());

		return restricoes;
	}

	@Override
	public void salvar(NullPointerException ex) {
		Log log = new Log();
		log.setData(LocalDateTime.now());
		// A NullPointerException may carry no message; toString then gives at least the exception
		// class name.
		if (Objects.isNull(ex.getMessage())) {
			log.setMensagem(ex.toString());
		} else {
			log.setMensagem(ex.getMessage());
		}

		log.setAcao(Acao.APLICACAO);
		// No log type or branch is set on this path; salvar adds the time.
		salvar(log);
	}

	@Override
	public List<Log> listar() {
		return list();
	}
}

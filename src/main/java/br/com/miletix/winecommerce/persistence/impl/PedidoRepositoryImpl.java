/*
 * Reads, updates and cancels ERP orders. Lookups go through the Hibernate base repository's find
 * with property-path maps. cancelar calls PRC_CANCELA in package PKG_CANCELA_PEDIDO through the
 * JDBC template, and notificar then reads the two output parameters. On success notificar saves a
 * cancellation log entry; otherwise it raises a pendency with catalogue code 106 that carries the
 * procedure's message. The constructor passes both templates to the base class and sets its
 * property name to id.
 */
package br.com.miletix.winecommerce.persistence.impl;

import br.com.miletix.winecommerce.domain.Acao;
import br.com.miletix.winecommerce.domain.TipoIntegracao;
import br.com.miletix.winecommerce.domain.exception.PendenciaExceptionBuilder;
import br.com.miletix.winecommerce.domain.filial.Filial;
import br.com.miletix.winecommerce.domain.log.Log;
import br.com.miletix.winecommerce.domain.log.LogRepository;
import br.com.miletix.winecommerce.domain.log.TipoLog;
import br.com.miletix.winecommerce.domain.pedido.Pedido;
import br.com.miletix.winecommerce.domain.pedido.PedidoIdImpl;
import br.com.miletix.winecommerce.domain.pedido.PedidoRepository;
import br.com.miletix.winecommerce.domain.pendencia.Catalogo;
import br.com.miletix.winecommerce.utils.WinThorUtil;

import java.sql.Types;
import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import javax.transaction.Transactional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.orm.hibernate4.HibernateTemplate;
import org.springframework.stereotype.Repository;

/**
 * Implementação da unidade de repositorio <code>{@link Pedido}</code>
 */
@Repository
public class PedidoRepositoryImpl extends AbstractRepository implements PedidoRepository {

	/**
	 * Field-injected, so it is set after construction; only notificar uses it, to store successful
	 * cancellations.
	 */
	@Autowired
	private LogRepository logRepository;

	@Autowired
	public PedidoRepositoryImpl(HibernateTemplate hibernateTemplate, JdbcTemplate jdbcTemplate) {
		super(hibernateTemplate, jdbcTemplate);
		super.setPropertyName("id");
	}

	@Override
	protected String getEntityName() {
		return Pedido.class.getSimpleName();
	}

	public Optional<Pedido> obter(PedidoIdImpl id) {
		Map<String, Object> param = new HashMap<String, Object>();
		// Matches by nested property paths: the ERP order number and the branch code inside the
		// composite id. The branch is compared by its code, not as an entity.
		param.put("id.numeroPedidoErp", id.getNumeroPedidoErp());
		param.put("id.filial.codigo", id.getFilial().getCodigo());
		return Optional.ofNullable(find(param));
	}

	public Optional<Pedido> obterNumeroPedidoEcommerce(Long numeroPedidoEcommerce, Filial filial) {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("numeroPedidoEcommerce", numeroPedidoEcommerce);
		// Here the branch is compared as an entity through id.filial, unlike obter, which compares
		// id.filial.codigo.
		param.put("id.filial", filial);
		return Optional.ofNullable(find(param));
	}

	@Transactional
	public void cancelar(Pedido pedido) {
		// The inputs are the ERP order number, the employee code and the cancellation reason as
		// text; the reason code is fixed at 0. A null getMotivoCancelamento makes toString throw
		// before the call. The procedure answers through p_mensagem and p_cancelado, which
		// notificar reads.
		PedidoIdImpl id = pedido.getId();
		// @formatter:off
		DadosProcedureDataBuilder dadosProcedure = DadosProcedureDataBuilder.get()
				.setPackege("PKG_CANCELA_PEDIDO")
				.setProcedure("PRC_CANCELA")
				.addParamIn("p_numped", Types.NUMERIC, id.getNumeroPedidoErp())
				.addParamIn("p_codfunc", Types.NUMERIC, pedido.getCodigoFuncionario())
				.addParamIn("p_motivo", Types.VARCHAR, pedido.getMotivoCancelamento().toString())
				.addParamIn("p_codmotivo", Types.NUMERIC, 0L)
				.addParamOut("p_mensagem", Types.VARCHAR)
				.addParamOut("p_cancelado", Types.VARCHAR);	
		// @formatter:on
		notificar(executarPackege(dadosProcedure), pedido);
	}

	private void notificar(Map<String, Object> retorno, Pedido pedido) {		
		// p_cancelado is converted with WinThorUtil.toBoolena; a null output value makes toString
		// throw NullPointerException.
		if (WinThorUtil.toBoolena(retorno.get("p_cancelado").toString()) ) {
			logRepository.salvar(getLog(pedido));			
		} else {
			PedidoIdImpl id = pedido.getId();
			String mensagem = retorno.get("p_mensagem").toString();
			// Builds a pendency of catalogue code 106 with the procedure's message, the ERP order
			// number and the branch, then fires it with runThrow; in this branch no log entry is
			// saved.
			exception(Catalogo.CODIGO_106, mensagem , id.getNumeroPedidoErp(), id.getFilial()).runThrow();
		}
	}

	private Log getLog(Pedido pedido) {
		Long numeroPedidoEcommerce = pedido.getNumeroPedidoEcommerce();
		Filial filial = pedido.getId().getFilial();
		// The branch label joins code and corporate name: code 1 with corporate name X reads '1 -
		// X'.
		String nomeFilial = filial.getCodigo() + " - " + filial.getRazaosocial();
		Log log = new Log();
		log.setAcao(Acao.CANCELAMENTO);
		log.setCodigoEcommerce(numeroPedidoEcommerce);
		log.setCodigoWinthor(pedido.getId().getNumeroPedidoErp());
		// The timestamp is the local clock when the log is created, not a value returned by the
		// procedure.
		log.setData(LocalDateTime.now());
		log.setMensagem(
				String.format("Pedido %s, da filial %s, cancelado.", numeroPedidoEcommerce, nomeFilial));
		log.setTipoIntegracao(TipoIntegracao.PEDIDO);
		log.setTipoLog(TipoLog.SUCESSO);
		return log;
	}

	/**
	 * The pendency is raised against the e-commerce branch linked to the order's ERP branch, with a
	 * builder of its own for each call.
	 */
	private PendenciaExceptionBuilder exception(Catalogo catalogo, String msn, Long codigoErp, Filial filial) {
		return PendenciaExceptionBuilder.get().filial(filial.getFilialEcommerce()).catalogo(catalogo).tipo(TipoIntegracao.PEDIDO)
				.descricao(msn).codigoErp(codigoErp);
	}

	public void alterar(Pedido pedido) {
		update(pedido);
		
	}

}

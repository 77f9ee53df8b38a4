/*
 * Stores temporary e-commerce orders through the inherited Hibernate helpers and starts their
 * import by running a database procedure. Every lookup for orders not yet imported builds the same
 * property map (importado "N", tipoVenda W, tipoIntegradora W and that integradora's codigo). Some
 * lookups narrow it further by filial or id, then pass it to seek or find. A second, JDBC-backed
 * listing comes from the injected DadosPesquisajdbcRepositoryimpl. Saving first removes any stored
 * order with the same id, then writes the new one and its PedidoEcommerce.
 */
package br.com.miletix.winecommerce.persistence.impl;

import br.com.miletix.winecommerce.domain.filial.Filial;
import br.com.miletix.winecommerce.domain.pedido.PedidoEcommerceRepository;
import br.com.miletix.winecommerce.domain.pedido.PedidoTemporario;
import br.com.miletix.winecommerce.domain.pedido.PedidoTemporarioId;
import br.com.miletix.winecommerce.domain.pedido.PedidoTemporarioRepository;
import br.com.miletix.winecommerce.domain.pedido.TipoIntegradora;
import br.com.miletix.winecommerce.domain.pedido.TipoVenda;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.hibernate.SQLQuery;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate4.HibernateTemplate;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public class PedidoTemporarioRepositoryImpl extends AbstractRepository implements PedidoTemporarioRepository {

    private static final Logger LOG = LoggerFactory.getLogger(PedidoTemporarioRepositoryImpl.class);

    /**
     * Anonymous PL/SQL block whose three named parameters are bound in
     * executarProceduresImportarVendaWeb; the second procedure argument is fixed in the text, so
     * every call sends the same value there.
     */
    private static final String IMPORTA_PEDIDO_WEB = "begin IMPORTARVENDASCIASHOP" +
            ".IMPORTAR_PEDIDO_WEB(:numeroPedidoEcommerce, 25, :codigoUsuario, :codidgoFilial); end;";

    @Autowired
    private PedidoEcommerceRepository pedidoEcommerceRepository;
    @Autowired
    private DadosPesquisajdbcRepositoryimpl pesquisajdbc;

    @Autowired
    public PedidoTemporarioRepositoryImpl(HibernateTemplate hibernateTemplate) {
        super(hibernateTemplate);
    }

    @Override
    protected String getEntityName() {
        return PedidoTemporario.class.getSimpleName();
    }

    @Override
    public void salvar(PedidoTemporario pedido) {
        // The existing row is loaded by the incoming order's id and deleted before save, so a
        // resent order replaces the old copy.
        Optional<PedidoTemporario> pd = Optional.ofNullable(get(pedido.getId()));
        pd.ifPresent(p -> delete(p));
        save(pedido);
        // The linked PedidoEcommerce goes through its own repository after the temporary order is
        // saved, so both are written on each call.
        pedidoEcommerceRepository.salvar(pedido.getPedidoEcommerce());
    }

    @Override
    public Optional<PedidoTemporario> obter(PedidoTemporarioId id) {
        // Looks up by the "id" property; a null from find becomes an empty Optional.
        return Optional.ofNullable(find("id", id));
    }

    @Override
    public List<PedidoTemporario> listar() {
        return list();
    }

    @Override
    public List<PedidoTemporario> pedidosNaoImportados() {
        // Not-imported criteria shared with obterPedidoNaoImportadoPorFilial and
        // obterNaoImportado; only those methods add further keys.
        Map<String, Object> param = new HashMap<>();
        param.put("importado", "N");
        param.put("tipoVenda", TipoVenda.W);
        param.put("tipoIntegradora", TipoIntegradora.W);
        param.put("codigoIntegradora", TipoIntegradora.W.codigo());
        return seek(param);
    }

    @Override
    public List<PedidoTemporario> obterPedidoNaoImportadoPorFilial(Filial filial) {
        Map<String, Object> param = new HashMap<>();
        LOG.debug("lista dos pedido para importar {}", param);
        param.put("importado", "N");
        param.put("tipoVenda", TipoVenda.W);
        param.put("tipoIntegradora", TipoIntegradora.W);
        param.put("codigoIntegradora", TipoIntegradora.W.codigo());
        // The one key beyond pedidosNaoImportados: the filial's codigo narrows the list to that
        // branch.
        param.put("codigoFilial", filial.getCodigo());
        LOG.debug("Parametros dos pedido para importar {}", param);
        List<PedidoTemporario> seek = seek(param);
        LOG.debug("lista dos pedido para importar {}", seek);
        return seek;
    }

    @Override
    public List<PedidoTemporario> obterPedidoNaoImportadoPorFilialJDBC(Filial filial) {
       // Goes through the JDBC query rather than the Hibernate criteria map; only the filial's
       // codigo is passed on.
       return pesquisajdbc.PedidosParaImportarPorFilial(filial.getCodigo());
    }

    @Override
    public void importar(long numeroPedido, int codigoUsuario, Filial filial) {
        // Only the filial's codigo reaches the procedure, as its codidgoFilial parameter.
        executarProceduresImportarVendaWeb(numeroPedido, codigoUsuario, filial.getCodigo());
    }

    @Override
    @Transactional
    public void excluir(PedidoTemporarioId id) {
        Optional<PedidoTemporario> optPedidoTemporario = obter(id);
        // When no order has this id, nothing is deleted and no error is raised.
        if (optPedidoTemporario.isPresent()) delete(optPedidoTemporario.get());
    }

    @Override
    public Optional<PedidoTemporario> obterNaoImportado(PedidoTemporarioId id) {
        Map<String, Object> param = new HashMap<>();
        // Adds the id to the not-imported criteria, so one call both finds the order and checks
        // its import state.
        param.put("id", id);
        param.put("importado", "N");
        param.put("tipoVenda", TipoVenda.W);
        param.put("tipoIntegradora", TipoIntegradora.W);
        param.put("codigoIntegradora", TipoIntegradora.W.codigo());
        return Optional.ofNullable(find(param));
    }

    @Override
    public void atualizar(PedidoTemporario pedidoTemporario) {
        update(pedidoTemporario);

    }

    private void executarProceduresImportarVendaWeb(long numeroPedidoEcommerce, int codigoUsuario, String codidgoFilial) {
        // Runs inside a session from the HibernateTemplate; the callback returns null because the
        // procedure yields no value, and the update count is discarded.
        getTemplate().execute(session -> {
            SQLQuery query = session.createSQLQuery(IMPORTA_PEDIDO_WEB);
            query.setLong("numeroPedidoEcommerce", numeroPedidoEcommerce);
            query.setInteger("codigoUsuario", codigoUsuario);
            query.setString("codidgoFilial", codidgoFilial);
            query.executeUpdate();
            return null;
        });
    }

}

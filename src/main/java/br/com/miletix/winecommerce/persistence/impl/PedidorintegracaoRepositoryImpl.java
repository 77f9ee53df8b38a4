/*
 * Reads and updates PedidoIntegracao records through the inherited Hibernate helpers; listar
 * narrows them by a fixed codigoIntegracao and pedidoPago "N".
 */
package br.com.miletix.winecommerce.persistence.impl;

import br.com.miletix.winecommerce.domain.pedido.PedidoIntegracao;
import br.com.miletix.winecommerce.domain.pedido.PedidorintegracaoRepository;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate4.HibernateTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class PedidorintegracaoRepositoryImpl extends AbstractRepository implements PedidorintegracaoRepository {

    @Autowired
    public PedidorintegracaoRepositoryImpl(HibernateTemplate hibernateTemplate) {
        super(hibernateTemplate);
    }

    @Override
    public List<PedidoIntegracao> listar() {
        Map<String, Object> param = new HashMap<>();
        // Same literal as the fixed second argument of the import procedure in
        // PedidoTemporarioRepositoryImpl.
        param.put("codigoIntegracao", 25);
        param.put("pedidoPago", "N");
        return seek(param);
    }

    @Override
    public void atualizar(PedidoIntegracao pedidoIntegracao) {
        update(pedidoIntegracao);
    }

    @Override
    protected String getEntityName() {
        return PedidoIntegracao.class.getSimpleName();
    }
}

package br.com.miletix.winecommerce.persistence.impl;

import br.com.miletix.winecommerce.domain.cliente.Cliente;
import br.com.miletix.winecommerce.domain.cliente.ClienteRepository;
import br.com.miletix.winecommerce.domain.cliente.EnderecoEntregaRepository;
import br.com.miletix.winecommerce.domain.parametro.ParametroGeralRepository;

import java.util.HashMap;
import java.util.List;
import java.util.Optional;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Restrictions;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.support.DataAccessUtils;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.orm.hibernate4.HibernateTemplate;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

import rowMapper.ClienteRowMapper;

/**
 * Implementação da interface abstrata ClienteRepository
 */
@Repository
public class ClienteRepositoryImpl extends AbstractRepository implements ClienteRepository {

    private static final Logger LOG = LoggerFactory.getLogger(ClienteRepositoryImpl.class);
    private final ParametroGeralRepository parametroGeralRepository;
    private final EnderecoEntregaRepository enderecoEntregaRepository;

    /**
     * Classe para executar o SELECT nativos no banco de dados
     */
    @Autowired
    private NamedParameterJdbcTemplate namedParameterJdbcTemplate;

    /**
     * Construtor da classe ClienteRepositoryImpl
     *
     * @param hibernateTemplate
     * @param parametroGeralRepository
     * @param enderecoEntregaRepository
     */
    @Autowired
    public ClienteRepositoryImpl(HibernateTemplate hibernateTemplate,
            ParametroGeralRepository parametroGeralRepository,
            EnderecoEntregaRepository enderecoEntregaRepository) {
        super(hibernateTemplate);
        this.parametroGeralRepository = parametroGeralRepository;
        this.enderecoEntregaRepository = enderecoEntregaRepository;
    }

    /**
     * Método para salvar o cliente e seus endereços de entrega no banco de dados
     *
     * @param cliente objeto de Cliente a ser salvo no banco
     * @return Optional Cliente salvo
     */
    @Override
    @Transactional
    public Optional<Cliente> salvar(Cliente cliente) {
        
        // The codigo always comes from the general parameter sequence and replaces any existing
        // value. getAsInt throws NoSuchElementException when no number is returned.
        cliente.setCodigo(this.parametroGeralRepository.getProximoNumeroCliente().getAsInt());
        
        final Optional<Cliente> optCliente = Optional.ofNullable(save(cliente));

        // Addresses are saved only after the Cliente, because they need the persisted codigo.
        optCliente.ifPresent(clienteErp -> salvarEndereco(cliente, clienteErp));

        return optCliente;
    }

    /**
     * Método para devolve um cliente a partir de seu código
     *
     * @param codigo do cliente
     * @return
     */
    @Override
    @Transactional(readOnly = true)
    public Optional<Cliente> comId(int codigo) {
        // Looks up by the codigo property, not by the entity id.
        return Optional.ofNullable(find("codigo", codigo));
    }

    @Override
    @Transactional
    public Optional<Cliente> alterar(Cliente cliente) {
        return Optional.ofNullable(update(cliente));
    }

    @Override
    protected String getEntityName() {
        return Cliente.class.getSimpleName();
    }

    @Override
    @Transactional(readOnly = true)
    public List<Cliente> listar() {
        return list();
    }


    /**
     * Método para devolver um Optional de Cliente pelo CNPJ ou CPF
     *
     * @param cnpjcpf
     * @return
     */
    @Override
    @Transactional
    public Optional<Cliente> porCnpjCpf(String cnpjcpf) {
        // Matches cnpjCpf exactly, with no trimming; clienteJaCastrado trims before calling.
        return getTemplate().execute((Session session) -> {
            final Criteria criteria = session.createCriteria(Cliente.class);
            criteria.add(Restrictions.eq("cnpjCpf", cnpjcpf));

            // setMaxResults(1) keeps uniqueResult from throwing when several clients share a
            // CNPJ/CPF. An arbitrary one of them is returned.
            return Optional.ofNullable((Cliente) criteria.setMaxResults(1).uniqueResult());
        });
    }

    /**
     * Método para devolver um Optional de Cliente pelo o código do cliente no Winthor
     *
     * @param cnpjcpf
     * @return
     */
    @Transactional
    @Override
    public Optional<Cliente> clienteCgc(String cnpjcpf) {
        LOG.debug("Cliente Cnpj {}", cnpjcpf);
        // A codcli of 0 means no client was found for this CNPJ/CPF, and no query runs.
        int codcli = parametroGeralRepository.getCgcCliente(cnpjcpf);
        LOG.debug("Codigo do Cliente {}", codcli);
        if (codcli != 0) {

            return getTemplate().execute((Session session) -> {
                final Criteria criteria = session.createCriteria(Cliente.class);
                criteria.add(Restrictions.eq("codigo", codcli));

                // At most one row is read; a missing row gives an empty Optional.
                return Optional.ofNullable((Cliente) criteria.setMaxResults(1).uniqueResult());
            });
        }

        return Optional.empty();
    }

    @Override
    @Transactional(readOnly = true)
    public boolean clienteJaCastrado(final String cnpjCpf) {
        // A null cnpjCpf throws NullPointerException here; surrounding spaces are removed before
        // the lookup.
        return this.porCnpjCpf(cnpjCpf.trim()).isPresent();
    }

    private void salvarEndereco(Cliente cliente, final Cliente clienteErp) {
        cliente.getEnderecoEntregaPedido().forEach((endereco) -> {
            // Each address gets the persisted client code and the client's delivery city,
            // replacing any city it already had.
            endereco.setCodigoCliente(clienteErp.getCodigo());
            endereco.setCidade(cliente.getCidadeEntrega());
            enderecoEntregaRepository.salvar(endereco);
        });
    }

    /**
     * Método para desvolver os dados do cliente a partir do Número do pedido
     * WEB
     *
     * @param numPedido do WEB
     * @return
     */
    public Optional<Cliente> getClienteByNumPedidoWeb(Long numPedido) {

        // Only codcli, CGCENT and cliente are selected, so ClienteRowMapper receives just these
        // three columns.
        final String sql = "SELECT cliente.codcli, cliente.CGCENT, cliente.cliente " +
                "FROM PCCLIENT cliente " +
                "INNER JOIN PCPEDCTEMP temp " +
                "ON cliente.CODCLI = temp.CODCLI " +
                "where temp.NUMPEDWEB = :NUMPEDWEB";

        HashMap<String, Object> params = new HashMap<>();
        params.put("NUMPEDWEB", numPedido);

        // No matching order gives an empty Optional; more than one row throws
        // IncorrectResultSizeDataAccessException.
        List<Cliente> clientes = namedParameterJdbcTemplate.query(sql, params, new ClienteRowMapper());
        return Optional.ofNullable(DataAccessUtils.singleResult(clientes));
    }

}

package br.com.miletix.winecommerce.persistence.impl;

import br.com.miletix.winecommerce.domain.cliente.Cliente;
import br.com.miletix.winecommerce.domain.cliente.ClienteEcommerce;
import br.com.miletix.winecommerce.domain.cliente.ClienteEcommerceRepository;
import br.com.miletix.winecommerce.domain.cliente.ClienteRepository;
import br.com.miletix.winecommerce.domain.exception.WinThorException;
import br.com.miletix.winecommerce.domain.filial.Filial;
import br.com.miletix.winecommerce.utils.TradutorUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.orm.hibernate4.HibernateTemplate;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

/**
 * Implementação da interface abstrata ClienteEcommerceRepository
 */
@Repository
public class ClienteEcommerceRepositoryImpl extends AbstractRepository implements ClienteEcommerceRepository {

    /**
     * Translates database error messages before they are rethrown as WinThorException.
     */
    private TradutorUtil tradutorUtils;

    private final ClienteRepository clienteRepository;

    /**
     * Constructor para a classe
     *
     * @param hibernateTemplate objeto HibernateTemplate que tem o objetivo de
     * implementar operações de acesso aos dados comuns aos demais
     * objetos do sistema
     * @param clienteRepository
     */
    @Autowired
    public ClienteEcommerceRepositoryImpl(HibernateTemplate hibernateTemplate,
            ClienteRepository clienteRepository) {
        super(hibernateTemplate);
        this.clienteRepository = clienteRepository;

        // Created here instead of being injected, so every instance has its own translator.
        tradutorUtils = new TradutorUtil();
    }

    /**
     * Método herdado da classe pai AbstractRepository
     *
     * @return {@link String} representando o contexto em que a classe está
     * envolvida.
     */
    @Override
    protected String getEntityName() {
        return ClienteEcommerce.class.getSimpleName();
    }

    /**
     * Método para salvar ClienteEcommerce no banco de dados
     *
     * @param clienteEcommerce objeto do ClienteEcommerce a ser salvo
     * @return n Optional objeto referente ao clienteEcommerce que foi salvo
     */
    @Transactional
    @Override
    public Optional<ClienteEcommerce> salvar(ClienteEcommerce clienteEcommerce) {

        try {
            // The Cliente is saved first, which also assigns its codigo and saves its delivery
            // addresses, so the ClienteEcommerce points to the persisted Cliente.
            Optional<Cliente> optCliente = this.clienteRepository.salvar(clienteEcommerce.getCliente());
            // If the Cliente save gives nothing back, the original unsaved Cliente stays attached.
            optCliente.ifPresent(cliente -> clienteEcommerce.setCliente(cliente));
            return Optional.ofNullable(save(clienteEcommerce));
        } catch (DataAccessException e) {
            // Any data access failure in either save is rethrown as WinThorException, carrying the
            // translated message of its most specific cause.
            throw new WinThorException(tradutorUtils.traduzir(e.getMostSpecificCause().getMessage()));
        }
    }

    /**
     * Método que pesquisa um ClienteEcommerce no banco de dados a partir de seu
     * ID
     *
     * @param id id do ClienteEcommerce
     * @return Optional com objeto referente ao ClienteEcommerce obtido
     */
    @Override
    public Optional<ClienteEcommerce> obter(Integer id) {
        return Optional.ofNullable(get(id));
    }

    /**
     * Método que pesquisa clienteEcommerce para saber se a pessoa já fez alguma
     * compra a partir de seu Código Ecommerce e da Filial
     *
     * @param codigoEcommerce Código Ecommerce do cliente
     * @param filial Filial de origem do cliente nessa compra
     *
     * @return Optional com objeto referente ao ClienteEcommerce obtido
     */
    public Optional<ClienteEcommerce> comCodigoEcommerceFilial(long codigoEcommerce, Filial filial) {

        Map<String, Object> param = new HashMap<>();
        // The code is narrowed to int to match the mapped property. Values above Integer.MAX_VALUE
        // wrap, e.g. 4294967297L becomes 1.
        param.put("codigoEcommerce", (int)codigoEcommerce);
        param.put("filial", filial);

        // Both codigoEcommerce and filial must match; no match gives an empty Optional.
        return Optional.ofNullable(find(param));
    }

}

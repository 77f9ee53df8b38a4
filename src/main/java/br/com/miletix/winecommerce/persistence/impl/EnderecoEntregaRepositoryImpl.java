/*
 * Stores delivery addresses without creating duplicates. salvar first searches for an
 * EnderecoEntrega with the same logradouro, bairro, municipio, estado, cep, numero and
 * codigoCliente, and returns it when found. Otherwise it takes the next number from
 * ParametroGeralRepository as codigo and saves the new address. Listing by customer and fetching
 * by code run in read-only transactions.
 */
package br.com.miletix.winecommerce.persistence.impl;

import br.com.miletix.winecommerce.domain.cliente.EnderecoEntrega;
import br.com.miletix.winecommerce.domain.cliente.EnderecoEntregaRepository;
import br.com.miletix.winecommerce.domain.parametro.ParametroGeralRepository;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.orm.hibernate4.HibernateTemplate;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public class EnderecoEntregaRepositoryImpl extends AbstractRepository implements EnderecoEntregaRepository {

    private static final Logger LOG = LoggerFactory.getLogger(EnderecoEntregaRepositoryImpl.class);

    private final ParametroGeralRepository parametroGeralRepository;

    @Autowired
    public EnderecoEntregaRepositoryImpl(HibernateTemplate hibernateTemplate, ParametroGeralRepository parametroGeralRepository) {
        super(hibernateTemplate);
        this.parametroGeralRepository = parametroGeralRepository;
        // The same "codigo" field is the one salvar fills from the parameter repository before
        // saving.
        super.setPropertyName("codigo");
    }

    @Override
    protected String getEntityName() {
        return EnderecoEntrega.class.getSimpleName();
    }

    @Transactional
    @Override
    public Optional<EnderecoEntrega> salvar(EnderecoEntrega enderecoEntrega) {
        LOG.debug("Salvando endereco entrega {}", enderecoEntrega);
        // filtrarEndereco returns empty both on no match and on a DataAccessException, so a failed
        // search leads to inserting a new address.
        Optional<EnderecoEntrega> endereco = filtrarEndereco(enderecoEntrega);
        LOG.debug("Filtragem do endereço concluído {}", enderecoEntrega);
        if(endereco.isPresent()) {
            return endereco;
        }else {
            // A sequence number is drawn only when no matching address exists. getAsInt throws
            // NoSuchElementException if the OptionalInt is empty, and then nothing is saved.
            enderecoEntrega.setCodigo(parametroGeralRepository.getProximoNumeroEnderecoEntrega().getAsInt());
            Optional<EnderecoEntrega> ofNullable = Optional.ofNullable(save(enderecoEntrega));
            LOG.debug("Endereço {} foi salvo.", enderecoEntrega);
            return ofNullable;
        }
    }

    private Optional<EnderecoEntrega> filtrarEndereco(EnderecoEntrega enderecoEntrega) {
        try {
            // Every field goes into the map, including null ones, so all seven properties take
            // part in the search.
            Map<String, Object> param = new HashMap<>();
            param.put("logradouro", enderecoEntrega.getLogradouro());
            param.put("bairro", enderecoEntrega.getBairro());
            param.put("municipio", enderecoEntrega.getMunicipio());
            param.put("estado", enderecoEntrega.getEstado());
            param.put("cep", enderecoEntrega.getCep());
            param.put("numero", enderecoEntrega.getNumero());
            param.put("codigoCliente", enderecoEntrega.getCodigoCliente());
            LOG.info("Paramentros para pesquisar o endereco de entrega: {}", param);
            List<EnderecoEntrega> seek = seek(param);
            LOG.info("Pesquisar dos endeceros retornou: {}", seek);
            // When several addresses match, the first one returned is reused. A null result list
            // counts as no match.
            return Objects.isNull(seek) || seek.isEmpty() ? Optional.empty() : Optional.ofNullable(seek.get(0));
        } catch (DataAccessException e) {
            // The error is logged with its stack trace and treated as no match rather than
            // propagated.
            LOG.error("Erro: {}", e.getMessage(), e);
            return Optional.empty();
        }
    }

    @SuppressWarnings("unused")
    @Transactional
    private Optional<EnderecoEntrega> alterar(EnderecoEntrega enderecoEntrega) {
        return Optional.ofNullable(update(enderecoEntrega));
    }

    @Transactional(readOnly = true)
    @Override
    public List<EnderecoEntrega> listar(Integer codigoCliente) {
        // The search uses the single property codigoCliente. A customer with no addresses gets
        // whatever seek returns for no rows.
        return seek("codigoCliente", codigoCliente);
    }

    @Transactional(readOnly = true)
    @Override
    public Optional<EnderecoEntrega> obter(Integer codigo) {
        return Optional.ofNullable(get(codigo));
    }

}

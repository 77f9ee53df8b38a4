package br.com.miletix.winecommerce.persistence.impl;

import br.com.miletix.winecommerce.domain.cliente.Cidade;
import br.com.miletix.winecommerce.domain.cliente.CidadeRepository;
import br.com.miletix.winecommerce.domain.parametro.ParametroGeralRepository;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate4.HibernateTemplate;
import org.springframework.stereotype.Repository;

/**
 * Implementação da interface abstrata CidadeRepository
 */
@Repository
public class CidadeRepositoryImpl extends AbstractRepository implements CidadeRepository {
 
    /**
     * Supplies the next free city code that salvar assigns.
     */
    private final ParametroGeralRepository parametroGeralRepository;
    private static final Logger LOG = LoggerFactory.getLogger(CidadeRepositoryImpl.class);

    /**
     * Constructor para a classe
     *
     * @param hibernateTemplate objeto HibernateTemplate que tem o objetivo de
     * implementar operações de acesso aos dados comuns aos demais
     * objetos do sistema
     */
    @Autowired
    public CidadeRepositoryImpl(HibernateTemplate hibernateTemplate,
            ParametroGeralRepository parametroGeralRepository) {
        super(hibernateTemplate);
        this.parametroGeralRepository = parametroGeralRepository;
        setPropertyName("codigo");
    }

    /**
     * Método herdado da classe pai AbstractRepository 
     *
     * @return {@link String} representando o contexto em que a classe está
     * envolvida.
     */
    @Override
    protected String getEntityName() {
        return Cidade.class.getSimpleName();
    }

    /**
     * Método para salvar uma cidade no banco de dados
     *
     * @param cidade que vai ser salva
     * @return um objeto Optional com o a cidade que foi salva
     */
    @Override
    public Optional<Cidade> salvar(final Cidade cidade) {
        
        // The codigo always comes from the general parameter sequence, overwriting any value
        // already set. getAsInt throws NoSuchElementException when no number is returned.
        cidade.setCodigo(this.parametroGeralRepository.getProximoNumeroCidade().getAsInt());
        
        // save may give null, which comes back as an empty Optional.
        return Optional.ofNullable(this.save(cidade));
    }

    /**
     * Método que pesquisa uma Cidade no banco de dados a partir do seu código
     * IBGE
     *
     * @param ibge
     * @return um objeto Optional com a Cidade
     */
    @Override
    public Optional<Cidade> porIbge(Integer ibge) {
        // Several rows may share an IBGE code; only the first one seek returns is used.
        final List<Cidade> cidades = seek("codigoIbge", ibge);

        if (!cidades.isEmpty()) {
            return Optional.ofNullable(cidades.get(0));
        }

        return Optional.empty();
    }

    /**
     * Método que pesquisa uma Cidade no banco de dados a partir do seu código
     * IBGE
     *
     * @param ibge
     * @return
     */
    @Deprecated
    @Override
    public Optional<Cidade> porIbgeList(Integer ibge) {
        // Same lookup as porIbge; alterar still calls this one.
        final List<Cidade> cidades = seek("codigoIbge", ibge);

        if (!cidades.isEmpty()) {
            return Optional.ofNullable(cidades.get(0));
        }

        return Optional.empty();
    }

    /**
     * Pesquisa uma Cidade pela descrição e pela UF.
     *
     * @param parametros descrição e UF, nesta ordem
     */
    @Deprecated
    @Override
    public Optional<Cidade> obter(String... parametros) {
        Map<String, Object> param = new HashMap<>();
        // parametros must have at least two entries, description then UF, or this throws
        // ArrayIndexOutOfBoundsException.
        param.put("descricao", parametros[0]);
        param.put("uf", parametros[1]);

        LOG.debug("Paramentro para pesquisa {}", param);
        final List<Cidade> cidades = seek(param);

        if (!cidades.isEmpty()) {
            return Optional.ofNullable(cidades.get(0));
        }

        return Optional.empty();
    }

    @Override
    public Optional<Cidade> alterar(Cidade cidade) {
        
        // A null IBGE code falls back to description plus UF. An IBGE code of 0 returns empty and
        // updates nothing. Any other code is looked up by IBGE.
        if(Objects.nonNull(cidade.getCodigoIbge())){
            if (cidade.getCodigoIbge() != 0) {
                final Optional<Cidade> optCidade = this.porIbgeList(cidade.getCodigoIbge());
                LOG.debug("CIDADE {}", optCidade);
                optCidade.ifPresent(altearCidade(cidade));

                // Returns the stored city with the new description applied, not the argument.
                return optCidade;
            }
            
            return Optional.empty();
        }else{
            final Optional<Cidade> optCidade = this.obter( cidade.getDescricao(),  cidade.getUf());
                LOG.debug("CIDADE {}", optCidade);
                optCidade.ifPresent(altearCidade(cidade));
                return optCidade;
        }
    }

    /**
     * Only the description is copied onto the stored city; other fields of the argument are
     * ignored.
     */
    private Consumer<Cidade> altearCidade(Cidade cidade) {
        return cidadeNew -> {
            LOG.debug("Alterando a descrição da cidade {}.", cidade);
            cidadeNew.setDescricao(cidade.getDescricao());
            LOG.debug("CIDADE {}", cidadeNew);
            update(cidadeNew);
        };
    }

    @Override
    public boolean cidadeJaCadastrada(Integer ibge) {
        // A null ibge is passed on to seek unchanged.
        return this.porIbge(ibge).isPresent();
    }

}

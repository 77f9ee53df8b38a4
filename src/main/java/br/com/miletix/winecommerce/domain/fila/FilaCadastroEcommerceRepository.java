/*
 * Queue store for Fila entries: clears by type, code and Acao; deletes by id, or through
 * excluirRegistroIvalido given an Item or its three values; lists by TipoIntegracao with or
 * without a Filial; and inherits the excluir of FilaRepository.
 */
package br.com.miletix.winecommerce.domain.fila;

import br.com.miletix.winecommerce.domain.Acao;
import br.com.miletix.winecommerce.domain.Item;
import br.com.miletix.winecommerce.domain.TipoIntegracao;
import br.com.miletix.winecommerce.domain.filial.Filial;

import java.util.List;

public interface FilaCadastroEcommerceRepository extends FilaRepository {

	void limparFila(TipoIntegracao tipo, long codigo, Acao acao);

	void excluir(Integer id);

	void excluirRegistroIvalido(Item erp);

	void excluirRegistroIvalido(long codigoErp, TipoIntegracao tipo, Acao acao);

	List<Fila> listar(TipoIntegracao tipoIntegracao);

	List<Fila> listar(Filial filial, TipoIntegracao tipoIntegracao);

	List<Fila> listarComFilial(Filial filial, TipoIntegracao tipoIntegracao);
}

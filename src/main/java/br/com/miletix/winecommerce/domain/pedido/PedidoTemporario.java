/*
 * A staged order awaiting import, keyed by web order number and client code. It carries the shop
 * order number, the branch code as text, a user code, an importado marker, sale and integrator
 * types, an integrator code and a link to its PedidoEcommerce. PedidoTemporarioRepository lists
 * the staged orders not yet imported, for all branches or for one Filial. Its importar takes the
 * order number, the user code and a Filial.
 */
package br.com.miletix.winecommerce.domain.pedido;

public class PedidoTemporario {

	private PedidoTemporarioId id;
	private Long numeroPedidoEcommerce;
	/**
	 * The branch appears here as a String code, while the repository filters by a Filial object,
	 * so both forms of the branch exist side by side.
	 */
	private String codigoFilial;
	private Integer codigoDoUsuario;
	/**
	 * Plain text whose values are written and read outside this class.
	 */
	private String importado;
	private TipoVenda tipoVenda;
	/**
	 * tipoIntegradora and codigoIntegradora are separate fields. Nothing here keeps
	 * codigoIntegradora equal to tipoIntegradora.codigo(), so a change to one must be matched by
	 * hand.
	 */
	private TipoIntegradora tipoIntegradora;
	private String codigoIntegradora;
	private PedidoEcommerce pedidoEcommerce;

	public PedidoTemporarioId getId() {
		return id;
	}

	public void setId(PedidoTemporarioId id) {
		this.id = id;
	}

	public Long getNumeroPedidoEcommerce() {
		return numeroPedidoEcommerce;
	}

	public void setNumeroPedidoEcommerce(Long numeroPedidoEcommerce) {
		this.numeroPedidoEcommerce = numeroPedidoEcommerce;
	}

	public String getCodigoFilial() {
		return codigoFilial;
	}

	public void setCodigoFilial(String codigoFilial) {
		this.codigoFilial = codigoFilial;
	}

	public Integer getCodigoDoUsuario() {
		return codigoDoUsuario;
	}

	public void setCodigoDoUsuario(Integer codigoDoUsuario) {
		this.codigoDoUsuario = codigoDoUsuario;
	}

	public String getImportado() {
		return importado;
	}

	public void setImportado(String importado) {
		this.importado = importado;
	}

	public TipoVenda getTipoVenda() {
		return tipoVenda;
	}

	public void setTipoVenda(TipoVenda tipoVenda) {
		this.tipoVenda = tipoVenda;
	}

	public TipoIntegradora getTipoIntegradora() {
		return tipoIntegradora;
	}

	public void setTipoIntegradora(TipoIntegradora tipoIntegradora) {
		this.tipoIntegradora = tipoIntegradora;
	}

	public String getCodigoIntegradora() {
		return codigoIntegradora;
	}

	public void setCodigoIntegradora(String codigoIntegradora) {
		this.codigoIntegradora = codigoIntegradora;
	}

	public PedidoEcommerce getPedidoEcommerce() {
		return pedidoEcommerce;
	}

	public void setPedidoEcommerce(PedidoEcommerce pedidoEcommerce) {
		this.pedidoEcommerce = pedidoEcommerce;
	}
}

/*
 * Shared base for catalog repository tests, adding JDBC helpers over RepositorioTeste. The helpers
 * insert rows under fresh ids, link a record to new ERP branches tied to shop branches, and read
 * back last-update times and marked links. confereIntegracao runs one scenario for registering
 * e-commerce codes per shop branch; subclasses pass table and column names and method references,
 * so the same checks run unchanged against each repository.
 */
package br.com.miletix.winecommerce.persistence.catalogo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import br.com.miletix.winecommerce.domain.filial.FilialEcommerce;
import br.com.miletix.winecommerce.persistence.RepositorioTeste;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public abstract class IntegracaoTeste extends RepositorioTeste {

	/**
	 * Has the shape of registrarIntegracao, so subclasses can pass that method as a reference.
	 */
	protected interface Registro {
		void registrar(long codigo, long codigoEcommerce, FilialEcommerce filialEcommerce);
	}

	/**
	 * Builds the INSERT with ID first, then one placeholder per value; with colunas "ATIVO" and
	 * one value it reads VALUES (?, ?), with the id bound first.
	 */
	protected int inserir(String tabela, String colunas, Object... valores) {
		int id = novoCodigo();
		jdbc.update("INSERT INTO " + tabela + " (ID, " + colunas + ") VALUES (?"
				+ String.join("", Collections.nCopies(valores.length, ", ?")) + ")",
				Stream.concat(Stream.of(id), Arrays.stream(valores)).toArray());
		return id;
	}

	protected int novoProduto() {
		int codigo = novoCodigo();
		jdbc.update("INSERT INTO PCPRODUT (CODPROD) VALUES (?)", codigo);
		return codigo;
	}

	/**
	 * Each call makes a fresh ERP branch linked to the given shop and one link row from the record
	 * to it, returning the branch code that marcados keys on.
	 */
	protected String vincular(String vinculos, String pai, int id, FilialEcommerce filialEcommerce) {
		String filial = novaFilial(filialEcommerce).getCodigo();
		inserir(vinculos, pai + ", CODFILIAL", id, filial);
		return filial;
	}

	protected Object hora(String tabela, int id) {
		return jdbc.queryForObject("SELECT DATAULTIMAATUALIZACAO FROM " + tabela + " WHERE ID = ?", Object.class, id);
	}

	/**
	 * Only link rows that carry a time, keyed by CODFILIAL; toMap would throw on two rows with one
	 * branch, which fresh branches per link avoid.
	 */
	protected Map<Object, Map<String, Object>> marcados(String vinculos, String pai, int id) {
		return jdbc.queryForList("SELECT * FROM " + vinculos + " WHERE " + pai + " = ? AND DATAULTIMAATUALIZACAO IS NOT NULL", id)
				.stream().collect(Collectors.toMap(linha -> linha.get("CODFILIAL"), linha -> linha));
	}

	/**
	 * Two links of the record go to one shop branch, one to another. Marked links are those with a
	 * time, by branch code.
	 */
	protected void confereIntegracao(String tabela, int id, String vinculos, String pai, Registro registro,
			BiConsumer<Long, FilialEcommerce> atualizacao) {
		FilialEcommerce loja = novaFilialEcommerce(true), outra = novaFilialEcommerce(true);
		vincular(vinculos, pai, id, loja);
		vincular(vinculos, pai, id, loja);
		String filialOutra = vincular(vinculos, pai, id, outra);

		// Neither call may mark anything: the first names an unknown record, the second a shop
		// branch with no links to this record.
		registro.registrar(novoCodigo(), 7, loja);
		registro.registrar(id, 7, novaFilialEcommerce(true));
		assertTrue(marcados(vinculos, pai, id).isEmpty());
		assertNull(hora(tabela, id));

		// Registering for loja must mark exactly one of its two links, never the other shop's,
		// with code 77 and the record's own time.
		registro.registrar(id, 77, loja);
		Map<Object, Map<String, Object>> marcados = marcados(vinculos, pai, id);
		assertEquals(1, marcados.size());
		assertFalse(marcados.containsKey(filialOutra));
		Map<String, Object> vinculo = marcados.values().iterator().next();
		assertEquals(77, ((Number) vinculo.get("CODIGOECOMMERCE")).intValue());
		assertEquals(hora(tabela, id), vinculo.get("DATAULTIMAATUALIZACAO"));

		// Updating for the other shop gives its link the record's time but no code.
		atualizacao.accept((long) id, outra);
		vinculo = marcados(vinculos, pai, id).get(filialOutra);
		assertNull(vinculo.get("CODIGOECOMMERCE"));
		assertEquals(hora(tabela, id), vinculo.get("DATAULTIMAATUALIZACAO"));
	}
}

/*
 * Checks the general parameter repository's answers against direct jdbc reads of PCCONSUM,
 * PCCIDADE, PCCLIENTENDENT and PCCLIENT. getProximoNumeroCliente both returns and advances the
 * shared PROXNUMCLI counter. For that reason, a test that alters the counter must put it back, and
 * others must expect it to move.
 */
package br.com.miletix.winecommerce.persistence.cliente;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.com.miletix.winecommerce.domain.parametro.ParametroGeralRepository;
import br.com.miletix.winecommerce.persistence.RepositorioTeste;
import br.com.miletix.winecommerce.persistence.impl.ParametroGeralRepositoryImpl;

import java.math.BigDecimal;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.util.AopTestUtils;

public class ParametroGeralRepositoryTest extends RepositorioTeste {

	@Autowired
	private ParametroGeralRepository parametroGeralRepository;

	/**
	 * Reads the counter straight from the table, bypassing the repository, so its value can be
	 * compared before and after a call.
	 */
	private int proxnumcli() {
		return jdbc.queryForObject("SELECT PROXNUMCLI FROM PCCONSUM", Integer.class);
	}

	/**
	 * Getting the next client number returns the stored counter and leaves it one higher: 57 is
	 * returned and 58 stays in PCCONSUM.
	 */
	@Test
	public void proximoNumeroClienteLeEGravaMaisUm() {
		int atual = proxnumcli();

		assertEquals(atual, parametroGeralRepository.getProximoNumeroCliente().getAsInt());
		assertEquals(atual + 1, proxnumcli());
	}

	/**
	 * With the column set to null, the call must throw a NullPointerException whose message names
	 * PROXNUMCLI. The finally block restores the old value even when the assertion fails, so later
	 * tests still find a number.
	 */
	@Test
	public void semProximoNumeroClienteFalhaNomeandoAColuna() {
		int atual = proxnumcli();
		jdbc.update("UPDATE PCCONSUM SET PROXNUMCLI = NULL");
		try {
			parametroGeralRepository.getProximoNumeroCliente();
			fail();
		} catch (NullPointerException e) {
			assertTrue(e.getMessage().contains("PROXNUMCLI"));
		} finally {
			jdbc.update("UPDATE PCCONSUM SET PROXNUMCLI = ?", atual);
		}
	}

	/**
	 * Next city and delivery address numbers are the highest stored code plus one. Inserting a
	 * code ten above the current next number must make the next number that code plus one.
	 */
	@Test
	public void proximosNumerosDeCidadeEEnderecoSaoOMaiorMaisUm() {
		int cidade = parametroGeralRepository.getProximoNumeroCidade().getAsInt() + 10;
		jdbc.update("INSERT INTO PCCIDADE (CODCIDADE) VALUES (?)", cidade);
		assertEquals(cidade + 1, parametroGeralRepository.getProximoNumeroCidade().getAsInt());

		int endereco = parametroGeralRepository.getProximoNumeroEnderecoEntrega().getAsInt() + 10;
		jdbc.update("INSERT INTO PCCLIENTENDENT (CODENDENTCLI) VALUES (?)", endereco);
		assertEquals(endereco + 1, parametroGeralRepository.getProximoNumeroEnderecoEntrega().getAsInt());
	}

	/**
	 * getCgcCliente strips punctuation and spaces on both sides, so differently written forms of
	 * the stored document find the same CODCLI, and an unknown one gives 0. getclienteexiste
	 * matches only the exact stored text and gives 1 or 0.
	 */
	@Test
	public void cgcClienteIgnoraPontuacaoDosDoisLados() {
		int codigo = parametroGeralRepository.getProximoNumeroCliente().getAsInt();
		jdbc.update("INSERT INTO PCCLIENT (CODCLI, CGCENT) VALUES (?, ?)", codigo, "77.1" + codigo + "/0001-9 0");

		assertEquals(codigo, parametroGeralRepository.getCgcCliente("771" + codigo + "000190"));
		assertEquals(codigo, parametroGeralRepository.getCgcCliente(" 77.1" + codigo + ".0001/90-"));
		assertEquals(0, parametroGeralRepository.getCgcCliente("88.1" + codigo + "/0001-90"));
		// Unwraps the Spring proxy so that getclienteexiste can be called on the implementation
		// class.
		ParametroGeralRepositoryImpl impl = AopTestUtils.getTargetObject(parametroGeralRepository);
		assertEquals(1, impl.getclienteexiste("77.1" + codigo + "/0001-9 0").getAsInt());
		assertEquals(0, impl.getclienteexiste("771" + codigo + "000190").getAsInt());
	}

	@Test
	public void limiteEItensBonificadosVemDaPcconsum() {
		BigDecimal limite = jdbc.queryForObject("SELECT LIMCREDINICIAL FROM PCCONSUM", BigDecimal.class);
		int bonificados = jdbc.queryForObject("SELECT PERMITEITEMBNFTV1 FROM PCCONSUM", Integer.class);

		// A delta of zero requires the double to equal the column value exactly.
		assertEquals(limite.doubleValue(), parametroGeralRepository.getLimeteCliente().getAsDouble(), 0);
		assertEquals(bonificados, parametroGeralRepository.getpermiteItensBonificados().getAsInt());
	}
}

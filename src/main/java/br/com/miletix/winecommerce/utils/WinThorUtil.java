package br.com.miletix.winecommerce.utils;

public final class WinThorUtil {

	private WinThorUtil() {
	}

	/**
	 * The ERP's flag: "S" is true, anything else false.
	 */
	public static boolean toBoolena(String valor) {
		return "S".equalsIgnoreCase(valor);
	}
}

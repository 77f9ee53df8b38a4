/*
 * Static null check wrapping Objects.nonNull; the private constructor blocks instances.
 */
package br.com.miletix.winecommerce.utils;

import java.util.Objects;

public final class ValidadorUtil {

	private ValidadorUtil() {
	}

	public static boolean notNull(Object objeto) {
		return Objects.nonNull(objeto);
	}
}

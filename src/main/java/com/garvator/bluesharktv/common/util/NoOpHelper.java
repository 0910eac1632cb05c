/*
 * Offers a static method with an empty body, so calling it has no effect.
 */
package com.garvator.bluesharktv.common.util;

public class NoOpHelper {
	public static void noop() {
	}
}

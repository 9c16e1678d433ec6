// Stand-in for the generator engine, which is not available here: string helpers.
package org.jenerateit.util;

/**
 * Helpers for strings.
 */
public final class StringTools {

	/**
	 * @return <code>true</code> if the text holds a character other than white space
	 */
	public static boolean isText(final CharSequence text) {
		return text != null && !text.toString().isBlank();
	}
}

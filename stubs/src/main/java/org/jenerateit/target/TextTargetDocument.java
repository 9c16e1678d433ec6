// Stand-in for the generator engine, which is not available here: a text document made of sections.
package org.jenerateit.target;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A text document with a text and an indentation for each of its sections.
 */
public class TextTargetDocument {

	private final Map<TargetSection, StringBuilder> texts = new LinkedHashMap<>();

	private final Map<TargetSection, Integer> indentations = new HashMap<>();

	/**
	 * @param sections the sections of the document, in the order of the document
	 */
	public TextTargetDocument(final TargetSection... sections) {
		for (final TargetSection ts : sections) {
			texts.put(ts, new StringBuilder());
		}
	}

	/**
	 * Appends the text to the section, indenting each non-empty line at its start.
	 */
	public void write(final TargetSection ts, final CharSequence text) {
		final StringBuilder sb = texts.get(ts);
		for (final String part : String.valueOf(text).split("(?<=\n)")) {
			if (!part.isEmpty() && !part.equals("\n") && (sb.length() == 0 || sb.charAt(sb.length() - 1) == '\n')) {
				sb.append(" ".repeat(indentations.getOrDefault(ts, 0)));
			}
			sb.append(part);
		}
	}

	/**
	 * Changes the indentation of the section by the given number of spaces.
	 */
	public void indent(final TargetSection ts, final int spaces) {
		indentations.merge(ts, spaces, Integer::sum);
	}

	/**
	 * @return the text of the section
	 */
	public String getText(final TargetSection ts) {
		return texts.get(ts).toString();
	}

	/**
	 * @return the text of all sections, in the order of the document
	 */
	public String getText() {
		final StringBuilder sb = new StringBuilder();
		for (final TargetSection ts : texts.keySet()) {
			sb.append(getText(ts));
		}
		return sb.toString();
	}
}

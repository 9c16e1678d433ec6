// Stand-in for the generator engine, which is not available here: the error of a writer.
package org.jenerateit.writer;

import org.jenerateit.target.TargetI;

/**
 * Thrown when a writer cannot write its model element.
 */
public class WriterException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	/**
	 * @param message what went wrong
	 */
	public WriterException(final String message) {
		super(message);
	}

	/**
	 * @param message what went wrong
	 * @param target the target being generated
	 * @param writer the writer that failed
	 */
	public WriterException(final String message, final TargetI<?> target, final Object writer) {
		super(message + " (writer " + writer.getClass().getName() + ")");
	}
}

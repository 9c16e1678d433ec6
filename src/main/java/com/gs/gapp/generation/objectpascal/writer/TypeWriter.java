package com.gs.gapp.generation.objectpascal.writer;

/**
 * Abstract base class of the writers of types.
 */
public abstract class TypeWriter extends DelphiWriter {

	/**
	 * Writes the name of the type, using its declaring unit.
	 *
	 * @return this writer instance
	 */
	public abstract TypeWriter wTypeName();

	/**
	 * @return the name of the type
	 */
	public abstract String getTypeName();
}

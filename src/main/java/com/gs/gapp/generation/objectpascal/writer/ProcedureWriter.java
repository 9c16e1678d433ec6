package com.gs.gapp.generation.objectpascal.writer;

/**
 * The writer of a method that returns nothing: a procedure.
 */
public class ProcedureWriter extends MethodWriter {

	@Override
	protected void wMethodKeyword() {
		w("procedure ");
	}
}

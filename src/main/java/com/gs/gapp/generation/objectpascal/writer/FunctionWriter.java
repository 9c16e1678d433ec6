package com.gs.gapp.generation.objectpascal.writer;

import com.gs.gapp.metamodel.objectpascal.member.Method;

import org.jenerateit.annotation.ModelElement;

/**
 * The writer of a method that returns a value: a function.
 */
public class FunctionWriter extends MethodWriter {

	@ModelElement
	private Method function;

	@Override
	protected void wMethodKeyword() {
		w("function ");
	}

	/**
	 * Writes ': TypeName;' for the return type and uses the unit of that type.
	 */
	@Override
	protected void wReturnType() {
		wUse(function.getReturnType());
		w(": ", function.getReturnType().getQualifiedTypeName(), ";");
	}
}

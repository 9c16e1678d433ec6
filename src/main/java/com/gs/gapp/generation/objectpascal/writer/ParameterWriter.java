package com.gs.gapp.generation.objectpascal.writer;

import com.gs.gapp.metamodel.objectpascal.member.Parameter;

import org.jenerateit.annotation.ModelElement;

/**
 * The writer of a method's parameter.
 */
public class ParameterWriter extends MemberWriter {

	@ModelElement
	private Parameter parameter;

	/**
	 * Writes the parameter as 'Name: TypeName' and uses the unit of its type.
	 *
	 * @return this writer instance
	 */
	public ParameterWriter wParameter() {
		wUse(parameter.getType());
		w(getName(), ": ", parameter.getType().getQualifiedTypeName());
		return this;
	}
}

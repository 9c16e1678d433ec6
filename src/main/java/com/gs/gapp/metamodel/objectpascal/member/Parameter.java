package com.gs.gapp.metamodel.objectpascal.member;

import com.gs.gapp.metamodel.objectpascal.ObjectPascalModelElement;
import com.gs.gapp.metamodel.objectpascal.Type;

/**
 * A parameter of a method.
 */
public class Parameter extends ObjectPascalModelElement {

	private final Type type;

	/**
	 * @param name the name of the parameter
	 * @param type the type of the parameter
	 */
	public Parameter(final String name, final Type type) {
		super(name);
		this.type = type;
	}

	/**
	 * @return the type of the parameter
	 */
	public Type getType() {
		return type;
	}
}

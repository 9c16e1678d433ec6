package com.gs.gapp.metamodel.objectpascal.member;

import com.gs.gapp.metamodel.objectpascal.ObjectPascalModelElement;

/**
 * A field of a type.
 */
public class Field extends ObjectPascalModelElement {

	/**
	 * @param name the name of the field
	 */
	public Field(final String name) {
		super(name);
	}
}

package com.gs.gapp.metamodel.objectpascal;

/**
 * An Object Pascal unit.
 */
public class Unit extends ObjectPascalModelElement {

	/**
	 * @param name the name of the unit, dots included
	 */
	public Unit(final String name) {
		super(name);
	}

	/**
	 * @return the name of the unit as written in a uses clause
	 */
	public String getQualifiedName() {
		return getName();
	}
}

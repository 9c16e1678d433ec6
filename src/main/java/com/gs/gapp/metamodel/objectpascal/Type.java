package com.gs.gapp.metamodel.objectpascal;

/**
 * An Object Pascal type, declared in a unit.
 */
public class Type extends ObjectPascalModelElement {

	private final Unit declaringUnit;

	/**
	 * @param name the name of the type
	 * @param declaringUnit the unit that declares the type, or <code>null</code> for a built-in type
	 */
	public Type(final String name, final Unit declaringUnit) {
		super(name);
		this.declaringUnit = declaringUnit;
	}

	/**
	 * @return the unit that declares the type, or <code>null</code> for a built-in type
	 */
	public Unit getDeclaringUnit() {
		return declaringUnit;
	}

	/**
	 * @return the name by which the type is referred to in code
	 */
	public String getQualifiedTypeName() {
		return getName();
	}
}

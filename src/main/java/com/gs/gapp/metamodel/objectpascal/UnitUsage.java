package com.gs.gapp.metamodel.objectpascal;

/**
 * The use of a unit by its name, for units that are not part of the model.
 */
public class UnitUsage {

	private final String qualifiedName;

	/**
	 * @param qualifiedName the name of the used unit, dots included
	 */
	public UnitUsage(final String qualifiedName) {
		this.qualifiedName = qualifiedName;
	}

	/**
	 * @return the name of the used unit, dots included
	 */
	public String getQualifiedName() {
		return qualifiedName;
	}
}

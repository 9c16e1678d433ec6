package com.gs.gapp.metamodel.objectpascal.type;

import com.gs.gapp.metamodel.objectpascal.Type;
import com.gs.gapp.metamodel.objectpascal.Unit;

/**
 * The forward declaration of a class type.
 */
public class ForwardDeclaration extends Type {

	/**
	 * @param name the name of the declared type
	 * @param declaringUnit the unit that declares the type
	 */
	public ForwardDeclaration(final String name, final Unit declaringUnit) {
		super(name, declaringUnit);
	}
}

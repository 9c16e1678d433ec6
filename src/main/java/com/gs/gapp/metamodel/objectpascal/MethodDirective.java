package com.gs.gapp.metamodel.objectpascal;

import java.util.Locale;

/**
 * The directives of a method, in the order they are written in.
 */
public enum MethodDirective {
	ABSTRACT,
	OVERLOAD,
	OVERRIDE,
	VIRTUAL,
	REGISTER,
	PASCAL,
	CDECL,
	STDCALL,
	SAFECALL,
	VARARGS,
	EXTERNAL;

	private final ObjectPascalModelElement directive = new ObjectPascalModelElement(name().toLowerCase(Locale.ROOT));

	/**
	 * @return the directive, named by its keyword as written in Delphi
	 */
	public ObjectPascalModelElement getDirective() {
		return directive;
	}
}

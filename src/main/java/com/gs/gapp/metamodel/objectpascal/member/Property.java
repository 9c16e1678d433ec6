package com.gs.gapp.metamodel.objectpascal.member;

import com.gs.gapp.metamodel.objectpascal.ObjectPascalModelElement;

/**
 * A property of a type, read and written through a field or a method.
 */
public class Property extends ObjectPascalModelElement {

	private final ObjectPascalModelElement fieldOrMethodForRead;

	private final ObjectPascalModelElement fieldOrMethodForWrite;

	/**
	 * Creates the property and makes it the related property of its accessor methods.
	 *
	 * @param name the name of the property
	 * @param fieldOrMethodForRead the field or method the property is read with, or <code>null</code>
	 * @param fieldOrMethodForWrite the field or method the property is written with, or <code>null</code>
	 */
	public Property(final String name, final ObjectPascalModelElement fieldOrMethodForRead,
			final ObjectPascalModelElement fieldOrMethodForWrite) {
		super(name);
		this.fieldOrMethodForRead = fieldOrMethodForRead;
		this.fieldOrMethodForWrite = fieldOrMethodForWrite;
		if (fieldOrMethodForRead instanceof Method) {
			((Method) fieldOrMethodForRead).relatedProperty = this;
		}
		if (fieldOrMethodForWrite instanceof Method) {
			((Method) fieldOrMethodForWrite).relatedProperty = this;
		}
	}

	/**
	 * @return the field or method the property is read with
	 */
	public ObjectPascalModelElement getFieldOrMethodForRead() {
		return fieldOrMethodForRead;
	}

	/**
	 * @return the field or method the property is written with
	 */
	public ObjectPascalModelElement getFieldOrMethodForWrite() {
		return fieldOrMethodForWrite;
	}
}

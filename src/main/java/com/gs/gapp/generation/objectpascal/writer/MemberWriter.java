package com.gs.gapp.generation.objectpascal.writer;

import com.gs.gapp.metamodel.objectpascal.ObjectPascalModelElement;

import org.jenerateit.annotation.ModelElement;

/**
 * Abstract base class of the writers of members of types.
 */
public abstract class MemberWriter extends DelphiWriter {

	@ModelElement
	private ObjectPascalModelElement member;

	/**
	 * @return the name of the member
	 */
	public String getName() {
		return member.getName();
	}
}

package com.gs.gapp.metamodel.objectpascal;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class of all elements of an Object Pascal model.
 */
public class ObjectPascalModelElement {

	private final String name;

	private String body;

	private final List<String> developerDocumentation = new ArrayList<>();

	/**
	 * @param name the name of the element
	 */
	public ObjectPascalModelElement(final String name) {
		this.name = name;
	}

	/**
	 * @return the name of the element
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the documentation text of the element
	 */
	public String getBody() {
		return body;
	}

	/**
	 * @param body the documentation text of the element
	 */
	public void setBody(final String body) {
		this.body = body;
	}

	/**
	 * @return the developer's own documentation lines, kept over generations
	 */
	public List<String> getDeveloperDocumentation() {
		return developerDocumentation;
	}

	/**
	 * @return the header of the developer documentation: the element's name
	 */
	public String getDeveloperDocumentationHeader() {
		return name;
	}
}

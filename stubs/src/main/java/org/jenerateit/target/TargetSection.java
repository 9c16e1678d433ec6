// Stand-in for the generator engine, which is not available here: a named section of a generated file.
package org.jenerateit.target;

/**
 * A named section of a target document.
 */
public class TargetSection {

	private final String name;

	/**
	 * @param name the name of the section
	 */
	public TargetSection(final String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}

// Stand-in for the generator platform's base options, which are not available here.
package com.gs.gapp.generation.basic;

import com.gs.gapp.generation.basic.writer.ModelElementWriter;

/**
 * Base class of the options of a generation group, read from the writer's target.
 */
public class GenerationGroupOptions {

	private final ModelElementWriter writer;

	/**
	 * @param writer the writer whose target gives the option values
	 */
	public GenerationGroupOptions(final ModelElementWriter writer) {
		this.writer = writer;
	}

	/**
	 * @return the value of the option with the given name, or <code>null</code>
	 */
	protected String getOptionValue(final String name) {
		return writer.getTransformationTarget().getOption(name);
	}
}

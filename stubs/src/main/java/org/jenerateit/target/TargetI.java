// Stand-in for the generator engine, which is not available here: the target a writer generates into.
package org.jenerateit.target;

import com.gs.gapp.generation.basic.writer.ModelElementWriter;

/**
 * A generated file with the model element it is generated for.
 *
 * @param <D> the type of the document being generated
 */
public interface TargetI<D> {

	/**
	 * @return the model element the target is generated for
	 */
	Object getBaseElement();

	/**
	 * @return the document being generated
	 */
	D getNewTargetDocument();

	/**
	 * Creates a writer of the given class for the given model element.
	 */
	<W extends ModelElementWriter> W getWriterInstance(Object element, Class<W> writerClass);

	/**
	 * @return the value of the generation group's option with the given name, or <code>null</code>
	 */
	String getOption(String name);
}

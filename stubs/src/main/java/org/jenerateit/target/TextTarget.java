// Stand-in for the generator engine, which is not available here: a target that generates a text document.
package org.jenerateit.target;

import com.gs.gapp.generation.basic.writer.ModelElementWriter;

import java.lang.reflect.Field;
import java.util.Map;

import org.jenerateit.annotation.ModelElement;
import org.jenerateit.writer.WriterException;

/**
 * Base class of targets: creates the writers and runs them on sections of a text document.
 *
 * @param <D> the type of the document being generated
 */
public abstract class TextTarget<D extends TextTargetDocument> implements TargetI<D> {

	private final Object baseElement;

	private final D newTargetDocument;

	private final Map<String, String> options;

	private TargetSection currentTransformationSection;

	/**
	 * @param baseElement the model element the target is generated for
	 * @param newTargetDocument the document to generate
	 * @param options the option values of the generation group
	 */
	protected TextTarget(final Object baseElement, final D newTargetDocument, final Map<String, String> options) {
		this.baseElement = baseElement;
		this.newTargetDocument = newTargetDocument;
		this.options = options;
	}

	@Override
	public Object getBaseElement() {
		return baseElement;
	}

	@Override
	public D getNewTargetDocument() {
		return newTargetDocument;
	}

	@Override
	public String getOption(final String name) {
		return options.get(name);
	}

	/**
	 * @return the section that is being transformed
	 */
	public TargetSection getCurrentTransformationSection() {
		return currentTransformationSection;
	}

	/**
	 * Creates the writer, sets each of its model element fields that fits the element and gives it this target.
	 */
	@Override
	public <W extends ModelElementWriter> W getWriterInstance(final Object element, final Class<W> writerClass) {
		try {
			final W writer = writerClass.getDeclaredConstructor().newInstance();
			for (Class<?> c = writerClass; c != null; c = c.getSuperclass()) {
				for (final Field field : c.getDeclaredFields()) {
					if (field.isAnnotationPresent(ModelElement.class) && field.getType().isInstance(element)) {
						field.setAccessible(true);
						field.set(writer, element);
					}
				}
			}
			writer.setTransformationTarget(this);
			return writer;
		} catch (final ReflectiveOperationException e) {
			throw new WriterException("cannot create writer " + writerClass.getName() + ": " + e);
		}
	}

	/**
	 * Runs a writer of the given class for the element on each of the given sections.
	 */
	public void transform(final Object element, final Class<? extends ModelElementWriter> writerClass,
			final TargetSection... sections) {
		final ModelElementWriter writer = getWriterInstance(element, writerClass);
		for (final TargetSection ts : sections) {
			currentTransformationSection = ts;
			writer.transform(ts);
		}
	}
}

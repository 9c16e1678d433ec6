// Stand-in for the generator platform's base writer, which is not available here.
package com.gs.gapp.generation.basic.writer;

import com.gs.gapp.generation.basic.GenerationGroupOptions;

import org.jenerateit.target.TargetSection;
import org.jenerateit.target.TextTarget;
import org.jenerateit.writer.WriterException;

/**
 * Base class of all writers: writes text with indentation into the sections of the target's document.
 */
public abstract class ModelElementWriter {

	private TextTarget<?> transformationTarget;

	private String developerAreaKey;

	/**
	 * Writes the model element into the given section.
	 */
	public abstract void transform(TargetSection ts) throws WriterException;

	/**
	 * @return the options of the generation group of the model element
	 */
	public abstract GenerationGroupOptions getGenerationGroupOptions();

	/**
	 * @return the number of spaces of one indentation level
	 */
	protected abstract int getTabSize();

	/**
	 * @return the target this writer writes into
	 */
	public TextTarget<?> getTransformationTarget() {
		return transformationTarget;
	}

	/**
	 * @param transformationTarget the target this writer writes into
	 */
	public void setTransformationTarget(final TextTarget<?> transformationTarget) {
		this.transformationTarget = transformationTarget;
	}

	/**
	 * Writes the texts into the current section.
	 */
	public ModelElementWriter w(final CharSequence... text) {
		return w(transformationTarget.getCurrentTransformationSection(), text);
	}

	/**
	 * Writes the texts into the given section; <code>null</code> is the current section.
	 */
	public ModelElementWriter w(final TargetSection ts, final CharSequence... text) {
		for (final CharSequence t : text) {
			transformationTarget.getNewTargetDocument().write(ts == null ? transformationTarget.getCurrentTransformationSection() : ts, t);
		}
		return this;
	}

	/**
	 * Writes the texts into the current section and ends the line.
	 */
	public ModelElementWriter wNL(final CharSequence... text) {
		return wNL(transformationTarget.getCurrentTransformationSection(), text);
	}

	/**
	 * Writes the texts into the given section and ends the line.
	 */
	public ModelElementWriter wNL(final TargetSection ts, final CharSequence... text) {
		return w(ts, text).w(ts, "\n");
	}

	/**
	 * Indents the current section by one level.
	 */
	public ModelElementWriter indent() {
		return indent(1);
	}

	/**
	 * Indents the current section by the given number of levels.
	 */
	public ModelElementWriter indent(final int levels) {
		return indent(transformationTarget.getCurrentTransformationSection(), levels);
	}

	/**
	 * Indents the given section by the given number of levels.
	 */
	public ModelElementWriter indent(final TargetSection ts, final int levels) {
		transformationTarget.getNewTargetDocument().indent(ts, levels * getTabSize());
		return this;
	}

	/**
	 * Outdents the current section by one level.
	 */
	public ModelElementWriter outdent() {
		return outdent(1);
	}

	/**
	 * Outdents the current section by the given number of levels.
	 */
	public ModelElementWriter outdent(final int levels) {
		return indent(-levels);
	}

	/**
	 * Begins a developer area with the given key: a marker comment line.
	 */
	public ModelElementWriter bDA(final String key) {
		developerAreaKey = key;
		return wNL("// developer area begin: ", key);
	}

	/**
	 * Ends the developer area begun last: a marker comment line.
	 */
	public ModelElementWriter eDA() {
		return wNL("// developer area end: ", developerAreaKey);
	}

	/**
	 * @return the lines of the text; none for <code>null</code>
	 */
	public String[] getLines(final String text) {
		return text == null ? new String[0] : text.split("\\r?\\n");
	}
}

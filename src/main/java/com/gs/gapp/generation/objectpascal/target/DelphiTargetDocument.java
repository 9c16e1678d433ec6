package com.gs.gapp.generation.objectpascal.target;

import java.util.Arrays;
import java.util.Set;
import java.util.stream.Collectors;

import org.jenerateit.target.TargetSection;
import org.jenerateit.target.TextTargetDocument;

/**
 * The document of a Delphi unit being generated.
 */
public class DelphiTargetDocument extends TextTargetDocument {

	/**
	 * Creates the document with the sections of {@link DelphiTargetSectionEnum}.
	 */
	public DelphiTargetDocument() {
		super(Arrays.stream(DelphiTargetSectionEnum.values()).map(DelphiTargetSectionEnum::getTargetSection)
				.toArray(TargetSection[]::new));
	}

	/**
	 * @return the names of the units already written in the given uses section
	 */
	public Set<String> getUses(final DelphiTargetSectionEnum usesSection) {
		return Arrays.stream(super.getText(usesSection.getTargetSection()).split("[\\s,]+"))
				.filter(name -> !name.isEmpty() && !name.equals("uses")).collect(Collectors.toSet());
	}

	/**
	 * @return the text of the section; a non-empty uses clause is closed with ';'
	 */
	@Override
	public String getText(final TargetSection ts) {
		final String text = super.getText(ts);
		return text.isEmpty() || !DelphiTargetSectionEnum.isSectionForUses(ts) ? text : text + ";\n";
	}
}

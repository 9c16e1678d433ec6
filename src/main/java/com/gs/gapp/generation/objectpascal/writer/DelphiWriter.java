package com.gs.gapp.generation.objectpascal.writer;

import com.gs.gapp.generation.basic.writer.ModelElementWriter;
import com.gs.gapp.generation.objectpascal.DeveloperAreaTypeEnum;
import com.gs.gapp.generation.objectpascal.GenerationGroupDelphiOptions;
import com.gs.gapp.generation.objectpascal.target.DelphiTarget;
import com.gs.gapp.generation.objectpascal.target.DelphiTargetDocument;
import com.gs.gapp.generation.objectpascal.target.DelphiTargetSectionEnum;
import com.gs.gapp.metamodel.objectpascal.DelphiVersionEnum;
import com.gs.gapp.metamodel.objectpascal.ObjectPascalModelElement;
import com.gs.gapp.metamodel.objectpascal.Type;
import com.gs.gapp.metamodel.objectpascal.Unit;
import com.gs.gapp.metamodel.objectpascal.UnitUsage;

import java.util.Set;

import org.jenerateit.annotation.ModelElement;
import org.jenerateit.target.TargetI;
import org.jenerateit.target.TargetSection;
import org.jenerateit.util.StringTools;
import org.jenerateit.writer.WriterException;

/**
 * Abstract base class used by all Delphi code generation
 * writers.
 */
public abstract class DelphiWriter extends ModelElementWriter {
	
	/**
	 * The model element that this writer instance will
	 * operate on.
	 */
	@ModelElement
    private ObjectPascalModelElement modelElement;
    
	/**
	 * The options related to the generation group of the 
	 * model element.
	 */
	private GenerationGroupDelphiOptions generationGroupOptions;
    
    
	/**
	 * Writes the body of the model element as a developer block comment,
	 * if the body contains text.
	 * 
	 * @param ts the currently used transformation section
	 * @return this writer instance
	 * 
	 * @see {@link #transform(TargetSection)}
	 */
	protected DelphiWriter wDocumentation(final TargetSection ts) {
		if (StringTools.isText(modelElement.getBody())) {
			wBlockCommentForDeveloper(modelElement.getBody());
		}
		return this;
	}
	
	/**
	 * Writes a Delphi 'begin' statement and triggers an indentation
	 * 
	 * @return this writer instance
	 */
	public DelphiWriter wBegin() {
		// The indent amount comes from the generation group options, and wEnd outdents by the same
		// option value, so every wBegin must be paired with exactly one wEnd to keep the
		// indentation balanced.
		wNL("begin").indent(getGenerationGroupOptions().getIndentationAfterBegin().intValue());
		return this;
	}
	
	/**
	 * Writes a Delphi 'end' statement and triggers an outdent
	 * 
	 * @return this writer instance
	 */
	public DelphiWriter wEnd() {
		// The outdent happens before "end;" is written, so the end lines up with its begin rather
		// than with the block's contents.
		outdent(getGenerationGroupOptions().getIndentationAfterBegin().intValue()).wNL("end;");
		return this;
	}
	
    /**
     * Writes a Delphi 'for' statement using the given content; 
     * triggers indentation.
     * 
     * @param text for loop code
     * @return this writer instance
     */
    public DelphiWriter wForLoop(final CharSequence... text) {
    	// The block opened by wBegin must be closed with wEndForLoop (or wEnd), or all following
    	// output stays indented.
    	w("for ").w(text).wNL(" do");
    	wBegin();
    	return this;
    }
    
    /**
     * Writes a Delphi 'end' to the output file. Triggers outdent.
     * 
     * @return this writer instance
     */
    public DelphiWriter wEndForLoop() {
    	wEnd();
    	return this;
    }
    
    /**
     * Writes a Delphi 'if' statement using the given content; 
     * triggers indentation.
     * 
     * @param text the if condition
     * @return this writer instance
     */
    public DelphiWriter wIf(final CharSequence... text) {
    	// The condition is always wrapped in parentheses, so callers pass the bare expression, for
    	// example "A > 0" gives "if (A > 0) then".
    	w("if (").w(text).wNL(") then");
    	wBegin();
    	return this;
    }
    
    /**
     * Writes a Delphi 'else if' statement using the given content; 
     * triggers indentation
     * 
     * @param text the else condition
     * @return this writer instance
     */
    public DelphiWriter wElseIf(final CharSequence... text) {
    	// The previous branch is closed with "end" without a semicolon, because Delphi does not
    	// allow ';' directly before "else".
    	outdent(getGenerationGroupOptions().getIndentationAfterBegin().intValue()).wNL("end");
    	w("else if (").w(text).wNL(") then");
    	wBegin();
    	return this;
    }
    
    /**
     * Writes a Delphi 'end' statement to the output file;
     * triggers an outdent
     * 
     * @return this writer instance
     */
    public DelphiWriter wEndIf() {
    	wEnd();
    	return this;
    }
    
    /**
     * Writes a Delphi 'try' statement to the output file; 
     * triggers indent
     * 
     * @return this writer instance
     */
    public DelphiWriter wTry() {
    	// wExcept and wFinally outdent before writing their keyword and indent again afterwards,
    	// so "try", "except"/"finally" and the closing "end;" all sit at the same column.
    	wNL("try").indent();
    	return this;
    }
    
    /**
     * Writes a Delphi 'except' statement to the output file; 
     * triggers outdent and indent
     * 
     * @return this writer instance
     */
    public DelphiWriter wExcept() {
    	outdent().wNL("except").indent();
    	return this;
    }
    
    /**
     * Writes a Delphi 'finally' statement to the output file;
     * triggers outdent and indent
     * 
     * @return this writer instance
     */
    public DelphiWriter wFinally() {
    	outdent().wNL("finally").indent();
    	return this;
    }
    
    /**
     * Writes a Delphi 'end' (try block) to the output file;
     * Triggers outdent.
     * 
     * @return this writer instance
     */
    public DelphiWriter wTryEnd() {
    	outdent().wNL("end;");
    	return this;
    }
    
    /**
     * Writes a uses statement for the declaring unit of the given type
     * into the uses section that belongs to the current transformation section.
     * 
     * @param type for which a uses statement will be generated if its 
     * declaring unit is not the current unit
     * @return this writer instance
     */
    public DelphiWriter wUse(final Type type) {
    	// The uses entry goes into the uses section that belongs to whatever section is currently
    	// being transformed, either interface or implementation.
    	final TargetSection currentTargetSection = getDelphiTarget().getCurrentTransformationSection();
    	return wUse(type, currentTargetSection);
    }
    
    /**
     * Writes a uses statement for the declaring unit of the given type
     * into the uses section that belongs to the given section.
     * If there is no uses section for the given section, a
     * {@link WriterException} is thrown.
     * 
     * @param type for which a uses statement will be generated if its 
     * declaring unit is not the current unit
     * @param tsEnumEntry the section the uses section is determined for
     * @return this writer instance
     */
    public DelphiWriter wUse(final Type type, 
    					  DelphiTargetSectionEnum tsEnumEntry) {
    	
    	final Unit declaringUnit = type.getDeclaringUnit();
    	
    	// A type without a declaring unit produces no uses entry and no error.
    	if (declaringUnit != null) {
    		final DelphiTargetSectionEnum usesSectionEnumEntry = DelphiTargetSectionEnum.getUsesSection(tsEnumEntry.getTargetSection());
    		
    		// Sections that have no associated uses section are rejected here instead of being
    		// passed on as null.
    		if (usesSectionEnumEntry == null) {
        		throw new WriterException("Transformtion section '" + tsEnumEntry.getTargetSection() + "' is not valid",
        				getTransformationTarget(), this);
    		}
    		
    		wUse(declaringUnit.getQualifiedName(),
    			 usesSectionEnumEntry);
    	}

    	return this;
    }
    
    /**
     * Writes a uses statement for the declaring unit of the given type
     * into the uses section that belongs to the given target section.
     * 
     * @param type for which a uses statement will be generated if its 
     * declaring unit is not the current unit
     * @param targetSection the section the uses section is determined for
     * @return this writer instance
     */
    public DelphiWriter wUse(final Type type, 
    					  TargetSection targetSection) {

    	return wUse(type, 
    			 	DelphiTargetSectionEnum.get(targetSection));
    }
    
    /**
     * Writes a uses statement into the uses section that belongs to the
     * current transformation section.
     * 
     * @param unitUsage the unit usage to write a uses statement for
     * @return this writer instance
     */
    public DelphiWriter wUse(final UnitUsage unitUsage) {
    	final TargetSection currentTargetSection = getDelphiTarget().getCurrentTransformationSection();

    	// getUsesSection may return null for a section without uses; the String overload then
    	// throws a NullPointerException.
    	wUse(unitUsage, DelphiTargetSectionEnum.getUsesSection(currentTargetSection));
    	
    	return this;
    }
    
    /**
     * Writes a uses statement into the given section.
     * 
     * @param unitUsage the unit usage to write a uses statement for
     * @param tsEnumEntry the uses section to write to
     * @return this writer instance
     */
    public DelphiWriter wUse(final UnitUsage unitUsage, 
    					  final DelphiTargetSectionEnum tsEnumEntry) {
    	
		wUse(unitUsage.getQualifiedName(),
			 tsEnumEntry);

    	return this;
    }
    
    /**
     * Writes a uses statement into the section of the current
     * transformation section (if this is a section available for
     * a uses statement -> either the interface or implementation
     * section).
     * Note, that if there is already a uses section available in
     * the section of the current transformation section, the given
     * unit will be added as an additional use.
     * 
     * @param unit to be used
     * @return this writer instance
     */
    public DelphiWriter wUse(final Unit unit) {
    	final TargetSection currentTargetSection = getDelphiTarget().getCurrentTransformationSection();

    	wUse(unit, DelphiTargetSectionEnum.getUsesSection(currentTargetSection));
    	
    	return this;
    }
    
    /**
     * Writes a uses statement into the given section.
     * 
     * @param unit the unit to be used
     * @param tsEnumEntry the uses section to write to
     * @return this writer instance
     */
    public DelphiWriter wUse(final Unit unit, 
    					  final DelphiTargetSectionEnum tsEnumEntry) {
    	
		wUse(unit.getQualifiedName(),
			 tsEnumEntry);

    	return this;
    }

    /**
     * Writes a uses statement into the section of the current
     * transformation section (if this is a section available for
     * a uses statement -> either the interface or implementation
     * section).
     * Note, that if there is already a uses section available in
     * the section of the current transformation section, the given
     * unit will be added as an additional use.
     * 
     * @param unitName to be used
     * @return this writer instance
     */
    public DelphiWriter wUse(final String unitName) {
    	final TargetSection currentTargetSection = getDelphiTarget().getCurrentTransformationSection();

    	return wUse(unitName, DelphiTargetSectionEnum.getUsesSection(currentTargetSection));
    }
    
    /**
     * Writes a uses statement into the given section.
     * 
     * @param unitName the unit to be used
     * @param tsEnumEntry enum entry for the uses section that refers
     * to a target section enum entry; this is important to know whether to
     * make an entry into the interface or implementation section.
     * @return this writer instance
     */
    public DelphiWriter wUse(final String unitName, 
    					  DelphiTargetSectionEnum tsEnumEntry) {
    	
    	// Preconditions: the entry must be non-null and must refer to a section where a uses
    	// clause can appear.
    	if (tsEnumEntry == null) {
    		throw new NullPointerException("parameter 'tsEnumEntry' must not be null");
    	}
    	
    	if (!DelphiTargetSectionEnum.isSectionForUses(tsEnumEntry.getTargetSection())) {
    		throw new IllegalArgumentException("target section enum entry '" + 
    										   tsEnumEntry + 
    								   "' cannot be used for writing a use statement");
    	}
    	
    	/*
    	 * The system unit is always implicitly available as a reference and
    	 * is always the first unit enlisted in the uses section, so we
    	 * always skip this unit name.
    	 */
    	if ("System".compareToIgnoreCase(unitName) == 0) {
    		return this;
    	}
    	
    	/*
    	 * The fully qualified names as used by Delphi XE2 or later are not supported by Delphi 7.
    	 */
    	String localUnitName = unitName;
    	// Only applies to Delphi 7 or older. Everything up to the last dot is removed, for example
    	// "System.SysUtils" becomes "SysUtils" and "A.B.C" becomes "C".
    	if (getGenerationGroupOptions().getDelphiVersion().isSameOrOlderVersionThan(DelphiVersionEnum.DELPHI_07)
    			&& unitName.contains(".")) {
    		
    		localUnitName = unitName.substring(unitName.lastIndexOf(".") + 1);
    	}
    		
		
    	/*
    	 * If the writer runs on an object pascal unit, that unit must not
    	 * be added to its own uses section.
    	 */        	
    	if (Unit.class.isInstance(getTransformationTarget().getBaseElement()) &&
		   (Unit.class.cast(getTransformationTarget().getBaseElement())).getName().compareToIgnoreCase(localUnitName) == 0) {

    		return this;
    	}
    	
    	// Existing uses are looked up in the document being generated, so repeated calls for the
    	// same unit in one pass do not add it twice.
    	final DelphiTargetDocument newTargetDocument = getDelphiTarget().getNewTargetDocument();
    	final Set<String> newUses = newTargetDocument.getUses(tsEnumEntry);
    	
    	if (tsEnumEntry == DelphiTargetSectionEnum.IMPLEMENTATION_USES) {
    		// A unit already listed in the interface uses is not repeated in the implementation
    		// uses, because Delphi does not accept the same unit in both clauses.
    		if (newTargetDocument.getUses(DelphiTargetSectionEnum.INTERFACE_USES).contains(localUnitName)) {
        		return this;
    		}
    	}
    	
    	// The first entry writes the "uses" keyword and indents. Later entries start with a comma
    	// on the previous line. For example, adding A and then B gives "uses", "A," and "B". The
    	// terminating ';' is added by the document when it gives its text.
    	if (newUses == null || newUses.isEmpty()) {
    		wNL(tsEnumEntry.getTargetSection(), "uses");
    		indent(tsEnumEntry.getTargetSection(), getGenerationGroupOptions().getIndentationAfterUses().intValue());
    		w(tsEnumEntry.getTargetSection(), localUnitName.trim());
    	} else {
    		if (!newUses.contains(localUnitName)) {
	    		wNL(tsEnumEntry.getTargetSection(), ",");
	    		w(tsEnumEntry.getTargetSection(), localUnitName.trim());
    		}
    	}
    	
    	return this;
    }
    
    /**
     * Every uses operation depends on this. If the transformation target is not a DelphiTarget, a
     * WriterException is thrown.
     */
    private DelphiTarget getDelphiTarget() {
    	final TargetI<?> target = getTransformationTarget();
    	
    	if (DelphiTarget.class.isInstance(target)) {
    		return DelphiTarget.class.cast(target);
    	}
    	
		throw new WriterException("The target used by this writer is not of type DelphiTarget", 
								  getTransformationTarget(), 
								  this);
    }
    
    /**
     * Writes a comment block with the given comment text represented as a String array;
     * the block will be prefixed and suffixed with the Delphi start/end
     * comment signs "(*" and "*)".
     * This method is especially used to generate comments that will be 
     * picked up by documentation generators. 
     * <p>
     * Note, that the (*) comment character cannot be escaped and thus
     * you cannot have (*) inside a (* *) pair of comments.
     * 
     * @param comments array of lines of comment text
     * @return this writer
     */
    public DelphiWriter wBlockCommentForDocumentation(String... comments) {
    	return wBlockCommentForDocumentation(null, comments);
    }
    
    /**
     * Writes a comment block with the given comment text represented as a String array;
     * the block will be prefixed and suffixed with the Delphi start/end
     * comment signs "(*" and "*)".
     * This method is especially used to generate comments that will be 
     * picked up by documentation generators. 
     * <p>
     * Note, that the (*) comment character cannot be escaped and thus
     * you cannot have (*) inside a (* *) pair of comments.
     * 
     * @param ts the target section to which the block will be written
     * @param comments array of lines of comment text
     * @return this writer
     */
    public DelphiWriter wBlockCommentForDocumentation(TargetSection ts, String... comments) {
    	
        // A null or empty array writes nothing, not even the comment delimiters.
        if (comments != null && comments.length > 0) {
        	// The whole block goes to ts when it is given, else to the current section.
        	w(ts, "(* ");
            
            int commentCount = 0;
            
            for (final String c : comments) {
            	
            	// suppress empty comments at the end
            	if (commentCount == (comments.length - 1)) {
            		if (c == null || c.trim().length() == 0) {
            			continue;
            		}
            	}
            	
                // Each element may span several lines. Every line is indented by two spaces inside
                // the delimiters.
                for (final CharSequence s : getLines(c)) {
                	
                	if (ts != null) {
                		wNL(ts, "  ", s);
                	} else {
                		wNL("  ", s);
                	}
                }
                commentCount++;
            }
            
            wNL(ts, " *)");
        }

        return this;
    }
    
    /**
     * Writes a comment block with the given comment text represented as a String array;
     * the block will be prefixed and suffixed with the Delphi comment 
     * signs '{' and '}''.
     * Such developer comments are primarily used for notes, TODOs, warnings etc.
     * 
     * @param comments array of lines of comment text
     * @return this writer
     */
    public DelphiWriter wBlockCommentForDeveloper(String... comments) {
    	return wBlockCommentForDeveloper(null, comments);
    }
    
    /**
     * Writes a comment block with the given comment text represented as a String array;
     * the block will be prefixed and suffixed with the Delphi comment 
     * signs '{' and '}''.
     * Such developer comments are primarily used for notes, TODOs, warnings etc.
     * 
     * @param ts the target section to which the block will be written
     * @param comments array of lines of comment text
     * @return this writer
     */
    public DelphiWriter wBlockCommentForDeveloper(TargetSection ts,
    										   String... comments) {
    	
        // Same layout as the documentation comment, but with '{' and '}' as delimiters. A null or
        // empty array writes nothing.
        if (comments != null && comments.length > 0) {
        	w(ts, "{ ");

            int commentCount = 0;
            
            for (final String c : comments) {
            	
            	// suppress empty comments at the end
            	if (commentCount == (comments.length - 1)) {
            		// As in the documentation variant, only a blank or null last element is
            		// suppressed.
            		if (c == null || c.trim().length() == 0) {
            			continue;
            		}
            	}

            	for (final CharSequence s : getLines(c)) {
                	
                	if (ts != null) {
                		wNL(ts, "  ", s);
                	} else {
                		wNL("  ", s);
                	}
            	}
            	
        		commentCount++;
            }
            
            wNL(ts, " }");
        }

        return this;
    }
    
	/**
	 * Returns the options related to the generation group of the
	 * model element that this writer instance operates on.
	 * 
	 * @return the generation group options; never <code>null</code>
	 */
	@Override
	public GenerationGroupDelphiOptions getGenerationGroupOptions() {
		// The options are created lazily on first use and then cached for the lifetime of this
		// writer instance, which is why this never returns null.
		if (generationGroupOptions == null) {
			generationGroupOptions = new GenerationGroupDelphiOptions(this);
		}
		return generationGroupOptions;
	}
	
	/**
	 * Checks whether the given developer area type is active for this
	 * writer.
	 * 
	 * @param devAreaType the developer area type to check
	 * @return <code>true</code> if this developer area type is active for this
	 * 		 writer instance, <code>false</code> otherwise
	 */
	protected boolean isDeveloperAreaTypeActive(final DeveloperAreaTypeEnum devAreaType) {
		
		if (devAreaType == null) {
			throw new NullPointerException("parameter 'devArea' must not be null");
		}
		
		boolean result = false;
		
		// ALL and NONE decide without looking at the target. DEFAULT consults the target's active
		// developer area types and yields false when the target is not a DelphiTarget.
		switch (getGenerationGroupOptions().getDeveloperAreaRule()) {
			case ALL:
				result = true;
				break;
			case NONE:
				result = false;
				break;
			case DEFAULT:
				if (getTransformationTarget() instanceof DelphiTarget) {
					final DelphiTarget delphiTarget = (DelphiTarget) getTransformationTarget(); 
					result = delphiTarget.getActiveDeveloperAreaTypes().contains(devAreaType);
				}
				break;
			default:
				// Reached only if the rule enum gains a value that is not handled in this switch.
				throw new WriterException("unhandled developer area rule '" + 
										  getGenerationGroupOptions().getDeveloperAreaRule() +
										  "' found", 
										  getTransformationTarget(), 
										  this);
		}
		
		return result;
	}
	
	/**
	 * Triggers the complete documentation of the type. 
	 * Sequence:
	 * <ol>
	 * <li>Transformations developer documentation header</li>
	 * <li>Transformations developer documentation</li>
	 * <li>Transformations documentation</li>
	 * </ol>
	 * 
	 * @param ts the transformation section
	 * @throws WriterException the writer exception
	 */
	@Override
	public void transform(final TargetSection ts) throws WriterException {
		// The order is fixed: header line, then the preserved developer lines, then the element's
		// body comment.
		wDeveloperDocumentationHeader(ts);
		wDeveloperDocumentation(ts);
	
		wDocumentation(ts);
	}
	
	/**
	 * Writes the developer documentation of the model element. That is all lines in the model
	 * element's developer documentation list that start with '//' or are empty will be written. 
	 * If the developer documentation list is empty, the generator will 
	 * add a comment stating that the developer can add comment lines to the list.
	 * 
	 * @param ts the transformation section
	 */
	protected void wDeveloperDocumentation(final TargetSection ts) {
		
		// Only lines that start with '//' or are blank after trimming are written, and they are
		// written trimmed. All other lines are dropped.
		if (modelElement.getDeveloperDocumentation().size() > 0) {
			for (final String devDoc : modelElement.getDeveloperDocumentation()) {
				final String trimmedDevDoc = devDoc.trim();
				
				if (trimmedDevDoc.startsWith("//") || 
					trimmedDevDoc.length() == 0) {
				
					wNL(trimmedDevDoc);
				}
			}
		} else {
			// An empty list produces this single hint line instead of nothing.
			wNL("// Here you can add comment lines (starting with '//') that will not be overwritten by the code generation.");
		}
	}
	
	/**
	 * Writes the header of a developer documentation section within the developer documentation
	 * of the model element. The header comment will be written as a line comment with '**********'
	 * characters at the left and at the right of the text.
	 * 
	 * @param ts the transformation section
	 */
	protected void wDeveloperDocumentationHeader(final TargetSection ts) {
		// For example, the header "Foo" is written as "// ********** [Foo] **********".
		wNL("// ********** [", modelElement.getDeveloperDocumentationHeader(), "] **********");
	}
    
	/**
	 * Returns the tab size to be used when creating a begin/end block.
	 * 
	 * @return the tab size
	 */
	protected int getTabSize() {
		// This is a fixed value and does not follow the indentation options used by wBegin and
		// wEnd.
		return 2;
	}
}

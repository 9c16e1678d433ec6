/*
 * Generates Delphi source for one method, in a shape chosen by the target section. Interface
 * sections get a declaration: keyword, name, parameters, return part and directives.
 * Implementation sections get a signature qualified with the owning type's name, then local vars
 * and a begin/end body wrapped in the method's developer area. Subclasses supply the keyword and
 * can replace the return part, the local declarations and the body. Abstract methods get only the
 * declaration, and each parameter is written by a ParameterWriter fetched from the target.
 */
package com.gs.gapp.generation.objectpascal.writer;

import com.gs.gapp.generation.objectpascal.target.DelphiTargetSectionEnum;
import com.gs.gapp.metamodel.objectpascal.MethodDirective;
import com.gs.gapp.metamodel.objectpascal.member.Field;
import com.gs.gapp.metamodel.objectpascal.member.Method;
import com.gs.gapp.metamodel.objectpascal.member.Parameter;
import com.gs.gapp.metamodel.objectpascal.member.Property;

import java.util.Iterator;
import java.util.Set;

import org.jenerateit.annotation.ModelElement;
import org.jenerateit.target.TargetSection;
import org.jenerateit.writer.WriterException;

/**
 * Abstract base class for writing method declarations and
 * implementations.
 */
public abstract class MethodWriter extends MemberWriter {
	
    @ModelElement
    private Method method;
    
	@Override
    public void transform(final TargetSection ts) {
		// Runs the inherited transform first, so whatever it writes comes before the declaration
		// or implementation in the same section.
		super.transform(ts);
		
        // Sections are compared by identity; in any other section this method adds nothing beyond
        // what the inherited transform writes.
        if (ts == DelphiTargetSectionEnum.INTERFACE_TYPE.getTargetSection() || 
        	ts == DelphiTargetSectionEnum.INTERFACE_METHOD.getTargetSection()) {
        	writeMethodInterface();
        } else if (ts == DelphiTargetSectionEnum.IMPLEMENTATION_TYPE.getTargetSection() ||
        		   ts == DelphiTargetSectionEnum.IMPLEMENTATION_METHOD.getTargetSection()) {
        	
        	// we skip method implementations for abstract methods
			if (!method.getDirectives().contains(MethodDirective.ABSTRACT)) {
				writeMethodSignatureForImplementation();
				// The extra indentation covers the var block and the begin/end, and the matching
				// outdent restores the level for the next member.
				indent(getGenerationGroupOptions().getIndentationBeforeBegin().intValue());
				writeMethodImplementationWithOwnDeveloperAreas();
				outdent(getGenerationGroupOptions().getIndentationBeforeBegin().intValue());
			}
        	
        	
        }
    }
	
	/**
	 * Creates the method implementation part of the
	 * output source code file, surrounded by the
	 * method's own developer area.
	 */
	protected void writeMethodImplementationWithOwnDeveloperAreas() {
		
		// The developer area is keyed by the method, so hand-written text inside it stays tied to
		// that method; bDA and eDA must stay paired around the body.
		bDA(method.getDeveloperAreaKey());
		
		writeMethodImplementation();

		eDA();
	}

    @Override
    protected DelphiWriter wDocumentation(final TargetSection ts) {
    	
        // XML documentation belongs to the declaration, so it is written only in interface
        // sections and never repeated in the implementation.
        if (ts == DelphiTargetSectionEnum.INTERFACE_METHOD.getTargetSection() || 
        	ts == DelphiTargetSectionEnum.INTERFACE_TYPE.getTargetSection()) {

    		final String xmlDocumentation = method.getXmlDocumentation();
	    	if (xmlDocumentation != null && 
	    		xmlDocumentation.length() > 0) {
	    		
	    		wNL(xmlDocumentation);
	    	}
    	}
    	return this;
    }

    protected void writeMethodInterface() {

        wMethodKeyword();
        
        w(getName());
        
        wMethodParameters(method.getParameters());

        wReturnType();

        wDirectives();
        wNL();
    }

    /**
     * Writes the return type part of a method to the 
     * output file. The default implementation only
     * writes the terminating ';'.
     * Subclasses can overwrite this method if needed.
     */
    protected void wReturnType() {
    	// With no parameters and no directives, a method Foo ends up as the keyword, then Foo,
    	// then this semicolon.
    	w(";");
    }

    protected void writeMethodSignatureForImplementation() {
        String methodTypeQualifier = getMethodTypeQualifier();
        
    	wMethodKeyword();
		
		// With owner TFoo and name Bar this gives TFoo.Bar; without an owner the name stays
		// unqualified. Directives are not written here, unlike in the declaration.
		w(methodTypeQualifier != null ? methodTypeQualifier + "." : "");
		
		w(getName());

		wMethodParameters(method.getParameters());
		
		wReturnType();
		
		wNL();
    }
        
    protected void writeMethodImplementation() {

    	wLocalDeclarations();
    	
    	wBegin();
    	
    	wMethodBody();
    	
    	wEnd();
    }
    
    private String getMethodTypeQualifier() {
		if (method.getOwner() != null) {
			return method.getOwner().getQualifiedTypeName();
		} else {
			return null;
		}
    }
    
    protected void wLocalDeclarations() {
    	
    	// An empty list writes no var keyword at all.
    	if (method.getLocalDeclarations().size() > 0) {
    		wNL("var");
    		
    		indent(getGenerationGroupOptions().getIndentationAfterBegin().intValue());
    		
    		for (final String localDeclaration : method.getLocalDeclarations()) {
    			wNL(localDeclaration);
    		}
    		outdent(getGenerationGroupOptions().getIndentationAfterBegin().intValue());
    	}
    }
    
    /**
     * Written first in both the declaration and the implementation signature.
     */
    protected abstract void wMethodKeyword();
    
    protected void wDefaultImplementation() {
        for (final String lineOfCode : method.getDefaultImplementation()) {
        	wNL(lineOfCode);
        }
    }
    
    protected void wMethodBody() {
	        // Default implementation lines take precedence over accessor generation; when neither
	        // applies, the body between begin and end stays empty.
	        if (method.getDefaultImplementation().size() > 0) {
	        	wDefaultImplementation();
	        } else if (method.getRelatedProperty() != null){
	        		final Property property = method.getRelatedProperty();
	        		
	        		// For a getter, the assigned field is the one the property names as its write
	        		// accessor, giving for example Result := FName;.
	        		if (property.getFieldOrMethodForRead() == method) {
	        			if (property.getFieldOrMethodForWrite() != null &&
	        				property.getFieldOrMethodForWrite() instanceof Field) {
	        				final Field field = (Field) property.getFieldOrMethodForWrite();
	        				wNL("Result := ", field.getName(), ";");
	        			}
	        		} else if (property.getFieldOrMethodForWrite() == method &&
	        				   property.getFieldOrMethodForRead() != null &&
	        				   property.getFieldOrMethodForRead() instanceof Field) {
	        			
	        			final Field field = (Field) property.getFieldOrMethodForRead();
	        			// A setter assigns its first parameter, so the method needs at least one
	        			// parameter, giving for example FName := Value;.
	        			wNL(field.getName(), " := ", method.getParameter(0).getName(), ";");
	        		}
	        }
    }
    
    protected MethodWriter wMethodParameters(final Set<Parameter> params) {
        // An empty set writes no parentheses at all, so Foo rather than Foo().
        if (!params.isEmpty()) {
            w("(");
            
            for (final Iterator<Parameter> i = params.iterator();i.hasNext();) {
            	getTransformationTarget().getWriterInstance(i.next(), ParameterWriter.class).wParameter();

            	// The separator goes only between entries, giving (p1; p2) with no trailing
            	// separator.
            	if (i.hasNext()) {
                    w("; ");
            	}
            }
            
            w(")");
        }
        
        return this;
    }
    
    protected MethodWriter wDirectives() {
    	
    	final Set<MethodDirective> directives = method.getDirectives();
    	
    	// Looping over the enum values rather than the set fixes the output order to the enum
    	// declaration order, whatever order the set holds.
    	for (final MethodDirective directive : MethodDirective.values()) {
    		switch (directive) {
    			case ABSTRACT:
    			case OVERLOAD:
    			case OVERRIDE:
    			case VIRTUAL:
    			case REGISTER:
    			case PASCAL:
    			case CDECL:
    			case STDCALL:
    			case SAFECALL:
    			case VARARGS:
        			if (directives.contains(directive)) {
        				w(" ", directive.getDirective().getName(), ";");
        			}
        			break;
    			case EXTERNAL:
        			if (directives.contains(directive)) {
        				w(" ", directive.getDirective().getName(), ";");
        			}
        			break;
    			// Any constant not listed above throws, so a new MethodDirective constant needs
    			// its own case here.
    			default:
        			throw new WriterException("found a directive that is not yet handled in the method writer:" + directive);
    		}
    	}
    	
    	return this;
    }
    

}

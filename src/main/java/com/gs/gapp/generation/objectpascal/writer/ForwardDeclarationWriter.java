package com.gs.gapp.generation.objectpascal.writer;

import com.gs.gapp.generation.objectpascal.target.DelphiTargetSectionEnum;
import com.gs.gapp.metamodel.objectpascal.type.ForwardDeclaration;

import org.jenerateit.annotation.ModelElement;
import org.jenerateit.target.TargetSection;

/**
 * The writer that is responsible for creating 
 * forward declaration statements.
 */
public class ForwardDeclarationWriter extends TypeWriter {
	
    @ModelElement
    private ForwardDeclaration forwardDeclaration;
	
    
    @Override
    public void transform(final TargetSection ts) {
    	final DelphiTargetSectionEnum dtse = DelphiTargetSectionEnum.get(ts);
    	if (DelphiTargetSectionEnum.INTERFACE_TYPE == dtse) {
    		wTypeName().wNL(" = class;");
    	}
    }
    
	/**
	 * @return the {@link ForwardDeclarationWriter} for chaining
	 */
	@Override
	public ForwardDeclarationWriter wTypeName() {
		// uses-statement for forward declaration
		wUse(forwardDeclaration);
		// The uses entry is written before the name, so the unit that declares the forward
		// declaration is referenced wherever its name is emitted.
		w(getTypeName());

		return this;
	}
	
	@Override
	public String getTypeName() {
		return forwardDeclaration.getName();
	}
}

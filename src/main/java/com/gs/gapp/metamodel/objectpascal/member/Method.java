package com.gs.gapp.metamodel.objectpascal.member;

import com.gs.gapp.metamodel.objectpascal.MethodDirective;
import com.gs.gapp.metamodel.objectpascal.ObjectPascalModelElement;
import com.gs.gapp.metamodel.objectpascal.Type;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A method of a type, or a routine of a unit.
 */
public class Method extends ObjectPascalModelElement {

	private final Type owner;

	private final Type returnType;

	private final Set<MethodDirective> directives = EnumSet.noneOf(MethodDirective.class);

	private final Set<Parameter> parameters = new LinkedHashSet<>();

	private final List<String> localDeclarations = new ArrayList<>();

	private final List<String> defaultImplementation = new ArrayList<>();

	private String xmlDocumentation;

	Property relatedProperty;

	/**
	 * @param name the name of the method
	 * @param owner the type that owns the method, or <code>null</code> for a routine of a unit
	 * @param returnType the type a function returns, or <code>null</code> for a procedure
	 */
	public Method(final String name, final Type owner, final Type returnType) {
		super(name);
		this.owner = owner;
		this.returnType = returnType;
	}

	/**
	 * @return the type that owns the method, or <code>null</code> for a routine of a unit
	 */
	public Type getOwner() {
		return owner;
	}

	/**
	 * @return the type a function returns, or <code>null</code> for a procedure
	 */
	public Type getReturnType() {
		return returnType;
	}

	/**
	 * @return the directives of the method
	 */
	public Set<MethodDirective> getDirectives() {
		return directives;
	}

	/**
	 * @return the parameters of the method, in their order
	 */
	public Set<Parameter> getParameters() {
		return parameters;
	}

	/**
	 * @return the parameter at the given position
	 */
	public Parameter getParameter(final int index) {
		return new ArrayList<>(parameters).get(index);
	}

	/**
	 * @return the declarations of the method's 'var' block
	 */
	public List<String> getLocalDeclarations() {
		return localDeclarations;
	}

	/**
	 * @return the lines of code of the method's body
	 */
	public List<String> getDefaultImplementation() {
		return defaultImplementation;
	}

	/**
	 * @return the key of the developer area around the method's body: the owner's and the method's name
	 */
	public String getDeveloperAreaKey() {
		return owner == null ? getName() : owner.getQualifiedTypeName() + "." + getName();
	}

	/**
	 * @return the XML documentation of the method
	 */
	public String getXmlDocumentation() {
		return xmlDocumentation;
	}

	/**
	 * @param xmlDocumentation the XML documentation of the method
	 */
	public void setXmlDocumentation(final String xmlDocumentation) {
		this.xmlDocumentation = xmlDocumentation;
	}

	/**
	 * @return the property the method reads or writes, or <code>null</code>
	 */
	public Property getRelatedProperty() {
		return relatedProperty;
	}
}

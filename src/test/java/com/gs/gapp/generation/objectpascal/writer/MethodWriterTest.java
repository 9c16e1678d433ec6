/*
 * Generates one method into one section on a fresh target and compares the full text. The tests
 * cover the declaration, the implementation inside its developer area, property accessor bodies
 * and an abstract method.
 */
package com.gs.gapp.generation.objectpascal.writer;

import static org.junit.Assert.assertEquals;

import com.gs.gapp.generation.objectpascal.target.DelphiTarget;
import com.gs.gapp.generation.objectpascal.target.DelphiTargetSectionEnum;
import com.gs.gapp.metamodel.objectpascal.MethodDirective;
import com.gs.gapp.metamodel.objectpascal.Type;
import com.gs.gapp.metamodel.objectpascal.Unit;
import com.gs.gapp.metamodel.objectpascal.member.Field;
import com.gs.gapp.metamodel.objectpascal.member.Method;
import com.gs.gapp.metamodel.objectpascal.member.Parameter;
import com.gs.gapp.metamodel.objectpascal.member.Property;

import java.util.Map;

import org.junit.Test;

public class MethodWriterTest {

	private static final Unit MAIN = new Unit("Main");

	/**
	 * FOO is declared in MAIN, the unit being generated, so it adds nothing to uses. INTEGER has
	 * no unit, so it adds nothing either.
	 */
	private static final Type FOO = new Type("TFoo", MAIN);

	private static final Type INTEGER = new Type("Integer", null);

	/**
	 * The expected implementation text puts this hint line after the method's header line.
	 */
	private static final String HINT = "// Here you can add comment lines (starting with '//') that will not be overwritten by the code generation.\n";

	private static String generate(final Method method, final Class<? extends MethodWriter> writerClass,
			final DelphiTargetSectionEnum section) {
		final DelphiTarget target = new DelphiTarget(MAIN, Map.of());
		target.transform(method, writerClass, section.getTargetSection());
		return target.getNewTargetDocument().getText();
	}

	private static Method sum() {
		final Method sum = new Method("Sum", FOO, INTEGER);
		sum.getParameters().add(new Parameter("A", INTEGER));
		sum.getParameters().add(new Parameter("B", new Type("TStrings", new Unit("System.Classes"))));
		sum.setXmlDocumentation("/// <summary>Adds.</summary>");
		sum.getDirectives().add(MethodDirective.VIRTUAL);
		// VIRTUAL is added before OVERLOAD, yet the expected text reads 'overload; virtual;'
		// because the EnumSet keeps declaration order.
		sum.getDirectives().add(MethodDirective.OVERLOAD);
		return sum;
	}

	@Test
	public void writesDeclaration() {
		final Method sum = sum();
		sum.getDeveloperDocumentation().add("// kept");
		// The declaration carries the header, the developer lines and the XML documentation. After
		// them comes the signature, with no owner prefix, parameters joined by '; ' and the
		// directives. System.Classes is used because of B's type.
		assertEquals("uses\n  System.Classes;\n// ********** [Sum] **********\n// kept\n/// <summary>Adds.</summary>\n"
				+ "function Sum(A: Integer; B: TStrings): Integer; overload; virtual;\n",
				generate(sum, FunctionWriter.class, DelphiTargetSectionEnum.INTERFACE_METHOD));
	}

	@Test
	public void writesImplementation() {
		final Method sum = sum();
		sum.getLocalDeclarations().add("I: Integer;");
		sum.getDefaultImplementation().add("Result := A;");
		// The implementation qualifies the name as TFoo.Sum and leaves out the directives and XML
		// documentation. The 'var' block and the body sit between markers keyed by
		// getDeveloperAreaKey.
		assertEquals("uses\n  System.Classes;\n// ********** [Sum] **********\n" + HINT
				+ "function TFoo.Sum(A: Integer; B: TStrings): Integer;\n// developer area begin: TFoo.Sum\n"
				+ "var\n  I: Integer;\nbegin\n  Result := A;\nend;\n// developer area end: TFoo.Sum\n",
				generate(sum, FunctionWriter.class, DelphiTargetSectionEnum.IMPLEMENTATION_METHOD));
	}

	@Test
	public void writesPropertyAccessorBodies() {
		final Field field = new Field("FName");
		final Method getter = new Method("GetName", FOO, INTEGER);
		final Method setter = new Method("SetName", FOO, null);
		setter.getParameters().add(new Parameter("Value", INTEGER));
		// Each constructor sets the related property of its Method. The getter ends up with the
		// first property and the setter with the second, and both have FName on the other side.
		new Property("Name", getter, field);
		new Property("Name", field, setter);
		assertEquals("begin\n  Result := FName;\nend;\n", bodyOf(generate(getter, FunctionWriter.class,
				DelphiTargetSectionEnum.IMPLEMENTATION_METHOD)));
		assertEquals("begin\n  FName := Value;\nend;\n", bodyOf(generate(setter, ProcedureWriter.class,
				DelphiTargetSectionEnum.IMPLEMENTATION_METHOD)));
	}

	private static String bodyOf(final String text) {
		// This assumes the text holds both 'begin' and the developer area end marker; indexOf
		// returns -1 when one is missing, and substring would then throw.
		return text.substring(text.indexOf("begin\n"), text.indexOf("// developer area end"));
	}

	@Test
	public void writesNoImplementationForAbstractMethod() {
		final Method run = new Method("Run", FOO, null);
		run.getDirectives().add(MethodDirective.ABSTRACT);
		// For an abstract method, only the header and the hint are written, with no signature or
		// body.
		assertEquals("// ********** [Run] **********\n" + HINT,
				generate(run, ProcedureWriter.class, DelphiTargetSectionEnum.IMPLEMENTATION_TYPE));
	}
}

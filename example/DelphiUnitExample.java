/*
 * Builds a small Object Pascal model in memory, runs the Delphi writers over it and prints the
 * resulting unit. The model is a unit Main with a forward-declared class TFoo, two built-in types,
 * a unit-level procedure, a function owned by TFoo and two property accessors. One DelphiTarget
 * owns the document. Each transform call hands one model element to one writer class along with
 * the sections it may write into. After the last call the document's text holds every section in
 * order.
 */
import com.gs.gapp.generation.objectpascal.target.DelphiTarget;
import com.gs.gapp.generation.objectpascal.target.DelphiTargetSectionEnum;
import com.gs.gapp.generation.objectpascal.writer.ForwardDeclarationWriter;
import com.gs.gapp.generation.objectpascal.writer.FunctionWriter;
import com.gs.gapp.generation.objectpascal.writer.ProcedureWriter;
import com.gs.gapp.metamodel.objectpascal.MethodDirective;
import com.gs.gapp.metamodel.objectpascal.Type;
import com.gs.gapp.metamodel.objectpascal.Unit;
import com.gs.gapp.metamodel.objectpascal.member.Field;
import com.gs.gapp.metamodel.objectpascal.member.Method;
import com.gs.gapp.metamodel.objectpascal.member.Parameter;
import com.gs.gapp.metamodel.objectpascal.member.Property;
import com.gs.gapp.metamodel.objectpascal.type.ForwardDeclaration;

import java.util.Map;

/**
 * Example of the host's part: builds a small unit model, runs the writers on their sections and prints the unit.
 */
public class DelphiUnitExample {

	/**
	 * Prints the generated text of the unit 'Main'.
	 */
	public static void main(final String[] args) {
		final Unit main = new Unit("Main");
		// TFoo is the owner of Sum, GetName and SetCount, so their implementations are written as
		// 'TFoo.Name' and their developer area keys take the same prefix.
		final Type foo = new ForwardDeclaration("TFoo", main);
		final Type integer = new Type("Integer", null);
		final Type string = new Type("string", null);

		// With both owner and return type null, Draw is a plain routine of the unit, and its
		// developer area key is just "Draw".
		final Method draw = new Method("Draw", null, null);
		// The type lives in unit Shapes, so writing this parameter adds Shapes to a uses clause.
		draw.getParameters().add(new Parameter("Shape", new Type("TShape", new Unit("Shapes"))));
		draw.getDefaultImplementation().add("Shape.Paint;");

		final Method sum = new Method("Sum", foo, integer);
		sum.getParameters().add(new Parameter("A", integer));
		sum.getParameters().add(new Parameter("B", integer));
		// Directives sit in an EnumSet, which iterates in declaration order; they come out as
		// 'overload; virtual;' however they are added.
		sum.getDirectives().add(MethodDirective.OVERLOAD);
		sum.getDirectives().add(MethodDirective.VIRTUAL);
		sum.getLocalDeclarations().add("I: Integer;");
		sum.getDefaultImplementation().add("Result := 0;");
		sum.getDefaultImplementation().add("for I := A to B do");
		sum.getDefaultImplementation().add("  Result := Result + I;");

		final Field name = new Field("FName");
		final Method getName = new Method("GetName", foo, string);
		// The Property constructor sets GetName's related property because it is a Method; the
		// Field is left as it is. MethodWriterTest expects such a getter to get the body 'Result
		// := FName;'.
		new Property("Name", getName, name);
		final Field count = new Field("FCount");
		final Method setCount = new Method("SetCount", foo, null);
		setCount.getParameters().add(new Parameter("Value", integer));
		new Property("Count", count, setCount);

		// Empty options make every option take its default: indentation 1, 1 and 0, DELPHI_XE2,
		// and rule DEFAULT. No developer area types are passed, so the target's own active set is
		// empty.
		final DelphiTarget target = new DelphiTarget(main, Map.of());
		// ForwardDeclarationWriterTest shows this writer writes only into INTERFACE_TYPE, even
		// when it is offered more sections.
		target.transform(foo, ForwardDeclarationWriter.class, DelphiTargetSectionEnum.INTERFACE_TYPE.getTargetSection());
		// Draw is given two sections: its declaration goes into INTERFACE_METHOD and its body into
		// IMPLEMENTATION_METHOD.
		target.transform(draw, ProcedureWriter.class, DelphiTargetSectionEnum.INTERFACE_METHOD.getTargetSection(),
				DelphiTargetSectionEnum.IMPLEMENTATION_METHOD.getTargetSection());
		// The writer is chosen by return type. FunctionWriter.wReturnType dereferences the return
		// type, so handing it a method with a null return type would throw.
		for (final Method method : new Method[] {sum, getName, setCount}) {
			target.transform(method, method.getReturnType() == null ? ProcedureWriter.class : FunctionWriter.class,
					DelphiTargetSectionEnum.INTERFACE_TYPE.getTargetSection(), DelphiTargetSectionEnum.IMPLEMENTATION_METHOD.getTargetSection());
		}
		// getText of the document ends each non-empty uses section with ';'.
		System.out.print(target.getNewTargetDocument().getText());
	}
}

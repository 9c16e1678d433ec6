/*
 * Drives DelphiWriter through JobWriter. Each test hands generate a lambda, which runs one
 * transform of unit MAIN into INTERFACE_TYPE on a fresh target and returns the whole document
 * text. The static job field is the state shared between generate and the writer, so it is set
 * just before every transform call. A null job leaves the writer's inherited transform in place,
 * and writesDocumentation relies on that.
 */
package com.gs.gapp.generation.objectpascal.writer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.gs.gapp.generation.objectpascal.DeveloperAreaTypeEnum;
import com.gs.gapp.generation.objectpascal.GenerationGroupDelphiOptions;
import com.gs.gapp.generation.objectpascal.target.DelphiTarget;
import com.gs.gapp.generation.objectpascal.target.DelphiTargetSectionEnum;
import com.gs.gapp.metamodel.objectpascal.Type;
import com.gs.gapp.metamodel.objectpascal.Unit;
import com.gs.gapp.metamodel.objectpascal.UnitUsage;

import java.util.Map;
import java.util.function.Consumer;

import org.jenerateit.target.TargetSection;
import org.junit.Test;

public class DelphiWriterTest {

	/** A writer that runs the test's job, or the documentation when there is none. */
	public static class JobWriter extends DelphiWriter {
		/**
		 * This field is static because the target creates the writer instance itself. A value left
		 * over from one test is replaced on the next call to generate.
		 */
		static Consumer<JobWriter> job;

		@Override
		public void transform(final TargetSection ts) {
			if (job == null) {
				super.transform(ts);
			} else {
				job.accept(this);
			}
		}
	}

	private static final Unit MAIN = new Unit("Main");

	private static final TargetSection INTERFACE_TYPE = DelphiTargetSectionEnum.INTERFACE_TYPE.getTargetSection();

	private static String generate(final Map<String, String> options, final Consumer<JobWriter> job,
			final DeveloperAreaTypeEnum... activeDeveloperAreaTypes) {
		// A new target per call keeps each document separate. MAIN is shared, though, so the
		// documentation added to it in writesDocumentation stays on it.
		final DelphiTarget target = new DelphiTarget(MAIN, options, activeDeveloperAreaTypes);
		JobWriter.job = job;
		target.transform(MAIN, JobWriter.class, INTERFACE_TYPE);
		return target.getNewTargetDocument().getText();
	}

	@Test
	public void writesDocumentation() {
		// In the expected text, this line is trimmed to '// kept'. 'dropped' is left out, and the
		// body is wrapped in braces below a '[Main]' header.
		MAIN.getDeveloperDocumentation().add("  // kept  ");
		MAIN.getDeveloperDocumentation().add("dropped");
		MAIN.setBody("The main unit.");
		assertEquals("// ********** [Main] **********\n// kept\n{   The main unit.\n }\n", generate(Map.of(), null));
	}

	@Test
	public void balancesStatementBlocks() {
		// One level after begin is two spaces here. A branch followed by an else ends with 'end'
		// and no semicolon, while wEndIf closes the last branch with 'end;'. wEnd returns to
		// column zero, so 'G;' is not indented.
		assertEquals("begin\n  for I := 0 to 9 do\n  begin\n    if (I > 0) then\n    begin\n      A;\n    end\n"
				+ "    else if (I < 0) then\n    begin\n      B;\n    end;\n  end;\n"
				+ "  try\n    C;\n  except\n    D;\n  end;\n  try\n    E;\n  finally\n    F;\n  end;\nend;\nG;\n",
				generate(Map.of(), w -> {
					w.wBegin().wForLoop("I := 0 to 9").wIf("I > 0").wNL("A;");
					w.wElseIf("I < 0").wNL("B;");
					w.wEndIf().wEndForLoop().wTry().wNL("C;");
					w.wExcept().wNL("D;");
					w.wTryEnd().wTry().wNL("E;");
					w.wFinally().wNL("F;");
					w.wTryEnd().wEnd().wNL("G;");
				}));
	}

	@Test
	public void writesEachUnitOnceIntoItsUsesClause() {
		final Type strings = new Type("TStrings", new Unit("System.Classes"));
		// Interface calls put each unit once into the interface uses: System.Classes and
		// System.SysUtils. MAIN itself, "System" and the unitless Integer add nothing.
		// Implementation-side sections all land in the implementation uses, which leaves out
		// System.SysUtils and System.Classes because the interface already holds them.
		assertEquals("uses\n  System.Classes,\n  System.SysUtils;\nuses\n  Data.DB,\n  Vcl.Forms,\n  Vcl.Menus;\n",
				generate(Map.of(), w -> w.wUse(strings).wUse(MAIN).wUse("System").wUse(new UnitUsage("System.SysUtils"))
						.wUse("System.Classes").wUse(new Type("Integer", null))
						.wUse(new Unit("Data.DB"), DelphiTargetSectionEnum.IMPLEMENTATION_USES)
						.wUse(new UnitUsage("System.SysUtils"), DelphiTargetSectionEnum.IMPLEMENTATION_USES)
						.wUse(strings, DelphiTargetSectionEnum.IMPLEMENTATION_METHOD)
						.wUse(new Type("TForm", new Unit("Vcl.Forms")), DelphiTargetSectionEnum.IMPLEMENTATION_TYPE.getTargetSection())
						.wUse("Vcl.Menus", DelphiTargetSectionEnum.IMPLEMENTATION_USES)));
	}

	@Test
	public void usesLastNamePartUpToDelphi7() {
		// For DELPHI_07, only the part after the last dot is kept. The expected clause holds
		// Classes just once.
		assertEquals("uses\n  Classes;\n", generate(Map.of(GenerationGroupDelphiOptions.OPTION_DELPHI_VERSION, "DELPHI_07"),
				w -> w.wUse("System.Classes").wUse("Project.Main").wUse("Classes")));
	}

	@Test
	public void rejectsSectionsWithoutUses() {
		generate(Map.of(), w -> {
			// The String overload needs a uses section: null throws NullPointerException and
			// INTERFACE_TYPE throws IllegalArgumentException.
			assertThrows(NullPointerException.class, () -> w.wUse("A", null));
			assertThrows(IllegalArgumentException.class, () -> w.wUse("A", DelphiTargetSectionEnum.INTERFACE_TYPE));
		});
	}

	@Test
	public void writesBlockComments() {
		final TargetSection implementation = DelphiTargetSectionEnum.IMPLEMENTATION_TYPE.getTargetSection();
		// In the expected text, lines after the first are indented two spaces, and the blank
		// trailing arguments " " and "" add nothing. Documentation comments use '(* *)' and the
		// developer comment uses braces.
		assertEquals("(*   First\n  Second\n  Third\n *)\n{   Note\n }\n(*   Doc\n *)\n", generate(Map.of(),
				w -> w.wBlockCommentForDocumentation("First\nSecond", "Third", " ").wBlockCommentForDeveloper(implementation, "Note", "")
						.wBlockCommentForDocumentation(implementation, "Doc")));
	}

	@Test
	public void activatesDeveloperAreasByRule() {
		// The target's default set is METHOD_BODY. ALL turns both types on, NONE turns both off,
		// and DEFAULT follows the target's set.
		for (final String rule : new String[] {"ALL", "NONE", "DEFAULT"}) {
			generate(Map.of(GenerationGroupDelphiOptions.OPTION_DEVELOPER_AREA_RULE, rule), w -> {
				assertEquals(!rule.equals("NONE"), w.isDeveloperAreaTypeActive(DeveloperAreaTypeEnum.METHOD_BODY));
				assertEquals(rule.equals("ALL"), w.isDeveloperAreaTypeActive(DeveloperAreaTypeEnum.DOCUMENTATION));
				assertThrows(NullPointerException.class, () -> w.isDeveloperAreaTypeActive(null));
			}, DeveloperAreaTypeEnum.METHOD_BODY);
		}
	}
}

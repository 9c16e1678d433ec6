/*
 * Checks that a forward declaration is written only into the interface type section, as 'Name =
 * class;'. The declaring unit of the type goes into the interface uses clause.
 */
package com.gs.gapp.generation.objectpascal.writer;

import static org.junit.Assert.assertEquals;

import com.gs.gapp.generation.objectpascal.target.DelphiTarget;
import com.gs.gapp.generation.objectpascal.target.DelphiTargetSectionEnum;
import com.gs.gapp.metamodel.objectpascal.Unit;
import com.gs.gapp.metamodel.objectpascal.type.ForwardDeclaration;

import java.util.Arrays;
import java.util.Map;

import org.jenerateit.target.TargetSection;
import org.junit.Test;

public class ForwardDeclarationWriterTest {

	@Test
	public void writesForwardDeclarationInInterfaceTypeOnly() {
		final DelphiTarget target = new DelphiTarget(new Unit("Main"), Map.of());
		// All six sections are offered, yet the expected text has only the uses clause with Bars
		// and the one declaration.
		target.transform(new ForwardDeclaration("TBar", new Unit("Bars")), ForwardDeclarationWriter.class,
				Arrays.stream(DelphiTargetSectionEnum.values()).map(DelphiTargetSectionEnum::getTargetSection).toArray(TargetSection[]::new));
		assertEquals("uses\n  Bars;\nTBar = class;\n", target.getNewTargetDocument().getText());
	}
}

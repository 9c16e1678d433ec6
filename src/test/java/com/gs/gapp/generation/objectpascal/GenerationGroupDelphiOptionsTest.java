/*
 * Checks that GenerationGroupDelphiOptions parses each option from the target's option map and
 * falls back to a fixed default when the key is absent.
 */
package com.gs.gapp.generation.objectpascal;

import static org.junit.Assert.assertEquals;

import com.gs.gapp.generation.objectpascal.target.DelphiTarget;
import com.gs.gapp.generation.objectpascal.writer.ParameterWriter;
import com.gs.gapp.metamodel.objectpascal.DelphiVersionEnum;
import com.gs.gapp.metamodel.objectpascal.Unit;

import java.util.List;
import java.util.Map;

import org.junit.Test;

public class GenerationGroupDelphiOptionsTest {

	private static GenerationGroupDelphiOptions options(final Map<String, String> values) {
		// The options are reached through a writer that the target creates. The element is null
		// because only the options are read.
		return new DelphiTarget(new Unit("Main"), values).getWriterInstance(null, ParameterWriter.class).getGenerationGroupOptions();
	}

	@Test
	public void readsGivenValues() {
		final GenerationGroupDelphiOptions options = options(Map.of(GenerationGroupDelphiOptions.OPTION_INDENTATION_AFTER_BEGIN, "2",
				GenerationGroupDelphiOptions.OPTION_INDENTATION_AFTER_USES, "3", GenerationGroupDelphiOptions.OPTION_INDENTATION_BEFORE_BEGIN, "1",
				GenerationGroupDelphiOptions.OPTION_DELPHI_VERSION, "DELPHI_07", GenerationGroupDelphiOptions.OPTION_DEVELOPER_AREA_RULE, "NONE"));
		// Numbers are parsed with Integer.valueOf and enums with valueOf, so a version or rule
		// must be spelled exactly as the constant is.
		assertEquals(List.of(2, 3, 1, DelphiVersionEnum.DELPHI_07, DeveloperAreaRuleEnum.NONE),
				List.of(options.getIndentationAfterBegin(), options.getIndentationAfterUses(), options.getIndentationBeforeBegin(),
						options.getDelphiVersion(), options.getDeveloperAreaRule()));
	}

	@Test
	public void defaultsEachOption() {
		final GenerationGroupDelphiOptions options = options(Map.of());
		// With an empty map every getter returns its default: 1, 1, 0, DELPHI_XE2 and DEFAULT.
		assertEquals(List.of(1, 1, 0, DelphiVersionEnum.DELPHI_XE2, DeveloperAreaRuleEnum.DEFAULT),
				List.of(options.getIndentationAfterBegin(), options.getIndentationAfterUses(), options.getIndentationBeforeBegin(),
						options.getDelphiVersion(), options.getDeveloperAreaRule()));
	}
}

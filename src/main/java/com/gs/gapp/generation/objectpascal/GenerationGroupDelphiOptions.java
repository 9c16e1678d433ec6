package com.gs.gapp.generation.objectpascal;

import com.gs.gapp.generation.basic.GenerationGroupOptions;
import com.gs.gapp.generation.objectpascal.writer.DelphiWriter;
import com.gs.gapp.metamodel.objectpascal.DelphiVersionEnum;

import java.util.function.Function;

/**
 * The options of the Delphi generation group, each with a default.
 */
public class GenerationGroupDelphiOptions extends GenerationGroupOptions {

	public static final String OPTION_INDENTATION_AFTER_BEGIN = "delphi.indentation.after-begin";

	public static final String OPTION_INDENTATION_AFTER_USES = "delphi.indentation.after-uses";

	public static final String OPTION_INDENTATION_BEFORE_BEGIN = "delphi.indentation.before-begin";

	public static final String OPTION_DELPHI_VERSION = "delphi.version";

	public static final String OPTION_DEVELOPER_AREA_RULE = "delphi.developer-area-rule";

	/**
	 * @param writer the writer whose target gives the option values
	 */
	public GenerationGroupDelphiOptions(final DelphiWriter writer) {
		super(writer);
	}

	/**
	 * @return the indentation levels after 'begin'; 1 by default
	 */
	public Integer getIndentationAfterBegin() {
		return getOption(OPTION_INDENTATION_AFTER_BEGIN, Integer::valueOf, 1);
	}

	/**
	 * @return the indentation levels after 'uses'; 1 by default
	 */
	public Integer getIndentationAfterUses() {
		return getOption(OPTION_INDENTATION_AFTER_USES, Integer::valueOf, 1);
	}

	/**
	 * @return the indentation levels of a method body before its 'begin'; 0 by default
	 */
	public Integer getIndentationBeforeBegin() {
		return getOption(OPTION_INDENTATION_BEFORE_BEGIN, Integer::valueOf, 0);
	}

	/**
	 * @return the Delphi version to generate for; the newest by default
	 */
	public DelphiVersionEnum getDelphiVersion() {
		return getOption(OPTION_DELPHI_VERSION, DelphiVersionEnum::valueOf, DelphiVersionEnum.DELPHI_XE2);
	}

	/**
	 * @return the rule for active developer areas; {@link DeveloperAreaRuleEnum#DEFAULT} by default
	 */
	public DeveloperAreaRuleEnum getDeveloperAreaRule() {
		return getOption(OPTION_DEVELOPER_AREA_RULE, DeveloperAreaRuleEnum::valueOf, DeveloperAreaRuleEnum.DEFAULT);
	}

	private <T> T getOption(final String name, final Function<String, T> parser, final T defaultValue) {
		final String value = getOptionValue(name);
		return value == null ? defaultValue : parser.apply(value);
	}
}

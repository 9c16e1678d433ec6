package com.gs.gapp.generation.objectpascal.target;

import org.jenerateit.target.TargetSection;

/**
 * The sections of a Delphi unit, in the order of the unit.
 */
public enum DelphiTargetSectionEnum {
	INTERFACE_USES,
	INTERFACE_TYPE,
	INTERFACE_METHOD,
	IMPLEMENTATION_USES,
	IMPLEMENTATION_TYPE,
	IMPLEMENTATION_METHOD;

	private final TargetSection targetSection = new TargetSection(name());

	/**
	 * @return the target section of this entry
	 */
	public TargetSection getTargetSection() {
		return targetSection;
	}

	/**
	 * @return the entry of the given target section, or <code>null</code>
	 */
	public static DelphiTargetSectionEnum get(final TargetSection ts) {
		for (final DelphiTargetSectionEnum entry : values()) {
			if (entry.targetSection == ts) {
				return entry;
			}
		}
		return null;
	}

	/**
	 * @return the uses section of the unit part (interface or implementation) of the given section, or <code>null</code>
	 */
	public static DelphiTargetSectionEnum getUsesSection(final TargetSection ts) {
		final DelphiTargetSectionEnum entry = get(ts);
		return entry == null ? null : valueOf(entry.name().substring(0, entry.name().indexOf('_')) + "_USES");
	}

	/**
	 * @return <code>true</code> if the given section is a uses section
	 */
	public static boolean isSectionForUses(final TargetSection ts) {
		return get(ts) != null && get(ts) == getUsesSection(ts);
	}
}

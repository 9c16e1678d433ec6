package com.gs.gapp.generation.objectpascal.target;

import com.gs.gapp.generation.objectpascal.DeveloperAreaTypeEnum;

import java.util.Map;
import java.util.Set;

import org.jenerateit.target.TextTarget;

/**
 * The target that generates a Delphi unit.
 */
public class DelphiTarget extends TextTarget<DelphiTargetDocument> {

	private final Set<DeveloperAreaTypeEnum> activeDeveloperAreaTypes;

	/**
	 * @param baseElement the model element the unit is generated for
	 * @param options the option values of the generation group
	 * @param activeDeveloperAreaTypes the developer area types that are active by default
	 */
	public DelphiTarget(final Object baseElement, final Map<String, String> options,
			final DeveloperAreaTypeEnum... activeDeveloperAreaTypes) {
		super(baseElement, new DelphiTargetDocument(), options);
		this.activeDeveloperAreaTypes = Set.of(activeDeveloperAreaTypes);
	}

	/**
	 * @return the developer area types that are active by default
	 */
	public Set<DeveloperAreaTypeEnum> getActiveDeveloperAreaTypes() {
		return activeDeveloperAreaTypes;
	}
}

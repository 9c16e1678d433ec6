package com.gs.gapp.generation.objectpascal;

/**
 * Which developer area types are active: all, none, or the target's own.
 */
public enum DeveloperAreaRuleEnum {
	ALL,
	NONE,
	DEFAULT;
}

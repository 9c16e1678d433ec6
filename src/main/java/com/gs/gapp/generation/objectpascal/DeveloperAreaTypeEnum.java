package com.gs.gapp.generation.objectpascal;

/**
 * The kinds of areas in generated code that the developer may change and that generation keeps.
 */
public enum DeveloperAreaTypeEnum {
	DOCUMENTATION,
	METHOD_BODY;
}

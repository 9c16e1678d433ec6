package com.gs.gapp.metamodel.objectpascal;

/**
 * The Delphi versions, in the order of their release.
 */
public enum DelphiVersionEnum {
	DELPHI_07,
	DELPHI_XE2;

	/**
	 * @return <code>true</code> if this version is the given one or was released before it
	 */
	public boolean isSameOrOlderVersionThan(final DelphiVersionEnum version) {
		return compareTo(version) <= 0;
	}
}

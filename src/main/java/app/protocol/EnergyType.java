/*
 * Maps each energy kind to the string used on the wire. toString returns that string, and
 * fromValue does the reverse lookup by exact, case-sensitive match.
 */
package app.protocol;

import ch.dalranex.xmppcommlib.error.CommIllegalArgumentException;

public enum EnergyType {

	overall("overall"),
	electricity("electricity"),
	electricityProduction("electricity_production"),
	hotwater("hotwater"),
	heating("heating"),
	cooling("cooling"),
	water("water"),
	coldwater("coldwater");

	private final String value;

	EnergyType(String value) {
		this.value = value;
	}

	/**
	 * null or "" throws CommIllegalArgumentException. Any other string that matches no wire name
	 * returns null; for example, "electricityProduction" returns null because the wire name is
	 * "electricity_production".
	 */
	public static EnergyType fromValue(String value) {
		if (null == value || value.equals("")) {
			throw new CommIllegalArgumentException("value", "getNameValue", EnergyType.class.getName());
		}
		for (EnergyType foo : EnergyType.values()) {
			if (foo.value.equals(value)) {
				return foo;
			}
		}
		return null;
	}

	@Override
	public String toString() {
		return value;
	}
}

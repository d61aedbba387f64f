/*
 * Energy kinds the chart can show, each with the bar color int that EnergyStatistics writes into
 * bar 0 and an index; HOT_WATER and COLD_WATER share both.
 */
package app.energy.stats;

public enum EnergyType {
	GLOBAL_POWER(0xFFFFD700, 0),
	ELECTRICITY(0xFFFFD700, 1),
	HEATING(0xFFFF7B00, 2),
	HOT_WATER(0xFF02AAFF, 3),
	COLD_WATER(0xFF02AAFF, 3);

	private int color;
	private int index;

	EnergyType(int color, int index) {
		this.color = color;
		this.index = index;
	}

	public static EnergyType fromIndex(int index) {
		for (EnergyType type : values()) {
			if (index == type.ordinal()) {
				return type;
			}
		}
		return null;
	}

	public int getColor() {
		return color;
	}
}

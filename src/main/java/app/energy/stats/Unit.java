/*
 * Display units for chart values: a label and the factor that EnergyStatistics multiplies raw Wh
 * readings by, with int truncation.
 */
package app.energy.stats;

public enum Unit {
	WH("Wh", 1),
	KWH("kWh", 0.001),
	LITER("L", 0.01722488038277512);

	private String label;
	private double factor;

	Unit(String label, double factor) {
		this.label = label;
		this.factor = factor;
	}

	public double getFactor() {
		return factor;
	}

	public String getLabel() {
		return label;
	}
}

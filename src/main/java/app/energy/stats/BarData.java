package app.energy.stats;

import app.energy.data.EnergyValueReader;

/**
 * Per-bar colour slots as ARGB ints, plus the reader that supplies that bar's energy values.
 */
class BarData {

	private static final int[] defaultValues = new int[]{
			0xFFD2D2D2,   // light gray
			0xFFD2D2D2,   // light gray
			EnergyType.GLOBAL_POWER.getColor()
	};

	private int[] values;
	private EnergyValueReader reader;

	/**
	 * Constructs a new data set reading from the given reader.
	 *
	 * @param reader An energy value reader
	 */
	BarData(EnergyValueReader reader) {
		this.reader = reader;
		// Cloned so fillValues and setLastValue never alter the shared defaults or other bars.
		this.values = defaultValues.clone();
	}

	/**
	 * Returns the live array, so callers' changes affect this bar.
	 */
	int[] getValues() {
		return values;
	}

	EnergyValueReader getReader() {
		return reader;
	}

	void fillValues(int v) {
		for (int i = 0; i < values.length; i++) {
			values[i] = v;
		}
	}

	void setLastValue(int v) {
		values[values.length - 1] = v;
	}
}

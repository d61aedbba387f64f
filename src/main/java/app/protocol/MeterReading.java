/*
 * Parses a meter reading message from JSON and writes it back. The Builder resolves the energy
 * type and the statistics period, and reads the optional meter id, the secondary address and the
 * unit. It then reads the reading's value from the key named by the period, plus three optional
 * integer series: "current", "comparison-1" and "comparison-2". toJson reverses this: it writes
 * the ids as strings, the value under the period's key, and each present series as a JSON array.
 */
package app.protocol;

import ch.dalranex.xmppcommlib.error.CommIllegalArgumentException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MeterReading {

	private int[] current;
	private int[] comparison1;
	private int[] comparison2;
	/**
	 * An Integer, so that an absent meter id (null) stays distinct from 0; toJson leaves it out
	 * when null.
	 */
	private Integer meterId;
	private String value;
	private StatisticsPeriod period;
	private long secondaryAddress;
	private EnergyType type;
	private String unit;

	public int[] getComparison1() {
		return comparison1;
	}

	public int[] getComparison2() {
		return comparison2;
	}

	public int[] getCurrent() {
		return current;
	}

	public Integer getMeterId() {
		return meterId;
	}

	public String getValue() {
		return value;
	}

	public StatisticsPeriod getPeriod() {
		return period;
	}

	public long getSecondaryAddress() {
		return secondaryAddress;
	}

	public EnergyType getType() {
		return type;
	}

	public String getUnit() {
		return unit;
	}

	public JSONObject toJson() throws JSONException {
		JSONObject jsonObject = new JSONObject();

		jsonObject.put("type", type.toString());
		jsonObject.put("period", period.toString());
		if (null != meterId) {
			// Both ids are written as JSON strings rather than numbers.
			jsonObject.put("meter_id", String.valueOf(meterId));
		}
		jsonObject.put("secondary_address", String.valueOf(secondaryAddress));
		jsonObject.put("unit", unit.toString());
		// The key is period.toString(), matching where the Builder read the value from.
		jsonObject.put(period.toString(), value);

		// Each series is copied element by element into a new JSONArray. A null series is omitted,
		// while an empty one is still written as [].
		if (null != current) {
			JSONArray current = new JSONArray();
			for (int i = 0; i < this.current.length; i++) {
				current.put(this.current[i]);
			}
			jsonObject.put("current", current);
		}

		if (null != comparison1) {
			JSONArray comparison1 = new JSONArray();
			for (int i = 0; i < this.comparison1.length; i++) {
				comparison1.put(this.comparison1[i]);
			}
			jsonObject.put("comparison-1", comparison1);
		}

		if (null != comparison2) {
			JSONArray comparison2 = new JSONArray();
			for (int i = 0; i < this.comparison2.length; i++) {
				comparison2.put(this.comparison2[i]);
			}
			jsonObject.put("comparison-2", comparison2);
		}

		return jsonObject;
	}

	@Override
	public String toString() {
		String result;
		try {
			result = toJson().toString();
		} catch (JSONException e) {
			result = "Error converting to json";
		}
		return result;
	}

	private MeterReading(final Builder builder) {
		this.type = builder.type;
		this.period = builder.period;
		this.meterId = builder.meterId;
		this.secondaryAddress = builder.secondaryAddress;
		this.unit = builder.unit;
		this.value = builder.value;
		this.current = builder.current;
		this.comparison1 = builder.comparison1;
		this.comparison2 = builder.comparison2;
	}

	public static class Builder {

		private int[] current;
		private int[] comparison1;
		private int[] comparison2;
		private Integer meterId;
		private String value;
		private StatisticsPeriod period;
		private long secondaryAddress;
		private EnergyType type;
		private String unit;

		public Builder(JSONObject jsonMsg) {
			if (null == jsonMsg) {
				throw new CommIllegalArgumentException("jsonMsg", "Builder", getClass().getName());
			}

			// fromValue throws when "type" is missing or empty, because optString then gives "".
			// It returns null for an unknown name.
			type = EnergyType.fromValue(jsonMsg.optString("type"));
			period = StatisticsPeriod.fromWireName(jsonMsg.optString("period"));

			if (jsonMsg.has("meter_id")) {
				// meterId stays null when the key is absent. A present but non-numeric value
				// becomes 0.
				meterId = jsonMsg.optInt("meter_id", 0);
			}
			// A missing or non-numeric secondary address gives 0.
			secondaryAddress = jsonMsg.optLong("secondary_address", 0);
			this.unit = jsonMsg.optString("unit");
			// the value is stored under the period's own name
			value = jsonMsg.optString(period.toString());

			JSONArray current = jsonMsg.optJSONArray("current");
			if (null != current) {
				this.current = new int[current.length()];
				for (int i = 0; i < current.length(); i++) {
					try {
						// getInt throws for an entry that is not a number, and that slot is set to
						// 0 instead, so [3,"x",5] becomes {3,0,5}.
						this.current[i] = current.getInt(i);
					} catch (JSONException jsonE) {
						this.current[i] = 0;
					}
				}
			}

			// Same per-element fallback to 0 as for "current".
			JSONArray comparison1 = jsonMsg.optJSONArray("comparison-1");
			if (null != comparison1) {
				this.comparison1 = new int[comparison1.length()];
				for (int i = 0; i < comparison1.length(); i++) {
					try {
						this.comparison1[i] = comparison1.getInt(i);
					} catch (JSONException jsonE) {
						this.comparison1[i] = 0;
					}
				}
			}

			// Same per-element fallback to 0 as for "current".
			JSONArray comparison2 = jsonMsg.optJSONArray("comparison-2");
			if (null != comparison2) {
				this.comparison2 = new int[comparison2.length()];
				for (int i = 0; i < comparison2.length(); i++) {
					try {
						this.comparison2[i] = comparison2.getInt(i);
					} catch (JSONException jsonE) {
						this.comparison2[i] = 0;
					}
				}
			}
		}

		public MeterReading build() {
			return new MeterReading(this);
		}
	}
}

/*
 * Builds a meter settings request as JSON. The Builder takes the type and period, both required,
 * and an optional first day of week. The meter id and secondary address are set afterwards on the
 * built object through its public setters. toJson always writes type, period and secondary_address
 * (as a string, "0" if never set), and adds first_day_of_week and meter_id only when set.
 */
package app.protocol;

import ch.dalranex.xmppcommlib.error.CommIllegalArgumentException;

import org.json.JSONException;
import org.json.JSONObject;

public class MeterSettings {

	private EnergyType type;
	private StatisticsPeriod period;
	private Weekday firstDayOfWeek;
	/**
	 * An Integer, so toJson can tell an unset id (null) from one set to 0.
	 */
	private Integer meterId;
	private long secondaryAddress;

	public void setMeterId(int meterId) {
		this.meterId = meterId;
	}

	public void setSecondaryAddress(long secondaryAddress) {
		this.secondaryAddress = secondaryAddress;
	}

	public JSONObject toJson() throws JSONException {
		JSONObject jsonObject = new JSONObject();

		// Precondition: setType and setPeriod were both called on the Builder, since build does
		// not check for them.
		jsonObject.put("type", type.toString());
		jsonObject.put("period", period.toString());
		if (null != firstDayOfWeek) {
			jsonObject.put("first_day_of_week", firstDayOfWeek.toString());
		}
		if (null != meterId) {
			jsonObject.put("meter_id", String.valueOf(meterId));
		}
		jsonObject.put("secondary_address", String.valueOf(secondaryAddress));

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

	private MeterSettings(final Builder builder) {
		this.type = builder.type;
		this.period = builder.period;
		this.firstDayOfWeek = builder.firstDayOfWeek;
		this.meterId = builder.meterId;
		this.secondaryAddress = builder.secondaryAddress;
	}

	public static class Builder {

		private EnergyType type;
		private StatisticsPeriod period;
		private Weekday firstDayOfWeek;
		private Integer meterId;
		private long secondaryAddress;

		public MeterSettings build() {
			return new MeterSettings(this);
		}

		/**
		 * null is accepted here and simply leaves first_day_of_week out of the JSON.
		 */
		public Builder setFirstDayOfWeek(Weekday firstDayOfWeek) {
			this.firstDayOfWeek = firstDayOfWeek;
			return this;
		}

		public Builder setPeriod(StatisticsPeriod period) {
			if (null == period) {
				throw new CommIllegalArgumentException("period", "setPeriod",
						MeterSettings.class.getName());
			}
			this.period = period;
			return this;
		}

		public Builder setType(EnergyType type) {
			if (null == type) {
				throw new CommIllegalArgumentException("type", "setType",
						MeterSettings.class.getName());
			}
			this.type = type;
			return this;
		}
	}
}

/*
 * Parses a consumption goal from a JSON message and writes it back out in the same nested shape.
 * The Builder reads "type" and three optional sub-objects, "target", "max" and "consumed", each
 * holding a "value" and a "unit". The private constructor copies those fields, and toJson rebuilds
 * the three sub-objects. The getters expose only the type and the three integer values, not their
 * units.
 */
package app.protocol;

import ch.dalranex.xmppcommlib.error.CommIllegalArgumentException;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsumptionGoal {

	private MeterType type;
	private int targetValue;
	private Unit targetUnit;
	private int maxValue;
	private Unit maxUnit;
	private int consumedValue;
	private Unit consumedUnit;

	public int getConsumedValue() {
		return consumedValue;
	}

	public int getMaxValue() {
		return maxValue;
	}

	public int getTargetValue() {
		return targetValue;
	}

	public MeterType getType() {
		return type;
	}

	/**
	 * Writes "type" and then "target", "max" and "consumed" objects. Each holds the integer value
	 * and the unit's toString text, so every unit must be set before this is called.
	 */
	public JSONObject toJson() throws JSONException {
		JSONObject jsonObject = new JSONObject();

		jsonObject.put("type", type.toString());
		JSONObject target = new JSONObject();
		target.put("value", targetValue);
		target.put("unit", targetUnit.toString());
		JSONObject max = new JSONObject();
		max.put("value", maxValue);
		max.put("unit", maxUnit.toString());
		JSONObject consumed = new JSONObject();
		consumed.put("value", consumedValue);
		consumed.put("unit", consumedUnit.toString());
		jsonObject.put("target", target);
		jsonObject.put("max", max);
		jsonObject.put("consumed", consumed);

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

	private ConsumptionGoal(final Builder builder) {
		this.type = builder.type;
		this.targetUnit = builder.targetUnit;
		this.targetValue = builder.targetValue;
		this.maxUnit = builder.maxUnit;
		this.maxValue = builder.maxValue;
		this.consumedUnit = builder.consumedUnit;
		this.consumedValue = builder.consumedValue;
	}

	public static class Builder {

		private MeterType type;
		private int targetValue;
		private Unit targetUnit;
		private Unit maxUnit;
		private int maxValue;
		private Unit consumedUnit;
		private int consumedValue;

		public Builder(JSONObject jsonMsg) {
			if (null == jsonMsg) {
				throw new CommIllegalArgumentException("jsonMsg", "Builder", getClass().getName());
			}

			// optString gives "" when "type" is absent, so what happens in that case is left to
			// MeterType.fromJsonName.
			this.type = MeterType.fromJsonName(jsonMsg.optString("type"));

			// Each section is optional. A missing section or a missing "value" leaves the int at
			// 0, and a missing "unit" leaves the unit null. For example, {"target":{"value":5}}
			// gives targetValue 5 and targetUnit null.
			if (jsonMsg.has("target")) {
				JSONObject target = jsonMsg.optJSONObject("target");
				if (target.has("value")) {
					this.targetValue = target.optInt("value");
				}
				if (target.has("unit")) {
					// Units are looked up ignoring case, so "KWH" and "kwh" resolve to the same
					// Unit if either is known.
					this.targetUnit = Unit.fromJsonIgnoreCase(target.optString("unit"));
				}
			}
			if (jsonMsg.has("max")) {
				JSONObject max = jsonMsg.optJSONObject("max");
				if (max.has("value")) {
					this.maxValue = max.optInt("value");
				}
				if (max.has("unit")) {
					this.maxUnit = Unit.fromJsonIgnoreCase(max.optString("unit"));
				}
			}
			if (jsonMsg.has("consumed")) {
				JSONObject consumed = jsonMsg.optJSONObject("consumed");
				if (consumed.has("value")) {
					this.consumedValue = consumed.optInt("value");
				}
				if (consumed.has("unit")) {
					this.consumedUnit = Unit.fromJsonIgnoreCase(consumed.optString("unit"));
				}
			}
		}

		public ConsumptionGoal build() {
			return new ConsumptionGoal(this);
		}
	}
}

/*
 * Holds two integers, a count of people and a value, read from a JSON message. The Builder reads
 * "people", "value" and "selected" with defaults of 0, 0 and false. build copies people and value
 * into a new instance through the package-level setters, because the constructor is private and
 * takes no arguments.
 */
package app.protocol;

import ch.dalranex.xmppcommlib.error.CommIllegalArgumentException;

import org.json.JSONObject;

public class CountedValue {

	private int people;
	private int value;

	public int getPeople() {
		return people;
	}

	public int getValue() {
		return value;
	}

	public static final class Builder {

		private int people;
		private int value;
		private boolean selected;

		public Builder(JSONObject jsonMsg) {
			if (null == jsonMsg) {
				throw new CommIllegalArgumentException("jsonMsg", "Builder",
						Builder.class.getName());
			}

			// A missing or non-numeric entry falls back to the default given to optInt.
			this.people = jsonMsg.optInt("people", 0);
			this.value = jsonMsg.optInt("value", 0);
			this.selected = jsonMsg.optBoolean("selected", false);
		}

		public CountedValue build() {
			final CountedValue result = new CountedValue();

			setPeople(result, people);
			setValue(result, value);

			return result;
		}
	}

	private CountedValue() {
		super();
	}
	
	static void setPeople(CountedValue result, int people) {
		result.people = people;
	}
	
	static void setValue(CountedValue result, int value) {
		result.value = value;
	}
	
}

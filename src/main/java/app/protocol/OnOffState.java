/*
 * Holds a single on/off flag parsed from a JSON message and serializes it back.
 */
package app.protocol;

import ch.dalranex.xmppcommlib.error.CommIllegalArgumentException;

import org.json.JSONException;
import org.json.JSONObject;

public class OnOffState {

	private boolean onOff;

	public boolean isOnOff() {
		return onOff;
	}

	public JSONObject toJson() throws JSONException {
		JSONObject jsonObject = new JSONObject();

		// Written as a JSON boolean, not as the "on"/"off" text the Builder reads.
		jsonObject.put("onoff", onOff);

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

	private OnOffState(final Builder builder) {
		this.onOff = builder.onOff;
	}

	public static class Builder {

		private boolean onOff;

		public Builder(JSONObject jsonMsg) {
			if (null == jsonMsg) {
				throw new CommIllegalArgumentException("jsonMsg", "Builder", getClass().getName());
			}

			// Only the exact string "on" gives true. A missing key defaults to "off", and "ON",
			// "true" or a boolean true all give false.
			this.onOff = "on".equals(jsonMsg.optString("onoff", "off"));
		}

		public OnOffState build() {
			return new OnOffState(this);
		}
	}
}

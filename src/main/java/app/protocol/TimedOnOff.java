/*
 * Carries an on/off flag and an optional point in time, parsed from and written to JSON. The
 * Builder treats "onoff" as true only for the exact string "on". It parses "date" in UTC with the
 * pattern yyyy-MM-dd HH:mm:ss followed by a literal Z. toJson formats the date back with the same
 * pattern and writes the flag as a boolean.
 */
package app.protocol;

import ch.dalranex.xmppcommlib.error.CommIllegalArgumentException;


import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.TimeZone;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class TimedOnOff {

	private boolean onOff;
	/**
	 * null when no date was given or when it could not be parsed.
	 */
	private Date date;

	public Date getDate() {
		return date;
	}

	public boolean isOnOff() {
		return onOff;
	}

	public JSONObject toJson() throws JSONException {
		JSONObject jsonObject = new JSONObject();

		jsonObject.put("onoff", onOff);
		// Same UTC wire format that the Builder parses.
		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss'Z'", Locale.US);
		dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		// When date is null, org.json's put with a null value removes the key, so "date" is simply
		// absent from the output.
		jsonObject.put("date", null == date ? null : dateFormat.format(date));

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

	private TimedOnOff(final Builder builder) {
		this.onOff = builder.onOff;
		this.date = builder.date;
	}

	public static class Builder {

		private boolean onOff;
		private Date date;

		public Builder(JSONObject jsonMsg) {
			if (null == jsonMsg) {
				throw new CommIllegalArgumentException("jsonMsg", "Builder", getClass().getName());
			}

			this.onOff = "on".equals(jsonMsg.optString("onoff", "off"));
			String dateString = jsonMsg.optString("date");
			try {
				// A missing "date" makes optString return "", which is handled here as no date.
				if (null != dateString && !"".equals(dateString)) {
					DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss'Z'", Locale.US);
					dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
					// parse throws ParseException for text that does not fit the pattern; the
					// catch below handles it.
					this.date = dateFormat.parse(dateString);
				} else {
					this.date = null;
				}
			} catch (Exception e) {
				date = null;
			}
		}

		public TimedOnOff build() {
			return new TimedOnOff(this);
		}
	}
}

/*
 * Reads a date and a list of locked automation ids from a JSON message and records whether the
 * lock is active. build sets active only when "date" is non-empty and "locked_automations" is a
 * non-empty array; otherwise the date and ids stay null. toJson writes the date and ids for an
 * active instance and an empty object otherwise. Instances are filled through package-level static
 * setters because the constructor is private.
 */
package app.protocol;

import ch.dalranex.xmppcommlib.error.CommIllegalArgumentException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LockedAutomations {

	private String date;
	private int[] lockedAutomations;
	private boolean active;

	public String getDate() {
		return date;
	}

	public int[] getLockedAutomations() {
		return lockedAutomations;
	}

	public boolean isActive() {
		return active;
	}	

	public JSONObject toJson() throws JSONException {
		JSONObject jsonObject = new JSONObject();

		if (active) {
			jsonObject.put("date", this.date);
			jsonObject.put("locked_automations", this.lockedAutomations);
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

	public static final class Builder {

		private String date;
		private JSONArray lockedAutomations;

		public Builder(JSONObject jsonMsg) {

			if (null == jsonMsg) {
				throw new CommIllegalArgumentException("jsonMsg", "Builder",
						Builder.class.getName());
			}

			// optString yields "" for a missing date, which build treats as inactive.
			date = jsonMsg.optString("date");
			// Null when the entry is absent or is not an array.
			lockedAutomations = jsonMsg.optJSONArray("locked_automations");
		}

		public LockedAutomations build() {
			final LockedAutomations result = new LockedAutomations();
			// only active when both a date and at least one automation are present
			if (null != date && !date.isEmpty() && null != lockedAutomations && lockedAutomations.length() != 0) {
				setActive(result, true);
				setDate(result, date);
				final int length = lockedAutomations.length();
				int[] automationsIds = new int[length];
				for (int i = 0; i < length; i++) {
					// Entries that are not numbers become 0, so ["a", 7] gives the ids {0, 7}.
					automationsIds[i] = lockedAutomations.optInt(i, 0);
				}
				setLockedAutomations(result, automationsIds);
			} else {
				setActive(result, false);
			}

			return result;
		}

	}

	private LockedAutomations() {
		super();
	}

	static void setDate(LockedAutomations result, String date) {
		result.date = date;
	}
	
	static void setActive(LockedAutomations result, boolean active) {
		result.active = active;
	}
	
	static void setLockedAutomations(LockedAutomations result, int[] lockedAutomations) {
		result.lockedAutomations = lockedAutomations;
	}
	
}

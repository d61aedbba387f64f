/*
 * Pairs an integer id with an array of attribute values parsed from a JSON message. The Builder
 * turns each key of the "data" object into an AttributeValue, built from
 * DeviceAttribute.fromJsonName of the key plus the raw value. build hands the id and array to the
 * instance. toJson writes the id and the Arrays.toString text of the array, so "data" comes out as
 * a single string.
 */
package app.protocol;

import ch.dalranex.xmppcommlib.error.CommIllegalArgumentException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class IdentifiedData {

	private int id;
	private AttributeValue[] data;

	public AttributeValue[] getData() {
		return data;
	}

	public int getId() {
		return id;
	}

	public JSONObject toJson() throws JSONException {
		JSONObject jsonObject = new JSONObject();

		jsonObject.put("id", this.id);
		jsonObject.put("data", Arrays.toString(data));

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

	private IdentifiedData(final Builder builder) {
		this.id = builder.id;
		this.data = builder.data;
	}

	public static class Builder {

		private int id;
		private AttributeValue[] data;

		public Builder(JSONObject jsonMsg) {
			if (null == jsonMsg) {
				throw new CommIllegalArgumentException("jsonMsg", "Builder", getClass().getName());
			}

			// An absent or non-numeric "id" becomes -1.
			this.id = jsonMsg.optInt("id", -1);
			JSONObject data = jsonMsg.optJSONObject("data");
			// When "data" is missing or is not an object, the array stays null. An empty object
			// gives a zero-length array.
			if (null != data) {
				// The array follows the order in which keys() yields the keys, not necessarily the
				// order in the incoming text.
				Iterator<String> keys = data.keys();
				List<AttributeValue> dataList = new ArrayList<AttributeValue>();
				this.data = new AttributeValue[data.length()];
				while (keys.hasNext()) {
					String key = keys.next();
					dataList.add(new AttributeValue(DeviceAttribute.fromJsonName(key), data.opt(key)));
				}
				this.data = new AttributeValue[dataList.size()];
				if (dataList.size() > 0) {
					dataList.toArray(this.data);
				}
			}
		}

		public IdentifiedData build() {
			return new IdentifiedData(this);
		}
	}	
}

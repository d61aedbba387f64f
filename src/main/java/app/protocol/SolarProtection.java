/*
 * Serializes a set of solar-protection elements into a JSON message. The Builder must be given a
 * non-null map whose values are Element objects. toJson writes a fixed "type" entry and then, for
 * each element, its value under its key's string form. toString falls back to a fixed error text
 * if serialization throws.
 */
package app.protocol;

import ch.dalranex.xmppcommlib.error.CommIllegalArgumentException;

import java.util.Collection;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SolarProtection {

	/**
	 * Raw map whose values are read as Element. The map's own keys play no part in the output.
	 */
	private Map elements;

	public JSONObject toJson() throws JSONException {
		JSONObject jsonObject = new JSONObject();

		jsonObject.put("type", MessageType2.solarProtection.toString());
		if (null != elements && elements.size() > 0) {
			// Iteration follows the map's order. Elements whose keys give the same string
			// overwrite one another, and the last one written wins.
			for (Element element : (Collection<Element>) elements.values()) {
				jsonObject.put(element.getKey().toString(), element.getValue());
			}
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

	private SolarProtection(final Builder builder) {
		// Shares the builder's map rather than holding its own copy.
		this.elements = builder.elements;
	}

	public static class Builder {

		private Map elements;

		public SolarProtection build() {
			return new SolarProtection(this);
		}

		public Builder setElements(Map elements) {
			if (null == elements) {
				throw new CommIllegalArgumentException("elements", "setElements",
						getClass().getName());
			}
			this.elements = elements;
			return this;
		}
	}
}

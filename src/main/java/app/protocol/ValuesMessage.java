/*
 * Carries a unit and a list of integer values, parsed from JSON by the Builder and written back by
 * toJson.
 */
package app.protocol;

import ch.dalranex.xmppcommlib.error.CommIllegalArgumentException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ValuesMessage {
    private Unit unit = null;
    private int[] values = null;

    public Unit getUnit() {
        return unit;
    }

    public int[] getValues() {
        return values;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // Needs unit to be set. A message parsed without a "unit" key keeps unit null, and this
        // line then throws a NullPointerException.
        json.put("unit", unit.toString());
        JSONArray jsonArray = new JSONArray();
        // When no values were parsed, an empty "values" array is still written.
        if (values != null) {
            for (int i = 0; i < values.length; i++) {
                jsonArray.put(values[i]);
            }
        }
        json.put("values", jsonArray);
        return json;
    }

    @Override
    public String toString() {
        try {
            return toJson().toString();
        } catch (JSONException e) {
            return "Error converting to json";
        }
    }

    private ValuesMessage(Builder builder) {
        unit = builder.unit;
        values = builder.values;
    }

    public static class Builder {
        private Unit unit = null;
        private int[] values = null;


        public ValuesMessage build() {
            return new ValuesMessage(this);
        }

        public Builder(JSONObject jsonMsg) {
            if (jsonMsg == null) {
                throw new CommIllegalArgumentException("jsonMsg", "Builder", getClass().getName());
            }
            if (jsonMsg.has("unit")) {
                unit = Unit.fromJsonIgnoreCase(jsonMsg.optString("unit"));
            }
            // If "values" is present but not an array, the field stays null. Array entries that
            // are not numbers become 0, so [1,"x",3] is read as {1,0,3}.
            if (jsonMsg.has("values")) {
                JSONArray valuesJson = jsonMsg.optJSONArray("values");
                if (valuesJson != null) {
                    values = new int[valuesJson.length()];
                    for (int i = 0; i < valuesJson.length(); i++) {
                        values[i] = valuesJson.optInt(i);
                    }
                }
            }
        }
    }

}

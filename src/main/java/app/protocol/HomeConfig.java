/*
 * Parses the home configuration JSON into one snapshot of nodes, meters, an energy plot,
 * consumption goals and various on/off and mode settings, and can serialise part of it back. All
 * parsing happens in the Builder constructor. It reads each key only if present, so absent keys
 * leave fields null. Nested objects are handed to each type's own Builder, and build() copies
 * every parsed field into the HomeConfig. toJson writes back only nodes, meters, the energy plot
 * and objectives.
 */
package app.protocol;

import ch.dalranex.xmppcommlib.error.CommIllegalArgumentException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeConfig {
    private IdentifiedData[] nodes;
    private DeviceMessage[] meters;
    private ValuesMessage miniplotGlobalEnergy;
    /**
     * Consumption goals keyed by ConsumptionGoal.getType(). The map is raw, so callers must cast
     * its values to ConsumptionGoal.
     */
    private Map objectives;
    private TimedOnOff holidayMode;
    private ValvesMessage valvesState;
    private ModeMessage climateRegulationMode;
    private OnOffState2 hourlyMovements;
    private OnOffState solarProtection;
    private String modbusOnError;
    private String modbusAcOnError;
    /**
     * These three are tri-state: null when the key or its "onoff" member is absent, otherwise true
     * only for the string "on".
     */
    private Boolean freecooling;
    private Boolean regulatedFreecooling;
    private Boolean presenceSimulator;
    private SceneResponse weatherStation;
    private LockedAutomations sectors;

    public ModeMessage getClimateRegulationMode() {
        return climateRegulationMode;
    }

    public TimedOnOff getHolidayMode() {
        return holidayMode;
    }

    public OnOffState2 getHourlyMovements() {
        return hourlyMovements;
    }

    public DeviceMessage[] getMeters() {
        return meters;
    }

    public ValuesMessage getMiniplotGlobalEnergy() {
        return miniplotGlobalEnergy;
    }

    public String getModbusAcOnError() {
        return modbusAcOnError;
    }

    public String getModbusOnError() {
        return modbusOnError;
    }

    public IdentifiedData[] getNodes() {
        return nodes;
    }

    public Map getObjectives() {
        return objectives;
    }

    public LockedAutomations getSectors() {
        return sectors;
    }

    public OnOffState getSolarProtection() {
        return solarProtection;
    }

    public ValvesMessage getValvesState() {
        return valvesState;
    }

    public SceneResponse getWeatherStation() {
        return weatherStation;
    }

    public Boolean getFreecooling() {
        return freecooling;
    }

    public Boolean getPresenceSimulator() {
        return presenceSimulator;
    }

    public Boolean getRegulatedFreecooling() {
        return regulatedFreecooling;
    }

    /**
     * Fields other than these four are not written, so a HomeConfig parsed from JSON and
     * serialised again yields an object with fewer keys.
     */
    public JSONObject toJson()  throws JSONException {
        JSONObject json = new JSONObject();
        if(null!=nodes) {
            JSONArray array = new JSONArray();
            for (int i=0;i<nodes.length;i++) {
                // Null slots left by failed node parses are written as JSON null, so each node
                // keeps its array index.
                array.put(null == nodes[i] ? JSONObject.NULL : nodes[i].toJson());
            }
            json.put("nodes", array);
        }
        if(null!=meters) {
            JSONArray array = new JSONArray();
            for (int i=0;i<meters.length;i++) {
                // No null check appears here; the Builder skips meter entries that fail to parse
                // rather than leaving null slots.
                array.put(meters[i].toJson());
            }
            json.put("meters", array);
        }
        if(null!=miniplotGlobalEnergy) {
            json.put("miniplot_global_energy", miniplotGlobalEnergy.toJson());
        }
        if(null!=objectives) {
            JSONArray array = new JSONArray();
            // HashMap iteration order is unspecified, so the goals in the output array need not
            // follow the input order.
            for (ConsumptionGoal r : (Collection<ConsumptionGoal>) objectives.values()) {
                array.put(r.toJson());
            }
            json.put("objectives", array);
        }
        return json;
    }

    public String toString() {
        try {
            return toJson().toString();
        }
        catch (JSONException e) {
            return "Error converting to json";
        }
    }
    /**
     * Copies references only; the arrays and the objectives map are shared with the Builder, not
     * cloned.
     */
    private HomeConfig(Builder builder) {
        nodes = builder.nodes;
        meters = builder.meters;
        miniplotGlobalEnergy = builder.miniplotGlobalEnergy;
        objectives = builder.objectives;
        holidayMode = builder.holidayMode;
        valvesState = builder.valvesState;
        climateRegulationMode = builder.climateRegulationMode;
        hourlyMovements = builder.hourlyMovements;
        solarProtection = builder.solarProtection;
        modbusOnError = builder.modbusOnError;
        modbusAcOnError = builder.modbusAcOnError;
        freecooling = builder.freecooling;
        regulatedFreecooling = builder.regulatedFreecooling;
        presenceSimulator = builder.presenceSimulator;
        weatherStation = builder.weatherStation;
        sectors = builder.sectors;

    }

    public static class Builder {
        private IdentifiedData[] nodes;
        private DeviceMessage[] meters;
        private ValuesMessage miniplotGlobalEnergy;
        private Map objectives;
        private TimedOnOff holidayMode;
        private ValvesMessage valvesState;
        private ModeMessage climateRegulationMode;
        private String modbusOnError;
        private String modbusAcOnError;
        private OnOffState2 hourlyMovements;
        private OnOffState solarProtection;
        private Boolean freecooling;
        private Boolean regulatedFreecooling;
        private Boolean presenceSimulator;
        private SceneResponse weatherStation;
        private LockedAutomations sectors;

        /**
         * Reads every field in one pass. A missing key leaves its field null, and where
         * optJSONObject is used, a present value that is not an object reaches the nested Builder
         * as null.
         */
        public Builder(JSONObject jsonMsg) {
            if (null == jsonMsg) {
                throw new CommIllegalArgumentException(
                        "jsonMsg",
                        "Builder",
                        getClass().getName());
            }
            JSONArray jsonArray = jsonMsg.optJSONArray("nodes");
            if (null != jsonArray) {
                // The node array keeps the input length. An entry whose parse throws
                // JSONException, such as a string where an object is expected, is stored as null
                // at the same index, so ["a", {...}] gives [null, node].
                nodes = new IdentifiedData[jsonArray.length()];
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        nodes[i] = new IdentifiedData.Builder(jsonArray.getJSONObject(i)).build();
                    } catch (JSONException e) {
                        nodes[i] = null;
                    }
                }
            }
            jsonArray = jsonMsg.optJSONArray("meters");
            if (null != jsonArray) {
                // Meters are collected in a list and failed entries are dropped, so three entries
                // with a malformed middle one yield a two-element array. An empty input array
                // gives a zero-length array rather than null.
                List<DeviceMessage> dm = new ArrayList<DeviceMessage>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        dm.add(new DeviceMessage.Builder(jsonArray.getJSONObject(i)).build());
                    } catch (JSONException e) {
                    }
                }
                meters = new DeviceMessage[dm.size()];
                // toArray fills the presized array in place; with no elements, the zero-length
                // array is already the result.
                if (dm.size() > 0) {
                    dm.toArray(meters);
                }
            }
            if (jsonMsg.has("miniplot_global_energy")) {
                miniplotGlobalEnergy = new ValuesMessage.Builder(jsonMsg.optJSONObject("miniplot_global_energy")).build();
            }
            jsonArray = jsonMsg.optJSONArray("objectives");
            if (null != jsonArray) {
                // Goals with the same type overwrite each other, so only the last one in the array
                // is kept.
                objectives = new HashMap();
                for (int i = 0; i < jsonArray.length(); i++) {
                    ConsumptionGoal r = new ConsumptionGoal.Builder(jsonArray.optJSONObject(i)).build();
                    objectives.put(r.getType(), r);
                }
            }
            if (jsonMsg.has("holiday_mode")) {
                holidayMode = new TimedOnOff.Builder(jsonMsg.optJSONObject("holiday_mode")).build();
            }
            if (jsonMsg.has("valves_state")) {
                // valves_state is read as a string, not an object, and ValvesMessage maps anything
                // other than "open" or "closed" to NORMAL.
                valvesState = new ValvesMessage.Builder(jsonMsg.optString("valves_state")).build();
            }
            if (jsonMsg.has("climate_regulation_mode")) {
                climateRegulationMode = new ModeMessage.Builder(jsonMsg.optJSONObject("climate_regulation_mode")).build();
            }
            if (jsonMsg.has("modbus_on_error")) {
                // Kept as the raw string; nothing in this class interprets it.
                modbusOnError = jsonMsg.optString("modbus_on_error");
            }
            if (jsonMsg.has("modbus_ac_on_error")) {
                modbusAcOnError = jsonMsg.optString("modbus_ac_on_error");
            }
            if (jsonMsg.has("hourly_movements")) {
                hourlyMovements = new OnOffState2.Builder(jsonMsg.optJSONObject("hourly_movements")).build();
            }
            if (jsonMsg.has("solar_protection")) {
                solarProtection = new OnOffState.Builder(jsonMsg.optJSONObject("solar_protection")).build();
            }
            if(jsonMsg.has("freecooling")) {
                JSONObject freecoolingJson = jsonMsg.optJSONObject("freecooling");
                if((null!=freecoolingJson) && freecoolingJson.has("onoff")) {
                    // The comparison is case-sensitive: {"onoff":"on"} gives true, while "ON",
                    // "off" or any other value gives false. A freecooling value that is not an
                    // object leaves the field null.
                    freecooling = "on".equals(freecoolingJson.optString("onoff", "off"));
                }
            }
            if(jsonMsg.has("regulated_freecooling")) {
                JSONObject regulatedFreecoolingJson = jsonMsg.optJSONObject("regulated_freecooling");
                if((null!=regulatedFreecoolingJson) && regulatedFreecoolingJson.has("onoff")) {
                    regulatedFreecooling = "on".equals(regulatedFreecoolingJson.optString("onoff", "off"));
                }
            }
            if(jsonMsg.has("presence_simulator")) {
                JSONObject presenceSimulatorJson = jsonMsg.optJSONObject("presence_simulator");
                if((null!=presenceSimulatorJson) && presenceSimulatorJson.has("onoff")) {
                    presenceSimulator = "on".equals(presenceSimulatorJson.optString("onoff", "off"));
                }
            }
            if (jsonMsg.has("weather_station")) {
                weatherStation = new SceneResponse.Builder(jsonMsg.optJSONObject("weather_station")).build();
            }
            if (jsonMsg.has("sectors")) {
                sectors = new LockedAutomations.Builder(jsonMsg.optJSONObject("sectors")).build();
            }
        }

        public HomeConfig build() {
            return new HomeConfig(this);
        }
    }

}

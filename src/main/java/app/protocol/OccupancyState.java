/*
 * Parses an occupancy message into a selected head count and, for each meter type present as a
 * top-level key, a list of CountedValue selections. The constructor runs both parsers, so an
 * instance is complete as soon as it is constructed, and it has no setters.
 */
package app.protocol;

import ch.dalranex.xmppcommlib.error.CommIllegalArgumentException;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class OccupancyState {

    /**
     * Raw EnumMap from MeterType to a List of CountedValue; meter types absent from the message
     * have no entry.
     */
    private Map selectionsByType;
    private int selectedNumberPeople;

    public OccupancyState(JSONObject jsonMsg) {
        if (null == jsonMsg) {
            throw new CommIllegalArgumentException(
                    "jsonMsg",
                    "Builder",
                    getClass().getName());
        }
        parseSelectedNumber(jsonMsg);
        parseSelectionMap(jsonMsg);
    }

    private CountedValue parseSelection(JSONObject jsonMsg) {
        return new CountedValue.Builder(jsonMsg).build();
    }

    /**
     * Array entries that are not JSON objects are skipped. A missing key or a non-array value
     * gives an empty list, not null.
     */
    private List  parseSelections(JSONObject jsonMsg, String name) {
        List selections = new ArrayList();
        JSONArray ja=jsonMsg.optJSONArray(name);
        if(null!=ja) {
            for(int j=0;j<ja.length();j++) {
                JSONObject jsonObj=ja.optJSONObject(j);
                if(null!=jsonObj) {
                    selections.add(parseSelection(jsonObj));
                }
            }
        }
        return selections;
    }

    private void parseSelectionMap(JSONObject jsonMsg) {
        selectionsByType = new EnumMap(MeterType.class);
        // Every top-level key is tried as a meter name. A key such as "water" adds a list, while
        // "selected_number_people" and other non-meter keys return null and are passed over.
        Iterator<String> it = jsonMsg.keys();
        // An IllegalArgumentException ends the whole scan, keeping the meter types already added.
        try {
            while (it.hasNext()) {
                String key = (String) it.next();
                MeterType mt = MeterType.fromJsonName(key);
                if (null != mt) {
                    List ld = parseSelections(jsonMsg, key);
                    selectionsByType.put(mt, ld);
                }
            }
        }
        catch (IllegalArgumentException e) {
            // ignore this level
            e.printStackTrace();
        }
    }

    private void parseSelectedNumber(JSONObject jsonMsg) {
        // A missing or non-numeric count defaults to 0.
        selectedNumberPeople = jsonMsg.optInt(MessageKey.selected_number_people.toString(), 0);
    }

    public Map getSelectionsByType() {
        return selectionsByType;
    }

    public int getSelectedNumberPeople() {
        return selectedNumberPeople;
    }
}

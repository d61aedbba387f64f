/*
 * Turns a layout JSON into launcher tiles. setScreenLauncherHelper replaces its three collections
 * and passes each object in the buttons array to getButtonFromJson. That method picks a concrete
 * button class from the numeric type, fills it from type-specific keys, and the result is stored
 * by pos, with web-page buttons also added to a second list. It then records the page numbers from
 * invisible_pages as hidden and calls onWebpagesChanged on each registered listener. The getters
 * and isPageVisible read these collections; reset empties them in place, whereas a reload swaps in
 * new ones.
 */
package ch.dalranex.esmartlive.model.screenlauncher;

import android.content.Context;
import android.graphics.Color;
import android.util.Patterns;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import androidx.core.content.ContextCompat;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.listeners.WebpagesListener;

import res.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScreenLauncherHelper {
    private static final String TAG = "ScreenLauncherHelper";
    private static final boolean DEBUG = false;

    /**
     * Listeners receive onWebpagesChanged after every call to setScreenLauncherHelper. Being an
     * ArrayList, it can hold the same listener twice, and that listener is then called twice per
     * load.
     */
    private List<WebpagesListener> mListenerList = new ArrayList<>();
    /**
     * Buttons keyed by their pos value. Because put replaces, a later JSON entry with the same
     * pos, including the default 0 when pos is absent, overwrites an earlier one in this map.
     */
    private SparseArray<ButtonBase> mButtons = new SparseArray<>();
    /**
     * Holds the same ButtonWebpage objects that mButtons holds, in the order they appear in the
     * buttons array.
     */
    private ArrayList<ButtonWebpage> mWebpageButtons = new ArrayList<>();
    /**
     * Pages listed in invisible_pages map to true; an absent key reads as false, meaning visible.
     */
    private SparseBooleanArray mInvisiblePages = new SparseBooleanArray();

    /**
     * Maps one JSON entry to a concrete ButtonBase subclass chosen by its numeric type, or returns
     * null, which the caller treats as skip. Null comes back for a null object, a missing type
     * key, a type no branch handles, or a missing required key (node, scnum, image, package, url,
     * nodes). It also comes back for a Node id that select returns null for, a url failing the
     * pattern, or a Nodes array with no integer entries.
     */
    private ButtonBase getButtonFromJson(Context context, JSONObject json) {
        // The key is checked before reading so a missing type is rejected rather than read as 0.
        if (json == null || !json.has(JSON_KEY_TYPE))
            return null;

        ButtonBase ret = null;
        // A non-numeric type value still reads as 0 here, since has only proves the key exists.
        int type = json.optInt(JSON_KEY_TYPE);
        // pos defaults to 0 when absent or non-numeric, so several entries without pos all land on
        // slot 0 and only the last survives in mButtons.
        int pos = json.optInt(JSON_KEY_POS);

        // Each branch below tests this value; when it matches none of them, ret stays null.
        ButtonType buttonType = ButtonType.getTypeValue(type);
        if (buttonType == ButtonType.Node && json.has(JSON_KEY_NODE)) {

            // Every branch resolves the title color the same way. Color.parseColor accepts forms
            // such as "#FF0000" or "#80FF0000", and any exception, including for a missing key,
            // falls back to the button_tile color resource.
            String colorStr = json.optString(JSON_KEY_TITLE_COLOR);
            int color;

            try {
                color = Color.parseColor(colorStr);
            } catch (Exception e) {
                color = ContextCompat.getColor(context, R.color.button_tile);
            }

            // optInt gives 0 for a non-numeric node value, and that 0 is then passed to select.
            int node = json.optInt(JSON_KEY_NODE);
            boolean revertedColors = json.optBoolean(JSON_KEY_REVERTED_COLORS);

            // The button is built only when the node tools return a non-null result for this id;
            // otherwise ret stays null and the entry is dropped from the layout.
            if (ESmartLiveApplication.getNodeTools().select(node) != null) {
                ret = new ButtonNode(pos);
                ((ButtonNode) ret).node = node;
                ((ButtonNode) ret).titleColor = color;
                ((ButtonNode) ret).revertedColors = revertedColors;
            }
        } else if (buttonType == ButtonType.Scene && json.has(JSON_KEY_SCENE_NUM)) {

            String colorStr = json.optString(JSON_KEY_TITLE_COLOR);
            int color;

            try {
                color = Color.parseColor(colorStr);
            } catch (Exception e) {
                color = ContextCompat.getColor(context, R.color.button_tile);
            }

            // scnum presence is checked above, but unlike Node there is no lookup, so any number
            // is accepted, or 0 for a non-numeric value.
            int sceneNumber = json.optInt(JSON_KEY_SCENE_NUM);
            boolean revertedColors = json.optBoolean(JSON_KEY_REVERTED_COLORS);

            ret = new ButtonScene(pos);
            ((ButtonScene) ret).sceneNum = sceneNumber;
            ((ButtonScene) ret).titleColor = color;
            ((ButtonScene) ret).revertedColors = revertedColors;
        } else if (buttonType == ButtonType.App && json.has(JSON_KEY_IMAGE) && json.has(JSON_KEY_PACKAGE)) {

            String colorStr = json.optString(JSON_KEY_TITLE_COLOR);
            int color;

            try {
                color = Color.parseColor(colorStr);
            } catch (Exception e) {
                color = ContextCompat.getColor(context, R.color.button_tile);
            }

            // App buttons need both image and package; title is optional, and reverted_colors is
            // not read for this type.
            String image = json.optString(JSON_KEY_IMAGE);
            String packageName = json.optString(JSON_KEY_PACKAGE);
            String title = json.optString(JSON_KEY_TITLE, "");

            ret = new ButtonApp(pos);
            ((ButtonApp) ret).image = image;
            ((ButtonApp) ret).packageName = packageName;
            ((ButtonApp) ret).title = title;
            ((ButtonApp) ret).titleColor = color;
        } else if (buttonType == ButtonType.Webpage && json.has(JSON_KEY_IMAGE) && json.has(JSON_KEY_URL)) {

            String colorStr = json.optString(JSON_KEY_TITLE_COLOR);
            int color;

            try {
                color = Color.parseColor(colorStr);
            } catch (Exception e) {
                color = ContextCompat.getColor(context, R.color.button_tile);
            }

            String image = json.optString(JSON_KEY_IMAGE);
            String url = json.optString(JSON_KEY_URL);
            String title = json.optString(JSON_KEY_TITLE, "");
            // icon_url is optional and, unlike url, is stored without any format check.
            String iconUrl = json.optString(JSON_KEY_ICON_URL, "");

            // The whole url string must match the WEB_URL pattern. A value containing spaces, such
            // as "my page", fails and the method returns null, so the entry is dropped even though
            // the required keys were present.
            if (!Patterns.WEB_URL.matcher(url).matches())
                return ret;

            ret = new ButtonWebpage(pos);
            ((ButtonWebpage) ret).image = image;
            ((ButtonWebpage) ret).url = url;
            ((ButtonWebpage) ret).title = title;
            ((ButtonWebpage) ret).titleColor = color;
            ((ButtonWebpage) ret).iconUrl = iconUrl;

        } else if (buttonType == ButtonType.Logo && json.has(JSON_KEY_IMAGE)) {

            String colorStr = json.optString(JSON_KEY_TITLE_COLOR);
            int color;

            try {
                color = Color.parseColor(colorStr);
            } catch (Exception e) {
                color = ContextCompat.getColor(context, R.color.button_tile);
            }

            String title = json.optString(JSON_KEY_TITLE, "");
            // Logo buttons require image; title is optional and, as with App and Webpage,
            // reverted_colors is ignored.
            String image = json.optString(JSON_KEY_IMAGE);

            ret = new ButtonLogo(pos);
            ((ButtonLogo) ret).image = image;
            ((ButtonLogo) ret).title = title;
            ((ButtonLogo) ret).titleColor = color;

        } else if (buttonType == ButtonType.PowerButton) {

            String colorStr = json.optString(JSON_KEY_TITLE_COLOR);
            int color;

            try {
                color = Color.parseColor(colorStr);
            } catch (Exception e) {
                color = ContextCompat.getColor(context, R.color.button_tile);
            }

            // optBoolean yields false when reverted_colors is absent or not a boolean; the strings
            // "true" and "false" are also accepted, case-insensitively. The simple tile branches
            // below read it the same way.
            boolean revertedColors = json.optBoolean(JSON_KEY_REVERTED_COLORS);

            ret = new ButtonPower(pos);
            ((ButtonPower) ret).revertedColors = revertedColors;
            ((ButtonPower) ret).titleColor = color;

        } else if (buttonType == ButtonType.Objectif) {

            String colorStr = json.optString(JSON_KEY_TITLE_COLOR);
            int color;

            try {
                color = Color.parseColor(colorStr);
            } catch (Exception e) {
                color = ContextCompat.getColor(context, R.color.button_tile);
            }

            boolean revertedColors = json.optBoolean(JSON_KEY_REVERTED_COLORS);
            // The flag is true only for the exact, case-sensitive string "electricity";
            // "Electricity", any other text or a missing key give false.
            String electricityFlag = json.optString(JSON_KEY_electricity_hot_water);

            ret = new ButtonObjectif(pos);
            ((ButtonObjectif) ret).revertedColors = revertedColors;
            ((ButtonObjectif) ret).electricity = (electricityFlag != null && !"".equals(electricityFlag) && JSON_VALUE_ELECTRICITY.equals(electricityFlag));
            ((ButtonObjectif) ret).titleColor = color;

        } else if (buttonType == ButtonType.NewsRts) {

            String colorStr = json.optString(JSON_KEY_TITLE_COLOR);
            int color;

            try {
                color = Color.parseColor(colorStr);
            } catch (Exception e) {
                color = ContextCompat.getColor(context, R.color.button_tile);
            }

            boolean revertedColors = json.optBoolean(JSON_KEY_REVERTED_COLORS);

            ret = new ButtonNewsRts(pos);
            ((ButtonNewsRts) ret).revertedColors = revertedColors;
            ((ButtonNewsRts) ret).titleColor = color;

        } else if (buttonType == ButtonType.Weather) {

            String colorStr = json.optString(JSON_KEY_TITLE_COLOR);
            int color;

            try {
                color = Color.parseColor(colorStr);
            } catch (Exception e) {
                color = ContextCompat.getColor(context, R.color.button_tile);
            }

            boolean revertedColors = json.optBoolean(JSON_KEY_REVERTED_COLORS);

            ret = new ButtonWeather(pos);
            ((ButtonWeather) ret).revertedColors = revertedColors;
            ((ButtonWeather) ret).titleColor = color;

        } else if (buttonType == ButtonType.PublicTransport) {

            String colorStr = json.optString(JSON_KEY_TITLE_COLOR);
            int color;

            try {
                color = Color.parseColor(colorStr);
            } catch (Exception e) {
                color = ContextCompat.getColor(context, R.color.button_tile);
            }

            boolean revertedColors = json.optBoolean(JSON_KEY_REVERTED_COLORS);

            ret = new ButtonPublicTransport(pos);
            ((ButtonPublicTransport) ret).revertedColors = revertedColors;
            ((ButtonPublicTransport) ret).titleColor = color;

        } else if (buttonType == ButtonType.Agenda) {

            String colorStr = json.optString(JSON_KEY_TITLE_COLOR);
            int color;

            try {
                color = Color.parseColor(colorStr);
            } catch (Exception e) {
                color = ContextCompat.getColor(context, R.color.button_tile);
            }

            boolean revertedColors = json.optBoolean(JSON_KEY_REVERTED_COLORS);

            ret = new ButtonAgenda(pos);
            ((ButtonAgenda) ret).revertedColors = revertedColors;
            ((ButtonAgenda) ret).titleColor = color;

        } else if (buttonType == ButtonType.PowerProduction) {

            String colorStr = json.optString(JSON_KEY_TITLE_COLOR);
            int color;

            try {
                color = Color.parseColor(colorStr);
            } catch (Exception e) {
                color = ContextCompat.getColor(context, R.color.button_tile);
            }

            boolean revertedColors = json.optBoolean(JSON_KEY_REVERTED_COLORS);

            ret = new ButtonPowerProduction(pos);
            ((ButtonPowerProduction) ret).revertedColors = revertedColors;
            ((ButtonPowerProduction) ret).titleColor = color;

        } else if (buttonType == ButtonType.TemperatureSensor) {

            String colorStr = json.optString(JSON_KEY_TITLE_COLOR);
            int color;

            try {
                color = Color.parseColor(colorStr);
            } catch (Exception e) {
                color = ContextCompat.getColor(context, R.color.button_tile);
            }

            boolean revertedColors = json.optBoolean(JSON_KEY_REVERTED_COLORS);

            ret = new ButtonTemperatureSensor(pos);
            ((ButtonTemperatureSensor) ret).revertedColors = revertedColors;
            ((ButtonTemperatureSensor) ret).titleColor = color;

        } else if (buttonType == ButtonType.WeatherStation) {

            String colorStr = json.optString(JSON_KEY_TITLE_COLOR);
            int color;

            try {
                color = Color.parseColor(colorStr);
            } catch (Exception e) {
                color = ContextCompat.getColor(context, R.color.button_tile);
            }

            boolean revertedColors = json.optBoolean(JSON_KEY_REVERTED_COLORS);

            ret = new ButtonWeatherStation(pos);
            ((ButtonWeatherStation) ret).revertedColors = revertedColors;
            ((ButtonWeatherStation) ret).titleColor = color;

        } else if (buttonType == ButtonType.Message) {

            String colorStr = json.optString(JSON_KEY_TITLE_COLOR);
            int color;

            try {
                color = Color.parseColor(colorStr);
            } catch (Exception e) {
                color = ContextCompat.getColor(context, R.color.button_tile);
            }

            boolean revertedColors = json.optBoolean(JSON_KEY_REVERTED_COLORS);

            ret = new ButtonMessage(pos);
            ((ButtonMessage) ret).revertedColors = revertedColors;
            ((ButtonMessage) ret).titleColor = color;

        } else if (buttonType == ButtonType.Webpages) {

            String colorStr = json.optString(JSON_KEY_TITLE_COLOR);
            int color;

            try {
                color = Color.parseColor(colorStr);
            } catch (Exception e) {
                color = ContextCompat.getColor(context, R.color.button_tile);
            }

            boolean revertedColors = json.optBoolean(JSON_KEY_REVERTED_COLORS);

            ret = new ButtonWebpages(pos);
            ((ButtonWebpages) ret).revertedColors = revertedColors;
            ((ButtonWebpages) ret).titleColor = color;

        } else if (buttonType == ButtonType.Music) {

            String colorStr = json.optString(JSON_KEY_TITLE_COLOR);
            int color;

            try {
                color = Color.parseColor(colorStr);
            } catch (Exception e) {
                color = ContextCompat.getColor(context, R.color.button_tile);
            }

            boolean revertedColors = json.optBoolean(JSON_KEY_REVERTED_COLORS);

            ret = new ButtonMusic(pos);
            ((ButtonMusic) ret).revertedColors = revertedColors;
            ((ButtonMusic) ret).titleColor = color;

        } else if (buttonType == ButtonType.OpenDoor) {

            String colorStr = json.optString(JSON_KEY_TITLE_COLOR);
            int color;

            try {
                color = Color.parseColor(colorStr);
            } catch (Exception e) {
                color = ContextCompat.getColor(context, R.color.button_tile);
            }

            boolean revertedColors = json.optBoolean(JSON_KEY_REVERTED_COLORS);

            ret = new ButtonOpenDoor(pos);
            ((ButtonOpenDoor) ret).revertedColors = revertedColors;
            ((ButtonOpenDoor) ret).titleColor = color;

        } else if (buttonType == ButtonType.HourlyMovements) {

            String colorStr = json.optString(JSON_KEY_TITLE_COLOR);
            int color;

            try {
                color = Color.parseColor(colorStr);
            } catch (Exception e) {
                color = ContextCompat.getColor(context, R.color.button_tile);
            }

            boolean revertedColors = json.optBoolean(JSON_KEY_REVERTED_COLORS);

            ret = new ButtonHourlyMovements(pos);
            ((ButtonHourlyMovements) ret).revertedColors = revertedColors;
            ((ButtonHourlyMovements) ret).titleColor = color;

        } else if (buttonType == ButtonType.SolarProtection) {

            String colorStr = json.optString(JSON_KEY_TITLE_COLOR);
            int color;

            try {
                color = Color.parseColor(colorStr);
            } catch (Exception e) {
                color = ContextCompat.getColor(context, R.color.button_tile);
            }

            boolean revertedColors = json.optBoolean(JSON_KEY_REVERTED_COLORS);

            ret = new ButtonSolarProtection(pos);
            ((ButtonSolarProtection) ret).revertedColors = revertedColors;
            ((ButtonSolarProtection) ret).titleColor = color;

        } else if (buttonType == ButtonType.ClimateRegulation) {

            String colorStr = json.optString(JSON_KEY_TITLE_COLOR);
            int color;

            try {
                color = Color.parseColor(colorStr);
            } catch (Exception e) {
                color = ContextCompat.getColor(context, R.color.button_tile);
            }

            // This branch and the next set only titleColor; reverted_colors in the JSON is ignored
            // for these types.
            ret = new ButtonClimateRegulation(pos);
            ((ButtonClimateRegulation) ret).titleColor = color;
        } else if (buttonType == ButtonType.RegulatedFreecooling) {

            String colorStr = json.optString(JSON_KEY_TITLE_COLOR);
            int color;

            try {
                color = Color.parseColor(colorStr);
            } catch (Exception e) {
                color = ContextCompat.getColor(context, R.color.button_tile);
            }

            ret = new ButtonRegulatedFreeCooling(pos);
            ((ButtonRegulatedFreeCooling) ret).titleColor = color;
        } else if (buttonType == ButtonType.Callaren) {

            String colorStr = json.optString(JSON_KEY_TITLE_COLOR);
            int color;

            try {
                color = Color.parseColor(colorStr);
            } catch (Exception e) {
                color = ContextCompat.getColor(context, R.color.button_tile);
            }

            boolean revertedColors = json.optBoolean(JSON_KEY_REVERTED_COLORS);

            ret = new ButtonCallaren(pos);
            ((ButtonCallaren) ret).revertedColors = revertedColors;
            ((ButtonCallaren) ret).titleColor = color;

        } else if (buttonType == ButtonType.PresenceSimulator) {

            String colorStr = json.optString(JSON_KEY_TITLE_COLOR);
            int color;

            try {
                color = Color.parseColor(colorStr);
            } catch (Exception e) {
                color = ContextCompat.getColor(context, R.color.button_tile);
            }

            boolean revertedColors = json.optBoolean(JSON_KEY_REVERTED_COLORS);

            ret = new ButtonPresenceSimulator(pos);
            ((ButtonPresenceSimulator) ret).revertedColors = revertedColors;
            ((ButtonPresenceSimulator) ret).titleColor = color;

        } else if (buttonType == ButtonType.Parameter) {

            String colorStr = json.optString(JSON_KEY_TITLE_COLOR);
            int color;

            try {
                color = Color.parseColor(colorStr);
            } catch (Exception e) {
                color = ContextCompat.getColor(context, R.color.button_tile);
            }

            boolean revertedColors = json.optBoolean(JSON_KEY_REVERTED_COLORS);

            ret = new ButtonParameter(pos);
            ((ButtonParameter) ret).revertedColors = revertedColors;
            ((ButtonParameter) ret).titleColor = color;

        } else if (buttonType == ButtonType.CommandAndConsumption) {

            String colorStr = json.optString(JSON_KEY_TITLE_COLOR);
            int color;

            try {
                color = Color.parseColor(colorStr);
            } catch (Exception e) {
                color = ContextCompat.getColor(context, R.color.button_tile);
            }

            boolean revertedColors = json.optBoolean(JSON_KEY_REVERTED_COLORS);

            ret = new ButtonCommandAndConsumption(pos);
            ((ButtonCommandAndConsumption) ret).revertedColors = revertedColors;
            ((ButtonCommandAndConsumption) ret).titleColor = color;

        } else if (buttonType == ButtonType.ScenesConf) {

            String colorStr = json.optString(JSON_KEY_TITLE_COLOR);
            int color;

            try {
                color = Color.parseColor(colorStr);
            } catch (Exception e) {
                color = ContextCompat.getColor(context, R.color.button_tile);
            }

            boolean revertedColors = json.optBoolean(JSON_KEY_REVERTED_COLORS);

            ret = new ButtonScenesConf(pos);
            ((ButtonScenesConf) ret).revertedColors = revertedColors;
            ((ButtonScenesConf) ret).titleColor = color;

        } else if (buttonType == ButtonType.RemotesPopup) {

            String colorStr = json.optString(JSON_KEY_TITLE_COLOR);
            int color;

            try {
                color = Color.parseColor(colorStr);
            } catch (Exception e) {
                color = ContextCompat.getColor(context, R.color.button_tile);
            }

            ret = new ButtonRemotes(pos);
            // The only branch that assigns type on the built button, setting it to RemotesPopup;
            // reverted_colors is not read here.
            ret.type = buttonType;
            ((ButtonRemotes) ret).titleColor = color;

        } else if (buttonType == ButtonType.AllScenes) {

            String colorStr = json.optString(JSON_KEY_TITLE_COLOR);
            int color;

            try {
                color = Color.parseColor(colorStr);
            } catch (Exception e) {
                color = ContextCompat.getColor(context, R.color.button_tile);
            }

            // Like Temperature below, only the title color is taken from the JSON.
            ret = new ButtonAllScenes(pos);
            ((ButtonAllScenes) ret).titleColor = color;

        } else if (buttonType == ButtonType.Temperature) {

            String colorStr = json.optString(JSON_KEY_TITLE_COLOR);
            int color;

            try {
                color = Color.parseColor(colorStr);
            } catch (Exception e) {
                color = ContextCompat.getColor(context, R.color.button_tile);
            }

            ret = new ButtonTemperature(pos);
            ((ButtonTemperature) ret).titleColor = color;

        } else if (buttonType == ButtonType.Nodes && json.has(JSON_KEY_NODES)) {
            // optJSONArray returns null when nodes is not an array, which leaves ret null. Unlike
            // the single Node type, no title color or reverted flag is read, and the ids are not
            // checked through the node tools.
            JSONArray jNodes = json.optJSONArray(JSON_KEY_NODES);
            if (jNodes != null && jNodes.length() > 0) {
                List<Integer> nodesList = new ArrayList<>();
                for (int j = 0; j < jNodes.length(); j++) {
                    try {
                        // getInt also converts numeric strings; an entry that cannot become an int
                        // throws and is skipped after logging. Example: [3, "x", "7"] yields nodes
                        // {3, 7}.
                        int nodeId = jNodes.getInt(j);
                        nodesList.add(nodeId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // If every entry was rejected, no button is created and the entry is dropped.
                if(nodesList.size() > 0){
                    ret = new ButtonNodes(pos);
                    ((ButtonNodes) ret).nodes = new int[nodesList.size()];
                    // Copies the ids into the int array in their JSON order.
                    for (int k = 0; k < nodesList.size(); k++) {
                        ((ButtonNodes) ret).nodes[k] = nodesList.get(k);
                    }
                }
            }
        } else if (buttonType == ButtonType.Ticketing) {
            String colorStr = json.optString(JSON_KEY_TITLE_COLOR);
            int color;

            try {
                color = Color.parseColor(colorStr);
            } catch (Exception e) {
                color = ContextCompat.getColor(context, R.color.button_tile);
            }

            boolean revertedColors = json.optBoolean(JSON_KEY_REVERTED_COLORS);

            // Ticketing reads the color and reverted flag like the other simple tile types.
            ret = new ButtonTicketing(pos);
            ((ButtonTicketing) ret).revertedColors = revertedColors;
            ((ButtonTicketing) ret).titleColor = color;
        }


        // Still null here when no branch matched or a branch's conditions failed.
        return ret;
    }

    /**
     * Answers from the set built by the last load or cleared by reset. After invisible_pages [2],
     * position 2 reports false and position 3 true; with no hidden list every position is visible.
     */
    public boolean isPageVisible(int position) {
        return !mInvisiblePages.get(position, false);
    }

    /**
     * Removes only the first occurrence of the listener; a listener added twice stays registered
     * once, and an unknown one is ignored.
     */
    public void removeListener(WebpagesListener screenLauncherListener) {
        mListenerList.remove(screenLauncherListener);
    }

    /**
     * Empties the current collections in place, so the map and list already returned by the
     * getters become empty too. Listeners are not notified.
     */
    public void reset() {
        if (mButtons != null)
            mButtons.clear();

        if (mWebpageButtons != null)
            mWebpageButtons.clear();

        if (mInvisiblePages != null)
            mInvisiblePages.clear();
    }

    /**
     * Appends without a duplicate check; listeners are notified in the order added.
     */
    public void setListener(WebpagesListener screenLauncherListener) {
        mListenerList.add(screenLauncherListener);
    }

    /**
     * Rebuilds the whole layout from json, which must not be null since has is called on it
     * directly. Missing or malformed sections just leave the matching collection empty, and
     * listeners are notified at the end in every case.
     */
    public void setScreenLauncherHelper(Context context, JSONObject json) {
        // New objects instead of clear(): anything that fetched the old collections through the
        // getters keeps the previous layout, while later getter calls see the new one.
        mButtons = new SparseArray<>();
        mWebpageButtons = new ArrayList<>();
        mInvisiblePages = new SparseBooleanArray();

        if (json.has(JSON_KEY_BUTTONS)) {
            try {
                // If buttons is not an array, optJSONArray gives null and no buttons are loaded.
                JSONArray jButtons = json.optJSONArray(JSON_KEY_BUTTONS);
                if (jButtons != null && jButtons.length() > 0) {
                    for (int i = 0; i < jButtons.length(); i++) {
                        // Entries that are not objects are skipped, so the buttons after them are
                        // still read.
                        if (!(jButtons.opt(i) instanceof JSONObject))
                            continue;
                        // The instanceof check above guarantees getJSONObject finds an object at
                        // this index.
                        ButtonBase button = getButtonFromJson(context, jButtons.getJSONObject(i));
                        if (button != null) {
                            // A button whose pos repeats an earlier one replaces it in mButtons.
                            mButtons.put(button.pos, button);
                            if (button instanceof ButtonWebpage) {
                                // Web-page buttons are stored in both collections, as the same
                                // object.
                                mWebpageButtons.add((ButtonWebpage) button);
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                // A JSONException ends the loop; buttons stored before it are kept and the
                // invisible pages are still read below.
                e.printStackTrace();
            }
        }

        if (json.has(JSON_KEY_INVISIBLE_PAGES)) {
            JSONArray jInvisiblePages = json.optJSONArray(JSON_KEY_INVISIBLE_PAGES);
            if (jInvisiblePages != null && jInvisiblePages.length() > 0) {
                for (int i = 0; i < jInvisiblePages.length(); i++) {
                    // A non-numeric entry returns whichever fallback is given, so the two calls
                    // differ and the entry is skipped. For example, ["a", 2] hides only page 2.
                    if (jInvisiblePages.optInt(i, 0) != jInvisiblePages.optInt(i, 1))
                        continue;
                    // Numeric strings and fractions are coerced: "3" hides page 3, and 2.7 hides
                    // page 2 because the value is truncated and both fallback calls above returned
                    // 2.
                    int notVisiblePage = jInvisiblePages.optInt(i);
                    // Listing a page twice has no extra effect.
                    mInvisiblePages.put(notVisiblePage, true);
                }
            }
        }

        // Fires after both collections are rebuilt, even when json had neither buttons nor
        // invisible_pages, so a listener reading the getters sees the new layout.
        if (mListenerList != null && mListenerList.size() > 0) {
            for (WebpagesListener listener : mListenerList) {
                listener.onWebpagesChanged();
            }
        }
    }

    /**
     * Keys looked up in the layout JSON; lookups are case-sensitive, so each value must match the
     * incoming key exactly.
     */
    private static final String JSON_KEY_BUTTONS = "buttons";
    private static final String JSON_KEY_TYPE = "type";
    private static final String JSON_KEY_POS = "pos";
    private static final String JSON_KEY_NODE = "node";
    private static final String JSON_KEY_NODES = "nodes";
    private static final String JSON_KEY_SCENE_NUM = "scnum";
    private static final String JSON_KEY_IMAGE = "image";
    private static final String JSON_KEY_PACKAGE = "package";
    private static final String JSON_KEY_TITLE_COLOR = "title_color";
    private static final String JSON_KEY_TITLE = "title";
    private static final String JSON_KEY_URL = "url";
    private static final String JSON_KEY_ICON_URL = "icon_url";
    private static final String JSON_KEY_REVERTED_COLORS = "reverted_colors";
    private static final String JSON_KEY_INVISIBLE_PAGES = "invisible_pages";

    private static final String JSON_KEY_electricity_hot_water = "electricity_hot_water";
    /**
     * Compared with equals, so only this exact lower-case value sets the electricity flag.
     */
    private static final String JSON_VALUE_ELECTRICITY = "electricity";

    /**
     * Returns the live map, not a copy; it reflects a later reset but not a later reload, which
     * swaps in a new map.
     */
    public SparseArray<ButtonBase> getButtons() {
        return mButtons;
    }

    /**
     * Same live-reference behavior as getButtons: the list is emptied by reset but replaced, not
     * updated, by setScreenLauncherHelper.
     */
    public ArrayList<ButtonWebpage> getWebpageButtons() {
        return mWebpageButtons;
    }

}

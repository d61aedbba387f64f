/*
 * Holds the tablet's configuration: heating and cooling setpoint ranges, weather and news feed
 * URLs, RSS refresh bounds, holiday and battery settings and UI visibility flags, read from a JSON
 * object with a constant default for each missing key. The JSON constructor parses every field,
 * stores the RSS bounds in a property table and then derives the selectable setpoint values and
 * their labels. The static getters read the instance that ESmartLiveApplication holds, not the one
 * they are called on, and return the defaults when that instance is null. updateConfig hands new
 * JSON to the application, records the XMPP version, applies screen-launcher and lift settings,
 * then notifies this instance's listeners.
 */
package ch.dalranex.esmartlive.model;

import android.util.Log;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.climate.ClimateRegulationModeType;
import ch.dalranex.esmartlive.model.listeners.ConfigListener;

import app.util.CrashReporter;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import io.github.g00fy2.versioncompare.Version;

/**
 * Instance fields start at their defaults, and only the JSON constructor overrides them, so an
 * instance built with the no-argument constructor or from null JSON keeps every default.
 */
public class TabletConfig {
    private static final String TAG = "TabletConfig";

    private static final String JSON_TOKEN_TEMPERATURE_CONTROL_MODE = "temperature_control_mode";
    private static final String JSON_TOKEN_METEO_ZIP_CODE = "meteo_zip_code";
    private static final String JSON_TOKEN_METEO_COUNTRY_CODE = "meteo_country_code";

    private static final String JSON_TOKEN_WEATHER_FORECAST_URL_V3 = "weatherforecast_url_v3";
    private static final String JSON_TOKEN_WEATHER_FORECAST_URL = "weatherforecast_url";

    private static final String JSON_TOKEN_AGENCY_NEWS_URL = "agency_news_url";
    private static final String JSON_TOKEN_COMMUNITY_NEWS_URL = "community_news_url";
    private static final String JSON_TOKEN_LOCAL_NEWS_URLS = "local_news_urls";
    /**
     * Prefix for both the nested JSON objects, such as "rss_news", and the flattened property
     * keys, such as "rss_news_refresh_interval_second_min".
     */
    private static final String JSON_PARTIAL_TOKEN_RSS = "rss";

    private static final String DEFAULT_METEO_ZIP_CODE = "1196";
    private static final TemperatureControlMode DEFAULT_TEPERATURE_CONTROL_MODE = TemperatureControlMode.EXPERT;

    private static final float DEFAULT_SETPOINT_MIN_TEMP = 18.0f;
    private static final float DEFAULT_SETPOINT_MAX_TEMP = 22.0f;

    private static final float DEFAULT_COOLING_SETPOINT_MIN_TEMP = 20.0f;
    private static final float DEFAULT_COOLING_SETPOINT_MAX_TEMP = 26.0f;

    private static final float DEFAULT_SETPOINT_INCREMENT = 1.0f;
    private static final float DEFAULT_COOLING_SETPOINT_INCREMENT = 1.0f;
    private static final String JSON_TOKEN_SETPOINT_MIN_TEMP = "setpoint_min_temp";
    private static final String JSON_TOKEN_SETPOINT_MAX_TEMP = "setpoint_max_temp";
    private static final String JSON_TOKEN_COOLING_SETPOINT_MIN_TEMP = "cooling_setpoint_min_temp";
    private static final String JSON_TOKEN_COOLING_SETPOINT_MAX_TEMP = "cooling_setpoint_max_temp";
    private static final String JSON_TOKEN_SETPOINT_INCREMENT = "setpoint_increment";
    private static final String JSON_TOKEN_COOLING_SETPOINT_INCREMENT = "cooling_setpoint_increment";

    /**
     * Fallback shown by the multi-temperature getters when no configuration exists: a single value
     * 20.0 and its matching label.
     */
    public static final float DEFAULT_TEMPERATURE_VALUE = 20.0f;

    private static final float DEFAULT_ALWAYS_ON_TEMP = 30.0f;

    private static final String JSON_TOKEN_VENTILATION_SPEED_INCREMENT = "ventilation_speed_increment";
    private static final int DEFAULT_VENTILATION_SPEED_INCREMENT = 25;

    private static final String JSON_TOKEN_DISPLAY_HOLIDAY_MODE = "display_holiday_mode";
    private static final boolean DEFAULT_DISPLAY_HOLIDAY_MODE = false;

    private static final String JSON_TOKEN_HOLIDAYS_MODE_TEMP = "holidays_mode_temp";
    private static final float DEFAULT_HOLIDAYS_MODE_TEMP = 17.0f;
    private static final String DEFAULT_WEATHER_FORECAST_URL = "http://meteo.vendor.example";
    private static final String DEFAULT_LOCAL_NEWS_URL = "https://www.swissinfo.ch/service/eng/rssxml/latest-news/rss";
    /**
     * The {0} placeholder is kept as is; this class returns the template without filling it.
     */
    private static final String DEFAULT_AGENCY_NEWS_URL = "https://feeds.vendor.example/news/building/{0}";
    private static final String DEFAULT_COMMUNITY_NEWS_URL = "https://feeds.vendor.example/news/community/{0}";
    private static final String JSON_TOKEN_LOW_BATTERY_LEVEL = "low_battery_level";
    private static final int DEFAULT_LOW_BATTERY_LEVEL = 20;

    private static final String JSON_TOKEN_CONTROL_HOLIDAY_BATHROOM_HEATING = "control_holiday_bathroom_heating";
    private static final boolean DEFAULT_CONTROL_HOLIDAY_BATHROOM_HEATING = false;

    private static final String JSON_TOKEN_SCREEN_LAUNCHER_VISIBLE = "screen_launcher_visible";

    private static final boolean DEFAULT_SCREEN_LAUNCHER_VISIBLE = true;

    private static final String JSON_TOKEN_PRESENCE_SIMULATOR_VISIBLE = "presence_simulator_visible";
    private static final boolean DEFAULT_PRESENCE_SIMULATOR_VISIBLE = false;

    private static final String JSON_TOKEN_CLIMATE_REGULATION_MODES_VISIBLE = "climate_regulation_modes_visible";

    private static final String JSON_TOKEN_DOMOTIC = "domotic";
    private static final boolean DEFAULT_DOMOTIC = false;

    private TemperatureControlMode mTemperatureControlMode = DEFAULT_TEPERATURE_CONTROL_MODE;
    private String mMeteoZipCode = DEFAULT_METEO_ZIP_CODE;
    private String mMeteoCountryCode = null;
    private float mMinSetpointTemp = DEFAULT_SETPOINT_MIN_TEMP;
    private float mMinCoolingSetpointTemp = DEFAULT_COOLING_SETPOINT_MIN_TEMP;
    private float mMaxSetpointTemp = DEFAULT_SETPOINT_MAX_TEMP;
    private float mMaxCoolingSetpointTemp = DEFAULT_COOLING_SETPOINT_MAX_TEMP;

    private float mSetpointIncrement = DEFAULT_SETPOINT_INCREMENT;
    private float mCoolingSetpointIncrement = DEFAULT_COOLING_SETPOINT_INCREMENT;
    private int mVentilationSpeedIncrement = DEFAULT_VENTILATION_SPEED_INCREMENT;
    private float mAlwaysOnTemp = DEFAULT_ALWAYS_ON_TEMP;

    /**
     * Index-aligned with mMultiTempLables: the label at position i describes the value at position
     * i. The constructor builds both lists together.
     */
    private List<Float> mMultiTempValues;
    private List<String> mMultiTempLables;

    /**
     * Same pairing as the heating lists, built from the cooling bounds and increment.
     */
    private List<Float> mMultiCoolingTempValues;
    private List<String> mMultiCoolingTempLables;

    private boolean isDomotic = DEFAULT_DOMOTIC;
    private boolean isDisplayHolidayModeEnable = DEFAULT_DISPLAY_HOLIDAY_MODE;
    private float mHolidaysModeTemp = DEFAULT_HOLIDAYS_MODE_TEMP;

    private String mWeatherForecastUrl = DEFAULT_WEATHER_FORECAST_URL;
    private String mWeatherForecastUrlV3 = null;
    /**
     * Starts with the default local feed; setLocalNewsUrls passes any "local_news_urls" object on
     * to this same instance.
     */
    private LocalNewsUrl mLocalNewsUrl = new LocalNewsUrl(DEFAULT_LOCAL_NEWS_URL);

    private String mAgencyNewsUrl = DEFAULT_AGENCY_NEWS_URL;
    private String mCommunityNewsUrl = DEFAULT_COMMUNITY_NEWS_URL;

    private int mLowBatteryLevel = DEFAULT_LOW_BATTERY_LEVEL;
    private boolean isControlHolidayBathroomHeatingOn = DEFAULT_CONTROL_HOLIDAY_BATHROOM_HEATING;
    private boolean isScreenLauncherVisible = DEFAULT_SCREEN_LAUNCHER_VISIBLE;

    private boolean isPresenceSimulatorVisible = DEFAULT_PRESENCE_SIMULATOR_VISIBLE;

    /**
     * Stays empty unless the JSON lists at least one mode name that parses.
     */
    private List<ClimateRegulationModeType> mClimateRegulationModesVisible = new ArrayList<>();
    private static final String JSON_TOKEN_DOMO_OPTIONS = "domo_options";
    private DomoOptions domoOptions = new DomoOptions();
    private static final String JSON_TOKEN_HISTORY_VISIBILITY = "history_visibility";
    private HistoryVisibility historyVisibility = new HistoryVisibility();
    /**
     * Empty until updateConfig or setTabletXMPPVersion stores the version reported with a
     * configuration update.
     */
    private String mTabletXMPPVersion = "";
    /**
     * Distance within which a generated setpoint counts as equal to the maximum and is labelled
     * "Max".
     */
    private final static float FLOAT_TOLERANCE = 0.0001f;

    /**
     * Builds the flat key, e.g. NEWS with REFRESH_INTERVAL_SECOND_MAX gives
     * "rss_news_refresh_interval_second_max", and looks it up in the application-wide config's
     * table. The JSON constructor fills all six keys in both of its branches, so a config built
     * that way always returns a stored value. A config from the no-argument constructor has an
     * empty table, so the enum default (60 or 900) is returned. The application config must exist,
     * because it is dereferenced without a null check.
     */
    static int getRssValue(RSS_TYPE rssType, RSS_VALUE_TYPE rssValueType) {
        int value = rssValueType.getDefaultValue();
        String key = String.format(Locale.US, "%s_%s_%s", JSON_PARTIAL_TOKEN_RSS, rssType.toString(), rssValueType.toString());
        Object objVal = ESmartLiveApplication.getTabletConfig().mCustomProperties.get(key);
        if (objVal != null) {
            // The table holds Integer values put in by the constructor, so the cast unboxes them.
            value =  (int)objVal;
        }

        return value;
    }

    /**
     * Listeners are notified in registration order. setListener does not check for duplicates, so
     * registering a listener twice makes it fire twice.
     */
    private final List<ConfigListener> mListenerList = new ArrayList<>();
    /**
     * Holds the RSS refresh bounds under the flat keys built in the constructor and read by
     * getRssValue.
     */
    private Hashtable<String, Object> mCustomProperties = new Hashtable<>();

    /**
     * Each constant carries the default used when the JSON gives no value. Its lowercased name is
     * both the JSON key inside an "rss_<type>" object and the suffix of the flat property key.
     */
    public enum RSS_VALUE_TYPE {
        REFRESH_INTERVAL_SECOND_MIN(60),
        REFRESH_INTERVAL_SECOND_MAX(900);

        private final int defaultValue;

        RSS_VALUE_TYPE(int defaultValue) {
            this.defaultValue = defaultValue;
        }

        @Override
        public String toString() {
            // Lowercasing turns REFRESH_INTERVAL_SECOND_MIN into "refresh_interval_second_min",
            // which is the exact form the JSON keys and property keys use.
            return super.toString().toLowerCase();
        }

        public int getDefaultValue() {
            return defaultValue;
        }
    }

    /**
     * Lowercased names ("news", "agency", "neighbourhood") form the middle part of the RSS keys.
     */
    public enum RSS_TYPE {
        NEWS,
        AGENCY,
        NEIGHBOURHOOD;

        @Override
        public String toString() {
            return super.toString().toLowerCase();
        }
    }

    public void removeListener(ConfigListener listener) {
        // Removes only the first matching registration; a listener added twice stays registered
        // once.
        mListenerList.remove(listener);
    }

    public void setListener(ConfigListener listener) {
        mListenerList.add(listener);
    }

    /**
     * Leaves every field at its default, including empty setpoint lists and an empty RSS table.
     */
    public TabletConfig() {
    }

    /**
     * Null JSON gives the defaults, but the RSS table and the setpoint lists are still filled so
     * the static getters find values. Keys missing from the JSON fall back one by one to the
     * DEFAULT_ constants.
     */
    public TabletConfig(JSONObject json) {

        if (json != null) {
            String jsonString;

            jsonString = json.optString(JSON_TOKEN_TEMPERATURE_CONTROL_MODE, DEFAULT_TEPERATURE_CONTROL_MODE.name());
            // An unrecognised mode name gives null here, which the next check replaces with the
            // default EXPERT.
            mTemperatureControlMode = TemperatureControlMode.getNameValue(jsonString);
            if (mTemperatureControlMode == null) {
                mTemperatureControlMode = DEFAULT_TEPERATURE_CONTROL_MODE;
            }

            mMeteoZipCode = json.optString(JSON_TOKEN_METEO_ZIP_CODE, DEFAULT_METEO_ZIP_CODE);
            // has() keeps an absent key apart from a present one, so a missing country code stays
            // null rather than becoming a default string.
            if (json.has(JSON_TOKEN_METEO_COUNTRY_CODE)) {
                mMeteoCountryCode = json.optString(JSON_TOKEN_METEO_COUNTRY_CODE);
            } else {
                mMeteoCountryCode = null;
            }

            mWeatherForecastUrl = json.optString(JSON_TOKEN_WEATHER_FORECAST_URL, DEFAULT_WEATHER_FORECAST_URL);
            // Like the country code, the v3 forecast URL stays null when absent; there is no
            // default for it.
            if (json.has(JSON_TOKEN_WEATHER_FORECAST_URL_V3)) {
                mWeatherForecastUrlV3 = json.optString(JSON_TOKEN_WEATHER_FORECAST_URL_V3);
            } else {
                mWeatherForecastUrlV3 = null;
            }

            setLocalNewsUrls(json);

            mAgencyNewsUrl = json.optString(JSON_TOKEN_AGENCY_NEWS_URL, DEFAULT_AGENCY_NEWS_URL);
            mCommunityNewsUrl = json.optString(JSON_TOKEN_COMMUNITY_NEWS_URL, DEFAULT_COMMUNITY_NEWS_URL);

            // For each feed type, reads the nested object "rss_<type>" and copies each bound into
            // the flat table. For example, {"rss_news":{"refresh_interval_second_max":600}} stores
            // 600 under "rss_news_refresh_interval_second_max" and 60 under
            // "rss_news_refresh_interval_second_min". The agency and neighbourhood feeds get 60
            // and 900.
            for (RSS_TYPE type : RSS_TYPE.values()) {
                String rssKey = String.format(Locale.US, "%s_%s", JSON_PARTIAL_TOKEN_RSS, type.toString());
                JSONObject rssJson = json.optJSONObject(rssKey);
                for (RSS_VALUE_TYPE valueType : RSS_VALUE_TYPE.values()) {
                    String key = String.format(Locale.US, "%s_%s_%s", JSON_PARTIAL_TOKEN_RSS, type.toString(), valueType.toString());
                    int defaultValue = valueType.getDefaultValue();
                    int value = defaultValue;
                    if (rssJson != null) {
                        // A missing nested object or a missing inner key both give the enum
                        // default.
                        value = rssJson.optInt(valueType.toString(), defaultValue);
                    }

                    mCustomProperties.put(key, value);
                }
            }

            mMinSetpointTemp = (float) json.optDouble(JSON_TOKEN_SETPOINT_MIN_TEMP, DEFAULT_SETPOINT_MIN_TEMP);
            mMaxSetpointTemp = (float) json.optDouble(JSON_TOKEN_SETPOINT_MAX_TEMP, DEFAULT_SETPOINT_MAX_TEMP);

            mMinCoolingSetpointTemp = (float) json.optDouble(JSON_TOKEN_COOLING_SETPOINT_MIN_TEMP, DEFAULT_COOLING_SETPOINT_MIN_TEMP);
            mMaxCoolingSetpointTemp = (float) json.optDouble(JSON_TOKEN_COOLING_SETPOINT_MAX_TEMP, DEFAULT_COOLING_SETPOINT_MAX_TEMP);

            isDomotic = json.optBoolean(JSON_TOKEN_DOMOTIC, DEFAULT_DOMOTIC);

            mSetpointIncrement = (float) json.optDouble(JSON_TOKEN_SETPOINT_INCREMENT, DEFAULT_SETPOINT_INCREMENT);
            mCoolingSetpointIncrement = (float) json.optDouble(JSON_TOKEN_COOLING_SETPOINT_INCREMENT, DEFAULT_COOLING_SETPOINT_INCREMENT);
            mVentilationSpeedIncrement = json.optInt(JSON_TOKEN_VENTILATION_SPEED_INCREMENT, DEFAULT_VENTILATION_SPEED_INCREMENT);

            isDisplayHolidayModeEnable = json.optBoolean(JSON_TOKEN_DISPLAY_HOLIDAY_MODE, DEFAULT_DISPLAY_HOLIDAY_MODE);
            mHolidaysModeTemp = (float) json.optDouble(JSON_TOKEN_HOLIDAYS_MODE_TEMP, DEFAULT_HOLIDAYS_MODE_TEMP);

            mLowBatteryLevel = json.optInt(JSON_TOKEN_LOW_BATTERY_LEVEL, DEFAULT_LOW_BATTERY_LEVEL);
            isControlHolidayBathroomHeatingOn = json.optBoolean(JSON_TOKEN_CONTROL_HOLIDAY_BATHROOM_HEATING, DEFAULT_CONTROL_HOLIDAY_BATHROOM_HEATING);
            isScreenLauncherVisible = json.optBoolean(JSON_TOKEN_SCREEN_LAUNCHER_VISIBLE, DEFAULT_SCREEN_LAUNCHER_VISIBLE);
            isPresenceSimulatorVisible = json.optBoolean(JSON_TOKEN_PRESENCE_SIMULATOR_VISIBLE, DEFAULT_PRESENCE_SIMULATOR_VISIBLE);

            // Mode names are separated by single spaces and must match ClimateRegulationModeType
            // constant names exactly, case included. valueOf throws for any other name, the catch
            // ends parsing, and the modes read before that token are kept.
            List<ClimateRegulationModeType> modes = new ArrayList<>();
            try {
                String tokens = json.optString(JSON_TOKEN_CLIMATE_REGULATION_MODES_VISIBLE);
                if (tokens != null) {
                    String[] all = tokens.split(" ");
                    for (String token: all) {
                        ClimateRegulationModeType modeType = ClimateRegulationModeType.valueOf(token.trim());
                        if (modeType != null) {
                            modes.add(modeType);
                        }
                    }
                }
            } catch (Exception ignored) {}

            // When nothing parsed, the field keeps its initial empty list instead of being
            // replaced.
            if (modes.size() > 0) {
                mClimateRegulationModesVisible = modes;
            }

            // One Gson instance serves both nested option objects.
            Gson parser = new Gson();
            setDomoOptions(json, parser);
            setHistoryVisibility(json, parser);

        } else {
            for (RSS_TYPE type : RSS_TYPE.values()) {
                for (RSS_VALUE_TYPE valueType : RSS_VALUE_TYPE.values()) {
                    String key = String.format(Locale.US, "%s_%s_%s", JSON_PARTIAL_TOKEN_RSS, type.toString(), valueType.toString());
                    mCustomProperties.put(key, valueType.getDefaultValue());
                }
            }
        }

        // Runs after the bounds and increments are read, so the value lists reflect the parsed
        // configuration. It also runs in the null branch, so the lists are never left null after
        // this constructor.
        setdefaultSetpointValues();
        setdefaultCoolingSetpointValues();
    }

    private void setDomoOptions(JSONObject json, Gson parser) {
        if (json.has(JSON_TOKEN_DOMO_OPTIONS)) {
            // The nested object is turned back into a string for Gson to map onto DomoOptions. If
            // the value is not a JSON object, getJSONObject throws JSONException and the default
            // DomoOptions stays.
            Type typeOfSrc = new TypeToken<DomoOptions>() {}.getType();
            try {
                domoOptions = (DomoOptions) parser.fromJson(json.getJSONObject(JSON_TOKEN_DOMO_OPTIONS).toString(),typeOfSrc);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void setHistoryVisibility(JSONObject json, Gson parser) {
        if (json.has(JSON_TOKEN_HISTORY_VISIBILITY)) {
            // Same conversion as setDomoOptions. A non-object value leaves the default
            // HistoryVisibility in place.
            Type typeOfSrc = new TypeToken<HistoryVisibility>() {}.getType();
            try {
                historyVisibility = (HistoryVisibility) parser.fromJson(json.getJSONObject(JSON_TOKEN_HISTORY_VISIBILITY).toString(),typeOfSrc);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Order matters here. setTabletXMPPVersion writes to whatever instance
     * ESmartLiveApplication.getTabletConfig() returns, not to this one. Calling it after
     * setTabletConfig stores the version on the application's config as it stands after the
     * update. Each optional section sits in its own try, so a failure in the screen-launcher step
     * does not stop the lift step or listener notification.
     */
    public void updateConfig(JSONObject json, String xmpPVersion) {
        ESmartLiveApplication.setTabletConfig(json);
        setTabletXMPPVersion(xmpPVersion);

        try {
            if (json.has("screen_launcher_config"))
                ESmartLiveApplication.initScreenLauncher(ESmartLiveApplication.getInstance(), json.optJSONObject("screen_launcher_config"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The lift flag is stored per tablet UID, and only when it differs from the JSON
            // value. With no selected tablet UID, the JSON flag is ignored.
            if (json.has("is_lift_available")) {
                String tabletUid = ESmartLiveApplication.getXmppConnHelper().getTabletUidFromSelectedDevice();
                if (tabletUid != null) {
                    boolean isLiftAvailable = ESmartLiveApplication.getLiftConfig().isAvailable(tabletUid);
                    boolean isLiftAvailableJson = json.optBoolean("is_lift_available");

                    if (isLiftAvailable != isLiftAvailableJson) {
                        ESmartLiveApplication.getLiftConfig().setIsAvailable(tabletUid, isLiftAvailableJson);
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Notifies the listeners registered on this instance, after the application config,
        // version, launcher and lift settings have been applied.
        refreshConfig();

    }

    /**
     * Notifies a snapshot of the registered listeners that the configuration changed.
     */
    private void refreshConfig() {
        if (mListenerList != null && mListenerList.size() > 0) {
            // Iterating over a copy lets a listener add or remove listeners inside onConfigChanged
            // without disturbing the loop.
            ArrayList<ConfigListener> arrayList = (ArrayList<ConfigListener>) ((java.util.ArrayList<ConfigListener>)mListenerList).clone();
            for (ConfigListener listener : arrayList) {
                listener.onConfigChanged();
            }
        }
    }

    /**
     * Like the getters below it, this reads the application-wide config and returns the compiled
     * default when none is set yet.
     */
    public static float getMinSetpointTemp() {
        if (ESmartLiveApplication.getTabletConfig() != null) {
            return ESmartLiveApplication.getTabletConfig().mMinSetpointTemp;
        } else {
            return DEFAULT_SETPOINT_MIN_TEMP;
        }
    }

    public static float getMinCoolingSetpointTemp() {
        if (ESmartLiveApplication.getTabletConfig() != null) {
            return ESmartLiveApplication.getTabletConfig().mMinCoolingSetpointTemp;
        } else {
            return DEFAULT_COOLING_SETPOINT_MIN_TEMP;
        }
    }

    public static float getMaxSetpointTemp() {
        if (ESmartLiveApplication.getTabletConfig() != null) {
            return ESmartLiveApplication.getTabletConfig().mMaxSetpointTemp;
        } else {
            return DEFAULT_SETPOINT_MAX_TEMP;
        }
    }

    public static float getMaxCoolingSetpointTemp() {
        if (ESmartLiveApplication.getTabletConfig() != null) {
            return ESmartLiveApplication.getTabletConfig().mMaxCoolingSetpointTemp;
        } else {
            return DEFAULT_COOLING_SETPOINT_MAX_TEMP;
        }
    }

    public static float getSetpointIncrement() {
        if (ESmartLiveApplication.getTabletConfig() != null) {
            return ESmartLiveApplication.getTabletConfig().mSetpointIncrement;
        } else {
            return DEFAULT_SETPOINT_INCREMENT;
        }
    }

    public static float getCoolingSetpointIncrement() {
        if (ESmartLiveApplication.getTabletConfig() != null) {
            return ESmartLiveApplication.getTabletConfig().mCoolingSetpointIncrement;
        } else {
            return DEFAULT_COOLING_SETPOINT_INCREMENT;
        }
    }

    /**
     * Compares the float, widened to double, with its floor: 2.0 gives true and 0.5 gives false.
     * Infinity equals its own floor, so it is excluded explicitly. NaN never equals itself, so it
     * gives false.
     */
    public static boolean isSetpointIncrementInteger() {
        float s = getSetpointIncrement();
        return (s == Math.floor(s)) && !Float.isInfinite(s);
    }

    public static boolean isCoolingSetpointIncrementInteger() {
        float s = getCoolingSetpointIncrement();
        return (s == Math.floor(s)) && !Float.isInfinite(s);
    }

    public static int getVentilationSpeedIncrement() {
        if (ESmartLiveApplication.getTabletConfig() != null) {
            return ESmartLiveApplication.getTabletConfig().mVentilationSpeedIncrement;
        } else {
            return DEFAULT_VENTILATION_SPEED_INCREMENT;
        }
    }

    /**
     * Never returns null when a config exists, because the constructor replaces an unknown mode
     * with EXPERT.
     */
    public static TemperatureControlMode getTemperatureControlMode() {
        if (ESmartLiveApplication.getTabletConfig() != null) {
            return ESmartLiveApplication.getTabletConfig().mTemperatureControlMode;
        } else {
            return DEFAULT_TEPERATURE_CONTROL_MODE;
        }
    }

    public static String getMeteoZipCode() {
        if (ESmartLiveApplication.getTabletConfig() != null) {
            return ESmartLiveApplication.getTabletConfig().mMeteoZipCode;
        } else {
            return DEFAULT_METEO_ZIP_CODE;
        }
    }

    /**
     * Returns null both when no config exists and when the JSON had no country code.
     */
    public static String getMeteoCountryCode() {
        if (ESmartLiveApplication.getTabletConfig() != null) {
            return ESmartLiveApplication.getTabletConfig().mMeteoCountryCode;
        } else {
            return null;
        }
    }

    public static String getWeatherForecastUrl() {
        if (ESmartLiveApplication.getTabletConfig() != null) {
            return ESmartLiveApplication.getTabletConfig().mWeatherForecastUrl;
        } else {
            return DEFAULT_WEATHER_FORECAST_URL;
        }
    }

    /**
     * Null both when no config exists and when the JSON lacked the v3 key.
     */
    public static String getWeatherForecastUrlV3() {
        if (ESmartLiveApplication.getTabletConfig() != null) {
            return ESmartLiveApplication.getTabletConfig().mWeatherForecastUrlV3;
        } else {
            return null;
        }
    }

    public static float getHolidaysModeTemp() {
        if (ESmartLiveApplication.getTabletConfig() != null) {
            return ESmartLiveApplication.getTabletConfig().mHolidaysModeTemp;
        } else {
            return DEFAULT_HOLIDAYS_MODE_TEMP;
        }
    }

    public static boolean isDisplayHolidayModeEnable() {
        if (ESmartLiveApplication.getTabletConfig() != null) {
            return ESmartLiveApplication.getTabletConfig().isDisplayHolidayModeEnable;
        } else {
            return DEFAULT_DISPLAY_HOLIDAY_MODE;
        }
    }

    public static boolean isDomotic() {
        if (ESmartLiveApplication.getTabletConfig() != null) {
            return ESmartLiveApplication.getTabletConfig().isDomotic;
        } else {
            return DEFAULT_DOMOTIC;
        }
    }


    public static int getLowBatteryLevel() {
        if (ESmartLiveApplication.getTabletConfig() != null) {
            return ESmartLiveApplication.getTabletConfig().mLowBatteryLevel;
        } else {
            return DEFAULT_LOW_BATTERY_LEVEL;
        }
    }

    public static boolean isControlHolidayBathroomHeatingOn() {
        if (ESmartLiveApplication.getTabletConfig() != null) {
            return ESmartLiveApplication.getTabletConfig().isControlHolidayBathroomHeatingOn;
        } else {
            return DEFAULT_CONTROL_HOLIDAY_BATHROOM_HEATING;
        }
    }

    public static boolean isScreenLauncherVisible() {
        if (ESmartLiveApplication.getTabletConfig() != null) {
            return ESmartLiveApplication.getTabletConfig().isScreenLauncherVisible;
        } else {
            return DEFAULT_SCREEN_LAUNCHER_VISIBLE;
        }
    }

    public static boolean isPresenceSimulatorVisible() {
        if (ESmartLiveApplication.getTabletConfig() != null) {
            return ESmartLiveApplication.getTabletConfig().isPresenceSimulatorVisible;
        } else {
            return DEFAULT_PRESENCE_SIMULATOR_VISIBLE;
        }
    }

    /**
     * Returns the config's own list; with no config, a new empty list.
     */
    public static List<ClimateRegulationModeType> getClimateRegulationModesVisible() {
        if (ESmartLiveApplication.getTabletConfig() != null) {
            return ESmartLiveApplication.getTabletConfig().mClimateRegulationModesVisible;
        } else {
            return new ArrayList<>();
        }
    }

    public static float getAlwaysOnTemp() {
        if (ESmartLiveApplication.getTabletConfig() != null) {
            return ESmartLiveApplication.getTabletConfig().mAlwaysOnTemp;
        } else {
            return DEFAULT_ALWAYS_ON_TEMP;
        }
    }

    /**
     * The config's LocalNewsUrl chooses the URL for the given locale. Without a config, the
     * default feed is returned for every locale.
     */
    static String getLocalNewsUrl(String locale) {
        if (ESmartLiveApplication.getTabletConfig() != null) {
            return ESmartLiveApplication.getTabletConfig().mLocalNewsUrl.getLocalNewsUrl(locale);
        } else {
            return DEFAULT_LOCAL_NEWS_URL;
        }
    }

    static String getAgencyNewsUrl() {
        if (ESmartLiveApplication.getTabletConfig() != null) {
            return ESmartLiveApplication.getTabletConfig().mAgencyNewsUrl;
        } else {
            return DEFAULT_AGENCY_NEWS_URL;
        }
    }

    static String getCommunityNewsUrl() {
        if (ESmartLiveApplication.getTabletConfig() != null) {
            return ESmartLiveApplication.getTabletConfig().mCommunityNewsUrl;
        } else {
            return DEFAULT_COMMUNITY_NEWS_URL;
        }
    }

    /**
     * Falls back to the single label "20.0ºC" when there is no config or the list was never built,
     * as with the no-argument constructor. It stays in step with getMultiTempValues, which falls
     * back to the single value 20.0.
     */
    public static List<String> getMultiTempLabels() {
        if (ESmartLiveApplication.getTabletConfig() != null && ESmartLiveApplication.getTabletConfig().mMultiTempLables != null) {
            return ESmartLiveApplication.getTabletConfig().mMultiTempLables;
        } else {
            List<String> list = new ArrayList<>();
            list.add(String.format(Locale.US, "%.1f\u00BAC", DEFAULT_TEMPERATURE_VALUE));
            return list;
        }
    }

    public static List<Float> getMultiTempValues() {
        if (ESmartLiveApplication.getTabletConfig() != null && ESmartLiveApplication.getTabletConfig().mMultiTempValues != null) {
            return ESmartLiveApplication.getTabletConfig().mMultiTempValues;
        } else {
            List<Float> list = new ArrayList<>();
            list.add(DEFAULT_TEMPERATURE_VALUE);
            return list;
        }
    }

    public static List<String> getMultiCoolingTempLabels() {
        if (ESmartLiveApplication.getTabletConfig() != null && ESmartLiveApplication.getTabletConfig().mMultiCoolingTempLables != null) {
            return ESmartLiveApplication.getTabletConfig().mMultiCoolingTempLables;
        } else {
            List<String> list = new ArrayList<>();
            list.add(String.format(Locale.US, "%.1f\u00BAC", DEFAULT_TEMPERATURE_VALUE));
            return list;
        }
    }

    public static List<Float> getMultiCoolingTempValues() {
        if (ESmartLiveApplication.getTabletConfig() != null && ESmartLiveApplication.getTabletConfig().mMultiCoolingTempValues != null) {
            return ESmartLiveApplication.getTabletConfig().mMultiCoolingTempValues;
        } else {
            List<Float> list = new ArrayList<>();
            list.add(DEFAULT_TEMPERATURE_VALUE);
            return list;
        }
    }

    /**
     * Steps from min toward max by the increment, then appends max. With min 18, max 22 and
     * increment 1, the values are 18, 19, 20, 21, 22 and the labels are "18ºC" … "21ºC", "Max". A
     * step that does not divide the range still ends at max: with increment 3, the values are 18,
     * 21, 22. If min is not below max, the list is just [max]. The increment must be positive for
     * the loop to end.
     */
    private void setdefaultSetpointValues() {
        mMultiTempValues = new ArrayList<>();
        for (float i = mMinSetpointTemp; i < mMaxSetpointTemp; i += mSetpointIncrement) {
            mMultiTempValues.add(i);
        }
        // Max is appended after the loop because the loop condition excludes it, and the picker
        // should always offer the upper bound.
        mMultiTempValues.add(mMaxSetpointTemp);

        mMultiTempLables = new ArrayList<>(mMultiTempValues.size());
        for (int i = 0; i < mMultiTempValues.size(); i++) {
            // Repeated float additions can leave a step just below max, such as 21.99999. The
            // tolerance labels such a value "Max" as well, so it can appear next to the appended
            // max.
            if (Math.abs(mMultiTempValues.get(i) - mMaxSetpointTemp) < FLOAT_TOLERANCE) {
                mMultiTempLables.add("Max");
            } else {
                // x % 1 is zero only for whole numbers: an increment of 1.0 gives "%.0f", while
                // 0.5 gives 0.5 and so "%.1f", e.g. "18.5ºC".
                final boolean isIncrementIntegers = mSetpointIncrement % 1 == 0;
                // if mSetpointIncrement is an integer
                // then the value is shown as an integer,
                // else it is shown with one decimal
                if(!isIncrementIntegers){
                    mMultiTempLables.add(String.format(Locale.US, "%.1f\u00BAC", mMultiTempValues.get(i)));
                } else {
                    mMultiTempLables.add(String.format(Locale.US, "%.0f\u00BAC", mMultiTempValues.get(i)));

                }
            }
        }
    }



    /**
     * Same algorithm as setdefaultSetpointValues, applied to the cooling bounds and cooling
     * increment. With the defaults 20, 26 and 1, it gives 20 … 25 plus 26 labelled "Max".
     */
    private void setdefaultCoolingSetpointValues() {
        mMultiCoolingTempValues = new ArrayList<>();
        for (float i = mMinCoolingSetpointTemp; i < mMaxCoolingSetpointTemp; i += mCoolingSetpointIncrement) {
            mMultiCoolingTempValues.add(i);
        }
        mMultiCoolingTempValues.add(mMaxCoolingSetpointTemp);

        mMultiCoolingTempLables = new ArrayList<>(mMultiCoolingTempValues.size());
        for (int i = 0; i < mMultiCoolingTempValues.size(); i++) {
            if (Math.abs(mMultiCoolingTempValues.get(i) - mMaxCoolingSetpointTemp) < FLOAT_TOLERANCE) {
                mMultiCoolingTempLables.add("Max");
            } else {
                final boolean isIncrementIntegers = mCoolingSetpointIncrement % 1 == 0;
                // if mCoolingSetpointIncrement is an integer
                // then the value is shown as an integer,
                // else it is shown with one decimal
                if(!isIncrementIntegers){
                    mMultiCoolingTempLables.add(String.format(Locale.US, "%.1f\u00BAC", mMultiCoolingTempValues.get(i)));
                } else {
                    mMultiCoolingTempLables.add(String.format(Locale.US, "%.0f\u00BAC", mMultiCoolingTempValues.get(i)));

                }
            }
        }
    }

    /**
     * With no config, a fresh default HistoryVisibility is returned on each call.
     */
    public static HistoryVisibility getHistoryVisibility() {
        if (ESmartLiveApplication.getTabletConfig() != null) {
            return ESmartLiveApplication.getTabletConfig().historyVisibility;
        } else {
            return new HistoryVisibility();
        }
    }

    public static DomoOptions getDomoOptions() {
        if (ESmartLiveApplication.getTabletConfig() != null) {
            return ESmartLiveApplication.getTabletConfig().domoOptions;
        } else {
            return new DomoOptions();
        }
    }

    /**
     * Unlike the other getters, there is no fallback here: the application config must already
     * exist.
     */
    public static String getTabletXMPPVersion() {
        return ESmartLiveApplication.getTabletConfig().mTabletXMPPVersion;
    }

    /**
     * Writes to the application-wide config, not to the instance it is called on; that config must
     * exist.
     */
    public static void setTabletXMPPVersion(String version) {
        ESmartLiveApplication.getTabletConfig().mTabletXMPPVersion = version;
    }

    /**
     * No config means the old UI. Otherwise, NewUIManager decides from the stored version string
     * and the screen-launcher flag.
     */
    public static boolean useNewUI() {
        if (ESmartLiveApplication.getTabletConfig() != null) {
            String versionString = ESmartLiveApplication.getTabletConfig().mTabletXMPPVersion;
            boolean isScreenLauncherVisible = ESmartLiveApplication.getTabletConfig().isScreenLauncherVisible;
            return NewUIManager.checkNewUIUsage(versionString, isScreenLauncherVisible);
        } else {
            return false;
        }
    }

    /**
     * A version string that Version rejects with either exception is treated as older than
     * 1.3.0 and logged.
     */
    static boolean isXmpp130VersionCompatible(final String versionString) {
        try {
            // For example, "1.3.0" and "1.4" pass, while "1.2.9" does not.
            return new Version(versionString, true).isAtLeast("1.3.0");
        } catch (IllegalArgumentException | NullPointerException e) {
            Log.e(TAG, "isXmpp130VersionCompatible: ", e);
            return false;
        }
    }

    /**
     * Checks the version stored on the application config, which must exist.
     */
    public static boolean isXmpp130VersionCompatible() {
        return isXmpp130VersionCompatible(getTabletXMPPVersion());
    }


    /**
     * A missing key leaves the default local feed. A value that is not an object is reported to
     * CrashReporter instead of being printed, and the default stays.
     */
    private void setLocalNewsUrls(JSONObject json) {
        if (json.has(JSON_TOKEN_LOCAL_NEWS_URLS)) {
            try {
                mLocalNewsUrl.parseJsonObject(json.getJSONObject(JSON_TOKEN_LOCAL_NEWS_URLS));
            } catch (JSONException e) {
                CrashReporter.recordException(e);
            }
        }
    }
}

/*
 * Turns push alerts into display text, titles, icons and timestamps, and parses alert JSON into
 * typed alert objects. parseAlert reads the "type" field first and then lets Gson build the
 * matching concrete class. The formatting methods switch on the same type strings and cast the
 * alert to that class. Community and building alerts are message alerts, while door, motion,
 * water, window and smoke alerts are sensor alerts. Weather station alerts go through
 * getWeatherStationMessage, which looks up a scene name and a channel label. Every method is
 * static, and the strings come from the given Context's resources.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.pushalert.IPushAlert;
import ch.dalranex.esmartlive.model.pushalert.PushAlertMessage;
import ch.dalranex.esmartlive.model.pushalert.PushAlertSensor;
import ch.dalranex.esmartlive.model.pushalert.PushAlertWeatherStation;
import ch.dalranex.esmartlive.model.pushalert.SectorsNotificationType;
import ch.dalranex.esmartlive.model.pushalert.WeatherStationNotificationType;
import ch.dalranex.esmartlive.model.scenes.api.Scene;
import ch.dalranex.esmartlive.services.PushAlertsStorage;

import app.res2.ResourceIdsB;
import app.res2.StringValueIds;


import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class PushAlertFormatter {

    /**
     * Returns 0 when the key is absent. It also returns 0 when the value cannot be read as an int,
     * for example a nested object, because the exception is caught.
     */
    public static int getAlertId(com.google.gson.JsonObject alert) {
        try {
            return alert.has("alert_id") ? alert.get("alert_id").getAsInt() : 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Uses org.json only to peek at "type". Malformed JSON or a missing field yields null, and
     * parseAlert treats that as "not an alert".
     */
    private static String getAlertTypeFromJson(String alertJson) {
        String type = null;
        try {
            JSONObject jObj = new JSONObject(alertJson);
            if (jObj.has("type")) {
                type = jObj.getString("type");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return type;
    }

    /**
     * Precondition: code must not be null. A null code passes the inequality checks and then fails
     * in the switch inside getWeatherChannelLabel.
     */
    public static String getWeatherStationMessage(Context context, WeatherStationNotificationType code, int sceneNum) {
        String prefix = context.getString(StringValueIds.y1);
        String channel = "-";
        // UNKNOWN and NO_FRAMES_PROTECTION skip the scene lookup and keep the default prefix and
        // "-". Their text comes from fixed strings below, so neither value is used for them.
        if (code != WeatherStationNotificationType.UNKNOWN && code != WeatherStationNotificationType.WEATHER_STATION_NO_FRAMES_PROTECTION) {
            Scene scene = ESmartLiveApplication.getScenesConfigRepository().getScene(sceneNum);
            // When the scene number is not configured, the default prefix from y1 stays in place.
            if (scene != null) {
                prefix = scene.getName();
            }
            channel = getWeatherChannelLabel(context, code);
        }

        switch(code) {
            case WEATHER_STATION_CHANNEL_RAIN:
            case WEATHER_STATION_CHANNEL_SUN:
            case WEATHER_STATION_CHANNEL_WIND:
            case WEATHER_STATION_CHANNEL_WIND2:
            case WEATHER_STATION_CHANNEL_FROST:
            case WEATHER_STATION_CHANNEL_HAIL:
            case WEATHER_STATION_CHANNEL_NIGHT:
            case WEATHER_STATION_CHANNEL_DAY_COMING:
            case WEATHER_STATION_CHANNEL_NIGHT_COMING:
                // Gives prefix, connecting word and channel label joined by single spaces, e.g.
                // sceneName + " " + p1 text + " " + rain label.
                return prefix + " " + context.getString(StringValueIds.p1) + " " + channel;
            case WEATHER_STATION_NO_FRAMES_PROTECTION:
                return context.getString(StringValueIds.o1);
            // Covers UNKNOWN and any enum value not listed above. Such a value may still have
            // triggered a scene lookup that is then ignored.
            default:
                return context.getString(StringValueIds.f1);
        }
    }

    public static String getAlertTime(Context context, IPushAlert alert) {
        return formatTimestamp(context, alert.getTime());
    }

    /**
     * Expects a UTC timestamp with a numeric zone offset such as "+0000" after the seconds.
     * Without that offset the parse fails and the y fallback string is returned. On success the
     * date is shown in the device's default locale and time zone, in short date and time style.
     */
    public static String formatTimestamp(Context context, String utcTimeStampStr) {
        TimeZone tz = TimeZone.getTimeZone("UTC");
        // A new formatter is built on each call because SimpleDateFormat is not thread-safe.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ssZ", Locale.US);
        sdf.setTimeZone(tz);
        DateFormat messageDf = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, Locale.getDefault());

        Date date = null;
        try {
            date = sdf.parse(utcTimeStampStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (date == null) {
            return context.getString(StringValueIds.y);
        } else {
            return messageDf.format(date);
        }
    }

    public static String toJson(IPushAlert alert) {
        return new com.google.gson.Gson().toJson(alert);
    }

    /**
     * Only an exact "" counts as empty. A null line is not empty, so it is still passed to the
     * format string.
     */
    public static String joinDescriptions(Context context, String messageLine1, String messageLine2) {
        String result = "";
        if (!"".equals(messageLine1)) {
            result = context.getString(StringValueIds.u0, new Object[]{messageLine1});
        }
        if (!"".equals(messageLine2)) {
            if (!"".equals(result)) {
                result = result + ". ";
            }
            result = result + context.getString(StringValueIds.a, new Object[]{messageLine2});
        }
        return result;
    }

    public static String getAlertDescription(Context context, IPushAlert pushAlert) {
        // The cast in each case relies on parseAlert having built the class that matches the type
        // string. A mismatched object throws ClassCastException, and a null type throws
        // NullPointerException in the string switch.
        switch(pushAlert.getType()) {
            case "community":
                PushAlertMessage mPushAlert = (PushAlertMessage) pushAlert;
                return mPushAlert.getMessage();
            case "building":
                PushAlertMessage mPushAlert1 = (PushAlertMessage) pushAlert;
                return mPushAlert1.getMessage();
            case "door":
            case "motion":
            case "water":
            case "window":
            case "smoke":
                PushAlertSensor mPushAlert2 = (PushAlertSensor) pushAlert;
                return mPushAlert2.getApartmentName() + " | " + mPushAlert2.getRoomName() + " | " + mPushAlert2.getSensorName();
            case "weather_station":
                PushAlertWeatherStation wPushAlert = (PushAlertWeatherStation) pushAlert;
                return PushAlertFormatter.getWeatherStationMessage(context, WeatherStationNotificationType.getTypeValue(wPushAlert.getCode()), wPushAlert.getSceneNum());
            // Unknown types return null rather than a placeholder, so callers must handle null.
            default:
                return null;
        }
    }

    public static String getAlertTitle(Context context, IPushAlert pushAlert) {
        // Message alerts show the bare type label. All other types, including unknown ones, wrap
        // the label in the r1 format.
        switch(pushAlert.getType()) {
            case "community":
            case "building":
                return PushAlertFormatter.getAlertTypeLabel(context, pushAlert.getType());
            default:
                return context.getString(StringValueIds.r1, new Object[]{PushAlertFormatter.getAlertTypeLabel(context, pushAlert.getType())});
        }
    }

    /**
     * Types not listed, including unknown ones, fall back to e3. getAlertText uses the same string
     * for unknown types.
     */
    private static String getAlertTypeLabel(Context context, String type) {
        switch(type) {
            case "weather_station":
                return context.getString(StringValueIds.h3);
            case "building":
                return context.getString(StringValueIds.w2);
            case "community":
                return context.getString(StringValueIds.A2);
            case "door":
                return context.getString(StringValueIds.G);
            case "motion":
                return context.getString(StringValueIds.w0);
            case "water":
                return context.getString(StringValueIds.g3);
            case "window":
                return context.getString(StringValueIds.j3);
            case "smoke":
                return context.getString(StringValueIds.N1);
            default:
                return context.getString(StringValueIds.e3);
        }
    }

    /**
     * The JSON is parsed twice: once to read the type, then by Gson into the concrete class. An
     * absent or unrecognised type returns null.
     */
    public static IPushAlert parseAlert(String alertJson) {
        com.google.gson.Gson jsonParser = new com.google.gson.Gson();
        String alertType = getAlertTypeFromJson(alertJson);
        if (alertType == null) {
            return null;
        }
        switch (alertType) {
            case "weather_station":
                return (IPushAlert) jsonParser.fromJson(alertJson, PushAlertWeatherStation.class);
            case "community":
            case "building":
                return (IPushAlert) jsonParser.fromJson(alertJson, PushAlertMessage.class);
            case "door":
            case "motion":
            case "water":
            case "window":
            case "smoke":
                return (IPushAlert) jsonParser.fromJson(alertJson, PushAlertSensor.class);
        }
        return null;
    }

    /**
     * Unrecognised types get the l1 drawable instead of failing.
     */
    public static int getAlertIcon(IPushAlert pushAlert) {
        String type = pushAlert.getType();
        switch (type) {
            case "community":
                return ResourceIdsB.i0;
            case "building":
                return ResourceIdsB.h0;
            case "door":
                return ResourceIdsB.j0;
            case "motion":
                return ResourceIdsB.l0;
            case "water":
                return ResourceIdsB.m0;
            case "window":
                return ResourceIdsB.o0;
            case "smoke":
                return ResourceIdsB.k0;
            case "weather_station":
                return ResourceIdsB.n0;
            default:
                return ResourceIdsB.l1;
        }
    }

    /**
     * shortText has no effect for weather station alerts. getWeatherAlertText builds the same
     * message either way.
     */
    public static String getAlertText(Context context, IPushAlert pushAlert, boolean shortText) {
        switch(pushAlert.getType()) {
            case "community":
            case "building":
                return PushAlertFormatter.getMessageAlertText(context, pushAlert, shortText);
            case "motion":
            case "door":
            case "window":
            case "smoke":
            case "water":
                return PushAlertFormatter.getSensorAlertText(context, pushAlert, shortText);
            case "weather_station":
                return PushAlertFormatter.getWeatherAlertText(context, pushAlert, shortText);
        }
        return context.getString(StringValueIds.e3);
    }

    private static String getMessageAlertText(Context context, IPushAlert pushAlert, boolean shortText) {
        PushAlertMessage mailAlert = (PushAlertMessage) pushAlert;
        if (shortText) {
            // The argument order must match the placeholders in d1: type label, apartment name,
            // then message. A null message is replaced by the C0 string.
            return context.getString(StringValueIds.d1, new Object[]{PushAlertFormatter.getAlertTypeLabel(context, pushAlert.getType()), pushAlert.getApartmentName(), mailAlert.getMessage() != null ? mailAlert.getMessage() : context.getString(StringValueIds.C0)});
        } else {
            String utcTimeStampStr = PushAlertFormatter.getAlertTime(context, pushAlert);
            // The long form inserts the formatted alert time between the type label and the
            // apartment name, in the order q1 expects.
            return context.getString(StringValueIds.q1, new Object[]{PushAlertFormatter.getAlertTypeLabel(context, pushAlert.getType()), utcTimeStampStr, pushAlert.getApartmentName(), mailAlert.getMessage() != null ? mailAlert.getMessage() : context.getString(StringValueIds.C0)});
        }
    }

    /**
     * Returns null for malformed input. It also returns null for valid JSON that is not an object,
     * such as an array, because getAsJsonObject throws and the exception is caught.
     */
    public static com.google.gson.JsonObject parseJsonObject(String jsonString) {
        com.google.gson.JsonObject result = null;
        try {
            result = new com.google.gson.JsonParser().parse(jsonString).getAsJsonObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private static String getSensorAlertText(Context context, IPushAlert pushAlert, boolean shortText) {
        PushAlertSensor sensorAlert = (PushAlertSensor) pushAlert;
        if (shortText) {
            return context.getString(StringValueIds.e1, new Object[]{PushAlertFormatter.getAlertTypeLabel(context, pushAlert.getType()), pushAlert.getApartmentName(), sensorAlert.getRoomName(), sensorAlert.getSensorName()});
        } else {

            String utcTimeStampStr = PushAlertFormatter.getAlertTime(context, pushAlert);

            // A true state picks T1 and false picks U1. The text is upper-cased using the default
            // locale.
            String state = context.getString(sensorAlert.getState() ? StringValueIds.T1 : StringValueIds.U1).toUpperCase();
            return context.getString(StringValueIds.s1, new Object[]{PushAlertFormatter.getAlertTypeLabel(context, pushAlert.getType()), utcTimeStampStr, pushAlert.getApartmentName(), sensorAlert.getRoomName(), sensorAlert.getSensorName(), state});
        }
    }

    private static String getWeatherAlertText(Context context, IPushAlert pushAlert, boolean shortText) {
        PushAlertWeatherStation weatherAlert = (PushAlertWeatherStation)pushAlert;
        return PushAlertFormatter.getWeatherStationMessage(context, WeatherStationNotificationType.getTypeValue(weatherAlert.getCode()), weatherAlert.getSceneNum());
    }

    /**
     * The four connection and error codes all share the Y0 label. Any value not listed returns
     * null, and getSectorsSummary drops it.
     */
    private static String getSectorLabel(Context context, SectorsNotificationType sectorType) {
        switch (sectorType) {
            case OVERHEAT_PROTECTION:
                return context.getString(StringValueIds.Z0);
            case WIND:
                return context.getString(StringValueIds.b1);
            case RAIN:
                return context.getString(StringValueIds.a1);
            case FROST:
                return context.getString(StringValueIds.U0);
            case TIME_FUNCTIONS:
                return context.getString(StringValueIds.W0);
            case NO_CONNECTION:
            case API_ERROR:
            case KNX_NETWORK_UNREACHABLE:
            case KNX_SENSOR_FAILURE:
                return context.getString(StringValueIds.Y0);
            case HAIL:
                return context.getString(StringValueIds.V0);
            case BLINDS_CLEANING:
                return context.getString(StringValueIds.T0);
            case WINDOWS_CLEANING:
                return context.getString(StringValueIds.c1);
        }
        return null;
    }

    public static String getSectorsSummary(Context context, SectorsNotificationType[] codes, String timestamp) {
        List<String> labels = new ArrayList<>();
        // A code is kept only if shouldShow() is true and it has a label. Duplicates are not
        // removed: NO_CONNECTION plus API_ERROR adds the Y0 label twice.
        for (SectorsNotificationType sectorType : codes) {
            if (sectorType.shouldShow()) {
                String label = PushAlertFormatter.getSectorLabel(context, sectorType);
                if (label != null) {
                    labels.add(label);
                }
            }
        }
        // Returns null when nothing is left to show, so no timestamp is formatted for an empty
        // summary.
        if (labels.size() == 0) {
            return null;
        }
        String utcTimeStampStr = PushAlertFormatter.formatTimestamp(context, timestamp);
        // The labels keep their input order and are joined with ", ", e.g. [WIND, RAIN] gives
        // windLabel + ", " + rainLabel.
        String summary = TextUtils.join(", ", labels);

        return context.getString(StringValueIds.X0, new Object[]{utcTimeStampStr, summary});
    }

    /**
     * Both wind channel codes map to the same n1 label. Anything unlisted returns "-", the same
     * placeholder getWeatherStationMessage starts with.
     */
    public static String getWeatherChannelLabel(Context context, WeatherStationNotificationType code) {
        switch(code) {
            case WEATHER_STATION_CHANNEL_RAIN:
                return context.getString(StringValueIds.l1);
            case WEATHER_STATION_CHANNEL_SUN:
                return context.getString(StringValueIds.m1);
            case WEATHER_STATION_CHANNEL_WIND:
            case WEATHER_STATION_CHANNEL_WIND2:
                return context.getString(StringValueIds.n1);
            case WEATHER_STATION_CHANNEL_FROST:
                return context.getString(StringValueIds.h1);
            case WEATHER_STATION_CHANNEL_HAIL:
                return context.getString(StringValueIds.i1);
            case WEATHER_STATION_CHANNEL_NIGHT:
                return context.getString(StringValueIds.j1);
            case WEATHER_STATION_CHANNEL_DAY_COMING:
                return context.getString(StringValueIds.g1);
            case WEATHER_STATION_CHANNEL_NIGHT_COMING:
                return context.getString(StringValueIds.k1);
        }
        return "-";
    }

    /**
     * A null type throws NullPointerException from equals.
     */
    public static boolean isMessageAlert(IPushAlert pushAlert) {
        String type = pushAlert.getType();
        return type.equals("community") || type.equals("building");
    }

    /**
     * Posts a push alert notification for the raw alert string, then passes that string to
     * storage.saveAlert.
     */
    public static void removeAlert(Context context, String alert, PushAlertsStorage storage) {
        NotificationsHelper.sendPushAlertNotification(context, alert);
        storage.saveAlert(alert);
    }
}

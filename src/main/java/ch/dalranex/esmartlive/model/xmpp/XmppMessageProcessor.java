/*
 * Takes one parsed Packet2 from the XMPP connection and writes its contents into the application's
 * shared state objects, which it reaches through the static getters of ESmartLiveApplication.
 * processMessage is the only public entry. It records the packet's protocol version and passes
 * packets whose method is INFO to processInfoHeaderMessage. That method switches on the header
 * type to one handler per type, and processMessage then counts the type with
 * MessageCategoryTracker. Each handler is static, reads the JSON body, often through the protocol
 * builders, and hands the values to a service or state holder. Handlers for individual values
 * swallow their own errors, while other exceptions rise to processMessage's catch, which logs them
 * and drops the packet.
 */
package ch.dalranex.esmartlive.model.xmpp;

import android.util.Log;

import app.protocol.HomeConfig;
import app.protocol.AttributeValue;
import app.protocol.DeviceMessage;
import app.protocol.ErrorCode;
import app.protocol.IdentifiedData;
import app.protocol.LockedAutomations;
import app.protocol.MeterReading;
import app.protocol.OccupancyState;
import app.protocol.Packet2;
import app.protocol.Property;
import app.protocol.ResultStatus;
import app.protocol.SettingsMessage;
import app.protocol.StatisticsPeriod;
import app.protocol.StatusMessage;
import app.protocol.TargetAddress;
import tracking.MessageCategoryTracker;
import app.util.CrashReporter;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.HistoryData;
import ch.dalranex.esmartlive.model.HistoryDataType;
import ch.dalranex.esmartlive.model.SectorsMode;
import ch.dalranex.esmartlive.model.TabletConfig;
import ch.dalranex.esmartlive.model.climate.mappers.ClimateRegulationModeTypeMapper;
import ch.dalranex.esmartlive.model.listeners.DownloadListener;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no instance state: every member is static, and the class changes nothing but the objects
 * returned by ESmartLiveApplication, so its effects can only be observed through those objects.
 */
public class XmppMessageProcessor {
    private static final boolean DEBUG = false;
    /**
     * Log tag used by the error logs in processDataMessage and processMessage.
     */
    private static final String TAG = "XmppMessageProcessor";


    /**
     * Fills the caller's start and stop Calendars in place from the period label of a history
     * reading. The date pattern is chosen by the statistics period, and each branch then clears
     * the finer fields so the instant marks the beginning of that period. On a ParseException the
     * calendar keeps what it held before, which for processHistoryMessage is the current time, and
     * the error is printed and reported to CrashReporter rather than rethrown. Only the week
     * branch writes stop; for every other period stop is left as the caller passed it.
     */
    private static void formatHistoryDates(StatisticsPeriod statisticsPeriod, String period, Calendar start, Calendar stop) {
        // Parse Date
        switch (statisticsPeriod) {
            case hour:
                // Hour labels carry year, month, day, hour and minute; seconds and milliseconds
                // are then cleared so the instant sits on the whole minute.
                DateFormat dfHour = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
                try {
                    start.setTime(dfHour.parse(period));
                    start.set(Calendar.SECOND, 0);
                    start.set(Calendar.MILLISECOND, 0);
                } catch (ParseException e) {
                    e.printStackTrace();
                    CrashReporter.recordException(e);
                }
                break;
            case day:
                // Day labels carry only the date, so the time fields below are forced to local
                // midnight.
                DateFormat dfDay = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                try {
                    start.setTime(dfDay.parse(period));
                    start.set(Calendar.HOUR_OF_DAY, 0);
                    start.set(Calendar.MINUTE, 0);
                    start.set(Calendar.SECOND, 0);
                    start.set(Calendar.MILLISECOND, 0);
                } catch (ParseException e) {
                    e.printStackTrace();
                    CrashReporter.recordException(e);
                }
                break;
            case week:
                DateFormat dfWeek = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                try {
                    // A week label holds two day dates joined by the literal " to "; the first
                    // becomes start and the second stop. If the separator is missing, dates has
                    // one element and dates[1] throws ArrayIndexOutOfBoundsException, which this
                    // ParseException catch does not handle, so it propagates to processMessage's
                    // catch and the history entry is not stored.
                    String[] dates = period.split(" to ");
                    start.setTime(dfWeek.parse(dates[0]));
                    start.set(Calendar.HOUR_OF_DAY, 0);
                    start.set(Calendar.MINUTE, 0);
                    start.set(Calendar.SECOND, 0);
                    start.set(Calendar.MILLISECOND, 0);
                    // stop is set to midnight at the beginning of the closing day, not to the end
                    // of that day, so a consumer that treats stop as an exclusive bound leaves out
                    // the last day.
                    stop.setTime(dfWeek.parse(dates[1]));
                    stop.set(Calendar.HOUR_OF_DAY, 0);
                    stop.set(Calendar.MINUTE, 0);
                    stop.set(Calendar.SECOND, 0);
                    stop.set(Calendar.MILLISECOND, 0);
                } catch (ParseException e) {
                    e.printStackTrace();
                    CrashReporter.recordException(e);
                }
                break;
            case month:
                // Month labels carry year and month; day 1 and midnight are set explicitly so
                // start is the first instant of the month.
                DateFormat dfMonth = new SimpleDateFormat("yyyy-MM", Locale.US);
                try {
                    start.setTime(dfMonth.parse(period));
                    start.set(Calendar.DAY_OF_MONTH, 1);
                    start.set(Calendar.HOUR_OF_DAY, 0);
                    start.set(Calendar.MINUTE, 0);
                    start.set(Calendar.SECOND, 0);
                    start.set(Calendar.MILLISECOND, 0);
                } catch (ParseException e) {
                    e.printStackTrace();
                    CrashReporter.recordException(e);
                }
                break;
            case year:
            // past12months shares the year branch, so its label is parsed with the year-only
            // pattern and start becomes the first of January of that year, not a point twelve
            // months before now.
            case past12months:
                DateFormat dfYear = new SimpleDateFormat("yyyy", Locale.US);
                try {
                    start.setTime(dfYear.parse(period));
                    start.set(Calendar.MONTH, Calendar.JANUARY);
                    start.set(Calendar.DAY_OF_MONTH, 1);
                    start.set(Calendar.HOUR_OF_DAY, 0);
                    start.set(Calendar.MINUTE, 0);
                    start.set(Calendar.SECOND, 0);
                    start.set(Calendar.MILLISECOND, 0);
                } catch (ParseException e) {
                    e.printStackTrace();
                    CrashReporter.recordException(e);
                }
                break;
        }
    }

    /**
     * Hands the error code to the XMPP error data source; called from
     * processTabletOperationMessage when a tabletOperation packet carries an error.
     */
    private static void processErrorMessage(ErrorCode code, String explanation) {
        ESmartLiveApplication.getXmppErrorDataSource().setXmppError(code);
    }

    /**
     * Turns one meter history reading into a HistoryData record and stores it in the history data
     * service under a key built from the reading's type, period, meter id and secondary address,
     * so readings that differ in any of those four values are stored under different keys.
     */
    private static void processHistoryMessage(Packet2 packet2) {
        MeterReading meterReading = new MeterReading.Builder((JSONObject) packet2.getBody()).build();
        HistoryData historyData = new HistoryData();
        // The reading's value is passed as the period, and the same string is parsed into start
        // and stop below, so it must be a period label matching the pattern that
        // formatHistoryDates picks for the period type.
        historyData.setPeriod(meterReading.getValue());
        historyData.setPeriodType(meterReading.getPeriod());
        historyData.setMeterId(meterReading.getMeterId());
        historyData.setSecondaryAddress(meterReading.getSecondaryAddress());
        historyData.setUnit(meterReading.getUnit());
        historyData.setCurrent(meterReading.getCurrent());
        historyData.setComparison1(meterReading.getComparison1());
        historyData.setComparison2(meterReading.getComparison2());

        // Both calendars begin at the current time; formatHistoryDates overwrites only what it
        // parses, so after a parse failure, and for end with any period but week, they keep the
        // time of processing.
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        formatHistoryDates(meterReading.getPeriod(), meterReading.getValue(), start, end);

        historyData.setStart(start);
        historyData.setStop(end);

        HistoryDataType key = new HistoryDataType(meterReading.getType(), meterReading.getPeriod(), meterReading.getMeterId(), meterReading.getSecondaryAddress());
        ESmartLiveApplication.getHistoryDataService().setData(key, historyData);
    }

    /**
     * Applies one attribute/value pair of a node to the matching store call of the data service,
     * keyed by the node's id. Each branch accepts only the value shapes it tests for and does
     * nothing for any other, and attributes not named in the switch are ignored. The caller
     * filters out null attributes, because switching on a null enum throws NullPointerException.
     */
    private static void processDataType(IdentifiedData data, AttributeValue nodeData) {
        switch (nodeData.getAttribute()) {
            case onOff:
                // Only the exact strings "on" and "off" are accepted; any other text, a different
                // case or a Boolean value leaves the stored state unchanged.
                if (("on".equals(nodeData.getValue()) || "off".equals(nodeData.getValue()))) {
                    boolean isOn = "on".equals(nodeData.getValue());
                    ESmartLiveApplication.getDataService().storeState(data.getId(), isOn);
                }
                break;
            case deviceOnOff:
                if (("on".equals(nodeData.getValue()) || "off".equals(nodeData.getValue()))) {
                    boolean isOn = "on".equals(nodeData.getValue());
                    ESmartLiveApplication.getDataService().storeDeviceState(data.getId(), isOn);
                }
                break;
            case smokeAlarm:
                // The alarm branches accept only "active" or "inactive", mapping active to true;
                // the motion branch below uses "detected" and "undetected" in the same way.
                if (("active".equals(nodeData.getValue()) || "inactive".equals(nodeData.getValue()))) {
                    boolean isOn = "active".equals(nodeData.getValue());
                    ESmartLiveApplication.getDataService().storeAlarmSmoke(data.getId(), isOn);
                }
                break;
            case waterAlarm:
                if (("active".equals(nodeData.getValue()) || "inactive".equals(nodeData.getValue()))) {
                    boolean isOn = "active".equals(nodeData.getValue());
                    ESmartLiveApplication.getDataService().storeAlarmWater(data.getId(), isOn);
                }
                break;
            case homeSecurityAlarm:
                if (("active".equals(nodeData.getValue()) || "inactive".equals(nodeData.getValue()))) {
                    boolean isOn = "active".equals(nodeData.getValue());
                    ESmartLiveApplication.getDataService().storeAlarmHomeSecurity(data.getId(), isOn);
                }
                break;
            case generalAlarm:
                if (("active".equals(nodeData.getValue()) || "inactive".equals(nodeData.getValue()))) {
                    boolean isOn = "active".equals(nodeData.getValue());
                    ESmartLiveApplication.getDataService().storeAlarmGeneral(data.getId(), isOn);
                }
                break;
            case motion:
                if (("detected".equals(nodeData.getValue()) || "undetected".equals(nodeData.getValue()))) {
                    boolean isOn = "detected".equals(nodeData.getValue());
                    ESmartLiveApplication.getDataService().storeMotionDetected(data.getId(), isOn);
                }
                break;
            // open maps to true and closed to false, and the result goes through storeState, the
            // same call the onOff branch uses.
            case openClosed:
                if (("closed".equals(nodeData.getValue()) || "open".equals(nodeData.getValue()))) {
                    boolean isOn = "open".equals(nodeData.getValue());
                    ESmartLiveApplication.getDataService().storeState(data.getId(), isOn);
                }
                break;
            case luminosity:
                // Double and Float are truncated toward zero by intValue, so 42.9 stores 42.
                // Strings must end in "%" and have at least one character before it: "55%" stores
                // 55, "%" and "55" are skipped by the checks, and "55.5%" makes parseInt throw,
                // which the catch swallows.
                try {
                    if (nodeData.getValue() instanceof Double)
                        ESmartLiveApplication.getDataService().storeLuminosity(data.getId(), ((Double) nodeData.getValue()).intValue());
                    else if (nodeData.getValue() instanceof Float)
                        ESmartLiveApplication.getDataService().storeLuminosity(data.getId(), ((Float) nodeData.getValue()).intValue());
                    else if (nodeData.getValue() instanceof Integer)
                        ESmartLiveApplication.getDataService().storeLuminosity(data.getId(), (Integer) nodeData.getValue());
                    else if (nodeData.getValue() instanceof String) {
                        String strVal = (String) nodeData.getValue();
                        if (strVal.length() >= 2 && ("%".equals(strVal.substring(strVal.length() - 1, strVal.length()))))
                            // Store Luminosity Percent
                            ESmartLiveApplication.getDataService().storeLuminosity(data.getId(), Integer.parseInt(strVal.substring(0, strVal.length() - 1)));
                    }
                } catch (Exception e) {
                    // malformed values are skipped
                }
                break;
            // dimming follows exactly the same value rules as luminosity, ending in storeDimmer
            // instead.
            case dimming:
                try {
                    if (nodeData.getValue() instanceof Double) {
                        ESmartLiveApplication.getDataService().storeDimmer(data.getId(), ((Double) nodeData.getValue()).intValue());
                    } else if (nodeData.getValue() instanceof Float)
                        ESmartLiveApplication.getDataService().storeDimmer(data.getId(), ((Float) nodeData.getValue()).intValue());
                    else if (nodeData.getValue() instanceof Integer)
                        ESmartLiveApplication.getDataService().storeDimmer(data.getId(), (Integer) nodeData.getValue());
                    else if (nodeData.getValue() instanceof String) {
                        String strVal = (String) nodeData.getValue();
                        if (strVal.length() >= 2 && "%".equals(strVal.substring(strVal.length() - 1, strVal.length())))
                            ESmartLiveApplication.getDataService().storeDimmer(data.getId(), Integer.parseInt(strVal.substring(0, strVal.length() - 1)));
                    }
                } catch (Exception e) {
                    // malformed values are skipped
                }
                break;
            // speed uses the same value rules as luminosity as well, so a fractional percent
            // string such as "33.3%" is dropped by the swallowed NumberFormatException.
            case speed:
                try {
                    if (nodeData.getValue() instanceof Double)
                        ESmartLiveApplication.getDataService().storeVentilationSpeed(data.getId(), ((Double) nodeData.getValue()).intValue());
                    else if (nodeData.getValue() instanceof Float)
                        ESmartLiveApplication.getDataService().storeVentilationSpeed(data.getId(), ((Float) nodeData.getValue()).intValue());
                    else if (nodeData.getValue() instanceof Integer)
                        ESmartLiveApplication.getDataService().storeVentilationSpeed(data.getId(), (Integer) nodeData.getValue());
                    else if (nodeData.getValue() instanceof String) {
                        // Speed may come as a String instead of a number
                        String strVal = (String) nodeData.getValue();
                        if (strVal.length() >= 2 && ("%".equals(strVal.substring(strVal.length() - 1, strVal.length()))))
                            // Store Speed Percent
                            ESmartLiveApplication.getDataService().storeVentilationSpeed(data.getId(), Integer.parseInt(strVal.substring(0, strVal.length() - 1)));
                    }
                } catch (Exception e) {
                    // malformed values are skipped
                }
                break;
            case humidity:
                // Here and in the pressure, co2 and indoor air quality branches the value stays a
                // double, so fractions survive: "45.5%" becomes 45.5 through parseDouble, and
                // Integer 45 becomes 45.0.
                try {
                    if (nodeData.getValue() instanceof Double)
                        ESmartLiveApplication.getDataService().storeHumidity(data.getId(), (Double) nodeData.getValue());
                    else if (nodeData.getValue() instanceof Float)
                        ESmartLiveApplication.getDataService().storeHumidity(data.getId(), ((Float) nodeData.getValue()).doubleValue());
                    else if (nodeData.getValue() instanceof Integer)
                        ESmartLiveApplication.getDataService().storeHumidity(data.getId(), ((Integer) nodeData.getValue()).doubleValue());
                    else if (nodeData.getValue() instanceof String) {
                        String tempVal = (String) nodeData.getValue();
                        if (tempVal.length() >= 2 && ("%".equals(tempVal.substring(tempVal.length() - 1, tempVal.length()))))
                            ESmartLiveApplication.getDataService().storeHumidity(data.getId(), Double.parseDouble(tempVal.substring(0, tempVal.length() - 1)));
                    }
                } catch (Exception e) {
                    // malformed values are skipped
                }
                break;
            case pressure:
                try {
                    if (nodeData.getValue() instanceof Double)
                        ESmartLiveApplication.getDataService().storePressure(data.getId(), (Double) nodeData.getValue());
                    else if (nodeData.getValue() instanceof Float)
                        ESmartLiveApplication.getDataService().storePressure(data.getId(), ((Float) nodeData.getValue()).doubleValue());
                    else if (nodeData.getValue() instanceof Integer)
                        ESmartLiveApplication.getDataService().storePressure(data.getId(), ((Integer) nodeData.getValue()).doubleValue());
                    else if (nodeData.getValue() instanceof String) {
                        String tempVal = (String) nodeData.getValue();
                        // Strings are read only with a "%" suffix in these branches too, so a
                        // plain numeric string such as "1013" stores nothing.
                        if (tempVal.length() >= 2 && ("%".equals(tempVal.substring(tempVal.length() - 1, tempVal.length()))))
                            ESmartLiveApplication.getDataService().storePressure(data.getId(), Double.parseDouble(tempVal.substring(0, tempVal.length() - 1)));
                    }
                } catch (Exception e) {
                    // malformed values are skipped
                }
                break;
            case co2:
                try {
                    if (nodeData.getValue() instanceof Double)
                        ESmartLiveApplication.getDataService().storeCo2(data.getId(), (Double) nodeData.getValue());
                    else if (nodeData.getValue() instanceof Float)
                        ESmartLiveApplication.getDataService().storeCo2(data.getId(), ((Float) nodeData.getValue()).doubleValue());
                    else if (nodeData.getValue() instanceof Integer)
                        ESmartLiveApplication.getDataService().storeCo2(data.getId(), ((Integer) nodeData.getValue()).doubleValue());
                    else if (nodeData.getValue() instanceof String) {
                        String tempVal = (String) nodeData.getValue();
                        if (tempVal.length() >= 2 && ("%".equals(tempVal.substring(tempVal.length() - 1, tempVal.length()))))
                            ESmartLiveApplication.getDataService().storeCo2(data.getId(), Double.parseDouble(tempVal.substring(0, tempVal.length() - 1)));
                    }
                } catch (Exception e) {
                    // malformed values are skipped
                }
                break;
            case indoorAirQuality:
                try {
                    if (nodeData.getValue() instanceof Double)
                        ESmartLiveApplication.getDataService().storeIndoorAirQuality(data.getId(), (Double) nodeData.getValue());
                    else if (nodeData.getValue() instanceof Float)
                        ESmartLiveApplication.getDataService().storeIndoorAirQuality(data.getId(), ((Float) nodeData.getValue()).doubleValue());
                    else if (nodeData.getValue() instanceof Integer)
                        ESmartLiveApplication.getDataService().storeIndoorAirQuality(data.getId(), ((Integer) nodeData.getValue()).doubleValue());
                    else if (nodeData.getValue() instanceof String) {
                        String tempVal = (String) nodeData.getValue();
                        if (tempVal.length() >= 2 && ("%".equals(tempVal.substring(tempVal.length() - 1, tempVal.length()))))
                            ESmartLiveApplication.getDataService().storeIndoorAirQuality(data.getId(), Double.parseDouble(tempVal.substring(0, tempVal.length() - 1)));
                    }
                } catch (Exception e) {
                    // malformed values are skipped
                }
                break;
            case mode:
                // Mode strings become selector positions: cool 0, off 1, heat 2, manual 0 and auto
                // 1. Any other string, or a value that is not a String, stores nothing. Because
                // cool and manual share 0 and off and auto share 1, the stored index alone does
                // not show which of these words was received.
                if ("cool".equals(nodeData.getValue())) {
                    ESmartLiveApplication.getDataService().storeSelector(data.getId(), 0);
                } else if ("heat".equals(nodeData.getValue())) {
                    ESmartLiveApplication.getDataService().storeSelector(data.getId(), 2);
                } else if ("off".equals(nodeData.getValue())) {
                    ESmartLiveApplication.getDataService().storeSelector(data.getId(), 1);
                } else if ("manual".equals(nodeData.getValue())) {
                    ESmartLiveApplication.getDataService().storeSelector(data.getId(), 0);
                } else if ("auto".equals(nodeData.getValue())) {
                    ESmartLiveApplication.getDataService().storeSelector(data.getId(), 1);
                }
                break;
            case orientation:
                try {
                    // orientation and the battery level, position and power branches below accept
                    // only Double, Float or Integer, truncating fractions to int; a String value
                    // of any form stores nothing.
                    if (nodeData.getValue() instanceof Double)
                        ESmartLiveApplication.getDataService().storeBlindAngle(data.getId(), ((Double) nodeData.getValue()).intValue());
                    else if (nodeData.getValue() instanceof Float)
                        ESmartLiveApplication.getDataService().storeBlindAngle(data.getId(), ((Float) nodeData.getValue()).intValue());
                    else if (nodeData.getValue() instanceof Integer)
                        ESmartLiveApplication.getDataService().storeBlindAngle(data.getId(), (Integer) nodeData.getValue());
                } catch (Exception e) {
                    // malformed values are skipped
                }
                break;
            case batteryLevel:
                try {
                    if (nodeData.getValue() instanceof Double)
                        ESmartLiveApplication.getDataService().storeBatteryLevel(data.getId(), ((Double) nodeData.getValue()).intValue());
                    else if (nodeData.getValue() instanceof Float)
                        ESmartLiveApplication.getDataService().storeBatteryLevel(data.getId(), ((Float) nodeData.getValue()).intValue());
                    else if (nodeData.getValue() instanceof Integer)
                        ESmartLiveApplication.getDataService().storeBatteryLevel(data.getId(), (Integer) nodeData.getValue());
                } catch (Exception e) {
                    // malformed values are skipped
                }
                break;
            case position:
                try {
                    if (nodeData.getValue() instanceof Double)
                        ESmartLiveApplication.getDataService().storeBlindPos(data.getId(), ((Double) nodeData.getValue()).intValue());
                    else if (nodeData.getValue() instanceof Float)
                        ESmartLiveApplication.getDataService().storeBlindPos(data.getId(), ((Float) nodeData.getValue()).intValue());
                    else if (nodeData.getValue() instanceof Integer)
                        ESmartLiveApplication.getDataService().storeBlindPos(data.getId(), (Integer) nodeData.getValue());
                } catch (Exception e) {
                    // malformed values are skipped
                }
                break;
            case power:
                // Node power is stored with secondary address 0, while the meter section of
                // processDataMessage passes the meter's own secondary address to the same
                // storePower call.
                try {
                    if (nodeData.getValue() instanceof Double)
                        ESmartLiveApplication.getDataService().storePower(data.getId(), 0, ((Double) nodeData.getValue()).intValue());
                    else if (nodeData.getValue() instanceof Float)
                        ESmartLiveApplication.getDataService().storePower(data.getId(), 0, ((Float) nodeData.getValue()).intValue());
                    else if (nodeData.getValue() instanceof Integer)
                        ESmartLiveApplication.getDataService().storePower(data.getId(), 0, (Integer) nodeData.getValue());
                } catch (Exception e) {
                    // malformed values are skipped
                }
                break;
            case setpoint:
                try {
                    // setpoint and temperature keep the value as a double and accept only Double,
                    // Float or Integer; strings are ignored.
                    if (nodeData.getValue() instanceof Double)
                        ESmartLiveApplication.getDataService().storeTemperatureSet(data.getId(), (Double) nodeData.getValue());
                    else if (nodeData.getValue() instanceof Float)
                        ESmartLiveApplication.getDataService().storeTemperatureSet(data.getId(), ((Float) nodeData.getValue()).doubleValue());
                    else if (nodeData.getValue() instanceof Integer)
                        ESmartLiveApplication.getDataService().storeTemperatureSet(data.getId(), ((Integer) nodeData.getValue()).doubleValue());
                } catch (Exception e) {
                    // malformed values are skipped
                }
                break;
            case temperature:
                try {
                    if (nodeData.getValue() instanceof Double)
                        ESmartLiveApplication.getDataService().storeTemperature(data.getId(), (Double) nodeData.getValue());
                    else if (nodeData.getValue() instanceof Float)
                        ESmartLiveApplication.getDataService().storeTemperature(data.getId(), ((Float) nodeData.getValue()).doubleValue());
                    else if (nodeData.getValue() instanceof Integer)
                        ESmartLiveApplication.getDataService().storeTemperature(data.getId(), ((Integer) nodeData.getValue()).doubleValue());
                } catch (Exception e) {
                    // malformed values are skipped
                }
                break;
            case locked:
                try {
                    int dataId = data.getId();
                    // The cast needs a Boolean value: a String such as "true" throws
                    // ClassCastException and null throws NullPointerException on unboxing, and
                    // both are swallowed, so the lock state stays as it was.
                    boolean dataValue = (boolean) nodeData.getValue();

                    ESmartLiveApplication.getDataService().storeIsLocked(dataId, dataValue);
                } catch (Exception e) {
                    // malformed values are skipped
                }
                break;
        }
    }

    /**
     * Applies a data packet: the body is built into a HomeConfig, then nodes, meters and a series
     * of optional whole-home sections are applied in turn. A section whose getter returns null
     * leaves its state holder unchanged; the weather station is the one section that can also be
     * cleared when absent.
     */
    private static void processDataMessage(Packet2 packet2) {
        HomeConfig container = new HomeConfig.Builder((JSONObject) packet2.getBody()).build();

        if (container.getNodes() != null) {
            for (IdentifiedData data : container.getNodes()) {
                // The two nested try blocks isolate failures: an exception on one attribute is
                // logged and the loop moves on to the next attribute, and one on a node moves on
                // to the next node, so a single bad entry does not discard the rest of the packet.
                try {
                    if (data.getData() != null) {
                        for (AttributeValue nodeData : data.getData()) {
                            try {
                                // Null attributes are skipped here so processDataType never
                                // switches on a null value.
                                if (nodeData.getAttribute() != null)
                                    processDataType(data, nodeData);
                            } catch (Exception e) {
                                Log.e(TAG, "processMessage - nodeData.getData() ", e);
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "processMessage - data.getNodesData() ", e);
                }
            }
        }

        // Meters
        if (container.getMeters() != null) {
            // Unlike the node loop, the meter loop has no try around each property, so an
            // exception here, such as a null key reaching the switch, leaves processDataMessage
            // and skips every section after the meters. Only the power, flowRate and temperature
            // keys are applied.
            for (DeviceMessage meter : container.getMeters()) {
                Property[] properties = meter.getProperties();
                if (properties != null) {
                    for (Property property : properties) {
                        switch (property.getKey()) {
                            case power:
                                try {
                                    // Meter power and flow rate are stored as ints, truncated from
                                    // Double or Float, together with the meter id and the meter's
                                    // secondary address.
                                    if (property.getValue() instanceof Double)
                                        ESmartLiveApplication.getDataService().storePower(meter.getId(), meter.getSecondaryAddress(), ((Double) property.getValue()).intValue());
                                    else if (property.getValue() instanceof Float)
                                        ESmartLiveApplication.getDataService().storePower(meter.getId(), meter.getSecondaryAddress(), ((Float) property.getValue()).intValue());
                                    else if (property.getValue() instanceof Integer)
                                        ESmartLiveApplication.getDataService().storePower(meter.getId(), meter.getSecondaryAddress(), (Integer) property.getValue());
                                } catch (Exception e) {
                                    // malformed values are skipped
                                }
                                break;
                            case flowRate:
                                try {
                                    if (property.getValue() instanceof Double)
                                        ESmartLiveApplication.getDataService().storeFlowRate(meter.getId(), meter.getSecondaryAddress(), ((Double) property.getValue()).intValue());
                                    else if (property.getValue() instanceof Float)
                                        ESmartLiveApplication.getDataService().storeFlowRate(meter.getId(), meter.getSecondaryAddress(), ((Float) property.getValue()).intValue());
                                    else if (property.getValue() instanceof Integer)
                                        ESmartLiveApplication.getDataService().storeFlowRate(meter.getId(), meter.getSecondaryAddress(), ((Integer) property.getValue()));
                                } catch (Exception e) {
                                    // malformed values are skipped
                                }
                                break;
                            case temperature:
                                try {
                                    // The temperature id is updated before the value type is
                                    // checked, so it runs even when the value has a type that none
                                    // of the branches below accept.
                                    ESmartLiveApplication.getDataService().updateDomoTemperatureId(meter.getId());
                                    if (property.getValue() instanceof Double)
                                        ESmartLiveApplication.getDataService().storeTemperature(meter.getId(), (Double) property.getValue());
                                    else if (property.getValue() instanceof Float)
                                        ESmartLiveApplication.getDataService().storeTemperature(meter.getId(), ((Float) property.getValue()).doubleValue());
                                    else if (property.getValue() instanceof Integer)
                                        ESmartLiveApplication.getDataService().storeTemperature(meter.getId(), ((Integer) property.getValue()).doubleValue());
                                } catch (Exception e) {
                                    // malformed values are skipped
                                }
                                break;
                        }
                    }
                }
            }
        }

        if (container.getMiniplotGlobalEnergy() != null) {
            // Unit and values of the global energy miniplot are written from the same section, one
            // call after the other.
            ESmartLiveApplication.getSummaryData().setMiniPlotGlobalUnit(container.getMiniplotGlobalEnergy().getUnit());
            ESmartLiveApplication.getSummaryData().setMiniPlotGlobalValues(container.getMiniplotGlobalEnergy().getValues());
        }

        if (container.getHolidayMode() != null) {
            // End date and on flag of holiday mode always come together from one section, so both
            // are replaced whenever the section is present.
            ESmartLiveApplication.getHolidayMode().setEndDate(container.getHolidayMode().getDate());
            ESmartLiveApplication.getHolidayMode().setIsOn(container.getHolidayMode().isOnOff());
        }
        if (container.getValvesState() != null) {
            ESmartLiveApplication.getValvesState().setValvesState(container.getValvesState().getValvesState());
        }
        if (container.getClimateRegulationMode() != null) {
            // The mode is converted by ClimateRegulationModeTypeMapper before it is stored; a
            // fresh mapper is made for each packet.
            ESmartLiveApplication.getClimateRegulationMode().setClimateRegulationMode(new ClimateRegulationModeTypeMapper().map(container.getClimateRegulationMode().getMode()));
        }

        if (container.getModbusOnError() != null) {
            // The Modbus error lists and the AC error lists are set independently, so a packet
            // with only one of them leaves the other as it was.
            ESmartLiveApplication.getModbusErrorsHelper().setModbusOnErrors(container.getModbusOnError());
        }

        if (container.getModbusAcOnError() != null) {
            ESmartLiveApplication.getModbusErrorsHelper().setModbusACOnErrors(container.getModbusAcOnError());
        }

        if (container.getHourlyMovements() != null) {
            ESmartLiveApplication.getHourlyMovementsState().setIsOn(container.getHourlyMovements().getOnOff());
        }

        if (container.getSolarProtection() != null) {
            ESmartLiveApplication.getSolarProtectionState().setIsOn(container.getSolarProtection().isOnOff());
        }

        if (container.getObjectives() != null) {
            ESmartLiveApplication.getSummaryData().setObjectives(container.getObjectives());
        }

        if (container.getFreecooling() != null) {
            ESmartLiveApplication.getFreeCoolingMode().setIsOn(container.getFreecooling());
        }

        if (container.getRegulatedFreecooling() != null) {
            ESmartLiveApplication.getRegulatedFreeCoolingMode().setIsOn(container.getRegulatedFreecooling());
        }

        // The presence simulator is written only when the packet's value differs from the one the
        // presence simulator mode currently reports, so an unchanged value causes no setIsOn call.
        if (container.getPresenceSimulator() != null
                && container.getPresenceSimulator() != ESmartLiveApplication.getPresenceSimulatorMode().isOn()) {
            ESmartLiveApplication.getPresenceSimulatorMode().setIsOn(container.getPresenceSimulator());
        }

        if (container.getWeatherStation() != null) {
            // A present weather station section stores its code and scene number. When the section
            // is absent it is cleared only for packets addressed to REMOTES; for any other
            // recipient type the previous information stays.
            ESmartLiveApplication.getWeatherStationMode().setInfoReceived(container.getWeatherStation().getCode(), container.getWeatherStation().getSceneNum());
        } else if(packet2.getHeader().getRecipient().getType() == TargetAddress.TargetType.REMOTES){
            ESmartLiveApplication.getWeatherStationMode().setNoInfoReceived();
        }

        // Locked Sectors
        if(container.getSectors() != null){
            LockedAutomations lockedAutomations = container.getSectors();
            SectorsMode sector = ESmartLiveApplication.getSectorsMode();
            // An active sectors section stores the locked automations and their date, an inactive
            // one clears them, and a missing section leaves them unchanged.
            if(lockedAutomations.isActive()){
                sector.setInfoReceived(lockedAutomations.getLockedAutomations(), lockedAutomations.getDate());
            }else{
                sector.setNoInfoReceived();
            }
        }
    }

    private static void processTabletOperationMessage(Packet2 packet2) {
        // Only the error part of a tabletOperation packet is used; a packet without an error
        // changes nothing here.
        if (packet2.getError() != null) {
            processErrorMessage(packet2.getError().getError(), packet2.getError().getMessage());
        }
    }

    private static void processStructureMessage(Packet2 packet2) {
        // The raw body is handed over unchanged; parsing the structure is left to updateStructure.
        ESmartLiveApplication
                .getTabletStructure()
                .updateStructure((JSONObject) packet2.getBody());
    }

    private static void processSceneMessage(Packet2 packet2) {
        JSONObject jsonObject = ((JSONObject) packet2.getBody());
        // The body is turned back into a JSON string because parseFromJson takes text, not a
        // JSONObject.
        ESmartLiveApplication.getScenesConfigParser().parseFromJson(jsonObject.toString());
    }

    /**
     * Builds a status from the body and gives each registered download listener one callback for
     * this packet: onDownloadSuccess when the status is ok, and onDownloadFailed for any other
     * status, including null.
     */
    private static void processDownloadMessage(Packet2 packet2) {
        StatusMessage statusMessage = new StatusMessage.Builder((JSONObject) packet2.getBody()).build();
        // Synchronizing on the connection helper serializes this loop with any other code that
        // locks the same object; the listener callbacks run while the lock is held.
        synchronized (ESmartLiveApplication.getXmppConnHelper()) {
            if (ESmartLiveApplication.getXmppConnHelper().getDownloadListenerList().size() > 0) {
                for (DownloadListener listener : ESmartLiveApplication.getXmppConnHelper().getDownloadListenerList()) {
                    if (statusMessage.getStatus() == ResultStatus.ok)
                        listener.onDownloadSuccess();
                    else
                        listener.onDownloadFailed();
                }
            }
        }
    }

    private static void processDoorMessage(Packet2 packet2) {
        // An error on the packet goes to onOpenDoorError with its message; otherwise
        // onOpenDoorSuccess gets the body's "id", or -1 when the key is absent. optInt also yields
        // -1 when "id" is present but not numeric.
        if (!(packet2.getError() == null)) {
            ESmartLiveApplication.getOpenDoorResponseHandler().onOpenDoorError(packet2.getError().getMessage());
        } else {
            JSONObject jsonObject = ((JSONObject) packet2.getBody());
            if (jsonObject.has("id"))
                ESmartLiveApplication.getOpenDoorResponseHandler().onOpenDoorSuccess(jsonObject.optInt("id", -1));
            else
                ESmartLiveApplication.getOpenDoorResponseHandler().onOpenDoorSuccess(-1);
        }
    }

    /**
     * getJSONArray throws the checked JSONException when "doors" is not an array. It escapes to
     * processMessage, whose catch then logs it.
     */
    private static void processDoorsMessage(Packet2 packet2) throws JSONException {
        JSONObject jsonObject = ((JSONObject) packet2.getBody());
        // A body without a "doors" key is ignored, and the door list is left as it was.
        if (jsonObject.has("doors")) {
            JSONArray doorsJsonArray = jsonObject.getJSONArray("doors");
            ESmartLiveApplication.getDoorsListManager().updateFromJson(doorsJsonArray);
        }
    }

    private static void processCapabilitiesMessage(Packet2 packet2) {
        // The body is built into a SettingsMessage, and five of its values, the two component
        // versions and the screensaver availability, width and height, go to the tablet
        // capabilities in a single update call.
        SettingsMessage capabilitiesMessage = new SettingsMessage.Builder((JSONObject) packet2.getBody()).build();

        ESmartLiveApplication
                .getTabletCapabilities()
                .update(
                        capabilitiesMessage.getInfoConfort().getVersion(),
                        capabilitiesMessage.getManager().getVersion(),
                        capabilitiesMessage.getScreensavers().isAvailable(),
                        capabilitiesMessage.getScreensavers().getWidth(),
                        capabilitiesMessage.getScreensavers().getHeight()
                );
    }

    private static void processConfigMessage(Packet2 packet2) {
        // The header version is passed along with the config body, so the stored config is tied to
        // the protocol version of the packet that carried it.
        JSONObject temp = (JSONObject) packet2.getBody();
        ESmartLiveApplication
                .getTabletConfig()
                .updateConfig(temp, packet2.getHeader().getVersion());
    }

    private static void processObjectConfigInfoMessage(Packet2 packet2) {
        // The body is built directly into an OccupancyState, with no builder, and handed whole to
        // the objectives config service.
        OccupancyState objectivesConfig = new OccupancyState((JSONObject) packet2.getBody());
        ESmartLiveApplication.getObjectivesConfigService().updateObjectivesConfig(objectivesConfig);

    }

    private static void processInfoHeaderMessage(Packet2 packet2) throws JSONException {
        // Routes an INFO packet by header type to its handler; types without a case fall through
        // and have no effect. The JSONException declared here can only come from
        // processDoorsMessage.
        switch (packet2.getHeader().getType()) {
            case download:
                processDownloadMessage(packet2);
                break;
            case door:
                processDoorMessage(packet2);
                break;
            case doors:
                processDoorsMessage(packet2);
                break;
            case data:
                processDataMessage(packet2);
                break;
            case config:
                processConfigMessage(packet2);
                break;
            case capabilities:
                processCapabilitiesMessage(packet2);
                break;
            case scene:
                processSceneMessage(packet2);
                break;
            case history:
                processHistoryMessage(packet2);
                break;
            case structure:
                processStructureMessage(packet2);
                break;
            case tabletOperation:
                processTabletOperationMessage(packet2);
                break;
            case objectivesConfigInfo:
                processObjectConfigInfoMessage(packet2);
                break;
        }
    }


    /**
     * The single entry point for incoming packets. A failure in any step inside the try, such as a
     * body that is not a JSONObject and fails its cast, is logged, and the packet is dropped.
     */
    public static void processMessage(Packet2 packet2) {
        try {
            // The stored version is replaced when none is set yet or when it differs from the
            // packet's. This runs before the method check, so packets of every method, not only
            // INFO, update it.
            if (TabletConfig.getTabletXMPPVersion() == null || !TabletConfig.getTabletXMPPVersion().equals(packet2.getHeader().getVersion())) {
                TabletConfig.setTabletXMPPVersion(packet2.getHeader().getVersion());
            }

            // Checking if message type is INFO
            switch (packet2.getHeader().getMethod()) {
                case INFO:
                    processInfoHeaderMessage(packet2);
                    break;
            }

            // Tracking runs after the handler inside the same try, so a packet whose handler
            // throws is not counted.
            MessageCategoryTracker.track(packet2.getHeader().getType());
        } catch (Exception e) {
            Log.e(TAG, "processMessage ", e);
        }
    }

}

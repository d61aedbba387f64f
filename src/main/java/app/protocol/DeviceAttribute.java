/*
 * Maps each device attribute to the name used in JSON messages, in both directions: toString gives
 * the wire name, and fromJsonName finds the constant for a wire name.
 */
package app.protocol;

import ch.dalranex.xmppcommlib.error.CommIllegalArgumentException;

/**
 * Attribute / capabilities of devices
 * and objects in home
 *
 */

public enum DeviceAttribute {
    power("power"),
    setpoint("setpoint"),
    onOff("onoff"),
    deviceOnOff("deviceOnOff"),
    dimming("dimming"),
    speed("speed"),
    station("station"),
    mode("mode"),
    position("position"),
    orientation("orientation"),
    batteryLevel("battery_level"),
    temperature("temperature"),
    smokeAlarm("smoke_alarm"),
    waterAlarm("water_alarm"),
    homeSecurityAlarm("home_security_alarm"),
    generalAlarm("general_alarm"),
    motion("motion_sensor"),
    luminosity("luminosity"),
    humidity("humidity"),
    openClosed("openclosed"),
    pressure("pressure"),
    co2("co2"),
    indoorAirQuality("indoor_air_quality"),
    locked("locked");

    private final String jsonName;


    DeviceAttribute(String jsonName) {
        this.jsonName = jsonName;
    }

    /**
     * Matching is exact and case-sensitive against the wire name, not the constant name.
     * "motion_sensor" gives motion, while "motion" gives null; null or empty input throws instead.
     */
    public static DeviceAttribute fromJsonName(String value) {
        if ((null==value) || value.equals("")) {
            throw new CommIllegalArgumentException(
                    "value",
                    "getNameValue",
                    DeviceAttribute.class.getName());
        }
        for(DeviceAttribute x:DeviceAttribute.values()) {
            if(x.jsonName.equals(value)) {
                return x;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return jsonName;
    }
}

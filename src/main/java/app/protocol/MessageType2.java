/*
 * Lists the message types the protocol knows, each with the exact text used on the wire.
 */
package app.protocol;

public enum MessageType2
{
    onoff("onoff"),
    dimming("dimming"),
    ventilation("ventilation"),
    blind("blind"),
    pulse("pulse"),
    setpoint("setpoint"),

    holidayMode("holiday_mode"),
    climateRegulationMode("climate_regulation_mode"),
    regulatedFreecooling("regulated_freecooling"),
    hourlyMovements("hourly_movements"),
    solarProtection("solar_protection"),
    screensaver("screensaver"),
    opendoor("opendoor"),
    objectivesConfigUpdate("objectives_config_update"),
    presenceSimulator("presence_simulator"),
    messagePostIt("message_post_it"),

    blindOperation("blind_operation"),

    createScene("create_scene"),
    editScene("edit_scene"),
    deleteScene("delete_scene");

    private final String wireName;

    MessageType2(String s) {
        this.wireName = s;
    }

    /**
     * Returns the wire text rather than the constant name, e.g. holidayMode prints as
     * holiday_mode; the message classes rely on this when writing their "type" field.
     */
    public String toString() {
        return wireName;
    }
}

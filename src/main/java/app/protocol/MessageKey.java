/*
 * Lists the names used as keys or values in JSON messages. toString returns the wire text, which
 * differs from the constant name for blindOperation ("blind_operation"), sceneName ("name") and
 * scenePicture ("picture").
 */
package app.protocol;

public enum MessageKey {
    onoff("onoff"),
    dimming("dimming"),
    position("position"),
    mode("mode"),
    orientation("orientation"),
    pulse("pulse"),
    action("action"),
    url("url"),
    date("date"),
    type("type"),
    speed("speed"),
    setpoint("setpoint"),
    selected_number_people("selected_number_people"),
    code("code"),
    message("message"),
    blindOperation("blind_operation"),
    scene("scene"),
    sceneId("sceneId"),
    sceneName("name"),
    scenePicture("picture");

    private final String jsonName;

    MessageKey(String jsonName) {
        this.jsonName = jsonName;
    }

    @Override
    public String toString() {
        return jsonName;
    }
}

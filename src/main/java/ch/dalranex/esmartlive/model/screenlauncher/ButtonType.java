/*
 * Lists launcher tile kinds, each with a stored integer code and a display name; getTypeValue
 * turns a code back into a constant, getElementsNames lists display names, and toString returns
 * the display name rather than the constant name.
 */
package ch.dalranex.esmartlive.model.screenlauncher;

public enum ButtonType {

    Scene(1, "Scene"),
    App(2, "Application"),
    Webpage(3, "Webpage"),
    PowerButton(4, "Energy / Power"),
    RemotesPopup(5, "Remotes"),
    /**
     * Code 6 has no constant, so getTypeValue(6) returns Unknown.
     */
    Logo(7, "Logo"),
    Nodes(8, "Nodes"),
    CommandAndConsumption(9, "Commands And Consumption"),
    Parameter(10, "Parameter"),
    ScenesConf(11, "Scenes Configuration"),
    Temperature(12, "Temperature"),
    Objectif(13, "Objectif"),
    NewsRts(14, "News RTS"),
    Weather(15, "Weather"),
    Message(16, "Message"),
    Webpages(17, "Web Pages"),
    AllScenes(18, "All Scenes"),
    OpenDoor(19, "Open Door"),
    Music(20, "Music"),
    PublicTransport(21, "Public Transport"),
    Node(22, "Node"),
    PowerProduction(23, "Power Production"),
    TemperatureSensor(24, "Temperature Sensor"),
    WeatherStation(25, "Weather Station"),
    Agenda(26, "Agenda"),
    PresenceSimulator(27, "Presence Simulator"),
    Callaren(28, "Callaren"),
    Ticketing(29, "Ticketing"),
    HourlyMovements(30, "Hourly movements"),
    SolarProtection(31, "Solar protection"),
    ClimateRegulation(32, "Climate regulation"),
    RegulatedFreecooling(33, "Regulated freecooling"),

    Invisible(98, "Invisible"),
    Unknown(99, "Unknown");

    private final int type;
    private final String name;

    ButtonType(int i, String name) {
        this.type = i;
        this.name = name;
    }

    public static String[] getElementsNames() {
        ButtonType[] buttonTypes = ButtonType.values();
        // Sized one short because Unknown is left out; names go to each constant's own index i, so
        // this only fits while Unknown stays the last constant and its index is the one cut off.
        // Invisible is still included.
        String[] returned = new String[buttonTypes.length - 1];
        for (int i = 0; i < buttonTypes.length; i++) {
            if (buttonTypes[i] != Unknown) {
                returned[i] = buttonTypes[i].name;
            }
        }
        return returned;

    }

    /**
     * Unmatched codes, such as 0 or 6, give Unknown instead of null.
     */
    public static ButtonType getTypeValue(int type) {
        for (ButtonType value : ButtonType.values()) {
            if (value.type == type) {
                return value;
            }
        }
        return ButtonType.Unknown;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        return name;
    }

}

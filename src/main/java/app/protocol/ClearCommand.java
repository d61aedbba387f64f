/*
 * Defines the single wire command "clear"; toString returns that lowercase text for outgoing
 * messages.
 */
package app.protocol;

public enum ClearCommand {
    clear("clear");

    private final String name;

    ClearCommand(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}

/*
 * Mutable schedule entry for a delayed scene run. It holds a numeric timestamp next to its
 * preformatted text, one repeat flag per weekday, and an active flag. All fields are plain values
 * with matching getters and setters. Nothing here keeps the timestamp and the formatted text in
 * step.
 */
package ch.dalranex.esmartlive.model.scenes.api;

public final class SceneDelayed {
    private int id;
    /**
     * Stored as a long exactly as given; this class does no conversion or validation on it.
     */
    private long dateTime;
    /**
     * Held separately from dateTime, so changing one does not refresh the other.
     */
    private String formatedDateTime;
    /**
     * The seven weekday flags are independent; all false means no weekday is selected.
     */
    private boolean repeatMondays;
    private boolean repeatTuesdays;
    private boolean repeatWednesdays;
    private boolean repeatThursdays;
    private boolean repeatFridays;
    private boolean repeatSaturdays;
    private boolean repeatSundays;
    private boolean active;
    /**
     * Defaults to timestamp 0, an empty formatted string rather than null, no repeat days and
     * inactive.
     */
    public SceneDelayed() {
        this(0, 0, "", false, false, false, false, false, false, false, false);
    }

    /**
     * Arguments run Monday to Sunday in order; swapping two booleans compiles silently, so keep
     * this order at call sites.
     */
    public SceneDelayed(
            int id,
            long dateTime,
            String formatedDateTime,
            boolean repeatMondays,
            boolean repeatTuesdays,
            boolean repeatWednesdays,
            boolean repeatThursdays,
            boolean repeatFridays,
            boolean repeatSaturdays,
            boolean repeatSundays,
            boolean active
    ) {
        this.id = id;
        this.dateTime = dateTime;
        this.formatedDateTime = formatedDateTime;
        this.repeatMondays = repeatMondays;
        this.repeatTuesdays = repeatTuesdays;
        this.repeatWednesdays = repeatWednesdays;
        this.repeatThursdays = repeatThursdays;
        this.repeatFridays = repeatFridays;
        this.repeatSaturdays = repeatSaturdays;
        this.repeatSundays = repeatSundays;
        this.active = active;
    }

    public boolean getActive() {
        return active;
    }

    public long getDateTime() {
        return dateTime;
    }

    public String getFormatedDateTime() {
        return formatedDateTime;
    }

    public int getId() {
        return id;
    }

    public boolean getRepeatFridays() {
        return repeatFridays;
    }

    public boolean getRepeatMondays() {
        return repeatMondays;
    }

    public boolean getRepeatSaturdays() {
        return repeatSaturdays;
    }

    public boolean getRepeatSundays() {
        return repeatSundays;
    }

    public boolean getRepeatThursdays() {
        return repeatThursdays;
    }

    public boolean getRepeatTuesdays() {
        return repeatTuesdays;
    }

    public boolean getRepeatWednesdays() {
        return repeatWednesdays;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Does not update formatedDateTime; set both together if they must match.
     */
    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    /**
     * Accepts any string, null included, with no tie to dateTime.
     */
    public void setFormatedDateTime(String formatedDateTime) {
        this.formatedDateTime = formatedDateTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRepeatFridays(boolean repeatFridays) {
        this.repeatFridays = repeatFridays;
    }

    public void setRepeatMondays(boolean repeatMondays) {
        this.repeatMondays = repeatMondays;
    }

    public void setRepeatSaturdays(boolean repeatSaturdays) {
        this.repeatSaturdays = repeatSaturdays;
    }

    public void setRepeatSundays(boolean repeatSundays) {
        this.repeatSundays = repeatSundays;
    }

    public void setRepeatThursdays(boolean repeatThursdays) {
        this.repeatThursdays = repeatThursdays;
    }

    public void setRepeatTuesdays(boolean repeatTuesdays) {
        this.repeatTuesdays = repeatTuesdays;
    }

    public void setRepeatWednesdays(boolean repeatWednesdays) {
        this.repeatWednesdays = repeatWednesdays;
    }
}

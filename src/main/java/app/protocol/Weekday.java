/*
 * Days of the week with their JSON name and a number from Sunday=1 to Saturday=7.
 */
package app.protocol;

public enum Weekday {
    Sunday("sunday", 1),
    Monday("monday", 2),
    Tuesday("tuesday", 3),
    Wednesday("wednesday", 4),
    Thursday("thursday", 5),
    Friday("friday", 6),
    Saturday("saturday", 7);

    private final String jsonName;
    private final int dayNumber;

    Weekday(String jsonName, int dayNumber) {
        this.jsonName = jsonName;
        this.dayNumber=dayNumber;
    }

    /**
     * Linear search over the seven days; a number outside 1 to 7, such as 0 or 8, returns null.
     */
    public static Weekday fromDayNumber(int no) {
        for(Weekday x: Weekday.values()) {
            if(x.dayNumber==no){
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

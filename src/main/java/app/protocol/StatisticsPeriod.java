/*
 * Names the time spans a statistics request can cover, mapping each constant to its wire text.
 */
package app.protocol;

import ch.dalranex.xmppcommlib.error.CommIllegalArgumentException;

public enum StatisticsPeriod
{
     hour("hour"),
     day("day"),
     week("week"),
     month("month"),
     year("year"),
     past12months("past12months");


     private final String wireName;


     StatisticsPeriod(String s) {
          this.wireName = s;
     }


     @Override
     public String toString() {
          return wireName;
     }


     public boolean matches(String value) {
          // Null-safe, exact and case-sensitive comparison: day.matches("Day") is false.
          if (value != null && wireName.equals(value)) {
               return true;
          }
          return false;
     }


     /**
      * Throws for null or empty text and returns null for unknown text; e.g. "past12months" maps
      * to past12months, and "hours" maps to null.
      */
     public static StatisticsPeriod fromWireName(String value) {
          if (value == null || value.equals("")) {
               throw new CommIllegalArgumentException("value", "getNameValue", StatisticsPeriod.class.getName());
          }
          for (StatisticsPeriod sp: values()) {
               if (sp.wireName.equals(value)) {
                    return sp;
               }
          }
          return null;
     }
}

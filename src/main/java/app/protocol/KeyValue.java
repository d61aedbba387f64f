/*
 * Mutable pair of two strings with public fields and no validation.
 */
package app.protocol;

public class KeyValue {
     public String key;
     public String value;

     public KeyValue(String key, String value) {
          this.key = key;
          this.value = value;
     }
}

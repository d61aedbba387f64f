/*
 * Declares a boolean availability flag per string key, which can be read or written.
 */
package ch.dalranex.esmartlive.newui.model.lift;

public interface LiftConfig {

  boolean isAvailable(String test);
  void setIsAvailable(String key, boolean flag);

}

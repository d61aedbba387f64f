/*
 * Sends app usage events and user properties to Firebase Analytics. The constructor keeps the
 * given FirebaseAnalytics only when getBuildType returns "release"; otherwise the field stays
 * null. Each public method builds a Bundle of string, double or boolean values and hands it to
 * logEvent, or calls setUserProperty or setCurrentScreen. Each of those paths checks isEnabled
 * first, so when the field is null every call does nothing.
 */
package ch.dalranex.esmartlive.services;

import android.app.Activity;
import android.os.Bundle;

import app.util.MacAddressUtils;

import ch.dalranex.esmartlive.model.climate.ClimateRegulationModeType;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsTracker {

  /**
   * Null means tracking is off. It is assigned only in the constructor, so an instance is either
   * on or off for its whole life.
   */
  private FirebaseAnalytics analytics;

  public AnalyticsTracker(FirebaseAnalytics analytics) {
    // Analytics are only enabled in release builds
    if ("release".equals(getBuildType()))
      this.analytics = analytics;
  }

  /**
   * The base version returns "release", so the passed instance is kept. A subclass that overrides
   * this to return anything else leaves analytics null and turns every tracking call into a no-op.
   */
  protected String getBuildType() {
    return "release";
  }

  // Debug output is disabled.
  private void log(String message) {
  }

  private boolean isEnabled() {
    return analytics != null;
  }

  /**
   * Every event method goes through here. The empty log call runs even when tracking is off, which
   * is harmless because log has no body.
   */
  private void logEvent(String eventName, Bundle infoBundle) {
    log("logEvent: eventName: " + eventName + " -> infoBundle: " + infoBundle);
    if (isEnabled()) {
      analytics.logEvent(eventName, infoBundle);
    }
  }

  private void setUserProperty(String upKey, String upValue) {
    log("setUserProperty: upKey: " + upKey + " -> upValue: " + upValue);
    if (isEnabled()) {
      analytics.setUserProperty(upKey, upValue);
    }
  }

  public void logScreenView(Activity activity, String screenName) {
    log("sendAppView: ScreenName: " + screenName);
    if (isEnabled()) {
      // The third argument is passed as null.
      analytics.setCurrentScreen(activity, screenName, null);
    }
  }

  public void logAnalyticsVersion() {
    // Stored as the string "2.6" under a fixed property key, not as a number.
    setUserProperty("esmart_analytics_version", "2.6");
  }

  public void logConnection(String jidHost) {
    // The host goes through MacAddressUtils.normalizeMac before it is stored, so the property
    // holds the normalized form rather than the raw jidHost.
    setUserProperty("esmart_connection", MacAddressUtils.normalizeMac(jidHost));
  }

  public void logEventWithAction(String eventName, String action) {
    Bundle bundle = new Bundle();
    bundle.putString("action", action);
    logEvent(eventName, bundle);
  }

  public void logVentilationCommand(String action) {
    Bundle bundle = new Bundle();
    bundle.putString("node_type", "ventilation");
    bundle.putString("action", action);
    // Each per-node command method logs the same event name, "individual_commands_node". Reports
    // are told apart only by the node_type value.
    logEvent("individual_commands_node", bundle);
  }

  public void logPlugCommand(String action) {
    Bundle bundle = new Bundle();
    bundle.putString("node_type", "plug");
    bundle.putString("action", action);
    logEvent("individual_commands_node", bundle);
  }

  public void logLightCommand(String action) {
    Bundle bundle = new Bundle();
    bundle.putString("node_type", "light");
    bundle.putString("action", action);
    logEvent("individual_commands_node", bundle);
  }

  public void logBlindsCommand(String action) {
    Bundle bundle = new Bundle();
    bundle.putString("node_type", "blinds");
    bundle.putString("action", action);
    logEvent("individual_commands_node", bundle);
  }

  public void logLightDimmerCommand(String action) {
    Bundle bundle = new Bundle();
    bundle.putString("node_type", "light_dimmer");
    bundle.putString("action", action);
    logEvent("individual_commands_node", bundle);
  }

  /**
   * Unlike the other node commands, no "action" key is added, so the bundle holds only node_type.
   */
  public void logPulseCommand() {
    Bundle bundle = new Bundle();
    bundle.putString("node_type", "pulse");
    logEvent("individual_commands_node", bundle);
  }

  public void logSceneExecuted(String name, String screen) {
    Bundle bundle = new Bundle();
    // Only the name is masked through sanitizeScreenName; the screen argument is stored unchanged.
    bundle.putString("name", sanitizeScreenName(name));
    bundle.putString("screen", screen);
    logEvent("execute_scene", bundle);
  }

  /**
   * The comparison is exact and case-sensitive. "Welcome" stays "Welcome", "Kitchen" becomes
   * "Custom", "welcome" also becomes "Custom", and null stays null.
   */
  static String sanitizeScreenName(String screenName) {
    if (screenName == null)
      return null;
    if (!screenName.equals("Welcome") && !screenName.equals("Goodbye")) {
      return "Custom";
    }
    return screenName;
  }

  public void logHourlyMovements(String action) {
    Bundle bundle = new Bundle();
    bundle.putString("action", action);
    logEvent("hourly_movements", bundle);
  }

  public void logTemperatureUpdated(String action, double value) {
    Bundle bundle = new Bundle();
    bundle.putString("action", action);
    bundle.putDouble("value", value);
    logEvent("temperature_updated", bundle);
  }

  public void logClimateRegulation(ClimateRegulationModeType mode) {
    Bundle bundle = new Bundle();
    // The enum constant's name is used, and a null mode throws NullPointerException here.
    bundle.putString("action", mode.name());
    logEvent("climate_regulation", bundle);
  }

  public void logSolarProtection(String action) {
    Bundle bundle = new Bundle();
    bundle.putString("action", action);
    logEvent("solar_protection", bundle);
  }

  public void logHeatCoolTemperature(String type) {
    Bundle bundle = new Bundle();
    bundle.putString("type", type);
    logEvent("temperature_heat_cool", bundle);
  }

  public void logBathroomTemperature(String action) {
    Bundle bundle = new Bundle();
    bundle.putString("action", action);
    logEvent("temperature_bathroom", bundle);
  }

  public void logSnackbarDisplayed(String message) {
    Bundle bundle = new Bundle();
    bundle.putString("message", message);
    logEvent("snackbar_displayed", bundle);
  }

  public void logErrorScreen(String message) {
    Bundle bundle = new Bundle();
    bundle.putString("message", message);
    logEvent("error_screen_displayed", bundle);
  }

  public void logWebPageDisplayed(String name, String url) {
    Bundle bundle = new Bundle();
    bundle.putString("name", name);
    bundle.putString("url", url);
    logEvent("web_page_displayed", bundle);
  }

  public void logHolidayMode(String action) {
    Bundle bundle = new Bundle();
    bundle.putString("action", action);
    logEvent("temperature_holiday_mode", bundle);
  }

  public void logOpenDoor() {
    Bundle bundle = new Bundle();
    // The event is sent with an empty bundle.
    logEvent("open_door", bundle);
  }

  public void logMessagePostItSelected(String message) {
    Bundle bundle = new Bundle();
    // Lowercasing uses the default locale, and a null message throws NullPointerException.
    bundle.putString("type", message.toLowerCase());
    logEvent("message_post_it_selected", bundle);
  }

  public void logEnergyFilterChanged(String name, String type) {
    Bundle bundle = new Bundle();
    bundle.putString("filter_type", name);
    // Only type is lowercased; filter_type keeps the case of name. A null type throws
    // NullPointerException.
    bundle.putString("type", type.toLowerCase());
    logEvent("energy_filter_changed", bundle);
  }

  public void logScreensaver(String action) {
    Bundle bundle = new Bundle();
    bundle.putString("action", action);
    logEvent("screensaver", bundle);
  }

  public void logTicketingScreen(String url, boolean success) {
    Bundle bundle = new Bundle();
    bundle.putString("url", url);
    // Stored as a boolean, not a string like most other values here.
    bundle.putBoolean("success", success);
    logEvent("ticketing_screen_displayed", bundle);
  }

}

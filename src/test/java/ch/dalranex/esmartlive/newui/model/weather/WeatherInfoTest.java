/*
 * Parses a fixed forecast answer with Gson into WeatherInfo and checks the nested context, current
 * and forecast values. Day names come from the forecast dates under the default locale and zone.
 * Each check therefore runs inside inZone, which sets US names and the given zone and then
 * restores both.
 */
package ch.dalranex.esmartlive.newui.model.weather;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeatherInfoTest {
    /**
     * The second week entry carries its date in another format and no values, which getTimeString
     * turns into "-".
     */
    private static final String FORECAST = "{\"context\":{\"city\":\"Gland\",\"zip\":\"1196\",\"temperature_unit\":\"C\"},"
            + "\"current\":{\"conditions\":\"sunny\",\"symbol\":1,\"temperature\":21.5},"
            + "\"forecasts\":{\"week\":[{\"date\":\"2026-12-17\",\"symbol\":3,\"temperature_min\":-2.0,\"temperature_max\":4.5},"
            + "{\"date\":\"17.12.2026\"}],\"day\":[{\"period_string\":\"morning\",\"temperature\":3.0}]}}";

    /** Runs the check with US names in the given time zone, where the forecast's day names are made. */
    private static void inZone(String zoneId, Runnable check) {
        Locale locale = Locale.getDefault();
        TimeZone zone = TimeZone.getDefault();
        Locale.setDefault(Locale.US);
        TimeZone.setDefault(TimeZone.getTimeZone(zoneId));
        try {
            // finally restores the defaults even when an assertion fails, so later tests in the
            // same JVM keep their locale and zone.
            check.run();
        } finally {
            Locale.setDefault(locale);
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void readsTheForecastServiceAnswer() {
        inZone("UTC", () -> check(new Gson().fromJson(FORECAST, WeatherInfo.class)));
    }

    @Test
    public void aForecastDateKeepsItsWeekdayWestOfUtc() {
        // The first week date must keep the same day name in a zone behind UTC as it has under
        // UTC.
        inZone("America/New_York", () -> assertEquals("Thursday",
                new Gson().fromJson(FORECAST, WeatherInfo.class).getForecasts().getWeek().get(0).getTimeString()));
    }

    private static void check(WeatherInfo info) {
        assertEquals("1196", info.getContext().getZip());
        assertEquals("C", info.getContext().getTemperatureUnit());
        // A delta of 0.0 demands the exact value, which holds because 21.5 and -2.0 are exact
        // binary doubles.
        assertEquals(21.5, info.getCurrent().getTemperature(), 0.0);
        Week first = info.getForecasts().getWeek().get(0);
        assertEquals(-2.0, first.getTemperatureMin(), 0.0);
        assertEquals(3, first.getSymbolValue());
        assertEquals("Thursday", first.getTimeString());
        assertEquals("-", info.getForecasts().getWeek().get(1).getTimeString());
        assertEquals("morning", info.getForecasts().getDay().get(0).getPeriodString());
    }
}

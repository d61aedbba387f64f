/*
 * Fetches a forecast text over the network on a new thread at each refresh, every 30 minutes from
 * the inherited timer. The result comes back through a ResultReceiver. Only a changed success
 * result is parsed into one item per line, with the weekday as title, the temperature pair as
 * subtitle and an icon looked up by index. Observers are then notified. The locale used for the
 * weekday names is read again whenever a View registers as an observer.
 */
package app.infobox;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;
import android.view.View;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.TabletConfig;

import app.resources.DrawableIds;

import app.util.UrlFetchThread;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Observer;

/**
 * Periodically fetches the weather forecast and exposes one item per day
 */
public class WeatherDataSource extends TimedDataSource {
    /**
     * Looked up by the number parsed from each forecast line, so valid values run from 0 to 28. A
     * number outside that range throws inside the parse loop's try, and that line is logged and
     * skipped.
     */
    static final public int[] ICON_RESOURCES = {
            DrawableIds.weather_01_bolt,
            DrawableIds.weather_01_bolt,
            DrawableIds.weather_02_bolt,
            DrawableIds.weather_03_bolt,
            DrawableIds.weather_04_bolt,
            DrawableIds.weather_05_bolt,
            DrawableIds.weather_06_bolt,
            DrawableIds.weather_07_bolt,
            DrawableIds.weather_08_bolt,
            DrawableIds.weather_09_bolt,
            DrawableIds.weather_01_day,
            DrawableIds.weather_02_day,
            DrawableIds.weather_03_day,
            DrawableIds.weather_04_day,
            DrawableIds.weather_05_day,
            DrawableIds.weather_06_day,
            DrawableIds.weather_07_day,
            DrawableIds.weather_08_day,
            DrawableIds.weather_09_day,
            DrawableIds.weather_night,
            DrawableIds.weather_11_day,
            DrawableIds.weather_12_day,
            DrawableIds.weather_13_day,
            DrawableIds.weather_14_day,
            DrawableIds.weather_15_day,
            DrawableIds.weather_16_day,
            DrawableIds.weather_17_day,
            DrawableIds.weather_18_day,
            DrawableIds.weather_19_day,
    };

    private String queryUrl;
    private ForecastReceiver receiver;
    private Context context;
    /**
     * Last accepted forecast text. A result equal to it is ignored, so it starts as "" to make an
     * empty first answer a no-op.
     */
    private String weatherData;
    private Locale locale;

    WeatherDataSource(Context context) {
        super(1800);
        // Built once from the configured zip code; the tablet id is appended on each refresh.
        queryUrl = "?location=ch_gland&zip=" + TabletConfig.getMeteoZipCode() + "&id=";
        receiver = new ForecastReceiver();
        weatherData = "";
        locale = Locale.getDefault();
        this.context = context;
    }

    private class ForecastReceiver extends ResultReceiver {
        ForecastReceiver() {
            // With no Handler, onReceiveResult runs directly on whichever thread calls send, not
            // on the UI thread.
            super(null);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            super.onReceiveResult(resultCode, resultData);
            // Only result code 1 is handled; any other code leaves the data and observers
            // untouched.
            if (resultCode == 1) {
                String newForecastStr = resultData.getString("result");
                if (!weatherData.equals(newForecastStr)) {
                    // The new text is stored before parsing, so a text that fails to parse is not
                    // tried again until a different one arrives.
                    weatherData = newForecastStr;
                    try {
                        parseForecast(weatherData);
                    } catch (final Exception e) {
                        Log.e("WeatherDataSource", "Retrieve data failed!", e);
                    }

                    // Observers are notified even when parsing threw or found no data; in that
                    // case the items are unchanged.
                    setChanged();
                    notifyObservers();
                }
            }
        }
    }

    // Parse the forecast lines into one item per day.
    // Each line holds the icon index at position 1 and two temperatures at positions 2 and 3.
    private void parseForecast(String weatherData) {
        // Empty text or text starting with "nodata" leaves the previous items in place.
        if ("".equals(weatherData) || weatherData.startsWith("nodata")) {
            // no valid data
        } else {
            final String days[] = new String[7];
            final SimpleDateFormat sdf = new SimpleDateFormat("EEEE", locale);
            final Calendar cal = Calendar.getInstance(locale);
            for (int i = 0; i < 7; i++) {
                // starting at índex 0 being today and the rest next 6
                // days.
                days[i] = sdf.format(cal.getTime());
                cal.add(Calendar.DATE, 1);
            }

            final String forecast[] = weatherData.split("\n");
            int i = 0;
            final ArrayList<InfoItem> items = new ArrayList<>();
            for (String foreDayString : forecast) {
                final String values[] = foreDayString.split(";");
                if (values.length >= 4) {
                    try {
                        final int imgIndex = Integer.parseInt(values[1]);
                        // A line "x;3;12;20" gives today's name, the subtitle "12° / 20°" and
                        // ICON_RESOURCES[3].
                        items.add(new InfoItem(days[i % 7], values[2] + "° / " + values[3] + "°", ICON_RESOURCES[imgIndex]));
                    } catch (final Exception e) {
                        Log.e("WeatherDataSource", "Error formatting weather information.", e);
                    }
                }
                // The counter also advances for lines that were skipped, so a short line still
                // uses up a day; from the eighth line on, the names wrap around.
                i++;
            }

            setItems(items.toArray(new InfoItem[0]));
        }
    }

    @Override
    public void addObserver(Observer observer) {
        if (observer instanceof View) {
            final View view = (View) observer;
            if (view != null && view.getResources() != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // The locale comes from the stored context's configuration, not the view's; on
                    // Android N and later the first locale in the list is used.
                    locale = context.getResources().getConfiguration().getLocales().get(0);
                } else {
                    //noinspection deprecation
                    locale = context.getResources().getConfiguration().locale;
                }
            }
        }
        super.addObserver(observer);
    }

    @Override
    void refresh() {
        // The full URL is rebuilt on each call, so a changed forecast URL or tablet id takes
        // effect at the next refresh.
        UrlFetchThread thread = new UrlFetchThread(context, TabletConfig.getWeatherForecastUrl() + queryUrl + ESmartLiveApplication.getTabletStructure().getTabletId(), receiver);
        thread.start();
    }
}

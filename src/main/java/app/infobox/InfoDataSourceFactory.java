/*
 * Hands out data sources by numeric id and caches each one in a ten-slot static table the first
 * time it is asked for. Ids outside 0..9 get a shared empty source. Id 0 builds a weather source,
 * 3 and 4 build RSS sources of two types, and 9 builds a source holding one null slot. Every other
 * id in range is filled with the shared empty source. Later calls return the cached instance, so
 * each id keeps one object, and one set of timers, for the life of the process.
 */
package app.infobox;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Locale;

public abstract class InfoDataSourceFactory {
    private final static InfoDataSource[] sources = new InfoDataSource[10];

    private final static InfoDataSource emptySource  = new InfoDataSource();

    private static final String[] CATEGORY_NAMES = {"WEATHER", "TRANSPORTATION", "AGENDA", "NEIGHBOURHOOD",
                                                "MANAGEMENT", "MESSAGE", "NEWS", "MUSIC", "TEMPERATURE", "PARAMETERS",
                                                "UNKNOWN"};


    public static InfoDataSource getDataSource(Context context, int dataSourceId) {
        // The range check keeps negative or too-large ids from indexing past the cache.
        if (dataSourceId < 0 || dataSourceId >= sources.length) {
            return emptySource;
        }
        initSource(context, dataSourceId);
        return sources[dataSourceId];
    }

    private static InfoDataSource createAgencySource(Context context) {
        return new RssDataSource(context, "AGENCY");
    }


    private static InfoDataSource createNeighbourhoodSource(Context context) {
        return new RssDataSource(context, "NEIGHBOURHOOD");
    }

    /**
     * The array has one element that is never assigned, so the source holds a single null entry,
     * not zero items.
     */
    private static InfoDataSource createEmptySource() {
        final InfoItem[] items = new InfoItem[1];
        return new InfoDataSource(items);
    }

    private static InfoDataSource createWeatherSource(Context context) {
        return new WeatherDataSource(context);
    }

    private static void initSource(Context context, int id) {
        // Only empty slots are filled; a second call with a different context reuses the first
        // instance.
        if (sources[id] == null) {
            switch (id) {
                case 0:
                    sources[id] = createWeatherSource(context);
                    break;

                case 3:
                    sources[id] = createNeighbourhoodSource(context);
                    break;

                case 4:
                    sources[id] = createAgencySource(context);
                    break;

                case 9:
                    sources[id] = createEmptySource();
                    break;

                default:
                    sources[id] = emptySource;
                    break;
            }
        }
    }

    private static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
}

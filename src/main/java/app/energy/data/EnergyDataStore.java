package app.energy.data;

import android.content.Context;

import app.energy.stats.EnergyType;
import app.energy.stats.TimeUnit;
import app.protocol.StatisticsPeriod;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.HistoryDataService;
import ch.dalranex.esmartlive.model.HistoryDataType;

/**
 * Reads the energy values from the application's history data service, which requests them from
 * the gateway when they are missing or expired.
 */
public class EnergyDataStore implements EnergyValueReader {
    private final Context context;

    public EnergyDataStore(Context context) {
        this.context = context;
    }

    @Override
    public int[] readValues(boolean rolling, TimeUnit timeUnit, EnergyType energyType, int comparison) {
        // the whole-home answer carries no meter id and secondary address 0, as the message path stores it
        HistoryDataType key = new HistoryDataType(toProtocolType(energyType), toPeriod(rolling, timeUnit), null, 0L);
        HistoryDataService service = ESmartLiveApplication.getHistoryDataService();
        switch (comparison) {
            case 1:
                return service.getComparison1(context, key);
            case 2:
                return service.getComparison2(context, key);
            default:
                return service.getCurrent(context, key);
        }
    }

    private static app.protocol.EnergyType toProtocolType(EnergyType energyType) {
        switch (energyType) {
            case ELECTRICITY:
                return app.protocol.EnergyType.electricity;
            case HEATING:
                return app.protocol.EnergyType.heating;
            case HOT_WATER:
                return app.protocol.EnergyType.hotwater;
            case COLD_WATER:
                return app.protocol.EnergyType.coldwater;
            default:
                return app.protocol.EnergyType.overall;
        }
    }

    /**
     * A rolling year is the past twelve months; a rolling week reads the week's values.
     */
    private static StatisticsPeriod toPeriod(boolean rolling, TimeUnit timeUnit) {
        switch (timeUnit) {
            case HOUR:
                return StatisticsPeriod.hour;
            case DAY:
                return StatisticsPeriod.day;
            case WEEK:
                return StatisticsPeriod.week;
            case MONTH:
                return StatisticsPeriod.month;
            default:
                return rolling ? StatisticsPeriod.past12months : StatisticsPeriod.year;
        }
    }
}

/*
 * Fetches the departure board for one public-transport configuration on a background thread and
 * delivers it to a listener as display rows. `execute()` runs `doInBackground`, which asks the
 * repository for at most `LIMIT_STATION_BOARDS_TO_GET` entries. Each entry is turned into a time,
 * delay, line label and direction string by the private `parse*` helpers. `onPostExecute` then
 * hands the list, together with the configuration it belongs to, to the listener on the main
 * thread. The context is held only weakly and acts as a gate: once it is gone, nothing is fetched
 * and the listener is not called.
 */
package ch.dalranex.esmartlive.newui.model.publictransportation;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import ch.dalranex.esmartlive.model.publictransportation.stationboard.Stationboard;

import app.model.PublicTransportationConfiguration;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.repository.PublicTransportRepository;
import app.repository.Resource;

class PublicTransportationsStationBoardsFetchTask extends AsyncTask<Void, Void, List<PublicTransportationStationBoard>> {

    private static final String TAG = "PTStationBoardFetchTask";

    /**
     * Passed to the repository as the maximum number of board entries to request.
     */
    public static final int LIMIT_STATION_BOARDS_TO_GET = 6;

    /**
     * A weak reference, so a pending task does not keep the context alive; the code only checks it
     * for null and never otherwise uses it.
     */
    private WeakReference<Context> mContext;
    private PublicTransportRepository publicTransportationRepository;
    private PublicTransportationStationBoardsManagerListener listener;
    private PublicTransportationConfiguration publicTransportationConfiguration;
    /**
     * Shared by every `parseHour` call of this task. `Locale.US` keeps the digits ASCII, and `HH`
     * gives a 24-hour clock in the default time zone, so a departure at 13:05 local time shows
     * "13:05".
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.US);

    PublicTransportationsStationBoardsFetchTask(Context context,
                                                PublicTransportRepository publicTransportationRepository,
                                                PublicTransportationStationBoardsManagerListener listener,
                                                PublicTransportationConfiguration publicTransportationConfiguration) {
        this.mContext = new WeakReference<>(context);
        this.publicTransportationRepository = publicTransportationRepository;
        this.listener = listener;
        this.publicTransportationConfiguration = publicTransportationConfiguration;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        Log.d(TAG, "onPreExecute: ");
    }

    @Override
    protected List<PublicTransportationStationBoard> doInBackground(Void... voids) {
        List<PublicTransportationStationBoard> publicTransportationStationBoardList = new ArrayList<>();

        Context context = mContext.get();

        if (context != null) {
            Log.d(TAG, "doInBackground: ");

            String queryFrom = publicTransportationConfiguration.getQueryFrom();
            // The transport types to query are derived from the configuration by a static
            // repository helper.
            List<String> transports = PublicTransportRepository.getTransportations(publicTransportationConfiguration);

            /*
            Ok we start the fetching process...
             */
            Resource<List<Stationboard>> resultResource = publicTransportationRepository.fetchStationBoard(queryFrom, transports, LIMIT_STATION_BOARDS_TO_GET);

            /*
            Received something ?
             */
            if (resultResource.status == Resource.Status.SUCCESS) {
                // `data` may still be null or empty here; `convertStationBoardList` turns both
                // into an empty list.
                publicTransportationStationBoardList.addAll(convertStationBoardList(resultResource.data));
            }
        }

        return publicTransportationStationBoardList;
    }

    /**
     * Builds one row per entry, in the order the repository returned them.
     */
    private List<PublicTransportationStationBoard> convertStationBoardList(List<Stationboard> stationBoard) {
        List<PublicTransportationStationBoard> publicTransportationStationBoardList = new ArrayList<>();
        if (stationBoard != null && !stationBoard.isEmpty()) {
            for (Stationboard stationboardItem : stationBoard) {
                publicTransportationStationBoardList.add(createPublicTransportationStationBoard(stationboardItem));
            }
        }
        return publicTransportationStationBoardList;
    }

    private PublicTransportationStationBoard createPublicTransportationStationBoard(Stationboard stationboardItem) {
        // A new `Calendar` in the default time zone is made for each entry, so rows do not share
        // mutable date state.
        Calendar calendar = Calendar.getInstance();
        String hourString = parseHour(stationboardItem, calendar);

        String delayString = parseDelay(stationboardItem);

        String transportDescription = parseTransportDescription(stationboardItem);

        String direction = parseDirection(stationboardItem);

        return new PublicTransportationStationBoard(hourString, delayString, transportDescription, direction);
    }

    /**
     * Returns "" when the destination is missing, so the row never holds null.
     */
    private String parseDirection(Stationboard stationboardItem) {
        String direction = "";
        if (stationboardItem != null && stationboardItem.getTo() != null) {
            direction = stationboardItem.getTo();
        }
        return direction;
    }

    private String parseTransportDescription(Stationboard stationboardItem) {
        String prefixTransport = "";
        // The category is used as a prefix unless the number already starts with the category and
        // a space. For example, category "B" with number "12" gives "B", but with number "B 12"
        // the prefix stays "".
        if (stationboardItem != null && stationboardItem.getCategory() != null && (stationboardItem.getNumber() == null || stationboardItem.getNumber() != null && !stationboardItem.getNumber().startsWith(stationboardItem.getCategory() + " "))) {
            prefixTransport = stationboardItem.getCategory();
        }

        // A space is added only after a non-empty prefix. For example, "B" plus "12" gives "B 12",
        // no category with "12" gives "12", and "B" with no number stays "B".
        if (stationboardItem != null && stationboardItem.getNumber() != null) {
            if (!"".equals(prefixTransport)) {
                prefixTransport += " ";
            }
            prefixTransport += stationboardItem.getNumber();
        }
        return prefixTransport;
    }

    private String parseDelay(Stationboard stationboardItem) {
        String delayString = "";
        // Only a positive `Integer` delay is shown, so 3 becomes "+3 min". A null, zero, negative
        // or non-`Integer` delay yields "".
        if (stationboardItem != null && stationboardItem.getStop() != null && stationboardItem.getStop().getDelay() != null && stationboardItem.getStop().getDelay() instanceof Integer && ((Integer) stationboardItem.getStop().getDelay()) > 0) {
            delayString = "+" + stationboardItem.getStop().getDelay() + " min";
        }
        return delayString;
    }

    private String parseHour(Stationboard stationboardItem, Calendar calendar) {
        String hourString = "";
        if (stationboardItem != null && stationboardItem.getStop() != null && stationboardItem.getStop().getDepartureTimestamp() != null)
        {   // departure timestamp is in seconds
            // The long literal keeps the seconds-to-milliseconds multiplication in `long`
            // arithmetic.
            calendar.setTimeInMillis(stationboardItem.getStop().getDepartureTimestamp() * 1000L);
            hourString = sdf.format(calendar.getTime());
        }
        return hourString;
    }

    @Override
    protected void onPostExecute(List<PublicTransportationStationBoard> publicTransportationStationBoardList) {
        super.onPostExecute(publicTransportationStationBoardList);

        Context context = mContext.get();

        // The configuration is passed back with the rows so the listener can tell which station
        // board they belong to.
        if (context != null && listener != null) {

            Log.d(TAG, "onPostExecute: ");

            listener.onStationBoardsReadyForConfiguration(publicTransportationConfiguration, publicTransportationStationBoardList);
        }
    }
}

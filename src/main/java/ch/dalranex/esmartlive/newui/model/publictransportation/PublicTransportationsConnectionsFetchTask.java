/*
 * Fetches connections for one configuration on a background thread and turns each one into display
 * strings: departure and arrival time, duration, delay, line description and platform.
 * doInBackground calls the repository only while the weakly held context is alive, and it converts
 * the data only on a SUCCESS status. Otherwise it returns an empty list. onPostExecute hands the
 * list to the listener, which here is the connections manager that caches it by transport id.
 */
package ch.dalranex.esmartlive.newui.model.publictransportation;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import app.model.PublicTransportationConfiguration;
import app.repository.PublicTransportRepository;
import app.repository.Resource;

import ch.dalranex.esmartlive.model.publictransportation.connections.Connection;
import ch.dalranex.esmartlive.model.publictransportation.connections.Section;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Task responsible for fetching connections for a public transportation configuration
 * and parse it to PublicTransportationConnection model objects.
 * The listener is notified in onPostExecute, if the context is still available.
 */
class PublicTransportationsConnectionsFetchTask
        extends AsyncTask<Void, Void, List<PublicTransportationConnection>> {

    /**
     * Passed as the last argument of fetchConnections in doInBackground; nothing else in this
     * class reads it.
     */
    public static final int LIMIT_CONNECTIONS_TO_GET = 6;
    private static final String TAG = "PTConnectionsFetchTask";

    private WeakReference<Context> mContext;
    private PublicTransportationConnectionsManagerListener listener;
    private PublicTransportRepository publicTransportationRepository;
    private PublicTransportationConfiguration publicTransportationConfiguration;

    /**
     * Locale.US keeps the digits ASCII whatever the device locale. The instance belongs to this
     * task and is used only by its two time parsers.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.US);

    /**
     * Creates the task to retrieve and parse connections for a specific configuration
     * @param context - context, held weakly
     * @param publicTransportationRepository - repository used to fetch the connections
     * @param listener - notified with the parsed connections
     * @param publicTransportationConfiguration - configuration to fetch connections for
     */
    PublicTransportationsConnectionsFetchTask(Context context,
                                              PublicTransportRepository publicTransportationRepository,
                                              PublicTransportationConnectionsManagerListener listener,
                                              PublicTransportationConfiguration publicTransportationConfiguration) {
        // Only a weak reference is kept, so a running task does not keep the context alive.
        // doInBackground and onPostExecute both check it again.
        this.mContext =  new WeakReference<>(context);
        this.publicTransportationRepository = publicTransportationRepository;
        this.listener = listener;
        this.publicTransportationConfiguration = publicTransportationConfiguration;
    }

    /**
     *
     * @param connections
     * List of fetched connections
     * @return
     * Parsed and converted List of connections to be used for proper display
     */
    private List<PublicTransportationConnection> convertConnectionList(List<Connection> connections) {
        // Never returns null. A null or empty input gives an empty list; otherwise there is one
        // converted entry per connection, in the same order.
        List<PublicTransportationConnection> parsedConnections = new ArrayList<>();

        if (connections != null && !connections.isEmpty()) {
            for (Connection connection : connections) {
                parsedConnections.add(createPublicTransportationConnection(connection));
            }
        }

        return parsedConnections;
    }

    private PublicTransportationConnection createPublicTransportationConnection(Connection connection) {
        // One Calendar serves both the departure and the arrival. Each parser sets the full time
        // before formatting, so the order of the two calls does not matter. stationFrom and
        // stationTo hold formatted times.
        Calendar calendar = Calendar.getInstance();

        String stationFrom = parseTimeFrom(connection, calendar);
        String stationTo = parseTimeTo(connection, calendar);
        String duration = parseDuration(connection);
        String delay = parseDelay(connection);
        String transportDesc = parseTransportDescription(connection);
        String platform = parsePlatform(connection);

        return new PublicTransportationConnection(stationFrom, stationTo, duration, delay, transportDesc, platform);
    }

    /**
     * Only a positive Integer delay is shown; for example, 3 gives "+3 min". Zero, negative, null
     * or non-Integer values give an empty string.
     */
    private String parseDelay(Connection connection) {
        if (connection != null
            && connection.getFrom() != null
            && connection.getFrom().getDelay() !=null
            && connection.getFrom().getDelay() instanceof Integer
            && (Integer) connection.getFrom().getDelay() > 0) {
            
            return "+" + connection.getFrom().getDelay() + " min";
        
        } else {
            return "";
        }
    }

    /**
     * Takes the five characters after the first "d" and appends an acute accent. For example, in
     * "00d01:23:00" the d sits at index 2, so substring(3, 8) is "01:23" and the result is
     * "01:23´". Without a "d", indexOf returns -1 and the first five characters are used. If fewer
     * than five characters follow, the result stays empty.
     */
    private String parseDuration(Connection connection) {
        String duration = "";
        if (connection != null && connection.getDuration() != null) {
            int i = connection.getDuration().indexOf("d");
            if (i + 1 + 5 <= connection.getDuration().length()) {
                duration = connection.getDuration().substring(i + 1, i + 1 + 5);
                duration = duration + "\u00B4";
            }
        }
        return duration;
    }

    /**
     * As with the delay, only a positive Integer is kept; any other value, including one of
     * another type, gives an empty string.
     */
    private String parsePlatform(Connection connection) {
        String platform = "";
        if (connection != null
            && connection.getFrom() != null
            && connection.getFrom().getPlatform() != null
            && connection.getFrom().getPlatform() instanceof Integer
            && ((Integer) connection.getFrom().getPlatform() > 0)) {

            platform = String.valueOf(connection.getFrom().getPlatform());
        }
        return platform;
    }

    private String parseTimeFrom(Connection connection, Calendar calendar) {
        String stationFrom;
        if (connection != null && connection.getFrom() != null && connection.getFrom().getDepartureTimestamp() != null) {
            // The timestamp is in seconds. Casting to long before multiplying by 1000 keeps the
            // millisecond value out of int overflow. The time prints as HH:mm in the default time
            // zone.
            calendar.setTimeInMillis(((long) connection.getFrom().getDepartureTimestamp() * 1000));
            stationFrom = sdf.format(calendar.getTime());
        } else {
            stationFrom = "";
        }
        return stationFrom;
    }

    /**
     * Same as parseTimeFrom, but it reads the arrival timestamp of the destination.
     */
    private String parseTimeTo(Connection connection, Calendar calendar) {
        String stationTo;
        if (connection != null && connection.getTo() != null && connection.getTo().getArrivalTimestamp() != null) {
            calendar.setTimeInMillis(((long) connection.getTo().getArrivalTimestamp() * 1000));
            stationTo = sdf.format(calendar.getTime());
        } else {
            stationTo = "";
        }
        return stationTo;
    }

    /**
     * @param connection - Connection model object retrieved from the repository
     * @return - returns the transport lines of the connection, separated by " / "
     */
    private String parseTransportDescription(Connection connection) {
        // The per-section branch runs only when the first section has a journey with a category.
        // Otherwise a non-empty products list is joined with " / " instead, and with neither the
        // result is empty.
        String transportDescription = "";
        if (connection != null
            && connection.getSections() != null
            && connection.getSections().size() > 0
            && connection.getSections().get(0).getJourney() != null
            && connection.getSections().get(0).getJourney().getCategory() != null) {

            StringBuilder descriptionBuilder = new StringBuilder();
            boolean firstEntry = true;
            for (Section section : connection.getSections()) {
                // A section whose journey is missing, or has neither category nor number, is
                // skipped and adds no separator.
                if (section.getJourney() != null && (section.getJourney().getCategory() != null || section.getJourney().getNumber() != null)) {
                    if (!firstEntry) {
                        descriptionBuilder.append(" / ");
                    } else {
                        firstEntry = false;
                    }
                    String tempStr = "";
                    if (section.getJourney().getCategory() != null) {
                        // The category is dropped when the number already starts with it followed
                        // by a space. So "IC" with "IC 5" gives "IC 5", "S" with "12" gives "S
                        // 12", and a lone category "IR" stays "IR".
                        if (section.getJourney().getNumber() == null || !section.getJourney().getNumber().startsWith(section.getJourney().getCategory() + " ")) {
                            tempStr = section.getJourney().getCategory();
                        }
                    }
                    if (section.getJourney().getNumber() != null) {
                        if (!"".equals(tempStr)) {
                            tempStr = tempStr + " ";
                        }
                        tempStr = tempStr + section.getJourney().getNumber();
                    }

                    if (!"".equals(tempStr)) {
                        descriptionBuilder.append(tempStr);
                    }
                }
            }
            transportDescription = descriptionBuilder.toString();
        } else if (connection != null && connection.getProducts() !=null &&  connection.getProducts().size() > 0) {
            StringBuilder descriptionBuilder = new StringBuilder();
            boolean firstEntry = true;
            for (String product: connection.getProducts()) {
                if (!firstEntry) {
                    descriptionBuilder.append(" / ");
                } else {
                    firstEntry = false;
                }
                descriptionBuilder.append(product);
            }
            transportDescription = descriptionBuilder.toString();
        }

        return transportDescription;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        Log.d(TAG, "onPreExecute: ");
    }

    @Override
    protected List<PublicTransportationConnection> doInBackground(Void... params) {
        List<PublicTransportationConnection> publicTransportationConnections = new ArrayList<>();
        // When the context has been collected, no request is made and the empty list is returned.
        if (mContext.get() != null) {
            Log.d(TAG, "doInBackground: ");
            Resource<List<Connection>> connectionResource = publicTransportationRepository.fetchConnections(
                publicTransportationConfiguration.getQueryFrom(),
                publicTransportationConfiguration.getQueryTo(),
                PublicTransportRepository.getTransportations(publicTransportationConfiguration),
                LIMIT_CONNECTIONS_TO_GET);

            // Any other status also yields an empty list. The manager caches that list like a real
            // result, so later fetches for the same transport id are served from it.
            if (connectionResource.status == Resource.Status.SUCCESS) {
                publicTransportationConnections.addAll(convertConnectionList(connectionResource.data));
            }
        }

        return publicTransportationConnections;
    }

    @Override
    protected void onPostExecute(List<PublicTransportationConnection> publicTransportationConnections) {
        super.onPostExecute(publicTransportationConnections);
        // Runs on the main thread. If the context is gone, the result is dropped, so the manager
        // neither caches nor forwards it.
        if (mContext.get() != null && listener != null) {
            Log.d(TAG, "onPostExecute: ");
            listener.onConnectionsReadyForConfiguration(
                publicTransportationConfiguration,
                publicTransportationConnections);
        }
    }
}

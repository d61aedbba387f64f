/*
 * Runs the launcher with a two-tile configuration and opens tiles against local servers. Weather
 * uses plain HTTP on a free port whose URL is written into the tablet config, and public transport
 * uses HTTPS on port 443. Each test starts one server with a fixed answer, keeps it in the server
 * field and stops it after the test. After a tap, the tests call waitFor until the expected rows
 * are laid out, then check their content and size.
 */
package ch.dalranex.esmartlive.newui.ui.screenlauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.FileInputStream;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.res2.IdResIds;
import app.scenes.PublicTransportViewModel;
import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.HostApplication;
import ch.dalranex.esmartlive.R;
import ch.dalranex.esmartlive.Touch;

/** Screens that the launcher's tiles open, fed by a local server (the weather URL of the config; the transport host on 443). */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class LauncherScreensTest {
    /**
     * Set by whichever serve method ran last; stop needs it non-null, and every test starts
     * exactly one server.
     */
    private HttpServer server;

    private String serve(String answer) throws Exception {
        // Port 0 lets the system choose a free port, which is returned as text for the URL.
        return serve(answer, HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0));
    }

    /** Serves the answer on 127.0.0.1:443 (stubs/gateway/hosts) with the stand-in's key, which the test trust store trusts. */
    private void serveTls(String answer) throws Exception {
        KeyStore key = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream("stubs/gateway/standin-key.p12")) {
            key.load(in, "standin".toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(key, "standin".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        // Only key managers are given, so the server presents its certificate and asks for none,
        // and null selects the default random source.
        tls.init(keys.getKeyManagers(), null, null);
        // Unlike the plain server, this port is fixed, because the transport requests go to the
        // default HTTPS port.
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        serve(answer, https);
    }

    private String serve(String answer, HttpServer server) {
        this.server = server;
        // The single context on "/" answers every path and method with the same body and status
        // 200.
        server.createContext("/", exchange -> {
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            // no connection is kept for the next test's server on the same host and port
            exchange.getResponseHeaders().set("Connection", "close");
            // The length sent is the UTF-8 byte count rather than the character count, so it
            // matches the bytes written.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Reads the bound port back, which is the only way to learn the port chosen for port 0.
        return Integer.toString(server.getAddress().getPort());
    }

    @After
    public void stop() {
        // A delay of 0 stops the server at once and frees its port, which the next test may bind
        // again on 443.
        server.stop(0);
    }

    private static void waitFor(BooleanSupplier shown) throws InterruptedException {
        // Runs up to 100 rounds of 50 ms, about 5 s, each draining the main looper so posted UI
        // updates are applied; the final assert fails the test if the condition never held.
        for (int i = 0; i < 100 && !shown.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(shown.getAsBoolean());
    }

    private static ScreenLauncherActivity openTile(String config) throws Exception {
        ESmartLiveApplication.setTabletConfig(new JSONObject(config));
        // Button type 15 sits at position 0 and type 21 at position 1; the weather test taps the
        // first tile and the transport tests tap the second.
        ESmartLiveApplication.initScreenLauncher(RuntimeEnvironment.getApplication(),
                new JSONObject("{\"buttons\":[{\"type\":15,\"pos\":0},{\"type\":21,\"pos\":1}]}"));
        ScreenLauncherActivity activity = Robolectric.buildActivity(ScreenLauncherActivity.class).setup().get();
        // Idling lays out the tile list so its children have a size and can be tapped.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void weatherTileShowsTheForecastRows() throws Exception {
        String port = serve("{\"context\":{\"temperature_unit\":\"C\"},\"current\":{\"symbol\":1,\"temperature\":21.5},"
                + "\"forecasts\":{\"week\":[{\"date\":\"2026-12-17\",\"symbol\":3,\"temperature_min\":-2.0,\"temperature_max\":4.5},"
                + "{\"date\":\"2026-12-18\",\"symbol\":2}],\"day\":[{\"period_string\":\"morning\",\"symbol\":1,\"temperature\":3.0}]}}");
        ScreenLauncherActivity activity = openTile("{\"weatherforecast_url_v3\":\"http://127.0.0.1:" + port + "/forecast\"}");
        View tile = ((RecyclerView) activity.findViewById(IdResIds.recycler_view)).getChildAt(0);
        // Touch.tap needs a laid-out tile with a real size.
        assertTrue(tile.getWidth() > 0 && tile.getHeight() > 0);
        Touch.tap(tile);

        RecyclerView day = activity.findViewById(R.id.weatherDayList);
        RecyclerView week = activity.findViewById(R.id.weatherWeekList);
        // One day row and two week rows match the answer's single day period and two week entries.
        waitFor(() -> day.getChildCount() == 1 && week.getChildCount() == 2);
        View morning = day.getChildAt(0);
        assertTrue(morning.getWidth() > 0 && morning.getHeight() > 0);
        assertEquals("morning", ((TextView) morning.findViewById(R.id.forecastTime)).getText().toString());
    }

    /** The public transport tile's list, served the answer, after the search form saved from (and to). */
    private RecyclerView savedSearch(String option, String answer, String from, String to) throws Exception {
        serveTls(answer);
        // The option selects either a connections search or a station departures board.
        ScreenLauncherActivity activity = openTile("{\"domo_options\":{\"public_transport_option\":\"" + option + "\"}}");
        Touch.tap(((RecyclerView) activity.findViewById(IdResIds.recycler_view)).getChildAt(1));
        // a search saved by the search form
        PublicTransportViewModel form = new ViewModelProvider(activity, activity.viewModelFactory).get(PublicTransportViewModel.class);
        form.departureStation.setValue(from);
        form.arrivalStation.setValue(to);
        // Once saved, the search appears as the list's single item, which rows waits for.
        form.search();
        // the fragment's list (binding_2 of public_transportation_fragment, no id)
        return (RecyclerView) ((ViewGroup) activity.getSupportFragmentManager()
                .findFragmentByTag("PublicTransportationFragment").getView()).getChildAt(1);
    }

    /** The lines (connections or departures) of the list's one saved search, once count have come. */
    private static LinearLayout rows(RecyclerView list, int id, int count) throws InterruptedException {
        // Both the item and its count lines must be present, since the lines arrive only after the
        // server's answer.
        waitFor(() -> list.getChildCount() == 1 && ((LinearLayout) list.getChildAt(0).findViewById(id)).getChildCount() == count);
        return list.getChildAt(0).findViewById(id);
    }

    @Test
    public void publicTransportTileShowsTheConnectionsOfASavedSearch() throws Exception {
        LinearLayout connections = rows(savedSearch("connections", "{\"connections\":[{\"duration\":\"00d01:23:00\","
                + "\"from\":{\"departureTimestamp\":1700000000},\"to\":{\"arrivalTimestamp\":1700004980},"
                + "\"sections\":[{\"journey\":{\"category\":\"IR\",\"number\":\"15\"}}]}]}", "Bern", "Thun"), R.id.detail_content, 1);
        View row = connections.getChildAt(0);
        assertTrue(row.getWidth() > 0 && row.getHeight() > 0);
        // The detail text is the departure time as HH:mm in the default zone, formatted here the
        // same way.
        assertEquals(new SimpleDateFormat("HH:mm", Locale.US).format(new Date(1700000000000L)),
                ((TextView) row.findViewById(R.id.detail)).getText().toString());
        // The action text joins the journey's category and number with a space.
        assertEquals("IR 15", ((TextView) row.findViewById(R.id.action)).getText().toString());
    }

    @Test
    public void publicTransportTileShowsTheDeparturesOfASavedStationOneUnderAnother() throws Exception {
        // A stations search with an empty destination, answered with two departures.
        LinearLayout departures = rows(savedSearch("stations", "{\"stationboard\":[{\"category\":\"IC\",\"number\":\"8\",\"to\":\"Brig\","
                + "\"stop\":{\"departureTimestamp\":1700000000}},{\"category\":\"S\",\"number\":\"S 3\",\"to\":\"Biel\","
                + "\"stop\":{\"departureTimestamp\":1700000600}}]}", "Bern", ""), R.id.detailslayout, 2);
        View first = departures.getChildAt(0);
        View second = departures.getChildAt(1);
        // The second row's top lying at or below the first row's bottom shows the rows are stacked
        // rather than overlapping.
        assertTrue(first.getHeight() > 0 && second.getTop() >= first.getBottom());
        assertEquals("Brig", ((TextView) first.findViewById(R.id.headertitle)).getText().toString());
        assertEquals("S 3", ((TextView) second.findViewById(R.id.headervalue)).getText().toString());
    }
}

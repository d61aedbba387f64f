/*
 * Runs one connection search end to end without a network. An OkHttp interceptor answers every
 * request with a fixed JSON body and records its URL, and the repository and Retrofit service are
 * built around that client. Background work runs inline and the main looper is drained, so the
 * assertions see what the listener collected.
 */
package ch.dalranex.esmartlive.newui.model.publictransportation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.di.ApiServiceFactory;
import app.di.NetworkModule;
import app.di.RetrofitFactory;
import app.model.PublicTransportationConfiguration;
import app.repository.PublicTransportRepository;

@RunWith(RobolectricTestRunner.class)
public class PublicTransportationConnectionsManagerTest {

    @Test
    public void connectionsOfTheServersAnswerBecomeTheRowsThatTheListenerGets() {
        List<String> urls = new ArrayList<>();
        // The server's answer, served by the client itself: no network.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            urls.add(chain.request().url().toString());
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.parse("application/json"), "{\"connections\":[{"
                            + "\"duration\":\"00d01:23:00\",\"from\":{\"departureTimestamp\":1700000000},"
                            + "\"to\":{\"arrivalTimestamp\":1700004980},\"sections\":[{\"journey\":{\"category\":\"IR\","
                            + "\"number\":\"15\"}},{\"walk\":{}},{\"journey\":{\"category\":\"S\",\"number\":\"S 3\"}}]}]}"))
                    .build();
        }).build();
        NetworkModule module = new NetworkModule();
        // An executor of Runnable::run makes the repository do its work on the calling thread.
        PublicTransportRepository repository = new PublicTransportRepository(Runnable::run,
                ApiServiceFactory.provideApiService(module, RetrofitFactory.provideRetrofit(module, client)), null);
        PublicTransportationConnectionsManager manager =
                new PublicTransportationConnectionsManager(RuntimeEnvironment.getApplication(), repository);
        List<PublicTransportationConnection> rows = new ArrayList<>();
        manager.setListener((configuration, list) -> rows.addAll(list));

        // AsyncTask work started by the manager then runs synchronously instead of on a pool
        // thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        manager.fetchConnectionsForConfiguration(new PublicTransportationConfiguration("Bern", "Thun", true, false, false));
        // Results posted to the main thread reach the listener only once the paused looper is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, urls.size());
        // The configuration's flags, true, false, false, yield the single train filter, next to a
        // limit of 6.
        assertEquals("https://transport.vendor.example/v1/connections?from=Bern&to=Thun&transportations%5B%5D=train&limit=6",
                urls.get(0));
        SimpleDateFormat hour = new SimpleDateFormat("HH:mm", Locale.US);
        assertEquals(1, rows.size());
        // Times are formatted as HH:mm in the default zone, so the expectation formats the same
        // instants. The arrival is 4980 s after the departure, which matches "00d01:23:00" shown
        // as "01:23" with an acute accent. The walk section is skipped, and the two journeys are
        // joined with " / ".
        assertEquals(new PublicTransportationConnection(hour.format(new Date(1700000000000L)),
                hour.format(new Date(1700004980000L)), "01:23\u00B4", "", "IR 15 / S 3", ""), rows.get(0));
    }
}

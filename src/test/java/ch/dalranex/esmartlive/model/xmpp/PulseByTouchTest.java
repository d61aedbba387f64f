package ch.dalranex.esmartlive.model.xmpp;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.nodes.CommandsAdapter;
import app.res2.IdResIds;
import app.res2.ResourceIds;
import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.HostApplication;
import ch.dalranex.esmartlive.Touch;
import standin.GatewayStandIn;

/** The commands screen sends a pulse to the stand-in when the pulse button's icon is touched. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class, qualifiers = "w800dp-h1280dp")
public class PulseByTouchTest {
    @Test
    public void touchingThePulseIconSendsAPulse() throws Exception {
        GatewayLinkTest link = new GatewayLinkTest();
        GatewayStandIn gateway = GatewayLinkTest.start();
        try {
            // a door bell (a pulse node) in the hall
            gateway.home.getAsJsonObject("structure").getAsJsonObject("apartment").getAsJsonArray("floors").get(0).getAsJsonObject()
                    .getAsJsonArray("rooms").get(0).getAsJsonObject().getAsJsonArray("nodes")
                    .add(JsonParser.parseString("{\"id\":108,\"name\":\"Door bell\",\"type_id\":8}"));
            gateway.home.getAsJsonObject("data").getAsJsonArray("nodes").add(JsonParser.parseString("{\"id\":108,\"data\":{}}"));
            Activity launcher = link.pairedLauncher(gateway);

            Touch.tap(((RecyclerView) launcher.findViewById(IdResIds.recycler_view)).getChildAt(0));
            RecyclerView commands = launcher.findViewById(ResourceIds.commandsRecycler);
            int row = ((CommandsAdapter) commands.getAdapter()).positionOf(ESmartLiveApplication.getNodeTools().select(108));
            commands.scrollToPosition(row);
            GatewayLinkTest.await("pulse row", () -> commands.findViewHolderForAdapterPosition(row) != null);
            Touch.tap(commands.findViewHolderForAdapterPosition(row).itemView.findViewById(ResourceIds.icon));
            JsonObject bell = gateway.nodeData(108);
            GatewayLinkTest.await("pulse", () -> bell.has("pulse"));
        } finally {
            link.stop(gateway);
        }
    }
}

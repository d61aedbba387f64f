/*
 * Serves canned demo data from raw app resources. Each chosen JSON resource is read into one
 * string, parsed, wrapped in a Packet2 and handed to XmppConnHelper.processMessage.
 * uploadInitialFiles pushes a fixed base set, and uploadHistory and uploadStream each pick one
 * resource from their arguments. The screen launcher config is parsed the same way but goes to
 * ESmartLiveApplication instead. The executeDemoMode flag is plain state that other classes read
 * to decide whether to skip real commands.
 */
package ch.dalranex.esmartlive.model;

import android.content.Context;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.xmpp.XmppConnHelper;

import app.res2.LayoutResIds;

import app.util.CrashReporter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.protocol.EnergyType;
import app.protocol.Packet2;
import app.protocol.StatisticsPeriod;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class DemoMode {

    /**
     * Starts false and only setExecuteDemoMode changes it; DoorsListManager.openDoor reads it
     * through executeDemoMode() to decide whether to send the door command.
     */
    private boolean executeDemoMode = false;

    @Inject
    public DemoMode() {
    }

    /**
     * Returns the whole resource as one string with line breaks dropped, because readLine strips
     * terminators and nothing is appended between lines; e.g. lines '{"a":' and '1}' give
     * '{"a":1}', which still parses as JSON. Returns null if a read fails.
     */
    private String readRawTextFile(Context ctx, int resId) {
        InputStream inputStream = ctx.getResources().openRawResource(resId);

        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder text = new StringBuilder();

        try {
            String line;
            while ((line = reader.readLine()) != null) {
                text.append(line);
            }
        } catch (IOException e) {
            return null;
        } finally {
            // Closing the reader also closes the underlying resource stream; a failure to close is
            // ignored because the text has already been collected or the method is already
            // returning null.
            try {
                reader.close();
            } catch (IOException ignored) {
            }
        }
        return text.toString();
    }

    private void uploadConfig(Context context) {
        uploadFile(context, LayoutResIds.config);
    }

    /**
     * config is the raw resource id to read. Parse errors are printed and reported with context
     * state, and no packet is built for that file.
     */
    private void uploadFile(Context context, int config) {
        String lastConfig = readRawTextFile(context, config);
        try {
            JSONObject lastConfigJson = new JSONObject(lastConfig);
            // The parsed object goes straight into Packet2.Builder, and the built packet is passed
            // to the static processMessage, so no connection helper instance is needed here.
            XmppConnHelper.processMessage(new Packet2.Builder(lastConfigJson).build());
        } catch (JSONException e) {
            e.printStackTrace();
            CrashReporter.recordExceptionWithState(context, e);
        }
    }

    /**
     * Chooses one resource from the energy type and period pair, e.g. (heating, month) reads
     * heatingMonth. A type or period outside the listed cases matches nothing and sends no file.
     * Package-private, so only callers in this package can trigger it.
     */
    void uploadHistory(Context context, EnergyType type, StatisticsPeriod period) {
        switch (type) {
            case electricity:
                switch (period) {
                    case hour:
                        uploadFile(context, LayoutResIds.electricityHour);
                        break;
                    case day:
                        uploadFile(context, LayoutResIds.electricityDay);
                        break;
                    case week:
                        uploadFile(context, LayoutResIds.electricityWeek);
                        break;
                    case month:
                        uploadFile(context, LayoutResIds.electricityMonth);
                        break;
                    case year:
                        uploadFile(context, LayoutResIds.electricityYear);
                        break;
                }
                break;
            case hotwater:
                switch (period) {
                    case hour:
                        uploadFile(context, LayoutResIds.hotwaterHour);
                        break;
                    case day:
                        uploadFile(context, LayoutResIds.hotwaterDay);
                        break;
                    case week:
                        uploadFile(context, LayoutResIds.hotwaterWeek);
                        break;
                    case month:
                        uploadFile(context, LayoutResIds.hotwaterMonth);
                        break;
                    case year:
                        uploadFile(context, LayoutResIds.hotwaterYear);
                        break;
                }
                break;
            case heating:
                switch (period) {
                    case hour:
                        uploadFile(context, LayoutResIds.heatingHour);
                        break;
                    case day:
                        uploadFile(context, LayoutResIds.heatingDay);
                        break;
                    case week:
                        uploadFile(context, LayoutResIds.heatingWeek);
                        break;
                    case month:
                        uploadFile(context, LayoutResIds.heatingMonth);
                        break;
                    case year:
                        uploadFile(context, LayoutResIds.heatingYear);
                        break;
                }
                break;
            case water:
                switch (period) {
                    case hour:
                        uploadFile(context, LayoutResIds.waterHour);
                        break;
                    case day:
                        uploadFile(context, LayoutResIds.waterDay);
                        break;
                    case week:
                        uploadFile(context, LayoutResIds.waterWeek);
                        break;
                    case month:
                        uploadFile(context, LayoutResIds.waterMonth);
                        break;
                    case year:
                        uploadFile(context, LayoutResIds.waterYear);
                        break;
                }
                break;
            case coldwater:
                switch (period) {
                    case hour:
                        uploadFile(context, LayoutResIds.coldwaterHour);
                        break;
                    case day:
                        uploadFile(context, LayoutResIds.coldwaterDay);
                        break;
                    case week:
                        uploadFile(context, LayoutResIds.coldwaterWeek);
                        break;
                    case month:
                        uploadFile(context, LayoutResIds.coldwaterMonth);
                        break;
                    case year:
                        uploadFile(context, LayoutResIds.coldwaterYear);
                        break;
                }
                break;
            case overall:
                switch (period) {
                    case hour:
                        uploadFile(context, LayoutResIds.overallHour);
                        break;
                    case day:
                        uploadFile(context, LayoutResIds.overallDay);
                        break;
                    case week:
                        uploadFile(context, LayoutResIds.overallWeek);
                        break;
                    case month:
                        uploadFile(context, LayoutResIds.overallMonth);
                        break;
                    case year:
                        uploadFile(context, LayoutResIds.overallYear);
                        break;
                }
                break;
        }
    }

    /**
     * Sends config, structure, scenes, summary and then stream 1, one after another on the calling
     * thread; each file is parsed and handed on before the next is read, and a parse failure in
     * one file does not stop the later ones.
     */
    public void uploadInitialFiles(Context context) {
        uploadConfig(context);
        uploadStructure(context);
        uploadScenes(context);
        uploadSummary(context);
        uploadStream(context, 1);
    }

    private void uploadScenes(Context context) {
        uploadFile(context, LayoutResIds.scenes);
    }

    private void uploadStructure(Context context) {
        uploadFile(context, LayoutResIds.structure);
    }

    private void uploadSummary(Context context) {
        uploadFile(context, LayoutResIds.summary);
    }

    /**
     * Only 1 to 7 map to resources; e.g. 3 reads stream3, while 0 or 8 match no case and do
     * nothing.
     */
    public void uploadStream(Context context, int streamNo) {
        switch (streamNo) {
            case 1:
                uploadFile(context, LayoutResIds.stream1);
                break;
            case 2:
                uploadFile(context, LayoutResIds.stream2);
                break;
            case 3:
                uploadFile(context, LayoutResIds.stream3);
                break;
            case 4:
                uploadFile(context, LayoutResIds.stream4);
                break;
            case 5:
                uploadFile(context, LayoutResIds.stream5);
                break;
            case 6:
                uploadFile(context, LayoutResIds.stream6);
                break;
            case 7:
                uploadFile(context, LayoutResIds.stream7);
                break;
        }
    }

    /**
     * Unlike uploadFile, the parsed JSON goes to ESmartLiveApplication.initScreenLauncher rather
     * than to processMessage; JSON errors are printed and reported the same way.
     */
    public void uploadDemoScreenLauncherConfig(Context context) {
        String demoConfig = readRawTextFile(context, LayoutResIds.demoScreenLauncherConfig);
        try {
            JSONObject lastConfigJson = new JSONObject(demoConfig);
            ESmartLiveApplication.initScreenLauncher(context, lastConfigJson);
        } catch (JSONException e) {
            e.printStackTrace();
            CrashReporter.recordExceptionWithState(context, e);
        }
    }

    public boolean executeDemoMode() {
        return executeDemoMode;
    }

    public void setExecuteDemoMode(boolean executeDemoMode) {
        this.executeDemoMode = executeDemoMode;
    }
}

/*
 * Keeps this app's messaging link to a paired tablet. It loads or creates the jid and secure-hash
 * credentials in the XMPP shared preferences, opens a RemoteDeviceConnectionHelper with them, and
 * sends requests as Packet2 packets into the private room. Each packet has an Envelope with the
 * local jid as sender, "master" as recipient, a UTC timestamp, a method, a type, a body size and
 * the VERSION string. Connection events come back as Android Message codes to
 * HandlerCommunicationMessages, which passes them on to the registered XmppConnListener objects,
 * tracks the selected tablet and unpairs removed devices. initXmppConnection must fill mJid and
 * mSecureHash before packets are built; hasSelectedDevice, openConnection and connect call it
 * lazily when they find them unset.
 */
package ch.dalranex.esmartlive.model.xmpp;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.climate.ClimateRegulationModeType;
import ch.dalranex.esmartlive.model.listeners.DownloadListener;
import ch.dalranex.esmartlive.model.listeners.XmppConnListener;
import ch.dalranex.esmartlive.model.scenes.api.Scene;

import app.util.CrashReporter;
import app.util.MacAddressUtils;

import java.util.TimeZone;

import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.protocol.AuthCredential;
import app.protocol.ClearCommand;
import app.protocol.ClimateRegulation;
import app.protocol.CommandMessage;
import app.protocol.CreateScene;
import app.protocol.DeleteSceneCommand;
import app.protocol.EditSceneMessage;
import app.protocol.Element;
import app.protocol.EnergyType;
import app.protocol.Envelope;
import app.protocol.FreecoolingMessage;
import app.protocol.HolidayModeCommand;
import app.protocol.HourlyMovementsCommand;
import app.protocol.ItemRef;
import app.protocol.KeyValue;
import app.protocol.MeterSettings;
import app.protocol.Method;
import app.protocol.MessageKey;
import app.protocol.MessageType;
import app.protocol.MessageType2;
import app.protocol.ObjectivesUpdate;
import app.protocol.Packet2;
import app.protocol.PostItMessage;
import app.protocol.PresenceSimulatorMessage;
import app.protocol.PulseCommand;
import app.protocol.Sender;
import app.protocol.SolarProtection;
import app.protocol.StatisticsPeriod;
import app.protocol.StepCommand;
import app.protocol.TargetAddress;
import app.protocol.TypedMessage;
import app.protocol.Weekday;

import ch.dalranex.xmppcommlib.util.JidUtils;

import ch.dalranex.xmppcommlib.config.ConfigUtil;
import ch.dalranex.xmppcommlib.util.SecureHashUtils;

import org.jivesoftware.smack.RosterEntry;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.RosterPacket;
import org.json.JSONException;
import org.json.JSONObject;

import app.comm.broadcast.RemoteDeviceConnectionHelper;

/**
 * Singleton with an empty injectable constructor, so the injection container creates it and every
 * connection field stays null until initXmppConnection or openConnection fills it.
 */
@Singleton
public class XmppConnHelper {

    private static final String TAG = "XmppConnHelper";
    /**
     * Written into the version field of every Envelope this class builds.
     */
    private static final String VERSION = "1.18.0";
    private final static boolean DEBUG = false;
    /**
     * The trailing Z is a quoted literal, not a zone pattern, so each formatter using this pattern
     * is set to UTC to make that suffix match the printed time.
     */
    private static final String TIMESTAMP_FORMAT = "yyyy-MM-dd HH:mm:ss'Z'";
    static final String TABLET_DEFAULT_NAME = "Acme Panel";
    /**
     * Receives the connection helper's event codes. It is created with this instance so the
     * handler can reach it through a weak reference.
     */
    protected HandlerCommunicationMessages mHandlerCommunicationMessages = new HandlerCommunicationMessages(this);
    /**
     * Its expiration is reset in handleMessage each time a message-received event (code 8)
     * arrives.
     */
    protected XmppConnectionLostHandler mHandlerConnectionLost = new XmppConnectionLostHandler(this);
    /**
     * Null until openConnection obtains an instance, and set back to null by stopConnection. Every
     * send method checks it first and does nothing when it is missing.
     */
    private RemoteDeviceConnectionHelper mConnectionHelper;
    /**
     * Guarded by synchronizing on this helper in setListener, removeListener and the notification
     * loops, so those methods never change it mid-iteration.
     */
    private final List<XmppConnListener> mListenerList = new ArrayList<>();
    private final List<DownloadListener> mDownloadListenerList = new ArrayList<>();
    private Context mContext;
    /**
     * Loaded from preferences or freshly generated by initXmppConnection, and used as the Sender
     * of every outgoing envelope.
     */
    private String mJid;
    /**
     * Credential paired with mJid; forceResetConnection hands both to the connection helper after
     * regenerating them.
     */
    private String mSecureHash;
    /**
     * Identifier of the selected tablet, with any suffix after '@' stripped when it comes from a
     * pairing event. Loaded from preferences and changed by pairing, unpairing and the public
     * setters.
     */
    private String mSelectedDevice;

    /**
     * Request kinds accepted by sendMessage.
     */
    private enum XmppMessageType {
        ScenesRequest,
        ConfigRequest,
        DataRequest,
        NodesStructureRequest,
        ExecuteSceneRequest
    }

    @Inject
    public XmppConnHelper() {
    }

    /**
     * Package-level static accessors for the static nested handler, which reaches the outer
     * instance only through its weak reference.
     */
    static RemoteDeviceConnectionHelper getConnectionHelper(XmppConnHelper helper) {
        return helper.mConnectionHelper;
    }

    static Context getContext(XmppConnHelper helper) {
        return helper.mContext;
    }

    static List<XmppConnListener> getListenerList(XmppConnHelper helper) {
        return helper.mListenerList;
    }

    static String getSelectedDevice2(XmppConnHelper helper) {
        return helper.mSelectedDevice;
    }

    static void setSelectedDevice2(XmppConnHelper helper, String selectedDevice) {
        helper.mSelectedDevice = selectedDevice;
    }

    static void forceReset(XmppConnHelper helper) {
        helper.forceResetConnection();
    }

    static void unpair(XmppConnHelper helper, String mac) {
        helper.unpairDevice(mac);
    }

    /**
     * Marks the device as disabled in preferences with changeDeviceState(false) instead of
     * deleting its entry.
     */
    private void disableDevice(Context context, String deviceMac) {
        ESmartLiveApplication.getXmppSharePreferences(context).changeDeviceState(deviceMac, false);
    }

    /**
     * Runs on event code 12. It first regenerates and persists new credentials (forceNew true),
     * then asks the connection helper to reconnect, so the helper receives the new mJid and
     * mSecureHash. It does nothing when there is no context or no connection yet.
     */
    private void forceResetConnection() {
        Log.d(TAG, "Forcing reset connection (conflict)");
        if (mContext != null && mConnectionHelper != null) {
            initXmppConnection(mContext, true);
            mConnectionHelper.resetConnectionWithNewCredentials(mJid, mSecureHash);
        }
    }

    /**
     * Builds a CMD scene envelope with size 0, whose body is an ItemRef holding the scene id and a
     * fixed item version of 14. It throws JSONException if the body cannot be serialised.
     */
    private Packet2 formatExecuteSceneRequest(int sceneId) throws JSONException {
        // A new SimpleDateFormat is built per call, so the non-thread-safe formatter is never
        // shared. Setting UTC makes the literal Z suffix true.
        TimeZone tz = TimeZone.getTimeZone("UTC");
        DateFormat df = new SimpleDateFormat(TIMESTAMP_FORMAT, Locale.US);
        df.setTimeZone(tz);
        String nowAsISO = df.format(new Date());

        Sender sender = new Sender(mJid);
        TargetAddress target = new TargetAddress("master");

        Envelope envelope = new Envelope.Builder()
                .setSender(sender)
                .setRecipient(target)
                .setTimestamp(nowAsISO)
                .setMethod(Method.CMD)
                .setType(MessageType.scene)
                .setSize(0)
                .setVersion(VERSION)
                .build();

        ItemRef content = new ItemRef.Builder()
                .setId(sceneId)
                .setVersion(14)
                .build();

        Packet2 pktmodel = new Packet2.Builder()
                .setHeader(envelope)
                .setBody(content.toJson())
                .build();

        return pktmodel;
    }

    /**
     * GET request for the config type with an empty JSON body and a declared size of 0.
     */
    private Packet2 formatGetConfigRequest() {

        TimeZone tz = TimeZone.getTimeZone("UTC");
        DateFormat df = new SimpleDateFormat(TIMESTAMP_FORMAT, Locale.US);
        df.setTimeZone(tz);
        String nowAsISO = df.format(new Date());

        Sender sender = new Sender(mJid);
        TargetAddress target = new TargetAddress("master");

        Envelope envelope = new Envelope.Builder()
                .setSender(sender)
                .setRecipient(target)
                .setTimestamp(nowAsISO)
                .setMethod(Method.GET)
                .setType(MessageType.config)
                .setSize(0)
                .setVersion(VERSION)
                .build();

        return new Packet2.Builder()
                .setHeader(envelope)
                .setBody(new JSONObject())
                .build();
    }

    /**
     * GET request for the data type with an empty body. getRequest builds a different data body
     * holding a summary field.
     */
    private Packet2 formatGetDataRequest() {

        TimeZone tz = TimeZone.getTimeZone("UTC");
        DateFormat df = new SimpleDateFormat(TIMESTAMP_FORMAT, Locale.US);
        df.setTimeZone(tz);
        String nowAsISO = df.format(new Date());

        Sender sender = new Sender(mJid);
        TargetAddress target = new TargetAddress("master");

        Envelope envelope = new Envelope.Builder()
                .setSender(sender)
                .setRecipient(target)
                .setTimestamp(nowAsISO)
                .setMethod(Method.GET)
                .setType(MessageType.data)
                .setSize(0)
                .setVersion(VERSION)
                .build();

        return new Packet2.Builder()
                .setHeader(envelope)
                .setBody(new JSONObject())
                .build();
    }

    /**
     * GET request for the node structure type with an empty body and size 0.
     */
    private Packet2 formatGetNodesStructureRequest() {

        TimeZone tz = TimeZone.getTimeZone("UTC");
        DateFormat df = new SimpleDateFormat(TIMESTAMP_FORMAT, Locale.US);
        df.setTimeZone(tz);
        String nowAsISO = df.format(new Date());

        Sender sender = new Sender(mJid);
        TargetAddress target = new TargetAddress("master");

        Envelope envelope = new Envelope.Builder()
                .setSender(sender)
                .setRecipient(target)
                .setTimestamp(nowAsISO)
                .setMethod(Method.GET)
                .setType(MessageType.structure)
                .setSize(0)
                .setVersion(VERSION)
                .build();

        return new Packet2.Builder()
                .setHeader(envelope)
                .setBody(new JSONObject())
                .build();
    }


    /**
     * GET scene request with an empty body. This is the packet sendMessage sends.
     */
    private Packet2 formatGetScenesRequest() {

        TimeZone tz = TimeZone.getTimeZone("UTC");
        DateFormat df = new SimpleDateFormat(TIMESTAMP_FORMAT, Locale.FRANCE);
        df.setTimeZone(tz);
        String nowAsISO = df.format(new Date());

        Sender sender = new Sender(mJid);
        TargetAddress target = new TargetAddress("master");

        Envelope envelope = new Envelope.Builder()
                .setSender(sender)
                .setRecipient(target)
                .setTimestamp(nowAsISO)
                .setMethod(Method.GET)
                .setType(MessageType.scene)
                .setSize(0)
                .setVersion(VERSION)
                .build();

        return new Packet2.Builder()
                .setHeader(envelope)
                .setBody(new JSONObject())
                .build();
    }

    /**
     * SET data envelope whose body carries a msg key with an empty value. The size stays 0
     * whatever the body holds.
     */
    private Packet2 formatSendMessage() throws JSONException {

        TimeZone tz = TimeZone.getTimeZone("UTC");
        DateFormat df = new SimpleDateFormat(TIMESTAMP_FORMAT, Locale.US);
        df.setTimeZone(tz);
        String nowAsISO = df.format(new Date());

        Sender sender = new Sender(mJid);
        TargetAddress target = new TargetAddress("master");

        Envelope envelope = new Envelope.Builder()
                .setSender(sender)
                .setRecipient(target)
                .setTimestamp(nowAsISO)
                .setMethod(Method.SET)
                .setType(MessageType.data)
                .setSize(0)
                .setVersion(VERSION)
                .build();

        JSONObject content = new JSONObject();
        content.put("msg", "");

        return new Packet2.Builder()
                .setHeader(envelope)
                .setBody(content)
                .build();
    }

    /**
     * Builds "a-" + the first 13 characters of the app id + "-" + a number from 111 to 998.
     * nextInt(888) returns 0..887 and 111 is added, so 0 gives 111 and 887 gives 998. An app id
     * shorter than 13 characters makes substring throw.
     */
    private String getNewJid(Context context) {

        Random r = new Random();
        int low = 111;
        int high = 999;
        int result = r.nextInt(high - low) + low;

        return "a-" + ConfigUtil.getAppId(context).substring(0, 13) + "-" + String.valueOf(result);
    }

    /**
     * Called for every unpaired device. It runs under the same lock as setListener and
     * removeListener so the list stays stable while it is iterated.
     */
    private void notifyOneTabletHasRemovedThisDevice() {
        synchronized (this) {
            if (mListenerList.size() > 0) {
                for (XmppConnListener listener : mListenerList) {
                    listener.disconnectedFromTablet();
                }
            }
        }
    }

    /**
     * Called only when the removed device was the selected tablet, before the general removal
     * notice.
     */
    private void notifyThatSelectedTabletHasRemovedThisDevice() {
        synchronized (this) {
            if (mListenerList.size() > 0) {
                for (XmppConnListener listener : mListenerList) {
                    listener.disconnectedFromSelectedTablet();
                }
            }
        }
    }

    /**
     * Expects params[0] to be a MessageType2 and params[1] an Integer target id. The body is a
     * PulseCommand addressed to that id.
     */
    private JSONObject prepareDoorOperationRequest(Object[] params) throws JSONException {

        MessageType2 type = (MessageType2) params[0];
        int id = (int) params[1];

        return new PulseCommand.Builder()
                .setTargetId(id)
                .build()
                .toJson();
    }

    /**
     * params[1] is the download URL. The element map holds the type name under the type key and a
     * url element under the action key, wrapped in a TypedMessage of the given type.
     */
    private JSONObject prepareDownloadRequest(Object[] params) throws JSONException {

        MessageType2 type = (MessageType2) params[0];
        String urlDownload = (String) params[1];
        Map<MessageKey, Element> elements = new HashMap<>();
        elements.put(MessageKey.type, new Element(MessageKey.type, type.name()));
        elements.put(MessageKey.action, new Element(MessageKey.url, urlDownload));

        return new TypedMessage.Builder()
                .setType(type)
                .setElements(elements)
                .build()
                .toJson();
    }

    /**
     * Chooses a body by the MessageType2 in params[0]. The remaining params are read by position
     * and cast, so a missing or wrongly typed value throws ArrayIndexOutOfBoundsException,
     * ClassCastException or NullPointerException. The elements map comes from the caller and is
     * filled in place.
     */
    private JSONObject prepareOperationRequest(Map<MessageKey, Element> elements, JSONObject content, Object[] params) throws JSONException {

        MessageType2 type = (MessageType2) params[0];
        switch (type) {
            case onoff: {
                int id = (int) params[1];
                boolean value = (boolean) params[2];
                // A boolean becomes "on" or "off", e.g. {onoff, 12, true} sends id 12 with onoff
                // "on".
                elements.put(MessageKey.onoff, new Element(MessageKey.onoff, value ? "on" : "off"));
                content = new CommandMessage.Builder()
                        .setId(id)
                        .setElements(elements)
                        .build()
                        .toJson();
                break;
            }

            case blind: {
                int id = (int) params[1];
                // Position and orientation are sent as raw integers with no range check.
                int position = (int) params[2];
                int orientation = (int) params[3];
                elements.put(MessageKey.position, new Element(MessageKey.position, position));
                elements.put(MessageKey.orientation, new Element(MessageKey.orientation, orientation));
                content = new CommandMessage.Builder()
                        .setId(id)
                        .setElements(elements)
                        .build()
                        .toJson();
                break;
            }

            case pulse: {
                int id = (int) params[1];
                // The pulse time defaults to 0 unless a third param exists and is an Integer, e.g.
                // {pulse, 5} sends pulse 0 and {pulse, 5, 300} sends 300.
                int time = 0;
                if (params.length > 2 && params[2] instanceof Integer) {
                    time = (int) params[2];
                }

                elements.put(MessageKey.pulse, new Element(MessageKey.pulse, time));
                content = new CommandMessage.Builder()
                        .setId(id)
                        .setElements(elements)
                        .build()
                        .toJson();
                break;
            }

            case dimming: {
                int id = (int) params[1];
                int value = (int) params[2];
                // Sent as a percent string, e.g. 40 becomes "40%".
                elements.put(MessageKey.dimming, new Element(MessageKey.dimming, value + "%"));
                content = new CommandMessage.Builder()
                        .setId(id)
                        .setElements(elements)
                        .build()
                        .toJson();
                break;
            }

            case setpoint: {
                int id = (int) params[1];
                // The setpoint is kept as an Object so any numeric type passes through. An
                // optional fourth param maps 0 to cool, 1 to off and 2 to heat. Any other value
                // throws IllegalArgumentException, which cmdRequest does not catch, so it reaches
                // the caller.
                Object setpoint = params[2];
                elements.put(MessageKey.setpoint, new Element(MessageKey.setpoint, setpoint));
                if (params.length > 3) {
                    int mode = (int) params[3];
                    String modeValue;
                    if (mode == 0) {
                        modeValue = "cool";
                    } else if (mode == 2) {
                        modeValue = "heat";
                    } else if (mode == 1) {
                        modeValue = "off";
                    } else {
                        throw new IllegalArgumentException("Wrong mode: " + mode);
                    }
                    elements.put(MessageKey.mode, new Element(MessageKey.mode, modeValue));
                }
                content = new CommandMessage.Builder()
                        .setId(id)
                        .setElements(elements)
                        .build()
                        .toJson();
                break;
            }

            case blindOperation: {
                int id = (int) params[1];
                StepCommand operation = (StepCommand) params[2];
                // params[2] must be a StepCommand, and it is stored as the element value itself.
                elements.put(MessageKey.blindOperation, new Element(MessageKey.blindOperation, operation));
                content = new CommandMessage.Builder()
                        .setId(id)
                        .setElements(elements)
                        .build()
                        .toJson();
                break;
            }

            case screensaver: {
                // No target id is read. The ClearCommand in params[1] is sent by name in a
                // separate map along with the type name, and the message type is set explicitly on
                // the builder.
                ClearCommand operation = (ClearCommand) params[1];
                Map<MessageKey, Element> elts = new HashMap<>();
                elts.put(MessageKey.type, new Element(MessageKey.type, type.name()));
                elts.put(MessageKey.action, new Element(MessageKey.action, operation.name()));
                content = new CommandMessage.Builder()
                        .setType(MessageType2.screensaver)
                        .setElements(elts)
                        .build()
                        .toJson();
                break;
            }

            case ventilation: {
                int id = (int) params[1];
                int speed = (int) params[2];
                // Speed is sent as a percent string. A mode string in a fourth param is added only
                // when it is present and non-null.
                String mode = null;
                if (params.length >= 4) {
                    mode = (String) params[3];
                }
                elements.put(MessageKey.speed, new Element(MessageKey.speed, speed + "%"));
                if (mode != null) {
                    elements.put(MessageKey.mode, new Element(MessageKey.mode, mode));
                }
                content = new CommandMessage.Builder()
                        .setId(id)
                        .setElements(elements)
                        .build()
                        .toJson();
                break;
            }

            // Any other type leaves content as it was passed in. From cmdRequest that is null, so
            // the packet goes out with size 0 and a null body.
            default:
                break;
        }
        return content;
    }


    /**
     * param must be a Scene. A positive id references the scene by id; an id of 0 or below falls
     * back to its num, e.g. id 0 and num 3 produce an ItemRef with num 3.
     */
    private JSONObject prepareSceneRequest(Object param) throws JSONException {

        Scene scene = (Scene) param;
        ItemRef content;

        if (scene.getId() > 0) {
            content = new ItemRef.Builder()
                    .setId(scene.getId())
                    .build();

        } else {
            content = new ItemRef.Builder()
                    .setNum(scene.getNum())
                    .build();
        }
        return content.toJson();
    }

    /**
     * Chooses among the tablet-wide settings by the MessageType2 in params[0]. Each case builds
     * its own element map and its own message class, and the content argument comes back unchanged
     * for unmatched types.
     */
    private JSONObject prepareTabletOperationRequest(JSONObject content, Object[] params) throws JSONException {

        MessageType2 msgType = (MessageType2) params[0];
        switch (msgType) {
            case objectivesConfigUpdate: {
                // params[1] is the selected number of people, sent as an integer.
                int people = (int) params[1];
                Map<MessageKey, Element> elements = new HashMap<>();
                elements.put(MessageKey.selected_number_people, new Element(MessageKey.selected_number_people, people));
                content = new ObjectivesUpdate.Builder()
                        .setElements(elements)
                        .build()
                        .toJson();
                break;
            }

            case presenceSimulator: {
                boolean value = (boolean) params[1];
                Map<MessageKey, Element> elements = new HashMap<>();
                elements.put(MessageKey.onoff, new Element(MessageKey.onoff, value ? "on" : "off"));
                content = new PresenceSimulatorMessage.Builder()
                        .setElements(elements)
                        .build()
                        .toJson();
                break;
            }

            case holidayMode: {
                boolean holidayModeOn = (boolean) params[1];
                // The date string is sent exactly as given, with no format check.
                String date = (String) params[2];
                Map<MessageKey, Element> elements = new HashMap<>();
                elements.put(MessageKey.onoff, new Element(MessageKey.onoff, holidayModeOn ? "on" : "off"));
                elements.put(MessageKey.date, new Element(MessageKey.date, date));
                content = new HolidayModeCommand.Builder()
                        .setElements(elements)
                        .build()
                        .toJson();
                break;
            }

            case solarProtection: {
                boolean enabled = (boolean) params[1];
                Map<MessageKey, Element> elements = new HashMap<>();
                elements.put(MessageKey.onoff, new Element(MessageKey.onoff, enabled ? "on" : "off"));
                content = new SolarProtection.Builder()
                        .setElements(elements)
                        .build()
                        .toJson();
                break;
            }

            case hourlyMovements: {
                boolean enabled = (boolean) params[1];
                Map<MessageKey, Element> elements = new HashMap<>();
                elements.put(MessageKey.onoff, new Element(MessageKey.onoff, enabled ? "on" : "off"));
                content = new HourlyMovementsCommand.Builder()
                        .setElements(elements)
                        .build()
                        .toJson();
                break;
            }

            case regulatedFreecooling: {
                boolean enabled = (boolean) params[1];
                Map<MessageKey, Element> elements = new HashMap<>();
                elements.put(MessageKey.onoff, new Element(MessageKey.onoff, enabled ? "on" : "off"));
                content = new FreecoolingMessage.Builder()
                        .setElements(elements)
                        .build()
                        .toJson();
                break;
            }

            case climateRegulationMode: {
                // The regulation mode is sent by its enum constant name.
                ClimateRegulationModeType mode = (ClimateRegulationModeType) params[1];
                Map<MessageKey, Element> elements = new HashMap<>();
                elements.put(MessageKey.mode, new Element(MessageKey.mode, mode.name()));
                content = new ClimateRegulation.Builder()
                        .setElements(elements)
                        .build()
                        .toJson();
                break;
            }

            case messagePostIt: {
                int code = (int) params[1];
                String postIt = (String) params[2];
                Map<MessageKey, Element> elements = new HashMap<>();
                elements.put(MessageKey.code, new Element(MessageKey.code, code));
                // A null post-it text is sent as an empty message next to the integer code.
                elements.put(MessageKey.message, new Element(MessageKey.message, postIt == null ? "" : postIt));
                content = new PostItMessage.Builder()
                        .setElements(elements)
                        .build()
                        .toJson();
                break;
            }

            case createScene: {
                // params[1] becomes the scene name and params[2] the picture.
                String name = (String) params[1];
                String icon = (String) params[2];
                content = new CreateScene.Builder()
                        .setName(name)
                        .setPicture(icon)
                        .build()
                        .toJson();
                break;
            }

            case editScene: {
                // The caller's scene JSONObject is embedded whole as the scene element.
                JSONObject scene = (JSONObject) params[1];
                Map<MessageKey, Element> elements = new HashMap<>();
                elements.put(MessageKey.scene, new Element(MessageKey.scene, scene));
                content = new EditSceneMessage.Builder()
                        .setElements(elements)
                        .build()
                        .toJson();
                break;
            }

            case deleteScene: {
                // Only the numeric scene id is sent.
                int sceneId = (int) params[1];
                Map<MessageKey, Element> elements = new HashMap<>();
                elements.put(MessageKey.sceneId, new Element(MessageKey.sceneId, sceneId));
                content = new DeleteSceneCommand.Builder()
                        .setElements(elements)
                        .build()
                        .toJson();
                break;
            }

            // Unlisted types return the content passed in, which is null when called from
            // cmdRequest.
            default:
                break;
        }
        return content;
    }

    /**
     * Entry point used by the handler for each received Packet2. The work is done in
     * XmppMessageProcessor.
     */
    public static void processMessage(Packet2 message) {
        XmppMessageProcessor.processMessage(message);
    }

    /**
     * Strips the suffix after '@' and disables the device in preferences. If it was the selected
     * tablet, the selection is cleared in preferences and in memory and selected-tablet listeners
     * are told first. The general removal notice goes out in every case.
     */
    private void unpairDevice(String mac) {
        String deviceMac = MacAddressUtils.stripSuffixAfterAt(mac);
        disableDevice(mContext, deviceMac);
        if (deviceMac != null && deviceMac.equals(mSelectedDevice)) {
            ESmartLiveApplication.getXmppSharePreferences(mContext).saveSelectedDevice(null);
            mSelectedDevice = null;
            notifyThatSelectedTabletHasRemovedThisDevice();
        }
        notifyOneTabletHasRemovedThisDevice();
    }

    /**
     * Adds a download listener under the helper's lock, ignoring one that is already registered.
     */
    public void addDownloadListener(DownloadListener listener) {
        synchronized (this) {
            if (!mDownloadListenerList.contains(listener)) {
                mDownloadListenerList.add(listener);
            }
        }
    }

    /**
     * Sends a CMD packet of the given type to "master" only after the private room is joined;
     * otherwise the call is dropped silently. The body is chosen by type: tabletOperation, scene,
     * download, door and operation each have a builder, and any other type sends an empty object.
     */
    public void cmdRequest(MessageType type, Object... params) {
        if (mConnectionHelper == null || !mConnectionHelper.isPrivateRoomJoined()) {
            return;
        }
        try {
            Packet2 packetModel = null;
            TimeZone tz = TimeZone.getTimeZone("UTC");
            DateFormat df = new SimpleDateFormat(TIMESTAMP_FORMAT, Locale.FRANCE);
            df.setTimeZone(tz);
            // Filled only by the operation branch; the other builders make their own maps.
            Map<MessageKey, Element> elements = new HashMap<>();
            String nowAsISO = df.format(new Date());

            Sender sender = new Sender(mJid);
            TargetAddress target = new TargetAddress("master");

            JSONObject content = null;
            switch (type) {
                case tabletOperation:
                    content = prepareTabletOperationRequest(content, params);
                    break;

                case scene:
                    content = prepareSceneRequest(params[0]);
                    break;

                case download:
                    content = prepareDownloadRequest(params);
                    break;

                case door:
                    content = prepareDoorOperationRequest(params);
                    break;

                case operation:
                    content = prepareOperationRequest(elements, content, params);
                    break;

                default:
                    content = new JSONObject("{}");
                    break;
            }


            // The size is the character count of the body's JSON text, e.g. {"a":1} gives 7. A
            // null body gives 0.
            Envelope envelope = new Envelope.Builder()
                    .setSender(sender)
                    .setRecipient(target)
                    .setTimestamp(nowAsISO)
                    .setMethod(Method.CMD)
                    .setType(type)
                    .setSize(content != null && content.toString() != null ? content.toString().length() : 0)
                    .setVersion(VERSION)
                    .build();

            packetModel = new Packet2.Builder()
                    .setHeader(envelope)
                    .setBody(content)
                    .build();

            // Sending while the link is down throws ConnectException, which is ignored, so the
            // command is lost without notice to the caller.
            mConnectionHelper.sendPrivateRoomMessage(packetModel);
        } catch (java.net.ConnectException e) {
            //Ignore exception
        } catch (JSONException e) {
            // When the body cannot be built as JSON, the error is printed and sent to
            // CrashReporter and nothing is sent.
            e.printStackTrace();
            CrashReporter.recordException(e);
        }
    }

    /**
     * Opens a connection when none is active, then sends the credentials with the asDefaultTablet
     * value and returns true once connected. It returns false if the link is still down afterwards
     * or a ConnectException, JSONException or NullPointerException is thrown. openConnection hides
     * its own failures, so false is the only sign of them.
     */
    public boolean connect(Context context, String forceTabletUid, AuthCredential credentials, String asDefaultTablet) {
        try {
            if (mConnectionHelper == null || !mConnectionHelper.isConnected2()) {
                openConnection(context, forceTabletUid);
            }

            if (mConnectionHelper != null && mConnectionHelper.isConnected2()) {
                mConnectionHelper.sendMessage(credentials, asDefaultTablet);
                return true;
            }
        } catch (java.net.ConnectException e) {
            //Ignore exception
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
            CrashReporter.recordException(e);
        }
        return false;
    }

    /**
     * Sends a GET packet of the given type to the private room, or does nothing when none is
     * joined. history needs at least an EnergyType and a StatisticsPeriod, with an optional
     * Integer meter id and Long secondary address. data asks for a summary, scene carries a
     * fullConfig flag, and other types send {}.
     */
    public void getRequest(MessageType type, Object... params) {
        if (mConnectionHelper == null || !mConnectionHelper.isPrivateRoomJoined()) {
            return;
        }

        try {
            Packet2 packetModel = null;
            TimeZone tz = TimeZone.getTimeZone("UTC");
            DateFormat df = new SimpleDateFormat(TIMESTAMP_FORMAT, Locale.FRANCE);
            df.setTimeZone(tz);
            String nowAsISO = df.format(new Date());

            Sender sender = new Sender(mJid);
            TargetAddress target = new TargetAddress("master");
            JSONObject body = new JSONObject("{}");
            if (type.equals(MessageType.history)) {
                if (params == null || params.length < 2) {
                    // Thrown inside the try, but only ConnectException and JSONException are
                    // caught, so this reaches the caller.
                    throw new IllegalArgumentException("Arguments missing for history request.");
                }
                EnergyType energyType = (EnergyType) params[0];
                StatisticsPeriod period = (StatisticsPeriod) params[1];
                Integer meterId = null;
                Long metersIdsSum = null;
                if (params.length > 2) {
                    meterId = (Integer) params[2];
                }
                if (params.length > 3) {
                    metersIdsSum = (Long) params[3];
                }
                // The first day of the week follows the device's default Calendar. It is added
                // only when Weekday maps that day number to a value.
                Weekday firstDay = Weekday.fromDayNumber(Calendar.getInstance().getFirstDayOfWeek());
                MeterSettings.Builder meter = new MeterSettings.Builder()
                        .setPeriod(period)
                        .setType(energyType);
                if (firstDay != null) {
                    meter = meter.setFirstDayOfWeek(firstDay);
                }
                MeterSettings settings = meter.build();
                // The meter id and secondary address are set on the built settings object, so they
                // are included only when passed.
                if (meterId != null) {
                    settings.setMeterId(meterId);
                }
                if (metersIdsSum != null) {
                    settings.setSecondaryAddress(metersIdsSum);
                }
                body = settings.toJson();
            } else if (type.equals(MessageType.data)) {
                body = new JSONObject();
                body.put("summary", "data");
            } else if (type.equals(MessageType.scene)) {
                boolean fullConfig = false;
                // An empty params array gives fullConfig false. Otherwise params[0] must be a
                // Boolean, e.g. {true} sends fullConfig true.
                if (params.length >= 1 && (boolean) params[0]) {
                    fullConfig = true;
                }
                body = new JSONObject();
                body.put("fullConfig", fullConfig);
            }

            // The size is computed from the final body, so it matches the serialised JSON sent.
            Envelope envelope = new Envelope.Builder()
                    .setSender(sender)
                    .setRecipient(target)
                    .setTimestamp(nowAsISO)
                    .setMethod(Method.GET)
                    .setType(type)
                    .setSize(body.toString().length())
                    .setVersion(VERSION)
                    .build();

            packetModel = new Packet2.Builder()
                    .setHeader(envelope)
                    .setBody(body)
                    .build();

            mConnectionHelper.sendPrivateRoomMessage(packetModel);
        } catch (java.net.ConnectException e) {
            //Ignore exception
        } catch (JSONException e) {
            e.printStackTrace();
            CrashReporter.recordException(e);
        }
    }

    /**
     * Swaps every '-' for ':' and keeps the first 17 characters, e.g. "aa-bb-cc-dd-ee-ff/1" gives
     * "aa:bb:cc:dd:ee:ff". It returns null when no device is selected or the id is shorter than 17
     * characters.
     */
    public String getTabletUidFromSelectedDevice() {
        if (mSelectedDevice != null && mSelectedDevice.length() >= 17) {
            return mSelectedDevice.replace("-", ":").substring(0, 17);
        }

        return null;
    }

    /**
     * When not yet initialised, this loads state from preferences first, and it can create and
     * persist new credentials as a side effect.
     */
    public boolean hasSelectedDevice(Context context) {
        if (mContext == null || mJid == null) {
            initXmppConnection(context);
        }

        if (mSelectedDevice != null) {
            return true;
        }

        return false;
    }

    /**
     * Reuses stored credentials and creates new ones only when they are missing or empty.
     */
    public void initXmppConnection(Context context) {
        initXmppConnection(context, false);
    }

    /**
     * True only when a connection helper exists and reports itself connected.
     */
    public boolean isConnectionValid() {
        if (mConnectionHelper != null && mConnectionHelper.isConnected2()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Passes the tablet id to the connection helper's device-status notice; does nothing before a
     * connection exists.
     */
    public void notifyTabletHasBeenRemoved(String tabletId) {
        if (mConnectionHelper != null) {
            mConnectionHelper.notifyDeviceStatus(tabletId);
        }
    }

    /**
     * Lazily initialises credentials, then gets a RemoteDeviceConnectionHelper for this jid, hash,
     * forced tablet id and handler, and starts it. Nothing is done if a live connection already
     * exists. Exceptions are reported with app state and not rethrown, so callers must check
     * isConnectionValid.
     */
    public void openConnection(Context context, String forceTabletUid) {
        if (mContext == null || mJid == null) {
            initXmppConnection(context);
        }
        if (mConnectionHelper == null || !mConnectionHelper.isConnected2()) {
            try {
                mConnectionHelper = RemoteDeviceConnectionHelper.getInstance(context, mJid, mSecureHash, true, forceTabletUid, mHandlerCommunicationMessages);
                mConnectionHelper.start2();
            } catch (Exception e) {
                e.printStackTrace();
                CrashReporter.recordExceptionWithState(context, e);
            }
        }
    }

    /**
     * Removes the listener under the helper's lock; removing one that is not registered has no
     * effect.
     */
    public void removeDownloadListener(DownloadListener listener) {
        synchronized (this) {
            mDownloadListenerList.remove(listener);
        }
    }

    /**
     * Walks the roster and removes only entries with a mutual (both) subscription whose user, with
     * the '@' suffix stripped, equals tabletUid. A null tabletUid causes a NullPointerException,
     * which is caught and only printed, like connection and state errors.
     */
    public void removeLinkToTablet(String tabletUid) {
        if (mConnectionHelper == null) {
            return;
        }
        try {
            Collection<RosterEntry> connectedDevices = mConnectionHelper.getConnectedDevices();

            if (connectedDevices != null) {
                for (RosterEntry device : connectedDevices) {
                    if (device.getType() == RosterPacket.ItemType.both) {
                        if (tabletUid.equals(MacAddressUtils.stripSuffixAfterAt(device.getUser()))) {
                            mConnectionHelper.removeDevice(device);
                        }
                    }
                }
            }
        } catch (java.net.ConnectException | NullPointerException | IllegalStateException e) {
            e.printStackTrace();
            //Ignore exception
        }
    }

    /**
     * Uses the same lock as the notification loops, so a listener is never removed in the middle
     * of a dispatch.
     */
    public void removeListener(XmppConnListener listener) {
        synchronized (this) {
            mListenerList.remove(listener);
        }
    }

    /**
     * @return Returns true if the message was sent, otherwise false.
     */
    public boolean sendMessage(XmppMessageType type, Object... params) {
        // Returns false when no private room is joined or the send throws ConnectException;
        // otherwise it sends a GET scene packet and returns true. The params are not read.
        try {
            Packet2 packet = null;
            if (mConnectionHelper == null || !mConnectionHelper.isPrivateRoomJoined()) {
                return false;
            }

            // every message type is sent as a scenes request
            switch (type) {
                default:
                    packet = formatGetScenesRequest();
                    break;
            }

            mConnectionHelper.sendPrivateRoomMessage(packet);
            return true;
        } catch (java.net.ConnectException e) {
            //Ignore exception
        }
        return false;
    }

    /**
     * Registers under the helper's lock and ignores duplicates, so each listener gets one callback
     * per event.
     */
    public void setListener(XmppConnListener listener) {
        synchronized (this) {
            if (!mListenerList.contains(listener)) {
                mListenerList.add(listener);
            }
        }
    }

    /**
     * Releases the shared connection instance held under tag, unregisters the listener and drops
     * the reference. After this, sends return early and connect opens a new connection.
     */
    public void stopConnection(String tag, XmppConnListener listener) {
        RemoteDeviceConnectionHelper.releaseInstance(tag);
        removeListener(listener);
        mConnectionHelper = null;
    }

    /**
     * Reloads jid, hash and selected device from preferences on every call. New credentials are
     * made when forceNew is set or the jid or hash is null or empty. The hash is SHA-512 over the
     * hashed jid and a generated salt, and both values are saved so later loads reuse them.
     */
    public void initXmppConnection(Context context, boolean forceNew) {
        mContext = context;
        mJid = ESmartLiveApplication.getXmppSharePreferences(context).getJid();
        mSecureHash = ESmartLiveApplication.getXmppSharePreferences(context).getSecureHash();
        mSelectedDevice = ESmartLiveApplication.getXmppSharePreferences(context).getSelectedDevice();

        if (forceNew || mJid == null || "".equals(mJid) || mSecureHash == null || "".equals(mSecureHash)) {
            mJid = getNewJid(context);

            String jidHash = JidUtils.hashJid(mJid);
            String salt;
            try {
                salt = SecureHashUtils.generateSalt();
            } catch (NoSuchAlgorithmException e) {
                salt = "";
            }
            SecureHashUtils.HashAlgorithm algorithm = SecureHashUtils.HashAlgorithm.SHA_512;
            mSecureHash = SecureHashUtils.hash(algorithm, jidHash, salt);

            ESmartLiveApplication.getXmppSharePreferences(context).saveCredentials(mJid, mSecureHash);
        }
    }

    /**
     * Static handler that holds the helper through a WeakReference, so queued messages do not keep
     * it alive. Its default constructor binds it to the Looper of the thread that creates the
     * helper.
     */
    protected static class HandlerCommunicationMessages extends Handler {
        private final WeakReference<XmppConnHelper> mThread;

        HandlerCommunicationMessages(XmppConnHelper thread) {
            mThread = new WeakReference<>(thread);
        }

        /**
         * Dispatches on the event code in msg.what and drops the message once the helper has been
         * garbage-collected. Unknown codes fall through to the base Handler.
         */
        @Override
        public void handleMessage(Message msg) {
            Log.d(TAG, "handleMessage: RECEIVED: " + msg.what);
            final XmppConnHelper thread = mThread.get();
            if (thread == null) {
                return;
            }

            switch (msg.what) {
                // connected to server
                case 1: {
                    // Tells listeners the server is connected, then copies the roster into
                    // preferences. ConnectException, NullPointerException (e.g. no connection
                    // helper) and IllegalStateException from that sync are ignored.
                    synchronized (thread) {
                        if (getListenerList(thread).size() > 0) {
                            for (XmppConnListener listener : getListenerList(thread)) {
                                listener.connectedToServer();
                            }
                        }
                    }
                    try {
                        ESmartLiveApplication.getXmppSharePreferences(getContext(thread)).syncRosters(getConnectionHelper(thread).getConnectedDevices());
                    } catch (java.net.ConnectException | NullPointerException | IllegalStateException e) {
                        //Ignore exception
                    }
                    break;
                }

                // disconnected from server
                case 2: {
                    // Notifies listeners of the server disconnect; nothing else is reset here.
                    synchronized (thread) {
                        if (getListenerList(thread).size() > 0) {
                            for (XmppConnListener listener : getListenerList(thread)) {
                                listener.disconnectedFromServer();
                            }
                        }
                    }
                    break;
                }

                // private room joined
                case 3: {
                    // Code 3 means the private room was joined; listeners receive
                    // connectedToTablet.
                    onJoinedChatRoom(thread);
                    break;
                }

                // message received
                case 8: {
                    // A Packet2 payload is processed only while at least one listener is
                    // registered. The connection-lost expiration is reset for every code 8
                    // message, whether or not it is processed.
                    synchronized (this) {
                        if (getListenerList(thread).size() > 0) {
                            if (msg.obj != null && msg.obj instanceof Packet2) {
                                Packet2 message = (Packet2) msg.obj;
                                processMessage(message);
                            }
                        }
                        thread.mHandlerConnectionLost.resetConnectionLostExpiration();
                    }
                    break;
                }

                // device presence update
                case 11: {
                    // The KeyValue's value is the peer's address and its key is passed to
                    // joinDevice. The room is joined only when the address, stripped of its '@'
                    // suffix, equals the selected device and no private room is joined yet.
                    KeyValue devicePresenceUpdate = (KeyValue) msg.obj;
                    if (getConnectionHelper(thread) != null
                            && MacAddressUtils.stripSuffixAfterAt(devicePresenceUpdate.value).equals(getSelectedDevice2(thread))
                            && !getConnectionHelper(thread).isPrivateRoomJoined()) {
                        getConnectionHelper(thread).joinDevice(devicePresenceUpdate.key);
                    }
                    break;
                }

                // new device connected
                case 6: {
                    // The new host, without its '@' suffix, is saved as the stored selection only
                    // when none exists. It is then added to the device list and made the in-memory
                    // selection in every case before listeners hear tabletPaired.
                    String host = MacAddressUtils.stripSuffixAfterAt((String) msg.obj);
                    if (getSelectedDevice2(thread) == null) {
                        ESmartLiveApplication.getXmppSharePreferences(getContext(thread)).saveSelectedDevice(host);
                        setSelectedDevice2(thread, host);
                    }

                    ESmartLiveApplication.getXmppSharePreferences(getContext(thread)).addDevice(host);
                    setSelectedDevice2(thread, host);
                    synchronized (thread) {
                        if (getListenerList(thread).size() > 0) {
                            for (XmppConnListener listener : getListenerList(thread)) {
                                listener.tabletPaired(host);
                            }
                        }
                    }
                    break;
                }

                // forced restart after a conflict
                case 12: {
                    // Regenerates credentials and reconnects through forceResetConnection.
                    synchronized (this) {
                        forceReset(thread);
                    }

                    break;
                }

                // device removed
                case 7: {
                    // Only a String payload unpairs a device; other payloads are ignored.
                    if (msg.obj != null && msg.obj instanceof String) {
                        String deviceMac = (String) msg.obj;
                        XmppConnHelper.unpair(thread, deviceMac);
                    }
                    break;
                }

                default:
                    break;
            }
            super.handleMessage(msg);
        }

        /**
         * Sends connectedToTablet to each listener under the helper's lock.
         */
        private void onJoinedChatRoom(XmppConnHelper thread) {
            synchronized (thread) {
                if (getListenerList(thread).size() > 0) {
                    for (XmppConnListener listener : getListenerList(thread)) {
                        listener.connectedToTablet();
                    }
                }
            }
        }
    }

    /**
     * Returns the internal list itself, so callers that iterate it should synchronise on the
     * helper as its own methods do.
     */
    public List<DownloadListener> getDownloadListenerList() {
        return mDownloadListenerList;
    }

    public String getSelectedDevice() {
        return mSelectedDevice;
    }

    /**
     * Also the live list; changes made through it skip the duplicate check in setListener.
     */
    public List<XmppConnListener> getXmppConnectionListenerList() {
        return mListenerList;
    }

    /**
     * Clears only the in-memory selection. Preferences keep the stored value, so the next
     * initXmppConnection loads it again.
     */
    public void removeSelectedDevice() {
        mSelectedDevice = null;
    }

    /**
     * Sets the in-memory selection without saving it to preferences.
     */
    public void setSelectedDevice(String selectedDevice) {
        mSelectedDevice = selectedDevice;
    }
}

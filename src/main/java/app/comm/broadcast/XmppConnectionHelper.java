/*
 * Keeps one XMPP client session open and recoverable, and gives package code chat-room, presence
 * and roster operations on top of it. start2 spawns OpenConnectionRun, whose loop calls
 * openConnection whenever the device is online but the session is missing, not connected, not
 * ready or not authenticated, then sleeps a randomized interval and checks again until running is
 * cleared. openConnection builds a TCP connection with TLS required, connects, logs in (optionally
 * creating the account first), and announces availability. OnConnectionListener flips the shared
 * volatile ready flag as the library reports the link state, which is how the loop learns to
 * reconnect. close stops the loop and tears the session down on a separate thread; the abstract
 * hooks let a subclass configure the connection, react to a login conflict and run its own close
 * logic.
 */
package app.comm.broadcast;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import ch.dalranex.xmppcommlib.error.CommIllegalArgumentException;
import ch.dalranex.xmppcommlib.error.XmppException;

import java.io.IOException;
import java.net.ConnectException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import javax.net.ssl.SSLContext;

import ch.dalranex.xmppcommlib.util.NetworkUtil;
import ch.dalranex.xmppcommlib.config.ConfigUtil;
import org.apache.harmony.javax.security.sasl.SaslException;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jivesoftware.smack.AccountManager;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.ReconnectionManager;
import org.jivesoftware.smack.Roster;
import org.jivesoftware.smack.RosterEntry;
import org.jivesoftware.smack.SASLAuthentication;
import org.jivesoftware.smack.SmackAndroid;
import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.RosterPacket;
import org.jivesoftware.smack.sasl.SASLErrorException;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smackx.disco.ServiceDiscoveryManager;
import org.jivesoftware.smackx.muc.DiscussionHistory;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.ping.PingFailedListener;
import org.jivesoftware.smackx.ping.PingManager;

import ch.dalranex.xmppcommlib.callback.ClosedCallback;
import ch.dalranex.xmppcommlib.callback.ConnectedCallback;

public abstract class XmppConnectionHelper {

    static {
        try {
            // Loading these two library classes runs their static initializers before any
            // connection is built, so their per-connection setup is in place for connections
            // created later.
            Class.forName(ReconnectionManager.class.getName());
            Class.forName(ServiceDiscoveryManager.class.getName());
        } catch (ClassNotFoundException e) {
            Log.e("XmppConnectionHelper", "Class not initialized!", e);
        }
    }

    /**
     * Shared by every instance and keyed by username, so at most one Handler is stored per
     * username across the whole process.
     */
    private final static Map handlers = new HashMap();
    /**
     * Static, so one call to setAllowAccountCreation changes login behavior for every instance;
     * loginToAccount reads it only after a failed login.
     */
    private static boolean allowAccountCreation = false;
    private ClosedCallback onClosedListener;
    private ConnectedCallback onConnectedListener;
    /**
     * Written by the connection thread and by library listener callbacks and read by the retry
     * loop, hence volatile; false forces openConnection to run again even while the socket reports
     * connected.
     */
    private volatile boolean ready;
    private XMPPConnection connection;
    private Context context;
    private Thread connectionThread;
    private SmackAndroid smackAndroid;
    /**
     * The retry loop keeps going only while this is true; close clears it, and an instance built
     * with false makes a single connection attempt per start2.
     */
    private boolean running;
    private String username;
    private String password;
    private Logger logger;

    /**
     * Package-private, so only subclasses in this package can be created; credentials are kept and
     * reused on every reconnect and login.
     */
    XmppConnectionHelper(Context context, String username, String password, boolean running) {
        this.context = context;
        this.username = username;
        this.password = password;
        this.running = running;
    }

    /**
     * These static helpers give other code in the package access to the private state and methods
     * of a given instance.
     */
    static boolean isReadyOf(XmppConnectionHelper instance) {
        return instance.ready;
    }

    static boolean isRunningOf(XmppConnectionHelper instance) {
        return instance.running;
    }

    static XMPPConnection getConnectionOf(XmppConnectionHelper instance) {
        return instance.connection;
    }

    static ClosedCallback getClosedListenerOf(XmppConnectionHelper instance) {
        return instance.onClosedListener;
    }

    static ConnectedCallback getConnectedListenerOf(XmppConnectionHelper instance) {
        return instance.onConnectedListener;
    }

    static Context getContextOf(XmppConnectionHelper instance) {
        return instance.context;
    }

    static void setReadyOf(XmppConnectionHelper instance, boolean ready) {
        instance.ready = ready;
    }

    static void setClosedListenerOf(XmppConnectionHelper instance, ClosedCallback onClosedListener) {
        instance.onClosedListener = onClosedListener;
    }

    static void setConnectedListenerOf(XmppConnectionHelper instance, ConnectedCallback onConnectedListener) {
        instance.onConnectedListener = onConnectedListener;
    }

    /**
     * Lets the nested runnable call the private synchronized openConnection, so the open runs
     * under the instance lock.
     */
    static void runOpenConnection(XmppConnectionHelper instance) throws XmppException, IOException, NoSuchAlgorithmException, SmackException, XMPPException {
        instance.openConnection();
    }

    /**
     * Also used by close's background thread and by each error branch of the retry loop to drop a
     * failed session before the next attempt.
     */
    static void doDisconnect(XmppConnectionHelper instance) {
        instance.disconnect();
    }

    public static void setAllowAccountCreation(boolean allowAccountCreation) {
        XmppConnectionHelper.allowAccountCreation = allowAccountCreation;
    }

    /**
     * A second registration for the same username is ignored rather than replacing the first
     * handler; a null username is never stored.
     */
    static void registerHandler(String username, Handler handler) {
        if (username != null && XmppConnectionHelper.handlers.get(username) == null) {
            XmppConnectionHelper.handlers.put(username, handler);
        }
    }

    /**
     * Removing a username that was never registered leaves the map unchanged.
     */
    static void unregisterHandler(String username) {
        if (username != null && XmppConnectionHelper.handlers != null) {
            XmppConnectionHelper.handlers.remove(username);
        }
    }

    /**
     * Returns the shared map itself, so changes made by callers affect every instance.
     */
    static Map getHandlers() {
        return XmppConnectionHelper.handlers;
    }

    /**
     * Synchronized on the instance, so it cannot interleave with start2 or close; it rechecks the
     * same condition as the loop so that a call made when everything is already healthy does
     * nothing.
     */
    private synchronized void openConnection() throws XmppException, IOException, NoSuchAlgorithmException, SmackException, XMPPException {
        if (NetworkUtil.isOnline(this.context) && (connection == null || !connection.isConnected() || !ready || !connection.isAuthenticated())) {
            log(Level.INFO, "XmppConnectionHelper - OpenConnectionRun-open connection");
            // Android-specific library setup; the returned object is kept so disconnect can
            // release it with onDestroy.
            smackAndroid = SmackAndroid.init(context);

            // This default is process-wide and is also the timeout joinChatRoom passes when
            // joining a room: 5000 ms.
            SmackConfiguration.setDefaultPacketReplyTimeout(5000);
            ConnectionConfiguration conf = new ConnectionConfiguration("xmpp.service.example", 5222, "service.example");
            // With security mode required, the connection is expected to fail instead of
            // continuing over plain TCP when TLS cannot be negotiated.
            conf.setSecurityMode(ConnectionConfiguration.SecurityMode.required);

            connection = new XMPPTCPConnection(conf);

            SmackConfiguration.DEBUG_ENABLED = false;

            // Automatic library reconnection is switched off on the configuration; recovery after
            // a drop comes from the retry loop reopening a fresh connection.
            conf.setReconnectionAllowed(false);

            // Create a new PingManager on the connection
           PingManager pingManager = PingManager.getInstanceFor(connection);

           // Set the ping interval to 5 seconds
           pingManager.setPingInterval(5); // seconds

           // Register a listener that gets called if a ping fails
           pingManager.registerPingFailedListener(new PingFailedListener() {
               @Override
               public void pingFailed() {
                   // Ping failures are only logged here; the loop and the closed callbacks are
                   // what reset and reopen the connection.
                   log(Level.ERROR, "XmppConnectionHelper - Failed to set Ping interval ");
               }
           });

            // Registered before connect so the listener sees the connected event and sets ready
            // from it.
            connection.addConnectionListener(new OnConnectionListener());

            SSLContext ctx = SSLContext.getInstance("Default");
            conf.setCustomSSLContext(ctx);

            // Subclass hook that runs after the connection object exists but before connect, so an
            // override can reach it through getConnection.
            configureConnection();

            // Throws on network, TLS or protocol failure; the exception propagates to the retry
            // loop, which disconnects and retries.
            connection.connect();
            // If online, try to login
            if (NetworkUtil.isOnline(this.context) && this.connection != null && this.connection.isConnected() && !this.connection.isAuthenticated()) {
                // Only attempted when the link is up but not yet authenticated; failures surface
                // as XmppException from loginToAccount.
                loginToAccount(username);
            }

            // Everything below runs only if the device is online and the connection is both
            // connected and authenticated; otherwise the method returns quietly and the loop
            // retries later.
            if (isConnected2()) {
                setStatus(true, null);
                this.ready = true;

                log(Level.INFO, "XmppConnectionHelper - OpenConnectionRun- CONNECTED TO SERVER ");

                if (onConnectedListener != null) {
                    onConnectedListener.onConnected();
                }
            }
        }
    }

    /**
     * Each teardown step catches its own exception so a failing disconnect still lets SmackAndroid
     * be destroyed and the field be cleared.
     */
    private void disconnect() {
        if (connection != null && connection.isConnected()) {
            try {
                connection.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
                log(Level.ERROR, "XmppConnectionHelper - disconnectAsmack-Failed to disconnect-Exception: " + e);
            }
        }

        if (smackAndroid != null) {
            try {
                smackAndroid.onDestroy();
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("XmppConnectionHelper", "DisconnectAsmack-Failed to destroy-Exception", e);
            }
        }
        // Nulling the field makes the next loop pass treat the session as missing and build a
        // brand-new connection.
        connection = null;
    }

    /**
     * A null or empty username is rejected before any network call.
     */
    private void loginToAccount(String username) throws XmppException {

        if (username == null || username.equals("")) {
            throw new CommIllegalArgumentException("jid", "loginToAccount", getClass().getName());
        }
        try {
            // Registers DIGEST-MD5 with the library's SASL mechanism list at index 0 before each
            // login.
            SASLAuthentication.supportSASLMechanism("DIGEST-MD5", 0);
            connection.login(username, password);
            log(Level.INFO, "XmppConnectionHelper - loginToAccount-Login success to user: " + username);

        } catch (XMPPException e) {
            log(Level.INFO, "XmppConnectionHelper - loginToAccount-Login fail, try to create account: " + username);
            // When account creation is off, any XMPPException from the first login becomes a plain
            // "Failed to login." XmppException without the original cause.
            if (XmppConnectionHelper.allowAccountCreation) {
                try {
                    createAccount(username);
                    log(Level.INFO, "XmppConnectionHelper - loginToAccount-Account created: " + username);
                    // The second login uses the same credentials; if it fails, the error is
                    // wrapped with the cause like the account-creation errors. A ConnectException
                    // from createAccount is an IOException and ends up as the IOException message.
                    connection.login(username, password);
                } catch (XMPPException e1) {
                    e1.printStackTrace();
                    throw new XmppException("Failed to create account. XMPPException: " + e1, e1);
                } catch (SaslException e1) {
                    e1.printStackTrace();
                    throw new XmppException("Failed to create account. SaslException: " + e1, e1);
                } catch (SmackException e1) {
                    e1.printStackTrace();
                    throw new XmppException("Failed to create account. SmackException: " + e1, e1);
                } catch (IOException e1) {
                    e1.printStackTrace();
                    throw new XmppException("Failed to create account. IOException: " + e1, e1);
                }
            } else {
                throw new XmppException("Failed to login.");
            }
        } catch (SaslException e2) {

            e2.printStackTrace();
            throw new XmppException("Failed to login. SaslException: " + e2);

        } catch (SmackException e2) {

            e2.printStackTrace();
            throw new XmppException("Failed to login. SmackException: " + e2);

        } catch (IOException e2) {

            e2.printStackTrace();
            throw new XmppException("Failed to login. IOException: " + e2);

        }
    }

    /**
     * Fails with ConnectException when offline; otherwise registers the account through the
     * server's in-band registration, sending the display name as the only extra attribute.
     */
    private void createAccount(String username) throws ConnectException, SmackException, XMPPException {

        if (NetworkUtil.isOnline(this.context)) {
            if (username == null || username.equals("")) {
                throw new CommIllegalArgumentException("jid", "createAccount", getClass().getName());
            }
            AccountManager accountManager = AccountManager.getInstance(connection);
            // Falls back to the username when no default display name is configured, e.g. username
            // "alice" gives name "alice".
            String name = ConfigUtil.getDefaultName();
            if (name == null) {
                name = username;
            }

            Map<String, String> attributes = new HashMap<String, String>();
            attributes.put("name", name);
            accountManager.createAccount(username, password, attributes);
            // Adds the account's own jid to its roster under group "conftest"; addRosterEntry
            // throws ConnectException unless isConnected2 holds at this point.
            addRosterEntry(username, username, "conftest");
            log(Level.INFO, "XmppConnectionHelper - createAccount-create user account : " + username);

        } else {
            throw new ConnectException("There is no internet.");
        }

    }

    /**
     * Sends a bare presence of type available or unavailable with an optional status text; throws
     * ConnectException instead of sending when isConnected2 is false.
     */
    private void setStatus(boolean isOnline, String statusMsg) throws ConnectException, SmackException.NotConnectedException {
        log(Level.INFO, "XmppConnectionHelper - setStatus- Change the status available to: " + isOnline);
        if (isConnected2()) {
            Presence.Type type = isOnline ? Presence.Type.available : Presence.Type.unavailable;
            Presence presence = new Presence(type);
            if (statusMsg != null) {
                presence.setStatus(statusMsg);
            }
            connection.sendPacket(presence);
        } else {
            throw new ConnectException("Is not connected to server.");
        }
    }

    /**
     * Joins a multi-user chat room with the given nickname and no room password, and returns the
     * room object that sendMessage and leaveChatRoom expect.
     */
    MultiUserChat joinChatRoom(String nickname, String room, PacketListener msgListener) throws ConnectException {

        if (isConnected2()) {
            if (nickname == null || nickname.equals("")) {
                throw new CommIllegalArgumentException("jid", "joinChatRoom", getClass().getName());
            }
            if (room == null || room.equals("")) {
                throw new CommIllegalArgumentException("room", "joinChatRoom", getClass().getName());
            }

            MultiUserChat multiUserChat = new MultiUserChat(connection, room);
            DiscussionHistory history = new DiscussionHistory();
            // Zero stanzas asks the room not to replay past messages on join, so the listener only
            // sees new traffic.
            history.setMaxStanzas(0);

            log(Level.INFO, "XmppConnectionHelper - joinChatRoom-SmackConfiguration.getPacketReplyTimeout: " + SmackConfiguration.getDefaultPacketReplyTimeout());
            try {
                // Any join failure, including a reply not arriving within the default reply
                // timeout, is rethrown as ConnectException carrying the original exception's text.
                multiUserChat.join(nickname, "", history, SmackConfiguration.getDefaultPacketReplyTimeout());
            } catch (XMPPException | SmackException e) {
                throw new ConnectException(e.toString());
            }

            // Added after the join completes; a null listener means the room is joined without
            // message delivery to the caller.
            if (msgListener != null) {
                multiUserChat.addMessageListener(msgListener);
            }
            log(Level.INFO, "XmppConnectionHelper - joinChatRoom-join chat room: " + multiUserChat.getRoom() + " whith nickname: " + nickname);
            return multiUserChat;
        } else {
            throw new ConnectException("Is not connected to server.");
        }

    }

    /**
     * Checks run in order connection, then room, so a null room while disconnected still gets
     * ConnectException.
     */
    void leaveChatRoom(MultiUserChat room) throws ConnectException {

        if (isConnected2()) {
            if (room != null) {
                try {
                    room.leave();
                } catch (SmackException.NotConnectedException e) {
                    throw new ConnectException("Is not connected to server.");
                }
                log(Level.INFO, "XmppConnectionHelper - leaveChatRoom-Leave room: " + room.getRoom());
            } else {
                throw new CommIllegalArgumentException("room", "leaveChatRoom", getClass().getName());
            }
        } else {
            throw new ConnectException("Is not connected to server.");
        }
    }

    /**
     * Rejects a null or empty message after the connection and room checks; send errors are
     * converted to ConnectException.
     */
    void sendMessage(MultiUserChat room, String message) throws ConnectException {

        if (isConnected2()) {
            if (room != null) {
                if (message != null && !message.equals("")) {
                    try {
                        room.sendMessage(message);
                    } catch (XMPPException | SmackException.NotConnectedException e) {
                        throw new ConnectException(e.toString());
                    }
                } else {
                    throw new CommIllegalArgumentException("msg", "sendMessage", getClass().getName());
                }
            } else {
                throw new CommIllegalArgumentException("room", "sendMessage", getClass().getName());
            }
        } else {
            throw new ConnectException("Is not connected to server.");
        }
    }

    /**
     * Sends a presence of type subscribed, granting the jid permission to see this account's
     * presence.
     */
    void sendSubscribedPresence(String jid) throws ConnectException {

        if (isConnected2()) {
            if (jid != null && !jid.equals("")) {
                Presence subscribed = new Presence(Presence.Type.subscribed);
                subscribed.setTo(jid);
                try {
                    connection.sendPacket(subscribed);
                } catch (SmackException.NotConnectedException e) {
                    throw new ConnectException("Is not connected to server.");
                }
            } else {
                throw new CommIllegalArgumentException("jid", "sendSubscribedPresence", getClass().getName());
            }
        } else {
            throw new ConnectException("Is not connected to server.");
        }
    }

    /**
     * Sends a presence of type unsubscribe, asking to stop receiving the jid's presence.
     */
    void sendUnsubscribePresence(String jid) throws ConnectException {

        if (isConnected2()) {
            if (jid != null && !jid.equals("")) {
                Presence unsubscribe = new Presence(Presence.Type.unsubscribe);
                unsubscribe.setTo(jid);
                try {
                    connection.sendPacket(unsubscribe);
                } catch (SmackException.NotConnectedException e) {
                    throw new ConnectException("Is not connected to server.");
                }
            } else {
                throw new CommIllegalArgumentException("jid", "sendUnSubscribePresence", getClass().getName());
            }
        } else {
            throw new ConnectException("Is not connected to server.");
        }
    }

    /**
     * Sends a presence of type unsubscribed, withdrawing or refusing the jid's permission to see
     * this account's presence.
     */
    void sendUnsubscribedPresence(String jid) throws ConnectException {

        if (isConnected2()) {
            if (jid != null && !jid.equals("")) {
                Presence unsubscribed = new Presence(Presence.Type.unsubscribed);
                unsubscribed.setTo(jid);
                try {
                    connection.sendPacket(unsubscribed);
                } catch (SmackException.NotConnectedException e) {
                    throw new ConnectException("Is not connected to server.");
                }
            } else {
                throw new CommIllegalArgumentException("jid", "sendUnSubscribedPresence", getClass().getName());
            }
        } else {
            throw new ConnectException("Is not connected to server.");
        }
    }

    /**
     * All three arguments must be non-empty; the checks run only after isConnected2 passes.
     */
    void addRosterEntry(String jid, String rosterName, String group) throws ConnectException, SmackException, XMPPException {

        if (isConnected2()) {
            if (jid == null || jid.equals("")) {
                throw new CommIllegalArgumentException("jid", "addRoosterEntry", getClass().getName());
            }
            if (rosterName == null || rosterName.equals("")) {
                throw new CommIllegalArgumentException("name", "addRoosterEntry", getClass().getName());
            }
            if (group == null || group.equals("")) {
                throw new CommIllegalArgumentException("group", "addRoosterEntry", getClass().getName());
            }

            // Grants the contact permission to see this account's presence before the roster entry
            // is created.
            Presence subscribed = new Presence(Presence.Type.subscribed);
            subscribed.setTo(jid);
            connection.sendPacket(subscribed);

            Roster roster = connection.getRoster();
            // Creates the entry in exactly one group, the one passed in.
            roster.createEntry(jid, rosterName, new String[]{group});
            log(Level.INFO, "XmppConnectionHelper - addRoosterEntry-Roster created: " + jid);
        } else {
            throw new ConnectException("Is not connected to server.");
        }
    }

    /**
     * Removes a contact by sending a roster set packet directly, returning once it is sent without
     * waiting for the server's reply.
     */
    void removeRosterEntry(RosterEntry entry) throws ConnectException {

        if (isConnected2()) {
            if (entry != null) {
                RosterPacket packet = new RosterPacket();
                packet.setType(IQ.Type.SET);
                // Only the entry's jid and name are copied into the removal item.
                RosterPacket.Item item = new RosterPacket.Item(entry.getUser(), entry.getName());
                item.setItemType(RosterPacket.ItemType.remove);
                packet.addRosterItem(item);
                try {
                    connection.sendPacket(packet);
                } catch (SmackException.NotConnectedException e) {
                    throw new ConnectException("Is not connected to server.");
                }
            } else {
                throw new CommIllegalArgumentException("entry", "removeRoosterEntry", getClass().getName());
            }
        } else {
            throw new ConnectException("Is not connected to server.");
        }
    }

    /**
     * Only messages at log4j's ERROR level (int value 40000) are written; INFO calls are dropped.
     * They go to the log4j logger when one is set, otherwise to the Android log, and a failure
     * while writing is itself logged.
     */
    void log(Level level, String msg) {
        try {
            if (logger != null) {
                if (level.toInt() == 40000) {
                    logger.error(msg);
                }
            } else if (level.toInt() == 40000) {
                Log.e("XmppConnectionHelper", msg);
            }
        } catch (Exception e) {
            Log.e("XmppConnectionHelper", "Error writing to log.", e);
        }
    }

    public XMPPConnection getConnection() {
        return this.connection;
    }

    /**
     * Requires the device to be online as well as the connection to exist, be connected and be
     * authenticated; being offline returns false even if the socket still reports open.
     */
    public boolean isConnected2() {
        if (!NetworkUtil.isOnline(this.context)) {
            return false;
        }
        return (connection != null && connection.isConnected()) && connection.isAuthenticated();
    }

    /**
     * Starts a new connection thread only when there is none or the previous one has terminated,
     * so repeated calls do not stack loops.
     */
    public synchronized void start2() {
        if (connectionThread == null || connectionThread.getState() == Thread.State.TERMINATED) {
            connectionThread = new Thread(new OpenConnectionRun(), "XmppOpenConnectionThread");
            connectionThread.start();
        }
    }

    /**
     * Synchronized with start2 so a thread cannot be started while shutdown is clearing it.
     */
    protected synchronized void close() {

        // The subclass hook runs first, while the connection and listeners are still in place.
        this.onClose();

        running = false;
        if (connectionThread != null) {
            // Interrupting cuts short any sleep in waitBeforeRetry, and the loop stops at its next
            // running check.
            connectionThread.interrupt();
        }
        connectionThread = null;

        // Disconnecting on a separate thread lets close return without waiting on network
        // teardown.
        new Thread(new Runnable() {
            @Override
            public void run() {

                XmppConnectionHelper.doDisconnect(XmppConnectionHelper.this);

                // Listeners are cleared only after disconnect, so a closed event raised during
                // teardown can still reach the previous ClosedCallback.
                XmppConnectionHelper.setConnectedListenerOf(XmppConnectionHelper.this, null);
                XmppConnectionHelper.setClosedListenerOf(XmppConnectionHelper.this, null);

            }
        }, "XmppCloseConnectionThread").start();

    }

    String getUsername() {
        return username;
    }

    void setUsername(String username) {
        this.username = username;
    }

    void setPassword(String password) {
        this.password = password;
    }

    void setOnClosedListener(ClosedCallback onClosedListener) {
        this.onClosedListener = onClosedListener;
    }

    void setOnConnectedListener(ConnectedCallback onConnectedListener) {
        this.onConnectedListener = onConnectedListener;
    }

    /**
     * Throws ConnectException when not connected and IllegalStateException when the library
     * returns no roster.
     */
    Collection getRosterEntries() throws ConnectException {
        Collection lst;
        if (isConnected2()) {
            Roster roster = connection.getRoster();
            if (roster != null) {
                // The entries are copied into a new list, so later roster changes do not alter the
                // returned collection.
                lst = new ArrayList(roster.getEntries());
            } else {
                throw new IllegalStateException("Unable to get the roster");
            }
        } else {
            throw new ConnectException("Is not connected to server.");
        }
        return lst;
    }

    /**
     * Returns the roster's current presence for the jid as known to the library; a null or empty
     * jid is rejected.
     */
    Presence getPresence2(String jid) throws ConnectException {
        Presence presence = null;
        if (isConnected2()) {
            if (jid != null && !jid.equals("")) {
                presence = connection.getRoster().getPresence(jid);
            } else {
                throw new CommIllegalArgumentException("jid", "getStatus", getClass().getName());
            }
        } else {
            throw new ConnectException("Is not connected to server.");
        }
        return presence;
    }

    /**
     * Invoked by the retry loop when a failure message contains "conflict", after which that loop
     * ends for good.
     */
    protected abstract void onConflict();

    /**
     * Called at the start of close, before running is cleared and before disconnect.
     */
    public abstract void onClose();

    /**
     * Called during openConnection after the connection is created and before it connects.
     */
    public abstract void configureConnection();

    /**
     * Body of the connection thread: each pass checks the session, reopens it if needed, handles
     * failures by disconnecting, then waits before the next pass.
     */
    private class OpenConnectionRun implements Runnable {

        /**
         * A healthy session waits 5 + nextInt(11), i.e. 5 to 15 seconds; otherwise 1 + nextInt(2),
         * i.e. 1 or 2 seconds, so broken sessions are retried quickly. For example nextInt(11)
         * returning 7 gives a 12 second wait.
         */
        private void waitBeforeRetry() {
            int seconds = NetworkUtil.isOnline(XmppConnectionHelper.this.context) && XmppConnectionHelper.this.connection != null && XmppConnectionHelper.this.connection.isConnected() && XmppConnectionHelper.this.ready && XmppConnectionHelper.this.connection.isAuthenticated() ?
                    5 + (new Random().nextInt(11)) :
                    1 + (new Random().nextInt(2));
            try {
                // An interrupt from close ends the sleep early and is only logged; the loop then
                // continues to its running check.
                Thread.sleep(1000 * seconds);
            } catch (InterruptedException e) {
                log(Level.ERROR, "XmppConnectionHelper - OpenConnectionRun-InterruptedException: " + e);
            }
        }

        @Override
        public void run() {

            // The first three checks only log what is wrong; the fourth check decides whether to
            // reopen.
            boolean exit = false;
            while (!exit) {
                try {
                    if (!NetworkUtil.isOnline(XmppConnectionHelper.this.context)) {
                        log(Level.INFO, "XmppConnectionHelper - OpenConnectionRun-CHECK CONNECTION- No Internet");
                    }
                    if (XmppConnectionHelper.this.connection != null && (!XmppConnectionHelper.this.connection.isConnected() || !XmppConnectionHelper.this.ready)) {
                        log(Level.INFO, "XmppConnectionHelper - OpenConnectionRun-CHECK CONNECTION- Not connected");
                    }
                    if (XmppConnectionHelper.this.connection != null && !XmppConnectionHelper.this.connection.isAuthenticated()) {
                        log(Level.INFO, "XmppConnectionHelper - OpenConnectionRun-CHECK CONNECTION- Not Authenticated");
                    }

                    // Same condition as openConnection's own guard, so a healthy session is left
                    // untouched.
                    if (NetworkUtil.isOnline(XmppConnectionHelper.this.context) && (XmppConnectionHelper.this.connection == null || !XmppConnectionHelper.this.connection.isConnected() || !XmppConnectionHelper.this.ready || !XmppConnectionHelper.this.connection.isAuthenticated())) {
                        XmppConnectionHelper.runOpenConnection(XmppConnectionHelper.this);
                    }

                } catch (NoSuchAlgorithmException e) {

                    log(Level.ERROR, "XmppConnectionHelper - OpenConnectionRun-NoSuchAlgorithmException: " + e);
                    e.printStackTrace();

                    XmppConnectionHelper.doDisconnect(XmppConnectionHelper.this);

                } catch (XMPPException e) {

                    log(Level.ERROR, "XmppConnectionHelper - OpenConnectionRun-XMPPException: " + e);
                    e.printStackTrace();

                    XmppConnectionHelper.doDisconnect(XmppConnectionHelper.this);

                    // A "conflict" message ends the thread without retrying, after handing control
                    // to the subclass.
                    if (e.getMessage().contains("conflict")) {
                        XmppConnectionHelper.this.onConflict();

                        return;
                    }
                } catch (ConnectException e) {

                    log(Level.ERROR, "XmppConnectionHelper - OpenConnectionRun-ConnectException: " + e);
                    e.printStackTrace();

                    XmppConnectionHelper.doDisconnect(XmppConnectionHelper.this);
                } catch (Throwable e) {

                    log(Level.ERROR, "XmppConnectionHelper - OpenConnectionRun-Throwable: " + e);
                    e.printStackTrace();

                    XmppConnectionHelper.doDisconnect(XmppConnectionHelper.this);
                }

                // Running is checked only after each attempt, so every pass tries at least once
                // before close can stop the loop.
                if (!XmppConnectionHelper.this.running) {
                    exit = true;
                } else {
                    waitBeforeRetry();
                }

            }
        }
    }

    /**
     * Bridges library connection events to the ready flag and the user callbacks; clearing ready
     * is what makes the retry loop rebuild the session.
     */
    private class OnConnectionListener implements ConnectionListener {

        @Override
        public void connected(final XMPPConnection connection) {
            log(Level.INFO, "XmppConnectionHelper - OnConnectionListener-connected");
            // Setting ready here lets isConnected2-based code proceed before openConnection
            // reaches its own success branch.
            ready = true;

            if (XmppConnectionHelper.this.onConnectedListener != null) {
                XmppConnectionHelper.this.onConnectedListener.onConnected();
            }
        }

        @Override
        public void authenticated(final XMPPConnection connection) {
        }

        @Override
        public void connectionClosed() {
            log(Level.INFO, "XmppConnectionHelper - OnConnectionListener-connection closed");

            // Cleared before the disconnect attempt, so the loop treats the session as broken even
            // if teardown fails.
            ready = false;

            try {
                // Reads the outer connection field, which disconnect may already have set to null;
                // any exception is caught and logged.
                XmppConnectionHelper.this.connection.disconnect();
            } catch (Exception e2) {
                e2.printStackTrace();
                log(Level.ERROR, "XmppConnectionHelper - connectionClosed-Exception: " + e2);
            }

            if (XmppConnectionHelper.this.onClosedListener != null) {
                XmppConnectionHelper.this.onClosedListener.onClosed();
            }
        }

        @Override
        public void connectionClosedOnError(final Exception e) {
            log(Level.INFO, "XmppConnectionHelper - OnConnectionListener-connectionClosedOnError: " + e);

            // Same handling as a normal close: mark not ready, force disconnect, notify the closed
            // callback.
            ready = false;

            try {
                XmppConnectionHelper.this.connection.disconnect();
            } catch (Exception e2) {
                e2.printStackTrace();
                log(Level.ERROR, "XmppConnectionHelper - connectionClosedOnError-Exception: " + e2);
            }

            if (XmppConnectionHelper.this.onClosedListener != null) {
                XmppConnectionHelper.this.onClosedListener.onClosed();
            }
        }

        @Override
        public void reconnectionSuccessful() {
            log(Level.INFO, "XmppConnectionHelper - OnConnectionListener-reconnection Success");
            // Marks the session usable again and notifies the connected callback, as after a first
            // connect.
            ready = true;

            if (XmppConnectionHelper.this.onConnectedListener != null) {
                XmppConnectionHelper.this.onConnectedListener.onConnected();
            }
        }

        @Override
        public void reconnectingIn(final int seconds) {
        }

        @Override
        public void reconnectionFailed(final Exception e) {
            log(Level.INFO, "XmppConnectionHelper - OnConnectionListener-reconnectionFailed: " + e);
            try {
                // Only disconnects; no callback is invoked, and ready is left to the loop's own
                // checks.
                XmppConnectionHelper.this.connection.disconnect();
            } catch (Exception e2) {
                e2.printStackTrace();
                log(Level.ERROR, "XmppConnectionHelper - reconnectionFailed-Exception: " + e2);
            }
        }

    }

}

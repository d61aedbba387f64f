package app.comm.broadcast;

import android.content.Context;
import android.os.Handler;

import ch.dalranex.xmppcommlib.error.CommIllegalArgumentException;

import java.net.ConnectException;
import java.util.Collection;

import ch.dalranex.xmppcommlib.callback.ClosedCallback;
import ch.dalranex.xmppcommlib.callback.ConnectedCallback;
import ch.dalranex.xmppcommlib.util.JidUtils;
import app.protocol.AuthCredential;
import app.protocol.KeyValue;
import app.protocol.Packet2;
import app.protocol.TargetAddress;
import app.protocol.UserIdentity;

import org.apache.log4j.Level;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.RosterEntry;
import org.jivesoftware.smack.RosterListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smackx.muc.InvitationListener;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helper class to establish a connection with the XMPP server as a remote device
 *
 */
public class RemoteDeviceConnectionHelper extends XmppConnectionHelper implements ConnectedCallback, ClosedCallback, RosterListener {

    private static volatile RemoteDeviceConnectionHelper instance;

    private PrivateRoomListener privateRoomListener;
    private MultiUserChat privateRoomChat;
    private SharedRoomListener sharedRoomListener;
    private MultiUserChat sharedRoomChat;
    private PresenceListener presenceListener;
    private MainDeviceInvitationListener invitationListener;

    /**
     * Private constructor for singleton
     * @param host      the general context
     * @param username  the user name
     * @param password  the password
     */
    private RemoteDeviceConnectionHelper(Context host, String username, String password, boolean isSecure) {
        super(host, username, password, isSecure);
        log(Level.INFO, "RemoteDeviceConnectionHelper - RemoteDeviceConnectionHelper: " + username);
        setOnConnectedListener(this);
        setOnClosedListener(this);
        invitationListener = new MainDeviceInvitationListener();
    }

    /**
     * Invitation listener to listen the invitation from main devices
     */
    private class MainDeviceInvitationListener implements InvitationListener {
        @Override
        public void invitationReceived(XMPPConnection conn, String room, String inviter, String reason, String password,
                                       Message message) {
            final KeyValue invitation = new KeyValue(room, inviter);
            HandlerBroadcaster.broadcast(getHandlers(), 11, invitation);

            //... leave the shared room once both rooms are joined
            if (privateRoomChat != null && privateRoomChat.isJoined()
                && sharedRoomChat != null && sharedRoomChat.isJoined()) {

                try {
                    leaveSharedRoom();
                } catch (ConnectException e) {
                    log(Level.ERROR, "RemoteDeviceConnectionHelper - InvitationFromMainDeviceListener-invitationReceived: " + e);
                    e.printStackTrace();
                }
            }
        }
    }
    
    
    /**
     * Returns the single instance of the current class,
     * creating it if needed, and registers the given handler
     * @param host      the general context
     * @param username  the user name
     * @param password  the password
     *
     * @return the single instance of the current class
     */
    public static RemoteDeviceConnectionHelper getInstance(Context host, String username, String password, boolean isSecure, String massagesHandlerName, Handler massagesHandler) {
        if (instance == null) {
            instance = new RemoteDeviceConnectionHelper(host, username, password, isSecure);
            registerHandler(massagesHandlerName, massagesHandler);
        } else {
            registerHandler(massagesHandlerName, massagesHandler);
            instance.runConnectionReadyTasks();
        }

        return instance;
    }

    /**
     * Release the instance for this class
     */
    public static void releaseInstance(String massagesHandlerName) {
        unregisterHandler(massagesHandlerName);

        if (instance != null) {
            if (getHandlers() == null || getHandlers().size() == 0) {
                instance.close();
                instance = null;
            }
        }
    }

    /**
     * Method that executes when the
     * connection with the XMPP has been established
     */
    @Override
    public void onConnected() {
        log(Level.INFO, "RemoteDeviceConnectionHelper - onConnectionReady");
        runConnectionReadyTasks();
    }
    
    /**
     * Method that executes when the connection with the XMPP is active
     */
    private void runConnectionReadyTasks() {
        log(Level.INFO, "RemoteDeviceConnectionHelper - executeConnectionReadyTasks");
        
        HandlerBroadcaster.broadcast(getHandlers(), 1, null);

        //... add a listener for the presence
        //    that handles the subscription requests of main devices in the roster
        //    see documentation about XMPP presence stanza and two-part-subscription
        if(isConnected2()){
            //... get only presence type stanza
            PacketTypeFilter filter = new PacketTypeFilter(Presence.class);
            //... if there was a presence listener added previously to the connection
            //    remove it
            if(isConnected2() && presenceListener != null) {
                getConnection().removePacketListener(presenceListener);
            }
            //... new listener for the registration/subscription of new mDevice
            //    filtering  only presence stanza
            presenceListener = new PresenceListener();
            getConnection().addPacketListener(presenceListener, filter);
        }
    }
    
    /**
     * Method that resets the connection to the XMPP
     * @param newJid                the new JID
     * @param newSecureHash         the new password as a secure hash
     */
    public void resetConnectionWithNewCredentials(String newJid, String newSecureHash) {
        log(Level.DEBUG, "resetConnectionWithNewCredentials: (conflict) newJid: " + newJid);
        setUsername(newJid);
        setPassword(newSecureHash);
        start2();
    }
    
    /**
     * Method that executes when the connection with the XMPP is lost
     * and removes the listeners of the joined rooms
     */
    @Override
    public void onClosed() {
        log(Level.INFO, "RemoteDeviceConnectionHelper - onConnectionLost");
        HandlerBroadcaster.broadcast(getHandlers(), 2, null);
        //... remove the room chat listeners without leaving the rooms
        if(privateRoomChat != null) {
            privateRoomChat.removeMessageListener(privateRoomListener);
            privateRoomChat = null;
        }

        if(sharedRoomChat != null) {
            sharedRoomChat.removeMessageListener(sharedRoomListener);
            sharedRoomChat = null;
        }
    }
    
    @Override
    protected void onConflict() {
        HandlerBroadcaster.broadcast(getHandlers(), 12, null);
    }

    /**
     * Override this method to configure
     * the related connection
     */
    @Override
    public void configureConnection() {
        //... process invite messages from main devices
        log(Level.INFO, "RemoteDeviceConnectionHelper - setInvitationListener");
        if (getConnection() != null) {
            MultiUserChat.addInvitationListener(getConnection(), invitationListener);
        }
    }

    /**
     * Method that executes when the connection with the XMPP
     * is on the process of close, cleaning related variables.
     */
    @Override
    public void onClose() {
        log(Level.INFO, "RemoteDeviceConnectionHelper - removeInvitationListener");
        if(getConnection() != null) {
            MultiUserChat.removeInvitationListener(getConnection(), invitationListener);
        }
    }

    /**
     * Close the connection and release related resources
     */
    @Override
    protected void close() {
        log(Level.INFO, "RemoteDeviceConnectionHelper - closeConnection-closeConnection");
        if(privateRoomChat != null && privateRoomListener != null) {
            privateRoomChat.removeMessageListener(privateRoomListener);
        }

        if(sharedRoomChat != null && sharedRoomListener != null) {
            sharedRoomChat.removeMessageListener(sharedRoomListener);
        }

        if (presenceListener != null && getConnection() != null) {
            getConnection().removePacketListener(presenceListener);
        }
        super.close();

        privateRoomChat = null;
        sharedRoomChat = null;
    }

    /**
     * A listener to intercept all packet on the private room
     */
    private class PrivateRoomListener implements PacketListener {

        @Override
        public void processPacket(Packet packet) {
            log(Level.DEBUG, "RemoteDeviceConnectionHelper - MessageFromPrivateRoomListener-processPacket");

            if(packet instanceof Message) {
                Message message = (Message) packet;

                try {
                    JSONObject jsonObject = new JSONObject(message.getBody()); //[JSONException]
                    Packet2 packetStructure = new Packet2.Builder(jsonObject).build();
                    //... broadcast the packet if the message was addressed
                    //    to REMOTES or to the current user
                    if (packetStructure.getHeader().getRecipient().getType() == TargetAddress.TargetType.REMOTES
                            || packetStructure.getHeader().getRecipient().getAddress().equals(getUsername())) {
                        HandlerBroadcaster.broadcast(getHandlers(), 8, packetStructure);
                    }
                } catch (JSONException e) {
                    log(Level.ERROR, "RemoteDeviceConnectionHelper - MessageFromPrivateRoomListener-processPacket: " + e);
                    HandlerBroadcaster.broadcast(getHandlers(), 9, e);
                }
            }
        }
    }

    /**
     * A listener to intercept all packet on the shared room
     */
    private class SharedRoomListener implements PacketListener {

        @Override
        public void processPacket(Packet packet) {
            log(Level.INFO, "RemoteDeviceConnectionHelper - MessageFromSharedRoomListener-processPacket");
        }
    }

    /**
     * Listener to process the 2-part-subscriptions
     * of the MainDevices in the roster
     * (And others Presence related actions)
     */
    private class PresenceListener implements PacketListener {
        @Override
        public void processPacket(Packet packet) {
            final Presence presence = (Presence) packet;
            log(Level.INFO, "RemoteDeviceConnectionHelper - onConnectionReady-processPacket: " + presence.getType());
            //... the main device unsubscribed from this device
            //    so answer with the unsubscribed presence
            if(presence.getType() ==  Presence.Type.unsubscribe) {
                try {
                    sendUnsubscribedPresence(presence.getFrom());
                } catch (Exception e) {
                    log(Level.ERROR, "RemoteDeviceConnectionHelper - ConnectionPresenceListener-processPacket: " + e);
                    e.printStackTrace();
                }

                if(privateRoomChat != null) {
                    //... this unsubscription means the mDevice was removed
                    //    so then it must explicitly leave the private room of this main device
                    try {
                        leavePrivateRoom();
                    } catch (ConnectException e) {
                        log(Level.ERROR, "RemoteDeviceConnectionHelper - ConnectionPresenceListener-processPacket: " + e);
                        e.printStackTrace();
                    }
                }

                //... inform that the subscription has been removed
                //    and pass the address of that mDevice
                HandlerBroadcaster.broadcast(getHandlers(), 7, presence.getFrom());
            }
            //... process the removal of a mDevice, one of the two-part subscription has being canceled
            else if(presence.getType() ==  Presence.Type.unsubscribed) {
                if (privateRoomChat != null) {
                    //... this unsubscription means the mDevice was removed
                    //    so then it must explicitly leave the private room of this main device
                    try {
                        leavePrivateRoom();
                    } catch (ConnectException e) {
                        log(Level.ERROR, "RemoteDeviceConnectionHelper - ConnectionPresenceListener-processPacket: " + e);
                        e.printStackTrace();
                    }
                }
            }


            //... only process if taking place the process of subscription
            if(presence.getType() == Presence.Type.subscribe) {
                log(Level.INFO, "RemoteDeviceConnectionHelper - ConnectionPresenceListener-processPacket-subscribe-from: " + presence.getFrom());

                    HandlerBroadcaster.broadcast(getHandlers(), 6, presence.getFrom());
                    //... accept the subscription
                    try {
                        sendSubscribedPresence(presence.getFrom());
                    } catch (Exception e) {
                        log(Level.ERROR, "RemoteDeviceConnectionHelper - ConnectionPresenceListener-processPacket: " + e);
                        e.printStackTrace();
                    }

            }
        }
    }


    public boolean isPrivateRoomJoined() {
        return privateRoomChat != null && privateRoomChat.isJoined();
    }
    /**
     * Method for joining the private room, that is the connection
     * between this tablet and the current main device
     * @param privateRoomName the name of the private chat room
     */
    private void joinPrivateRoom(String privateRoomName) {
        log(Level.INFO, "RemoteDeviceConnectionHelper - joinPrivateRoom: " + privateRoomName);
        if(privateRoomName == null || privateRoomName.equals("")) {
            throw new CommIllegalArgumentException("privateRoomName", "joinPrivateRoom", RemoteDeviceConnectionHelper.class.getName());
        }
        try {
            //... if the privateRoom is already active return
            if(privateRoomChat != null) {
                if(privateRoomChat.isJoined()) {
                    return;
                }
            }
            //... creation of the listener for messages of the private room
            privateRoomListener = new PrivateRoomListener();
            privateRoomChat = joinChatRoom(getUsername(), privateRoomName, privateRoomListener);
            log(Level.INFO, "RemoteDeviceConnectionHelper - joinPrivateRoom-joined: " + privateRoomName);
        } catch (ConnectException e) {
            log(Level.ERROR, "RemoteDeviceConnectionHelper - joinPrivateRoom: " + e);
            HandlerBroadcaster.broadcast(getHandlers(), 9, e);
        } catch (IllegalArgumentException e) {
            log(Level.ERROR, "RemoteDeviceConnectionHelper - joinPrivateRoom: " + e);
            HandlerBroadcaster.broadcast(getHandlers(), 9, e);
        }
        HandlerBroadcaster.broadcast(getHandlers(), 3, null);
    }

    /**
     * Method for joining the shared room that is common for all devices
     */
    private void joinSharedRoom() throws ConnectException {
        if(isConnected2()) {
            //... join the shared room using the designed name for that
            final String sharedRoomName = JidUtils.getSharedRoomName();
            if(sharedRoomChat != null) {
                if(sharedRoomChat.isJoined()) {
                    return;
                }
            }
            sharedRoomListener = new SharedRoomListener();
            sharedRoomChat = joinChatRoom(getUsername(), sharedRoomName, sharedRoomListener);
            log(Level.INFO, "RemoteDeviceConnectionHelper - joinSharedRoom-joined: " + sharedRoomName);
        }
    }


    public void joinDevice(String deviceAddress) {
        log(Level.INFO, "RemoteDeviceConnectionHelper - joinDevice: " + deviceAddress);
        joinPrivateRoom(deviceAddress);
    }

    /**
     * Interface definition of RosterListener
     * Called when entries have been added to the roster.
     * @see RosterEntry
     * @param entries a collection of userIds whose entries were added to the roster.
     */
    @Override
    public void entriesAdded(Collection<String> entries) {
        log(Level.INFO, "RemoteDeviceConnectionHelperRosterListener - entriesAdded entries: " + entries);
    }
    /**
     * Interface definition of RosterListener
     * Called when entries have been deleted from the roster.
     * @param entries a collection of userIds whose entries were deleted.
     */
    @Override
    public void entriesDeleted(Collection<String> entries) {
        log(Level.INFO, "RemoteDeviceConnectionHelperRosterListener - entriesDeleted entries: " + entries);
    }

    /**
     * Interface definition of RosterListener
     * Called when a contact's presence has changed.
     *
     * @param presence the changed presence, only logged
     */
    @Override
    public void presenceChanged(Presence presence) {
        log(Level.INFO, "RemoteDeviceConnectionHelperRosterListener - presenceChanged presenceType: " + presence.getType() + " from: " + presence.getFrom()
                + " to: " + presence.getTo() + " InitiatorJID: " + getUsername());
    }

    /**
     * Notifies the handlers about the status of this remote device related to the
     * presence
     * @param jid   the main device to notify upon the self status
     */
    public void notifyDeviceStatus(String jid)  {
        HandlerBroadcaster.broadcast(getHandlers(), 7, jid);
    }


    /**
     * Interface definition of RosterListener
     * Called when entries have been updated in the roster.
     *
     * @param entries a collection of userIds whose entries were updated.
     */
    @Override
    public void entriesUpdated(Collection<String> entries) {
        log(Level.INFO, "RemoteDeviceConnectionHelperRosterListener - entriesUpdated entries: " + entries);
    }

    /**
     * Method for leaving the private room, that is the connection
     * between this tablet and the current main device
     *
     * @throws ConnectException
     */
    private void leavePrivateRoom() throws ConnectException {
        //... the validation of privateRoomChat != null must be performed
        //    before calling this method
        log(Level.INFO, "RemoteDeviceConnectionHelper - leavePrivateRoom: "+privateRoomChat.getRoom());
        if(privateRoomChat != null) {
            leaveChatRoom(privateRoomChat);
            privateRoomChat.removeMessageListener(privateRoomListener);
            privateRoomChat = null;
        }
    }
    /**
     * Method for leaving the shared room that is common for all devices
     *
     * @throws ConnectException
     */
    private void leaveSharedRoom() throws ConnectException {
        //... the validation of sharedRoomChat != null must be performed
        //    before calling this method
        log(Level.INFO, "RemoteDeviceConnectionHelper - leaveSharedRoom: "+sharedRoomChat.getRoom());
        if(sharedRoomChat != null) {
            leaveChatRoom(sharedRoomChat);
            sharedRoomChat.removeMessageListener(sharedRoomListener);
            sharedRoomChat = null;
        }
    }
    
    public void sendMessage(AuthCredential authCredential, String name) throws ConnectException, JSONException {
        if(!isConnected2()){
            throw new ConnectException("Is not connected to server.");
        }

        if(isConnected2()) {
            if(sharedRoomChat == null || !sharedRoomChat.isJoined()) {
                joinSharedRoom();
            }

            final UserIdentity userIdentity = new UserIdentity.Builder()
                    .setProof(authCredential)
                    .setJid(JidUtils.getFullJid(getUsername()))
                    .setName(name)
                    .build();
            final JSONObject jsonObject = userIdentity.toJson();

            if(sharedRoomChat != null) {
                sendMessage(sharedRoomChat, jsonObject.toString());
            }
        }
    }
    
    /**
     * A method to send a message to the privateRoomChat
     * in the XMPP chat room
     * @param packet the intended data in body
     * @throws ConnectException
     */
    public void sendPrivateRoomMessage(Packet2 packet) throws ConnectException {
        final String jsonMessage = packet.toString();
        if(privateRoomChat != null) {
            sendMessage(privateRoomChat, jsonMessage);
        }
    }
    
    /**
     * Method that definitively removes a device from the roster
     * @param   tablet entry to be removed
     */

    public void removeDevice(RosterEntry tablet) {
        log(Level.INFO, "RemoteDeviceConnectionHelper - removeTablet-jid: " + tablet.getUser());
        try {
            //... if the device is available
            //    send unsubscribe to this device
            final Presence mainDevicePresence = getPresence2(tablet.getUser());
            if(mainDevicePresence.isAvailable()) {
                sendUnsubscribePresence(tablet.getUser());
            }
        } catch (ConnectException e) {
            log(Level.ERROR, "RemoteDeviceConnectionHelper - removeTablet: " + e);
            e.printStackTrace();
        } catch (NullPointerException e) {
            log(Level.ERROR, "RemoteDeviceConnectionHelper - removeTablet: " + e);
            e.printStackTrace();
        }

        try {
            removeRosterEntry(tablet);
        } catch (ConnectException e) {
            log(Level.ERROR, "RemoteDeviceConnectionHelper - removeTablet: " + e);
            HandlerBroadcaster.broadcast(getHandlers(), 9, e);
        } catch (NullPointerException e) {
            log(Level.ERROR, "RemoteDeviceConnectionHelper - removeTablet: " + e);
            HandlerBroadcaster.broadcast(getHandlers(), 9, e);
        }
        HandlerBroadcaster.broadcast(getHandlers(), 7, null);
    }

    /**
     * Method that return the devices in roster
     */
    public Collection getConnectedDevices() throws ConnectException {
        return getRosterEntries();
    }
}

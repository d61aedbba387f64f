/*
 * Stands in for the gateway service's XMPP server (xmpp.service.example, domain service.example, rooms on
 * conference.service.example): Apache Vysper 0.7 in this process, on 127.0.0.1:5222, with STARTTLS (the key of
 * stubs/gateway/standin-key.p12), SASL PLAIN, in-band registration (XEP-0077), roster, ping and its MUC module.
 * A new login of the same user gets a resource of its own (Vysper never answers "conflict").
 * Added to Vysper, as little as it needs:
 * - LocalEndpoint: Vysper's TCPEndpoint bound to 127.0.0.1 only;
 * - tls(): TLS 1.2 with each engine from a new context, as MINA 2.0.2 completes neither a TLS 1.3 nor a resumed
 *   handshake;
 * - Rooms: Vysper's MUC keeps the occupant of a stream that has ended (and the app rejoins under its user name at
 *   each login), so an occupant whose session is gone, or whose user has logged in again, is dropped when its
 *   nickname is asked for: the new login replaces the old one in the room;
 * - pair(): the roster items of a paired app and gateway with subscription "both" (the pairing service's part);
 * - drop(): cuts a user's streams, as a lost network would.
 * Built for the tests only (see README, "Gateway stand-in").
 */
package standin;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLContextSpi;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLServerSocketFactory;
import javax.net.ssl.SSLSessionContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import org.apache.mina.core.filterchain.DefaultIoFilterChainBuilder;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketAcceptor;
import org.apache.vysper.mina.XmppIoHandlerAdapter;
import org.apache.vysper.mina.codec.XMPPProtocolCodecFactory;
import org.apache.vysper.storage.inmemory.MemoryStorageProviderRegistry;
import org.apache.vysper.xmpp.addressing.Entity;
import org.apache.vysper.xmpp.addressing.EntityImpl;
import org.apache.vysper.xmpp.authorization.AccountManagement;
import org.apache.vysper.xmpp.modules.extension.xep0045_muc.MUCModule;
import org.apache.vysper.xmpp.modules.extension.xep0045_muc.model.Conference;
import org.apache.vysper.xmpp.modules.extension.xep0045_muc.model.Occupant;
import org.apache.vysper.xmpp.modules.extension.xep0045_muc.model.Room;
import org.apache.vysper.xmpp.modules.extension.xep0045_muc.model.RoomType;
import org.apache.vysper.xmpp.modules.extension.xep0045_muc.storage.RoomStorageProvider;
import org.apache.vysper.xmpp.modules.extension.xep0077_inbandreg.InBandRegistrationModule;
import org.apache.vysper.xmpp.modules.extension.xep0119_xmppping.XmppPingModule;
import org.apache.vysper.xmpp.modules.roster.RosterItem;
import org.apache.vysper.xmpp.modules.roster.SubscriptionType;
import org.apache.vysper.xmpp.modules.roster.persistence.RosterManager;
import org.apache.vysper.xmpp.server.DefaultServerRuntimeContext;
import org.apache.vysper.xmpp.server.Endpoint;
import org.apache.vysper.xmpp.server.ServerRuntimeContext;
import org.apache.vysper.xmpp.server.SessionContext;
import org.apache.vysper.xmpp.server.XMPPServer;
import org.apache.vysper.xmpp.state.resourcebinding.ResourceRegistry;

public class XmppServerStandIn {
    public static final String DOMAIN = "service.example";
    public static final String ROOMS = "conference." + DOMAIN;

    private final XMPPServer server = new XMPPServer(DOMAIN);
    private final MemoryStorageProviderRegistry storage = new MemoryStorageProviderRegistry();
    private final Conference conference = new Conference("Conference");
    private final LocalEndpoint endpoint = new LocalEndpoint();

    public XmppServerStandIn(File key, String password) throws Exception {
        server.setStorageProviderRegistry(storage);
        server.setTLSCertificateInfo(key, password);
        server.addEndpoint(endpoint);
        conference.setRoomStorageProvider(new Rooms());
        server.start();
        ((DefaultServerRuntimeContext) server.getServerRuntimeContext()).setTlsContextFactory(() -> tls(keys(key, password)));
        server.addModule(new XmppPingModule());
        server.addModule(new InBandRegistrationModule());
        server.addModule(new MUCModule("conference", conference));
    }

    /** The key's managers: each TLS engine comes from a context of its own (see tls). */
    static KeyManager[] keys(File key, String password) throws GeneralSecurityException, IOException {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(key)) {
            keys.load(in, password.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password.toCharArray());
        return kmf.getKeyManagers();
    }

    /**
     * A TLS 1.2 context whose every engine comes from a new context, so that no session is resumed: MINA 2.0.2
     * completes neither a TLS 1.3 handshake nor an abbreviated (resumed) one, and the app and the gateway, in one
     * process, would resume each other's sessions.
     */
    static SSLContext tls(KeyManager[] keys) throws GeneralSecurityException {
        SSLContext first = fresh(keys);
        return new SSLContext(new SSLContextSpi() {
            protected void engineInit(KeyManager[] km, TrustManager[] tm, SecureRandom random) {
            }

            protected SSLSocketFactory engineGetSocketFactory() {
                return fresh(keys).getSocketFactory();
            }

            protected SSLServerSocketFactory engineGetServerSocketFactory() {
                return fresh(keys).getServerSocketFactory();
            }

            protected SSLEngine engineCreateSSLEngine() {
                return fresh(keys).createSSLEngine();
            }

            protected SSLEngine engineCreateSSLEngine(String host, int port) {
                return fresh(keys).createSSLEngine(host, port);
            }

            protected SSLSessionContext engineGetServerSessionContext() {
                return first.getServerSessionContext();
            }

            protected SSLSessionContext engineGetClientSessionContext() {
                return first.getClientSessionContext();
            }
        }, first.getProvider(), "TLSv1.2") {
        };
    }

    private static SSLContext fresh(KeyManager[] keys) {
        try {
            SSLContext tls = SSLContext.getInstance("TLSv1.2");
            tls.init(keys, null, null);
            return tls;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public void addUser(String user, String password) throws Exception {
        ((AccountManagement) storage.retrieve(AccountManagement.class)).addUser(jid(user), password);
    }

    public void openRoom(String name) {
        conference.createRoom(EntityImpl.parseUnchecked(name + "@" + ROOMS), name, RoomType.Persistent, RoomType.Open);
    }

    public void pair(String app, String gateway) throws Exception {
        RosterManager rosters = (RosterManager) storage.retrieve(RosterManager.class);
        rosters.addContact(jid(app), new RosterItem(jid(gateway), SubscriptionType.BOTH));
        rosters.addContact(jid(gateway), new RosterItem(jid(app), SubscriptionType.BOTH));
    }

    /** Closes every stream of the user, without a goodbye. Returns how many. */
    public int drop(String user) {
        int n = 0;
        for (IoSession io : endpoint.acceptor.getManagedSessions().values()) {
            SessionContext s = (SessionContext) io.getAttribute(XmppIoHandlerAdapter.ATTRIBUTE_VYSPER_SESSION);
            if (s != null && s.getInitiatingEntity() != null && jid(user).equals(s.getInitiatingEntity().getBareJID())) {
                io.close(true);
                n++;
            }
        }
        return n;
    }

    public void stop() {
        server.stop();
    }

    static Entity jid(String user) {
        return EntityImpl.parseUnchecked(user.contains("@") ? user : user + "@" + DOMAIN).getBareJID();
    }

    private class Rooms implements RoomStorageProvider {
        private final Map<Entity, Room> rooms = new ConcurrentHashMap<>();

        public void initialize() {
        }

        public Room createRoom(Entity jid, String name, RoomType... types) {
            Room room = new Room(jid, name, types) {
                @Override
                public boolean isInRoom(String nick) {
                    Occupant old = findOccupantByNick(nick);
                    ResourceRegistry sessions = server.getServerRuntimeContext().getResourceRegistry();
                    if (old != null && (sessions.getSessionContext(old.getJid().getResource()) == null
                            || sessions.getSessions(old.getJid().getBareJID()).size() > 1)) {
                        removeOccupant(old.getJid());
                    }
                    return super.isInRoom(nick);
                }
            };
            rooms.put(jid, room);
            return room;
        }

        public Collection<Room> getAllRooms() {
            return rooms.values();
        }

        public Room findRoom(Entity jid) {
            return rooms.get(jid);
        }

        public boolean roomExists(Entity jid) {
            return rooms.containsKey(jid);
        }

        public void deleteRoom(Entity jid) {
            rooms.remove(jid);
        }
    }

    private static class LocalEndpoint implements Endpoint {
        private ServerRuntimeContext context;
        NioSocketAcceptor acceptor;

        public void setServerRuntimeContext(ServerRuntimeContext context) {
            this.context = context;
        }

        public void start() throws IOException {
            acceptor = new NioSocketAcceptor();
            DefaultIoFilterChainBuilder chain = new DefaultIoFilterChainBuilder();
            chain.addLast("xmppCodec", new ProtocolCodecFilter(new XMPPProtocolCodecFactory()));
            acceptor.setFilterChainBuilder(chain);
            XmppIoHandlerAdapter adapter = new XmppIoHandlerAdapter();
            adapter.setServerRuntimeContext(context);
            acceptor.setHandler(adapter);
            acceptor.setReuseAddress(true);
            acceptor.bind(new InetSocketAddress("127.0.0.1", 5222));
        }

        public void stop() {
            acceptor.unbind();
            acceptor.dispose();
        }
    }
}

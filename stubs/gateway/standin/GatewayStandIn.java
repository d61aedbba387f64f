/*
 * Stands in for the home gateway (the device) and its pairing web service, on this machine: an XMPP client
 * (Smack 4.0.7) under its dashed-MAC JID on the stand-in server (XmppServerStandIn), holding the home of home.json
 * beside this file. It pairs an app by the 16-digit code (POST https://service.example/16digits_pairing.php, served
 * on 127.0.0.1:443 with the server's key; GET https://api.devices.example/api/v1/nickname/<mac> answers its name)
 * or by the 4-digit PIN it prints (the app's identity in the shared room); then it subscribes to the app and the
 * server gives both roster items "both". The same server stands in for the upload platform of screensaver images
 * (POST https://webplatform.example/uploads/upload_screensaver.php, multipart field "file"): it keeps each JPEG and
 * answers with the address where it serves it, which the gateway fetches on CMD download. It invites each new
 * session of a paired app to its private room, answers every GET there with INFO from the home, applies every CMD
 * to the home and sends the new state (again after 4.5 s, past the app's 4 s freeze; scene edits as INFO scene, the
 * people count as INFO objectives_config_info), and sends INFO data every 3 s (the app's 8 s watchdog).
 * Built for the tests only (see README, "Gateway stand-in").
 */
package standin;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.RosterEntry;
import org.jivesoftware.smack.RosterListener;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.RosterPacket;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smackx.muc.MultiUserChat;

public class GatewayStandIn {
    public final JsonObject home;
    public final String mac;
    /** The apps (bare JIDs) that answered the gateway's subscription. */
    public final Set<String> paired = ConcurrentHashMap.newKeySet();
    /** What the app asked, in order ("GET config", "CMD operation" ...). */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    /** The upload platform's images by path. */
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    /** The screensaver image that the gateway downloaded; null for its default one. */
    public volatile byte[] screensaver;
    private final Set<String> invited = ConcurrentHashMap.newKeySet();
    private final XmppServerStandIn server;
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();
    private XMPPTCPConnection connection;
    private MultiUserChat room;
    private HttpsServer pairing;

    /** Starts the server, the pairing service and the gateway with the home file; dir holds the keys and hosts. */
    public static GatewayStandIn start(File dir) throws Exception {
        XmppServerStandIn server = new XmppServerStandIn(new File(dir, "standin-key.p12"), "standin");
        GatewayStandIn gateway = new GatewayStandIn(server, new File(dir, "standin/home.json"));
        try {
            gateway.serve(new File(dir, "standin-key.p12"));
            gateway.connect();
        } catch (Exception e) {
            // the ports are free again for the next start
            gateway.stop();
            throw e;
        }
        return gateway;
    }

    GatewayStandIn(XmppServerStandIn server, File homeFile) throws Exception {
        this.server = server;
        home = JsonParser.parseString(new String(Files.readAllBytes(homeFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        mac = home.get("mac").getAsString();
        server.addUser(mac, home.get("password").getAsString());
        server.openRoom("shared");
        server.openRoom(mac);
    }

    private void serve(File key) throws Exception {
        SSLContext tls = XmppServerStandIn.tls(XmppServerStandIn.keys(key, "standin"));
        pairing = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        pairing.setHttpsConfigurator(new HttpsConfigurator(tls));
        pairing.createContext("/16digits_pairing.php", this::pairByCode);
        pairing.createContext("/api/v1/nickname/", ex -> answer(ex, 200, "{\"nickname\":\"" + home.get("name").getAsString() + "\"}"));
        pairing.createContext("/uploads/upload_screensaver.php", this::upload);
        pairing.createContext("/uploads/", ex -> {
            byte[] image = uploads.get(ex.getRequestURI().getPath());
            answer(ex, image == null ? 404 : 200, image == null ? "application/json" : "image/jpeg", image == null ? new byte[0] : image);
        });
        pairing.start();
    }

    /** The upload platform: keeps the form's JPEG "file" and answers with its address; refuses anything else. */
    private void upload(HttpExchange ex) throws java.io.IOException {
        byte[] form = ex.getRequestBody().readAllBytes();
        String text = new String(form, StandardCharsets.ISO_8859_1);
        String boundary = "\r\n--" + ex.getRequestHeaders().getFirst("Content-Type").replaceAll(".*boundary=", "");
        int part = text.indexOf("name=\"file\"");
        int start = part < 0 ? -1 : text.indexOf("\r\n\r\n", part) + 4;
        int end = part < 0 ? -1 : text.indexOf(boundary, start);
        if (end < start + 2 || !isJpeg(Arrays.copyOfRange(form, start, end))) {
            answer(ex, 415, "{\"error\":\"no JPEG in field file\"}");
            return;
        }
        String path = "/uploads/screensaver-" + uploads.size() + ".jpg";
        uploads.put(path, Arrays.copyOfRange(form, start, end));
        answer(ex, 200, "text/plain", ("https://webplatform.example" + path).getBytes(StandardCharsets.UTF_8));
    }

    private static boolean isJpeg(byte[] image) {
        return image.length > 2 && image[0] == (byte) 0xFF && image[1] == (byte) 0xD8;
    }

    /** Takes the upload platform offline: its addresses answer 404 from now on. */
    public void closeUploads() {
        pairing.removeContext("/uploads/upload_screensaver.php");
        pairing.removeContext("/uploads/");
    }

    private void pairByCode(HttpExchange ex) throws java.io.IOException {
        JsonObject request = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        if (!home.get("pairing_code").getAsString().equals(request.get("code").getAsString())) {
            answer(ex, 403, "{\"error\":\"unknown code\"}");
            return;
        }
        answer(ex, 200, "{}");
        subscribe(request.get("jid").getAsString());
    }

    private static void answer(HttpExchange ex, int status, String body) throws java.io.IOException {
        answer(ex, status, "application/json", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void answer(HttpExchange ex, int status, String type, byte[] bytes) throws java.io.IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void connect() throws Exception {
        ConnectionConfiguration conf = new ConnectionConfiguration("xmpp.service.example", 5222, XmppServerStandIn.DOMAIN);
        conf.setSecurityMode(ConnectionConfiguration.SecurityMode.required);
        conf.setCustomSSLContext(SSLContext.getInstance("Default"));
        conf.setReconnectionAllowed(false);
        connection = new XMPPTCPConnection(conf);
        // the app sets Smack's default of 5 s for every link in the JVM; the gateway waits longer
        connection.setPacketReplyTimeout(30000);
        connection.connect();
        connection.login(mac, home.get("password").getAsString());
        connection.addPacketListener(this::onPresence, new PacketTypeFilter(Presence.class));
        // the app's "subscribed" reaches the gateway as a roster push (Vysper relays no such presence)
        connection.getRoster().addRosterListener(new RosterListener() {
            public void entriesAdded(Collection<String> users) {
                entriesUpdated(users);
            }

            public void entriesUpdated(Collection<String> users) {
                for (String user : users) {
                    RosterEntry entry = connection.getRoster().getEntry(user);
                    if (entry != null && entry.getType() == RosterPacket.ItemType.to && paired.add(bare(user))) {
                        try {
                            server.pair(bare(user), mac);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            public void entriesDeleted(Collection<String> users) {
            }

            public void presenceChanged(Presence presence) {
            }
        });
        MultiUserChat shared = new MultiUserChat(connection, "shared@" + XmppServerStandIn.ROOMS);
        shared.join(mac);
        shared.addMessageListener(this::onIdentity);
        room = new MultiUserChat(connection, mac + "@" + XmppServerStandIn.ROOMS);
        room.join("master");
        room.addMessageListener(this::onRequest);
        timer.scheduleAtFixedRate(() -> {
            if (!invited.isEmpty()) {
                send("remotes", "data", state());
            }
        }, 3, 3, TimeUnit.SECONDS);
        System.out.println("Gateway stand-in " + mac + " ready: 16-digit code " + home.get("pairing_code").getAsString()
                + ", PIN " + home.get("pin").getAsInt());
    }

    /** The app's identity in the shared room: {code, jid, name}; a matching PIN pairs. */
    private void onIdentity(Packet packet) {
        try {
            JsonObject identity = JsonParser.parseString(((Message) packet).getBody()).getAsJsonObject();
            if (identity.has("code") && identity.get("code").getAsInt() == home.get("pin").getAsInt()) {
                subscribe(identity.get("jid").getAsString());
            }
        } catch (RuntimeException notAnIdentity) {
            // other talk in the shared room
        }
    }

    private void subscribe(String jid) {
        Presence subscribe = new Presence(Presence.Type.subscribe);
        subscribe.setTo(bare(jid));
        sendPacket(subscribe);
    }

    private void onPresence(Packet packet) {
        Presence presence = (Presence) packet;
        String from = presence.getFrom();
        if (from == null || from.contains("@" + XmppServerStandIn.ROOMS)) {
            return;
        }
        try {
            if (presence.getType() == Presence.Type.available && paired.contains(bare(from)) && invited.add(from)) {
                room.invite(from, "home");
            } else if (presence.getType() == Presence.Type.unavailable) {
                invited.remove(from);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** A GET or CMD of the app in the private room. */
    private void onRequest(Packet packet) {
        JsonObject request;
        try {
            request = JsonParser.parseString(((Message) packet).getBody()).getAsJsonObject();
        } catch (RuntimeException notJson) {
            return;
        }
        JsonObject headers = request.getAsJsonObject("headers");
        if (headers == null || !"master".equals(headers.get("to").getAsString())) {
            return;
        }
        String type = headers.get("type").getAsString();
        String from = headers.get("from").getAsString();
        requests.add(headers.get("method").getAsString() + " " + type);
        JsonObject body = request.has("body") && request.get("body").isJsonObject() ? request.getAsJsonObject("body") : new JsonObject();
        synchronized (home) {
            if ("GET".equals(headers.get("method").getAsString())) {
                if ("data".equals(type)) {
                    send(from, type, state());
                } else if ("history".equals(type)) {
                    JsonObject history = home.getAsJsonObject("history").deepCopy();
                    for (Map.Entry<String, JsonElement> e : body.entrySet()) {
                        history.add(e.getKey(), e.getValue());
                    }
                    String period = body.has("period") ? body.get("period").getAsString() : "day";
                    history.addProperty(period, period(period, body.has("first_day_of_week") ? body.get("first_day_of_week").getAsString() : "monday"));
                    send(from, type, history);
                } else if (home.has(type)) {
                    send(from, type, home.getAsJsonObject(type));
                }
            } else if ("operation".equals(type) && !body.has("id")) {
                screensaver = null; // {"type":"screensaver","action":"clear"}: back to the default screensaver
            } else if ("operation".equals(type)) {
                apply(body.get("id").getAsInt(), body);
                sendStateNowAndAfterFreeze();
            } else if ("scene".equals(type)) {
                for (JsonElement s : home.getAsJsonObject("scene").getAsJsonArray("scenes")) {
                    JsonObject scene = s.getAsJsonObject();
                    if ((body.has("id") && scene.get("id").equals(body.get("id"))) || (body.has("num") && scene.get("num").equals(body.get("num")))) {
                        for (JsonElement n : scene.getAsJsonArray("nodes")) {
                            applySceneNode(n.getAsJsonObject());
                        }
                    }
                }
                sendStateNowAndAfterFreeze();
            } else if ("tablet_operation".equals(type) && body.get("type").getAsString().endsWith("_scene")) {
                editScenes(body.get("type").getAsString(), body);
                send(from, "scene", home.getAsJsonObject("scene"));
            } else if ("tablet_operation".equals(type) && body.get("type").getAsString().equals("objectives_config_update")) {
                home.getAsJsonObject("objectives_config_info").add("selected_number_people", body.get("selected_number_people"));
                send(from, "objectives_config_info", home.getAsJsonObject("objectives_config_info"));
            } else if ("tablet_operation".equals(type)) {
                JsonObject value = body.deepCopy();
                value.remove("type");
                if (value.has("date")) {
                    // the app's "yyyy-MM-dd HH:mm:ss+0000"; the gateway tells its own in UTC, "yyyy-MM-dd HH:mm:ss'Z'"
                    value.addProperty("date", value.get("date").getAsString().substring(0, 19) + "Z");
                }
                home.getAsJsonObject("data").add(body.get("type").getAsString(), value);
                sendStateNowAndAfterFreeze();
            } else if ("download".equals(type)) {
                JsonObject status = new JsonObject();
                status.add("type", body.get("type"));
                status.addProperty("status", download(body.get("url").getAsString()) ? "ok" : "failed");
                send(from, type, status);
            } else if ("door".equals(type)) {
                JsonObject opened = new JsonObject();
                opened.add("id", body.get("id"));
                send(from, "door", opened);
            }
        }
    }

    /** create_scene {scene:{name, picture}}, edit_scene {scene} (replaces the scene of its id), delete_scene {sceneId}. */
    private void editScenes(String operation, JsonObject body) {
        JsonArray scenes = home.getAsJsonObject("scene").getAsJsonArray("scenes");
        int last = 0;
        for (int i = scenes.size() - 1; i >= 0; i--) {
            int id = scenes.get(i).getAsJsonObject().get("id").getAsInt();
            last = Math.max(last, id);
            if (operation.equals("edit_scene") && id == body.getAsJsonObject("scene").get("id").getAsInt()) {
                scenes.set(i, body.getAsJsonObject("scene"));
            } else if (operation.equals("delete_scene") && id == body.get("sceneId").getAsInt()) {
                scenes.remove(i);
            }
        }
        if (operation.equals("create_scene")) {
            JsonObject scene = body.getAsJsonObject("scene");
            scene.addProperty("id", last + 1);
            scene.addProperty("num", last + 1);
            scene.addProperty("accessType", 0);
            scene.addProperty("active", true);
            scene.add("nodes", new JsonArray());
            scenes.add(scene);
        }
    }

    /** The gateway fetches the screensaver image at url; true when a JPEG came. */
    private boolean download(String url) {
        try (java.io.InputStream in = new URL(url).openStream()) {
            byte[] image = in.readAllBytes();
            if (isJpeg(image)) {
                screensaver = image;
                return true;
            }
        } catch (java.io.IOException e) {
            System.out.println("Gateway stand-in: no screensaver at " + url + ": " + e);
        }
        return false;
    }

    private void applySceneNode(JsonObject node) {
        JsonArray values = node.getAsJsonArray("data");
        JsonObject data = nodeData(node.get("nodeId").getAsInt());
        if (data == null || values == null || values.size() == 0) {
            return;
        }
        double v = values.get(0).getAsDouble();
        if (data.has("onoff")) {
            data.addProperty("onoff", v > 0 ? "on" : "off");
        } else if (data.has("dimming")) {
            data.addProperty("dimming", (int) Math.round(v * 100));
        } else if (data.has("position")) {
            data.addProperty("position", (int) v);
            if (values.size() > 1) {
                data.addProperty("orientation", values.get(1).getAsInt());
            }
        }
    }

    /** Stores a command's values on its node ("50%" as 50). */
    private void apply(int id, JsonObject command) {
        JsonObject data = nodeData(id);
        if (data == null) {
            return;
        }
        for (Map.Entry<String, JsonElement> e : command.entrySet()) {
            if (!e.getKey().equals("id")) {
                String text = e.getValue().getAsString();
                if (text.endsWith("%")) {
                    data.addProperty(e.getKey(), Integer.parseInt(text.substring(0, text.length() - 1)));
                } else {
                    data.add(e.getKey(), e.getValue());
                }
            }
        }
    }

    /** The home's state of one node (null for an unknown node). */
    public JsonObject nodeData(int id) {
        synchronized (home) {
            for (JsonElement n : home.getAsJsonObject("data").getAsJsonArray("nodes")) {
                if (n.getAsJsonObject().get("id").getAsInt() == id) {
                    return n.getAsJsonObject().getAsJsonObject("data");
                }
            }
        }
        return null;
    }

    private JsonObject state() {
        synchronized (home) {
            return home.getAsJsonObject("data").deepCopy();
        }
    }

    private void sendStateNowAndAfterFreeze() {
        send("remotes", "data", state());
        timer.schedule(() -> send("remotes", "data", state()), 4500, TimeUnit.MILLISECONDS);
    }

    private void send(String to, String type, JsonObject body) {
        String text = body.toString();
        JsonObject headers = new JsonObject();
        headers.addProperty("from", "master");
        headers.addProperty("to", to);
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss'Z'");
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        headers.addProperty("timestamp", utc.format(new Date()));
        headers.addProperty("method", "INFO");
        headers.addProperty("type", type);
        headers.addProperty("size", text.length());
        headers.addProperty("version", home.get("version").getAsString());
        JsonObject message = new JsonObject();
        message.add("headers", headers);
        message.add("body", body);
        try {
            room.sendMessage(message.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendPacket(Packet packet) {
        try {
            connection.sendPacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The current period as the app reads it (XmppMessageProcessor.formatHistoryDates); a week from its first day. */
    private static String period(String period, String firstDayOfWeek) {
        LocalDateTime now = LocalDateTime.now();
        if ("week".equals(period)) {
            LocalDateTime first = now.with(TemporalAdjusters.previousOrSame(DayOfWeek.valueOf(firstDayOfWeek.toUpperCase())));
            return first.toLocalDate() + " to " + first.plusDays(6).toLocalDate();
        }
        String form = "hour".equals(period) ? "yyyy-MM-dd HH:00" : "day".equals(period) ? "yyyy-MM-dd" : "month".equals(period) ? "yyyy-MM" : "yyyy";
        return now.format(DateTimeFormatter.ofPattern(form));
    }

    private static String bare(String jid) {
        int slash = jid.indexOf('/');
        return slash < 0 ? jid : jid.substring(0, slash);
    }

    /** Cuts the app's streams on the server, as a lost network would. */
    public int dropApp(String user) {
        invited.clear();
        return server.drop(user);
    }

    public void stop() throws Exception {
        timer.shutdownNow();
        try {
            if (pairing != null) {
                pairing.stop(0);
            }
            if (connection != null && connection.isConnected()) {
                connection.disconnect();
            }
        } finally {
            server.stop();
        }
    }
}

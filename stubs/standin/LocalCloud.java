/* Stand-in for the cloud behind the app (AWS Cognito user pool and identities, IoT MQTT broker, thing
 * shadows and registry, Lambda functions, S3): one in-memory store that the com.amazonaws stand-ins and
 * the local HTTP server (LocalServer) work on. start() brings up the local server and points the app's
 * host settings at it. */
package standin;

import android.os.Handler;
import android.os.Looper;
import com.amazonaws.AmazonServiceException;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserCodeDeliveryDetails;
import com.amazonaws.services.cognitoidentityprovider.model.*;
import com.amazonaws.services.iotdata.model.InvalidRequestException;
import com.amazonaws.services.iotdata.model.ResourceNotFoundException;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.*;

public final class LocalCloud {
    private static volatile LocalCloud instance = new LocalCloud();
    private static LocalServer server;

    public static LocalCloud get() { return instance; }

    /** Starts the local HTTP/UDP server once and sets the tatajia.* host properties to it; returns the HTTP base URL. */
    public static synchronized String start() {
        if (server == null) server = LocalServer.start();
        String base = "http://127.0.0.1:" + server.httpPort();
        System.setProperty("tatajia.api.url", base);
        System.setProperty("tatajia.data.url", base);
        System.setProperty("tatajia.gateway.url", base);
        System.setProperty("tatajia.robot.host", "127.0.0.1:" + server.httpPort());
        System.setProperty("tatajia.smartconfig.host", "127.0.0.1:" + server.udpPort());
        return base;
    }

    /** Forgets all users, things, messages and connections (the server keeps running). */
    public static synchronized void reset() {
        LocalCloud old = instance;
        instance = new LocalCloud();
        old.bus.shutdownNow();
        old.timer.shutdownNow();
        LocalServer.feedback.clear();
        LocalServer.files.clear();
        LocalServer.wifiJoined.clear();
    }

    // ---- threads and clock
    private final ExecutorService bus = Executors.newSingleThreadExecutor(r -> daemon(r, "local-mqtt"));
    final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> daemon(r, "local-robots"));
    private volatile long clockOffset;
    private final Random random = new Random();

    private static Thread daemon(Runnable r, String name) { Thread t = new Thread(r, name); t.setDaemon(true); return t; }
    public long now() { return System.currentTimeMillis() + clockOffset; }
    /** Moves the cloud's clock on (token expiry). */
    public void advanceClock(long millis) { clockOffset += millis; }
    /** Runs on the MQTT callback thread, in order. */
    public void onBus(Runnable r) {
        bus.execute(() -> { try { r.run(); } catch (Throwable t) { t.printStackTrace(); } });
    }
    /** Waits until everything queued on the MQTT thread so far has run. */
    public void awaitBus() {
        try { bus.submit(() -> { }).get(10, TimeUnit.SECONDS); } catch (Exception e) { throw new IllegalStateException(e); }
    }
    /** Answers an SDK callback after the call returned: on the main looper when there is one. */
    public void later(Runnable r) {
        Looper main = Looper.getMainLooper();
        if (main != null) new Handler(main).post(r); else onBus(r);
    }
    String newCode() { return String.format(Locale.ROOT, "%06d", random.nextInt(1000000)); }

    // ---- user pool
    public static final class User {
        public final String name;
        volatile String password, code;
        volatile boolean confirmed;
        public final Map<String, String> attributes = new ConcurrentHashMap<>();
        User(String name, String password) { this.name = name; this.password = password; }
    }
    public static final class Session {
        public final String user, token;
        final long expiry;
        Session(String user, String token, long expiry) { this.user = user; this.token = token; this.expiry = expiry; }
    }
    public static final long TOKEN_MILLIS = 3600_000L;
    public final Map<String, User> users = new ConcurrentHashMap<>();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>(), tokens = new ConcurrentHashMap<>();
    private final Map<String, String> currentUsers = new ConcurrentHashMap<>();

    User user(String name) {
        User u = name == null ? null : users.get(name);
        if (u == null) throw new UserNotFoundException("User does not exist.");
        return u;
    }
    public CognitoUserCodeDeliveryDetails signUp(String name, String password, Map<String, String> attributes) {
        if (name == null || name.isEmpty()) throw new InvalidParameterException("Username cannot be empty.");
        checkPolicy(password);
        User old = users.get(name);
        // An unconfirmed user with the same name is replaced here, while Cognito rejects sign-up
        // for any existing username, confirmed or not, with UsernameExistsException.
        if (old != null && old.confirmed) throw new UsernameExistsException("User already exists");
        User u = new User(name, password);
        u.attributes.putAll(attributes);
        u.code = newCode();
        users.put(name, u);
        // This stub returns empty delivery details, while Cognito reports the destination and
        // medium of the code it sent.
        return new CognitoUserCodeDeliveryDetails();
    }
    /** The last code sent to this user (sign-up, forgot password, HTTP verification), or null. */
    public String code(String name) {
        User u = users.get(name);
        return u != null && u.code != null ? u.code : sentCodes.get(name);
    }
    /** Codes sent by the HTTP API (SMS / e-mail), by account. */
    public final Map<String, String> sentCodes = new ConcurrentHashMap<>();
    public void confirmSignUp(String name, String code) {
        User u = user(name);
        if (u.code == null || !u.code.equals(code)) throw new CodeMismatchException("Invalid verification code provided, please try again.");
        u.confirmed = true;
        u.code = null;
    }
    /** A confirmed user, as a test's starting point. */
    public User createUser(String name, String password) {
        signUp(name, password, new HashMap<>());
        confirmSignUp(name, code(name));
        return users.get(name);
    }
    User checkPassword(String name, String password) {
        User u = user(name);
        if (!u.password.equals(password)) throw new NotAuthorizedException("Incorrect username or password.");
        if (!u.confirmed) throw new UserNotConfirmedException("User is not confirmed.");
        return u;
    }
    public Session signIn(String clientId, String name, String password) {
        checkPassword(name, password);
        Session s = new Session(name, "local." + UUID.randomUUID(), now() + TOKEN_MILLIS);
        Session old = sessions.put(name, s);
        // A new sign-in revokes the user's previous token in this stub, while Cognito lets several
        // sessions of one user stay valid side by side.
        if (old != null) tokens.remove(old.token);
        tokens.put(s.token, s);
        currentUsers.put(clientId, name);
        return s;
    }
    public Session session(String name) { return name == null ? null : sessions.get(name); }
    public boolean isValid(Session s) { return s.expiry > now() && tokens.get(s.token) == s; }
    public String currentUser(String clientId) { return currentUsers.get(clientId); }
    public void signOut(String clientId, String name) {
        Session s = session(name);
        if (s != null) { sessions.remove(name); tokens.remove(s.token); }
        if (name != null) currentUsers.remove(clientId, name);
    }
    private User signedIn(String name) {
        Session s = session(name);
        if (s == null || !isValid(s)) throw new NotAuthorizedException("Access Token has expired");
        return user(name);
    }
    public void forgotPassword(String name) {
        User u = user(name);
        u.code = newCode();
    }
    public void confirmForgotPassword(String name, String code, String password) {
        User u = user(name);
        if (code == null || code.isEmpty()) throw new InvalidParameterException("Missing required parameter ConfirmationCode");
        if (!code.equals(u.code)) throw new CodeMismatchException("Invalid verification code provided, please try again.");
        checkPolicy(password);
        u.password = password;
        u.code = null;
    }
    /** Sets an existing user's password under the pool's policy (the HTTP API's change_password). */
    void setPassword(String name, String password) {
        User u = user(name);
        checkPolicy(password);
        u.password = password;
    }
    private static void checkPolicy(String password) {
        if (password == null || password.length() < 8)
            throw new InvalidPasswordException("Password did not conform with policy: Password not long enough");
    }
    public Map<String, String> attributes(String name) { return new HashMap<>(signedIn(name).attributes); }
    public void updateAttributes(String name, Map<String, String> attributes) { signedIn(name).attributes.putAll(attributes); }

    // ---- identities: an account's identity id is derived from the account name
    final Map<String, String> accountsById = new ConcurrentHashMap<>();
    public String identityId(String account) {
        // The identity id is derived from the account name under a fixed region prefix, so it is
        // the same on every run, while Cognito Identity assigns ids itself.
        String id = "us-east-1:" + UUID.nameUUIDFromBytes(account.getBytes(StandardCharsets.UTF_8));
        accountsById.putIfAbsent(id, account);
        return id;
    }
    /** The identity of the user whose unexpired token is among the logins, or null. */
    public String identityForLogins(Map<String, String> logins) {
        for (String token : logins.values()) {
            Session s = token == null ? null : tokens.get(token);
            if (s != null && isValid(s)) return identityId(s.user);
        }
        return null;
    }
    public String newUnauthIdentity() { return "us-east-1:" + UUID.randomUUID(); }

    // ---- MQTT bus: exact topics; every subscriber, the publisher too, gets each message
    public interface Listener { void onMessage(String topic, byte[] data); }
    private final Map<Object, Runnable> connections = new ConcurrentHashMap<>();
    private final Map<String, Map<Object, Listener>> subscriptions = new ConcurrentHashMap<>();
    /** Every message published, as "topic payload", for tests. */
    public final List<String> published = new CopyOnWriteArrayList<>();

    public void connect(Object client, Runnable onLost) { connections.put(client, onLost); }
    public void disconnect(Object client) {
        connections.remove(client);
        for (Map<Object, Listener> m : subscriptions.values()) m.remove(client);
    }
    public void subscribe(Object client, String topic, Listener l) {
        subscriptions.computeIfAbsent(topic, k -> new ConcurrentHashMap<>()).put(client, l);
    }
    public void unsubscribe(Object client, String topic) {
        Map<Object, Listener> m = subscriptions.get(topic);
        if (m != null) m.remove(client);
    }
    public boolean isSubscribed(String topic) {
        Map<Object, Listener> m = subscriptions.get(topic);
        return m != null && !m.isEmpty();
    }
    public void publish(String topic, String payload) { publish(topic, payload.getBytes(StandardCharsets.UTF_8)); }
    /**
     * Topics match only exactly in this stub, while the AWS IoT broker also resolves the + and #
     * wildcards in subscriptions.
     */
    public void publish(String topic, byte[] data) {
        published.add(topic + " " + new String(data, StandardCharsets.UTF_8));
        onBus(() -> {
            Map<Object, Listener> m = subscriptions.get(topic);
            if (m != null) for (Listener l : new ArrayList<>(m.values())) l.onMessage(topic, data);
        });
    }

    // ---- thing shadows
    static final class Shadow { final JsonObject desired = new JsonObject(), reported = new JsonObject(); int version; }
    private final Map<String, Shadow> shadows = new ConcurrentHashMap<>();

    private Shadow shadow(String thing) {
        Shadow s = thing == null ? null : shadows.get(thing);
        if (s == null) throw new ResourceNotFoundException("No shadow exists with name: '" + thing + "'");
        return s;
    }
    /**
     * Shadow documents here carry no metadata section, unlike AWS IoT, whose shadow documents
     * include per-field update timestamps.
     */
    private static JsonObject document(Shadow s) {
        JsonObject state = new JsonObject();
        state.add("desired", s.desired.deepCopy());
        state.add("reported", s.reported.deepCopy());
        JsonObject doc = new JsonObject();
        doc.add("state", state);
        doc.addProperty("version", s.version);
        return doc;
    }
    public String getShadow(String thing) {
        Shadow s = shadow(thing);
        synchronized (s) {
            JsonObject doc = document(s);
            doc.addProperty("timestamp", now() / 1000);
            return doc.toString();
        }
    }
    /** An update as the app sends it: {"state":{"desired":{..}}}; returns the accepted document. */
    public String updateShadow(String thing, String payload) {
        JsonObject state;
        try {
            // Any version in the payload is ignored in this stub, while the AWS IoT shadow service
            // rejects an update whose version does not match the current one.
            state = JsonParser.parseString(payload).getAsJsonObject().getAsJsonObject("state");
        } catch (Exception e) {
            throw new InvalidRequestException("Payload contains invalid json");
        }
        if (state == null) throw new InvalidRequestException("Missing required node: state");
        return update(thing, state).toString();
    }
    /** Merges the state's desired/reported sections, publishes accepted, documents and (for desired) delta. */
    JsonObject update(String thing, JsonObject state) {
        Shadow s = shadow(thing);
        JsonObject previous, current, delta = new JsonObject();
        long time = now() / 1000;
        synchronized (s) {
            previous = document(s);
            if (state.has("desired")) merge(s.desired, state.getAsJsonObject("desired"));
            if (state.has("reported")) merge(s.reported, state.getAsJsonObject("reported"));
            s.version++;
            current = document(s);
            if (state.has("desired"))
                for (Map.Entry<String, JsonElement> e : s.desired.entrySet())
                    if (!e.getValue().equals(s.reported.get(e.getKey()))) delta.add(e.getKey(), e.getValue().deepCopy());
        }
        JsonObject accepted = new JsonObject();
        accepted.add("state", state.deepCopy());
        accepted.addProperty("version", current.get("version").getAsInt());
        accepted.addProperty("timestamp", time);
        JsonObject documents = new JsonObject();
        documents.add("previous", previous);
        documents.add("current", current);
        documents.addProperty("timestamp", time);
        String prefix = "$aws/things/" + thing + "/shadow/update/";
        publish(prefix + "accepted", accepted.toString());
        publish(prefix + "documents", documents.toString());
        if (delta.size() > 0) {
            JsonObject d = new JsonObject();
            d.add("state", delta);
            d.addProperty("version", current.get("version").getAsInt());
            d.addProperty("timestamp", time);
            publish(prefix + "delta", d.toString());
        }
        return accepted;
    }
    private static void merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            JsonElement v = e.getValue(), old = into.get(e.getKey());
            if (v.isJsonNull()) into.remove(e.getKey());
            else if (v.isJsonObject() && old != null && old.isJsonObject()) merge(old.getAsJsonObject(), v.getAsJsonObject());
            else into.add(e.getKey(), v.deepCopy());
        }
    }
    /** The reported section as it is now. */
    public JsonObject reported(String thing) {
        Shadow s = shadow(thing);
        synchronized (s) { return s.reported.deepCopy(); }
    }

    // ---- thing registry
    public static final class Thing {
        public final String name, type;
        public volatile String adminIdentity, adminAccount, region, nickName, firmware = "1.0.0";
        public Robot robot;
        Thing(String name, String type) { this.name = name; this.type = type; }
        public Map<String, String> attributes() {
            Map<String, String> m = new HashMap<>();
            m.put("admin", adminIdentity);
            m.put("sub_type", type);
            m.put("firmware_version", firmware);
            return m;
        }
    }
    public final Map<String, Thing> things = new ConcurrentHashMap<>();

    public Thing thing(String name) {
        Thing t = name == null ? null : things.get(name);
        // A missing thing gives a plain AmazonServiceException in this stub, while the AWS IoT
        // registry throws ResourceNotFoundException.
        if (t == null) throw new AmazonServiceException("Thing " + name + " cannot be found.");
        return t;
    }
    /** Registers a robot: the thing, its shadow, a running robot stand-in, and a place in the admin's default room. */
    public synchronized Thing addThing(String name, String subType, String adminIdentity, String adminAccount, String region) {
        Thing t = things.get(name);
        if (t == null) {
            t = new Thing(name, subType);
            Shadow s = new Shadow();
            for (String[] kv : new String[][]{{"connected", "true"}, {"working_status", "Standby"}, {"fan_status", "Quiet"},
                    {"water_tank_shift", "Normal"}, {"error_info", "NoError"}})
                s.reported.addProperty(kv[0], kv[1]);
            s.reported.addProperty("battery_level", 100);
            s.reported.addProperty("clean_time", 0);
            s.reported.addProperty("clean_area", 0);
            s.reported.addProperty("continue_clean", false);
            shadows.put(name, s);
            things.put(name, t);
            t.robot = new Robot(this, t);
        }
        t.adminIdentity = adminIdentity;
        t.adminAccount = adminAccount;
        t.region = region;
        if (adminIdentity != null) {
            if (adminAccount != null) accountsById.put(adminIdentity, adminAccount);
            lambdas.addToRoom(adminIdentity, t);
        }
        return t;
    }

    // ---- Lambda, S3
    public final Lambdas lambdas = new Lambdas(this);
    public final Map<String, byte[]> s3 = new ConcurrentHashMap<>();
    /** How many of the next S3 uploads fail as if the service were unavailable (tests set it). */
    public final java.util.concurrent.atomic.AtomicInteger s3UploadOutages = new java.util.concurrent.atomic.AtomicInteger();

    /** Runs the named Lambda function on a JSON request and answers JSON. */
    public String invoke(String function, String request) { return lambdas.invoke(function, request); }
}

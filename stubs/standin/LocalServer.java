/* Stand-in for the app's servers and the robot's own network side, on 127.0.0.1 (JDK HttpServer, no
 * framework), all working on the LocalCloud: the account HTTP API (api host), the data-post API (data
 * host), the API-gateway functions (pre-login, login, identify-verify, register, delete unconfirmed
 * user), the robot's /deviceconfig/config (hotspot and LAN) and its SmartConfig UDP reply,
 * and the app-update file host (GET /download?fileName=..., serving the files put in `files`). */
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class LocalServer {
    private final HttpServer http;
    private final DatagramSocket udp;
    /** Feedback texts received, as "user: content". */
    public static final List<String> feedback = new CopyOnWriteArrayList<>();
    /** Files offered by the app-update host, by file name. */
    public static final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** Wi-Fi networks robots were told (SmartConfig or hotspot), as "ssid/password". */
    public static final CopyOnWriteArrayList<String> wifiJoined = new CopyOnWriteArrayList<>();
    /** How long a paired robot takes to join the home Wi-Fi before device_pair is published. */
    public static volatile long pairDelayMillis = 500;

    private LocalServer() throws Exception {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "local-http"); t.setDaemon(true); return t; }));
        http.start();
        udp = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        Thread t = new Thread(this::smartConfig, "local-smartconfig");
        t.setDaemon(true);
        t.start();
    }
    static LocalServer start() {
        try { return new LocalServer(); } catch (Exception e) { throw new IllegalStateException("local server", e); }
    }
    public int httpPort() { return http.getAddress().getPort(); }
    public int udpPort() { return udp.getLocalPort(); }
    private String base() { return "http://127.0.0.1:" + httpPort(); }

    // ---- HTTP
    private void handle(HttpExchange ex) {
        if ("/download".equals(ex.getRequestURI().getPath())) { download(ex); return; }
        String reply;
        int status = 200;
        try {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try (InputStream in = ex.getRequestBody()) { byte[] b = new byte[4096]; for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n); }
            String body = buf.toString("UTF-8").trim();
            JsonObject req = body.startsWith("{") ? JsonParser.parseString(body).getAsJsonObject() : new JsonObject();
            reply = route(ex.getRequestURI().getPath(), req);
            if (reply == null) { status = 404; reply = "{\"message\":\"Not Found\"}"; }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            JsonObject error = new JsonObject();
            error.addProperty("message", e.toString());
            reply = error.toString();
        }
        try {
            byte[] out = reply.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            ex.sendResponseHeaders(status, out.length);
            try (OutputStream os = ex.getResponseBody()) { os.write(out); }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Sends the named file (whole, with its length) or 404. */
    private void download(HttpExchange ex) {
        String query = ex.getRequestURI().getQuery(), name = query != null && query.startsWith("fileName=") ? query.substring(9) : null;
        byte[] data = name == null ? null : files.get(name);
        try {
            ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
            ex.sendResponseHeaders(data == null ? 404 : 200, data == null ? -1 : data.length);
            if (data != null) try (OutputStream os = ex.getResponseBody()) { os.write(data); }
            ex.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String route(String path, JsonObject r) {
        LocalCloud cloud = LocalCloud.get();
        JsonObject out = new JsonObject();
        String account = s(r, "User_Account");
        switch (path) {
            // api host
            case "/plugins/selectCountry/selectcountryservlet": {
                boolean zh = String.valueOf(s(r, "language")).startsWith("zh");
                JsonObject places = new JsonObject();
                String[][] table = {{"+86", "China", "中国"}, {"+1", "United States", "美国"}, {"+49", "Germany", "德国"},
                        {"+65", "Singapore", "新加坡"}, {"+44", "United Kingdom", "英国"}, {"+81", "Japan", "日本"}};
                for (String[] p : table) places.addProperty(zh ? p[2] : p[1], p[0]);
                out.add("request_result_content", places);
                return api(out, null);
            }
            case "/plugins/userFeedback/userfeedbackservlet":
                if (s(r, "content") == null) return api(out, "parameter_error");
                feedback.add(s(r, "username") + ": " + s(r, "content"));
                return api(out, null);
            // data host
            case "/wifirobot/sys/json/dataPost":
                return dataPost(cloud, r);
            // API gateway
            case "/": // the sign-in button posts pre-login to the bare base URL
            case "/prod/Tatajia_Pre_Login":
                if (account == null || !cloud.users.containsKey(account)) return fail(out, "account does not exist");
                out.addProperty("Login_Url", base() + "/prod/Tatajia_Login");
                return ok(out);
            case "/prod/Tatajia_Login": {
                LocalCloud.Session session;
                try {
                    session = cloud.signIn("http", account, s(r, "Password"));
                } catch (com.amazonaws.services.cognitoidentityprovider.model.NotAuthorizedException e) {
                    return fail(out, "account or password is incorrect");
                } catch (com.amazonaws.services.cognitoidentityprovider.model.UserNotConfirmedException e) {
                    return fail(out, "user_not_confirmed");
                } catch (RuntimeException e) {
                    return fail(out, "account does not exist");
                }
                out.addProperty("Identity_Pool_Id", "cn-north-1:" + UUID.nameUUIDFromBytes("local-pool".getBytes(StandardCharsets.UTF_8)));
                out.addProperty("Identity_Id", cloud.identityId(account));
                out.addProperty("Token", session.token);
                out.addProperty("End_Point", "127.0.0.1");
                out.addProperty("Region_Info", "cn-north-1");
                out.addProperty("Developer_Provider_Name", "login.tatajia.local");
                out.addProperty("Token_Duration", LocalCloud.TOKEN_MILLIS / 1000);
                return ok(out);
            }
            case "/prod/Tatajia_Identify_Verify": {
                String type = s(r, "Operation_Type");
                if (account == null) return fail(out, "parameter_error");
                LocalCloud.User u = cloud.users.get(account);
                if ("register".equals(type) && u != null && u.confirmed) return fail(out, "account already exists");
                if ("change_password".equals(type) && u == null) return fail(out, "account does not exist");
                cloud.sentCodes.put(account, cloud.newCode());
                out.addProperty("Register_Url", base() + "/prod/Tatajia_Register");
                return ok(out);
            }
            case "/prod/Tatajia_Register": {
                if (!codeMatches(cloud, account, s(r, "Verification_Code"))) return fail(out, "verification code error");
                LocalCloud.User u = cloud.users.get(account);
                boolean change = "change_password".equals(s(r, "Operation_Type"));
                if (change && u == null) return fail(out, "account does not exist");
                if (!change && u != null && u.confirmed) return fail(out, "account already exists");
                try {
                    if (change) cloud.setPassword(account, s(r, "Password")); else cloud.createUser(account, s(r, "Password"));
                } catch (com.amazonaws.services.cognitoidentityprovider.model.InvalidPasswordException e) {
                    return fail(out, "password_error");
                }
                cloud.sentCodes.remove(account);
                return ok(out);
            }
            case "/prod/Tatajia_Delete_Unconfirmed_User": {
                LocalCloud.User u = account == null ? null : cloud.users.get(account);
                if (u != null && !u.confirmed) cloud.users.remove(account);
                return ok(out);
            }
            // the robot (hotspot and LAN)
            case "/deviceconfig/config": {
                if (s(r, "WiFi_Name") != null) wifiJoined.addIfAbsent(s(r, "WiFi_Name") + "/" + s(r, "WiFi_Password"));
                LocalCloud.Thing t = register(cloud, r);
                if (t == null) return fail(out, "parameter_error");
                out.addProperty("Thing_Name", t.name);
                return ok(out);
            }
            default:
                return null;
        }
    }

    /** Registers (or re-binds) a robot for the sender's identity and, once it is online, tells the user: device_pair. */
    private LocalCloud.Thing register(LocalCloud cloud, JsonObject r) {
        String identity = s(r, "Identity_Id"), account = s(r, "User_Account");
        String subType = s(r, "Sub_type") != null ? s(r, "Sub_type") : s(r, "Sub_Type") != null ? s(r, "Sub_Type") : s(r, "Device_Type");
        if (identity == null || account == null || subType == null) return null;
        String thingName = subType + "-" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        LocalCloud.Thing t = cloud.addThing(thingName, subType, identity, account, s(r, "Region_Info"));
        cloud.timer.schedule(() -> cloud.lambdas.notify(account, "device_pair", t), pairDelayMillis, TimeUnit.MILLISECONDS);
        return t;
    }

    private String dataPost(LocalCloud cloud, JsonObject r) {
        JsonObject data = r.has("data") && r.get("data").isJsonObject() ? r.getAsJsonObject("data") : new JsonObject();
        LocalCloud.Thing t = cloud.things.get(String.valueOf(s(data, "robotAccount")));
        JsonObject out = new JsonObject(), result = new JsonObject();
        String func = String.valueOf(s(r, "funcId"));
        if (t == null) { out.addProperty("resultCode", 0); out.addProperty("resultMsg", "robot_not_exist"); return out.toString(); }
        switch (func) {
            case "13": // robot online?
                out.addProperty("resultCode", "true".equals(Lambdas.str(cloud.reported(t.name), "connected")) ? 1 : 0);
                break;
            case "08": { // a clean/stop/charge command
                String cmd = String.valueOf(s(data, "sub_cmd"));
                String status = cmd.equals("20001") ? "AutoClean" : cmd.equals("20002") ? "Standby" : cmd.equals("20003") ? "BackCharging" : null;
                if (status == null) { out.addProperty("resultCode", 0); break; }
                JsonObject desired = new JsonObject(), state = new JsonObject();
                desired.addProperty("working_status", status);
                state.add("desired", desired);
                cloud.update(t.name, state);
                out.addProperty("resultCode", 1);
                break;
            }
            default:
                out.addProperty("resultCode", 0);
        }
        out.add("resultData", result);
        return out.toString();
    }

    private static boolean codeMatches(LocalCloud cloud, String account, String code) {
        return account != null && code != null && code.equals(cloud.sentCodes.get(account));
    }
    private static String ok(JsonObject o) { o.addProperty("Request_Result", "success"); return o.toString(); }
    private static String fail(JsonObject o, String reason) {
        o.addProperty("Request_Result", "fail");
        o.addProperty("Fail_Reason", reason);
        return o.toString();
    }
    /** Replies of the account servlets (api host): "request_result" success/fail. */
    private static String api(JsonObject o, String failReason) {
        o.addProperty("request_result", failReason == null ? "success" : "fail");
        if (failReason != null) o.addProperty("request_result_reason", failReason);
        return o.toString();
    }
    private static String s(JsonObject o, String k) { return Lambdas.str(o, k); }

    // ---- SmartConfig: decode the datum from packet lengths, reply [n, mac(6), ip(4)] to the sender's port 18266
    static final int REPLY_PORT = 18266;
    private void smartConfig() {
        Map<InetAddress, int[]> last = new ConcurrentHashMap<>();
        Map<InetAddress, Map<Integer, Integer>> datum = new ConcurrentHashMap<>();
        byte[] buf = new byte[2048];
        while (!udp.isClosed()) {
            try {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                udp.receive(p);
                InetAddress from = p.getAddress();
                int[] l = last.computeIfAbsent(from, k -> new int[]{0, 0});
                int a = l[0], b = l[1], c = p.getLength();
                l[0] = b;
                l[1] = c;
                if (a < 40 || a > 295 || b < 296 || b > 551 || c < 40 || c > 295) continue;
                int i = b - 40 - 0x100, hi = a - 40, lo = c - 40;
                int value = ((hi & 0x0F) << 4) | (lo & 0x0F), crc = (hi & 0xF0) | (lo >> 4);
                if (crc8(new byte[]{(byte) value, (byte) i}) != crc) continue;
                Map<Integer, Integer> d = datum.computeIfAbsent(from, k -> new ConcurrentHashMap<>());
                d.put(i, value);
                Integer n = d.get(0);
                if (n == null || d.size() < n + 6) continue;
                byte[] bytes = new byte[n + 6];
                int x = 0;
                for (int k = 0; k < bytes.length; k++) { Integer v = d.get(k); if (v == null) { x = -1; break; } bytes[k] = (byte) (int) v; x ^= k == 4 ? 0 : v; }
                if (x < 0 || (byte) x != bytes[4]) { d.clear(); continue; }
                datum.remove(from);
                int pwdLen = bytes[1] & 0xFF;
                String pwd = new String(bytes, 9, pwdLen, StandardCharsets.UTF_8);
                String ssid = new String(bytes, 9 + pwdLen, n - 9 - pwdLen, StandardCharsets.UTF_8);
                wifiJoined.addIfAbsent(ssid + "/" + pwd);
                byte[] reply = new byte[11];
                reply[0] = (byte) (int) n;
                // The reply's MAC is the first six bytes of the SSID's MD5 digest, and its IP is
                // the local loopback address. A real SmartConfig device instead answers with its
                // own MAC and with the IP it got on the home network.
                byte[] mac = MessageDigest.getInstance("MD5").digest(ssid.getBytes(StandardCharsets.UTF_8));
                System.arraycopy(mac, 0, reply, 1, 6);
                System.arraycopy(InetAddress.getLoopbackAddress().getAddress(), 0, reply, 7, 4);
                udp.send(new DatagramPacket(reply, reply.length, from, REPLY_PORT));
            } catch (Exception e) {
                if (!udp.isClosed()) e.printStackTrace();
            }
        }
    }
    static int crc8(byte[] bytes) {
        int crc = 0;
        for (byte b : bytes) {
            crc ^= b & 0xFF;
            for (int k = 0; k < 8; k++) crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0x8C : crc >>> 1;
        }
        return crc;
    }
}

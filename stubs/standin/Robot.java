/* Stand-in for one robot (an IoT thing): it answers desired shadow changes by reporting the new state,
 * sends map frames when asked (send_map), keeps virtual walls, runs a firmware upgrade, and can go
 * offline, raise an error, or leave admin-change and lamp-status messages. */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class Robot {
    static final int MAP_WIDTH = 40, MAP_HEIGHT = 30;
    private final LocalCloud cloud;
    public final LocalCloud.Thing thing;
    private final String modelPrefix;
    /** Walls as {left, top, right, bottom}, per type "Line" / "Rect". */
    public final List<int[]> lineWalls = new ArrayList<>(), rectWalls = new ArrayList<>();
    private final List<int[]> track = new ArrayList<>();
    /** Delay between upgrade steps. */
    public volatile long upgradeStepMillis = 50;

    Robot(LocalCloud cloud, LocalCloud.Thing thing) {
        this.cloud = cloud;
        this.thing = thing;
        String name = thing.name;
        int cut = Math.max(name.lastIndexOf('-'), name.lastIndexOf('_'));
        modelPrefix = thing.type != null && name.startsWith(thing.type) ? thing.type : cut > 0 ? name.substring(0, cut) : name;
        track.add(new int[]{MAP_WIDTH / 2, MAP_HEIGHT / 2});
        cloud.subscribe(this, "$aws/things/" + name + "/shadow/update/delta", (t, d) -> onDelta(json(d)));
        cloud.subscribe(this, "Tatajia/device_change/notify/" + thing.type + "/" + name, (t, d) -> onNotice(json(d)));
    }
    private static JsonObject json(byte[] d) { return JsonParser.parseString(new String(d, StandardCharsets.UTF_8)).getAsJsonObject(); }

    /** What the robot reports for a commanded working_status. */
    static String statusFor(String command) {
        switch (command) {
            case "BackCharging": return "Backcharging";
            case "Pause": return "Hibernating";
            case "MoveStop": return "Standby";
            case "MoveFront": case "MoveBack": case "MoveLeft": case "MoveRight": return "DirectionControl";
            default: return command;
        }
    }

    private void onDelta(JsonObject delta) {
        JsonObject reported = new JsonObject();
        for (Map.Entry<String, JsonElement> e : delta.getAsJsonObject("state").entrySet()) {
            if (e.getKey().equals("working_status")) {
                String status = statusFor(e.getValue().getAsString());
                reported.addProperty("working_status", status);
                if (status.endsWith("Clean")) track.add(new int[]{MAP_WIDTH / 2 + track.size() % 10, MAP_HEIGHT / 2});
            } else reported.add(e.getKey(), e.getValue());
        }
        report(reported);
    }

    private void onNotice(JsonObject n) {
        String notice = String.valueOf(Lambdas.str(n, "Notify_Info"));
        switch (notice) {
            case "send_map": sendMap(); break;
            case "add_virtual_wall": case "del_virtual_wall": {
                List<int[]> walls = "Rect".equals(Lambdas.str(n, "Virtual_Wall_Type")) ? rectWalls : lineWalls;
                JsonArray p = n.getAsJsonArray("Virtual_Wall_Point");
                int[] wall = {p.get(0).getAsInt(), p.get(1).getAsInt(), p.get(2).getAsInt(), p.get(3).getAsInt()};
                if (notice.startsWith("add")) walls.add(wall); else walls.removeIf(w -> java.util.Arrays.equals(w, wall));
                report(wallState());
                break;
            }
            case "device_upgrade": upgrade(Lambdas.str(n, "Firmware_Version")); break;
            default: break;
        }
    }

    /** Reported keys of both wall kinds: one byte per coordinate, two points per wall. */
    JsonObject wallState() {
        JsonObject r = new JsonObject();
        for (String kind : new String[]{"line", "rect"}) {
            List<int[]> walls = kind.equals("line") ? lineWalls : rectWalls;
            byte[] x = new byte[walls.size() * 2], y = new byte[walls.size() * 2];
            for (int i = 0; i < walls.size(); i++) {
                int[] w = walls.get(i);
                x[2 * i] = (byte) w[0]; y[2 * i] = (byte) w[1]; x[2 * i + 1] = (byte) w[2]; y[2 * i + 1] = (byte) w[3];
            }
            r.addProperty("virtual_wall_" + kind + "_x", Base64.getEncoder().encodeToString(x));
            r.addProperty("virtual_wall_" + kind + "_y", Base64.getEncoder().encodeToString(y));
            r.addProperty("virtual_wall_" + kind + "_point_num", walls.size() * 2);
        }
        return r;
    }

    /** Publishes one map frame: a walled room (2-bit cells, 4 per byte, row-major: 0 wall, 1 floor) and the track. */
    private void sendMap() {
        byte[] cells = new byte[(MAP_WIDTH * MAP_HEIGHT + 3) / 4];
        for (int i = 0; i < MAP_WIDTH * MAP_HEIGHT; i++) {
            int row = i / MAP_WIDTH, col = i % MAP_WIDTH;
            int v = row == 0 || col == 0 || row == MAP_HEIGHT - 1 || col == MAP_WIDTH - 1 ? 0 : 1;
            cells[i / 4] |= v << (6 - 2 * (i % 4));
        }
        JsonObject frame = cloud.reported(thing.name);
        frame.addProperty("MapData", Base64.getEncoder().encodeToString(cells));
        frame.addProperty("MapWidth", MAP_WIDTH);
        frame.addProperty("MapHigh", MAP_HEIGHT);
        frame.addProperty("MapResolution", 0.05);
        JsonArray origin = new JsonArray(), xs = new JsonArray(), ys = new JsonArray(), point = new JsonArray();
        origin.add(0); origin.add(0);
        byte[] bx = new byte[track.size()], by = new byte[track.size()];
        for (int i = 0; i < track.size(); i++) {
            xs.add((double) track.get(i)[0]); ys.add((double) track.get(i)[1]);
            bx[i] = (byte) track.get(i)[0]; by[i] = (byte) track.get(i)[1];
        }
        int[] last = track.get(track.size() - 1);
        point.add(last[0]); point.add(last[1]);
        frame.add("MapOrigin", origin);
        frame.add("RobotPointX", xs);
        frame.add("RobotPointY", ys);
        frame.add("RobotPoint", point);
        frame.addProperty("robot_x", Base64.getEncoder().encodeToString(bx));
        frame.addProperty("robot_y", Base64.getEncoder().encodeToString(by));
        frame.addProperty("robot_point_num", track.size());
        frame.addProperty("DrawTrack", true);
        cloud.publish("Tatajia/device_change/notify/upload_map/" + modelPrefix + "/" + thing.name, frame.toString());
    }

    /** Reports upgrade progress step by step, then answers on Tatajia/device_upgrade/response. */
    void upgrade(String version) {
        String[] steps = {"upgrading_download_wifi", "upgrading_install_wifi", "upgrading_rebooting"};
        for (int i = 0; i <= steps.length; i++) {
            final int step = i;
            cloud.timer.schedule(() -> {
                JsonObject r = new JsonObject();
                if (step < steps.length) {
                    r.addProperty("working_status", steps[step]);
                    r.addProperty("current_status_percentage", 100 * (step + 1) / (steps.length + 1));
                    reportOwnStatus(r);
                    return;
                }
                if (version != null) thing.firmware = version;
                r.addProperty("working_status", "Standby");
                r.addProperty("current_status_percentage", 100);
                r.addProperty("yugong_software_version", thing.firmware);
                reportOwnStatus(r);
                JsonObject answer = new JsonObject();
                answer.addProperty("Thing_Name", thing.name);
                answer.addProperty("Upgrade_Result", version != null ? "success" : "fail");
                cloud.publish("Tatajia/device_upgrade/response", answer.toString());
            }, upgradeStepMillis * (i + 1), TimeUnit.MILLISECONDS);
        }
    }

    /** Raises an error: reports Malfunction with the error, and leaves a device_error message for its users. */
    public void raiseError(String errorInfo) {
        JsonObject r = new JsonObject();
        r.addProperty("working_status", "Malfunction");
        r.addProperty("error_info", errorInfo);
        reportOwnStatus(r);
        cloud.lambdas.addMessage(thing, "device_error", errorInfo, "Malfunction");
    }

    /** Its admin passes to another account: leaves a device_admin_change message naming the new admin. */
    public void changeAdmin(String newAdmin) {
        for (JsonObject m : cloud.lambdas.addMessage(thing, "device_admin_change", null, null)) m.addProperty("New_Admin", newAdmin);
    }

    /** Its lamp changes working status: leaves a lamp_working_status_change message with that status. */
    public void lampStatus(String workingStatus) {
        cloud.lambdas.addMessage(thing, "lamp_working_status_change", null, workingStatus);
    }

    public void setOnline(boolean online) {
        JsonObject r = new JsonObject();
        r.addProperty("connected", online ? "true" : "false");
        report(r);
    }

    /** Reports a working_status the robot took on its own and clears the desired one, so a later delta
     *  (e.g. a fan change) does not run the old command again over it. */
    private void reportOwnStatus(JsonObject reported) {
        JsonObject state = new JsonObject(), desired = new JsonObject();
        desired.add("working_status", JsonNull.INSTANCE);
        state.add("reported", reported);
        state.add("desired", desired);
        cloud.update(thing.name, state);
    }

    public void report(JsonObject reported) {
        JsonObject state = new JsonObject();
        state.add("reported", reported);
        cloud.update(thing.name, state);
    }
}

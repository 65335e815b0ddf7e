/* Stand-in for the app's Lambda functions (the @LambdaFunction names of model.lambda.LambdaFunctionInterface):
 * each works on the local cloud's families/rooms, things, shares, schedules, messages and firmware table.
 * Requests and replies are JSON with the field names of the app's model classes. */
package standin;

import com.amazonaws.AmazonServiceException;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Lambdas {
    private final LocalCloud cloud;
    private final Map<String, JsonObject> families = new ConcurrentHashMap<>();
    /** thing -> (identity -> account) of the users it is shared with. */
    public final Map<String, Map<String, String>> shares = new ConcurrentHashMap<>();
    public final Map<String, List<JsonObject>> schedules = new ConcurrentHashMap<>();
    public final Map<String, List<JsonObject>> messages = new ConcurrentHashMap<>();
    /** sub type -> {version, URL1, URL2}: the newest firmware for that robot model. */
    public final Map<String, String[]> firmware = new ConcurrentHashMap<>();
    public final Map<String, String> nicknames = new ConcurrentHashMap<>();

    Lambdas(LocalCloud cloud) { this.cloud = cloud; }

    public void setFirmware(String subType, String version, String url1, String url2) {
        firmware.put(subType, new String[]{version, url1, url2});
    }

    synchronized String invoke(String fn, String request) {
        JsonObject r = JsonParser.parseString(request).getAsJsonObject();
        String id = str(r, "Identity_Id");
        JsonObject out = new JsonObject();
        String fail = null;
        switch (fn) {
            case "Tatajia_User_Submit_IdentityId_Info":
                if (id == null || str(r, "User_Account") == null) { fail = "parameter_error"; break; }
                cloud.accountsById.put(id, str(r, "User_Account"));
                family(id);
                break;
            case "Tatajia_User_Query_All_Thing":
                if (id == null) { fail = "parameter_error"; break; }
                for (Map.Entry<String, JsonElement> e : family(id).entrySet()) out.add(e.getKey(), e.getValue().deepCopy());
                break;
            case "Tatajia_User_Update_ThingInfo_By_Room": {
                JsonObject entry = roomThing(id, str(r, "Room_Id"), str(r, "Thing_Name"));
                if (entry == null) { fail = "thing_not_exist"; break; }
                if (r.has("Thing_Nick_Name")) entry.add("Thing_Nick_Name", r.get("Thing_Nick_Name"));
                if (r.has("Is_CommonlyUsed_Thing")) entry.add("Is_CommonlyUsed_Thing", r.get("Is_CommonlyUsed_Thing"));
                LocalCloud.Thing t = cloud.things.get(str(r, "Thing_Name"));
                if (t != null && id.equals(t.adminIdentity) && r.has("Thing_Nick_Name")) t.nickName = str(r, "Thing_Nick_Name");
                break;
            }
            case "Tatajia_User_Delete_Thing_By_Room": {
                LocalCloud.Thing t = cloud.things.get(str(r, "Thing_Name"));
                if (t == null || id == null) { fail = "thing_not_exist"; break; }
                Map<String, String> shared = shares(t.name);
                if (id.equals(t.adminIdentity)) {
                    for (Map.Entry<String, String> e : shared.entrySet()) {
                        removeFromRooms(e.getKey(), t.name);
                        notify(e.getValue(), "device_remove", t);
                    }
                    shared.clear();
                    schedules.remove(t.name);
                    t.adminIdentity = null;
                    t.adminAccount = null;
                } else if (shared.remove(id) == null) { fail = "no_permission"; break; }
                removeFromRooms(id, t.name);
                break;
            }
            case "Tatajia_Admin_Share_Thing": {
                LocalCloud.Thing t = adminThing(id, str(r, "Thing_Name"));
                String target = str(r, "Target_User_Account"), targetId = target == null ? null : identityOf(target);
                if (t == null) { fail = "no_permission"; break; }
                if (targetId == null) { fail = "user is not registered"; break; }
                if (targetId.equals(id)) { fail = "share_to_self"; break; }
                shares(t.name).put(targetId, target);
                addToRoom(targetId, t);
                notify(target, "device_share", t);
                break;
            }
            case "Tatajia_Admin_Delete_Thing_Contact": {
                LocalCloud.Thing t = adminThing(id, str(r, "Thing_Name"));
                String account = t == null ? null : shares(t.name).remove(str(r, "Delete_Identity_Id"));
                if (account == null) { fail = "contact_not_exist"; break; }
                removeFromRooms(str(r, "Delete_Identity_Id"), t.name);
                notify(account, "device_remove", t);
                break;
            }
            case "Tatajia_Admin_Query_Thing_Contact": {
                LocalCloud.Thing t = adminThing(id, str(r, "Thing_Name"));
                if (t == null) { fail = "no_permission"; break; }
                JsonArray list = new JsonArray();
                Map<String, String> contacts = new LinkedHashMap<>();
                contacts.put(t.adminIdentity, t.adminAccount);
                contacts.putAll(shares(t.name));
                for (Map.Entry<String, String> e : contacts.entrySet()) {
                    JsonObject c = new JsonObject();
                    c.addProperty("User_Account", e.getValue());
                    c.addProperty("Identity_Id", e.getKey());
                    list.add(c);
                }
                out.add("Request_Cotent", list);
                break;
            }
            case "Tatajia_User_Add_Auto_By_Thing":
            case "Tatajia_User_Update_Auto_By_AutoId": {
                if (!mayUse(id, str(r, "Thing_Name"))) { fail = "no_permission"; break; }
                List<JsonObject> list = schedules.computeIfAbsent(str(r, "Thing_Name"), k -> new CopyOnWriteArrayList<>());
                JsonObject auto = new JsonObject();
                auto.addProperty("Auto_Id", fn.contains("Add") ? UUID.randomUUID().toString() : str(r, "Auto_Id"));
                for (String k : new String[]{"Auto_OnOff", "Repeat_Times", "Repeat_Flag", "Auto_Hour", "Auto_Minute", "Thing_Shadow"})
                    if (r.has(k)) auto.add(k, r.get(k).deepCopy());
                if (fn.contains("Add")) { list.add(auto); break; }
                int i = indexOf(list, str(r, "Auto_Id"));
                if (i < 0) fail = "auto_not_exist"; else list.set(i, auto);
                break;
            }
            case "Tatajia_User_Delete_Auto_By_AutoId": {
                if (!mayUse(id, str(r, "Thing_Name"))) { fail = "no_permission"; break; }
                List<JsonObject> list = schedules.getOrDefault(str(r, "Thing_Name"), new ArrayList<>());
                for (JsonElement autoId : array(r, "Auto_Id")) {
                    int i = indexOf(list, autoId.getAsString());
                    if (i >= 0) list.remove(i);
                }
                break;
            }
            case "Tatajia_User_Query_Auto_By_Thing": {
                String thing = str(r, "Thing_Name");
                if (!mayUse(id, thing)) { fail = "no_permission"; break; }
                out.add("Family_Id", r.get("Family_Id"));
                out.add("Room_Id", r.get("Room_Id"));
                out.addProperty("Thing_Name", thing);
                JsonArray list = new JsonArray();
                for (JsonObject a : schedules.getOrDefault(thing, new ArrayList<>())) list.add(a.deepCopy());
                out.add("Auto", list);
                break;
            }
            case "Tatajia_Thing_Upgrade_Version_Detection": {
                LocalCloud.Thing t = cloud.things.get(str(r, "Thing_Name"));
                if (t == null) { fail = "thing_not_exist"; break; }
                String[] fw = firmware.get(t.type);
                boolean newer = fw != null && compareVersions(fw[0], t.firmware) > 0;
                out.addProperty("Upgrade_Flag", newer);
                out.addProperty("Current_Version", t.firmware);
                out.addProperty("Upgrade_Version", newer ? fw[0] : t.firmware);
                if (newer) {
                    JsonObject info = new JsonObject();
                    info.addProperty("Notify_Info", "device_upgrade");
                    info.addProperty("Firmware_Version", fw[0]);
                    info.addProperty("URL1", fw[1]);
                    info.addProperty("URL2", fw[2]);
                    out.add("Upgrade_Info", info);
                    out.addProperty("Upgrade_Topic", "Tatajia/device_change/notify/" + t.type + "/" + t.name);
                }
                break;
            }
            case "Tatajia_User_Query_Thing_Message": {
                if (id == null) { fail = "parameter_error"; break; }
                if (!cloud.accountsById.containsKey(id)) { fail = "identity_not_exist"; break; } // no user signed in with it
                List<JsonObject> list = new ArrayList<>(messages.getOrDefault(id, new ArrayList<>()));
                list.sort((a, b) -> Long.compare(b.get("Message_Time").getAsLong(), a.get("Message_Time").getAsLong()));
                JsonArray arr = new JsonArray();
                for (JsonObject m : list) arr.add(m.deepCopy());
                out.add("Message", arr);
                break;
            }
            case "Tatajia_User_Delete_Thing_Message": {
                if (id == null) { fail = "parameter_error"; break; }
                List<JsonObject> list = messages.getOrDefault(id, new ArrayList<>());
                Set<String> ids = new HashSet<>();
                for (JsonElement e : array(r, "Message_Id")) ids.add(e.getAsString());
                list.removeIf(m -> ids.contains(m.get("Message_Id").getAsString()));
                break;
            }
            case "Tatajia_User_Update_Nickname": {
                String account = str(r, "User_Account"), nick = str(r, "Nickname");
                if (account == null || nick == null) { fail = "parameter_error"; break; }
                nicknames.put(account, nick);
                LocalCloud.User u = cloud.users.get(account);
                if (u != null) u.attributes.put("nickname", nick);
                break;
            }
            case "Tatajia_User_Query_Nickname": {
                String account = str(r, "User_Account");
                String nick = account == null ? null : nicknames.get(account);
                if (nick == null) fail = "nickname_not_exist"; else out.addProperty("Nickname", nick);
                break;
            }
            default:
                // An unknown function name is reported only inside the exception text, so this
                // exception's own status code and error code stay at 0 and null. The AWS SDK
                // instead throws a ResourceNotFoundException that carries status code 404 and that
                // error code as fields when the function does not exist.
                throw new AmazonServiceException("Function not found: " + fn + " (Service: AWSLambda; Status Code: 404; Error Code: ResourceNotFoundException)");
        }
        out.addProperty("Request_Result", fail == null ? "success" : "fail");
        if (fail != null) out.addProperty("Fail_Reason", fail);
        return out.toString();
    }

    // ---- families and rooms: one family per identity, with one default room
    JsonObject family(String identity) {
        return families.computeIfAbsent(identity, k -> {
            JsonObject room = new JsonObject();
            room.addProperty("Room_Id", "room-" + uuid(k));
            room.addProperty("Room_Name", "default");
            room.addProperty("Default_Room", true);
            room.addProperty("Create_Time", (int) (cloud.now() / 1000));
            room.add("Thing", new JsonArray());
            JsonObject f = new JsonObject();
            f.addProperty("Family_Id", "family-" + uuid(k));
            JsonArray rooms = new JsonArray();
            rooms.add(room);
            f.add("Room", rooms);
            return f;
        });
    }
    private static String uuid(String s) { return UUID.nameUUIDFromBytes(s.getBytes(StandardCharsets.UTF_8)).toString(); }
    private JsonArray rooms(String identity) { return family(identity).getAsJsonArray("Room"); }
    synchronized void addToRoom(String identity, LocalCloud.Thing t) {
        JsonArray list = rooms(identity).get(0).getAsJsonObject().getAsJsonArray("Thing");
        for (JsonElement e : list) if (t.name.equals(str(e.getAsJsonObject(), "Thing_Name"))) return;
        JsonObject entry = new JsonObject();
        entry.addProperty("Thing_Name", t.name);
        entry.addProperty("Thing_Nick_Name", t.nickName != null ? t.nickName : t.name);
        entry.addProperty("Thing_Image_Url", "");
        entry.addProperty("Is_CommonlyUsed_Thing", false);
        list.add(entry);
    }
    private JsonObject roomThing(String identity, String roomId, String thing) {
        if (identity == null || thing == null) return null;
        for (JsonElement room : rooms(identity))
            if (roomId == null || roomId.equals(str(room.getAsJsonObject(), "Room_Id")))
                for (JsonElement e : room.getAsJsonObject().getAsJsonArray("Thing"))
                    if (thing.equals(str(e.getAsJsonObject(), "Thing_Name"))) return e.getAsJsonObject();
        return null;
    }
    private void removeFromRooms(String identity, String thing) {
        for (JsonElement room : rooms(identity)) {
            Iterator<JsonElement> it = room.getAsJsonObject().getAsJsonArray("Thing").iterator();
            while (it.hasNext()) if (thing.equals(str(it.next().getAsJsonObject(), "Thing_Name"))) it.remove();
        }
    }

    // ---- shares, access, notices, messages
    Map<String, String> shares(String thing) { return shares.computeIfAbsent(thing, k -> new ConcurrentHashMap<>()); }
    private LocalCloud.Thing adminThing(String identity, String thing) {
        LocalCloud.Thing t = thing == null ? null : cloud.things.get(thing);
        return t != null && identity != null && identity.equals(t.adminIdentity) ? t : null;
    }
    private boolean mayUse(String identity, String thing) {
        LocalCloud.Thing t = thing == null ? null : cloud.things.get(thing);
        return t != null && identity != null && (identity.equals(t.adminIdentity) || shares(thing).containsKey(identity));
    }
    private String identityOf(String account) {
        for (Map.Entry<String, String> e : cloud.accountsById.entrySet()) if (account.equals(e.getValue())) return e.getKey();
        return cloud.users.containsKey(account) ? cloud.identityId(account) : null;
    }
    /** Publishes a device_pair / device_share / device_remove notice to the account's notify topic. */
    void notify(String account, String notice, LocalCloud.Thing t) {
        JsonObject n = new JsonObject();
        n.addProperty("Notify_Info", notice);
        n.addProperty("Admin_User_Account", t.adminAccount);
        n.addProperty("Thing_Name", t.name);
        n.addProperty("Thing_Region", t.region);
        cloud.publish("Tatajia/device_change/notify/" + account, n.toString());
    }
    /** Stores a message for the thing's admin and everyone it is shared with; returns the stored messages. */
    List<JsonObject> addMessage(LocalCloud.Thing t, String type, String errorInfo, String workingStatus) {
        List<JsonObject> added = new ArrayList<>();
        Set<String> ids = new HashSet<>(shares(t.name).keySet());
        if (t.adminIdentity != null) ids.add(t.adminIdentity);
        for (String identity : ids) {
            JsonObject m = new JsonObject();
            m.addProperty("Thing_Name", t.name);
            m.addProperty("Thing_Nick_Name", t.nickName != null ? t.nickName : t.name);
            m.addProperty("Error_Info", errorInfo);
            m.addProperty("Message_Time", cloud.now() / 1000);
            m.addProperty("Message_Type", type);
            m.addProperty("Message_Id", UUID.randomUUID().toString());
            JsonObject status = new JsonObject();
            status.addProperty("working_status", workingStatus);
            m.add("Current_Status", status);
            messages.computeIfAbsent(identity, k -> new CopyOnWriteArrayList<>()).add(m);
            added.add(m);
        }
        return added;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? num(x[i]) : 0, q = i < y.length ? num(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }
    private static int num(String s) { String d = s.replaceAll("\\D", ""); return d.isEmpty() ? 0 : Integer.parseInt(d); }
    private static int indexOf(List<JsonObject> list, String autoId) {
        for (int i = 0; i < list.size(); i++) if (list.get(i).get("Auto_Id").getAsString().equals(autoId)) return i;
        return -1;
    }
    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
    private static JsonArray array(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }
}

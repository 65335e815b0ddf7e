/* Stand-in for the AWS SDK class of this name (called members only); backed by standin.LocalCloud. */
package com.amazonaws.mobile.config;
import android.content.Context;
import java.io.InputStream;
import java.util.Scanner;
import org.json.JSONObject;
/* Reads the awsconfiguration JSON; a section's "Default" entry is returned by optJsonObject. */
public class AWSConfiguration {
    private final JSONObject json;
    public AWSConfiguration(Context context, int rawId) {
        try (InputStream in = context.getResources().openRawResource(rawId); Scanner s = new Scanner(in, "UTF-8")) {
            json = new JSONObject(s.useDelimiter("\\A").next());
        } catch (Exception e) {
            throw new RuntimeException("Failed to read awsconfiguration " + rawId, e);
        }
    }
    public JSONObject optJsonObject(String key) {
        JSONObject section = json.optJSONObject(key);
        return section == null ? null : section.optJSONObject("Default");
    }
    @Override public String toString() { return json.toString(); }
}

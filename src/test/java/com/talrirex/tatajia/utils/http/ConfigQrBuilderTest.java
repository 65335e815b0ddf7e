package com.talrirex.tatajia.utils.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.util.Base64;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

/** The Wi-Fi payload for the robot (QR code and post body). */
@RunWith(RobolectricTestRunner.class)
public class ConfigQrBuilderTest {

    static JSONObject payload(String base64) throws Exception {
        assertFalse(base64.contains("\n"));
        return new JSONObject(new String(Base64.decode(base64, Base64.DEFAULT), StandardCharsets.UTF_8));
    }

    @Test
    public void payloadIsBase64JsonWithTheRobotIdAndWifi() throws Exception {
        JSONObject full = payload(ConfigQrBuilder.build("Café 家", "p\"w d", "tab-qs60s-1", "+15550001"));
        assertEquals("tab-qs60s-1", full.get("id"));
        assertEquals("+15550001", full.get("tel"));
        assertEquals("Café 家", full.get("ssid"));
        assertEquals("p\"w d", full.get("pwd"));
        JSONObject open = payload(ConfigQrBuilder.build("Open", "", "tab-qs60s-1"));
        assertFalse(open.has("tel"));
        assertEquals("", open.get("pwd"));
    }
}

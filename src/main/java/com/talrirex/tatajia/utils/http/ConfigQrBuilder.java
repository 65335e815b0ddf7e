package com.talrirex.tatajia.utils.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.util.Base64;

import com.talrirex.tatajia.model.ResponseBean;
import com.talrirex.tatajia.utils.WifiUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The Wi-Fi config payload for the robot, and its delivery to the robot's hotspot.
 * QR payload: Base64 (no wrap) of the UTF-8 JSON {"id": robotJid, "tel": userKey (left out when
 * null), "ssid": ssid, "pwd": password}, the same shape as the robot's own Base64 JSON QR code.
 * Hotspot delivery: HTTP POST of a JSON body to baseUrl + "/deviceconfig/config" over the Wi-Fi
 * Network; the reply body is kept in info (it carries Thing_Name).
 */
public class ConfigQrBuilder {

    static final String CONFIG_PATH = "/deviceconfig/config";

    /** The robot hotspot's HTTP host ("host[:port]"): system property tatajia.robot.host, else host. */
    public static String robotHost(String host) {
        return System.getProperty("tatajia.robot.host", host);
    }

    /** ":port" when tatajia.robot.host names one, else "" (port 80), for the robot's LAN address. */
    public static String robotPort() {
        String host = robotHost("");
        return host.contains(":") ? host.substring(host.lastIndexOf(':')) : "";
    }

    public static String build(String ssid, String pwd, String robotJid) {
        return build(ssid, pwd, robotJid, null);
    }

    public static String build(String ssid, String pwd, String robotJid, String userKey) {
        String json = WifiUtils.buildShareJson(robotJid, userKey, ssid, null, pwd);
        return Base64.encodeToString(json.getBytes(java.nio.charset.StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** The Wi-Fi Network, so requests to the robot's hotspot do not go out over mobile data; null if none. */
    public static Network getNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        for (Network network : cm.getAllNetworks()) {
            NetworkInfo info = cm.getNetworkInfo(network);
            if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) return network;
        }
        return null;
    }

    public ResponseBean<Boolean> sendConfig(String json, String baseUrl, Network network) {
        ResponseBean<Boolean> bean = new ResponseBean<>();
        HttpURLConnection conn = null;
        try {
            URL url = new URL(baseUrl + CONFIG_PATH);
            conn = (HttpURLConnection) (network == null ? url.openConnection() : network.openConnection(url));
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(json.getBytes("UTF-8"));
            out.close();
            int code = conn.getResponseCode();
            InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            for (int n; in != null && (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
            conn.disconnect();
            bean.setInfo(body.toString("UTF-8"));
            bean.setObject(code == HttpURLConnection.HTTP_OK);
            if (code == HttpURLConnection.HTTP_OK) bean.setStatusOK(); else bean.setStatusError();
        } catch (Exception e) {
            bean.setInfo(String.valueOf(e));
            bean.setObject(false);
            bean.setStatusError();
        } finally {
            if (conn != null) conn.disconnect();
        }
        return bean;
    }
}

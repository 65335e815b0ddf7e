package com.talrirex.tatajia.mobile.util;

import android.content.Context;

import com.talrirex.tatajia.utils.Logger;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Scanner;

/**
 * Place number ("+NN") to AWS region name, from a raw JSON resource of the form
 * {"default": "<region>", "regions": {"+NN": "<region>", ...}}.
 */
public final class PhoneNumberUtils {
    private static final Map<String, String> regions = new HashMap<>();
    private static String defaultRegion = "";

    private PhoneNumberUtils() {
    }

    public static synchronized void loadRegions(Context context, int rawRes) {
        try (InputStream in = context.getResources().openRawResource(rawRes)) {
            JSONObject json = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            defaultRegion = json.optString("default", "");
            JSONObject map = json.getJSONObject("regions");
            regions.clear();
            for (Iterator<String> keys = map.keys(); keys.hasNext(); ) {
                String key = keys.next();
                regions.put(key, map.getString(key));
            }
        } catch (Exception e) {
            Logger.logError("PhoneNumberUtils", "Cannot read the region table.", e);
        }
    }

    /** The region of a place number; the default region for an unknown or empty one. Never null. */
    public static synchronized String getRegion(String placeNum) {
        String region = placeNum == null ? null : regions.get(placeNum.trim());
        return region != null ? region : defaultRegion;
    }
}

/*
 * Robot-request parser that returns resultData.versionNumber as a string, e.g.
 * {"resultData":{"versionNumber":"1.2"}} gives "1.2"; a missing level throws JSONException.
 */
package com.talrirex.tatajia.utils.http;

import org.json.JSONException;
import org.json.JSONObject;

class UpgradeVersionParser implements RobotRequest.Parser {
    final RobotApi api;

    UpgradeVersionParser(final RobotApi api) {
        this.api = api;
    }

    @Override
    public Object parse(final String s) throws JSONException {
        return parseUpgradeVersion(s);
    }
    
    public String parseUpgradeVersion(final String s) throws JSONException {
        return new JSONObject(s).getJSONObject("resultData").getString("versionNumber");
    }
}

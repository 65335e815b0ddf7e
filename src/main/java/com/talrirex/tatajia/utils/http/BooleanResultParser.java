/*
 * Robot-request parser that reads the reply as a JSON object and returns true only when its
 * integer resultCode is 1, e.g. 0 or 2 give false.
 */
package com.talrirex.tatajia.utils.http;

import org.json.JSONException;
import org.json.JSONObject;

class BooleanResultParser implements RobotRequest.Parser {
    final RobotApi api;

    BooleanResultParser(final RobotApi api) {
        this.api = api;
    }

    @Override
    public Object parse(final String s) throws JSONException {
        return parseBoolean(s);
    }
    
    public Boolean parseBoolean(final String s) throws JSONException {
        return new JSONObject(s).getInt("resultCode") == 1;
    }
}

/*
 * Robot-request parser that throws away the response body: parse hands the text to parseBlank,
 * which returns an empty string for any input.
 */
package com.talrirex.tatajia.utils.http;

import org.json.JSONException;

class BlankRobotParser implements RobotRequest.Parser {
    final RobotApi api;

    BlankRobotParser(final RobotApi api) {
        this.api = api;
    }

    @Override
    public Object parse(final String s) throws JSONException {
        return parseBlank(s);
    }
    
    public String parseBlank(final String s) throws JSONException {
        return "";
    }
}

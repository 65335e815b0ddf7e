/*
 * Robot-request parser that returns the response body unchanged: parse forwards to
 * parsePassThrough, so callers get the raw text in whatever format.
 */
package com.talrirex.tatajia.utils.http;

import org.json.JSONException;

class PassThroughParser implements RobotRequest.Parser {
    final RobotApi api;

    PassThroughParser(final RobotApi api) {
        this.api = api;
    }

    @Override
    public Object parse(final String s) throws JSONException {
        return parsePassThrough(s);
    }
    
    public String parsePassThrough(final String s) throws JSONException {
        return s;
    }
}

/*
 * Account-request parser that returns the response body unchanged as a String: parse forwards to
 * parseRaw, so no JSON is checked.
 */
package com.talrirex.tatajia.utils.http;

import org.json.JSONException;

class FeedbackResultParser implements AccountRequest.Parser {
    final UserAccountApi api;

    FeedbackResultParser(final UserAccountApi api) {
        this.api = api;
    }

    @Override
    public Object parse(final String s) throws JSONException {
        return parseRaw(s);
    }
    
    public String parseRaw(final String s) throws JSONException {
        return s;
    }
}

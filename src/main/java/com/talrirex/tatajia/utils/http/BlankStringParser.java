/*
 * Account-request parser that throws away the response body: parse passes the text to parseBlank,
 * which returns an empty string whatever it receives.
 */
package com.talrirex.tatajia.utils.http;

import org.json.JSONException;

class BlankStringParser implements AccountRequest.Parser {
    final UserAccountApi api;

    BlankStringParser(final UserAccountApi api) {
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

/*
 * Account-request parser that throws away the response body: parse passes the text to parseBlank,
 * which returns an empty string for any input.
 */
package com.talrirex.tatajia.utils.http;

import org.json.JSONException;

class BlankResultParser implements AccountRequest.Parser {
    final UserAccountApi api;

    BlankResultParser(final UserAccountApi api) {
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

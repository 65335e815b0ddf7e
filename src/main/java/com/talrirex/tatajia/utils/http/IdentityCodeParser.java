/*
 * Account-request parser that returns the string under the top-level key REQUEST_IDENTIRY_CODE; a
 * non-object body or a missing key throws JSONException.
 */
package com.talrirex.tatajia.utils.http;

import org.json.JSONException;
import org.json.JSONObject;

class IdentityCodeParser implements AccountRequest.Parser {
    final UserAccountApi api;

    IdentityCodeParser(final UserAccountApi api) {
        this.api = api;
    }

    @Override
    public Object parse(final String s) throws JSONException {
        return parseIdentityCode(s);
    }
    
    public String parseIdentityCode(final String s) throws JSONException {
        return new JSONObject(s).getString("REQUEST_IDENTIRY_CODE");
    }
}

/*
 * Account-request parser that turns the request_result_content object of a JSON reply into a list
 * of PlaceBean, one for each key/value pair.
 */
package com.talrirex.tatajia.utils.http;

import com.talrirex.tatajia.model.PlaceBean;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

class PlaceListParser implements AccountRequest.Parser {
    final UserAccountApi api;

    PlaceListParser(final UserAccountApi api) {
        this.api = api;
    }

    @Override
    public Object parse(final String s) throws JSONException {
        return parsePlaces(s);
    }
    
    /**
     * Each value is read with getString, so {"request_result_content":{"k":"v"}} gives one bean
     * built from ("k", "v"). An empty object gives an empty list, and list order follows the
     * JSONObject's key iteration.
     */
    public ArrayList<PlaceBean> parsePlaces(final String s) throws JSONException {
        final ArrayList<PlaceBean> list = new ArrayList<PlaceBean>();
        final JSONObject jsonObject = new JSONObject(s).getJSONObject("request_result_content");
        final Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            final String next = keys.next();
            list.add(new PlaceBean(next, jsonObject.getString(next)));
        }
        return list;
    }
}

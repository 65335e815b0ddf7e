package com.talrirex.tatajia.utils.http;

import com.talrirex.tatajia.model.ResponseBean;
import com.talrirex.tatajia.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * An account-service call (ServerUrls servlets): posts the parameters as JSON; OK, with the parsed
 * value, when the reply's "request_result" is "success" (e.g. {"request_result": "success",
 * "request_result_content": {...}}).
 */
public class AccountRequest<T> {
    public interface Parser {
        Object parse(String s) throws JSONException;
    }

    @SuppressWarnings("unchecked")
    public ResponseBean<T> execute(String url, HashMap<String, Object> params, Parser parser) {
        ResponseBean<T> response = new ResponseBean<>();
        try {
            String reply = new HttpClient().post(url, params);
            if ("success".equalsIgnoreCase(new JSONObject(reply).optString("request_result"))) {
                response.setObject((T) parser.parse(reply));
                response.setStatusOK();
            }
        } catch (Exception e) {
            Logger.logError("AccountRequest", "Request to " + url + " failed.", e);
        }
        return response;
    }
}

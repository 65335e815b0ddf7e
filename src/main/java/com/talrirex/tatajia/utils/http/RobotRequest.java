package com.talrirex.tatajia.utils.http;

import com.talrirex.tatajia.model.ResponseBean;
import com.talrirex.tatajia.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * A robot-service call: posts the parameters as JSON; OK, with the parsed value, when the reply is
 * a JSON object that the parser reads ({"resultCode": n, "resultData": {...}}).
 */
public class RobotRequest<T> {
    public interface Parser {
        Object parse(String s) throws JSONException;
    }

    @SuppressWarnings("unchecked")
    public ResponseBean<T> execute(String url, HashMap<String, Object> params, Parser parser) {
        ResponseBean<T> response = new ResponseBean<>();
        try {
            String reply = new HttpClient().post(url, params);
            new JSONObject(reply);
            response.setObject((T) parser.parse(reply));
            response.setStatusOK();
        } catch (Exception e) {
            Logger.logError("RobotRequest", "Request to " + url + " failed.", e);
        }
        return response;
    }
}

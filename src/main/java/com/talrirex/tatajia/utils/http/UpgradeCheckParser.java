/*
 * Robot-request parser that maps an upgrade-check JSON reply onto a RobotUpgradeCheckBean.
 * resultCode is always copied, and only when it equals 2 are fileSize, latestVersion and
 * robotAccount read from the nested resultData object.
 */
package com.talrirex.tatajia.utils.http;

import com.talrirex.tatajia.model.RobotUpgradeCheckBean;

import org.json.JSONException;
import org.json.JSONObject;

class UpgradeCheckParser implements RobotRequest.Parser {
    final RobotApi api;

    UpgradeCheckParser(final RobotApi api) {
        this.api = api;
    }

    @Override
    public Object parse(final String s) throws JSONException {
        return parseUpgradeCheck(s);
    }
    
    public RobotUpgradeCheckBean parseUpgradeCheck(final String s) throws JSONException {
        final RobotUpgradeCheckBean robotUpgradeCheckBean = new RobotUpgradeCheckBean();
        final JSONObject jsonObject = new JSONObject(s);
        robotUpgradeCheckBean.setRequest_result(jsonObject.getInt("resultCode"));
        if (robotUpgradeCheckBean.getRequest_result() == 2) {
            final JSONObject jsonObject2 = jsonObject.getJSONObject("resultData");
            // fileSize is optional and becomes 0 when absent, while latestVersion and robotAccount
            // are required and throw JSONException if missing.
            robotUpgradeCheckBean.setFileSize(jsonObject2.optInt("fileSize"));
            robotUpgradeCheckBean.setLatestVersion(jsonObject2.getString("latestVersion"));
            robotUpgradeCheckBean.setRobotAccount(jsonObject2.getString("robotAccount"));
        }
        return robotUpgradeCheckBean;
    }
}

/*
 * Version-check request run for a VersionChecker. sendRequest fills the caller's
 * UpVersionRequestInfo with the stored login name and place number before calling
 * CloudApi.checkVersion. Each outcome is passed unchanged to the checker's callback.
 */
package com.talrirex.tatajia.activity.simple;

import com.talrirex.tatajia.concurrent.RequestTask;
import com.talrirex.tatajia.model.ResponseBean;
import com.talrirex.tatajia.model.lambda.CheckVersionResponse;
import com.talrirex.tatajia.model.lambda.UpVersionRequestInfo;
import com.talrirex.tatajia.utils.SpUtils;
import com.talrirex.tatajia.utils.auth.CloudApi;

/**
 * 检查版本更新的任务
 */
class CheckVersionTask extends RequestTask<CheckVersionResponse> {


    /**
     * Owner of the callback; read at result time, so a callback changed after the task starts
     * still gets the result.
     */
    VersionChecker checker;

    /**
     * The caller's object; sendRequest writes into it, so the caller sees the area code and
     * account set afterwards.
     */
    UpVersionRequestInfo request;

    CheckVersionTask(VersionChecker checker, UpVersionRequestInfo request) {
        this.checker = checker;
        this.request = request;
    }

    @Override
    public ResponseBean<CheckVersionResponse> sendRequest() {
        // Both values come from shared preferences and fall back to empty strings when unset,
        // which are sent as they are.
        String userKey = SpUtils.getInstance().getString("loginName", "");
        String place = SpUtils.getInstance().getString("place_num", "");
        request.setArea_Code(place);
        request.setUser_Account(userKey);
        return CloudApi.checkVersion(request);
    }

    @Override
    public void onSuccess(ResponseBean<CheckVersionResponse> object) {
        // With no callback the response is silently dropped.
        if (checker.callback != null) {
            this.checker.callback.onVersionCheckSuccess(object);
        }
    }

    @Override
    public void onFail(ResponseBean<CheckVersionResponse> object) {
        if (checker.callback != null) {
            checker.callback.onVersionCheckFail(object);
        }
    }
}

/*
 * Loads the robot's relation chain for SRelationHandActivity through CloudApi.queryThingContacts.
 * On success it rebuilds the activity's relationList from the response, leaving out the current
 * user, then asks the activity to redraw. Both outcomes dismiss the loading dialog, and a failure
 * also shows a request-error toast.
 */
package com.talrirex.tatajia.activity.simple;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.concurrent.RequestTask;
import com.talrirex.tatajia.configs.TApplication;
import com.talrirex.tatajia.model.ResponseBean;
import com.talrirex.tatajia.model.lambda.QueryThingContactResult;
import com.talrirex.tatajia.utils.Logger;
import com.talrirex.tatajia.utils.LoadingDialog;
import com.talrirex.tatajia.utils.ToastUtils;
import com.talrirex.tatajia.utils.auth.CloudApi;

import java.util.List;

/**
 * 查询关系链
 */
class QueryRelationTask extends RequestTask<QueryThingContactResult> {


    SRelationHandActivity activity;

    QueryRelationTask(SRelationHandActivity activity) {
        this.activity = activity;
    }

    @Override
    public ResponseBean<QueryThingContactResult> sendRequest() {
        return CloudApi.queryThingContacts(activity.robotInfo);
    }

    @Override
    public void onSuccess(ResponseBean<QueryThingContactResult> object) {
        LoadingDialog.dismissLoading();
        // Cleared before refilling so a repeated query does not duplicate entries.
        activity.relationList.clear();
        List<QueryThingContactResult.RequestCotentBean> list = object.getObject().getRequest_Cotent();
        Logger.logInfo("查询关系链结果", "成功" + list.toString());
        // Accounts are compared ignoring case: with current key "User1", an entry with account
        // "user1" is skipped.
        String currentUid = TApplication.getUserKey();
        // 过滤掉自己，不能删自己
        for (int i = 0; i < list.size(); i++) {
            QueryThingContactResult.RequestCotentBean downInfo = list.get(i);
            if (!downInfo.getUser_Account().equalsIgnoreCase(currentUid)) {
                activity.relationList.add(downInfo);
            }
        }
        // Called only after the filtered list is complete.
        activity.refreshRelationList();
    }

    @Override
    public void onFail(ResponseBean<QueryThingContactResult> object) {
        // Logs the whole response, then dismisses the dialog and shows a toast built from the
        // activity's resources.
        Logger.logInfo("查询关系链结果", "失败" + object.toString());
        LoadingDialog.dismissLoading();
        ToastUtils.showToast(activity.activity, activity.getResources().getString(R.string.request_error));
    }
}

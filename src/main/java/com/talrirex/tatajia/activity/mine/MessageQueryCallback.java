/*
 * Fetches the thing messages from CloudApi and collects their IDs for SettingActivity.syncHistory.
 * When there are no messages, it closes the loading dialog and shows an empty notice in the
 * activity's toast view. On failure it also closes the dialog and shows the delete-failed toast.
 */
package com.talrirex.tatajia.activity.mine;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.concurrent.RequestTask;
import com.talrirex.tatajia.model.ResponseBean;
import com.talrirex.tatajia.model.lambda.MessageBean;
import com.talrirex.tatajia.model.lambda.QueryThingMessageResponse;
import com.talrirex.tatajia.utils.LoadingDialog;
import com.talrirex.tatajia.utils.Logger;
import com.talrirex.tatajia.utils.ToastUtils;
import com.talrirex.tatajia.utils.auth.CloudApi;

import java.util.ArrayList;
import java.util.List;

class MessageQueryCallback extends RequestTask<QueryThingMessageResponse> {
    final SettingActivity activity;

    MessageQueryCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public ResponseBean<QueryThingMessageResponse> sendRequest() {
        Logger.logInfo("开始请求错误消息", "");
        return CloudApi.queryThingMessages();
    }

    @Override
    public void onSuccess(ResponseBean<QueryThingMessageResponse> response) {
        // The response object is used without a null check. A null message list is handled the
        // same as an empty one.
        List<MessageBean> messageList = response.getObject().getMessage();
        if (messageList != null && messageList.size() > 0) {
            // IDs keep the server's order; messages with IDs a, b and c become the list [a, b, c].
            ArrayList<String> messages = new ArrayList<>();
            for (MessageBean msg : messageList) {
                messages.add(msg.getMessage_Id());
            }
            // Unlike the empty branch, this branch leaves the loading dialog open while
            // syncHistory continues.
            activity.syncHistory(messages);
        } else {
            LoadingDialog.dismissLoading();
            activity.toastView.showText(R.string.message_is_empty);
        }
    }

    @Override
    public void onFail(ResponseBean<QueryThingMessageResponse> response) {
        LoadingDialog.dismissLoading();
        ToastUtils.showToastRes(activity.activity, R.string.toast_delete_failed);
    }
}

/*
 * Request task that submits the feedback text along with the user key. On success it sets
 * RESULT_OK and closes IdeaSubmitActivity so the caller sees the result. On failure it shows a
 * toast with an icon and leaves the screen open for another try.
 */
package com.talrirex.tatajia.activity.mine;

import android.app.Activity;
import android.content.Context;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.concurrent.RequestTask;
import com.talrirex.tatajia.configs.TApplication;
import com.talrirex.tatajia.model.ResponseBean;
import com.talrirex.tatajia.utils.ToastUtils;
import com.talrirex.tatajia.utils.http.UserAccountApi;

class IdeaSubmitCallback extends RequestTask<String> {
    final IdeaSubmitActivity activity;
    /**
     * Text sent as the second argument of submitFeedback, after the user key.
     */
    final String nickname;

    IdeaSubmitCallback(IdeaSubmitActivity activity, Context context, String message, boolean needCheckConnection, String nickname) {
        // The message and the connection-check flag are handed unchanged to RequestTask.
        super(context, message, needCheckConnection);
        this.activity = activity;
        this.nickname = nickname;
    }

    @Override
    public ResponseBean<String> sendRequest() {
        return new UserAccountApi().submitFeedback(TApplication.getUserKey(), nickname);
    }

    @Override
    public void onSuccess(ResponseBean<String> response) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onFail(ResponseBean<String> response) {
        ToastUtils.showToastWithIcon(activity.activity, R.string.idea_submit_no, R.drawable.img_idea_no);
    }
}

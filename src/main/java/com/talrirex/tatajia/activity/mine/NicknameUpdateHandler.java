/*
 * Cognito callback for a user attribute update that changes the nickname. On success it closes the
 * loading dialog, stores the nickname under the account value from PlaceManager and finishes
 * EditNameActivity. On failure it closes the dialog, shows a toast, logs a fixed label and prints
 * the stack trace.
 */
package com.talrirex.tatajia.activity.mine;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserCodeDeliveryDetails;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.UpdateAttributesHandler;
import com.talrirex.tatajia.R;
import com.talrirex.tatajia.utils.LoadingDialog;
import com.talrirex.tatajia.utils.Logger;
import com.talrirex.tatajia.utils.PlaceManager;
import com.talrirex.tatajia.utils.SpUtils;
import com.talrirex.tatajia.utils.ToastUtils;

import java.util.List;

class NicknameUpdateHandler implements UpdateAttributesHandler {
    final EditNameActivity activity;
    final String nickname;

    NicknameUpdateHandler(EditNameActivity activity, String nickname) {
        this.activity = activity;
        this.nickname = nickname;
    }

    @Override
    public void onSuccess(List<CognitoUserCodeDeliveryDetails> attributesVerificationList) {
        LoadingDialog.dismissLoading();
        SpUtils.getInstance().putStringOrEmpty(PlaceManager.getFullNumber(), nickname);
        activity.finish();
    }

    @Override
    public void onFailure(Exception exception) {
        LoadingDialog.dismissLoading();
        ToastUtils.showToastRes(activity.activity, R.string.toast_set_nick_name_failed);
        // The log line holds only a fixed label; the exception's details go to printStackTrace.
        Logger.logInfo("设置失败：", "");
        exception.printStackTrace();
    }
}

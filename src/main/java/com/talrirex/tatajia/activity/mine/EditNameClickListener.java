/*
 * Checks the typed nickname and sends it by region: China uses submitName and other regions use
 * updateNickname. A loading dialog is shown before either call.
 */
package com.talrirex.tatajia.activity.mine;

import android.text.TextUtils;
import android.view.View;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.utils.LoadingDialog;
import com.talrirex.tatajia.utils.PlaceManager;
import com.talrirex.tatajia.utils.ToastUtils;

class EditNameClickListener implements View.OnClickListener {
    final EditNameActivity activity;

    EditNameClickListener(EditNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String nickname = activity.nameEdit.getText().toString();
        // Empty input only shows a toast; no loading dialog appears and no request is sent.
        if (TextUtils.isEmpty(nickname)) {
            ToastUtils.showToastRes(activity.activity, R.string.toast_nick_null);
        } else {
            // Shown only if hidden, so a second tap does not stack a second dialog.
            LoadingDialog.showLoadingIfHidden(activity.activity);
            if (PlaceManager.isChinaRegion()) {
                activity.submitName(nickname);
            } else {
                activity.updateNickname(nickname);
            }
        }
    }
}

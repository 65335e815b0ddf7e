/*
 * Watches the CodeView's text and asks PwdCodeActivity to verify the code once exactly six
 * characters are in.
 */
package com.talrirex.tatajia.activity;

import com.talrirex.tatajia.view.CodeView;

class CodeCompleteListener implements CodeView.OnPasswordChangeListener{
    final PwdCodeActivity activity;
    CodeCompleteListener(PwdCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(String content) {
        // 输入满6位验证码后开始验证
        if (6 == content.length()) {
            activity.verifyCode(content);
        }
    }
}

package com.talrirex.tatajia.utils;

import android.app.Activity;

import com.talrirex.tatajia.R;

/** Sign-in screen helpers. */
public final class SignInUtil {
    private SignInUtil() {
    }

    /** Automatic sign-in with the saved account is about to run: show progress until it ends. */
    public static void prepareAutoSignIn(Activity activity) {
        LoadingDialog.showLoading(activity, activity.getString(R.string.process_hand), true, false);
    }
}

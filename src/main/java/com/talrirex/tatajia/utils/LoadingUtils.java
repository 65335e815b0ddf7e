package com.talrirex.tatajia.utils;

/**
 * Older name for hiding the app-wide loading spinner.
 */
public class LoadingUtils {
    public static void dismissLoading() {
        LoadingDialog.dismissLoading();
    }
}

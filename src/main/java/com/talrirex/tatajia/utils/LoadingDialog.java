/*
 * The static spinner keeps at most one dialog in the loading field. Each show first dismisses the
 * previous dialog, then builds a new one in code (a progress bar plus optional text) and records
 * it. The instance side wraps one AlertDialog created in the constructor. Its setters return this
 * so calls can be chained, and show() is skipped while the activity is finishing.
 */
package com.talrirex.tatajia.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talrirex.tatajia.R;

/**
 * Two kinds of dialog under one name. Static: the app-wide modal loading spinner (showLoading /
 * dismissLoading). Instance: an alert with title, message and up to two buttons, set up by chained
 * calls and then shown.
 */
public class LoadingDialog {

    /**
     * The spinner currently tracked, or null; only the synchronized showLoading and dismissLoading
     * write it.
     */
    private static Dialog loading;

    public static void showLoading(Context context, int messageRes, boolean cancelable) {
        // Passes true for cancelOnTouchOutside, but that only takes effect when cancelable is also
        // true.
        showLoading(context, context.getString(messageRes), cancelable, true, null);
    }

    public static void showLoading(Activity activity, String message, boolean cancelable, boolean cancelOnTouchOutside) {
        showLoading(activity, message, cancelable, cancelOnTouchOutside, null);
    }

    /** The listener runs only when the user dismisses the spinner, not on dismissLoading(). */
    public static void showLoading(Context context, String message, boolean cancelable, DialogInterface.OnDismissListener listener) {
        showLoading(context, message, cancelable, false, listener);
    }

    /** Shows the spinner with the default text unless one is already showing. */
    public static void showLoadingIfHidden(Context context) {
        // If a spinner is already showing it is left as it is, text included.
        if (loading == null || !loading.isShowing()) {
            showLoading(context, context.getString(R.string.process_loading), true, false, null);
        }
    }

    private static synchronized void showLoading(Context context, String message, boolean cancelable,
                                                 boolean cancelOnTouchOutside, DialogInterface.OnDismissListener listener) {
        // Dismissing first keeps a single spinner, and dismissLoading removes the old dialog's
        // listener so it does not fire.
        dismissLoading();
        // Showing a dialog for a finishing activity can fail for lack of a window, so nothing is
        // shown and loading stays null.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // Converts 16 dp to pixels: on a screen with density 3.0, pad = 48.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setPadding(pad, 0, 0, 0);
        text.setText(message);
        text.setVisibility(message == null || message.isEmpty() ? View.GONE : View.VISIBLE);
        layout.addView(text);
        dialog.setContentView(layout);
        dialog.setCancelable(cancelable);
        // Touch-outside cancelling needs both flags: cancelable false with cancelOnTouchOutside
        // true still gives false.
        dialog.setCanceledOnTouchOutside(cancelable && cancelOnTouchOutside);
        dialog.setOnDismissListener(listener);
        loading = dialog;
        dialog.show();
    }

    public static synchronized void dismissLoading() {
        if (loading != null) {
            // Clearing the listener first means a dismissal made in code never runs the caller's
            // listener; only a cancel by the user does.
            loading.setOnDismissListener(null);
            if (loading.isShowing()) {
                try {
                    loading.dismiss();
                } catch (RuntimeException e) {
                    Logger.logVerbose(e);
                }
            }
            loading = null;
        }
    }

    private final Context context;
    private final AlertDialog dialog;

    public LoadingDialog(Context context) {
        this.context = context;
        // One AlertDialog per instance. It is created here and only configured by the chained
        // setters until show().
        dialog = new AlertDialog.Builder(context).create();
    }

    public LoadingDialog setTitleText(String title) {
        dialog.setTitle(title);
        return this;
    }

    public LoadingDialog setMessageText(String message) {
        dialog.setMessage(message);
        return this;
    }

    public LoadingDialog setMessage(int messageRes) {
        return setMessageText(context.getString(messageRes));
    }

    public LoadingDialog setPositiveButton(String text, View.OnClickListener listener) {
        // View listeners are adapted through wrap; a null listener yields a button that only
        // closes the dialog.
        return setButton(DialogInterface.BUTTON_POSITIVE, text, wrap(listener));
    }

    public LoadingDialog setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        return setButton(DialogInterface.BUTTON_POSITIVE, text, listener);
    }

    public LoadingDialog setNegativeButton(String text, View.OnClickListener listener) {
        return setButton(DialogInterface.BUTTON_NEGATIVE, text, wrap(listener));
    }

    public LoadingDialog setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        return setButton(DialogInterface.BUTTON_NEGATIVE, text, listener);
    }

    public LoadingDialog setCancelButton(String text, View.OnClickListener listener) {
        return setNegativeButton(text, listener);
    }

    public LoadingDialog setConfirmButton(String text, View.OnClickListener listener) {
        return setPositiveButton(text, listener);
    }

    /** A single OK button that just closes the dialog. */
    public LoadingDialog useDefaultButton() {
        // The cast picks the View.OnClickListener overload, since a bare null would match both.
        return setPositiveButton(context.getString(R.string.ok), (View.OnClickListener) null);
    }

    /**
     * Returns this unchanged, because the AlertDialog already exists from the constructor.
     */
    public LoadingDialog create() {
        return this;
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void show() {
        // A non-activity context always shows the dialog; an activity that is finishing does not.
        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    private LoadingDialog setButton(int which, String text, DialogInterface.OnClickListener listener) {
        dialog.setButton(which, text, listener);
        return this;
    }

    private static DialogInterface.OnClickListener wrap(final View.OnClickListener listener) {
        if (listener == null) {
            return null;
        }
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                // The View listener receives the button that was clicked, looked up by its which
                // constant.
                listener.onClick(((AlertDialog) d).getButton(which));
            }
        };
    }
}

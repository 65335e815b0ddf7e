/*
 * Shows a full-width confirmation sheet anchored to the bottom of the screen, with a message and
 * two text buttons from an inflated layout whose clicks come back to this dialog. Cancel stores
 * the pending key through SpUtils as not-show-again and then closes the dialog. Confirm closes the
 * dialog, starts the held Intent from the owning activity, then asks that activity to close
 * itself. The activity, intent and key are fixed at construction.
 */
package com.talrirex.tatajia.view;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.activity.BaseActivity;
import com.talrirex.tatajia.utils.SpUtils;

public class BottomConfirmDialog extends Dialog implements View.OnClickListener {

    private BaseActivity activity;
    private Intent intent;
    /**
     * Key handed to SpUtils.setNotShowAgain, only from the cancel button.
     */
    private String pendingKey;
    private TextView messageText;
    private TextView cancelText;
    private TextView confirmText;

    public BottomConfirmDialog(BaseActivity activity, Intent intent, String pendingKey) {
        super(activity, R.style.BtmDialogStyleNoAnim);
        this.activity = activity;
        this.intent = intent;
        this.pendingKey = pendingKey;
        setCancelable(true);
        // Back press and touching outside dismiss the sheet without running onClick, so neither
        // path stores the key.
        setCanceledOnTouchOutside(true);
        setContentView(createContentView());
        // Full width and content height at the bottom edge, so the sheet spans the screen instead
        // of sitting centred.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    private View createContentView() {
        View view = View.inflate(getContext(), R.layout.bottom_dialog, null);
        messageText = (TextView) view.findViewById(R.id.bottom_dialog_message);
        cancelText = (TextView) view.findViewById(R.id.bottom_dialog_cancel);
        confirmText = (TextView) view.findViewById(R.id.bottom_dialog_confirm);
        cancelText.setOnClickListener(this);
        confirmText.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bottom_dialog_cancel:
                SpUtils.getInstance().setNotShowAgain(pendingKey);
                dismiss();
                break;
            case R.id.bottom_dialog_confirm:
                dismiss();
                // The dialog is dismissed before the activity starts the next screen and closes
                // itself, so the dialog is not left showing on a finishing activity.
                activity.startActivity(intent);
                activity.closeActivity();
                break;
            default:
                break;
        }
    }
}

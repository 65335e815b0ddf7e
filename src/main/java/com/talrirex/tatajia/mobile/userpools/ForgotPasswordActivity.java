/*
 * Builds its views in code: password and numeric code fields sharing one no-space filter and one
 * watcher, a resend button, an OK button that starts disabled, and a cancel button. onCreate
 * immediately blocks resend for 60 seconds. scheduleCountdown reposts the countdown runnable every
 * second while countdownSeconds is above 0, then re-enables resend. Resend asks the Cognito
 * provider held by SignInManager to send a new code and restarts the countdown. OK returns both
 * fields in the result intent, and onDestroy cancels any pending tick.
 */
package com.talrirex.tatajia.mobile.userpools;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.mobile.auth.signin.SignInManager;

/**
 * User-pool password reset (request 10650): the code has just been sent when this opens. Returns the
 * new password and the code as extras "password" and "verification_code"; "resend" restarts the
 * provider's forgot-password flow after a 60 s countdown.
 */
public class ForgotPasswordActivity extends Activity {
    int countdownSeconds;
    TextView obtainCodeButton;
    EditText passwordEditText;
    EditText codeEditText;
    boolean codeSent;
    View finishButton;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity (the
     * main thread), so countdown ticks run where views may be touched.
     */
    private final Handler handler = new Handler();
    /**
     * A single Runnable instance lets onDestroy cancel every pending tick with one removeCallbacks
     * call.
     */
    private final Runnable countdown = new CountdownRunnable(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_activity_forgot_password);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // One filter array and one watcher serve both fields, so they get the same input rules and
        // change handling.
        InputFilter[] filters = {new NoSpaceFilter(this)};
        PasswordWatcher watcher = new PasswordWatcher(this);
        passwordEditText = new EditText(this);
        passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        codeEditText = new EditText(this);
        codeEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        for (EditText edit : new EditText[]{passwordEditText, codeEditText}) {
            edit.setFilters(filters);
            edit.addTextChangedListener(watcher);
            layout.addView(edit);
        }
        obtainCodeButton = new Button(this);
        obtainCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The no-argument getInstance returns null if no manager has been created, so this
                // relies on sign-in having built it, with a CognitoUserPoolProvider registered for
                // the cast to succeed.
                CognitoUserPoolProvider provider = (CognitoUserPoolProvider) SignInManager.getInstance()
                        .getProvider(CognitoUserPoolProvider.class);
                // The provider's own username and handler are reused, so the new code feeds the
                // same forgot-password flow that opened this screen.
                provider.userPool.getUser(provider.username).forgotPasswordInBackground(provider.forgotPasswordHandler);
                startCountdown();
            }
        });
        finishButton = new Button(this);
        ((Button) finishButton).setText(android.R.string.ok);
        finishButton.setEnabled(false);
        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, new Intent()
                        .putExtra(CognitoUserPoolProvider.ExtraKeys.KEY_PASSWORD, passwordEditText.getText().toString())
                        .putExtra(CognitoUserPoolProvider.ExtraKeys.KEY_VERIFICATION_CODE, codeEditText.getText().toString()));
                finish();
            }
        });
        Button cancel = new Button(this);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new FinishClickListener(this));
        layout.addView(obtainCodeButton);
        layout.addView(finishButton);
        layout.addView(cancel);
        setContentView(layout);
        startCountdown();
    }

    private void startCountdown() {
        // codeSent stays true from here until the countdown reaches 0.
        codeSent = true;
        countdownSeconds = 60;
        obtainCodeButton.setEnabled(false);
        // post rather than postDelayed, so the first tick runs on the next pass of the message
        // loop instead of a second later.
        handler.post(countdown);
    }

    /** Runs the countdown on each second until 0, then offers to resend. */
    void scheduleCountdown() {
        // Resend is re-enabled only once countdownSeconds is 0 or below; any positive value
        // schedules another tick.
        if (countdownSeconds > 0) {
            handler.postDelayed(countdown, 1000);
        } else {
            // The label switches to the resend text, so later presses request a new code rather
            // than the first one.
            codeSent = false;
            obtainCodeButton.setText(R.string.pwdComplete_reSend);
            obtainCodeButton.setEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        // Pending ticks are removed so the runnable never updates views of a destroyed activity.
        handler.removeCallbacks(countdown);
        super.onDestroy();
    }
}

/*
 * Builds a numeric field and an OK button in code, with no layout resource. Pressing OK returns
 * RESULT_OK carrying the trimmed entry under the verification-code extra, then closes the screen.
 */
package com.talrirex.tatajia.mobile.userpools;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.talrirex.tatajia.R;

/** Asks for the multi-factor code and returns it as extra "verification_code" (request 10652). */
public class MFAActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_activity_mfa);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText codeEdit = new EditText(this);
        // Number input class, so the keyboard offers digits only.
        codeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        Button confirm = new Button(this);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Surrounding spaces are trimmed. An empty field still returns RESULT_OK with an
                // empty string. Leaving with Back instead of OK returns the default
                // RESULT_CANCELED with no extra.
                setResult(RESULT_OK, new Intent().putExtra(CognitoUserPoolProvider.ExtraKeys.KEY_VERIFICATION_CODE,
                        codeEdit.getText().toString().trim()));
                // setResult must run before finish so the result reaches the caller.
                finish();
            }
        });
        layout.addView(codeEdit);
        layout.addView(confirm);
        setContentView(layout);
    }
}

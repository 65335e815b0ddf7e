package com.talrirex.tatajia.mobile.userpools;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talrirex.tatajia.mobile.authUI.MySignInActivity;

/** Sign-up is the register page (2) of the sign-in screen: opens it and closes. */
public class SignUpActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MySignInActivity.class).putExtra("intent_page_type", 2));
        finish();
    }
}

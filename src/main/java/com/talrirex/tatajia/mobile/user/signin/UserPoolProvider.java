package com.talrirex.tatajia.mobile.user.signin;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.talrirex.tatajia.mobile.auth.IdentityProvider;

/** A provider with its own sign-in views and screens (request codes it answers). */
public interface UserPoolProvider extends IdentityProvider {
    boolean isHandledRequestCode(int requestCode);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    /** Wires the provider's views in the activity; returns the sign-in button's listener. */
    View.OnClickListener bindSignInView(Activity activity, View signInButton, SignInResultHandler callback);
}

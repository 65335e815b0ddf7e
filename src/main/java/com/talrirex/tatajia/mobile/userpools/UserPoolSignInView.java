/*
 * Gives the sign-in screen typed access to the form's views by id, and reads styling values from
 * the hosting Activity's Intent. When the view is attached to a window, it registers its sign-in
 * button with SignInManager for CognitoUserPoolProvider. Every getter calls findViewById again on
 * each call and returns null when the inflated layout has no view with that id.
 */
package com.talrirex.tatajia.mobile.userpools;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.mobile.auth.signin.SignInManager;
import com.talrirex.tatajia.view.BottomToastView;

/**
 * The user-pool sign-in form of the sign-in layout (id user_pool_sign_in_view_id): place, account,
 * password, code and the buttons of the sign-in, register and reset-password pages. Once attached
 * (after the screen has set up its SignInManager) it binds the provider to its sign-in button.
 */
public class UserPoolSignInView extends LinearLayout {

    public UserPoolSignInView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The layout editor preview runs in edit mode, so the SignInManager registration is
        // skipped there.
        if (!isInEditMode()) {
            SignInManager.getInstance(getContext()).initializeSignInButton(CognitoUserPoolProvider.class, getSignInButton());
        }
    }

    /**
     * The cast throws ClassCastException if the id belongs to a view that is not a TextView.
     */
    private TextView text(int id) {
        return (TextView) findViewById(id);
    }

    public String getEnteredUserName() {
        return text(R.id.login_edit_phone).getText().toString();
    }

    public String getEnteredPassword() {
        return text(R.id.login_edit_password).getText().toString();
    }

    public TextView getPlaceNum() {
        return text(R.id.login_txt_placeNum);
    }

    public TextView getPlaceText() {
        return text(R.id.login_txt_place);
    }

    public TextView getObtainVerityCodeBtn() {
        return text(R.id.get_verity_code_btn);
    }

    public TextView getEditVerityCode() {
        return text(R.id.login_edit_code);
    }

    public View getBtn_forget_password() {
        return findViewById(R.id.login_txt_reset);
    }

    public View getRegisterNewAccount() {
        return findViewById(R.id.register_new_account);
    }

    public View getForgotPasswordTextView() {
        return findViewById(R.id.login_txt_forgetPas);
    }

    public View getSignInButton() {
        return findViewById(R.id.login_txt_login);
    }

    public BottomToastView getToastView() {
        return (BottomToastView) findViewById(R.id.login_toast_view);
    }

    public int getBackgroundColor() {
        // Casts the context to Activity, so this throws when the view is inflated with any other
        // context. Returns DKGRAY when the Intent has no such extra.
        return ((Activity) getContext()).getIntent().getIntExtra(CognitoUserPoolProvider.ExtraKeys.KEY_SIGN_IN_BACKGROUND_COLOR, Color.DKGRAY);
    }

    public String getFontFamily() {
        // Null when the Intent carries no font extra.
        return ((Activity) getContext()).getIntent().getStringExtra(CognitoUserPoolProvider.ExtraKeys.KEY_FONT_FAMILY);
    }

    public boolean isFullScreen() {
        // False when the extra is absent.
        return ((Activity) getContext()).getIntent().getBooleanExtra(CognitoUserPoolProvider.ExtraKeys.KEY_FULL_SCREEN_BACKGROUND_COLOR, false);
    }
}

/*
 * Handles the button click. After validation it shows the loading dialog, stores the lower-cased
 * username and lets the presenter build the full username. Country codes starting with +86 go to
 * the presenter's register-URL fetch. All other codes go to verifyCodeRemotely with the region
 * that PhoneNumberUtils derives from the country code.
 */
package com.talrirex.tatajia.mobile.userpools;

import android.text.TextUtils;
import android.view.View;

import com.talrirex.tatajia.mobile.util.PhoneNumberUtils;
import com.talrirex.tatajia.utils.LoadingDialog;

class SignInClickListener implements View.OnClickListener {

    final CognitoUserPoolProvider presenter;

    SignInClickListener(CognitoUserPoolProvider presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        if (!presenter.validateInput()) {
            return;
        }
        LoadingDialog.showLoadingIfHidden(presenter.activity);

        String countryCode = presenter.countryCodeView.getText().toString();
        presenter.username = presenter.signInView.getEnteredUserName().toLowerCase();
        presenter.buildUsername(presenter.username);

        String formattedPhoneNumber = PhoneNumberUtils.getRegion(countryCode);

        if (!TextUtils.isEmpty(countryCode) && countryCode.startsWith("+86")) {
            presenter.fetchRegisterUrl();
        } else {
            presenter.verifyCodeRemotely(presenter.username, formattedPhoneNumber);
        }
    }
}

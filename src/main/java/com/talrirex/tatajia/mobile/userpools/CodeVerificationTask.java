/*
 * Calls the backend to delete an account before registration, then registers the same name with
 * the user pool if that call succeeds.
 */
package com.talrirex.tatajia.mobile.userpools;

import com.talrirex.tatajia.concurrent.RequestTask;
import com.talrirex.tatajia.model.ResponseBean;
import com.talrirex.tatajia.utils.http.RobotApi;

class CodeVerificationTask extends RequestTask {
    final CognitoUserPoolProvider owner;
    final String username;
    final String code;

    /**
     * The phone number becomes the username, so registerUser later signs it up under that exact
     * string.
     */
    CodeVerificationTask(CognitoUserPoolProvider owner,String phoneNumber,String code) {
        this.owner = owner;
        this.username = phoneNumber;
        this.code = code;
    }

    @Override
    public ResponseBean sendRequest() {
       return RobotApi.deleteAccountBeforeRegister(username,code);
    }

    @Override
    public void onSuccess(ResponseBean response) {
        // Runs only after the backend call succeeds, so the user-pool sign-up never starts when it
        // fails.
        owner.registerUser(username);
    }

    @Override
    public void onFail(ResponseBean response) {

    }

}

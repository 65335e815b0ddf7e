/* Stand-in for the AWS SDK class of this name (called members only); backed by standin.LocalCloud. */
package com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ForgotPasswordContinuation;
public interface ForgotPasswordHandler {
    void onSuccess();
    void getResetCode(ForgotPasswordContinuation continuation);
    void onFailure(Exception exception);
}

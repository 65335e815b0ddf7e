/* Stand-in for the AWS SDK class of this name (called members only); backed by standin.LocalCloud. */
package com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.ForgotPasswordHandler;
import standin.LocalCloud;
public class ForgotPasswordContinuation {
    private final CognitoUser user;
    private final ForgotPasswordHandler handler;
    private String password, code;
    public ForgotPasswordContinuation(CognitoUser user, ForgotPasswordHandler handler) { this.user = user; this.handler = handler; }
    public void setPassword(String password) { this.password = password; }
    public void setVerificationCode(String code) { this.code = code; }
    public void continueTask() {
        LocalCloud.get().later(() -> {
            try {
                LocalCloud.get().confirmForgotPassword(user.getUserId(), code, password);
            } catch (Exception e) {
                handler.onFailure(e);
                return;
            }
            handler.onSuccess();
        });
    }
}

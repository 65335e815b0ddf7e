/* Stand-in for the AWS SDK class of this name (called members only); backed by standin.LocalCloud. */
package com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.AuthenticationHandler;
import com.amazonaws.services.cognitoidentityprovider.model.NotAuthorizedException;
/* The local user pool has no MFA, so a continued task fails. */
public class MultiFactorAuthenticationContinuation {
    private final AuthenticationHandler handler;
    MultiFactorAuthenticationContinuation(AuthenticationHandler handler) { this.handler = handler; }
    public void setMfaCode(String code) { }
    public void continueTask() { handler.onFailure(new NotAuthorizedException("Invalid code or auth state for the user.")); }
}

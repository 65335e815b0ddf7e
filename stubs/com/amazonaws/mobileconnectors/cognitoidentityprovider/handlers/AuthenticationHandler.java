/* Stand-in for the AWS SDK class of this name (called members only); backed by standin.LocalCloud. */
package com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoDevice;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserSession;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.*;
public interface AuthenticationHandler {
    void onSuccess(CognitoUserSession userSession, CognitoDevice newDevice);
    void getAuthenticationDetails(AuthenticationContinuation continuation, String userId);
    void getMFACode(MultiFactorAuthenticationContinuation continuation);
    void authenticationChallenge(ChallengeContinuation continuation);
    void onFailure(Exception exception);
}

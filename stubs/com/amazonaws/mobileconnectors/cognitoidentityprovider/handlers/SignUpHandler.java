/* Stand-in for the AWS SDK class of this name (called members only); backed by standin.LocalCloud. */
package com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserCodeDeliveryDetails;
public interface SignUpHandler {
    void onSuccess(CognitoUser user, boolean signUpConfirmationState, CognitoUserCodeDeliveryDetails details);
    void onFailure(Exception exception);
}

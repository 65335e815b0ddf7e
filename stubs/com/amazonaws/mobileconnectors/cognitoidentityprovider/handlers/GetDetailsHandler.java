/* Stand-in for the AWS SDK class of this name (called members only); backed by standin.LocalCloud. */
package com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserDetails;
public interface GetDetailsHandler {
    void onSuccess(CognitoUserDetails cognitoUserDetails);
    void onFailure(Exception exception);
}

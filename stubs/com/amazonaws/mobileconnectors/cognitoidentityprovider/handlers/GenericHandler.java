/* Stand-in for the AWS SDK class of this name (called members only); backed by standin.LocalCloud. */
package com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers;
public interface GenericHandler {
    void onSuccess();
    void onFailure(Exception exception);
}

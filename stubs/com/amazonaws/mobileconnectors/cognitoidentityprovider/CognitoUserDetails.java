/* Stand-in for the AWS SDK class of this name (called members only); backed by standin.LocalCloud. */
package com.amazonaws.mobileconnectors.cognitoidentityprovider;
public class CognitoUserDetails {
    private final CognitoUserAttributes attributes;
    public CognitoUserDetails(CognitoUserAttributes attributes) { this.attributes = attributes; }
    public CognitoUserAttributes getAttributes() { return attributes; }
}

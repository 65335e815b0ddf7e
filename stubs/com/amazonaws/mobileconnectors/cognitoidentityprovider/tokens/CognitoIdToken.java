/* Stand-in for the AWS SDK class of this name (called members only); backed by standin.LocalCloud. */
package com.amazonaws.mobileconnectors.cognitoidentityprovider.tokens;
public class CognitoIdToken {
    private final String token;
    public CognitoIdToken(String token) { this.token = token; }
    public String getJWTToken() { return token; }
}

/* Stand-in for the AWS SDK class of this name (called members only); backed by standin.LocalCloud. */
package com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations;
import java.util.Map;
public class AuthenticationDetails {
    private final String userId, password;
    public AuthenticationDetails(String userId, String password, Map<String, String> validationData) {
        this.userId = userId; this.password = password;
    }
    public String getUserId() { return userId; }
    public String getPassword() { return password; }
}

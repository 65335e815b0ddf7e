/* Stand-in for the AWS SDK class of this name (called members only); backed by standin.LocalCloud. */
package com.amazonaws.auth;
import java.util.Map;
public interface AWSCognitoIdentityProvider {
    String getIdentityId();
    String getToken();
    String refresh();
    String getProviderName();
    void setLogins(Map<String, String> logins);
}

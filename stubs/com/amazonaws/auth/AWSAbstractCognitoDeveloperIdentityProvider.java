/* Stand-in for the AWS SDK class of this name (called members only); backed by standin.LocalCloud. */
package com.amazonaws.auth;
import com.amazonaws.regions.Regions;
import java.util.HashMap;
import java.util.Map;
/**
 * Keeps the identity id, token and logins handed to it; refresh only returns the stored token and
 * contacts no identity service.
 */
public abstract class AWSAbstractCognitoDeveloperIdentityProvider implements AWSCognitoIdentityProvider {
    protected String identityId, token;
    protected final String accountId, identityPoolId;
    protected final Regions region;
    protected Map<String, String> loginsMap = new HashMap<>();
    public AWSAbstractCognitoDeveloperIdentityProvider(String accountId, String identityPoolId, Regions region) {
        this.accountId = accountId; this.identityPoolId = identityPoolId; this.region = region;
    }
    public String getIdentityId() { return identityId; }
    public String getToken() { return token; }
    public String refresh() { return token; }
    public abstract String getProviderName();
    public void setLogins(Map<String, String> logins) { loginsMap = logins; }
    public void setToken(String token) { this.token = token; }
    public void update(String identityId, String token) { this.identityId = identityId; this.token = token; }
}

/* Stand-in for the AWS SDK class of this name (called members only); backed by standin.LocalCloud. */
package com.amazonaws.auth;
import android.content.Context;
import com.amazonaws.ClientConfiguration;
import com.amazonaws.mobile.config.AWSConfiguration;
import com.amazonaws.regions.Regions;
import java.util.HashMap;
import java.util.Map;
import standin.LocalCloud;
/* The identity comes from the local cloud: a developer provider's own id, else the user signed in
 * through the logins map (a user-pool id token), else one unauthenticated id per provider. */
public class CognitoCachingCredentialsProvider implements AWSCredentialsProvider {
    private final AWSCognitoIdentityProvider provider;
    private Map<String, String> logins = new HashMap<>();
    private String cachedId;
    public CognitoCachingCredentialsProvider(Context context, AWSCognitoIdentityProvider provider, Regions region,
            ClientConfiguration config) { this.provider = provider; }
    public CognitoCachingCredentialsProvider(Context context, AWSConfiguration configuration) { provider = null; }
    public String getIdentityId() {
        if (provider != null) return provider.getIdentityId();
        String id = LocalCloud.get().identityForLogins(logins);
        if (id == null) id = cachedId != null ? cachedId : LocalCloud.get().newUnauthIdentity();
        return cachedId = id;
    }
    public void setLogins(Map<String, String> logins) { this.logins = new HashMap<>(logins); cachedId = null; }
    public void clear() { logins = new HashMap<>(); cachedId = null; }
}

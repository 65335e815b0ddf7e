/* Stand-in for the AWS SDK class of this name (called members only); backed by standin.LocalCloud. */
package com.amazonaws.mobileconnectors.cognitoidentityprovider;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.tokens.CognitoIdToken;
import standin.LocalCloud;
/* A session of the local user pool: valid until its token expires on the local cloud's clock. */
public class CognitoUserSession {
    private final LocalCloud.Session session;
    public CognitoUserSession(LocalCloud.Session session) { this.session = session; }
    public CognitoIdToken getIdToken() { return new CognitoIdToken(session.token); }
    public String getUsername() { return session.user; }
    public boolean isValid() { return LocalCloud.get().isValid(session); }
}

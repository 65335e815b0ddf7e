/* Stand-in for the AWS SDK class of this name (called members only); backed by standin.LocalCloud. */
package com.amazonaws.mobileconnectors.cognitoidentityprovider;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.*;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.*;
import java.util.ArrayList;
import standin.LocalCloud;
/* A user of the local user pool. The "InBackground" forms answer on the main thread after the call returns. */
public class CognitoUser {
    private final CognitoUserPool pool;
    private final String userId;
    CognitoUser(CognitoUserPool pool, String userId) { this.pool = pool; this.userId = userId; }
    public String getUserId() { return userId; }
    public void getSession(AuthenticationHandler handler) {
        LocalCloud.Session s = LocalCloud.get().session(userId);
        if (s != null && LocalCloud.get().isValid(s)) handler.onSuccess(new CognitoUserSession(s), null);
        else handler.getAuthenticationDetails(new AuthenticationContinuation(this, handler), userId);
    }
    public void getSessionInBackground(AuthenticationHandler handler) { LocalCloud.get().later(() -> getSession(handler)); }
    /** Checks the details with the user pool; called by AuthenticationContinuation.continueTask. */
    public void authenticate(AuthenticationDetails details, AuthenticationHandler handler) {
        LocalCloud.Session s;
        try {
            s = LocalCloud.get().signIn(pool.clientId, details.getUserId(), details.getPassword());
        } catch (Exception e) {
            handler.onFailure(e);
            return;
        }
        handler.onSuccess(new CognitoUserSession(s), null);
    }
    public void confirmSignUpInBackground(String code, boolean forcedAliasCreation, GenericHandler handler) {
        LocalCloud.get().later(() -> {
            try {
                LocalCloud.get().confirmSignUp(userId, code);
            } catch (Exception e) {
                handler.onFailure(e);
                return;
            }
            handler.onSuccess();
        });
    }
    public void forgotPasswordInBackground(ForgotPasswordHandler handler) {
        LocalCloud.get().later(() -> {
            try {
                LocalCloud.get().forgotPassword(userId);
            } catch (Exception e) {
                handler.onFailure(e);
                return;
            }
            handler.getResetCode(new ForgotPasswordContinuation(this, handler));
        });
    }
    public void getDetailsInBackground(GetDetailsHandler handler) {
        LocalCloud.get().later(() -> {
            CognitoUserAttributes attributes;
            try {
                attributes = new CognitoUserAttributes(LocalCloud.get().attributes(userId));
            } catch (Exception e) {
                handler.onFailure(e);
                return;
            }
            handler.onSuccess(new CognitoUserDetails(attributes));
        });
    }
    public void updateAttributes(CognitoUserAttributes attributes, UpdateAttributesHandler handler) {
        try {
            LocalCloud.get().updateAttributes(userId, attributes.getAttributes());
        } catch (Exception e) {
            handler.onFailure(e);
            return;
        }
        // Always hands the handler an empty list, so no changed attribute ever reports a
        // verification code delivery, unlike the AWS SDK, which lists the code deliveries for
        // verifiable attributes such as email or phone.
        handler.onSuccess(new ArrayList<>());
    }
    public void updateAttributesInBackground(CognitoUserAttributes attributes, UpdateAttributesHandler handler) {
        LocalCloud.get().later(() -> updateAttributes(attributes, handler));
    }
    public void signOut() { LocalCloud.get().signOut(pool.clientId, userId); }
}

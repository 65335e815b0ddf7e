/* Stand-in for the AWS SDK class of this name (called members only); backed by standin.LocalCloud. */
package com.amazonaws.mobileconnectors.cognitoidentityprovider;
import android.content.Context;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.SignUpHandler;
import com.amazonaws.regions.Regions;
import java.util.Map;
import standin.LocalCloud;
/* A user pool of the local cloud; the last signed-in user of this client is its current user. */
public class CognitoUserPool {
    final String clientId;
    public CognitoUserPool(Context context, String userPoolId, String clientId, String clientSecret, Regions region) {
        this.clientId = clientId;
    }
    public CognitoUser getUser(String userId) { return new CognitoUser(this, userId); }
    public CognitoUser getCurrentUser() { return getUser(LocalCloud.get().currentUser(clientId)); }
    public void signUpInBackground(String userId, String password, CognitoUserAttributes attributes,
            Map<String, String> validationData, SignUpHandler handler) {
        LocalCloud.get().later(() -> {
            CognitoUserCodeDeliveryDetails details;
            try {
                details = LocalCloud.get().signUp(userId, password, attributes.getAttributes());
            } catch (Exception e) {
                handler.onFailure(e);
                return;
            }
            handler.onSuccess(getUser(userId), false, details);
        });
    }
}

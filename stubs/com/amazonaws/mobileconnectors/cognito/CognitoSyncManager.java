/* Stand-in for the AWS SDK class of this name (called members only); backed by standin.LocalCloud. */
package com.amazonaws.mobileconnectors.cognito;
import android.content.Context;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.Regions;
public class CognitoSyncManager {
    public CognitoSyncManager(Context context, Regions region, CognitoCachingCredentialsProvider provider) { }
}

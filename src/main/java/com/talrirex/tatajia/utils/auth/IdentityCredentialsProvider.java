package com.talrirex.tatajia.utils.auth;

import android.content.Context;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.Regions;
import com.talrirex.tatajia.cloud.DeveloperIdentityProvider;

/** Cached Cognito credentials for the China path, backed by the app's developer identity. */
class IdentityCredentialsProvider extends CognitoCachingCredentialsProvider {
    IdentityCredentialsProvider(Context context, DeveloperIdentityProvider provider, Regions region, ClientConfiguration config) {
        super(context, provider, region, config);
    }
}

package com.talrirex.tatajia.mobile.auth;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobile.config.AWSConfiguration;
import com.talrirex.tatajia.concurrent.ThreadPool;
import com.talrirex.tatajia.mobile.auth.signin.ProviderAuthException;
import com.talrirex.tatajia.mobile.auth.signin.SignInManager;
import com.talrirex.tatajia.mobile.user.signin.UserPoolProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The signed-in session of one region: its AWS configuration, the sign-in provider classes, the
 * provider the user is signed in with, and the Cognito credentials federated with that provider's
 * token. One default instance, replaced when the region changes.
 */
public class AppSession {
    private static AppSession defaultSession;

    private final Context context;
    private final AWSConfiguration configuration;
    private final List<Class<? extends UserPoolProvider>> providerClasses = new ArrayList<>();
    private CognitoCachingCredentialsProvider credentialsProvider;
    private volatile IdentityProvider currentProvider;
    private SignInCallbackBase resultHandler;

    public AppSession(Context context, AWSConfiguration configuration) {
        this.context = context;
        this.configuration = configuration;
    }

    public static AppSession getDefault() {
        return defaultSession;
    }

    public static void setDefault(AppSession session) {
        defaultSession = session;
    }

    public void destroy() {
        currentProvider = null;
        resultHandler = null;
    }

    public void addSignInProvider(Class<? extends UserPoolProvider> providerClass) {
        providerClasses.add(providerClass);
    }

    public List<Class<? extends UserPoolProvider>> getSignInProviderClasses() {
        return providerClasses;
    }

    public AWSConfiguration getConfiguration() {
        return configuration;
    }

    /** Cognito identity-pool credentials (section CredentialsProvider.CognitoIdentity of the configuration). */
    public synchronized CognitoCachingCredentialsProvider getCredentialsProvider() {
        if (credentialsProvider == null) {
            credentialsProvider = new CognitoCachingCredentialsProvider(context, configuration);
        }
        return credentialsProvider;
    }

    /** The provider the user is signed in with, or null. */
    public IdentityProvider getAuthManager() {
        return currentProvider;
    }

    public SignInCallbackBase getResultHandler() {
        return resultHandler;
    }

    /**
     * Off the UI thread, asks each provider whether its stored session still holds; then tells the
     * handler on the UI thread.
     */
    public void resumeSession(Activity activity, final StartupAuthResultHandler handler) {
        final SignInManager signInManager = SignInManager.getInstance(activity);
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                ProviderAuthException error = null;
                for (Class<? extends UserPoolProvider> c : providerClasses) {
                    UserPoolProvider provider = signInManager.getProvider(c);
                    try {
                        if (provider.refreshUserSignInState()) {
                            currentProvider = provider;
                            break;
                        }
                    } catch (Exception e) {
                        error = new ProviderAuthException(provider, e);
                    }
                }
                final StartupAuthResult result = new StartupAuthResult(AppSession.this, new StartupAuthErrorDetails(error));
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        handler.onComplete(result);
                    }
                });
            }
        });
    }

    /** Keeps the callback for a sign-in the user starts from the sign-in views. */
    public void prepareSignIn(Activity activity, SignInCallbackBase callback) {
        resultHandler = callback;
        SignInManager.getInstance(activity);
    }

    /** Keeps the callback and signs in with the credentials in the sign-in views. */
    public void login(Activity activity, SignInCallbackBase callback) {
        resultHandler = callback;
        SignInManager.getInstance(activity).signIn();
    }

    /** The provider signed in: remember it and federate with its token. */
    public void federateWithProvider(IdentityProvider provider) {
        currentProvider = provider;
        onSignInComplete();
    }

    /** Gives the credentials provider the current provider's token as its login. */
    public void onSignInComplete() {
        IdentityProvider provider = currentProvider;
        if (provider == null || provider.getIdToken() == null) {
            return;
        }
        Map<String, String> logins = new HashMap<>();
        logins.put(provider.getIssuer(), provider.getIdToken());
        getCredentialsProvider().setLogins(logins);
    }

    public void signOut() {
        IdentityProvider provider = currentProvider;
        currentProvider = null;
        if (provider != null) {
            provider.signOut();
        }
        getCredentialsProvider().clear();
    }
}

/*
 * A process-wide singleton built from the default AppSession's provider classes. The constructor
 * creates and initializes one instance per class, in registration order. A sign-in screen
 * registers a results handler and binds one button per provider. Every provider reports through
 * resultAdapter, which federates the default session on success and then forwards the result to
 * the screen. signIn may be called before a button is bound, in which case a pending flag is left
 * for initializeSignInButton to consume. dispose drops the instance, so the next
 * getInstance(Context) rebuilds it from whatever session is then the default.
 */
package com.talrirex.tatajia.mobile.auth.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.talrirex.tatajia.mobile.auth.AppSession;
import com.talrirex.tatajia.mobile.auth.IdentityProvider;
import com.talrirex.tatajia.mobile.auth.SignInCallbackBase;
import com.talrirex.tatajia.mobile.user.signin.SignInResultHandler;
import com.talrirex.tatajia.mobile.user.signin.UserPoolProvider;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds one initialized instance of each provider class of the default AppSession, binds their
 * sign-in views, and passes their results on: to the session (federation) and to the screen.
 */
public class SignInManager {
    private static SignInManager instance;

    /**
     * Insertion order follows the session's class list, so handleActivityResult asks providers in
     * the same order that resumeSession checks them.
     */
    private final Map<Class<? extends UserPoolProvider>, UserPoolProvider> providers = new LinkedHashMap<>();
    private Activity activity;
    private SignInProviderResultHandler providerResultsHandler;
    private View signInButton;
    /**
     * This is set only by signIn when no button is bound yet, and cleared when a button is bound.
     */
    private boolean signInPending;

    private final SignInResultHandler resultAdapter = new SignInResultHandler() {
        @Override
        public void onSuccess(IdentityProvider provider) {
            // Federation happens before the screen is told, so the credentials provider already
            // holds the new token when the screen reacts.
            AppSession.getDefault().federateWithProvider(provider);
            // The handler is null until a screen calls setProviderResultsHandler; results are then
            // only federated.
            if (providerResultsHandler != null) {
                providerResultsHandler.onUserSignedIn(provider);
            }
        }

        @Override
        public void onError(IdentityProvider provider, Exception e) {
            if (providerResultsHandler != null) {
                providerResultsHandler.onSignInError(provider, e);
            }
        }
    };

    private SignInManager(Context context) {
        AppSession session = AppSession.getDefault();
        for (Class<? extends UserPoolProvider> c : session.getSignInProviderClasses()) {
            try {
                // newInstance needs an accessible no-argument constructor. Failures become an
                // IllegalStateException, so getInstance(Context) throws instead of returning a
                // manager with a provider missing.
                UserPoolProvider provider = c.newInstance();
                provider.initialize(context, session.getConfiguration());
                providers.put(c, provider);
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalStateException("Cannot create sign-in provider " + c.getName(), e);
            }
        }
    }

    public static synchronized SignInManager getInstance(Context context) {
        if (instance == null) {
            // The application context is used so the singleton does not hold on to an activity.
            instance = new SignInManager(context.getApplicationContext());
        }
        return instance;
    }

    /** The current instance, or null before getInstance(Context). */
    public static synchronized SignInManager getInstance() {
        return instance;
    }

    public static synchronized void dispose() {
        instance = null;
    }

    public UserPoolProvider getProvider(Class<? extends UserPoolProvider> providerClass) {
        return providers.get(providerClass);
    }

    public void setProviderResultsHandler(Activity activity, SignInProviderResultHandler handler) {
        this.activity = activity;
        this.providerResultsHandler = handler;
    }

    public SignInCallbackBase getResultHandler() {
        return AppSession.getDefault().getResultHandler();
    }

    /** Binds the provider's sign-in views in the current activity to the given button. */
    public void initializeSignInButton(Class<? extends UserPoolProvider> providerClass, View button) {
        // The class must be one of the session's provider classes, or get returns null and this
        // throws. The activity comes from setProviderResultsHandler, so that call must come first.
        providers.get(providerClass).bindSignInView(activity, button, resultAdapter);
        signInButton = button;
        if (signInPending) {
            signInPending = false;
            // This replays a sign-in that was requested before any button existed, and does so
            // only once.
            button.performClick();
        }
    }

    /** Presses the bound sign-in button, or does so once it is bound. */
    public void signIn() {
        if (signInButton != null) {
            signInButton.performClick();
        } else {
            signInPending = true;
        }
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        for (UserPoolProvider provider : providers.values()) {
            // Only the first provider that claims the request code receives the result.
            if (provider.isHandledRequestCode(requestCode)) {
                provider.onActivityResult(requestCode, resultCode, data);
                return;
            }
        }
    }

    /** No provider here asks for permissions, so there is nothing to pass on. */
    public void handleRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}

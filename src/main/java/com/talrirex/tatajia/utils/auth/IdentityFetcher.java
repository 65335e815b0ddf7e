/*
 * fetchIdentity runs the identity request on the shared ThreadPool. Both outcomes dismiss the
 * loading dialog, but only success stores the identity, sets the IoT logged-in flag and posts the
 * event.
 */
package com.talrirex.tatajia.utils.auth;

import com.talrirex.tatajia.concurrent.RequestTask;
import com.talrirex.tatajia.concurrent.ThreadPool;
import com.talrirex.tatajia.model.EventBean;
import com.talrirex.tatajia.model.IdentityInfo;
import com.talrirex.tatajia.model.ResponseBean;
import com.talrirex.tatajia.utils.LoadingDialog;
import com.talrirex.tatajia.utils.SpUtils;

import de.greenrobot.event.EventBus;

/**
 * After a user-pool sign-in: submits the Cognito identity id (CloudApi.getIdentity), saves the
 * identity info and posts event 8107, which opens the main screen.
 */
public class IdentityFetcher extends RequestTask<IdentityInfo> {

    public void fetchIdentity() {
        ThreadPool.execute(this);
    }

    @Override
    public ResponseBean<IdentityInfo> sendRequest() {
        return CloudApi.getIdentity();
    }

    @Override
    public void onSuccess(ResponseBean<IdentityInfo> response) {
        LoadingDialog.dismissLoading();
        // The identity is saved and the login flag set before the post, so anything reacting to
        // event 8107 already sees the saved state.
        SpUtils.getInstance().saveIdentityInfo(response.getObject());
        IotManager.setLoggedIn(true);
        EventBus.getDefault().post(new EventBean(8107));
    }

    @Override
    public void onFail(ResponseBean<IdentityInfo> response) {
        // On failure nothing is stored, the logged-in flag is left as it was, and no event is
        // posted.
        LoadingDialog.dismissLoading();
    }
}

/*
 * Entry screen with login and register buttons. A user who already has a stored place and a login
 * name is sent on to MySignInActivity at once. Register opens ProtocolActivity. The screen closes
 * itself when event 8107 arrives on the event bus.
 */
package com.talrirex.tatajia.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.activity.mine.ProtocolActivity;
import com.talrirex.tatajia.mobile.authUI.MySignInActivity;
import com.talrirex.tatajia.model.EventBean;
import com.talrirex.tatajia.model.PlaceBean;
import com.talrirex.tatajia.utils.PlaceManager;
import com.talrirex.tatajia.utils.SpUtils;

public class SplashActivity extends BaseActivity implements View.OnClickListener {

    private TextView loginButton;
    private TextView registerButton;


    @Override
    protected int getLayoutId() {
        // This check runs inside getLayoutId, before the layout is set, and the splash layout is
        // still returned afterwards.
        PlaceBean place = SpUtils.getInstance().getPlace();
        String loginName = PlaceManager.getLoginName();
        // Both a stored place and a non-empty login name are needed; a missing place or an empty
        // name keeps the user on this screen.
        if (place != null && !TextUtils.isEmpty(loginName)) {
            jumpToSignIn(1);
            overridePendingTransition(R.anim.open_enter, R.anim.open_exit);
        }
        return R.layout.activity_splash;
    }

    /**
     * intent_page_type tells MySignInActivity which page to show; both callers here pass 1.
     */
    private void jumpToSignIn(int intentPageType) {
        Intent intent = new Intent(SplashActivity.this, MySignInActivity.class);
        intent.putExtra("intent_page_type", intentPageType);
        startActivity(intent);
        overridePendingTransition(R.anim.open_enter, R.anim.open_exit);
    }

    @Override
    protected void initListeners() {
        // Both buttons come from initViews, which must have run first, and both share the onClick
        // below.
        loginButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
    }

    @Override
    public void onUpdateCheck() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        loginButton = (TextView) findViewById(R.id.first_btn_login);
        registerButton = (TextView) findViewById(R.id.first_btn_register);
    }


    @Override
    public void onClick(View v) {
        // The two ids match the buttons found in initViews; any other view falls through with no
        // action.
        switch (v.getId()) {
            case R.id.first_btn_login:
                jumpToSignIn(1);
                break;

            case R.id.first_btn_register:
                startActivity(new Intent(activity,ProtocolActivity.class));
                overridePendingTransition(R.anim.open_enter, R.anim.open_exit);
                break;
        }

    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    public void onEventMainThread(EventBean eventBean) {
        // Other event codes are ignored.
        if (eventBean.getWhat() == 8107) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

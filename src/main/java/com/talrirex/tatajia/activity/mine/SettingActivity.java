/*
 * Settings menu. Its rows open the notification, update-check, feedback and about screens;
 * feedback is opened for result 1000. Clearing history first shows a ConfirmDialog that uses this
 * activity as its click listener, so the confirm button arrives in onClick. That shows a loading
 * dialog and runs MessageQueryCallback on ThreadPool, and syncHistory runs MessageDeleteCallback.
 * An event with code 2015 reports the outcome. onResume shows a version badge when a newer version
 * is cached.
 */
package com.talrirex.tatajia.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.activity.BaseActivity;
import com.talrirex.tatajia.configs.TApplication;
import com.talrirex.tatajia.concurrent.ThreadPool;
import com.talrirex.tatajia.mobile.auth.AppSession;
import com.talrirex.tatajia.model.EventBean;
import com.talrirex.tatajia.utils.AppVersion;
import com.talrirex.tatajia.utils.IntentUtils;
import com.talrirex.tatajia.utils.LoadingDialog;
import com.talrirex.tatajia.utils.SpUtils;
import com.talrirex.tatajia.utils.ToastUtils;
import com.talrirex.tatajia.view.BottomToastView;
import com.talrirex.tatajia.view.dialog.ConfirmDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * =============================================================================
 * <br/>
 * 设置界面 {@link SettingActivity}
 */

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    private View versionView;
    BottomToastView toastView;
    private ConfirmDialog historyDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.a_setting;
    }

    @Override
    protected void initViews() {
        toastView = (BottomToastView) findViewById(R.id.setting_toast_view);
    }

    @Override
    protected void initData() {
        titleView.setTitle(R.string.title_setting);
        titleView.setBackBtn(getString(R.string.back));
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.setting_rl_comment).setOnClickListener(this);
        findViewById(R.id.setting_rl_notify).setOnClickListener(this);
        findViewById(R.id.setting_rl_history).setOnClickListener(this);
        findViewById(R.id.setting_rl_check).setOnClickListener(this);
        findViewById(R.id.setting_rl_idea).setOnClickListener(this);
        findViewById(R.id.setting_rl_help).setOnClickListener(this);
        findViewById(R.id.setting_rl_about).setOnClickListener(this);
        findViewById(R.id.setting_view_logout).setOnClickListener(this);
        versionView = findViewById(R.id.setting_view_version);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Same strict comparison as CheckVersionActivity. The badge is only ever made visible
        // here, never hidden again.
        if (TApplication.getAppVersion() != null &&
                TApplication.getAppVersion().getLatestVersion() >
                        AppVersion.getVersionCode(activity))
            versionView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_rl_notify:// 通知设置
                IntentUtils.startActivity(activity, NotifyActivity.class);
                break;
            case R.id.setting_rl_history:// 清除历史
                // The dialog is created once and reused on later taps.
                if (historyDialog == null)
                    historyDialog = new ConfirmDialog(activity, getString(R.string.dialog_title_history), this);
                historyDialog.show();
                break;
            case R.id.setting_rl_check:// 检查更新
                IntentUtils.startActivity(activity, CheckVersionActivity.class);
                break;
            case R.id.setting_rl_idea:// 意见建议
                IntentUtils.startActivityForResult(activity, IdeaSubmitActivity.class, 1000);
                break;
            case R.id.setting_rl_about:// 关于
                IntentUtils.startActivity(activity, AboutActivity.class);
                break;
            case R.id.setting_view_logout:// 退出登录
                logout();
                break;
            // The confirm button of historyDialog, delivered here because this activity was passed
            // as the dialog's listener.
            case R.id.commDel_txt_select2:
                LoadingDialog.showLoading(activity, R.string.process_hand, true);
                historyDialog.dismiss();
                queryHistory();
                break;
        }
    }

    @Override
    public void onUpdateCheck() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    public void onEventMainThread(EventBean event) {
        if (2015 == event.getWhat()) {
            LoadingDialog.dismissLoading();
            // An obj of "1" means success; any other value shows the failure toast.
            if ("1".equals(event.getObj().toString()))
                ToastUtils.showToastRes(activity, R.string.toast_delete_success);
            else ToastUtils.showToastRes(activity, R.string.toast_delete_failed);
        }
    }

    /**
     * 在后台执行历史记录的查询
     */
    private void queryHistory() {
        ThreadPool.execute(new MessageQueryCallback(this));
    }

    /**
     * 在后台删除选中的历史记录
     *
     * @param selectedArray 选中的记录
     */
    void syncHistory(ArrayList<String> selectedArray) {
        // Runs MessageDeleteCallback on ThreadPool with the given list.
        ThreadPool.execute(new MessageDeleteCallback(this, selectedArray));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 matches the request code used to open IdeaSubmitActivity, and the toast appears
        // only when that screen returns RESULT_OK.
        if (1000 == requestCode && Activity.RESULT_OK == resultCode)
            ToastUtils.showToastWithIcon(activity, R.string.idea_submit_yes, R.drawable.img_idea_yes);
    }

    /**
     * 退出登录
     */
    private void logout() {
        // Signs out if a session exists, stores an empty password, closes this screen and then
        // posts event 2003 for other subscribers.
        AppSession session = AppSession.getDefault();
        if (session != null)
            session.signOut();
        SpUtils.getInstance().putString2("password", "");
        closeActivity();
        EventBus.getDefault().post(new EventBean(2003));
    }
}

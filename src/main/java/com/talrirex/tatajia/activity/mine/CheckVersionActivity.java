/*
 * Shows the installed version and, when a higher version code is known, an update panel; it also
 * starts and tracks the update download through a bound UpdateService. initData reads the cached
 * latest version from TApplication and renders it. It then wires the download listener and the
 * dialog's dismiss listener, and binds the service. startUpdate and downloadUpdate work through
 * updateBinder, which stays null until the service connection supplies it. An event with code 2011
 * replaces latestVersion and renders it again. onDestroy detaches the listener and unbinds.
 */
package com.talrirex.tatajia.activity.mine;

import android.app.Service;
import android.content.Intent;
import android.content.ServiceConnection;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.activity.BaseActivity;
import com.talrirex.tatajia.configs.TApplication;
import com.talrirex.tatajia.model.AppVersionBean;
import com.talrirex.tatajia.model.EventBean;
import com.talrirex.tatajia.service.DefaultDownloadListener;
import com.talrirex.tatajia.service.UpdateService;
import com.talrirex.tatajia.utils.AppVersion;
import com.talrirex.tatajia.utils.CommonUtils;
import com.talrirex.tatajia.utils.LoadingDialog;
import com.talrirex.tatajia.utils.RobotUtils;
import com.talrirex.tatajia.utils.WifiUtils;
import com.talrirex.tatajia.view.dialog.ConfirmDialog;
import com.talrirex.tatajia.view.dialog.DownloadDialog;

/**
 * =============================================================================
 * <br/>
 * 版本更新界面 {@link CheckVersionActivity}
 */
public class CheckVersionActivity extends BaseActivity {
    private ImageView iconView;
    private TextView infoText, versionText;
    private LinearLayout updateView;

    /**
     * May be null when no newer version is known; showVersionCheckResult treats null as nothing to
     * show.
     */
    AppVersionBean latestVersion;
    int currentVersionCode;
    String currentVersionName;

    DownloadDialog downloadDialog;
    DefaultDownloadListener updateListener;

    UpdateService.LocalBinder updateBinder;
    /**
     * Created once with the activity, so bindService and unbindService receive the same instance.
     */
    private ServiceConnection connection = new UpdateServiceConnection(this);

    /**
     * Opts this screen into event delivery, which onEventMainThread relies on.
     */
    @Override
    protected boolean usesEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a_check_version;
    }

    @Override
    protected void initViews() {
        downloadDialog = new DownloadDialog(activity).setContentText(getString(R.string.version_downloading)).build();

        iconView = (ImageView) findViewById(R.id.checkVersion_img_icon);
        infoText = (TextView) findViewById(R.id.checkVersion_txt_info);
        versionText = (TextView) findViewById(R.id.checkVersion_txt_version);
        updateView = (LinearLayout) findViewById(R.id.checkVersion_view_update);
    }

    @Override
    protected void initData() {
        // Removes leftover update files before the screen is filled.
        RobotUtils.deleteOldUpdateFiles(activity);
        titleView.setBackBtn(R.string.back);
        titleView.setTitle(R.string.title_check_version);

        latestVersion = TApplication.getAppVersion();
        currentVersionCode = AppVersion.getVersionCode(activity);
        currentVersionName = AppVersion.getVersionName(activity);

        // Assumes the installed version is the newest. showVersionCheckResult overwrites this text
        // only when a higher version code is known.
        infoText.setText(getString(R.string.version_is_new, "v" + currentVersionName));
        showVersionCheckResult();

        // 初始化下载监听器
        updateListener = new CheckVersionDownloadListener(this);
        // 设置下载对话框的关闭监听
        downloadDialog.setOnDismissListener(new CheckVersionDismissListener(this));
        // 绑定下载服务
        bindService(new Intent(this, UpdateService.class), connection, Service.BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this screen's listener from the service before unbinding.
        if (updateBinder != null) updateBinder.resetListener();
        // unbindService throws when the connection is not bound. Any Throwable is swallowed so
        // onDestroy still completes.
        try {
            unbindService(connection);
        } catch (Throwable e) {
        }
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.checkVersion_txt_check).
                setOnClickListener(new CheckVersionUpdateClickListener(this));
    }

    /**
     * 检查更新
     */
    private void showVersionCheckResult() {
        // The comparison is strict, so an equal version code leaves the "up to date" text in
        // place.
        if (null != latestVersion && latestVersion.getLatestVersion() > currentVersionCode) {
            updateView.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iconView.getLayoutParams();
            // While the update panel is visible, the icon's top margin becomes 50dp.
            params.topMargin = CommonUtils.dpToPx(activity, 50.0F);
            iconView.setLayoutParams(params);
            infoText.setText(getString(R.string.version_old, "v" + currentVersionName));
            versionText.setText(getString(R.string.version_new, "v" + formatVersion(latestVersion.getLatestVersion())));
        }
    }

    /**
     * 开始更新
     */
    final void startUpdate() {
        // If the listener attaches, only the download dialog is shown. Otherwise a download starts
        // at once on Wi-Fi, or after the user confirms in a dialog when not on Wi-Fi.
        if (updateBinder.attachListener(updateListener)) {
            if (!downloadDialog.isShowing()) downloadDialog.show();
        } else if (WifiUtils.isWifiConnected(activity))
            downloadUpdate();
        else
            new ConfirmDialog(activity).setNegativeButton(getString(R.string.cancel), null).setPositiveButton(getString(R.string.update),
                    new CheckVersionActionClickListener(this)).setMessage(getString(R.string.version_no_wifi)).show();
    }

    /**
     * 下载更新
     */
    final void downloadUpdate() {
        // A call before the service is bound does nothing.
        if (null != updateBinder) {
            updateBinder.startDownload(latestVersion, updateListener);
            // The dialog opens only if the listener attaches after the download is started, and
            // only if it is not already showing.
            if (updateBinder.attachListener(updateListener) && !downloadDialog.isShowing())
                downloadDialog.show();
        }
    }

    @Override
    public void onUpdateCheck() {

    }

    @Override
    public void onRefresh() {

    }

    public void onEventMainThread(EventBean bean) {
        // Only events whose what is 2011 are handled. Their obj is cast to AppVersionBean, and the
        // loading dialog shown elsewhere is dismissed.
        if (2011 == bean.getWhat()) {
            LoadingDialog.dismissLoading();
            latestVersion = (AppVersionBean) bean.getObj();
            showVersionCheckResult();
        }
    }

    /**
     * 格式化App版本
     *
     * @param versionCode 版本编号
     * @return 版本名称
     */
    private String formatVersion(int versionCode) {
        // Splits the code as thousands, then the hundreds digit, then the last two digits. For
        // example, 1203 gives 1, 203/100 = 2 and 3, so "1.2.3"; 10512 gives "10.5.12".
        return versionCode / 1000 + "." + versionCode % 1000 / 100 + "." + versionCode % 100;
    }
}

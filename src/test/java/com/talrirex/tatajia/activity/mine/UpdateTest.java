/*
 * Tests the version check screen against the version bean set with TApplication.setAppVersion.
 * While no newer bean is set, checking shows a "newest" dialog for v1.0.2. With a higher code, the
 * update row appears, a no-wifi confirmation leads to a progress dialog, the file is fetched from
 * LocalServer through UpdateService and the download library's services, and an install intent is
 * started. bindable must register each service before the screen binds, because Robolectric
 * connects no bound service by itself. text flattens any view tree into '|'-terminated texts for
 * simple contains checks.
 */
package com.talrirex.tatajia.activity.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.talrirex.tatajia.R;
import com.talrirex.tatajia.TestApp;
import com.talrirex.tatajia.configs.TApplication;
import com.talrirex.tatajia.model.AppVersionBean;
import com.talrirex.tatajia.service.UpdateService;
import com.talrirex.tatajia.utils.AppStorage;
import com.talrirex.tatajia.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import standin.LocalServer;

/** Check for an app update and download it. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    /** Lets bindService reach the service as Android would (Robolectric connects nothing by itself). */
    static void bindable(Class<? extends Service> type) {
        // Creates a real service instance and registers the binder from its onBind, so bindService
        // with this intent connects to it.
        Application app = RuntimeEnvironment.getApplication();
        Service service = Robolectric.buildService(type).create().get();
        Intent intent = new Intent(app, type);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, type), service.onBind(intent));
    }

    static CheckVersionActivity open() {
        return Robolectric.buildActivity(CheckVersionActivity.class, new Intent(RuntimeEnvironment.getApplication(), CheckVersionActivity.class)).setup().get();
    }

    /** The texts a view tree shows, each followed by '|'. */
    static String text(View v) {
        // Pre-order walk: a view's own text comes before its children's, e.g. a title "A" over a
        // button "B" gives "A|B|".
        StringBuilder sb = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "|" : "");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(text(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    static String text(Dialog dialog) {
        // A dialog's texts are read from its window's decor view.
        return text(dialog.getWindow().getDecorView());
    }

    @Test
    public void newestGetsItsDialogNewerIsDownloadedAndInstalled() throws Exception {
        TestApp.freshCloud();
        // Kept before any change so the download URL points at the same local server.
        String base = System.getProperty("tatajia.api.url");
        bindable(UpdateService.class);
        // Both service classes of the download library are made bindable before the download
        // starts.
        bindable(FileDownloadService.SeparateProcessService.class);
        bindable(FileDownloadService.SharedMainProcessService.class);

        CheckVersionActivity screen = open();
        screen.findViewById(R.id.checkVersion_txt_check).performClick();
        // With no newer bean set, the check reports v1.0.2 as newest.
        assertTrue(text(ShadowDialog.getLatestDialog()).contains(screen.getString(R.string.dialog_app_newest, "1.0.2")));

        // 300,000 bytes of value 7, served under the file name below; the written file is later
        // compared byte for byte.
        byte[] apk = new byte[300_000];
        Arrays.fill(apk, (byte) 7);
        LocalServer.files.put("tatajia-1.0.3.apk", apk);
        AppVersionBean newer = new AppVersionBean();
        // Code 1003 is shown as "v1.0.3", one above the running 1002.
        newer.setLatestVersion(1003);
        newer.setUrl(base + "/download");
        newer.setFileName("tatajia-1.0.3.apk");
        newer.setFileSize(apk.length);
        TApplication.setAppVersion(newer);

        // Reopens the screen so it reads the newer bean at creation.
        screen = open();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.checkVersion_view_update).getVisibility());
        assertEquals(screen.getString(R.string.version_new, "v1.0.3"), ((TextView) screen.findViewById(R.id.checkVersion_txt_version)).getText().toString());
        screen.findViewById(R.id.checkVersion_txt_check).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(text(confirm).contains(screen.getString(R.string.version_no_wifi)));
        // Confirming despite no wifi starts the download and shows the progress dialog.
        confirm.findViewById(R.id.commDel_txt_select2).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertTrue(text(progress).contains(screen.getString(R.string.version_downloading)));

        // A final copy for the lambda; install is a one-element array so the lambda can hand back
        // the intent.
        CheckVersionActivity s = screen;
        Intent[] install = new Intent[1];
        // Pops started intents until one is ACTION_VIEW, failing after 10 s.
        assertTrue(TestApp.idleUntil(() -> (install[0] = shadowOf(s).getNextStartedActivity()) != null
                && Intent.ACTION_VIEW.equals(install[0].getAction()), 10000));
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        File apkFile = new File(AppStorage.getInstance().getApkPath());
        // The install intent points at the downloaded file through the app's FileProvider
        // authority.
        assertEquals(FileProvider.getUriForFile(screen, "com.talrirex.tatajia.fileProvider", apkFile), install[0].getData());
        assertArrayEquals(apk, Files.readAllBytes(apkFile.toPath()));
        assertFalse(progress.isShowing());
        // The installed version code is remembered after the download.
        assertEquals(1003, SpUtils.getInstance().getInt("update_version", 0));
    }

    @Test
    public void updateRowOnlyForAHigherCodeWithTheCodeFormatted() {
        bindable(UpdateService.class);
        AppVersionBean bean = new AppVersionBean();
        // Each case is {code, expected label}: 1001 is below the running 1002, so the row stays
        // hidden; 10203 is shown as "v10.2.3".
        String[][] cases = {{"1001", null}, {"10203", "v10.2.3"}};
        for (String[] c : cases) {
            bean.setLatestVersion(Integer.parseInt(c[0]));
            TApplication.setAppVersion(bean);
            CheckVersionActivity screen = open();
            View row = screen.findViewById(R.id.checkVersion_view_update);
            String info = ((TextView) screen.findViewById(R.id.checkVersion_txt_info)).getText().toString();
            if (c[1] == null) {
                assertEquals(c[0], View.GONE, row.getVisibility());
                assertEquals(screen.getString(R.string.version_is_new, "v1.0.2"), info);
            } else {
                assertEquals(c[0], View.VISIBLE, row.getVisibility());
                assertEquals(screen.getString(R.string.version_old, "v1.0.2"), info);
                assertEquals(screen.getString(R.string.version_new, c[1]),
                        ((TextView) screen.findViewById(R.id.checkVersion_txt_version)).getText().toString());
            }
        }
    }
}

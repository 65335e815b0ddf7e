/*
 * Drives the mine tab of MainActivity against a fresh local cloud. Every test starts from
 * openMine, which grants storage and camera, signs a user in, waits for the IoT transfer utility
 * and switches to the tab. The avatar flow chains the helpers in a fixed order: choose taps the
 * head image and a dialog option, then answer runs once per result request, first for the capture
 * or pick and then for the crop. Each answer writes a PNG at the path the app asked for and
 * returns RESULT_OK. Upload retries show in the cloud's outage counter, and results show in the
 * user attributes and SpUtils.
 */
package com.talrirex.tatajia.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.TestApp;
import com.talrirex.tatajia.activity.MainActivity;
import com.talrirex.tatajia.configs.TApplication;
import com.talrirex.tatajia.activity.mine.CheckVersionActivity;
import com.talrirex.tatajia.activity.mine.EditNameActivity;
import com.talrirex.tatajia.activity.mine.NotifyActivity;
import com.talrirex.tatajia.activity.mine.SettingActivity;
import com.talrirex.tatajia.activity.mine.ThreeActivity;
import com.talrirex.tatajia.model.AppVersionBean;
import com.talrirex.tatajia.utils.AppStorage;
import com.talrirex.tatajia.utils.SpUtils;
import com.talrirex.tatajia.utils.auth.IotManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import standin.LocalCloud;

/** The mine tab, its avatar and the nickname. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineTest {

    /**
     * A solid 200 by 200 image encoded as PNG, which ignores the quality argument. It serves as
     * the stored avatar and as what the camera, gallery and cropper return.
     */
    static byte[] png(int color) {
        Bitmap b = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Signs in, grants storage and camera, opens the mine tab; returns the main screen. */
    static MainActivity openMine(String login) {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the activity is built, so its startup already holds them.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, TestApp.signIn(login, "abc12345")).setup().get();
        // Runs the looper until the condition holds or 10 seconds pass; the result isn't asserted
        // here, so a timeout would only surface in a later assertion.
        TestApp.idleUntil(() -> IotManager.getInstance().getTransferUtility() != null, 10000);
        main.findViewById(R.id.main_radio_mine).performClick();
        // The tab's views exist only after switching tabs, hence this second wait before
        // returning.
        TestApp.idleUntil(() -> main.findViewById(R.id.mine_txt_name) != null, 2000);
        return main;
    }

    @Test
    public void mineTabShowsNameVersionUpdateDotAndDownloadedAvatar() throws Exception {
        LocalCloud cloud = TestApp.freshCloud();
        // Seeded before sign-in under this user's key, which is the login with a +1 prefix, so the
        // tab has an avatar to fetch.
        cloud.s3.put("UserData/+15550101/avatar.png", png(Color.RED));
        AppVersionBean newer = new AppVersionBean();
        // A latest version is set before the screen opens, so the version row shows its update
        // dot.
        newer.setLatestVersion(1003);
        TApplication.setAppVersion(newer);

        MainActivity main = openMine("5550101");
        assertEquals("+15550101", ((TextView) main.findViewById(R.id.mine_txt_name)).getText().toString());
        assertEquals("v1.0.2", ((TextView) main.findViewById(R.id.txt_check_version)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.setting_view_version).getVisibility());
        // downloaded from S3 into the local file, then shown (circle) over its blurred copy
        View header = main.findViewById(R.id.mine_rl_head);
        // The header background becomes a BitmapDrawable only once the avatar has arrived, so this
        // waits up to 5 seconds for it.
        assertTrue(TestApp.idleUntil(() -> header.getBackground() instanceof BitmapDrawable, 5000));
        // Takes the first file in the avatar directory and expects it to be the downloaded avatar,
        // byte for byte.
        File local = new File(AppStorage.getInstance().getAvatarDirectory()).listFiles()[0];
        assertArrayEquals(cloud.s3.get("UserData/+15550101/avatar.png"), Files.readAllBytes(local.toPath()));
        assertTrue(((ImageView) main.findViewById(R.id.mine_img_head)).getDrawable() instanceof BitmapDrawable);

        // its rows open the notification settings, the update check, third-party control and the settings
        main.findViewById(R.id.setting_rl_notify).performClick();
        // getNextStartedActivity removes the intent it returns, so each assertion sees only the
        // row just clicked.
        assertEquals(NotifyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.setting_rl_check).performClick();
        assertEquals(CheckVersionActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.mine_rl_three).performClick();
        assertEquals(ThreeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.mine_rl_setting).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Plays the other app: writes its output file and hands RESULT_OK back to the screen. */
    static void answer(MainActivity main, String action, String outputFile, Intent data) throws Exception {
        // Takes the oldest unconsumed request for a result, so calls must follow the app's order:
        // capture or pick first, then crop.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(action, started.intent.getAction());
        // The blue image is written at the path the app gave before the result arrives, so the app
        // finds it when it handles RESULT_OK.
        Files.write(new File(outputFile).toPath(), png(Color.BLUE));
        // data is null for camera and crop; for the gallery it carries the picked Uri.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, data);
    }

    /**
     * Opens the avatar dialog and taps one option; in these tests the first leads to
     * ACTION_IMAGE_CAPTURE and the second to ACTION_PICK.
     */
    static void choose(MainActivity main, int button) {
        main.findViewById(R.id.mine_img_head).performClick();
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    @Test
    public void avatarFromCameraAndGalleryIsCroppedUploadedAndVersioned() throws Exception {
        LocalCloud cloud = TestApp.freshCloud();
        MainActivity main = openMine("5550102");
        String key = "UserData/+15550102/avatar.png";
        AppStorage storage = AppStorage.getInstance();

        // camera; two failed uploads are retried, the third goes through
        cloud.s3UploadOutages.set(2);
        // Each failed attempt uses up one outage, so tries 1 and 2 fail and bring the counter to
        // 0, and try 3 stores the file.
        choose(main, R.id.moreSelect_txt_first);
        answer(main, MediaStore.ACTION_IMAGE_CAPTURE, storage.getCameraFilePath(), null);
        answer(main, "com.android.camera.action.CROP", storage.getCropFilePath(), null);
        // The avatar version attribute reaching 1 marks the end of the upload chain, so the wait
        // is on it.
        assertTrue(TestApp.idleUntil(() -> "1".equals(cloud.users.get("+15550102").attributes.get("custom:avatarVersion")), 5000));
        assertEquals(0, cloud.s3UploadOutages.get());
        Bitmap uploaded = BitmapFactory.decodeByteArray(cloud.s3.get(key), 0, cloud.s3.get(key).length);
        // The 200-pixel source arrives 140 pixels wide, so the picture is scaled before upload.
        assertEquals(140, uploaded.getWidth());
        assertEquals("1", SpUtils.getInstance().getHeadImageVersion());

        // gallery
        Intent picked = new Intent().setData(Uri.fromFile(new File(storage.getCameraFilePath())));
        // The picked Uri points at the camera file path, the same file that answer writes, and a
        // successful upload moves the version from 1 to 2.
        choose(main, R.id.moreSelect_txt_second);
        answer(main, Intent.ACTION_PICK, storage.getCameraFilePath(), picked);
        answer(main, "com.android.camera.action.CROP", storage.getCropFilePath(), null);
        assertTrue(TestApp.idleUntil(() -> "2".equals(SpUtils.getInstance().getHeadImageVersion()), 5000));
        assertEquals("2", cloud.users.get("+15550102").attributes.get("custom:avatarVersion"));

        // six tries at most (5 retries), then it gives up: of 7 outages one is left, none used later
        cloud.s3UploadOutages.set(7);
        // With 7 outages, six attempts each use one, so 7 - 6 = 1 is left; the version stays 2
        // because none of them succeeded.
        choose(main, R.id.moreSelect_txt_second);
        answer(main, Intent.ACTION_PICK, storage.getCameraFilePath(), picked);
        answer(main, "com.android.camera.action.CROP", storage.getCropFilePath(), null);
        assertTrue(TestApp.idleUntil(() -> cloud.s3UploadOutages.get() == 1, 5000));
        ShadowLooper.idleMainLooper(); // the sixth failure's callback, where a 7th try would start
        // Still 1 after the pending callback ran, so no seventh attempt started.
        assertEquals(1, cloud.s3UploadOutages.get());
        assertEquals("2", SpUtils.getInstance().getHeadImageVersion());
    }

    @Test
    public void nicknameEditRefusesEmptyAndTakesEachRegionsPath() {
        LocalCloud cloud = TestApp.freshCloud();
        MainActivity main = openMine("5550103");
        // The name row passes the current display name to the edit screen as intent_str.
        main.findViewById(R.id.mine_ll_name).performClick();
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals("+15550103", edit.getStringExtra("intent_str"));

        // The edit screen is built from the captured intent, not launched, so the test holds it
        // directly.
        EditNameActivity screen = Robolectric.buildActivity(EditNameActivity.class, edit).setup().get();
        EditText name = screen.findViewById(R.id.editName_edit_name);
        View save = screen.findViewById(R.id.title_right_ll);
        assertEquals("+15550103", name.getText().toString());
        name.setText("");
        // An empty name only shows the toast and keeps the screen open.
        save.performClick();
        assertEquals(screen.getString(R.string.toast_nick_null), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        // elsewhere: the user-pool attribute
        name.setText("Robo Fan");
        // Under the +1 region the save sets the user-pool nickname and caches it in SpUtils under
        // the full number, leaving the nickname Lambda untouched.
        save.performClick();
        // The screen finishing marks the save as complete; the wait is up to 5 seconds.
        assertTrue(TestApp.idleUntil(screen::isFinishing, 5000));
        assertEquals("Robo Fan", cloud.users.get("+15550103").attributes.get("nickname"));
        assertEquals("Robo Fan", SpUtils.getInstance().getString("+15550103"));
        assertTrue(cloud.lambdas.nicknames.isEmpty());
        // Switching away and back makes the mine tab read the name again.
        main.findViewById(R.id.main_radio_robot).performClick();
        main.findViewById(R.id.main_radio_mine).performClick();
        assertTrue(TestApp.idleUntil(() -> "Robo Fan".equals(((TextView) main.findViewById(R.id.mine_txt_name)).getText().toString()), 2000));

        // China: the nickname Lambda
        SpUtils.getInstance().putString2(SpUtils.PLACE_NUM, "+86");
        // A new screen from the same intent after the region code became +86. The Lambda entry and
        // the cache are both keyed by +86 followed by the login digits, not by the +1 number the
        // intent carries.
        screen = Robolectric.buildActivity(EditNameActivity.class, edit).setup().get();
        ((EditText) screen.findViewById(R.id.editName_edit_name)).setText("Xiao Mi");
        screen.findViewById(R.id.title_right_ll).performClick();
        assertTrue(TestApp.idleUntil(screen::isFinishing, 5000));
        assertEquals("Xiao Mi", cloud.lambdas.nicknames.get("+865550103"));
        assertEquals("Xiao Mi", SpUtils.getInstance().getString("+865550103"));
    }
}

/*
 * Robolectric tests that add a robot by driving the deploy screens' own views: reading a robot QR
 * code from a camera frame or a gallery picture, typing an ID, picking Wi-Fi and password,
 * stepping through hint screens, and running the add step against LocalServer, either over the
 * robot's hotspot or by smart config. Helpers build NV21 frames and bitmaps carrying QR codes, set
 * the shadow WifiManager's connection and scan results, and build screen intents that carry the
 * "intent_str" ID or an "intent_bean" SmartDeployBean. One screen hands over to the next only
 * through started intents, which the tests read with getNextStartedActivity and feed to the next
 * buildActivity. The number and SSID DAOs hold history across screens, so tests call drainDaoQueue
 * before reading them, and settle drains again after each test so no queued loader reaches a later
 * test.
 */
package com.talrirex.tatajia.activity.deploy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.talrirex.tatajia.R;
import com.talrirex.tatajia.TestApp;
import com.talrirex.tatajia.activity.MainActivity;
import com.talrirex.tatajia.activity.simple.gyro.GyroWaterView;
import com.talrirex.tatajia.chatdb.DatabaseManager;
import com.talrirex.tatajia.configs.TApplication;
import com.talrirex.tatajia.model.SmartDeployBean;
import com.talrirex.tatajia.protocol.WifiSecurity;
import com.talrirex.tatajia.utils.http.ConfigQrBuilder;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.LocalServer;

/** Adding a robot, driven through the deploy screens' own views. */
@RunWith(RobolectricTestRunner.class)
public class AddRobotTest {
    /**
     * Lower-case robot ID shared by the tests; assertAdded only checks that the added ID starts
     * with its "tab-qs60s-" prefix and that the home list shows it upper-cased.
     */
    static final String ROBOT = "tab-qs60s-00a1b2c3d4e5";
    Application app;

    @Before
    public void setUp() {
        TestApp.freshCloud();
        // Reset before every test because the hotspot test raises this static field to 3000, and
        // the value would otherwise carry into later tests in the same run.
        LocalServer.pairDelayMillis = 500;
        app = RuntimeEnvironment.getApplication();
        // Granted before any screen is built, since every test creates its screens after setUp
        // returns.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Lets the DAO loaders this test queued deliver to their screens before the next test starts. */
    @After
    public void settle() throws Exception {
        // Order matters: the drain lets background work finish and post its results, and only then
        // does idling the main looper deliver those results to their screens.
        drainDaoQueue();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Builds the payload a robot label carries: the JSON {"id":"<id>"} as UTF-8, Base64-encoded
     * with NO_WRAP so no line breaks enter the QR text. The id is inserted as is, without JSON
     * escaping.
     */
    static String robotQr(String id) {
        return Base64.encodeToString(("{\"id\":\"" + id + "\"}").getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** A grey frame (NV21) of the given size with the QR code of text drawn at its centre. */
    static byte[] frame(String text, int width, int height) throws Exception {
        // 120 px is small enough to fit inside a camera preview frame with a grey border around
        // it.
        return frame(text, width, height, 120);
    }

    /**
     * NV21 holds a full-size Y (luminance) plane followed by interleaved chroma at a quarter of
     * the size, so the buffer is width*height*3/2 bytes; for example 640x480 gives 307200 + 153600
     * = 460800. Only the Y plane is drawn on, which is what a luminance-based decoder reads. Dark
     * modules become 0 and light ones 0xFF, and the rest keeps the 0xC0 fill. The code must fit
     * the frame: a qrSize wider than width gives a negative left and writes outside the intended
     * area.
     */
    static byte[] frame(String text, int width, int height, int qrSize) throws Exception {
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, qrSize, qrSize);
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, (byte) 0xC0);
        // Centres the code; e.g. a 120-px code in a 640x480 frame starts at left 260, top 180.
        int left = (width - qr.getWidth()) / 2, top = (height - qr.getHeight()) / 2;
        for (int y = 0; y < qr.getHeight(); y++)
            for (int x = 0; x < qr.getWidth(); x++)
                frame[(top + y) * width + left + x] = qr.get(x, y) ? 0 : (byte) 0xFF;
        return frame;
    }

    /**
     * Each call builds a new scan screen through create, start and resume, so every scan starts
     * with a fresh camera and no leftover result.
     */
    BarcodeScan3Activity scanScreen() {
        return Robolectric.buildActivity(BarcodeScan3Activity.class, new Intent(app, BarcodeScan3Activity.class)).setup().get();
    }

    /** Waits until the app's background DAO queue has run what was given to it so far. */
    static void drainDaoQueue() throws InterruptedException {
        // The countdown is queued behind everything already given to the loader; a false from the
        // 5-second await fails the test instead of letting it hang.
        java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
        com.talrirex.tatajia.concurrent.DeviceListLoader.getInstance().execute(done::countDown);
        assertTrue(done.await(5, java.util.concurrent.TimeUnit.SECONDS));
    }

    /**
     * Checks the explicit component's class name; an intent without a component would throw here
     * rather than fail the assertion.
     */
    static void assertStarted(Class<?> screen, Intent intent) {
        assertNotNull(intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /**
     * Only the most recent alert dialog is checked, and it must still be showing. String.valueOf
     * turns the CharSequence message into a String so it compares equal to getString.
     */
    static String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return String.valueOf(shadowOf(dialog).getMessage());
    }

    @Test
    public void cameraFrameWithRobotCode_opensDeploy_badIdShowsDialog() throws Exception {
        BarcodeScan3Activity scan = scanScreen();
        // The screen must have opened its camera during setup; its preview size decides the
        // frame's dimensions so the buffer matches what the callback expects.
        Camera camera = scan.camera;
        assertNotNull("camera opened", camera);
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Delivers the frame as if the camera had produced it; the deploy screen may start later,
        // so nextStarted is given up to 2000 ms.
        shadowOf(camera).invokePreviewCallback(frame(robotQr(ROBOT), size.width, size.height));
        Intent deploy = TestApp.nextStarted(scan, 2000);
        assertStarted(DeployActivity.class, deploy);
        assertEquals(ROBOT, deploy.getStringExtra("intent_str"));
        // The scanned ID is saved through the DAO queue, so it is only visible in the number
        // history after the drain.
        drainDaoQueue();
        assertTrue(DatabaseManager.getInstance(app).getNumberDao().getNumbers(0).contains(ROBOT));

        scan = scanScreen();
        camera = scan.camera;
        // The second screen reuses the first camera's preview size. An ID the app does not accept
        // must start nothing within 300 ms and show the barcodeScan_error dialog.
        shadowOf(camera).invokePreviewCallback(frame(robotQr("xx-unknown-1"), size.width, size.height));
        assertNull(TestApp.nextStarted(scan, 300));
        assertEquals(app.getString(R.string.barcodeScan_error), dialogMessage());
    }

    @Test
    public void scannedTextIsBase64JsonOrARawIdWithoutLeadingDashes() {
        BarcodeScan3Activity scan = scanScreen();
        // Calls the result handler directly, skipping decoding. Leading dashes are stripped from a
        // raw ID before it is passed on.
        scan.handleScanResult("--TAB-TS60H-7");
        assertEquals("TAB-TS60H-7", shadowOf(scan).getNextStartedActivity().getStringExtra("intent_str"));
        scan = scanScreen();
        // Valid Base64 JSON whose ID sits under "sn" instead of "id" is refused with the same
        // error dialog.
        scan.handleScanResult(Base64.encodeToString("{\"sn\":\"tab-ts60h-7\"}".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        assertNull(shadowOf(scan).getNextStartedActivity());
        assertEquals(app.getString(R.string.barcodeScan_error), dialogMessage());
    }

    /** Picks a picture through the scan screen's own gallery view; returns the screen. */
    BarcodeScan3Activity pickPicture(Bitmap picture) throws Exception {
        // nanoTime keeps two picks within one test from overwriting each other's file. The picture
        // is saved as lossless PNG so the code's edges survive.
        File file = new File(app.getCacheDir(), "pick" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        BarcodeScan3Activity scan = scanScreen();
        // Tapping the gallery view must start a chooser; the test answers it below with the file's
        // Uri as though the user had picked it.
        scan.findViewById(R.id.barcodeScan_pick_img).performClick();
        Intent chooser = shadowOf(scan).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        shadowOf(scan).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return scan;
    }

    static Bitmap picture(String text) throws Exception {
        int w = 390, h = 390; // under 400 px high: the app reads it unscaled
        // A null text gives a plain 0xE0 grey picture with no code in it. Otherwise the 360-px
        // code nearly fills the 390-px square. frame returns width*height*3/2 bytes, but only the
        // first width*height are read here.
        byte[] grey = text == null ? new byte[w * h] : frame(text, w, h, 360);
        if (text == null) Arrays.fill(grey, (byte) 0xE0);
        int[] pixels = new int[w * h];
        // Copies each grey byte into R, G and B with full alpha; e.g. 0xE0 becomes 0xFFE0E0E0. The
        // & 0xFF keeps bytes above 0x7F from sign-extending.
        for (int i = 0; i < pixels.length; i++) pixels[i] = 0xFF000000 | (grey[i] & 0xFF) * 0x010101;
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    @Test
    public void galleryPictureWithCode_opensDeploy_pictureWithoutCodeShowsToast() throws Exception {
        BarcodeScan3Activity scan = pickPicture(picture(robotQr(ROBOT)));
        // The picture is decoded before anything starts, so up to 5000 ms are allowed.
        Intent deploy = TestApp.nextStarted(scan, 5000);
        assertStarted(DeployActivity.class, deploy);
        assertEquals(ROBOT, deploy.getStringExtra("intent_str"));

        scan = pickPicture(picture(null));
        // A picture without a code shows the robotAddDevice_qr_error toast instead of a dialog,
        // and nothing is started.
        assertTrue(TestApp.idleUntil(() -> app.getString(R.string.robotAddDevice_qr_error).equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertNull(shadowOf(scan).getNextStartedActivity());
    }

    @Test
    public void typedId_offersLastThree_badIdShowsDialog() {
        // Five IDs are saved oldest first. The expected list is newest first, and its third row is
        // yg-bv10002-2 rather than nokia-3, so the history does not simply offer the last three
        // saved.
        for (String id : new String[]{"tab-ts60h-1", "yg-bv10002-2", "nokia-3", "tab-ts60bsc-4", ROBOT})
            DatabaseManager.getInstance(app).getNumberDao().saveNumber(id);
        BarcodeScan3Activity scan = scanScreen();
        scan.findViewById(R.id.barcodeWrite_num).performClick();
        Intent intent = shadowOf(scan).getNextStartedActivity();
        assertStarted(BarcodeWriteActivity.class, intent);
        BarcodeWriteActivity write = Robolectric.buildActivity(BarcodeWriteActivity.class, intent).setup().get();
        ListView history = write.findViewById(R.id.history_list);
        // Saving and loading go through background work, so the test waits up to 3 s for three
        // rows.
        assertTrue(TestApp.idleUntil(() -> history.getAdapter().getCount() == 3, 3000));
        assertEquals(Arrays.asList(ROBOT, "tab-ts60bsc-4", "yg-bv10002-2"),
                Arrays.asList(history.getAdapter().getItem(0), history.getAdapter().getItem(1), history.getAdapter().getItem(2)));
        TextView edit = write.findViewById(R.id.barcodeWrite_edit_num);

        // A typed ID the app refuses brings up the barcodeWrite_hint3 dialog and starts nothing.
        edit.setText("abc-123");
        write.titleView.findViewById(R.id.title_right_ll).performClick();
        assertEquals(app.getString(R.string.barcodeWrite_hint3), dialogMessage());
        assertNull(shadowOf(write).getNextStartedActivity());

        // Creates the list's row views so getChildAt can return a row to tap.
        shadowOf(history).populateItems();
        // Tapping a history row fills the edit field; confirming then passes that ID to the deploy
        // screen.
        history.getChildAt(1).performClick();
        assertEquals("tab-ts60bsc-4", edit.getText().toString());
        write.titleView.findViewById(R.id.title_right_ll).performClick();
        intent = shadowOf(write).getNextStartedActivity();
        assertStarted(DeployActivity.class, intent);
        assertEquals("tab-ts60bsc-4", intent.getStringExtra("intent_str"));
    }

    /**
     * Builds a scan entry with a fixed -50 dBm signal. The frequency is in MHz: in these tests
     * 2412–2462 are 2.4 GHz channels and 5180 is a 5 GHz channel.
     */
    static ScanResult ap(String ssid, String bssid, String caps, int frequency) {
        ScanResult r = new ScanResult();
        r.SSID = ssid;
        r.BSSID = bssid;
        r.capabilities = caps;
        r.frequency = frequency;
        r.level = -50;
        return r;
    }

    /** The phone is on ssid (bssid) and sees the given access points. */
    WifiManager connectTo(String ssid, String bssid, ScanResult... scan) {
        // The shadow WifiManager keeps this state for the whole test, so each call replaces the
        // connection and scan list that screens built afterwards will see.
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid); // getSSID() gives it back quoted, as Android does
        shadowOf(info).setBSSID(bssid);
        shadowOf(wifi).setConnectionInfo(info);
        // Copied into a new ArrayList so the stored list is not the fixed-size Arrays.asList view.
        shadowOf(wifi).setScanResults(new ArrayList<>(Arrays.asList(scan)));
        return wifi;
    }

    /**
     * Every call builds a new deploy screen for ROBOT, reading the Wi-Fi state set by the latest
     * connectTo.
     */
    DeployActivity deployScreen() {
        return Robolectric.buildActivity(DeployActivity.class, new Intent(app, DeployActivity.class).putExtra("intent_str", ROBOT)).setup().get();
    }

    /**
     * The view must be a TextView; any other view type throws ClassCastException here.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void currentWifiAndPassword_5GhzRefused_shortPasswordRefused_passwordComesBack() throws Exception {
        // WPA2-PSK capabilities are expected to map to WifiSecurity.WPA, and the BSSID to come
        // from the current connection.
        connectTo("HomeNet", "aa:bb:cc:00:00:01", ap("HomeNet", "aa:bb:cc:00:00:01", "[WPA2-PSK-CCMP][ESS]", 2437));
        DeployActivity deploy = deployScreen();
        assertEquals("HomeNet", text(deploy, R.id.deploy_txt_wifi));
        EditText password = deploy.findViewById(R.id.deploy_edit_pas);
        View ok = deploy.findViewById(R.id.deploy_btn_ok);
        // A 5-character password keeps OK disabled; "secret123" enables it.
        password.setText("12345");
        assertFalse(ok.isEnabled());
        password.setText("secret123");
        assertTrue(ok.isEnabled());
        ok.performClick();
        Intent boot = shadowOf(deploy).getNextStartedActivity();
        assertStarted(BootActivity.class, boot);
        SmartDeployBean bean = boot.getParcelableExtra("intent_bean");
        assertEquals(Arrays.asList(ROBOT, "HomeNet", "secret123", WifiSecurity.WPA, "aa:bb:cc:00:00:01"),
                Arrays.asList(bean.robotJid, bean.ssid, bean.pas, bean.wifiType, bean.bssid));
        // The SSID reaches the SSID history only after the DAO queue has run.
        drainDaoQueue();
        assertTrue(DatabaseManager.getInstance(app).getSsidDao().getSsids().contains("HomeNet"));

        // A new screen on the same network fills in the password that was used before.
        assertEquals("secret123", ((EditText) deployScreen().findViewById(R.id.deploy_edit_pas)).getText().toString());

        // On a 5 GHz network the screen shows the robot_wifi_5g toast and its placeholder text,
        // and OK stays disabled even with a valid password.
        connectTo("Home5G", "aa:bb:cc:00:00:05", ap("Home5G", "aa:bb:cc:00:00:05", "[WPA2-PSK-CCMP][ESS]", 5180));
        deploy = deployScreen();
        assertEquals(app.getString(R.string.robot_wifi_5g), ShadowToast.getTextOfLatestToast());
        assertEquals(app.getString(R.string.a_deploy_deploy_txt_wifi), text(deploy, R.id.deploy_txt_wifi));
        ((EditText) deploy.findViewById(R.id.deploy_edit_pas)).setText("secret123");
        assertFalse(deploy.findViewById(R.id.deploy_btn_ok).isEnabled());

        // Back from the Wi-Fi settings on a 5 GHz network, the network chosen before is gone too.
        connectTo("HomeNet", "aa:bb:cc:00:00:01", ap("HomeNet", "aa:bb:cc:00:00:01", "[WPA2-PSK-CCMP][ESS]", 2437));
        deploy = deployScreen();
        deploy.findViewById(R.id.deploy_rl_choose_wifi).performClick();
        // Opening the Wi-Fi chooser; the connection moves to 5 GHz before the result comes back,
        // as if the user had switched networks in settings.
        Intent settings = shadowOf(deploy).getNextStartedActivity();
        connectTo("Home5G", "aa:bb:cc:00:00:05", ap("Home5G", "aa:bb:cc:00:00:05", "[WPA2-PSK-CCMP][ESS]", 5180));
        shadowOf(deploy).receiveResult(settings, Activity.RESULT_CANCELED, null);
        ((EditText) deploy.findViewById(R.id.deploy_edit_pas)).setText("secret123");
        assertFalse(deploy.findViewById(R.id.deploy_btn_ok).isEnabled());
    }

    @Test
    public void pickFromScanListOrTypeWithSecurity_ssidHistory() throws Exception {
        // The scan holds HomeNet twice under two BSSIDs, a 5 GHz Fast5, and an open Cafe.
        connectTo("HomeNet", "aa:bb:cc:00:00:01", ap("HomeNet", "aa:bb:cc:00:00:01", "[WPA2-PSK-CCMP][ESS]", 2437),
                ap("HomeNet", "aa:bb:cc:00:00:02", "[WPA2-PSK-CCMP][ESS]", 2462), ap("Fast5", "aa:bb:cc:00:00:03", "[WPA2-PSK]", 5180),
                ap("Cafe", "aa:bb:cc:00:00:04", "[ESS]", 2412));
        DeployWifiActivity wifiScreen = Robolectric.buildActivity(DeployWifiActivity.class,
                new Intent(app, DeployWifiActivity.class).putExtra("intent_str", ROBOT)).setup().get();
        wifiScreen.findViewById(R.id.deploy_rl_choose_wifi).performClick();
        Intent intent = shadowOf(wifiScreen).getNextStartedActivity();
        assertStarted(DeploySelectWifiActivity.class, intent);
        DeploySelectWifiActivity select = Robolectric.buildActivity(DeploySelectWifiActivity.class, intent).setup().get();
        ListView list = select.findViewById(R.id.deploySelect_lv_wifi);
        shadowOf(list).populateItems();
        List<String> rows = new ArrayList<>();
        // The last adapter item is not a network but the row for typing one in, which is tapped
        // below. Of the other rows, HomeNet appears once and Fast5 not at all.
        for (int i = 0; i < list.getAdapter().getCount() - 1; i++) rows.add(((ScanResult) list.getAdapter().getItem(i)).SSID);
        assertEquals(2, rows.size());
        assertTrue(rows.containsAll(Arrays.asList("HomeNet", "Cafe")));

        // Picking a network in the select screen updates the earlier Wi-Fi screen. The open Cafe
        // needs no password, so the password area hides and OK is enabled straight away.
        list.getChildAt(rows.indexOf("Cafe")).performClick();
        assertEquals("Cafe", text(wifiScreen, R.id.deploy_txt_wifi));
        assertEquals(View.GONE, wifiScreen.findViewById(R.id.deploy_ll_pas).getVisibility());
        assertTrue(wifiScreen.findViewById(R.id.deploy_btn_ok).isEnabled());

        // The last row opens the screen for typing a network name by hand.
        list.getChildAt(list.getChildCount() - 1).performClick();
        intent = shadowOf(select).getNextStartedActivity();
        assertStarted(DeployWriteWifiActivity.class, intent);
        DeployWriteWifiActivity write = Robolectric.buildActivity(DeployWriteWifiActivity.class, intent).setup().get();
        ((EditText) write.findViewById(R.id.deploy_edit_phone)).setText("Attic");
        // The type picker's second item is WEP.
        write.findViewById(R.id.deploy_rl_wifiType).performClick();
        write.findViewById(R.id.wifiType_view_item2).performClick();
        assertEquals(app.getString(R.string.wifiType_wep), text(write, R.id.deploy_txt_wifiType));
        // Confirming passes "Attic" back to the Wi-Fi screen, which shows the password area again
        // because the network is not open.
        write.titleView.findViewById(R.id.title_right_ll).performClick();
        assertEquals("Attic", text(wifiScreen, R.id.deploy_txt_wifi));
        assertEquals(View.VISIBLE, wifiScreen.findViewById(R.id.deploy_ll_pas).getVisibility());
        drainDaoQueue();
        assertTrue(DatabaseManager.getInstance(app).getSsidDao().getSsids().contains("Attic"));
        // A new typing screen built from the same intent brings "Attic" back from the SSID
        // history; loading is in the background, so the test waits up to 3 s.
        write = Robolectric.buildActivity(DeployWriteWifiActivity.class, intent).setup().get();
        EditText typed = write.findViewById(R.id.deploy_edit_phone);
        assertTrue(TestApp.idleUntil(() -> "Attic".equals(typed.getText().toString()), 3000));

        EditText password = wifiScreen.findViewById(R.id.deploy_edit_pas);
        // With WEP, 7 characters keep OK disabled and 8 are accepted.
        password.setText("wepkey1");
        assertFalse(wifiScreen.findViewById(R.id.deploy_btn_ok).isEnabled());
        password.setText("wepkey12");
        wifiScreen.findViewById(R.id.deploy_btn_ok).performClick();
        intent = shadowOf(wifiScreen).getNextStartedActivity();
        // This screen leads to DeploySimpleBeginActivity rather than BootActivity, and the bean it
        // passes carries deployType 2.
        assertStarted(DeploySimpleBeginActivity.class, intent);
        SmartDeployBean bean = intent.getParcelableExtra("intent_bean");
        assertEquals(Arrays.asList(2, "Attic", WifiSecurity.WEP, "wepkey12"), Arrays.asList(bean.deployType, bean.ssid, bean.wifiType, bean.pas));
    }

    /**
     * Bean used by screens after the Wi-Fi step: deployType 1 and WPA, with no BSSID or user set.
     */
    static SmartDeployBean bean(String ssid, String password) {
        SmartDeployBean bean = new SmartDeployBean();
        bean.deployType = 1;
        bean.robotJid = ROBOT;
        bean.ssid = ssid;
        bean.pas = password;
        bean.wifiType = WifiSecurity.WPA;
        return bean;
    }

    @Test
    public void hintScreensLeadOnInOrder() {
        Intent intent = new Intent(app, BootActivity.class).putExtra("intent_bean", bean("HomeNet", "secret123"));
        Activity screen = Robolectric.buildActivity(BootActivity.class, intent).setup().get();
        // Each hint screen's next button starts the following screen with the bean; every step is
        // built from the intent the step before it started.
        screen.findViewById(R.id.boot_btn_next).performClick();
        intent = shadowOf(screen).getNextStartedActivity();
        assertStarted(DeploySimpleBeginActivity.class, intent);
        screen = Robolectric.buildActivity(DeploySimpleBeginActivity.class, intent).setup().get();
        screen.findViewById(R.id.deploySimple_btn_next).performClick();
        intent = shadowOf(screen).getNextStartedActivity();
        assertStarted(DeploySimpleConnActivity.class, intent);
        screen = Robolectric.buildActivity(DeploySimpleConnActivity.class, intent).setup().get();
        screen.findViewById(R.id.deploySimple_manual_btn).performClick();
        Intent settings = shadowOf(screen).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_WIFI_SETTINGS, settings.getAction());
        // Returning from Wi-Fi settings, even with RESULT_CANCELED, starts the add screen in
        // hotspot mode with the same bean.
        shadowOf(screen).receiveResult(settings, Activity.RESULT_CANCELED, null);
        intent = shadowOf(screen).getNextStartedActivity();
        assertStarted(SmartAndApDeployActivity.class, intent);
        assertTrue(intent.getBooleanExtra("AP_WIFI_CONFIG", false));
        assertEquals("HomeNet", ((SmartDeployBean) intent.getParcelableExtra("intent_bean")).ssid);

        BarcodeScan3Activity scan = scanScreen();
        scan.titleView.findViewById(R.id.title_right_ll).performClick();
        intent = shadowOf(scan).getNextStartedActivity();
        assertStarted(DeployInstructActivity.class, intent);
        screen = Robolectric.buildActivity(DeployInstructActivity.class, intent).setup().get();
        // The string resource holds markup that the screen renders, so tags are stripped before
        // comparing; e.g. "a<b>b</b>" becomes "ab".
        assertEquals(app.getString(R.string.instruct_lights1).replaceAll("<[^>]+>", ""), text(screen, R.id.instruct_txt1));
    }

    @Test
    public void bootScreenCanSwitchToTypingTheId() {
        Intent intent = new Intent(app, BootActivity.class).putExtra("intent_bean", bean("HomeNet", "secret123"));
        Activity screen = Robolectric.buildActivity(BootActivity.class, intent).setup().get();
        // The boot screen passes the robot ID from its bean to the typing screen and finishes
        // itself.
        screen.findViewById(R.id.boot_btn_write).performClick();
        intent = shadowOf(screen).getNextStartedActivity();
        assertStarted(BarcodeWriteActivity.class, intent);
        assertEquals(ROBOT, intent.getStringExtra("intent_str"));
        assertTrue(screen.isFinishing());
    }

    /** True when some TextView in the tree shows text. */
    static boolean shows(View view, String text) {
        // Depth-first search; only exact full-text matches count.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    /** The signed-in home screen; the phone is on HomeNet and sees the given robot hotspots too. */
    MainActivity homeWith(String login, ScanResult... robots) {
        // The main screen is built before Wi-Fi is set, and the robot hotspots come first in the
        // scan with HomeNet added last.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, TestApp.signIn(login, "abc12345")).setup().get();
        List<ScanResult> scan = new ArrayList<>(Arrays.asList(robots));
        scan.add(ap("HomeNet", "aa:bb:cc:00:00:01", "[WPA2-PSK-CCMP][ESS]", 2437));
        connectTo("HomeNet", "aa:bb:cc:00:00:01", scan.toArray(new ScanResult[0]));
        return main;
    }

    SmartAndApDeployActivity addScreen(boolean ap) {
        SmartDeployBean bean = bean("HomeNet", "secret123");
        // Takes the user key from the signed-in app, so this must run after homeWith has signed
        // in.
        bean.userJid = TApplication.getUserKey();
        Intent intent = new Intent(app, SmartAndApDeployActivity.class).putExtra("intent_bean", bean);
        if (ap) intent.putExtra("AP_WIFI_CONFIG", true);
        return Robolectric.buildActivity(SmartAndApDeployActivity.class, intent).setup().get();
    }

    /** The screen succeeded at 100 % and the home screen's list shows the new robot. */
    static void assertAdded(SmartAndApDeployActivity add, MainActivity main) {
        // State 5 with the finish button visible marks success; the add can take up to 30 s
        // because LocalServer delays pairing.
        assertTrue(TestApp.idleUntil(() -> add.deployState == 5 && add.findViewById(R.id.deploySimple_btn_over).getVisibility() == View.VISIBLE, 30000));
        assertEquals(View.GONE, add.findViewById(R.id.deploySimple_ll_state1).getVisibility());
        assertEquals(add.getString(R.string.swConfig_hint7), text(add, R.id.deploySimple_txt_state));
        assertTrue(add.pendingRobotId.startsWith("tab-qs60s-"));
        // The home list shows the ID upper-cased, and it may refresh later, so the test waits up
        // to 10 s.
        assertTrue(TestApp.idleUntil(() -> shows(main.getWindow().getDecorView(), add.pendingRobotId.toUpperCase()), 10000));
    }

    /** Runs with the robot's host pointed at a port where nothing answers. */
    static void withoutRobot(String property, Runnable run) throws Exception {
        String saved = System.getProperty(property);
        int port;
        // Port 0 makes the system choose a free port; the socket closes at once, so nothing
        // listens there when the screen connects.
        try (java.net.ServerSocket free = new java.net.ServerSocket(0)) {
            port = free.getLocalPort();
        }
        System.setProperty(property, "127.0.0.1:" + port);
        // The property is restored in finally so a failed assertion inside run does not leave
        // later tests pointed at the dead port.
        try {
            run.run();
        } finally {
            System.setProperty(property, saved);
        }
    }

    /** Lets the screen's own clock run past its step's time limit, then shows the failure state. */
    static void failsWithReasons(SmartAndApDeployActivity add, int... reasons) {
        // The step's progress animation (message 202, timed by the wall clock) ends and its clock starts.
        assertTrue(TestApp.idleUntil(() -> !add.handler.hasMessages(202), 5000));
        // Moves the step's start time 200000 ms into the past, so any limit shorter than that
        // counts as exceeded on the screen's next check.
        add.stateStartTime -= 200000;
        assertTrue(TestApp.idleUntil(() -> add.deployState == -1, 3000));
        assertEquals(add.getString(R.string.swConfig_hint8), text(add, R.id.deploySimple_txt_state));
        assertEquals(add.getString(R.string.swConfig_hint9), text(add, R.id.deploySimple_btn_over));
        ListView list = add.findViewById(R.id.deploySimple_lv_reason);
        assertEquals(reasons.length, list.getAdapter().getCount());
        shadowOf(list).populateItems();
        // With several reasons each row is numbered; e.g. with three, row 0 shows "1", then
        // reason_point, then the first reason's text. A single reason appears without a number.
        for (int i = 0; i < reasons.length; i++)
            assertTrue(shows(list.getChildAt(i), reasons.length > 1 ? (i + 1) + add.getString(R.string.reason_point) + add.getString(reasons[i]) : add.getString(reasons[i])));
    }

    @Test
    public void addThroughRobotHotspot_robotInList_noRobotShowsReasons() throws Exception {
        MainActivity main = homeWith("5550701", ap("ROBOT-QS60S", "02:00:00:00:00:09", "[ESS]", 2462));
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // A longer pairing delay makes the add wait for the robot to join the home network.
        LocalServer.pairDelayMillis = 3000; // the robot takes a while to join the home Wi-Fi
        SmartAndApDeployActivity add = addScreen(true);
        assertAdded(add, main);
        assertTrue(LocalServer.wifiJoined.contains("HomeNet/secret123"));
        List<String> joined = new ArrayList<>();
        for (android.net.wifi.WifiConfiguration c : wifi.getConfiguredNetworks()) joined.add(c.SSID);
        // The phone joins the robot's hotspot first and then returns to the home network;
        // WifiConfiguration holds SSIDs in quotes.
        assertEquals(Arrays.asList("\"ROBOT-QS60S\"", "\"HomeNet\""), joined);

        withoutRobot("tatajia.robot.host", () -> {
            SmartAndApDeployActivity failed = addScreen(true);
            // Without a robot answering, the screen reaches state 2 and then fails with reason5
            // alone, and the compatible-mode button stays hidden.
            assertTrue(TestApp.idleUntil(() -> failed.deployState == 2, 5000));
            failsWithReasons(failed, R.string.deploy_connect_reason5);
            assertEquals(View.GONE, failed.findViewById(R.id.deploySimple_compatible_btn).getVisibility());
        });
    }

    @Test
    public void addBySmartConfig_robotInList_noRobotShowsCompatible() throws Exception {
        MainActivity main = homeWith("5550801");
        SmartAndApDeployActivity add = addScreen(false);
        assertAdded(add, main);
        assertTrue(LocalServer.wifiJoined.contains("HomeNet/secret123"));
        // In smart config the robot is found at a local HTTP address served by LocalServer, and
        // all three step markers end up selected.
        assertTrue(add.robotUrl.startsWith("http://127.0.0.1:"));
        for (int step : new int[]{R.id.find_devices, R.id.register_device, R.id.init_device})
            assertTrue(add.findViewById(step).isSelected());

        withoutRobot("tatajia.smartconfig.host", () -> {
            SmartAndApDeployActivity failed = addScreen(false);
            // A failed smart config lists three reasons and offers compatible mode, which opens
            // the connection hint screen with the same bean.
            failsWithReasons(failed, R.string.deploy_connect_reason1, R.string.deploy_connect_reason3, R.string.deploy_connect_reason4);
            View compatible = failed.findViewById(R.id.deploySimple_compatible_btn);
            assertEquals(View.VISIBLE, compatible.getVisibility());
            compatible.performClick();
            Intent intent = shadowOf(failed).getNextStartedActivity();
            assertStarted(DeploySimpleConnActivity.class, intent);
            assertEquals("HomeNet", ((SmartDeployBean) intent.getParcelableExtra("intent_bean")).ssid);
        });
    }

    /**
     * zxing throws NotFoundException when the bitmap holds no readable code, which fails the test.
     */
    static String decodeQr(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    @Test
    public void wifiQrCodeForTheRobot_andSoundPager() throws Exception {
        // Reports every media source as 1000 ms long with no preparation delay, so the screen's
        // sound players can prepare.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        SmartDeployBean bean = bean("HomeNet", "secret123");
        bean.postBody = ConfigQrBuilder.build("HomeNet", "secret123", ROBOT, "+15550901");
        DeployOverActivity over = Robolectric.buildActivity(DeployOverActivity.class,
                new Intent(app, DeployOverActivity.class).putExtra("intent_bean", bean)).setup().get();
        Bitmap qr = ((BitmapDrawable) ((ImageView) over.findViewById(R.id.deployOver_img_qr)).getDrawable()).getBitmap();
        String payload = decodeQr(qr);
        // The QR image must carry postBody unchanged, and postBody is Base64 JSON with the robot
        // ID, phone number, SSID and password.
        assertEquals(bean.postBody, payload);
        JSONObject json = new JSONObject(new String(Base64.decode(payload, Base64.DEFAULT), StandardCharsets.UTF_8));
        assertEquals(Arrays.asList(ROBOT, "+15550901", "HomeNet", "secret123"),
                Arrays.asList(json.get("id"), json.get("tel"), json.get("ssid"), json.get("pwd")));

        ViewPager pager = over.findViewById(R.id.deployOver_vp);
        assertEquals(2, pager.getAdapter().getCount());
        GyroWaterView success = over.findViewById(R.id.dcrp_view1), fail = over.findViewById(R.id.dcrp_view2);
        // Starting one sound view's animation stops the other, so only one is running at a time.
        over.findViewById(R.id.dcrp_txt_btn1).performClick();
        assertTrue(success.isRunning());
        over.findViewById(R.id.dcrp_img_btn2).performClick();
        assertTrue(fail.isRunning());
        assertFalse(success.isRunning());
        TextView next = over.findViewById(R.id.deployOver_btn_next);
        // The first tap moves to page 1 and relabels the button "close"; the second tap hides the
        // hint area.
        next.performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(over.getString(R.string.close), next.getText().toString());
        next.performClick();
        assertEquals(View.GONE, over.findViewById(R.id.deployDcrp_ll_hint).getVisibility());
    }

    @Test
    public void explanationPageLoadsItsUrl() {
        // The page loads a fixed product URL with lan=en, and its title button opens the
        // instruction screen.
        OldUseActivity page = Robolectric.buildActivity(OldUseActivity.class, new Intent(app, OldUseActivity.class)).setup().get();
        WebView web = page.findViewById(R.id.web_view);
        assertEquals("http://www.vendor.example/product.html?lan=en", shadowOf(web).getLastLoadedUrl());
        page.titleView.findViewById(R.id.title_right_ll).performClick();
        assertStarted(DeployInstructActivity.class, shadowOf(page).getNextStartedActivity());
    }
}

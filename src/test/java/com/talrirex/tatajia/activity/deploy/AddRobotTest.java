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
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.util.Base64;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.talrirex.tatajia.R;
import com.talrirex.tatajia.TestApp;
import com.talrirex.tatajia.chatdb.DatabaseManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** D1–D10: adding a robot, driven through the deploy screens' own views. */
@RunWith(RobolectricTestRunner.class)
public class AddRobotTest {
    static final String ROBOT = "tab-qs60s-00a1b2c3d4e5";
    Application app;

    @Before
    public void setUp() {
        TestApp.freshCloud();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    static String robotQr(String id) {
        return Base64.encodeToString(("{\"id\":\"" + id + "\"}").getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** A grey frame (NV21) of the given size with the QR code of text drawn at its centre. */
    static byte[] frame(String text, int width, int height) throws Exception {
        return frame(text, width, height, 120);
    }

    static byte[] frame(String text, int width, int height, int qrSize) throws Exception {
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, qrSize, qrSize);
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, (byte) 0xC0);
        int left = (width - qr.getWidth()) / 2, top = (height - qr.getHeight()) / 2;
        for (int y = 0; y < qr.getHeight(); y++)
            for (int x = 0; x < qr.getWidth(); x++)
                frame[(top + y) * width + left + x] = qr.get(x, y) ? 0 : (byte) 0xFF;
        return frame;
    }

    BarcodeScan3Activity scanScreen() {
        return Robolectric.buildActivity(BarcodeScan3Activity.class, new Intent(app, BarcodeScan3Activity.class)).setup().get();
    }

    static void assertStarted(Class<?> screen, Intent intent) {
        assertNotNull(intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    static String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return String.valueOf(shadowOf(dialog).getMessage());
    }

    @Test
    public void d1_cameraFrameWithRobotCode_opensDeploy_badIdShowsDialog() throws Exception {
        BarcodeScan3Activity scan = scanScreen();
        Camera camera = scan.camera;
        assertNotNull("camera opened", camera);
        Camera.Size size = camera.getParameters().getPreviewSize();
        shadowOf(camera).invokePreviewCallback(frame(robotQr(ROBOT), size.width, size.height));
        Intent deploy = TestApp.nextStarted(scan, 2000);
        assertStarted(DeployActivity.class, deploy);
        assertEquals(ROBOT, deploy.getStringExtra("intent_str"));
        assertTrue(TestApp.idleUntil(() -> DatabaseManager.getInstance(app).getNumberDao().getNumbers(0).contains(ROBOT), 3000));

        scan = scanScreen();
        camera = scan.camera;
        shadowOf(camera).invokePreviewCallback(frame(robotQr("xx-unknown-1"), size.width, size.height));
        assertNull(TestApp.nextStarted(scan, 300));
        assertEquals(app.getString(R.string.barcodeScan_error), dialogMessage());
    }

    /** Picks a picture through the scan screen's own gallery view; returns the screen. */
    BarcodeScan3Activity pickPicture(Bitmap picture) throws Exception {
        File file = new File(app.getCacheDir(), "pick" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        BarcodeScan3Activity scan = scanScreen();
        scan.findViewById(R.id.barcodeScan_pick_img).performClick();
        Intent chooser = shadowOf(scan).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        shadowOf(scan).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return scan;
    }

    static Bitmap picture(String text) throws Exception {
        int w = 390, h = 390; // under 400 px high: the app reads it unscaled
        byte[] grey = text == null ? new byte[w * h] : frame(text, w, h, 360);
        if (text == null) Arrays.fill(grey, (byte) 0xE0);
        int[] pixels = new int[w * h];
        for (int i = 0; i < pixels.length; i++) pixels[i] = 0xFF000000 | (grey[i] & 0xFF) * 0x010101;
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    @Test
    public void d2_galleryPictureWithCode_opensDeploy_pictureWithoutCodeShowsToast() throws Exception {
        BarcodeScan3Activity scan = pickPicture(picture(robotQr(ROBOT)));
        Intent deploy = TestApp.nextStarted(scan, 5000);
        assertStarted(DeployActivity.class, deploy);
        assertEquals(ROBOT, deploy.getStringExtra("intent_str"));

        scan = pickPicture(picture(null));
        assertTrue(TestApp.idleUntil(() -> app.getString(R.string.robotAddDevice_qr_error).equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertNull(shadowOf(scan).getNextStartedActivity());
    }

    @Test
    public void d3_typedId_offersLastThree_badIdShowsDialog() {
        for (String id : new String[]{"tab-ts60h-1", "yg-bv10002-2", "nokia-3", "tab-ts60bsc-4", ROBOT})
            DatabaseManager.getInstance(app).getNumberDao().saveNumber(id);
        BarcodeScan3Activity scan = scanScreen();
        scan.findViewById(R.id.barcodeWrite_num).performClick();
        Intent intent = shadowOf(scan).getNextStartedActivity();
        assertStarted(BarcodeWriteActivity.class, intent);
        BarcodeWriteActivity write = Robolectric.buildActivity(BarcodeWriteActivity.class, intent).setup().get();
        ListView history = write.findViewById(R.id.history_list);
        assertTrue(TestApp.idleUntil(() -> history.getAdapter().getCount() == 3, 3000));
        assertEquals(Arrays.asList(ROBOT, "tab-ts60bsc-4", "yg-bv10002-2"),
                Arrays.asList(history.getAdapter().getItem(0), history.getAdapter().getItem(1), history.getAdapter().getItem(2)));
        TextView edit = write.findViewById(R.id.barcodeWrite_edit_num);

        edit.setText("abc-123");
        write.titleView.findViewById(R.id.title_right_ll).performClick();
        assertEquals(app.getString(R.string.barcodeWrite_hint3), dialogMessage());
        assertNull(shadowOf(write).getNextStartedActivity());

        shadowOf(history).populateItems();
        history.getChildAt(1).performClick();
        assertEquals("tab-ts60bsc-4", edit.getText().toString());
        write.titleView.findViewById(R.id.title_right_ll).performClick();
        intent = shadowOf(write).getNextStartedActivity();
        assertStarted(DeployActivity.class, intent);
        assertEquals("tab-ts60bsc-4", intent.getStringExtra("intent_str"));
    }
}

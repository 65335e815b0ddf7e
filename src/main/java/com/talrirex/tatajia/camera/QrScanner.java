/*
 * Takes camera preview frames and gives at most one at a time to a single background thread for
 * zbar decoding. The enabled flag works as a gate: onPreviewFrame clears it when it takes a frame,
 * ScanTask sets it again after a failed decode, and pause and resume set it directly. The accepted
 * frame is stored in the shared image field that ScanTask reads. Results reach the listener
 * through ResultHandler on the main looper.
 */
package com.talrirex.tatajia.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.zbar.Image;
import com.yanzhenjie.zbar.ImageScanner;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class QrScanner implements Camera.PreviewCallback {

    private ExecutorService executor;// 线程池

    // 各种状态控制。
    boolean enabled;

    ImageScanner scanner;// 图片二维码扫描器

    ScanListener listener;//扫码结果回应类

    private Runnable scanTask;// 扫描任务，该任务会在线程中执行。

    Image image;// 图片二维码，zbar引擎专用图片。

    Handler handler;// 扫描结果处理器

    QrScanner() {
        executor = Executors.newSingleThreadExecutor();

        scanTask = new ScanTask(this);

        enabled = true;

        scanner = new ImageScanner();// 图片二维码扫描器
        scanner.setConfig(0, 256, 3);
        scanner.setConfig(0, 257, 3);

        handler = new ResultHandler(this, Looper.getMainLooper());
    }

    /**
     * 设置扫描结果的监听器。
     */
    void setListener(ScanListener listener) {
        this.listener = listener;
    }

    void pause() {
        enabled = false;
    }

    void resume() {
        enabled = true;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (enabled) {
            // The gate is cleared before the image is replaced, so later frames are dropped until
            // the current scan finishes.
            enabled = false;
            Camera.Size size = camera.getParameters().getPreviewSize();
            image = new Image(size.width, size.height, "Y800");
            image.setData(data);
            executor.execute(scanTask);
        }
    }
}

/*
 * Owns one android.hardware.Camera and its CameraConfig. open gets the camera and configures it,
 * startPreview connects a surface and a frame callback, stopPreview disconnects them, autoFocus
 * asks for focus, and release frees the device. open and release are synchronized and check the
 * camera field first, so calling either one twice does nothing extra. The preview and focus
 * methods do nothing while the camera is closed. stopPreview and autoFocus swallow their failures,
 * while startPreview passes IOException on to the caller.
 */
package com.talrirex.tatajia.camera;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

public final class CameraManager {
    private Camera camera;
    private final CameraConfig config;

    public CameraManager(Context context) {
        config = new CameraConfig(context);
    }

    /**
     * 打开相机
     */
    public synchronized void open() throws Exception{
        if (camera == null) {
            // Camera.open() opens the first back-facing camera and returns null if there is none;
            // that null is turned into an IOException.
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("The camera is occupied.");
            }
            //初始化相机配置参数
            config.setup(camera);
            Camera.Parameters parameters = camera.getParameters();
            List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
            for (Camera.Size size : sizes) {
                System.out.println(size.width + "  -------    " + size.height);
            }
            // The parameters are saved as a flattened string before apply runs, so they can be put
            // back if apply fails.
            String cameraFlatten = parameters == null ? null : parameters.flatten();
            try {
                // On a RuntimeException the saved parameters are restored and apply runs again
                // with true. A second failure is only printed, so open still returns with the
                // camera open.
                config.apply(camera, false);
            } catch (RuntimeException re) {
                if (cameraFlatten != null) {
                    parameters = camera.getParameters();
                    parameters.unflatten(cameraFlatten);
                    try {
                        camera.setParameters(parameters);
                        config.apply(camera, true);
                    } catch (RuntimeException re2) {
                        re2.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 释放相机
     */
    public synchronized void release() {
        if (camera != null) {
            // The callback is cleared before release so no more frames reach the scanner. Setting
            // the field to null lets a later open get the camera again.
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }

    /**
     * 相机是否已经开启
     */
    public boolean isOpen() {
        return camera != null;
    }

    public CameraConfig getConfig() {
        return config;
    }

    public Camera getCamera() {
        return camera;
    }

    public android.graphics.Point getCameraResolution() {
        return config.getCameraResolution();
    }

    /**
     * 启动相机，预览并进行二维码识别
     * @param holder 要显示至的容器
     * @param preview 扫描类
     */
    public void startPreview(SurfaceHolder holder, Camera.PreviewCallback preview) throws IOException {
        if (camera != null) {
            // 设置摄像头方向(竖屏)
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(preview);
            camera.startPreview();
        }
    }

    /**
     * 停止相机预览
     */
    public void stopPreview() {
        if (camera != null) {
            // 停止预览，并清除容器
            try {
                // Each step has its own guard, so a failed stopPreview still disconnects the
                // surface.
                camera.stopPreview();
            }catch (Exception ignore){
            }
            try {
                camera.setPreviewDisplay(null);
            } catch (IOException ignore) {
            }
        }
    }

    /**
     * 自动聚焦，调用相机的自动聚焦方法
     */
    public void autoFocus(Camera.AutoFocusCallback cb) {
        if (camera != null) {
            try {
                // Failures are printed, not thrown. A failed request never calls the callback, so
                // the focus loop in CameraPreview stops.
                camera.autoFocus(cb);
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }
        }
    }
}

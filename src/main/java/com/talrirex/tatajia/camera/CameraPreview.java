package com.talrirex.tatajia.camera;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

/**
 * Hosts the camera preview surface and feeds preview frames to QrScanner. Results reach the
 * listener set through setScanCallback.
 */
public class CameraPreview extends FrameLayout implements SurfaceHolder.Callback{

    CameraManager camera;//相机管理类
    private QrScanner scanner;//二维码检测器
    private SurfaceView surfaceView;
    private Camera.PreviewCallback previewCallback;//预览帧的接收者，默认是scanner

    /**
     * With FocusRunnable this forms a refocus loop: each finished autofocus posts another one a
     * second later, until stopPreview removes the runnable.
     */
    Camera.AutoFocusCallback autoFocusCallback = new AutoFocusListener(this);
    Runnable focusRunnable = new FocusRunnable(this);

    public CameraPreview(Context context) {
        this(context, null);
    }

    public CameraPreview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraPreview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        camera = new CameraManager(context);
        scanner = new QrScanner();
        previewCallback = scanner;
    }

    /**
     * Shows the preview of a camera the caller opened through manager; frames and focus results go
     * to the given callbacks instead of the built-in scanner and refocus loop.
     */
    public CameraPreview(Context context, CameraManager manager, Camera.PreviewCallback previewCallback, Camera.AutoFocusCallback autoFocusCallback) {
        this(context);
        camera = manager;
        this.previewCallback = previewCallback;
        this.autoFocusCallback = autoFocusCallback;
        startPreview();
    }

    public void setScanCallback(ScanListener listener) {
        scanner.setListener(listener);
    }

    public boolean startPreview(){
        // Returns false when the camera cannot be opened, before the scanner is resumed.
        try {
            camera.open();
        } catch (Exception e) {
            return false;
        }
        //激活扫描类
        scanner.resume();
        //创建预览视图框
        if (surfaceView == null) {
            // The SurfaceView is created once and kept across stop/start cycles, so its holder
            // callback is registered only once.
            surfaceView = new SurfaceView(getContext());
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            addView(surfaceView, params);
            SurfaceHolder holder = surfaceView.getHolder();
            holder.addCallback(this);
            // Needed for camera preview on old platform versions; newer ones set this type
            // automatically.
            holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        //添加surfaceHolder进行显示
        attachHolder(surfaceView.getHolder());
        // attachHolder only prints errors from starting the preview, so true is returned even
        // then.
        return true;
    }

    /**
     * Stop camera preview.
     */
    public void stopPreview() {
        // The refocus runnable is removed first, so no delayed autofocus fires after the camera is
        // closed.
        removeCallbacks(focusRunnable);//停止循环聚焦
        scanner.pause();//停止扫描
        camera.stopPreview();//停止预览
        // Release comes after stopping the preview. It also clears the preview callback, so no
        // more frames reach the scanner.
        camera.release();//关闭相机
    }

    private void attachHolder(SurfaceHolder holder) {
        try {
            camera.startPreview(holder, previewCallback); // 开始使用
            camera.autoFocus(autoFocusCallback); // 自动聚焦
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This is called immediately after the surface is first created.
     * Implementations of this should start up whatever rendering code
     * they desire.  Note that only one thread can ever draw into
     * a {@link Surface}, so you should not draw into the Surface here
     * if your normal rendering will be in another thread.
     *
     * @param holder The SurfaceHolder whose surface is being created.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {

    }

    /**
     * This is called immediately before a surface is being destroyed. After
     * returning from this call, you should no longer try to access this
     * surface.  If you have a rendering thread that directly accesses
     * the surface, you must ensure that thread is no longer touching the
     * Surface before returning from this function.
     *
     * @param holder The SurfaceHolder whose surface is being destroyed.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    /**
     * Called when the format or size of the surface has changed; restarts the
     * camera preview on the given holder.
     *
     * @param holder The SurfaceHolder whose surface has changed. This method is
     * always called at least once, after {@link #surfaceCreated}.
     * @param format   @PixelFormat The new PixelFormat of the surface, one of @PixelFormat. OPAQUE, TRANSLUCENT, TRANSPARENT, RGBA_8888, RGBX_8888, or RGB_565.
     * @param width    The new width of the surface.
     * @param height   The new height of the surface.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Surface surface = holder.getSurface();
        if (surface != null) { // Check if surface is ready to receive camera data.
            // The running preview is stopped before being restarted on the changed surface.
            camera.stopPreview();
            attachHolder(holder);
        }
    }

    /**
     * Called when this view is detached from a window.  Views are detached
     * when their parent view is detached.
     *
     */
    @Override
    protected void onDetachedFromWindow() {
        // Releases the camera when the view leaves the window, so the camera is not held
        // afterwards.
        stopPreview();
        super.onDetachedFromWindow();
    }
}

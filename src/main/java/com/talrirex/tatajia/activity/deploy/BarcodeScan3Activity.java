/*
 * Scans a QR code from the live camera preview or from a picked photo, turns the decoded text into
 * a device id and opens DeployActivity with it. initData starts the scan-line animation, builds
 * the camera manager and asks for the CAMERA permission, passing this activity to the permission
 * callback; openCamera then adds a preview wired to previewCallback and autoFocusCallback. A
 * picked photo returns through onActivityResult, which shows a blocking progress dialog and
 * decodes the file on a new thread with decodeQrFromFile. Decoded text goes through
 * handleScanResult and checkIdAndNavigate, which either opens DeployActivity or shows the shared
 * cameraErrorDialog. Every button that leaves the screen calls closeActivity and then
 * releaseCamera, and the camera field doubles as the "still open" flag.
 */
package com.talrirex.tatajia.activity.deploy;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.talrirex.tatajia.R;
import com.talrirex.tatajia.activity.CloseActivity;
import com.talrirex.tatajia.concurrent.DeviceListLoader;
import com.talrirex.tatajia.utils.IntentUtils;
import com.talrirex.tatajia.utils.Logger;
import com.talrirex.tatajia.utils.RobotUtils;
import com.talrirex.tatajia.utils.UriPathHelper;
import com.talrirex.tatajia.utils.permit.PermitUtils;
import com.talrirex.tatajia.utils.LoadingDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Hashtable;

import org.json.JSONObject;

public class BarcodeScan3Activity extends CloseActivity {
	private FrameLayout previewContainer;
	private RelativeLayout scanContainer;
	private RelativeLayout cropView;
	private ImageView scanLineView;
	/**
	 * Opens and owns the hardware camera; camera below is only the handle taken from it after a
	 * successful open.
	 */
	private com.talrirex.tatajia.camera.CameraManager cameraManager;
	/**
	 * Non-null only between a successful openCamera and the first releaseCamera; releaseCamera
	 * uses it to tell whether there is anything to stop.
	 */
	Camera camera;
	private com.talrirex.tatajia.camera.CameraPreview cameraPreview;
	/**
	 * Starts true and is cleared by releaseCamera before the preview is stopped.
	 */
	boolean previewing=true;
	/**
	 * One dialog instance is reused for every rejected id, so checkIdAndNavigate can test
	 * isShowing and never stack copies; onDestroy dismisses it.
	 */
	private LoadingDialog cameraErrorDialog;
	private TextView writeNumText;
	/**
	 * Crop area of the scan frame in camera-resolution pixels, filled by calculateCropRect.
	 */
	Rect barcodeRect;
	private LoadingDialog unusedDialog;

	@Override
	protected int getLayoutId() {
		return R.layout.a_barcode_scan3;
	}

	@Override
	protected void initViews() {
		previewContainer=(FrameLayout)findViewById(R.id.capture_preview);
		scanContainer=(RelativeLayout)findViewById(R.id.capture_container);
		cropView=(RelativeLayout)findViewById(R.id.capture_crop_view);
		scanLineView=(ImageView)findViewById(R.id.capture_scan_line);
		// Built once here but shown only when a scanned id has no known prefix.
		cameraErrorDialog=new LoadingDialog(activity).setMessage(R.string.barcodeScan_error).create();
		writeNumText=(TextView)findViewById(R.id.barcodeWrite_num);
	}

	@Override
	protected void initData() {
		titleView.setTitle(R.string.title_barcodeScan);
		titleView.setBackBtn(R.string.back);
		setTitleFlags(false,false);
		handler=new Handler();
		// Type 2 is Animation.RELATIVE_TO_PARENT, so x stays at 0 while y runs from 0 to 1 times
		// the parent height: the line sweeps top to bottom of its parent.
		scanLineAnimation=new TranslateAnimation(2, 0,2, 0,2, 0,2, 1);
		scanLineAnimation.setDuration(6000);
		scanLineAnimation.setRepeatCount(Animation.INFINITE);
		scanLineAnimation.setInterpolator(new LinearInterpolator());
		// Linear interpolation, a 6000 ms duration and INFINITE repeats keep the line moving at a
		// constant speed for as long as the screen is up.
		scanLineView.startAnimation(scanLineAnimation);
		cameraManager=new com.talrirex.tatajia.camera.CameraManager(this);

		// The camera is not opened here; opening is left to the permission callback, which gets
		// this activity.
		PermitUtils.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, new BarcodeScanPermit(this));
	}

	/**
	 * On any exception from open, the animation stops and the settings dialog appears; camera
	 * stays null, so a later releaseCamera does nothing.
	 */
	final void openCamera(){
		try{
			cameraManager.open();
		}catch(Exception e) {
			scanLineView.clearAnimation();
			showCameraError();
			return;
		}
		camera=cameraManager.getCamera();
		// The preview receives both callbacks built at field initialisation, so decoding and
		// focusing are driven by those objects.
		cameraPreview=new com.talrirex.tatajia.camera.CameraPreview(this,cameraManager,previewCallback,autoFocusCallback);
		previewContainer.addView(cameraPreview);
	}

	/**
	 * Cancel closes the scanner; Open jumps to this app's details page in system settings, where
	 * the camera permission can be granted.
	 */
	private void showCameraError(){
		new LoadingDialog(activity).setNegativeButton(getResources().getString(R.string.commLogin_txt_cancel), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				closeActivity();
			}
		}).setPositiveButton(getResources().getString(R.string.dialog_open), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				openAppSettings();
			}
		}).setMessage(R.string.hint_open_camera).show();
	}

	final void openAppSettings(){
		Intent intent=new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		intent.setData(Uri.fromParts("package",activity.getPackageName(),null));
		// onActivityResult only handles REQUEST_PICK_PHOTO, so coming back from settings does not
		// reopen the camera here.
		startActivityForResult(intent,REQUEST_SETTINGS);
	}

	private final int REQUEST_SETTINGS=134;
	Handler handler;
	private TranslateAnimation scanLineAnimation;
	/**
	 * Request code matched in onActivityResult for a photo chosen from the gallery.
	 */
	static final int REQUEST_PICK_PHOTO=100;

	@Override
	protected void initListeners() {
		titleView.setRightBtnText(getString(R.string.robotAddDevice_txt_right), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle=new Bundle();
				bundle.putString("intent_str","");
				// intent_type 1 makes DeployInstructActivity drop its base buttons, use a close
				// action and slide out to the bottom.
				bundle.putInt("intent_type",1);
				IntentUtils.startActivity(activity, DeployInstructActivity.class,bundle);
				// Close first, then stop the preview, so nothing keeps using the camera after the
				// screen is gone.
				closeActivity();
				releaseCamera();
			}
		});
		writeNumText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle=new Bundle();
				bundle.putString("intent_str","");
				IntentUtils.startActivity(activity, BarcodeWriteActivity.class,bundle);
				closeActivity();
				releaseCamera();
			}
		});
		findViewById(R.id.barcodeScan_pick_img).setOnClickListener(new PickImageClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Built at construction time, before initData creates handler.
	 */
	Runnable scanRunnable=new AutoFocusTask(this);

	private static final int RETRY_DELAY_MS = 300;

	/**
	 * Both callbacks exist before openCamera runs, which hands them to CameraPreview.
	 */
	Camera.PreviewCallback previewCallback=new BarcodePreviewCallback(this);

	Camera.AutoFocusCallback autoFocusCallback=new BarcodeAutoFocusCallback(this);

	@Override
	public void onUpdateCheck() {

	}

	@Override
	public void onRefresh() {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// releaseCamera is a no-op when the camera never opened, so a denied permission does not
		// break teardown.
		releaseCamera();
		// cameraErrorDialog is created in initViews, so this assumes initViews has run.
		if(cameraErrorDialog.isShowing()) {
			cameraErrorDialog.dismiss();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Safe to call more than once: the null check and camera=null make repeat calls no-ops.
	 * previewing is cleared first; stopPreview removes the preview callback before the manager
	 * releases the camera, so no frame is delivered to a released camera.
	 */
	final void releaseCamera(){
		if(camera!=null){
			previewing=false;
			camera=null;
			// cameraPreview is assigned in openCamera together with camera, so it is non-null
			// whenever camera is.
			cameraPreview.stopPreview();
		}
	}

	/**
	 * Maps the on-screen crop frame into camera pixels; resolution y is taken as width and x as
	 * height, so they line up with the portrait layout. Example: resolution 1920x1080, container
	 * 720x1280, crop 480x480 at (120,300) gives cameraWidth 1080 and cameraHeight 1920,
	 * x=120*1080/720=180, y=300*1920/1280=450, width and height 720, Rect(180,450,900,1170).
	 * Integer division truncates, and a zero-sized container throws, so call this only after
	 * layout.
	 */
	final void calculateCropRect(){
		final int cameraWidth=cameraManager.getCameraResolution().y;
		final int cameraHeight=cameraManager.getCameraResolution().x;
		int containerLocation[]=new int[2];
		cropView.getLocationInWindow(containerLocation);
		final int left=containerLocation[0];
		final int top=containerLocation[1]-getStatusBarHeight();  // 此位置是全屏的位置 要去掉状态栏的高度
		final int width=cropView.getWidth();
		final int height=cropView.getHeight();
		final int containerWidth=scanContainer.getWidth();
		final int containerHeight=scanContainer.getHeight();
		// Multiplying before dividing keeps precision that dividing first would lose to
		// truncation.
		final int x=left*cameraWidth/containerWidth;
		final int y=top*cameraHeight/containerHeight;
		final int cropWidth=width*cameraWidth/containerWidth;
		final int cropHeight=height*cameraHeight/containerHeight;
		barcodeRect =new Rect(x, y, x+cropWidth, y+cropHeight);
	}

	/**
	 * 获取状态栏的高度
	 */
	private int getStatusBarHeight() {
		int statusHeight = 0;
		try {
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object object = c.newInstance();
			Field field = c.getField("status_bar_height");
			int heightId = Integer.parseInt(field.get(object).toString());
			statusHeight = getResources().getDimensionPixelSize(heightId);
		}  catch (Exception e) {
			e.printStackTrace();
		}
		return statusHeight;
	}

	//-------------------解析处理部分--------
	static final int MSG_SCAN_DONE=303;
	/**
	 * Created on the main thread with no looper argument, so messages to this handler are handled
	 * on the UI thread.
	 */
	Handler scanHandler=new Handler(new BarcodeMessageCallback(this));
	/**
	 * Non-cancelable, so it stays up until code dismisses it.
	 */
	ProgressDialog progressDialog;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled picks and any other request codes fall through with no effect.
		if(resultCode== Activity.RESULT_OK){
			switch(requestCode){
				case REQUEST_PICK_PHOTO:
					// May yield null or empty; decodeQrFromFile then returns null.
					String photo_path= UriPathHelper.getPath(activity,data.getData());
					Logger.logVerbose("photo_path "+photo_path);
					progressDialog=new ProgressDialog(activity);
					progressDialog.setMessage(getString(R.string.process_hand));
					progressDialog.setCancelable(false);
					progressDialog.show();

					// Decoding runs off the UI thread so the spinner keeps drawing.
					new Thread(new DecodeQrTask(this,photo_path)).start();
					break;
			}
		}
	}

	// 对photo_path的文件进行解析
	public Result decodeQrFromFile(String photo_path){
		if(TextUtils.isEmpty(photo_path))
			return null;
		BitmapFactory.Options options=new BitmapFactory.Options();
		options.inJustDecodeBounds=true;
		BitmapFactory.decodeFile(photo_path,options);
		options.inJustDecodeBounds=false;
		int localWidth= (int) (options.outHeight/200f);
		options.inSampleSize=localWidth>0?localWidth:1;
		try {
			Bitmap bit=BitmapFactory.decodeFile(photo_path,options);
			int[] pixels=new int[bit.getWidth()*bit.getHeight()];
			bit.getPixels(pixels,0,bit.getWidth(),0,0,bit.getWidth(),bit.getHeight());
			// ZXing reads the ARGB pixel ints as luminance; HybridBinarizer then turns them black
			// and white for the reader.
			RGBLuminanceSource source=new RGBLuminanceSource(bit.getWidth(),bit.getHeight(),pixels);
			BinaryBitmap binaryBitmap=new BinaryBitmap(new HybridBinarizer(source));
			Reader multiFormatReader=new MultiFormatReader();
			Hashtable<DecodeHintType, Object> hintTypeObjectHashtable = new Hashtable<>();
			hintTypeObjectHashtable.put(DecodeHintType.CHARACTER_SET, "UTF8"); // 设置UTF8
			return multiFormatReader.decode(binaryBitmap,hintTypeObjectHashtable);
		} catch (Exception e) {
			return null;
		}
	}

	// 扫描结果若是Base64编码的JSON则取其中的id，否则去掉开头的'-'
	void handleScanResult(String scan){
		String id;
		try{
			JSONObject json=new JSONObject(new String(Base64.decode(scan.getBytes(),Base64.DEFAULT)));
			id=json.getString("id");
			Logger.logInfo("scanResult",id);
		}catch(Exception e){
			id=scan.replaceAll("^-*([^-].*)$","$1");
		}
		Logger.logVerbose("scan:"+scan+" jid:"+id);
		checkIdAndNavigate(id);
	}

	/**
	 * Only ids accepted by RobotUtils.startsWithKnownPrefix move on; anything else shows the error
	 * dialog once.
	 */
	private void checkIdAndNavigate(String id) {
		if(RobotUtils.startsWithKnownPrefix(id)){
			goToDeploy(id);
		} else {
			if(!cameraErrorDialog.isShowing()){
				cameraErrorDialog.show();
			}
		}
	}

	/**
	 * The id goes to DeployActivity as intent_str, which that screen reads as the robot id; the
	 * scan is recorded in the background first.
	 */
	private void goToDeploy(String id) {
		recordScan(id);
		Bundle bundle = new Bundle();
		bundle.putString("intent_str", id);
		IntentUtils.startActivity(activity, DeployActivity.class, bundle);
		closeActivity();
		releaseCamera();
	}

	private void recordScan(final String id) {
		// Queued on the shared DeviceListLoader executor rather than run on the UI thread.
		DeviceListLoader.getInstance().execute(new RecordScanTask(this, id));
	}
}

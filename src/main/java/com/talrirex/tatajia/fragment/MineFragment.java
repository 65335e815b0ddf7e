/*
 * Runs the profile screen. It shows the signed key as phone and name, opens the mine screens,
 * signs out, and manages the avatar. A camera or gallery image goes through the system crop screen
 * and BitmapUtils.cropAndScale. It is saved at avatarLocalPath, shown as a circle over a blurred
 * header, and uploaded to the same S3 key that downloads read. Permission callbacks and transfer
 * and attribute listeners call back into the package-private methods here. Upload success bumps a
 * version kept both in a Cognito user attribute and in local preferences.
 */
package com.talrirex.tatajia.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserAttributes;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.talrirex.tatajia.R;
import com.talrirex.tatajia.activity.MainActivity;
import com.talrirex.tatajia.activity.mine.CheckVersionActivity;
import com.talrirex.tatajia.activity.mine.EditNameActivity;
import com.talrirex.tatajia.activity.mine.NotifyActivity;
import com.talrirex.tatajia.activity.mine.SettingActivity;
import com.talrirex.tatajia.activity.mine.ThreeActivity;
import com.talrirex.tatajia.configs.TApplication;
import com.talrirex.tatajia.mobile.auth.AppSession;
import com.talrirex.tatajia.model.EventBean;
import com.talrirex.tatajia.utils.AppStorage;
import com.talrirex.tatajia.utils.AppVersion;
import com.talrirex.tatajia.utils.BitmapUtils;
import com.talrirex.tatajia.utils.IntentUtils;
import com.talrirex.tatajia.utils.Logger;
import com.talrirex.tatajia.utils.PlaceManager;
import com.talrirex.tatajia.utils.SpUtils;
import com.talrirex.tatajia.utils.ToastUtils;
import com.talrirex.tatajia.utils.CommonUtils;
import com.talrirex.tatajia.utils.auth.CloudApi;
import com.talrirex.tatajia.utils.auth.IotManager;
import com.talrirex.tatajia.utils.permit.PermitUtils;
import com.talrirex.tatajia.view.dialog.MoreSelectDialog;
import com.talrirex.tatajia.view.dialog.ConfirmDialog;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class MineFragment extends BaseFragment implements View.OnClickListener{

	/**
	 * Request codes that onActivityResult switches on to tell the gallery, camera and crop results
	 * apart.
	 */
	private static final int REQUEST_PICK_IMAGE=160;
	private static final int REQUEST_CAPTURE_IMAGE=161;
	private static final int REQUEST_CROP_IMAGE = 162;
	private static final int REQUEST_OTHER = 163;
	/**
	 * One remote key per signed key. Upload and download both use it, so a new upload replaces the
	 * old avatar.
	 */
	private final String avatarRemotePath = "UserData/"+ TApplication.getSignedKey()+"/avatar.png";
	/**
	 * Built at construction from the avatar directory plus the encoded user id, so each signed key
	 * has its own cached avatar file.
	 */
	private final String avatarLocalPath = AppStorage.getInstance().getAvatarDirectory()+ encodeUserId()+".png";
	/**
	 * Pixel size asked of the crop screen; equal values match the 1:1 aspect ratio set in
	 * cropImage.
	 */
	private static int cropWidth = 480;
	private static int cropHeight = 480;
	/**
	 * photoUri holds the camera output or picked image between starting an activity and its
	 * result. cropUri holds where the crop screen writes, which handleCropResult reads.
	 */
	private Uri photoUri;
	private Uri cropUri;
	private MoreSelectDialog photoDialog;
	private ImageView avatarView;
	private TextView phoneText,nameText,versionText;
	private View versionView;
	private RelativeLayout headLayout;
	private ConfirmDialog logoutDialog;
	
	/**
	 * URL-safe Base64 with no padding or line breaks, so the result has only letters, digits, '-'
	 * and '_' and works as a file name. For example, the bytes of "ab" give "YWI". getBytes uses
	 * the platform default charset.
	 */
	private String encodeUserId() {
		return Base64.encodeToString(TApplication.getSignedKey().getBytes(), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
	}

	
	@Override
	public void resetState() {
		
	}

	@Override
	protected View createView() {
		return View.inflate(context, R.layout.f_mine, null);
	}

	@Override
	protected void findViews() {
		
		avatarView = (ImageView) findView(R.id.mine_img_head);
		headLayout = (RelativeLayout) findView(R.id.mine_rl_head);
		phoneText = (TextView) findView(R.id.mine_txt_phone);
		nameText = (TextView) findView(R.id.mine_txt_name);
		versionView = findView(R.id.setting_view_version);
		versionText = (TextView) findView(R.id.txt_check_version);
	}

	@Override
	protected void setupViews() {
		
		// Grows the header by the status bar height and adds the same amount of top
		// padding, so the content keeps its height and only moves down.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){			
			ViewGroup.LayoutParams params = headLayout.getLayoutParams();
			params.height += ((MainActivity)getActivity()).getStatusBarHeight();
			headLayout.setPadding(0, ((MainActivity)getActivity()).getStatusBarHeight(), 0, 0);
			headLayout.setLayoutParams(params);
		}
		
		versionText.setText("v"+ AppVersion.getVersionName(context));
		
		String key=TApplication.getSignedKey();
		if(!TextUtils.isEmpty(key)){
			phoneText.setText(key);
			nameText.setText(key);
		}
		// Storage access is asked on every setupViews. The avatar is loaded or downloaded only
		// from the grant callback, so without the permission no avatar is loaded.
		PermitUtils.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},new MineAvatarLoadPermission(MineFragment.this));
	}

	@Override
	protected void setListeners() {
		
		avatarView.setOnClickListener(this);
		findView(R.id.mine_ll_name).setOnClickListener(this);
		findView(R.id.setting_view_logout).setOnClickListener(this);
		findView(R.id.setting_rl_notify).setOnClickListener(this);
		findView(R.id.setting_rl_check).setOnClickListener(this);
		findView(R.id.mine_rl_three).setOnClickListener(this);
		findView(R.id.mine_rl_setting).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		
		// One handler serves the screen and both dialogs. MoreSelectDialog and ConfirmDialog are
		// given this listener, so their button ids (moreSelect_txt_first, moreSelect_txt_second,
		// commDel_txt_select2) arrive here too.
		switch(v.getId()){
		case R.id.mine_img_head:
			// The photo dialog is built once and reused.
			if(photoDialog==null){
				photoDialog = new MoreSelectDialog(context, getString(R.string.mine_take_photo),
						getString(R.string.mine_pick_photo), this);
			}
			photoDialog.show();
			break;
		case R.id.moreSelect_txt_first://拍照
			PermitUtils.requestPermissions(getActivity(),new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA}, new MineCameraPermission(MineFragment.this));
			break;
		case R.id.moreSelect_txt_second://相册
			PermitUtils.requestPermissions(getActivity(),new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new MinePickPhotoPermission(MineFragment.this));
			break;
		case R.id.setting_rl_notify:
			IntentUtils.startActivity(context, NotifyActivity.class);
			break;
		case R.id.setting_rl_check:
			IntentUtils.startActivity(context, CheckVersionActivity.class);
			break;
		case R.id.mine_rl_three:
			IntentUtils.startActivity(context, ThreeActivity.class);
			break;
		case R.id.mine_rl_setting:
			IntentUtils.startActivity(context, SettingActivity.class);
			break;
		case R.id.mine_ll_name:
			Bundle bundle = new Bundle();
			bundle.putString("intent_str", nameText.getText().toString());
			IntentUtils.startActivity(context, EditNameActivity.class, bundle);
			break;
		case R.id.setting_view_logout:
			// A new confirm dialog is built on each tap. The field keeps the latest one so the
			// confirm branch can dismiss it.
			logoutDialog = new ConfirmDialog(context, null, this);
			logoutDialog.setMessage(getString(R.string.setting_txt_logout));
			logoutDialog.show();
			break;
			
		case R.id.commDel_txt_select2://退出
			if(logoutDialog!=null){
				logoutDialog.dismiss();
			}
			logout();
			break;
		default:
			break;
		}
		
		
	}

	/**
	 * Signs out the session if one exists and blanks the stored password. Then it posts an
	 * EventBean with code 2003 on the default EventBus.
	 */
	private void logout() {
		
		AppSession session = AppSession.getDefault();
		if (session != null) {
			session.signOut();
		}
		SpUtils.getInstance().putString("password", "");
		EventBus.getDefault().post(new EventBean(2003));
	}

	@Override
	public void releaseResources() {

	}

	@Override
	protected void onShown(boolean isFirst) {
		
		// The saved display name is looked up under PlaceManager.getFullNumber(); when none is
		// stored, the signed key is shown.
		String name = SpUtils.getInstance().getString(PlaceManager.getFullNumber());
		if (TextUtils.isEmpty(name)) {
			nameText.setText(TApplication.getSignedKey());
		} else {
			nameText.setText(name);
		}
		
		// The update marker is only made visible here, when the latest version known to the app is
		// newer than the installed version code.
		if(TApplication.getAppVersion()!=null&&TApplication.getAppVersion()
				.getLatestVersion()>AppVersion.getVersionCode(context)){
			versionView.setVisibility(View.VISIBLE);
		}
	}
	
	final void pickPhoto(){
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*"); // 相片类型
		startActivityForResult(intent, REQUEST_PICK_IMAGE);
	}
	
	/**
	 * Camera output goes to the app's camera file. From API 24 it uses a FileProvider content Uri,
	 * earlier a file Uri, and photoUri keeps it for the result.
	 */
	final void takePhoto(){
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION|Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		File file = new File(AppStorage.getInstance().getCameraFilePath());
		if (Build.VERSION.SDK_INT >= 24) {
			photoUri = FileProvider.getUriForFile(getContext().getApplicationContext(), "com.talrirex.tatajia.fileProvider", file);
		} else {
			photoUri = Uri.fromFile(file);
		}
		if (photoUri != null) {
			intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
			intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
		}
		startActivityForResult(intent, REQUEST_CAPTURE_IMAGE);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled results stop here; other results go on to the request-specific handling.
		if (resultCode == Activity.RESULT_CANCELED){
			return;
		}
		switch (requestCode) {
			case REQUEST_PICK_IMAGE:
				photoUri = data.getData();
				Logger.logInfo("选择相册结果：",  photoUri.toString());
				cropImage(photoUri);
				break;
			case REQUEST_CAPTURE_IMAGE:
				// The capture result is read from photoUri set in takePhoto, not from the returned
				// Intent. A null Uri shows the no-SD-card toast.
				if (photoUri == null){
					ToastUtils.showToastRes(context, R.string.toast_no_sdcard);
					return;
				}
				Logger.logInfo("拍照结果：",  photoUri.toString());
				cropImage(photoUri);
				break;
				
			case REQUEST_CROP_IMAGE:
				handleCropResult();
				break;
			default:
				break;
		}
 	}

	/**
	 * Reads the cropped image from cropUri, reduces it with cropAndScale(…, 140), saves it as the
	 * local avatar and redraws the header. Then it uploads the saved file with 5 retries left. Any
	 * exception skips the remaining steps.
	 */
	private void handleCropResult() {
		try {
			Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), cropUri);
			bitmap = BitmapUtils.cropAndScale(bitmap, 140);
			saveAvatarBitmap(bitmap);
			showLocalAvatar();
			// The upload reads the file at avatarLocalPath, not these bytes.
			if (bitmapToBytes(bitmap) != null) {
				uploadAvatar(5);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Replaces the local avatar file with the bitmap as PNG. An error is only logged, so a failed
	 * write can leave no file or a partial one. The stream is closed in finally either way.
	 */
	private void saveAvatarBitmap(Bitmap bitmap){
		FileOutputStream fileOutputStream = null;
		try{
			File temp = new File(avatarLocalPath);
			if (temp.exists()) {
				temp.delete();
			}
			fileOutputStream = new FileOutputStream(temp);
			bitmap.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream);
			fileOutputStream.flush();
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if (fileOutputStream != null) {
				try {
					fileOutputStream.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}
	
	/**
	 * Downloads the avatar when the download flag is set or no local file exists, otherwise shows
	 * the local file. Without a transfer utility the download is skipped. AvatarDownloadListener
	 * shows the file once the download completes.
	 */
	final void loadOrUploadAvatar(){

				File file = new File(avatarLocalPath);
				boolean b=SpUtils.getInstance().isDownloadImage();
				if(b||!file.exists()){
					
					if(IotManager.getInstance().getTransferUtility()!=null){
						// 从云端下载头像到本地文件
						TransferObserver observer = IotManager.getInstance().getTransferUtility().download(avatarRemotePath,file);
						// 下载完成时回调
						observer.setTransferListener(new AvatarDownloadListener(MineFragment.this));
					}
					
				}else{
					
					if (file.exists()) {
						showLocalAvatar();
					}
				}			
	}
	
	/**
	 * Decodes the local avatar and deletes a file that can't be decoded. A decoded image is shown
	 * as a circle and blurred into the header background, after which the source bitmap is
	 * recycled.
	 */
	final void showLocalAvatar(){
		try {
			File file = new File(avatarLocalPath);
			if(file.exists()){
				Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),Uri.fromFile(file));
				if(bitmap==null){
					file.delete();
				}else{
					avatarView.setImageBitmap(BitmapUtils.toCircle(bitmap));
					// Before layout the header reports 0 by 0, so the blur falls back to the
					// screen width and 186 dp.
					int bgW = headLayout.getWidth() != 0 ? headLayout.getWidth() : getResources().getDisplayMetrics().widthPixels;
					int bgH = headLayout.getHeight() != 0 ? headLayout.getHeight() : CommonUtils.dpToPx(context, 186.0F);
					headLayout.setBackgroundDrawable(new BitmapDrawable(BitmapUtils.blurBackground(bitmap, bgW, bgH)));
					bitmap.recycle();
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Called when an upload completes. It refreshes the session, then sets the stored version plus
	 * one, e.g. "3" becomes 4. A missing or non-numeric value makes Integer.valueOf throw; that is
	 * logged and no version is set.
	 */
	final void onUploadSuccess(){
		CloudApi.refreshSession();
		String localVersion = SpUtils.getInstance().getHeadImageVersion();
		try {
			//上传完成后将版本号+1
			updateAvatarVersion( Integer.valueOf(localVersion) + 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Writes the version to the custom:avatarVersion attribute in the background.
	 * AvatarVersionUpdateHandler saves it locally on success. Without a current user nothing is
	 * sent.
	 */
	private void updateAvatarVersion(final int newVersion) {
		// 更新云端头像版本号，成功后保存到本地
		CognitoUser user = CloudApi.getCurrentUser();
		if(user!=null){
			CognitoUserAttributes attributes = new CognitoUserAttributes();
			attributes.addAttribute("custom:avatarVersion", "" + newVersion);
			user.updateAttributesInBackground(attributes, new AvatarVersionUpdateHandler(MineFragment.this, newVersion));
		}
	}
	
	/**
	 * flag counts retries left: a negative value stops, and with no local file nothing is
	 * uploaded. Each upload gets an AvatarUploadListener holding flag, which calls back here with
	 * flag - 1 on error.
	 */
	final void uploadAvatar(final int flag){
		if (flag < 0) {//重试次数用尽则返回
			return;
		}

		File file = new File(avatarLocalPath);
		if(file.exists()){
			TransferObserver observer = IotManager.getInstance().getTransferUtility().upload(
					avatarRemotePath,
					file);
			Logger.logInfo("上传的路径：",avatarRemotePath);
			// 上传状态回调，失败时减少剩余次数重试
			observer.setTransferListener(new AvatarUploadListener(MineFragment.this,flag));
		}
		
	}
	
	/**
	 * Encodes the bitmap as PNG in memory; handleCropResult only checks the result for null.
	 */
	public byte[] bitmapToBytes(Bitmap bitmap){
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}
	
	
	/***
	 * 裁剪图片
	 */
	public void cropImage(Uri uri) {
		// 调用系统中自带的图片剪裁
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri,"image/*");
		intent.putExtra("crop", true);// 设置允许裁剪
		// 裁剪宽高比
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// 裁剪输出尺寸
		intent.putExtra("outputX", cropWidth);
		intent.putExtra("outputY", cropHeight);
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION|Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		// Kept in a field because the crop result is read from this file, not from the returned
		// Intent.
		cropUri = Uri.fromFile(new File(AppStorage.getInstance().getCropFilePath()));
		intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);// 裁剪结果输出位置
		intent.putExtra("scale", true);
		intent.putExtra("return-data", false);// 是否需要返回
		startActivityForResult(intent, REQUEST_CROP_IMAGE);
	}

}

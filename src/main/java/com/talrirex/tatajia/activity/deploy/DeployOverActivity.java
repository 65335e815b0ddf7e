/*
 * Shows the last deploy step. It reads the SmartDeployBean from the launching intent, draws its
 * postBody as a QR image, and fills a pager with fragments built for the robot's jid. Back presses
 * are swallowed while the hint overlay shows, and the shared RingtonePlayer is stopped whenever
 * the screen leaves view.
 */
package com.talrirex.tatajia.activity.deploy;

import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.activity.CloseActivity;
import com.talrirex.tatajia.adapter.FragmentsAdapter;
import com.talrirex.tatajia.model.SmartDeployBean;
import com.talrirex.tatajia.utils.Logger;
import com.talrirex.tatajia.utils.RingtonePlayer;
import com.talrirex.tatajia.utils.WifiUtils;

public class DeployOverActivity extends CloseActivity {

	private SmartDeployBean bean;

	View firstDot;
	View secondDot;
	TextView nextButton;
	ViewPager pager;
	private ImageView qrImage;
	LinearLayout hintLayout;

	@Override
	protected int getLayoutId() {
		return R.layout.a_deploy_over;
	}

	@Override
	protected void initViews() {
		qrImage = (ImageView) findViewById(R.id.deployOver_img_qr);
		hintLayout = (LinearLayout) findViewById(R.id.deployDcrp_ll_hint);
		firstDot = findViewById(R.id.deployOver_view_first);
		secondDot = findViewById(R.id.deployOver_view_second);
		nextButton = (TextView) findViewById(R.id.deployOver_btn_next);
		pager = (ViewPager) findViewById(R.id.deployOver_vp);
	}

	@Override
	protected void initData() {
		// Without extras there is no bean to render, so the screen closes instead of setting up
		// the title, image or pager.
		if (getIntent() != null && getIntent().getExtras() != null) {
			bean = getIntent().getExtras().getParcelable("intent_bean");
			titleView.setTitle(R.string.title_deployOver);
			titleView.setBackBtn(R.string.back);

			try {
				// the QR payload carries the wifi password, so it is not logged
				Logger.logVerbose("qrCode");
				// Any exception here finishes the activity and returns before the pager gets its
				// adapter. That includes a failure to build the image and a null bean from the
				// extras.
				qrImage.setImageBitmap(WifiUtils.createQrCode(bean.postBody));
			} catch (Exception e1) {
				finish();
				return;
			}
			FragmentsAdapter adapter = new FragmentsAdapter(getSupportFragmentManager(), bean.robotJid);
			pager.setAdapter(adapter);
		} else
			closeActivity();
	}

	@Override
	protected void initListeners() {
		titleView.setRightBtnImg(R.drawable.img_title_instruct,new InstructClickListener(this));
		pager.setOnPageChangeListener(new OverPageChangeListener(this));
		// intercept click event
		hintLayout.setOnClickListener(null);
		nextButton.setOnClickListener(new OverNextClickListener(this));
	}

	@Override
	public void onUpdateCheck() {
	}

	@Override
	public void onRefresh() {

	}

	@Override
	protected void onStop() {
		super.onStop();
		// Playback on the shared player is stopped as soon as the screen stops being visible, not
		// only when it is destroyed.
		RingtonePlayer.getInstance().stop();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A back press is consumed and does nothing while the hint layout is VISIBLE. Once the
		// layout is INVISIBLE or GONE, back falls through to the normal handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK && hintLayout.getVisibility() == View.VISIBLE)) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}

/*
 * Shows six light-pattern instruction rows, with text from HTML string resources and animated
 * images. instructType is read while the layout id is requested, and the setup overrides, initData
 * and closeActivity all branch on it. finish is routed to closeActivity, so calls to finish pick
 * up the exit animation that matches the type.
 */
package com.talrirex.tatajia.activity.deploy;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.activity.CloseActivity;
import com.talrirex.tatajia.utils.CommonUtils;

/**
 * Light-pattern instructions. instructType 1 comes from the scan screen's right button. For type 1
 * there is no base close button and no base back button, the title gets a close action, and the exit
 * slides to the bottom.
 */
public class DeployInstructActivity extends CloseActivity {
	private ImageView instructImage1;
	private ImageView instructImage2;
	private ImageView instructImage3;
	private ImageView instructImage4;
	private ImageView instructImage5;
	private ImageView instructImage6;
	/**
	 * Stays 0 with no extras; any non-zero value drops the base buttons, but only 1 gets the close
	 * action and slide-down, so 2 would get a back button and the close_enter/close_exit
	 * transition.
	 */
	private int instructType=0;

	@Override
	protected int getLayoutId() {
		if(getIntent()!=null&&getIntent().getExtras()!=null) {
			// getInt returns 0 when the key is absent.
			instructType=getIntent().getExtras().getInt("intent_type");
		}
		return R.layout.a_deploy_instruct;
	}

	@Override
	protected void setupCloseButton() {
		if(instructType==0) {
			super.setupCloseButton();
		}
	}

	@Override
	protected void setupBackButton() {
		if(instructType==0) {
			super.setupBackButton();
		}
	}

	@Override
	protected void initViews() {
		instructImage1=(ImageView)findViewById(R.id.instruct_img1);
		instructImage2=(ImageView)findViewById(R.id.instruct_img2);
		instructImage3=(ImageView)findViewById(R.id.instruct_img3);
		instructImage4=(ImageView)findViewById(R.id.instruct_img4);
		instructImage5=(ImageView)findViewById(R.id.instruct_img5);
		instructImage6=(ImageView)findViewById(R.id.instruct_img6);
	}

	@Override
	protected void initData() {
		titleView.setTitle(R.string.title_deployInstruct);
		if(instructType==1) {
			// The title's close action replaces the base close and back buttons suppressed above.
			titleView.setClose(new FinishClickListener(this));
		} else {
			titleView.setBackBtn(R.string.back);
		}

		((TextView)findViewById(R.id.instruct_txt1)).setText(CommonUtils.htmlToSpanned(getString(R.string.instruct_lights1)));
		((TextView)findViewById(R.id.instruct_txt2)).setText(CommonUtils.htmlToSpanned(getString(R.string.instruct_lights2)));
		((TextView)findViewById(R.id.instruct_txt3)).setText(CommonUtils.htmlToSpanned(getString(R.string.instruct_lights3)));
		((TextView)findViewById(R.id.instruct_txt4)).setText(CommonUtils.htmlToSpanned(getString(R.string.instruct_lights4)));
		((TextView)findViewById(R.id.instruct_txt5)).setText(CommonUtils.htmlToSpanned(getString(R.string.instruct_lights5)));
		((TextView)findViewById(R.id.instruct_txt6)).setText(CommonUtils.htmlToSpanned(getString(R.string.instruct_lights6)));
		((AnimationDrawable)instructImage2.getDrawable()).start();
		((AnimationDrawable)instructImage3.getDrawable()).start();
		((AnimationDrawable)instructImage4.getDrawable()).start();
		((AnimationDrawable)instructImage5.getDrawable()).start();
		((AnimationDrawable)instructImage6.getDrawable()).start();
	}

	@Override
	protected void initListeners() {

	}

	@Override
	public void finish() {
		// Sends every finish call through closeActivity so the transition below applies.
		closeActivity();
	}

	@Override
	public void closeActivity() {
		super.closeActivity();
		if(instructType==1) {
			// overridePendingTransition comes right after super.closeActivity so it applies to
			// this exit.
			overridePendingTransition(R.anim.slide_no,R.anim.slide_bottom);
		} else {
			overridePendingTransition(R.anim.close_enter,R.anim.close_exit);
		}
	}

	@Override
	public void onUpdateCheck() {

	}

	@Override
	public void onRefresh() {

	}
}

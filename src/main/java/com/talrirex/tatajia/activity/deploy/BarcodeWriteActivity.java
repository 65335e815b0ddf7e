/*
 * Lets the user type a device id by hand or pick one from a history list, then opens
 * DeployActivity with it. The confirm button in the title is enabled only while the field is
 * non-empty, and onConfirmClicked accepts only ids that RobotUtils.startsWithKnownPrefix approves.
 * Accepted ids are saved to history on DeviceListLoader, and the history is queued for reload; the
 * adapter shares the historyItems list. The listener returned by g.a in initData is handed back to
 * g.a in onDestroy, and the a(boolean) override shows or hides the history list.
 */
package com.talrirex.tatajia.activity.deploy;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ListView;

import cn.dreamtobe.kpswitch.b.g;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.activity.CloseActivity;
import com.talrirex.tatajia.adapter.BaseListAdapter;
import com.talrirex.tatajia.concurrent.DeviceListLoader;
import com.talrirex.tatajia.utils.CommonUtils;
import com.talrirex.tatajia.utils.IntentUtils;
import com.talrirex.tatajia.utils.RobotUtils;
import com.talrirex.tatajia.utils.LoadingDialog;

import java.util.ArrayList;

public class BarcodeWriteActivity extends CloseActivity implements g.b,BaseListAdapter.OnItemClickListener<String>{
	private ViewTreeObserver.OnGlobalLayoutListener keyboardListener;
	/**
	 * Set on confirm; openDeploy sends this field, not its jid argument, as intent_str, and
	 * onConfirmClicked passes the same value in both places.
	 */
	private String inputText ="";

	/**
	 * Touch-driven hiding of the keyboard is done by dispatchTouchEvent below instead.
	 */
	@Override
	protected boolean isTouchHideEnabled() {
		return false;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only ACTION_DOWN outside both the field and the history list hides the keyboard, so taps
		// on history items still land; the event is always passed on.
		if(ev.getAction()== MotionEvent.ACTION_DOWN&&!CommonUtils.isTouchInsideView(ev,new View[]{inputEdit,historyList}))
			hideKeyboard();
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.a_barcode_write;
	}

	EditText inputEdit;
	@Override
	protected void initViews() {
		inputEdit=(EditText)findViewById(R.id.barcodeWrite_edit_num);
		historyList=(ListView)findViewById(R.id.history_list);
		// Plain-text keyboard with the email-address variation.
		inputEdit.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
	}

	@Override
	protected void initData() {
		titleView.setTitle(R.string.title_barcodeWrite);
		titleView.setBackBtn(R.string.back);
		titleView.setRightBtnText(getString(R.string.confirm), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onConfirmClicked();
			}
		});
		// Sets the starting state, since the TextWatcher only fires when the text changes.
		titleView.setRightBtnEnable(!TextUtils.isEmpty(inputEdit.getText().toString()));
		// The adapter wraps historyItems itself, so filling that list is what changes the rows.
		historyList.setAdapter(new HistoryAdapter2(this,activity, historyItems, R.layout.item_history,this));
		keyboardListener=g.a(this,null,this);
		loadHistory();
	}

	private void loadHistory() {
		DeviceListLoader.getInstance().execute(new HistoryLoader(this));
	}

	@Override
	protected void initListeners() {
		inputEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				titleView.setRightBtnEnable(!TextUtils.isEmpty(inputEdit.getText().toString()));
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		g.a(this,keyboardListener);
	}

	@Override
	public void onUpdateCheck() {

	}

	@Override
	public void onRefresh() {

	}

	//------------------------ event -----------------------
	final void onConfirmClicked(){
		// A rejected id leaves the screen open with a hint dialog; an accepted one opens
		// DeployActivity without closing this activity.
		inputText=inputEdit.getText().toString();
		if(RobotUtils.startsWithKnownPrefix(inputText)) {
			openDeploy(inputText,"");
		} else {
			new LoadingDialog(activity).setMessage(R.string.barcodeWrite_hint3).create().show();
		}
	}

	private void openDeploy(String jid, String bssid){
		saveHistory(jid);
		Bundle bundle=new Bundle();
		bundle.putString("intent_str",inputText);
		IntentUtils.startActivity(activity, DeployActivity.class,bundle);
	}
	//----------------------历史数据---------------------
	ListView historyList;
	ArrayList<String> historyItems = new ArrayList<>();

	// 选中项目
	int selectedIndex=0;

	private void saveHistory(String jid) {
		// Both the save and the reload are queued on the same DeviceListLoader.
		DeviceListLoader.getInstance().execute(new SaveHistoryTask(this, jid));
		loadHistory();
	}

	//--------默认填充Item的事件--------------
	@Override
	public void onItemClick(int position, String item, View view) {
		// setText fires afterTextChanged, which enables the confirm button for the chosen item.
		inputEdit.setText(item);
		inputEdit.clearFocus();
		hideKeyboard();
	}

	@Override
	public void a(boolean visible) {
		if(visible){
			historyList.setVisibility(View.VISIBLE);
		} else {
			historyList.setVisibility(View.INVISIBLE);
			inputEdit.clearFocus();
		}
	}
}

/*
 * Lets the user type a Wi-Fi name by hand and pick its security type from a three-item drop-down,
 * with earlier names loaded in the background. The history list shows only while the soft keyboard
 * is open, driven by the listener attached in initData and detached in onDestroy. A touch outside
 * the name field and history list hides the keyboard. A touch outside the type row and its items
 * folds the drop-down. Saving goes through SaveClickListener on the title bar's right button.
 */
package com.talrirex.tatajia.activity.deploy;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.activity.CloseActivity;
import com.talrirex.tatajia.adapter.BaseListAdapter;
import com.talrirex.tatajia.concurrent.DeviceListLoader;
import com.talrirex.tatajia.protocol.WifiSecurity;
import com.talrirex.tatajia.utils.CommonUtils;

import java.util.ArrayList;

public class DeployWriteWifiActivity extends CloseActivity implements View.OnClickListener,
        KeyboardUtil.OnKeyboardShowingListener, BaseListAdapter.OnItemClickListener<String> {

    EditText ssidEdit;
    /**
     * Defaults to WPA, matching the third tick that initViews sets, so label and tick agree before
     * any choice is made.
     */
    WifiSecurity wifiType = WifiSecurity.WPA;
    /**
     * Shared by reference with HistoryAdapter in initData.
     */
    ArrayList<String> history = new ArrayList<>();
    ListView historyList;
    LinearLayout typeItems;
    private ViewTreeObserver.OnGlobalLayoutListener keyboardListener;

    private ImageView arrowIcon;
    private TextView typeText;
    private View typeLayout;
    private ImageView item1Check;
    private ImageView item2Check;
    private ImageView item3Check;
    /**
     * Static and public. DeployWifiActivity writes its own simple name here while asking for its
     * layout, and the value outlives any single instance.
     */
    public static String pageName = "";

    @Override
    protected boolean isTouchHideEnabled() {
        // Returns false because dispatchTouchEvent below hides the keyboard itself and counts the
        // history list as part of the name field.
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a_deploy_write_wifi;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, and the event is always passed on, so the touch still
        // reaches the view it landed on.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (!CommonUtils.isTouchInsideView(ev, new View[]{ssidEdit, historyList}))
                hideKeyboard();
            if (!CommonUtils.isTouchInsideView(ev, new View[]{typeItems, typeLayout}))
                setTypeListVisibility(View.GONE);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void initViews() {
        ssidEdit = (EditText) findViewById(R.id.deploy_edit_phone);
        typeText = (TextView) findViewById(R.id.deploy_txt_wifiType);
        typeLayout = findViewById(R.id.deploy_rl_wifiType);
        historyList = (ListView) findViewById(R.id.history_list);
        typeItems = (LinearLayout) findViewById(R.id.wifiType_ll_items);
        arrowIcon = (ImageView) findViewById(R.id.deploy_img_arrow);

        item1Check = (ImageView) findViewById(R.id.wifiType_img_select1);
        item2Check = (ImageView) findViewById(R.id.wifiType_img_select2);
        item3Check = (ImageView) findViewById(R.id.wifiType_img_select3);
        item3Check.setImageResource(R.drawable.img_wifi_select);
    }

    @Override
    protected void initData() {
        titleView.setTitle(R.string.title_deployWriteWifi);
        titleView.setBackBtn(R.string.back);
        titleView.setRightBtnText(getString(R.string.ok), new SaveClickListener(this));
        // The OK button starts enabled only if the name field already holds text.
        titleView.setRightBtnEnable(!TextUtils.isEmpty(ssidEdit.getText().toString()));
        typeText.setText(wifiType.label);
        historyList.setAdapter(new HistoryAdapter(this, activity, history, R.layout.item_history, this));
        // The listener returned here is needed again in onDestroy to detach it. No panel: attached
        // through the same helper as BarcodeWriteActivity, which stands in for the null panel.
        keyboardListener = cn.dreamtobe.kpswitch.b.g.a(this, null, new cn.dreamtobe.kpswitch.b.g.b() {
            @Override
            public void a(boolean visible) {
                onKeyboardShowing(visible);
            }
        });
        loadHistory();
    }

    private void loadHistory() {
        DeviceListLoader.getInstance().execute(new HistoryLoadCallback(this));
    }

    @Override
    protected void initListeners() {
        typeLayout.setOnClickListener(new WifiTypeClickListener(this));
        ssidEdit.addTextChangedListener(new PasswordWatcher(this));
        findViewById(R.id.wifiType_view_item1).setOnClickListener(this);
        findViewById(R.id.wifiType_view_item2).setOnClickListener(this);
        findViewById(R.id.wifiType_view_item3).setOnClickListener(this);
    }

    @Override
    public void onUpdateCheck() {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        KeyboardUtil.detach(this, keyboardListener);
    }

    @Override
    public void onItemClick(int position, String bean, View view) {
        // Setting the text fires the watcher on ssidEdit. Dropping focus and hiding the keyboard
        // then lets onKeyboardShowing hide the history list.
        ssidEdit.setText(bean);
        ssidEdit.clearFocus();
        hideKeyboard();
    }

    @Override
    public void onKeyboardShowing(boolean isOpen) {
        // When the keyboard opens, the history list shows and the type drop-down folds. When it
        // closes, history hides and the name field loses focus.
        if (isOpen) {
            historyList.setVisibility(View.VISIBLE);
            setTypeListVisibility(View.GONE);
        } else {
            historyList.setVisibility(View.GONE);
            ssidEdit.clearFocus();
        }
    }

    @Override
    public void onClick(View v) {
        // All three ticks are cleared first, so after a click on one of the items exactly one tick
        // is set. For example, tapping item2 gives WEP with only the second tick shown.
        item1Check.setImageBitmap(null);
        item2Check.setImageBitmap(null);
        item3Check.setImageBitmap(null);
        switch (v.getId()) {
            case R.id.wifiType_view_item1:
                wifiType = WifiSecurity.NONE;
                item1Check.setImageResource(R.drawable.img_wifi_select);
                break;
            case R.id.wifiType_view_item2:
                wifiType = WifiSecurity.WEP;
                item2Check.setImageResource(R.drawable.img_wifi_select);
                break;
            case R.id.wifiType_view_item3:
                wifiType = WifiSecurity.WPA;
                item3Check.setImageResource(R.drawable.img_wifi_select);
                break;
        }
        typeText.setText(wifiType.label);
        setTypeListVisibility(View.GONE);
    }

    void setTypeListVisibility(int visibility) {
        // Acts only on a real change, so repeated calls from touches and keyboard events leave the
        // state alone. GONE puts the arrow at rotation 0 and any other value at 90; VISIBLE, for
        // example, turns it to 90 degrees.
        if (typeItems.getVisibility() != visibility) {
            typeItems.setVisibility(visibility);
            arrowIcon.setRotation(View.GONE == visibility ? 0 : 90);
        }
    }
}

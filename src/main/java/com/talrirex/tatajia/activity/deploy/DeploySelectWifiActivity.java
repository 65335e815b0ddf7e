/*
 * Lists nearby Wi-Fi networks for the user to pick from. If Wi-Fi is off it first asks for it to
 * be enabled. On Android 6 and later, with no results and location off, it also asks for location,
 * since scan results there can be empty without it. Both dialogs come back through
 * onActivityResult, which retries. refreshList keeps only 2.4 GHz networks, drops repeated SSIDs,
 * then sorts and shows them. Tapping a row posts EventBus event 2020 with its security type, SSID
 * and BSSID, then closes this screen.
 */
package com.talrirex.tatajia.activity.deploy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.activity.CloseActivity;
import com.talrirex.tatajia.adapter.BaseListAdapter;
import com.talrirex.tatajia.model.EventBean;
import com.talrirex.tatajia.utils.SortUtils;
import com.talrirex.tatajia.utils.WifiUtils;
import com.talrirex.tatajia.utils.LoadingDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class DeploySelectWifiActivity extends CloseActivity implements BaseListAdapter.OnItemClickListener<ScanResult> {

    /**
     * The receiver is registered in getLayoutId for scan-result and connectivity broadcasts,
     * before any view exists. It is unregistered in onDestroy.
     */
    private BroadcastReceiver scanReceiver = new SelectWifiReceiver(this);
    private WifiManager wifiManager;
    private LoadingDialog loadingDialog;
    /**
     * These two request codes let onActivityResult tell the Wi-Fi-enable dialog's answer apart
     * from the location dialog's.
     */
    private final int REQUEST_WIFI_ENABLE = 100, REQUEST_SCAN = 101;

    private List<ScanResult> scanResults = new ArrayList<>();
    private BaseListAdapter<ScanResult> adapter;
    private ListView listView;
    private View footerView;

    @Override
    protected int getLayoutId() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.wifi.SCAN_RESULTS");
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(scanReceiver, filter);
        return R.layout.a_deploy_select_wifi;
    }

    @Override
    protected void initViews() {
        listView = (ListView) findViewById(R.id.deploySelect_lv_wifi);
        footerView = View.inflate(activity, R.layout.item_deploy_wifi_foot, null);
        listView.addFooterView(footerView);
    }

    @Override
    protected void initData() {
        titleView.setTitle(R.string.title_deploySelectWifi);
        titleView.setBackBtn(R.string.back);

        adapter = new WifiListAdapter(this, activity, scanResults, R.layout.item_deploy_wifi, this);
        listView.setAdapter(adapter);

        loadingDialog = new LoadingDialog(activity);
        loadingDialog.setCancelable(false);

        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        checkWifiState();
    }

    private void checkWifiState() {
        if (!wifiManager.isWifiEnabled())
            WifiUtils.showWifiDialog(this, loadingDialog, REQUEST_WIFI_ENABLE);
        else
            scanWifi();
    }

    private void scanWifi() {
        List<ScanResult> results = wifiManager.getScanResults();
        // On API 23+, empty results with location off are treated as blocked scans: the location
        // dialog is shown and a scan is still started. With location on, an empty list only starts
        // a scan. Existing results are shown at once.
        if (Build.VERSION.SDK_INT >= 23 && (results == null || results.isEmpty())
                && !WifiUtils.isLocationEnabled(activity)) {
            WifiUtils.showLocationDialog(this, loadingDialog, REQUEST_SCAN);
            wifiManager.startScan();
        } else if (results == null || results.isEmpty())
            wifiManager.startScan();
        else
            refreshList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_WIFI_ENABLE) {
            // If Wi-Fi is still off when the user returns, the dialog stays up and no scan runs.
            if (wifiManager.isWifiEnabled()) {
                loadingDialog.dismiss();
                scanWifi();
            }
        } else if (requestCode == REQUEST_SCAN) {
            List<ScanResult> results = wifiManager.getScanResults();
            // Either location now being on, or results having arrived in the meantime, is enough
            // to close the dialog and fill the list. Otherwise the dialog stays.
            if (WifiUtils.isLocationEnabled(activity) || (results != null && !results.isEmpty())) {
                loadingDialog.dismiss();
                refreshList();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(scanReceiver);
    }

    @Override
    protected void initListeners() {
        footerView.setOnClickListener(new ScanMoreClickListener(this));
    }

    @Override
    public void onUpdateCheck() {
    }

    @Override
    public void onRefresh() {
    }

    /**
     * Package-private so code outside this class can ask for a refresh. A null scan result leaves
     * the shown list as it was.
     */
    final void refreshList() {
        List<ScanResult> temp = wifiManager.getScanResults();
        if (temp != null) {
            scanResults.clear();
            for (int i = 0; i < temp.size(); i++) {
                // Removing in place and stepping i back keeps the next element from being skipped.
                // For example, with [a, b, c] where only c is 2.4 GHz, a and b are removed in turn
                // and c ends up alone at index 0.
                if (!WifiUtils.is2Point4GHz(temp.get(i))) {
                    temp.remove(i);
                    i--;
                }
            }
            // Duplicates are matched by SSID alone. Of several access points sharing a name, the
            // first left after filtering is kept and the others, with their BSSIDs, are dropped.
            for (int i = 0; i < temp.size(); i++) {
                boolean found = false;
                for (int j = 0; j < scanResults.size(); j++) {
                    if (temp.get(i).SSID.equals(scanResults.get(j).SSID)) {
                        found = true;
                        break;
                    }
                }
                if (!found)
                    scanResults.add(temp.get(i));
            }
            SortUtils.sortScanResults(scanResults);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(int position, ScanResult bean, View view) {
        Bundle bundle = new Bundle();
        // intent_type and intent_str are the keys DeployWifiActivity reads when it handles event
        // 2020.
        bundle.putSerializable("intent_type", WifiUtils.getSecurityType(bean));
        bundle.putString("intent_str", bean.SSID);
        bundle.putString("intent_bssid", bean.BSSID);
        EventBus.getDefault().post(new EventBean(2020, bundle));
        finish();
    }
}

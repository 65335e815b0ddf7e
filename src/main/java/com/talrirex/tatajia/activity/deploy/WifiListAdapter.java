/*
 * List adapter that binds a ScanResult to a row: the SSID as text, a lock icon unless WifiUtils
 * reports no security, and a signal icon chosen by WifiUtils.
 */
package com.talrirex.tatajia.activity.deploy;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.adapter.BaseListAdapter;
import com.talrirex.tatajia.protocol.WifiSecurity;
import com.talrirex.tatajia.utils.WifiUtils;

import java.util.List;

/**
 * Wifi列表
 */
class WifiListAdapter extends BaseListAdapter<ScanResult> {
    final DeploySelectWifiActivity activity;

    WifiListAdapter(DeploySelectWifiActivity activity, Context context, List<ScanResult> list, int layoutId, OnItemClickListener<ScanResult> listener) {
        super(context, list, layoutId, listener);
        this.activity = activity;
    }

    @Override
    public void bindView(int position, View v, final ScanResult bean) {
        TextView wifiTxt = (TextView) findView(v, R.id.deployWifi_txt_wifiName);
        ImageView lockImg = (ImageView) findView(v, R.id.deployWifi_img_lock);
        ImageView iconImg = (ImageView) findView(v, R.id.deployWifi_img_icon);
        // SSID is shown exactly as the scan reports it.
        wifiTxt.setText(bean.SSID);

        WifiSecurity security = WifiUtils.getSecurityType(bean);
        // INVISIBLE rather than GONE keeps the lock's space, so open and secured rows stay
        // aligned.
        lockImg.setVisibility(security == WifiSecurity.NONE ? View.INVISIBLE : View.VISIBLE);

        // A drawable resource id, applied directly to the icon view.
        int iconId = WifiUtils.getWifiSignalIcon(bean);
        iconImg.setImageResource(iconId);
    }
}

/*
 * Lets the user pick a Wi-Fi security type from three rows, marking the chosen row with a check
 * image and reporting the choice. The choice is held in selectedType, which starts as WPA to match
 * the image set in init. Each row click clears all three images, marks one, updates selectedType,
 * calls the listener and dismisses.
 */
package com.talrirex.tatajia.view.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.protocol.WifiSecurity;

/**
 * WIFI类型选择弹窗
 */
public class WifiTypePopup extends PopupWindow implements View.OnClickListener {

    private ImageView noneImage;
    private ImageView wepImage;
    private ImageView wpaImage;
    private WifiSecurity selectedType = WifiSecurity.WPA;

    public interface OnWifiTypeSelectedListener {
        void onTypeSelected(WifiSecurity selectedType);
    }

    private OnWifiTypeSelectedListener listener;

    /**
     * @param context  弹窗上下文
     * @param listener 选中监听回调
     */
    public void init(Context context, OnWifiTypeSelectedListener listener) {
        // Nothing guards against repeat calls, so each call inflates a new content view and
        // replaces the listener.
        this.listener = listener;
        setContentView(View.inflate(context, R.layout.ppw_wifi_type, null));

        // ppw_wifi_type.xml
        getContentView().findViewById(R.id.wifiType_view_item1).setOnClickListener(this);
        getContentView().findViewById(R.id.wifiType_view_item2).setOnClickListener(this);
        getContentView().findViewById(R.id.wifiType_view_item3).setOnClickListener(this);
        noneImage = (ImageView) getContentView().findViewById(R.id.wifiType_img_select1);
        wepImage = (ImageView) getContentView().findViewById(R.id.wifiType_img_select2);
        wpaImage = (ImageView) getContentView().findViewById(R.id.wifiType_img_select3);
        // 默认WPA
        wpaImage.setImageResource(R.drawable.img_wifi_select);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.trans)));
    }

    @Override
    public void onClick(View view) {
        // All three marks are cleared first, so at most one row shows the check after the switch.
        noneImage.setImageBitmap(null);
        wepImage.setImageBitmap(null);
        wpaImage.setImageBitmap(null);
        switch (view.getId()) {
            case R.id.wifiType_view_item1:
                selectedType = WifiSecurity.NONE;
                noneImage.setImageResource(R.drawable.img_wifi_select);
                break;
            case R.id.wifiType_view_item2:
                selectedType = WifiSecurity.WEP;
                wepImage.setImageResource(R.drawable.img_wifi_select);
                break;
            case R.id.wifiType_view_item3:
                selectedType = WifiSecurity.WPA;
                wpaImage.setImageResource(R.drawable.img_wifi_select);
                break;
            default:
                break;
        }
        // The listener receives the type even when the choice is unchanged, and an unknown id
        // reports the previous selection. A null listener just skips the callback.
        if (listener != null) {
            listener.onTypeSelected(selectedType);
        }
        this.dismiss();
    }
}

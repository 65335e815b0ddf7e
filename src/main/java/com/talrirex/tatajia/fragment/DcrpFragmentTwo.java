/*
 * Dcrp screen with two buttons, each reachable through both an image and a text view, that start a
 * looping sound and a GyroWaterView animation. A click first stops both animations, so at most one
 * runs at a time, then starts the matching view only if playback began. The fragment subscribes to
 * EventBus so that an outside event can stop both animations.
 */
package com.talrirex.tatajia.fragment;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.model.EventBean;
import com.talrirex.tatajia.utils.RingtonePlayer;
import com.talrirex.tatajia.activity.simple.gyro.GyroWaterView;

/**
 * Two buttons, each an image plus a text, play a looping sound and animate their GyroWaterView (ripple rings).
 */
public class DcrpFragmentTwo extends AbstractDcrpFragment implements View.OnClickListener {

    private GyroWaterView firstView;

    private GyroWaterView secondView;

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    /**
     * EventBus delivers this on the main thread, which lets it touch the views; any event whose
     * what is not 2021 is ignored.
     */
    public void onEventMainThread(EventBean eventBean) {
        int what = eventBean.getWhat();
        if (2021 == what) {
            this.firstView.stop();
            this.secondView.stop();
        }
    }

    @Override
    protected View createView() {
        return View.inflate(context, R.layout.f_dcrp2, null);
    }

    @Override
    protected void findViews() {
        firstView = (GyroWaterView) findView(R.id.dcrp_view1);
        secondView = (GyroWaterView) findView(R.id.dcrp_view2);
    }

    @Override
    protected void setupViews() {
        TextView hint = (TextView) findView(R.id.dcrp_txt_hint);
        hint.setText(Html.fromHtml(getString(R.string.deployOver_hint4)));

        // Colors are packed ARGB ints, so they are negative; each view keeps its own color.
        this.firstView.setColor(-11150759);
        this.secondView.setColor(-112604);
    }

    @Override
    protected void setListeners() {
        findView(R.id.dcrp_img_btn1).setOnClickListener(this);
        findView(R.id.dcrp_txt_btn1).setOnClickListener(this);
        findView(R.id.dcrp_img_btn2).setOnClickListener(this);
        findView(R.id.dcrp_txt_btn2).setOnClickListener(this);
    }

    @Override
    public void releaseResources() {

    }

    @Override
    public void resetState() {

    }

    @Override
    public void onClick(View v) {
        // Stopping both first keeps a click from leaving the other button's animation running.
        this.firstView.stop();
        this.secondView.stop();
        switch (v.getId()) {

            case R.id.dcrp_img_btn1:
            case R.id.dcrp_txt_btn1: {
                // The view animates only when playLooping reports success, so a failed sound start
                // leaves both views still.
                if (RingtonePlayer.getInstance().playLooping(context, R.raw.success)) {
                    this.firstView.start();
                }
            }
            break;

            case R.id.dcrp_img_btn2:
            case R.id.dcrp_txt_btn2:{
                if (RingtonePlayer.getInstance().playLooping(context, R.raw.fail)) {
                    this.secondView.start();
                }
            }
            break;
        }
    }
}

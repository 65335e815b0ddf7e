/*
 * Keeps the completion screen's page dots and button in step with the pager: on each page change
 * it marks the matching dot, relabels the button and stops the ringtone on the second page.
 */
package com.talrirex.tatajia.activity.deploy;

import android.support.v4.view.ViewPager;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.utils.RingtonePlayer;

class OverPageChangeListener implements ViewPager.OnPageChangeListener {

    final DeployOverActivity activity;

    OverPageChangeListener(DeployOverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Positions 0 and 1 each mark exactly one dot as selected; any other position would show
        // both dots as unselected.
        this.activity.firstDot.setBackgroundResource(position == 0 ? R.drawable.img_over_ck_yes : R.drawable.img_over_ck_no);
        this.activity.secondDot.setBackgroundResource(position == 1 ? R.drawable.img_over_ck_yes : R.drawable.img_over_ck_no);
        // The first page labels the button next and every other page labels it close, matching
        // OverNextClickListener's two behaviours.
        this.activity.nextButton.setText(position == 0 ? R.string.next : R.string.close);
        if (position == 1)
            RingtonePlayer.getInstance().stop();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

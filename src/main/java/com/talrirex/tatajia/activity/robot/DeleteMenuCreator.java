/*
 * Builds the swipe menu for a list on DeviceBespokeActivity. create adds one delete item with a
 * solid background, a fixed width and a white title, using the activity's context. No other item
 * is added.
 */
package com.talrirex.tatajia.activity.robot;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.utils.CommonUtils;
import com.talrirex.tatajia.view.swipemenulistview.SwipeMenu;
import com.talrirex.tatajia.view.swipemenulistview.SwipeMenuCreator;
import com.talrirex.tatajia.view.swipemenulistview.SwipeMenuItem;

class DeleteMenuCreator implements SwipeMenuCreator {
    final DeviceBespokeActivity activity;

    DeleteMenuCreator(DeviceBespokeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void create(SwipeMenu menu) {
        //创建被划块
        SwipeMenuItem itemCtl = new SwipeMenuItem(activity.activity);
        itemCtl.setBackground(new ColorDrawable(Color.rgb(0xFE, 114, 0x52)));
        // The width is given as 68 dp and converted to pixels for the activity before it is set.
        itemCtl.setWidth(CommonUtils.dpToPx(activity.activity, 68.0f));
        itemCtl.setTitle(R.string.del);
        itemCtl.setTitleSize(18);
        // 0xFFFFFFFF is fully opaque white in ARGB form.
        itemCtl.setTitleColor(0xFFFFFFFF);
        menu.addMenuItem(itemCtl);
    }
}

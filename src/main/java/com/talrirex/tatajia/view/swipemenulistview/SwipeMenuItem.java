package com.talrirex.tatajia.view.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** One button of a swipe menu: background, width in px, title and its size (sp) and colour. */
public class SwipeMenuItem {
    final Context context;
    Drawable background;
    int width, titleSize = 15, titleColor = 0xFFFFFFFF;
    String title = "";

    public SwipeMenuItem(Context context) { this.context = context; }

    public void setBackground(Drawable background) { this.background = background; }

    public void setWidth(int width) { this.width = width; }

    public void setTitle(int resId) { title = context.getString(resId); }

    public void setTitleSize(int sp) { titleSize = sp; }

    public void setTitleColor(int color) { titleColor = color; }
}

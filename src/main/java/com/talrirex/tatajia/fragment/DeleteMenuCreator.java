/*
 * Builds the one-button swipe menu for news rows: a delete item with fixed title, colours and
 * width, the width converted from dp with the fragment's context.
 */
package com.talrirex.tatajia.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.utils.CommonUtils;
import com.talrirex.tatajia.view.swipemenulistview.SwipeMenu;
import com.talrirex.tatajia.view.swipemenulistview.SwipeMenuCreator;
import com.talrirex.tatajia.view.swipemenulistview.SwipeMenuItem;

class DeleteMenuCreator implements SwipeMenuCreator{

		final NewsFragment fragment;

		DeleteMenuCreator(NewsFragment fragment) {
			this.fragment = fragment;
		}
		
		@Override
		public void create(SwipeMenu menu) {
			SwipeMenuItem deleteItem = new SwipeMenuItem(fragment.context);
			// The background is the RGB colour FE 72 52; Color.rgb sets full alpha, so it is
			// opaque.
			deleteItem
					.setBackground(new ColorDrawable(Color.rgb(0xFE,
							0x72, 0x52)));
			// 68 dp is turned into pixels for the current screen density, so the button keeps its
			// physical width across densities.
			deleteItem.setWidth(CommonUtils.dpToPx(fragment.context, 68.0F));
			deleteItem.setTitle(R.string.del);
			deleteItem.setTitleSize(18);
			deleteItem.setTitleColor(Color.WHITE);
			menu.addMenuItem(deleteItem);
		}
	}

/*
 * Sets a news row's more button back to its normal icon when the popup menu it opened is
 * dismissed.
 */
package com.talrirex.tatajia.fragment;

import android.widget.ImageView;
import android.widget.PopupWindow;

import com.talrirex.tatajia.R;

class PopupDismissListener implements PopupWindow.OnDismissListener{

				final NewsItemClickListener listener;
				final ImageView view;

				PopupDismissListener(NewsItemClickListener listener,ImageView view) {
					this.listener = listener;
					this.view=view;
				}
				
				@Override
				public void onDismiss() {
					// Undoes the img_news_hand_yes icon set in onMoreClick.
					view.setImageResource(R.drawable.img_news_hand_no);
				}
			}

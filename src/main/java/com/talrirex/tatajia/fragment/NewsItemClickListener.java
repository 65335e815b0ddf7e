/*
 * Handles a news row's own buttons. Delete on a header row removes it and every message under it
 * from the fragment's lists. The more button opens the popup menu for that message and marks the
 * button until the popup closes.
 */
package com.talrirex.tatajia.fragment;

import android.widget.ImageView;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.adapter.MessageAdapter;
import com.talrirex.tatajia.model.NotifyMessage;

import java.util.ArrayList;

class NewsItemClickListener implements MessageAdapter.AdapterListener{


		final NewsFragment fragment;

		NewsItemClickListener(NewsFragment fragment) {
			this.fragment = fragment;
		}

		/**
		 * 删除单条消息或有同一账号的多条消息
		 */
		@Override
		public void onDelete(int index) {
			
			// index is the header row. The messages after it, up to the next header (type 1) or
			// the list end, are collected with their ids.
			ArrayList<String> messageIds = new ArrayList<>();
			//需要删除的同一账号的消息
			ArrayList<NotifyMessage> messages = new ArrayList<>();
			for(int i = index+1; i < fragment.displayList.size(); i++){
				if (fragment.displayList.get(i).getType() != 1) {
					messages.add(fragment.displayList.get(i));
					messageIds.add(fragment.displayList.get(i).getMessageId());
				} else {
					break;
				}
			}
			// removeAll drops every equal element, and only rows after index are removed, so the
			// header is still at index for the remove below. For example, [H0, a, b, H1, c] with
			// index 0 becomes [H0, H1, c] and then [H1, c].
			fragment.displayList.removeAll(messages);
			fragment.messages.removeAll(messages);
			try {
				// Any exception from this removal is swallowed, so loadContacts and
				// updateEmptyState still run.
				fragment.displayList.remove(index);
			} catch (Exception e) {
			}

			fragment.loadContacts(messageIds);
			fragment.updateEmptyState();
		}

		@Override
		public void onMoreClick(int index,final ImageView img) {
			img.setImageResource(R.drawable.img_news_hand_yes);
	    	NotifyMessage message = fragment.displayList.get(index);
			fragment.popupMenu.init(fragment.context);
	    	// bindMessage fills the popup from the fragment's contacts and robots for this message
	    	// and returns selectIndex. selectIndex times the news_ppw_width dimension feeds the
	    	// measured width that shifts the popup.
	    	int selectIndex = fragment.popupMenu.bindMessage(fragment.contacts, fragment.robots, message, fragment.new MenuClickListener(message));
			// A negative x offset of that width plus itemPadding places the popup to the left of
			// the button.
			fragment.popupMenu.showAsDropDown(img, -fragment.popupMenu.measureWidth(
					selectIndex * (int) fragment.getResources().getDimension(R.dimen.news_ppw_width)) + fragment.itemPadding, 0);
			
			// The listener resets the button icon when the popup closes.
			fragment.popupMenu.setOnDismissListener(new PopupDismissListener(this,img));
			
		}
	}

/*
 * Handles the swipe-menu delete on a news row. The message is dropped from the fragment's
 * messages, its id is passed to loadContacts, and the row is removed from displayList. The header
 * row (type 1) above goes too when it would be left with no messages.
 */
package com.talrirex.tatajia.fragment;

import com.talrirex.tatajia.model.NotifyMessage;
import com.talrirex.tatajia.view.swipemenulistview.SwipeMenu;
import com.talrirex.tatajia.view.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;

class DeleteItemListener implements SwipeMenuListView.OnMenuItemClickListener{

		final NewsFragment fragment;

		DeleteItemListener(NewsFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
			
			// The row is looked up in displayList before any removal, so position still points at
			// the swiped message.
			NotifyMessage message = fragment.displayList.get(position);
			fragment.messages.remove(message);
			
			ArrayList<String> messageIds = new ArrayList<>();
			messageIds.add(message.getMessageId());

			fragment.loadContacts(messageIds);
			//如果滑动项上面为标题，且下面是标题或不存在，则标题也需要删除
			if (fragment.displayList.get(position - 1).getType() == 1) {
				if (position == fragment.displayList.size() - 1 || 
						fragment.displayList.get(position + 1).getType() == 1) {
					// The message row goes first and then the header above it, so position - 1
					// still indexes the header. For example, [H, A, H, B] with A at 1 becomes [H,
					// B].
					fragment.displayList.remove(position);
					fragment.displayList.remove(position - 1);
				} else {
					fragment.displayList.remove(position);
				}
			} else {
				fragment.displayList.remove(position);
			}
			
			// Called after all removals so the empty state sees the final list size.
			fragment.updateEmptyState();
			return false;
		}
	}

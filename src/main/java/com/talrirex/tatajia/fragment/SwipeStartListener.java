package com.talrirex.tatajia.fragment;

import com.talrirex.tatajia.view.swipemenulistview.SwipeMenuListView;

/**
 * Returns false for every row: a plain tap on a message row does nothing (its buttons act).
 */
class SwipeStartListener implements SwipeMenuListView.OnSwipeStartListener{

		final NewsFragment fragment;

		SwipeStartListener(NewsFragment fragment) {
			this.fragment = fragment;
		}
		
		@Override
		public boolean onSwipeStart(int position) {
			return false;

		}
	}

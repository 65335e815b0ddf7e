package com.talrirex.tatajia.fragment;

import com.talrirex.tatajia.view.swipemenulistview.SwipeMenuListView;

/**
 * Returns false for every row, so swiping never depends on the position.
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

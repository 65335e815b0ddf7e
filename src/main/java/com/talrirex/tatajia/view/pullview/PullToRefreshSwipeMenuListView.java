/*
 * Pull-to-refresh container whose refreshable child is a SwipeMenuListView, created with the same
 * context and attributes and passed to the base class through the createRefreshableView override.
 */
package com.talrirex.tatajia.view.pullview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.talrirex.tatajia.view.swipemenulistview.SwipeMenuListView;

public class PullToRefreshSwipeMenuListView extends PullToRefreshAdapterViewBase
{

	@Override
	protected View createRefreshableView( Context context, AttributeSet attrs )
	{
		return createSwipeMenuListView( context, attrs );
	}

	public PullToRefreshSwipeMenuListView( Context context )
	{
		super( context );
	}

	public PullToRefreshSwipeMenuListView( Context context, int mode )
	{
		super( context, mode );
	}

	public PullToRefreshSwipeMenuListView( Context context, AttributeSet attrs )
	{
		super( context, attrs );
	}

	protected final SwipeMenuListView createSwipeMenuListView( Context context, AttributeSet attrs )
	{
		final SwipeMenuListView lv;
		lv = new SwipeMenuListView( context, attrs );
		// The platform list id lets code that searches for android.R.id.list find this swipe-menu
		// list.
		lv.setId( android.R.id.list );
		return lv;
	}

}

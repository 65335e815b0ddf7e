/*
 * Pull-to-refresh container whose refreshable child is a plain ListView, built by createListView
 * from the given attributes and returned through the createRefreshableView override.
 */
package com.talrirex.tatajia.view.pullview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshAdapterViewBase
{

	@Override
	protected View createRefreshableView( Context context, AttributeSet attrs )
	{
		return createListView( context, attrs );
	}

	public PullToRefreshListView( Context context )
	{
		super( context );
	}
	public PullToRefreshListView( Context context, int mode )
	{
		super( context, mode );
	}
	public PullToRefreshListView( Context context, AttributeSet attrs )
	{
		super( context, attrs );
	}

	protected final ListView createListView( Context context, AttributeSet attrs )
	{
		final ListView lv;
			lv = new ListView( context, attrs );

		// Standard platform list id, so the child can be found by android.R.id.list.
		lv.setId( android.R.id.list );
		return lv;
	}
}

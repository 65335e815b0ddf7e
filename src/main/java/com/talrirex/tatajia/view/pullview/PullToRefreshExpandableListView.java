/*
 * Pull-to-refresh container whose refreshable child is a platform ExpandableListView, built from
 * the same attributes and given the platform list id; everything else comes from
 * PullToRefreshAdapterViewBase.
 */
package com.talrirex.tatajia.view.pullview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ExpandableListView;

public class PullToRefreshExpandableListView extends PullToRefreshAdapterViewBase
{

	public static final int MODE_PULL_FROM_START = 1;
	public static final int MODE_PULL_FROM_END = 2;
	/**
	 * MODE_BOTH equals MODE_PULL_FROM_START | MODE_PULL_FROM_END (1 | 2 = 3), so the values
	 * combine as bit flags.
	 */
	public static final int MODE_BOTH = 3;

	public static int DEFAULT_MODE = MODE_BOTH;

	@Override
	protected View createRefreshableView( Context context, AttributeSet attrs )
	{
		return createExpandableListView( context, attrs );
	}

	private final int expandMode = MODE_PULL_FROM_START;

	public PullToRefreshExpandableListView( Context context )
	{
		super( context );
	}

	public PullToRefreshExpandableListView( Context context, int mode )
	{
		super( context, mode );
	}

	public PullToRefreshExpandableListView( Context context, AttributeSet attrs )
	{
		super( context, attrs );
	}

	protected final ExpandableListView createExpandableListView( Context context, AttributeSet attrs )
	{
		final ExpandableListView lv;
		lv = new ExpandableListView( context, attrs );
		// The standard android.R.id.list id lets code that looks up the list by that id find this
		// child.
		lv.setId( android.R.id.list );
		return lv;
	}

	@Override
	public ContextMenu.ContextMenuInfo getContextMenuInfo()
	{
		return super.getContextMenuInfo();
	}

	@Override
	protected void onSizeChanged( int w, int h, int oldw, int oldh )
	{
		super.onSizeChanged( w, h, oldw, oldh );
	}

}

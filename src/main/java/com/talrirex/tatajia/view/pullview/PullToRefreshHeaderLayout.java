/*
 * Header view that shows pull-to-refresh state as a text line plus either a circular progress
 * indicator or a rotating spinner. Callers switch state with reset, showPullToRefresh,
 * showReleaseToRefresh and showRefreshing, and feed pull progress through setMax and setProgress.
 * The three labels can be replaced, and a new label appears only at the next matching show or
 * reset call.
 */
package com.talrirex.tatajia.view.pullview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talrirex.tatajia.R;

public class PullToRefreshHeaderLayout extends FrameLayout
{

	static final int DEFAULT_ANIMATION_DURATION = 150;

	private final TextView headerText;
	private final CircleProgressBarView progressBar;
	private final View progressSpinner;

	private RotateAnimation rotateAnimation;

	private String pullLabel;
	private String refreshingLabel;
	private String releaseLabel;

	public PullToRefreshHeaderLayout( Context context, int mode, String releaseLabel, String pullLabel, String refreshingLabel )
	{
		super( context );

		// With a non-null root, inflate attaches the layout to this FrameLayout and returns this,
		// so the lookups below search this view's own children.
		ViewGroup header = (ViewGroup) LayoutInflater.from( context ).inflate( R.layout.pull_to_refresh_header, this );
		headerText = (TextView) header.findViewById( R.id.pull_to_refresh_text );
		progressBar = (CircleProgressBarView) header.findViewById( R.id.circleProgress );
		progressSpinner = header.findViewById( R.id.head_progressBar );

		this.releaseLabel = releaseLabel;
		this.pullLabel = pullLabel;
		this.refreshingLabel = refreshingLabel;

		// One full turn about the view's centre every 1000 ms, at constant speed, repeated until
		// cleared in reset.
		rotateAnimation = new RotateAnimation( 0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f );
		rotateAnimation.setDuration( 1000 );
		rotateAnimation.setInterpolator( new LinearInterpolator() );
		rotateAnimation.setRepeatCount( Animation.INFINITE );
	}

	public void reset()
	{

		headerText.setText( pullLabel );
		progressBar.setVisibility( View.VISIBLE );
		progressSpinner.setVisibility( View.GONE );
		progressSpinner.clearAnimation();

	}

	public void showReleaseToRefresh()
	{
		headerText.setText( releaseLabel );
	}

	/**
	 * Only stores the label; the visible text changes at the next showPullToRefresh or reset.
	 */
	public void setPullLabel( String pullLabel )
	{
		this.pullLabel = pullLabel;
	}

	public void showRefreshing()
	{
		headerText.setText( refreshingLabel );
		// INVISIBLE, unlike the GONE used for the spinner in reset, keeps the progress bar's
		// layout space.
		progressBar.setVisibility( View.INVISIBLE );
		progressSpinner.setVisibility( View.VISIBLE );
		progressSpinner.startAnimation( rotateAnimation );
	}

	public void setRefreshingLabel( String refreshingLabel )
	{
		this.refreshingLabel = refreshingLabel;
	}

	public void setReleaseLabel( String releaseLabel )
	{
		this.releaseLabel = releaseLabel;
	}

	public void showPullToRefresh()
	{
		headerText.setText( pullLabel );
	}

	public void setTextColor( int color )
	{
		headerText.setTextColor( color );
	}

	public void setMax( int maxProgress )
	{
		progressBar.setMax( maxProgress );
	}

	public void setProgress( int progress )
	{
		progressBar.setProgress( progress );
	}

}

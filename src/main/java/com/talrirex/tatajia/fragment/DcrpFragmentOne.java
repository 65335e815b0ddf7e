/*
 * Dcrp fragment that only inflates the f_dcrp1 layout; every hook, including releaseResources and
 * resetState, does nothing.
 */
package com.talrirex.tatajia.fragment;

import android.view.View;

import com.talrirex.tatajia.R;

public class DcrpFragmentOne extends AbstractDcrpFragment{

    @Override
    protected View createView() {
        return View.inflate(context, R.layout.f_dcrp1, null);
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void setupViews() {

    }

    @Override
    protected void setListeners() {

    }

    @Override
    public void releaseResources() {

    }

    @Override
    public void resetState() {

    }

}

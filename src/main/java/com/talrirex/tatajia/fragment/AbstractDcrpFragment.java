/*
 * Base for the Dcrp fragments, adding a nullable title field.
 */
package com.talrirex.tatajia.fragment;

public abstract class AbstractDcrpFragment extends BaseFragment {

    protected String title = null;
}

/*
 * Serves two pager pages, DcrpFragmentTwo at position 0 and DcrpFragmentOne at position 1, each
 * given intentString under the intent_str argument key. The array caches the fragments.
 * instantiateItem refreshes it with whatever the FragmentPagerAdapter base returns, which can be a
 * fragment the FragmentManager already holds rather than one built by getItem.
 */
package com.talrirex.tatajia.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.talrirex.tatajia.fragment.BaseFragment;
import com.talrirex.tatajia.fragment.DcrpFragmentOne;
import com.talrirex.tatajia.fragment.DcrpFragmentTwo;

public class FragmentsAdapter extends FragmentPagerAdapter {
    private BaseFragment[] fragments;
    private String intentString;

    public FragmentsAdapter(FragmentManager fm, String intentString) {
        super(fm);
        fragments = new BaseFragment[2];
        this.intentString = intentString;
    }

    @Override
    public Fragment getItem(int position) {
        // Checked before creation, so arguments are set only on a fragment constructed in this
        // call.
        boolean isNew = fragments[position] == null;
        if (position == 0 && fragments[position] == null) {
            fragments[position] = new DcrpFragmentTwo();
        } else if (position == 1 && fragments[position] == null) {
            fragments[position] = new DcrpFragmentOne();
        }

        if (isNew) {
            Bundle bundle = new Bundle();
            bundle.putString("intent_str", intentString);
            fragments[position].setArguments(bundle);
        }

        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        fragments[position] = (BaseFragment) super.instantiateItem(container, position);
        return fragments[position];
    }

}

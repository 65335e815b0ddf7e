/*
 * ListView adapter that shows each place's name and number in a reused search-row layout, with no
 * grouping and no click handling. The list is kept by reference, so callers change it and then
 * call notifyDataSetChanged to redraw.
 */
package com.talrirex.tatajia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.model.PlaceBean;
import com.talrirex.tatajia.utils.CommonUtils;

import java.util.ArrayList;

public class PlaceSearchAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<PlaceBean> places;

    public PlaceSearchAdapter(Context context, ArrayList<PlaceBean> places) {
        this.context = context;
        this.places = places;
    }

    @Override
    public void notifyDataSetChanged() {

        // Unlike PlaceAdapter, there is no head-char index to rebuild before refreshing.
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The place list must not be null.
        return places.size();
    }

    @Override
    public Object getItem(int position) {
        // No item or id is exposed; callers index their own list.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = View.inflate(context, R.layout.item_place_search, null);
        PlaceBean placeBean = places.get(position);
        TextView placeName = CommonUtils.getCachedView(convertView, R.id.place_name);
        TextView placeNum = CommonUtils.getCachedView(convertView, R.id.place_num);
        placeName.setText(placeBean.getPlace_name());
        placeNum.setText(placeBean.getPlace_num());
        return convertView;
    }

}

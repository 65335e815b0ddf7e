/*
 * ListView adapter listing places grouped by head character, with a title on the first row of each
 * group. headCharIndex maps each head character to its first position. It is rebuilt in the
 * constructor and on every notifyDataSetChanged, and getView reads it to decide titles and
 * dividers. Taps go through PlaceItemClickListener to the OnPlaceClickListener passed in.
 */
package com.talrirex.tatajia.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.model.PlaceBean;
import com.talrirex.tatajia.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class PlaceAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<PlaceBean> places;

    /**
     * Read by PlaceItemClickListener on each tap, so it must be set before rows are tapped.
     */
    protected OnPlaceClickListener listener;
    // 首字母->索引 映射表
    public HashMap<String, Integer> headCharIndex = new HashMap<>();


    public PlaceAdapter(Context context, ArrayList<PlaceBean> places, OnPlaceClickListener listener) {
        this.context = context;
        this.places = places;
        this.listener = listener;
        buildHeadCharIndex();
    }

    @Override
    public void notifyDataSetChanged() {
        // Rebuilt before super so redrawn rows use the new index; changing the list without
        // calling this leaves the index stale.
        buildHeadCharIndex();
        super.notifyDataSetChanged();
    }

    public void buildHeadCharIndex() {
        headCharIndex.clear();
        // The first occurrence wins: head chars [A,A,B] give {A:0, B:2}. The lookup assumes rows
        // of one head char are adjacent.
        for (int i = 0; i < places.size(); i++) {
            // 当首字母索引映射不存在时，才创建映射
            if (!headCharIndex.containsKey(places.get(i).getHeadChar())) {
                headCharIndex.put(places.get(i).getHeadChar(), i);
            }
        }
    }


    @Override
    public int getCount() {
        return places.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = View.inflate(context, R.layout.item_place, null);
        PlaceBean placeBean = places.get(position);
        TextView placeName = CommonUtils.getCachedView(convertView, R.id.place_name);
        TextView placeNum = CommonUtils.getCachedView(convertView, R.id.place_num);
        TextView headChar = CommonUtils.getCachedView(convertView, R.id.place_txt_title);

        //设置首字母
        String theHeadChar = placeBean.getHeadChar();
        // A null or empty head char never shows a title.
        if (!TextUtils.isEmpty(theHeadChar) && isFirstOfHeadChar(theHeadChar, position)) {
            headChar.setVisibility(View.VISIBLE);
            headChar.setText(theHeadChar);
        } else {
            headChar.setVisibility(View.GONE);
        }
        //设置分割线
        if (position + 1 < places.size()) {
            // With [A,A,B], row 1's next row 2 is the first B, so row 1's line is hidden; row 0
            // keeps its line.
            String nextHeadChar = places.get(position + 1).getHeadChar();
            if (!TextUtils.isEmpty(nextHeadChar) && isFirstOfHeadChar(nextHeadChar, position + 1))
                CommonUtils.getCachedView(convertView, R.id.place_line).setVisibility(View.GONE);
            else
                CommonUtils.getCachedView(convertView, R.id.place_line).setVisibility(View.VISIBLE);
        } else {
            // The last row never shows a divider.
            CommonUtils.getCachedView(convertView, R.id.place_line).setVisibility(View.GONE);
        }

        placeName.setText(placeBean.getPlace_name());
        placeNum.setText(placeBean.getPlace_num());

        //单击事件
        convertView.setOnClickListener(new PlaceItemClickListener(this, position));
        // A new click handler is made on every bind so the recycled row reports its current
        // position.
        return convertView;
    }

    /**
     * 判断是否每个头字母的第一个对象
     */
    private boolean isFirstOfHeadChar(String headchar, int position) {
        // containsKey is checked first so get never returns null into the Integer-to-int
        // comparison.
        return headCharIndex.containsKey(headchar) && headCharIndex.get(headchar) == position;
    }


    public interface OnPlaceClickListener {
        /**
         * Receives the bound position and the tapped row view.
         */
        void onPlaceClick(int position, View convertView);
    }
}

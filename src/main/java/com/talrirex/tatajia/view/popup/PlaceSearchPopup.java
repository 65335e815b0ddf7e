/*
 * Provides a full-screen place search: typing in the edit box filters the given places by pinyin
 * name into a second list that feeds the list view, and a tap on a result goes to the caller's
 * item listener. filteredPlaces is shared with the caller and the adapter. This class empties and
 * refills it in place on every text change, so the caller can read the places currently listed
 * from its own reference.
 */
package com.talrirex.tatajia.view.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.adapter.PlaceSearchAdapter;
import com.talrirex.tatajia.model.PlaceBean;

import java.util.ArrayList;

/**
 * 地点搜索弹窗
 */
public class PlaceSearchPopup extends PopupWindow implements TextWatcher, View.OnClickListener {

    private Context context;
    private ListView listView;
    private EditText searchEdit;
    private ArrayList<PlaceBean> places;

    private ArrayList<PlaceBean> filteredPlaces;
    private PlaceSearchAdapter adapter;

    /**
     * Only the first call takes effect. Every place is appended to filterPlaces without clearing
     * it first, so any items it already holds stay listed until the first text change.
     */
    public void init(Context context, ArrayList<PlaceBean> places, ArrayList<PlaceBean>
            filterPlaces, AdapterView.OnItemClickListener itemClickListener) {
        if (this.context == null) {
            this.places = places;
            this.filteredPlaces = filterPlaces;
            this.context = context;
            setContentView(View.inflate(context, R.layout.ppw_place_search, null));

            // ppw_place_search.xml
            listView = (ListView) getContentView().findViewById(R.id.place_search_lv);
            searchEdit = (EditText) getContentView().findViewById(R.id.place_edit_search);
            getContentView().findViewById(R.id.place_view_gap).setOnClickListener(this);
            getContentView().findViewById(R.id.place_txt_cancel).setOnClickListener(this);

            filteredPlaces.addAll(places);
            // 设置列表适配器
            adapter = new PlaceSearchAdapter(context, filteredPlaces);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(itemClickListener);
            searchEdit.addTextChangedListener(this);

            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setFocusable(true);
            // 设置窗口背景
            this.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color
                    .trans50)));
        }
    }

    // 清空搜索
    public void clearSearch() {
        // Setting empty text fires onTextChanged, which restores the full list.
        searchEdit.setText("");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.place_view_gap:
            case R.id.place_txt_cancel:
                // 取消按钮点击则关闭弹窗
                this.dismiss();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 关键字转大写后，按拼音名包含关键字过滤
        String keyWord = s.toString().toUpperCase();
        // Matching is case-sensitive against the pinyin name after uppercasing the keyword. For
        // example, typing bj gives BJ, which keeps any place whose pinyin name contains BJ.
        filteredPlaces.clear();
        // An empty keyword skips filtering and lists all places again.
        if ("".equals(keyWord)) {
            filteredPlaces.addAll(places);
        } else {
            for (PlaceBean placeBean : places) {
                if (placeBean.getPingYinName().contains(keyWord)) {
                    filteredPlaces.add(placeBean);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}

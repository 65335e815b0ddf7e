/*
 * Lets the user filter the place list passed in the launching intent and send one place back.
 * initData copies the intent_beans list into filteredPlaces, which the adapter shows.
 * onTextChanged rebuilds filteredPlaces from places on each change and then notifies the adapter.
 * Tapping a row returns that place as RESULT_OK, and the cancel and gap views close the screen;
 * every close goes through closeActivity with the anim_no transition.
 */
package com.talrirex.tatajia.activity.login;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.activity.BaseActivity;
import com.talrirex.tatajia.adapter.PlaceSearchAdapter;
import com.talrirex.tatajia.model.PlaceBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchPlaceActivity extends BaseActivity implements TextWatcher,
        View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * The full list from the intent; it is only read here, never modified.
     */
    private ArrayList<PlaceBean> places;
    /**
     * The list on screen; it is cleared and refilled in place, never replaced, and the adapter is
     * notified after each rebuild.
     */
    private ArrayList<PlaceBean> filteredPlaces = new ArrayList<>();
    private ListView listView;
    private PlaceSearchAdapter adapter;
    private EditText searchInput;

    @Override
    protected int getLayoutId() {
        return R.layout.a_search_place;
    }

    @Override
    protected void initViews() {
        listView = (ListView) findViewById(R.id.place_search_lv);
        searchInput = (EditText) findViewById(R.id.place_edit_search);
    }

    @Override
    protected void initData() {
        // Without extras there are no places to search, so the screen closes at once.
        if (getIntent() == null || getIntent().getExtras() == null) {
            closeActivity();
            return;
        }

        places = getIntent().getExtras().getParcelableArrayList("intent_beans");

        setTitleFlags(false, false);


        filteredPlaces.addAll(places);
        adapter = new PlaceSearchAdapter(activity, filteredPlaces);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(this);
        searchInput.addTextChangedListener(this);
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.place_view_gap).setOnClickListener(this);
        findViewById(R.id.place_txt_cancel).setOnClickListener(this);

        listView.setOnTouchListener(new SearchTouchListener(this));
    }

    @Override
    public void onUpdateCheck() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // position indexes filteredPlaces, the filtered list on screen, not the full places list.
        intent.putExtra("intent_bean", filteredPlaces.get(position));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.place_view_gap:
            case R.id.place_txt_cancel:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only the input is upper-cased for the exact tests, so an exact name match needs an
        // upper-case stored name, while the contains test upper-cases the name too.
        String inputContent = s.toString().toUpperCase();
        filteredPlaces.clear();

        // An empty query restores the full list in its original order, without sorting.
        if ("".equals(inputContent))
            filteredPlaces.addAll(places);
        else {
            for (PlaceBean place : places) {
                // Exact matches on name, number or number with plus signs removed go to the front,
                // and partial matches are appended; for input 86, a place numbered +86 matches
                // exactly.
                if (place.getPlace_name().equals(inputContent)
                        || place.getPlace_num().equals(inputContent)
                        || place.getPlace_num().replace("+", "").equals(inputContent))
                    filteredPlaces.add(0, place);
                else if (place.getPlace_name().toUpperCase().contains(inputContent)
                        || place.getPlace_num().contains(inputContent))
                    filteredPlaces.add(place);
            }
            // Collections.sort is stable, so places with the same keyword index keep the order
            // built above, with exact matches ahead of partial ones.
            sortByKeyword(filteredPlaces, inputContent);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void finish() {
        // Every finish call, including the one after a place is chosen, goes through
        // closeActivity.
        closeActivity();
    }

    @Override
    public void closeActivity() {
        super.closeActivity();
        overridePendingTransition(R.anim.anim_no, R.anim.anim_no);
    }


    private static void sortByKeyword(List<PlaceBean> places, String keyword) {
        Collections.sort(places, new PlaceNameComparator(keyword));
    }

}

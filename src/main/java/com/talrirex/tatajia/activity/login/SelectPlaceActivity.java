/*
 * Shows the sorted place list with a letter index and a search entry, and opens the sign-in screen
 * with the chosen place. intentType, read in getLayoutId, decides whether the close and back
 * buttons are set up, and pageType from the intent is passed on to sign-in. Places load through
 * PlaceManager into the places list. A pick from the list or from SearchPlaceActivity (request
 * 1000) posts event 8122, starts MySignInActivity and finishes this screen.
 */
package com.talrirex.tatajia.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.activity.CloseActivity;
import com.talrirex.tatajia.adapter.PlaceAdapter;
import com.talrirex.tatajia.model.EventBean;
import com.talrirex.tatajia.model.PlaceBean;
import com.talrirex.tatajia.mobile.authUI.MySignInActivity;
import com.talrirex.tatajia.utils.Logger;
import com.talrirex.tatajia.utils.PlaceManager;
import com.talrirex.tatajia.utils.SortUtils;
import com.talrirex.tatajia.view.LetterIndexView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class SelectPlaceActivity extends CloseActivity implements
        PlaceAdapter.OnPlaceClickListener {
    ListView listView;
    TextView letterText;
    /**
     * Never reassigned; loadPlaces clears and refills it, and the search launch passes it on as
     * intent_beans.
     */
    ArrayList<PlaceBean> places = new ArrayList<PlaceBean>();
    PlaceAdapter adapter;

    private LetterIndexView letterIndex;

    /**
     * Defaults to 1, which leaves the close and back buttons unset unless the intent passes 0.
     */
    private int intentType = 1;
    private int pageType = 0;

    @Override
    protected void setupCloseButton() {
        // The close and back buttons apply only when intentType is 0. Both rely on
        // getLayoutId having read it first.
        if (intentType == 0) {
            super.setupCloseButton();
        }
    }

    @Override
    protected void setupBackButton() {
        if (intentType == 0) {
            super.setupBackButton();
        }
    }

    @Override
    protected int getLayoutId() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            intentType = getIntent().getExtras().getInt("intent_type", 1);
        }
        return R.layout.a_select_place;
    }

    @Override
    protected void initViews() {
        listView = (ListView) findViewById(R.id.place_listView);
        letterIndex = (LetterIndexView) findViewById(R.id.place_view_letterIndexView);
        letterText = (TextView) findViewById(R.id.place_txt_letter);
    }

    @Override
    protected void initData() {
        // Defaults to 0 and is sent unchanged to MySignInActivity by both selection paths.
        pageType = getIntent().getIntExtra("intent_page_type", 0);
        titleView.setBackBtn(getString(R.string.back));
        titleView.setTitle(R.string.title_selectPlace);

        adapter = new PlaceAdapter(activity, places, this);
        listView.setAdapter(adapter);
        loadPlaces();
    }

    private void loadPlaces() {
        PlaceManager.getInstance().loadPlaces(new PlaceManager.PlacesLoadedListener() {
            @Override
            public void onPlacesLoaded(ArrayList<PlaceBean> result) {
                // An empty result leaves the current list and adapter as they are rather than
                // clearing them.
                if (result.size() > 0) {
                    places.clear();
                    places.addAll(result);
                    SortUtils.sortPlaces(places);
                    adapter.notifyDataSetChanged();
                }
            }
        }, activity);
    }

    @Override
    protected void initListeners() {
        letterIndex.setLetterSelectListener(new LetterIndexView.LetterSelectListener() {
            @Override
            public void onLetterSelected(String letter) {
                letterText.setVisibility(View.VISIBLE);
                letterText.setText(letter);
                // Letters missing from headCharIndex still show the letter overlay but leave the
                // list's scroll position unchanged.
                if (adapter.headCharIndex.containsKey(letter)) {
                    listView.setSelection(adapter.headCharIndex.get(letter));
                }
            }

            @Override
            public void onLetterReleased() {
                letterText.setVisibility(View.GONE);
            }
        });

        findViewById(R.id.place_rl_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search opens only after places have loaded, and it passes the full list under
                // intent_beans, the key SearchPlaceActivity reads.
                if (places.size() != 0) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("intent_beans", places);
                    Intent intent = new Intent(activity, SearchPlaceActivity.class);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 1000);
                }
            }
        });
    }

    @Override
    public void onUpdateCheck() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onPlaceClick(int position, View view) {
        // Event 8122 goes to the default EventBus before sign-in starts; the search path posts it
        // too.
        EventBus.getDefault().post(new EventBean(8122));
        Intent intent = new Intent(this, MySignInActivity.class);
        intent.putExtra("intent_bean", places.get(position));
        intent.putExtra("intent_page_type", pageType);
        Logger.logInfo("开启注册界面", "");
        startActivity(intent);
        // This screen finishes after starting sign-in, so going back does not return to it.
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1000:
                // A cancelled search leaves this screen open.
                if (resultCode == RESULT_OK) {
                    EventBus.getDefault().post(new EventBean(8122));
                    // The search result Intent already carries the chosen place as intent_bean; it
                    // is pointed at MySignInActivity and given pageType, so it carries the same
                    // extras as the list path.
                    data.setClass(this, MySignInActivity.class);
                    data.putExtra("intent_page_type", pageType);
                    startActivity(data);
                    finish();
                }
                break;
        }
    }

}

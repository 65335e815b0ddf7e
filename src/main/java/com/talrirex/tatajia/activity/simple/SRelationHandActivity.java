/*
 * Shows a robot's relations in a grid, each with its own delete, for the RobotInfo passed under
 * "intent_bean". initData builds the adapter over the shared relationList and calls loadRelations,
 * which shows a loading dialog and runs a QueryRelationTask on ThreadPool. Deletes picked in the
 * adapter come back through onDelete and run a DeleteRelationTask the same way.
 * refreshRelationList redraws the grid from relationList, switches the empty view and dismisses
 * the loading dialog. An OK result for request code 1000 loads the list again.
 */
package com.talrirex.tatajia.activity.simple;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.activity.BaseActivity;
import com.talrirex.tatajia.adapter.RelationDeleteAdapter;
import com.talrirex.tatajia.concurrent.ThreadPool;
import com.talrirex.tatajia.model.RobotInfo;
import com.talrirex.tatajia.model.lambda.QueryThingContactResult;
import com.talrirex.tatajia.utils.CommonUtils;
import com.talrirex.tatajia.utils.LoadingDialog;

import java.util.ArrayList;

public class SRelationHandActivity extends BaseActivity implements RelationDeleteAdapter.OnDeleteListener {

    private GridView relationGrid;
    private RelationDeleteAdapter adapter;
    private View emptyView;
    RobotInfo robotInfo;
    /**
     * The adapter is given this same list, so changes to it appear on screen only after
     * refreshRelationList calls notifyDataSetChanged.
     */
    ArrayList<QueryThingContactResult.RequestCotentBean> relationList = new ArrayList<>();

    final void refreshRelationList() {
        adapter.notifyDataSetChanged();
        // An empty list shows the empty view and any entries hide it. The dialog shown by
        // loadRelations or onDelete is closed here.
        emptyView.setVisibility(relationList.size() == 0 ? View.VISIBLE : View.GONE);
        LoadingDialog.dismissLoading();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A down touch outside the title bar goes to the adapter first. If handleOutsideTouch
        // returns true, the event is used up and no view below receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && !CommonUtils.isTouchInsideView(ev, new View[]{titleView})) {
            if (adapter.handleOutsideTouch(ev))
                return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a_relation_hand;
    }

    @Override
    protected void initViews() {
        relationGrid = (GridView) findViewById(R.id.relation_gv);
        emptyView = findViewById(R.id.empty_group);
    }

    @Override
    protected void initData() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle intentBundle = getIntent().getExtras();
            robotInfo = intentBundle.getParcelable("intent_bean");
        } else {
            closeActivity();
        }
        titleView.setBackBtn(getString(R.string.back));
        titleView.setTitle(R.string.title_relationHand);
        // This activity is passed as the adapter's OnDeleteListener, so delete requests from the
        // grid arrive in onDelete.
        adapter = new RelationDeleteAdapter(activity, relationList, this);
        relationGrid.setAdapter(adapter);
        loadRelations();
    }

    @Override
    protected void initListeners() {
        titleView.setRightBtnText(getString(R.string.add), new ShareDeviceClickListener(this));
    }

    @Override
    public void onUpdateCheck() {
    }

    final void loadRelations() {
        LoadingDialog.showLoadingIfHidden(this);
        ThreadPool.execute(new QueryRelationTask(this));
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onDelete(QueryThingContactResult.RequestCotentBean bean) {
        LoadingDialog.showLoadingIfHidden(this);
        ThreadPool.execute(new DeleteRelationTask(this, bean));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1000 with RESULT_OK reloads the list. Any other result leaves it as it
        // is.
        if (1000 == requestCode && resultCode == RESULT_OK) {
            loadRelations();
        }
    }
}

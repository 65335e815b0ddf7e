/*
 * ListView adapter for deletable contact rows, each with a HandButton delete control. Every bind
 * re-initializes the button with a RelationDeleteStateListener for that row's bean. That listener
 * records the shown button in activeButton and forwards deletes to the OnDeleteListener. The host
 * passes touches to handleOutsideTouch so they can be tested against the shown button, and a
 * refresh clears that record.
 */
package com.talrirex.tatajia.adapter;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dd.morphingbutton.HandButton;
import com.talrirex.tatajia.R;
import com.talrirex.tatajia.model.lambda.QueryThingContactResult;
import com.talrirex.tatajia.utils.CommonUtils;

import java.util.List;

public class RelationDeleteAdapter extends BaseAdapter {

    private Context context;
    private List<QueryThingContactResult.RequestCotentBean> deletables;
    /**
     * Package-private so RelationDeleteStateListener can forward deletes to it.
     */
    OnDeleteListener listener;

    public RelationDeleteAdapter(Context context, List<QueryThingContactResult.RequestCotentBean> deletables, OnDeleteListener listener) {
        this.context = context;
        this.deletables = deletables;
        this.listener = listener;
    }

    /**
     * This is the button last reported as shown via RelationDeleteStateListener.onShow. It stays null
     * until one is shown.
     */
    HandButton activeButton;

    @Override
    public int getCount() {
        // The list must not be null.
        return deletables.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = View.inflate(context, R.layout.item_relation_hand, null);
        ImageView head = CommonUtils.getCachedView(convertView, R.id.relationHand_img_head);
        TextView name = CommonUtils.getCachedView(convertView, R.id.relationHand_txt_name);
        HandButton delete = CommonUtils.getCachedView(convertView, R.id.relationHand_morphing);

        // Set on every bind, so recycled rows stay disabled as well.
        convertView.setEnabled(false);

        //填充内容
        QueryThingContactResult.RequestCotentBean deleteItem = deletables.get(position);
        head.setImageResource(R.drawable.img_detail_head_bg);
        name.setText(deleteItem.getUser_Account());
        // Re-initialized on every bind because rows are reused, so a recycled button gets a
        // listener for its new bean.
        delete.initHand(R.drawable.img_family_del, context.getString(R.string.del), new RelationDeleteStateListener(this, delete, deleteItem));

        return convertView;
    }


    @Override
    public void notifyDataSetChanged() {
        // Cleared because rows are rebound on refresh, and the recorded button may then belong to
        // another item.
        activeButton = null;
        super.notifyDataSetChanged();
    }

    /**
     * Returns true only when a button is recorded, the touch falls outside it and its checkClick()
     * reports true; because of short-circuiting, checkClick() runs only for outside touches.
     */
    public boolean handleOutsideTouch(MotionEvent event) {
        if (activeButton != null) {
            boolean isInside = CommonUtils.isTouchInsideView(event, activeButton);
            if (!isInside && activeButton.checkClick()) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }


    public interface OnDeleteListener {
        void onDelete(QueryThingContactResult.RequestCotentBean deleteItem);
    }
}

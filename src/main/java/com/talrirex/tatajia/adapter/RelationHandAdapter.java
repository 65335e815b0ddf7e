/*
 * Shows contacts and devices, each with an avatar, a name and a HandButton for delete. getView
 * wires each button to a DeleteStateListener. That listener records the button opened last as
 * activeButton and forwards deletions to deleteListener. The host passes touches to
 * onOutsideTouch, so a touch outside the active button is handled through checkClick.
 */
package com.talrirex.tatajia.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dd.morphingbutton.HandButton;
import com.talrirex.tatajia.R;
import com.talrirex.tatajia.model.ContactAndDeviceForRobot;
import com.talrirex.tatajia.utils.CommonUtils;
import com.talrirex.tatajia.utils.RobotUtils;

import java.util.ArrayList;

public class RelationHandAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<ContactAndDeviceForRobot> items;
    /**
     * Package-visible so DeleteStateListener can call it.
     */
    OnItemDeleteListener deleteListener;
    /**
     * Set by DeleteStateListener.onShow and cleared on every data change, since the rows are about
     * to be rebound.
     */
    HandButton activeButton;

    public RelationHandAdapter(Context context, ArrayList<ContactAndDeviceForRobot> items, OnItemDeleteListener deleteListener) {
        this.context = context;
        this.items = items;
        this.deleteListener = deleteListener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Every position gives null here and 0 from getItemId.
     */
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
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_relation_hand, null);
        }
        ImageView imgAvatar = (ImageView) CommonUtils.getCachedView(convertView, R.id.relationHand_img_head);

        TextView txtNickname = (TextView) CommonUtils.getCachedView(convertView, R.id.relationHand_txt_name);

        HandButton btnDelete = (HandButton) CommonUtils.getCachedView(convertView, R.id.relationHand_morphing);

        convertView.setEnabled(false);

        ContactAndDeviceForRobot item = items.get(position);

        Bitmap avatar = RobotUtils.decodeBitmap(context.getResources(),
                item.getAvatar(), false, new int[]{R.drawable.img_def_person});
        imgAvatar.setImageBitmap(avatar);

        txtNickname.setText(RobotUtils.getRobotNickOrName(item));

        // A new listener is attached on every bind, tied to this row's item and button.
        btnDelete.initHand(R.drawable.img_family_del, context.getString(R.string.del), new DeleteStateListener(this, btnDelete, item));

        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        activeButton = null;
        super.notifyDataSetChanged();
    }

    public boolean onOutsideTouch(MotionEvent event) {
        // Returns false when no button is active or the touch is inside it; otherwise it returns
        // the result of activeButton.checkClick().
        if (activeButton != null)
            if (!CommonUtils.isTouchInsideView(event, new View[]{activeButton}))
                return activeButton.checkClick();
            else
                return false;
        else
            return false;
    }

    //region delete event handler
    public interface OnItemDeleteListener {
        void onDelete(ContactAndDeviceForRobot robot);
    }
    //endregion
}

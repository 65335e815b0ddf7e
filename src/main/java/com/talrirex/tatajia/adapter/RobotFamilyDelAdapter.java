/*
 * ListView adapter over ContactAndDeviceForRobot members that inflates or reuses a family-removal
 * row layout. For each position it fetches the row's head, select, nickname and phone views
 * through CommonUtils.getCachedView and reads the member at that position. The robot info passed
 * in is stored with the list.
 */
package com.talrirex.tatajia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.model.ContactAndDeviceForRobot;
import com.talrirex.tatajia.model.RobotInfo;
import com.talrirex.tatajia.utils.CommonUtils;

import java.util.ArrayList;

public class RobotFamilyDelAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<ContactAndDeviceForRobot> members;
    private RobotInfo robotInfo;

    public RobotFamilyDelAdapter(Context context, ArrayList<ContactAndDeviceForRobot> members, RobotInfo robotInfo) {
        this.context = context;
        this.members = members;
        this.robotInfo = robotInfo;
    }

    @Override
    public int getCount() {
        // The member list must not be null.
        return members.size();
    }

    @Override
    public Object getItem(int position) {
        // No item or id is exposed, so callers index the member list themselves.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflated without a parent only when no view is offered for recycling.
        if (convertView == null)
            convertView = View.inflate(context, R.layout.item_robot_del_family, null);
        ImageView head = CommonUtils.getCachedView(convertView, R.id.robotDelFamily_img_head);
        ImageView select = CommonUtils.getCachedView(convertView, R.id.robotDelFamily_img_select);
        TextView nike = CommonUtils.getCachedView(convertView, R.id.robotDelFamily_txt_nike);
        TextView phone = CommonUtils.getCachedView(convertView, R.id.robotDelFamily_txt_phone);


        // Throws IndexOutOfBoundsException if the list shrank without a refresh.
        ContactAndDeviceForRobot member = members.get(position);
        return convertView;
    }

}

/*
 * ListView adapter that shows each contact's avatar and display name in a reused row layout. Rows
 * are inflated only when no view is offered for recycling, and their child views are fetched
 * through CommonUtils.getCachedView.
 */
package com.talrirex.tatajia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.model.Contact;
import com.talrirex.tatajia.model.RobotInfo;
import com.talrirex.tatajia.utils.CommonUtils;
import com.talrirex.tatajia.utils.RobotUtils;

import java.util.List;

public class ContactAdapter extends BaseAdapter {

    private Context context;
    private List<Contact> contacts;
    private RobotInfo robotInfo;

    public ContactAdapter(Context context, List<Contact> contacts, RobotInfo robotInfo) {
        this.context = context;
        this.contacts = contacts;
        this.robotInfo = robotInfo;
    }

    @Override
    public int getCount() {
        // The contact list must not be null.
        return contacts.size();
    }

    @Override
    public Object getItem(int position) {
        // No item or id is exposed, so callers index the contact list themselves.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = View.inflate(context, R.layout.item_relation_hand2, null);
        ImageView head = CommonUtils.getCachedView(convertView, R.id.relationHand_img_head);
        TextView name = CommonUtils.getCachedView(convertView, R.id.relationHand_txt_name);

        // Set on every bind, so recycled rows stay disabled as well.
        convertView.setEnabled(false);

        //填充内容
        Contact contact = contacts.get(position);
        // The head background drawable is passed as the only entry of the int array argument.
        head.setImageBitmap(RobotUtils.decodeBitmap(context.getResources(), contact.getUserAvatar(), false, new int[]{R.drawable.img_detail_head_bg}));
        name.setText(RobotUtils.getContactDisplayName(contact));

        return convertView;
    }
}

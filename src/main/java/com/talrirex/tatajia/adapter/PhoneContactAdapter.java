/*
 * ListView adapter with a SectionIndexer for phone entries grouped by sort letters. Named entries
 * show a letter header on the first row of their group and hide the divider above the next group's
 * first row. Entries with no Chinese name are shown instead as an add-unknown-number row. A
 * section number is the character code of the first sort letter, and getPositionForSection scans
 * the list from the top to find where that letter starts. setPhones swaps in a new list and
 * refreshes.
 */
package com.talrirex.tatajia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.configs.TApplication;
import com.talrirex.tatajia.model.Phone;

import java.util.List;

public class PhoneContactAdapter extends BaseAdapter implements SectionIndexer {
    private List<Phone> phones = null;
    private Context context;
    public PhoneContactAdapter(Context context, List<Phone> phones) {
        this.context = context;
        this.phones = phones;
    }

    public void setPhones(List<Phone> phones) {
        this.phones = phones;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        // The phone list must not be null.
        return phones.size();
    }

    @Override
    public Object getItem(int position) {
        return phones.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        View mView = view;
        ContactViewHolder viewHolder = null;
        if (view == null){
            // Inflated without a parent; the ContactViewHolder constructor stores itself as the
            // view's tag.
            mView = LayoutInflater.from(context).inflate(R.layout.item_search_contacts, null);
            viewHolder = new ContactViewHolder(mView);
        }
        // The holder is always read back from the tag, so any recycled view passed in must come
        // from this adapter.
        viewHolder = (ContactViewHolder) mView.getTag();

        Phone mContent = phones.get(position);
        // No name: the header and name are hidden, and the phone text comes from the formatted
        // string resource.
        if (mContent.getmChineseName() == null){
            viewHolder.catalogText.setVisibility(View.GONE);
            viewHolder.nameText.setVisibility(View.GONE);
            String strPhone = "";
            strPhone = String.format(TApplication.getAppContext().getResources().getString(R.string.add_unknow_number_to_family),
                    mContent.getmPhoneNumber());
            viewHolder.phoneText.setText(strPhone);
            viewHolder.avatar.setImageResource(R.drawable.img_home_addpeople);
        } else {
            // With sort letters [A,A,B], row 1 has section 65 ('A') but the position for section
            // 65 is 0, so its header is hidden.
            int section = getSectionForPosition(position);
            if (position == getPositionForSection(section)){
                viewHolder.catalogText.setVisibility(View.VISIBLE);
                viewHolder.catalogText.setText(phones.get(position).getmSortLetters());
            } else {
                viewHolder.catalogText.setVisibility(View.GONE);
            }
            int nextSection = position + 1;
            // Holds a position, not a section. With [A,A,B], row 1's next row 2 starts section
            // 'B', so row 1's divider is hidden; the last row always keeps its divider.
            if (nextSection < phones.size() && getPositionForSection(getSectionForPosition(nextSection)) == nextSection){
                viewHolder.divider.setVisibility(View.GONE);
            } else {
                viewHolder.divider.setVisibility(View.VISIBLE);
            }
            viewHolder.nameText.setVisibility(View.VISIBLE);
            viewHolder.nameText.setText(phones.get(position).getmChineseName());
            viewHolder.phoneText.setText(phones.get(position).getmPhoneNumber());
            viewHolder.avatar.setImageResource(R.drawable.img_def_person);
        }
        return mView;
    }

    @Override
    public int getSectionForPosition(int i) {
        // Returns the character code of the first sort letter, as it is stored; the sort string
        // must not be empty.
        return phones.get(i).getmSortLetters().charAt(0);
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getPositionForSection(int i) {
        // Linear scan that uppercases each sort string; getView calls it up to twice per row.
        // Every phone the scan reaches needs a non-empty sort string.
        for (int j = 0; j < getCount(); j++) {
            String sortStr = phones.get(j).getmSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == i) {
                return j;
            }
        }
        // No phone starts with that letter.
        return -1;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<Phone> getPhones() {
        return phones;
    }


    static final class ContactViewHolder {
        TextView nameText;
        TextView catalogText;
        ImageView avatar;
        TextView phoneText;
        /**
         * Hidden for the row before a new letter group and for no other named row.
         */
        View divider;
        RelativeLayout layout;
        public ContactViewHolder(View convertView) {
            layout = convertView.findViewById(R.id.phone_layout);
            nameText = convertView.findViewById(R.id.name_text);
            catalogText = convertView.findViewById(R.id.catalog);
            avatar = convertView.findViewById(R.id.user_image);
            phoneText = convertView.findViewById(R.id.phone_text);
            divider = convertView.findViewById(R.id.phone_view_line);
            convertView.setTag(this);
        }
    }
}

/*
 * Binds a list of NotifyMessage entries to a ListView using two row layouts. SECTION entries
 * become day headers and all other entries become message rows. getItemViewType chooses the layout
 * for each position, and getViewTypeCount makes the list keep a separate recycle pool per type, so
 * a non-null convertView always has the layout its position needs. canSwipe lets the swipe menu
 * open only on message rows. Taps on a header's delete icon or a message's more icon go to
 * AdapterListener with the row's position. The list is held by reference and read again on every
 * call.
 */
package com.talrirex.tatajia.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.model.NotifyMessage;
import com.talrirex.tatajia.utils.CommonUtils;
import com.talrirex.tatajia.view.swipemenulistview.SwipeMenuCallback;

import java.util.List;

/**
 * Message centre list: day headers (type SECTION: the date and a button that deletes the day) and
 * messages (avatar, sender, text, time, switch channel states and a "more" button). Only messages
 * swipe open their menu.
 */
public class MessageAdapter extends BaseAdapter implements SwipeMenuCallback {
    private final Context context;
    private final List<NotifyMessage> messages;
    private final AdapterListener listener;

    public MessageAdapter(Context context, List<NotifyMessage> messages, AdapterListener listener) {
        this.context = context;
        this.messages = messages;
        this.listener = listener;
    }

    @Override
    public int getCount() { return messages.size(); }

    @Override
    public Object getItem(int position) { return messages.get(position); }

    /**
     * The position doubles as the id, so ids move whenever entries are inserted or removed.
     */
    @Override
    public long getItemId(int position) { return position; }

    /**
     * This must equal the number of distinct values getItemViewType returns (0 and 1), or recycled
     * views could come back with the wrong layout.
     */
    @Override
    public int getViewTypeCount() { return 2; }

    @Override
    public int getItemViewType(int position) { return messages.get(position).getType() == NotifyMessage.SECTION ? 1 : 0; }

    /**
     * Headers have view type 1, so only message rows can swipe open.
     */
    @Override
    public boolean canSwipe(int position) { return getItemViewType(position) == 0; }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        NotifyMessage message = messages.get(position);
        if (getItemViewType(position) == 1) {
            // A recycled view comes from the header pool here, so it already has the
            // item_news_title layout.
            if (convertView == null) convertView = View.inflate(context, R.layout.item_news_title, null);
            ((TextView) CommonUtils.getCachedView(convertView, R.id.news_txt_date)).setText(message.getDate());
            // The click listener is set on every bind because a recycled header would otherwise
            // keep a listener holding an older position.
            CommonUtils.getCachedView(convertView, R.id.news_img_del).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index is the header's position in messages; the listener decides which
                    // following messages belong to that day.
                    listener.onDelete(position);
                }
            });
            return convertView;
        }
        if (convertView == null) convertView = View.inflate(context, R.layout.item_news, null);
        ImageView head = CommonUtils.getCachedView(convertView, R.id.news_img_head);
        byte[] avatar = message.getmUserAvatar();
        // The else branch restores the default picture so a recycled row does not keep the
        // previous message's avatar.
        if (avatar != null) head.setImageBitmap(BitmapFactory.decodeByteArray(avatar, 0, avatar.length));
        else head.setImageResource(R.drawable.img_def_person);
        ((TextView) CommonUtils.getCachedView(convertView, R.id.news_txt_name)).setText(message.getNickName());
        ((TextView) CommonUtils.getCachedView(convertView, R.id.news_txt_content)).setText(message.getText());
        ((TextView) CommonUtils.getCachedView(convertView, R.id.news_txt_time)).setText(message.getDate());
        // Joins the non-null channel states with newlines, skipping gaps. For example, if only
        // channels 1 and 3 are set, the text is channel 1, a newline, then channel 3.
        StringBuilder channels = new StringBuilder();
        for (String channel : new String[]{message.getChinal_1(), message.getChinal_2(), message.getChinal_3(), message.getChinal_4(),
                message.getChinal_5(), message.getChinal_6(), message.getChinal_7(), message.getChinal_8()}) {
            if (channel != null) channels.append(channels.length() > 0 ? "\n" : "").append(channel);
        }
        TextView channelView = CommonUtils.getCachedView(convertView, R.id.news_txt_channels);
        channelView.setText(channels);
        // The view is hidden when all eight channel states are null, so rows without states take
        // no extra space.
        channelView.setVisibility(TextUtils.isEmpty(channels) ? View.GONE : View.VISIBLE);
        final ImageView more = CommonUtils.getCachedView(convertView, R.id.news_img_hand);
        // The listener receives this ImageView and can change its picture, so the icon is reset on
        // each bind to keep a recycled row from showing another message's state.
        more.setImageResource(R.drawable.img_news_hand_no);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onMoreClick(position, more);
            }
        });
        return convertView;
    }

    public interface AdapterListener {
        /** Delete the day whose header is at `index` (with its messages). */
        void onDelete(int index);

        /** The "more" button of the message at `index` was tapped. */
        void onMoreClick(int index, ImageView img);
    }
}

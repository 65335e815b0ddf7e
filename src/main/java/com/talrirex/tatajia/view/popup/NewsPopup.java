/*
 * Builds a popup of notification actions and, for each message, chooses which action rows appear,
 * their labels and icons, and whether the background is greyed. init inflates the view and caches
 * its parts in fields, so it must run before bindMessage. bindMessage resets the views to a
 * default on each call, then branches on the message's text type against NotifyMsgType ordinals.
 * For update, low-power and door notices it looks up the sender and greys the background when the
 * sender is missing or offline, or, for a robot, still pending. It returns 2 for malfunction
 * messages and 1 otherwise.
 */
package com.talrirex.tatajia.view.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.model.Contact;
import com.talrirex.tatajia.model.NotifyMessage;
import com.talrirex.tatajia.model.RobotInfo;
import com.talrirex.tatajia.protocol.NotifyMsgType;
import com.talrirex.tatajia.utils.RobotUtils;

import java.util.List;

/**
 * 消息通知弹窗
 */

public class NewsPopup extends PopupWindow {

    private Context context;
    private TextView firstText;
    private TextView secondText;
    private RelativeLayout firstItem;
    private RelativeLayout secondItem;
    private View divider;
    private View container;

    public void init(Context context) {
        if (this.context == null) {
            this.context = context;
            setContentView(View.inflate(context, R.layout.ppw_news, null));

            // ppw_news.xml
            firstText = (TextView) getContentView().findViewById(R.id.news_ppw_txt1);
            secondText = (TextView) getContentView().findViewById(R.id.news_ppw_txt2);
            firstItem = (RelativeLayout) getContentView().findViewById(R.id.news_ppw_rl_item1);
            secondItem = (RelativeLayout) getContentView().findViewById(R.id.news_ppw_rl_item2);
            divider = getContentView().findViewById(R.id.news_ppw_line);
            container = getContentView().findViewById(R.id.news_ppw_ll);

            this.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
            this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            this.setFocusable(true);
            this.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.trans)));
        }
    }

    /**
     * Both row listeners are set even when the second row stays hidden, so the caller's listener
     * must tell the rows apart by view id. Example: a low-power message from an offline contact
     * shows one row labelled charge on a grey background and returns 1.
     */
    public int bindMessage(List<Contact> contactList, List<RobotInfo> robotInfoList, NotifyMessage message
            , View.OnClickListener clickListener) {
        // Every view is reset on each call because the same popup is bound to different messages,
        // and values from an earlier bind would otherwise remain.
        int count;
        // 默认显示两条
        firstItem.setVisibility(View.VISIBLE);
        count = 2;
        firstText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_news_hand2, 0, 0, 0);
        secondItem.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
        firstItem.setOnClickListener(clickListener);
        secondItem.setOnClickListener(clickListener);
        container.setBackgroundResource(R.drawable.shape_bg_news_hand);

        // Malfunction keeps count at 2 whatever the error level. Only level 2 actually reveals the
        // second row with the clear option.
        if (message.getTextType() == NotifyMsgType.NOTIFY_MSG_TYPE_ROBOT_MALFUNCTION_NOTIFY
                .ordinal()) {
            // 机器故障
            firstText.setText(R.string.news_txt_reason);
            firstText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_news_hand1, 0, 0, 0);
            // 判断是否显示忽略选项
            int errorLevel = RobotUtils.getErrorLevel(message.getContentType());
            // For any other level, the second row and the divider stay hidden from the reset
            // above.
            if (errorLevel == 2) {
                // 级别2，显示忽略选项
                secondItem.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
                secondText.setText(R.string.news_clear);
                secondText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_news_hand4, 0, 0, 0);
            }
        } else if (message.getTextType() == NotifyMsgType.NOTIFY_MSG_TYPE_UPDATE_AUTHORIZE
                .ordinal() ||
                message.getTextType() == NotifyMsgType.NOTIFY_MSG_CLASS_UPGRADE_STATUS.ordinal()) {
            // 升级授权或升级状态：发送方不可用时显示灰色背景
            if (RobotUtils.isKnownRobotName(message.getFrom())) {
                // A sender recognised as a robot name is matched against the robot list. Any other
                // sender is matched against the contacts. A robot that is missing, offline or
                // still pending greys the background; for a contact, only missing or offline
                // counts.
                RobotInfo robotInfo = findRobot(message, robotInfoList);
                if (robotInfo == null || RobotUtils.isOffline(robotInfo.getContact()) ||
                        RobotUtils.isPendingContact(robotInfo.getContact())) {
                    container.setBackgroundResource(R.drawable.shape_bg_news_hand_gray);
                }
            } else {
                Contact contact = findContact(message, contactList);
                if (contact == null || RobotUtils.isOffline(contact)) {
                    container.setBackgroundResource(R.drawable.shape_bg_news_hand_gray);
                }
            }
            firstText.setText(R.string.update);
            count = 1;
        } else {
            if (message.getTextType() == NotifyMsgType.NOTIFY_MSG_TYPE_LOW_POWER.ordinal()) {
                // 电量低
                if (RobotUtils.isKnownRobotName(message.getFrom())) {
                    RobotInfo robotInfo = findRobot(message, robotInfoList);
                    if (robotInfo == null || RobotUtils.isOffline(robotInfo.getContact()) ||
                            RobotUtils.isPendingContact(robotInfo.getContact())) {
                        container.setBackgroundResource(R.drawable.shape_bg_news_hand_gray);
                    }
                } else {
                    Contact contact = findContact(message, contactList);
                    if (contact == null || RobotUtils.isOffline(contact)) {
                        container.setBackgroundResource(R.drawable.shape_bg_news_hand_gray);
                    }
                }
                firstText.setText(R.string.charge);
                count = 1;
            } else if (message.getTextType() == NotifyMsgType.NOTIFY_MSG_TYPE_MISSED_CALL.ordinal()) {
                // 漏接电话
                if (findContact(message, contactList) == null) {
                    // Reached only when the missed-call sender matches no contact. Online state is
                    // not checked here, unlike in the other branches that look up the sender.
                    container.setBackgroundResource(R.drawable.shape_bg_news_hand_gray);
                }
                firstText.setText(R.string.news_txt_callback);
                count = 1;
            } else if (message.getTextType() == NotifyMsgType.NOTIFY_MSG_TYPE_DOORMAGNIC_NOTIFY
                    .ordinal()) {
                // 门磁通知
                if (RobotUtils.isKnownRobotName(message.getFrom())) {
                    RobotInfo robotInfo = findRobot(message, robotInfoList);
                    if (robotInfo == null || RobotUtils.isOffline(robotInfo.getContact()) ||
                            RobotUtils.isPendingContact(robotInfo.getContact())) {
                        container.setBackgroundResource(R.drawable.shape_bg_news_hand_gray);
                    }
                } else {
                    Contact contact = findContact(message, contactList);
                    if (contact == null || RobotUtils.isOffline(contact)) {
                        container.setBackgroundResource(R.drawable.shape_bg_news_hand_gray);
                    }
                }
                firstText.setText(R.string.news_txt_goHome);
                count = 1;
            } else {
                // 信息提醒：“忽略”
                firstText.setText(R.string.news_txt_ignore);
                // All remaining types, including unknown ones, end up here with a single ignore
                // row.
                count = 1;
            }
        }
        return count;
    }

    // 从机器列表中查找jid 和消息发送方名称一致的机器
    private RobotInfo findRobot(NotifyMessage message, List<RobotInfo> robotInfoList) {
        // The first match wins, so duplicate JIDs resolve to the earliest robot. A null result
        // means not found, which the callers treat like offline.
        for (RobotInfo robotInfo : robotInfoList) {
            if (robotInfo.getContact().getJID().equals(message.getFrom())) {
                return robotInfo;
            }
        }
        return null;
    }

    // 从通讯录列表中查找jid 和消息发送方一致的联系人
    private Contact findContact(NotifyMessage message, List<Contact> contactList) {
        // Matching goes through RobotUtils.isSameBaseName instead of the exact equality findRobot
        // uses. The first match wins, and null means no contact matched.
        for (Contact contact : contactList) {
            if (RobotUtils.isSameBaseName(contact.getJID(), message.getFrom())) {
                return contact;
            }
        }
        return null;
    }

    /**
     * Returns the content view's natural width for positioning. It falls back to screenWidth when
     * there is no content view or the view measures as zero wide.
     */
    public int measureWidth(int screenWidth) {
        if (this.getContentView() != null) {
            // A spec of 0 is MeasureSpec UNSPECIFIED with size 0, so the view reports the width it
            // wants with no limit from a parent.
            this.getContentView().measure(0, 0);
            if (this.getContentView().getMeasuredWidth() != 0) {
                return this.getContentView().getMeasuredWidth();
            }
        }
        return screenWidth;
    }

}

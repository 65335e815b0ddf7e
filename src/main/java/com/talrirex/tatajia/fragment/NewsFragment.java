/*
 * Message list screen: loads notification messages on a background pool, sorts them, interleaves
 * day header items and shows them in a swipe-menu list with pull-to-refresh. Loaded data enters
 * through applyMessages. It rebuilds messages and displayList, fills each entry's nickname and
 * avatar from the robot and contact lists, then updates the adapter and the empty-state view.
 * setContacts replaces those lookup lists and refills the sender info. The load restarts every
 * time the fragment is shown. MenuClickListener handles the popup menu for one message, opening a
 * detail, reason or version screen or acting on low-power notices by message type.
 */
package com.talrirex.tatajia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.activity.mine.FindReasonActivity;
import com.talrirex.tatajia.activity.simple.SRobotVersionActivity;
import com.talrirex.tatajia.adapter.MessageAdapter;
import com.talrirex.tatajia.adapter.MessageAdapter.AdapterListener;
import com.talrirex.tatajia.concurrent.ThreadPool;
import com.talrirex.tatajia.configs.TApplication;
import com.talrirex.tatajia.model.Contact;
import com.talrirex.tatajia.model.Msg;
import com.talrirex.tatajia.model.NotifyMessage;
import com.talrirex.tatajia.model.RobotInfo;
import com.talrirex.tatajia.protocol.NotifyMsgType;
import com.talrirex.tatajia.utils.CommonUtils;
import com.talrirex.tatajia.utils.IntentUtils;
import com.talrirex.tatajia.utils.RobotUtils;
import com.talrirex.tatajia.utils.TimeUtils;
import com.talrirex.tatajia.view.LayoutLoadingView;
import com.talrirex.tatajia.view.popup.NewsPopup;
import com.talrirex.tatajia.view.pullview.PullToRefreshSwipeMenuListView;
import com.talrirex.tatajia.view.swipemenulistview.SwipeMenuCreator;
import com.talrirex.tatajia.view.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 消息列表
 */
public class NewsFragment extends BaseFragment {

    private PullToRefreshSwipeMenuListView refreshView;
    private SwipeMenuListView listView;
    private SwipeMenuCreator menuCreator;
    private MessageAdapter adapter;

    private LayoutLoadingView loadingView;
    private View errorGroup;
    private TextView errorHint;

    /**
     * Raw messages from the last load, sorted in place; displayList is derived from it.
     */
    ArrayList<NotifyMessage> messages = new ArrayList<>();
    /**
     * What the adapter shows: messages plus day header items. The adapter holds this same list, so
     * it is only changed in place and followed by notifyDataSetChanged.
     */
    ArrayList<NotifyMessage> displayList = new ArrayList<>();

    /**
     * Sender lookup tables replaced by setContacts; senders with a known robot name are looked up
     * in robots, all others in contacts.
     */
    List<Contact> contacts = new ArrayList<>();

    List<RobotInfo> robots = new ArrayList<>();

    private boolean initialized = true;
    private boolean pullUpEnabled = true;
    NewsPopup popupMenu = new NewsPopup();
    int itemPadding = 0;


    //消息列表适配器的回调
    private AdapterListener adapterListener = new NewsItemClickListener(this);

    ArrayList<NotifyMessage> spareMessages = new ArrayList<>();

    /**
     * Cleared each time the fragment is shown.
     */
    ArrayList<NotifyMessage> pendingMessages = new ArrayList<>();


    /**
     * 在线程池中处理给定的 JID 列表
     *
     * @param jids
     */
    void loadContacts(ArrayList<String> jids) {
        // Runs a NewsDeleteRequest built from this fragment and the given JIDs on the shared pool,
        // so the calling thread is not blocked.
        ThreadPool.execute(new NewsDeleteRequest(this, jids));
    }


    /**
     * 合并两组消息并刷新列表
     *
     * @param validMessages
     * @param overdueMessages
     */
    void applyMessages(ArrayList<NotifyMessage> validMessages,
                               ArrayList<NotifyMessage> overdueMessages) {

        messages.clear();
        if (pullUpEnabled) {
            refreshView.setPullUpRefreshEnabled(true);
            messages.clear();
        }
        // Fewer than 100 messages in total turns pull-up loading off: for example, 70 valid plus
        // 20 overdue is 90, which disables it, while 80 plus 20 is 100 and leaves it on.
        if ((validMessages.size() + overdueMessages.size()) < 100) {
            refreshView.setPullUpRefreshEnabled(false);
        }

        pullUpEnabled = true;

        // Ends the refresh animation before the list is rebuilt.
        refreshView.onRefreshComplete();

        // Valid messages are added first, but sortMessages reorders the whole list right after.
        messages.addAll(validMessages);
        messages.addAll(overdueMessages);

        //消息体排序
        sortMessages();

        //创建项目列表
        buildDisplayList();

        // Must follow buildDisplayList because it walks displayList, not messages.
        fillSenderInfo();

        //显示背景
        updateEmptyState();
        // Nulled after hiding so the loading view is hidden once and later loads skip it.
        if (loadingView != null) {
            loadingView.hide();
            loadingView = null;
        }
    }

    /**
     * 创建消息体列表对象
     */
    private void buildDisplayList() {
        // time holds the day of the last header; starting at now lets a first message from today
        // get the today label without moving time.
        long time = System.currentTimeMillis();
        displayList.clear();
        NotifyMessage message = null;
        for (int i = 0; i < messages.size(); i++) {
            message = messages.get(i);
            // A header item of type 1 goes before the first message and before any message on a
            // different day than time. Messages from today, today and an earlier day yield: today
            // header, two messages, date header, one message.
            if (i == 0 && TimeUtils.isToday(message.getTime())) {
                //如果是当前最新的消息，那么显示当天
                displayList.add(new NotifyMessage(1,
                        TApplication.getStringById(R.string.date_today)));
            }
            else if (i == 0) {
                displayList.add(new NotifyMessage(1,
                        TimeUtils.formatDate(message.getTime())));
                time = message.getTime();
            }
            else if (!TimeUtils.isSameDay(time, message.getTime())) {
                time = message.getTime();
                displayList.add(new NotifyMessage(1,
                        TimeUtils.formatDate(message.getTime())));
            }
            displayList.add(message);
        }
    }

    /**
     * 显示背景数据
     */
    final void updateEmptyState() {
        // The adapter is notified before the emptiness check, and the empty hint replaces the
        // error hint that findViews showed.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (this.displayList.size()==0) {
            errorHint.setText(R.string.news_txt_zero);
            errorGroup.setVisibility(View.VISIBLE);
        }
        else {
            errorGroup.setVisibility(View.GONE);
        }
    }



    public void setContacts(List<RobotInfo> robots, List<Contact> contacts) {
        // Entries are copied into the existing lists, so later changes to the caller's lists are
        // not seen here.
        this.contacts.clear();
        this.contacts.addAll(contacts);

        this.robots.clear();
        this.robots.addAll(robots);

        refreshList();
    }

    /**
     * 刷新发送者信息并通知适配器
     */
    public void refreshList() {
        fillSenderInfo();
        if (this.adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**显示  发送 者信息在头像处
     *
     */
    private void fillSenderInfo() {
        // Header items are walked too. Robot senders are matched against robots and other senders
        // against contacts, by base name; no loop breaks, so when several entries match, the last
        // one wins.
        for (NotifyMessage nm : displayList) {
            if (RobotUtils.isKnownRobotName(nm.getFrom())) {
                for (RobotInfo robot : robots) {
                    Contact contact = robot.getContact();
                    if (RobotUtils.isSameBaseName(contact.getJID(), nm.getFrom())) {
                        String name = RobotUtils.getContactName(contact, true);
                        nm.setNickName(name);
                        nm.setmUserAvatar(robot.getSmallAvatar());
                    }
            }
        }
            else {
                for (Contact contact : contacts) {
                    if (RobotUtils.isSameBaseName(contact.getJID(), nm.getFrom())) {
                        nm.setNickName(RobotUtils.getContactDisplayName(contact));
                        nm.setmUserAvatar(contact.getUserAvatar());
                    }
                }
            }
        }
    }

    @Override
    protected View createView() {
        return View.inflate(context, R.layout.f_news, null);
    }

    @Override
    protected void findViews() {
        // The list inside the pull-to-refresh wrapper is what receives the adapter and swipe menu.
        refreshView = (PullToRefreshSwipeMenuListView) findView(R.id.news_listView);
        listView = refreshView.getRefreshableView();
        loadingView = (LayoutLoadingView) findView(R.id.all_view_loading);

        errorGroup = findView(R.id.errorRobot_group);
        errorHint = (TextView) findView(R.id.errorRobot_txt_hint);
        // The error hint stays visible until the first load reaches updateEmptyState.
        errorHint.setText(R.string.news_txt_error);
        errorGroup.setVisibility(View.VISIBLE);
    }

    @Override
    protected void setupViews() {
        titleView.setTitle(R.string.main_title_txt2);
        this.menuCreator = new DeleteMenuCreator(this);
        // The adapter gets displayList itself, which is why displayList is only ever changed in
        // place.
        this.adapter = new MessageAdapter(context, displayList, adapterListener);
        listView.setAdapter(adapter);

        // If items are already present, the loading view is dropped at once instead of waiting for
        // applyMessages.
        if (displayList.size() > 0 && loadingView != null) {
            loadingView.hide();
            loadingView = null;
        }

        listView.setMenuCreator(menuCreator);
        listView.setOnMenuItemClickListener(new DeleteItemListener(this));
        listView.setOnListItemClickListener(new SwipeStartListener(this));

        // 20dp converted to pixels for the screen density.
        itemPadding = CommonUtils.dpToPx(context, 20.0F);
    }

    /**
     * 在线程池中加载消息
     */
    void loadUnreadMessages() {
        // Loading runs off the main thread on the shared pool.
        ThreadPool.execute(new QueryMessageCallback(this));
    }


    /**
     * 对消息体进行排序
     */
    private void sortMessages() {
        // Order comes from MessageTimeComparator; buildDisplayList depends on messages of one day
        // lying next to each other to avoid repeated headers.
        Collections.sort(this.messages, new MessageTimeComparator(this));
    }


    @Override
    protected void setListeners() {
        // Pull gestures go to PullRefreshListener, built with this fragment.
        refreshView.setOnRefreshListener(new PullRefreshListener(this));
    }

    @Override
    public void resetState() {

    }

    /**
     * 显示时重新读取数据
     *
     * @param animated {boolean} 是否由 onResume 触发
     */
    @Override
    protected void onShown(boolean animated) {
        // Runs on every resume and every un-hide, so data is reloaded each time the list becomes
        // visible.
        pendingMessages.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
       loadUnreadMessages();
    }

    @Override
    public void releaseResources() {

    }


    /**
     * Click handler for the popup menu of one message, which is fixed at construction.
     */
    class MenuClickListener implements View.OnClickListener {

        private NotifyMessage message;

        public MenuClickListener(NotifyMessage msg) {
            this.message = msg;
        }

        @Override
        public void onClick(View v) {
            // The first item acts by the message's text type, compared with NotifyMsgType
            // ordinals; types not listed do nothing, and both upgrade types open the version
            // screen.
            if (v.getId() == R.id.news_ppw_rl_item1) {
                if (this.message.getTextType() == NotifyMsgType.NOTIFY_MSG_TYPE_DOORMAGNIC_NOTIFY.ordinal()) {
                    openRobotDetail(this.message);
                }
                else if (this.message.getTextType() == NotifyMsgType.NOTIFY_MSG_TYPE_ROBOT_MALFUNCTION_NOTIFY.ordinal()) {
                    openFindReason(this.message);
                }
                else if (this.message.getTextType() == NotifyMsgType.NOTIFY_MSG_TYPE_UPDATE_AUTHORIZE.ordinal()) {
                    openRobotVersion(this.message);
                }
                else if (this.message.getTextType() == NotifyMsgType.NOTIFY_MSG_CLASS_UPGRADE_STATUS.ordinal()) {
                    openRobotVersion(this.message);
                }
                else if (this.message.getTextType() == NotifyMsgType.NOTIFY_MSG_TYPE_LOW_POWER.ordinal()) {
                    notifyLowPower(this.message);
                }
            }
            else if (v.getId() == R.id.news_ppw_rl_item2) {
                // The second item acts only when the content type maps to error level 2.
                if (RobotUtils.getErrorLevel(this.message.getContentType()) == 2) {
                    sendGreeting(this.message);
                }
            }
            // The popup closes after any click, whether or not an action ran.
            popupMenu.dismiss();
        }

        private void openFindReason(NotifyMessage msg) {
            Bundle data = new Bundle();
            // The message travels as a Parcelable under the key intent_bean.
            data.putParcelable("intent_bean", msg);
            IntentUtils.startActivity(context, FindReasonActivity.class, data);
        }

        private void sendGreeting(NotifyMessage message) {
            if (!RobotUtils.isKnownRobotName(message.getFrom())) {
                Contact contact = findContact(message);
                if (contact != null && !RobotUtils.isOffline(contact)) {
                    Msg msg = new Msg(contact.getJID(), 700);
                    msg.setBody("");
                }
            }
        }

        /**
         * 打开版本更新
         *
         * @param message
         */
        private void openRobotVersion(NotifyMessage message) {
            // The RobotInfo passed on is built from the message sender and avatar, but the screen
            // opens only when the sender is a known robot that findRobot finds online and not
            // pending.
            RobotInfo robot = new RobotInfo(new Contact(message.getFrom()));
            robot.setSmallAvatar(message.getmUserAvatar());
            Bundle data = new Bundle();
            data.putParcelable("intent_bean", robot);
            if (RobotUtils.isKnownRobotName(message.getFrom())) {
                RobotInfo info = findRobot(message);
                if (info != null
                        && !RobotUtils.isOffline(info.getContact())
                        && !RobotUtils.isPendingContact(info.getContact())) {
                    IntentUtils.startActivity(context, SRobotVersionActivity.class, data);
                }
            }
        }

        /**
         * 处理低电量消息
         *
         * @param message
         */
        private void notifyLowPower(NotifyMessage message) {
            if (RobotUtils.isKnownRobotName(message.getFrom())) {
                RobotInfo info = findRobot(message);
                if (info != null
                        && !RobotUtils.isOffline(info.getContact())
                        && !RobotUtils.isPendingContact(info.getContact())) {
                    // For a robot sender the work goes to CleanChargeTask on the pool; other
                    // senders go through the contact lookup instead.
                    ThreadPool.execute(new CleanChargeTask(this, message));
                }
            }
            else {
                Contact contact = findContact(message);
                if (contact != null && !RobotUtils.isOffline(contact)) {
                    Msg msg = new Msg(contact.getJID(), 700);
                    msg.setBody("");
                }
            }
        }



        /**
         * 找设备详细
         *
         * @param msg
         */
        private void openRobotDetail(NotifyMessage msg) {
            if (RobotUtils.isKnownRobotName(msg.getFrom())) {
                RobotInfo info = findRobot(msg);
                if (info != null
                        && !RobotUtils.isOffline(info.getContact())
                        && !RobotUtils.isPendingContact(info.getContact())) {
                    // The intent comes from RobotUtils for the robot's JID, carries the RobotInfo
                    // and opens with the open_enter and open_exit transition.
                    Intent in = RobotUtils.createVisualRobotIntent(context, info
                            .getContact().getJID());
                    in.putExtra("intent_bean", info);
                    startActivity(in);
                    getActivity().overridePendingTransition(R.anim.open_enter, R.anim.open_exit);
                }
            }
        }

        /**
         * Matches by exact JID equality, stricter than the base-name match in fillSenderInfo and
         * findContact; returns null when nothing matches.
         */
        private RobotInfo findRobot(NotifyMessage msg) {
            for (RobotInfo robot : robots) {
                if (robot.getContact().getJID().equals(msg.getFrom())) {
                    return robot;
                }
            }
            return null;
        }

        /**
         * Returns the first contact whose JID shares the sender's base name, or null.
         */
        private Contact findContact(NotifyMessage msg) {
            for (Contact contact : contacts) {
                if (RobotUtils.isSameBaseName(contact.getJID(), msg.getFrom())) {
                    return contact;
                }
            }
            return null;
        }
    }
}

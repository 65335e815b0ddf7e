/*
 * Shows the user's robots in a two-column grid whose last cell is always an add card, with drag to
 * reorder, an empty state and an unread badge. setRobots copies new data into the robots list that
 * the adapter also holds, then switches between the empty and list views. RobotDragCallback moves
 * entries within that same list and saves the order when a drag ends. setupViews builds the grid,
 * attaches the drag helper and starts UnreadCountLoader, which reports back through
 * setUnreadCount. A robot card click opens the chat only for a robot that is neither offline nor
 * pending; the add card, the hint button and the add image open the barcode scan screen.
 */
package com.talrirex.tatajia.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.talrirex.tatajia.R;
import com.talrirex.tatajia.activity.MainActivity;
import com.talrirex.tatajia.activity.deploy.BarcodeScan3Activity;
import com.talrirex.tatajia.adapter.BaseRecyclerAdapter;
import com.talrirex.tatajia.adapter.BaseViewHolder;
import com.talrirex.tatajia.concurrent.ThreadExecutor;
import com.talrirex.tatajia.model.EventBean;
import com.talrirex.tatajia.model.RobotInfo;
import com.talrirex.tatajia.model.RobotStatus;
import com.talrirex.tatajia.utils.CommonUtils;
import com.talrirex.tatajia.utils.IntentUtils;
import com.talrirex.tatajia.utils.RobotUtils;
import com.talrirex.tatajia.view.BatteryView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The fragment is itself the adapter's item click listener, so RobotItemClickListener ends up
 * calling onItemClick here.
 */
public class RobotListFragment extends BaseFragment implements View.OnClickListener, BaseRecyclerAdapter.OnRecyclerItemClickListener<RobotInfo> {

    private RelativeLayout emptyLayout, serviceLayout;
    private RecyclerView recyclerView;
    private Button addHintButton;
    private ImageView addImage;

    /**
     * Badge text for the unread count; setUnreadCount sets its size and position.
     */
    private TextView serviceText;

    /**
     * Package-private so RobotDragCallback can query item types and move items; it stays null
     * until setupViews runs.
     */
    RobotAdapter adapter;

    /**
     * The one list shared with the adapter. setRobots clears and refills it instead of replacing
     * it, because the adapter and the order saved in RobotDragCallback both read this same
     * reference.
     */
    List<RobotInfo> robots = new ArrayList<>();
    /**
     * 刷新列表
     */
    public void refresh() {
        // Only redraws the grid; unlike setRobots, it does not switch between the empty and list
        // layouts.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置设备集合,刷新列表视图及界面结构
     *
     * @param datas
     */
    public void setRobots(List<RobotInfo> datas) {
        // Clearing and adding keeps the list object the adapter was built with. Since the data is
        // copied, later changes to datas do not reach the grid.
        robots.clear();
        robots.addAll(datas);
        // Before setupViews the adapter is null, so the data is kept but no view changes until a
        // later call.
        updateEmptyState();
    }

    private void updateEmptyState() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            // With no robots the grid is made invisible, keeping its space, and the empty layout
            // with the hint button is shown instead. With one or more robots, the add image
            // replaces the hint button.
            if (robots.size() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.INVISIBLE);
                addHintButton.setVisibility(View.VISIBLE);
                addImage.setVisibility(View.GONE);
            } else {
                emptyLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                addHintButton.setVisibility(View.GONE);
                addImage.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    public void onEventMainThread(EventBean event) {
        if (2004 == event.getWhat()) {
        } else if (2006 == event.getWhat()) {
        } else if (2017 == event.getWhat()) {
        }
    }

    @Override
    protected View createView() {
        return View.inflate(context, R.layout.f_robot, null);
    }

    @Override
    protected void findViews() {
        serviceLayout = (RelativeLayout) findView(R.id.robot_rl_service);
        serviceText = (TextView) findView(R.id.robot_txt_service);
        recyclerView = (RecyclerView) findView(R.id.robot_rv);
        emptyLayout = (RelativeLayout) findView(R.id.robot_rl_zero);
        addHintButton = (Button) findView(R.id.robot_txt_addHint);
        addImage = (ImageView) findView(R.id.robot_add_view);
    }

    @Override
    protected void setupViews() {
        titleView.setTitle(R.string.main_title_txt1);
        // The host is cast to MainActivity, so this fragment works only inside that activity; the
        // status bar height becomes top padding on the title.
        titleView
                .setTopPadding(((MainActivity) getActivity()).getStatusBarHeight(),
                        R.color.colorPrimaryDark);
        recyclerView.setHasFixedSize(true);
        // Two columns: with three robots, the add card fills the second cell of the second row.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter receives this fragment's robots list by reference, and this fragment as its
        // click listener.
        adapter = new RobotAdapter(context, robots, this);

        // The callback reads this.adapter during drags, so the adapter must be assigned before the
        // helper is attached.
        ItemTouchHelper.Callback callback = new RobotDragCallback(this);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(recyclerView);

        recyclerView.setAdapter(adapter);
        // Loads the unread count on a ThreadExecutor thread.
        loadUnreadCount();
    }

    /**
     * 加载未读消息数
     */
    private void loadUnreadCount() {
        ThreadExecutor.getInstance().execute(new UnreadCountLoader(this));
    }

    public void setUnreadCount(int number) {
        // Does nothing before findViews has assigned serviceText.
        if (serviceText != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) serviceText.getLayoutParams();
            if (number > 0) {
                serviceText.setVisibility(View.VISIBLE);
                // Counts above 9 collapse to 9+ and get a wider badge: 12 shows 9+ at 19 dp, while
                // 5 shows 5 at 14 dp.
                serviceText.setText(number > 9 ? "9+" : String.valueOf(number));
                params.width = CommonUtils.dpToPx(context, number > 9 ? 19 : 14);
                // A negative right margin of half the width pulls the badge halfway past its
                // anchor's right edge; a width of 38 px gives a margin of -19 px.
                params.rightMargin = -params.width / 2;
            } else {
                // A zero or negative count hides the badge but keeps its space, and leaves the
                // earlier width and margin in place.
                serviceText.setVisibility(View.INVISIBLE);
            }
            serviceText.setLayoutParams(params);
        }
    }

    @Override
    protected void setListeners() {
        // The hint button and the add image both lead to the same scan screen through onClick.
        addHintButton.setOnClickListener(this);
        addImage.setOnClickListener(this);
    }

    @Override
    protected void onHidden(boolean hidden) {
    }

    @Override
    public void releaseResources() {

    }

    @Override
    public void resetState() {

    }

    /**
     * 点击用户指定的设备
     *
     * @param robot
     */
    private void handleRobotClick(RobotInfo robot) {
        //离线或待定状态时不打开机器人
        if (!RobotUtils.isOffline(robot
                .getContact())
                && !RobotUtils
                .isPendingContact(robot
                        .getContact())) {
            openChat(robot);
        }
    }

    private void openChat(RobotInfo robot) {
        // The chat intent is built from the robot's contact JID, and the robot is attached under
        // intent_bean, the key OpenRobotDetailListener also uses.
        Intent intent
                = RobotUtils.createVisualRobotIntent(context,
                robot.getContact().getJID());
        intent.putExtra("intent_bean", robot);
        startActivity(intent);
        // The custom open animations replace the default transition for this start only.
        getActivity().overridePendingTransition(
                R.anim.open_enter, R.anim.open_exit);
    }

    @Override
    public void onItemClick(int position, View view, RobotInfo robotInfo) {
        // A null robot comes only from the add card, which onBindViewHolder binds with a null
        // robot.
        if (robotInfo != null) {
            handleRobotClick(robotInfo);
        } else {
            IntentUtils.openActivity(context, BarcodeScan3Activity.class);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.robot_txt_addHint:
            case R.id.robot_add_view:
                IntentUtils.openActivity(context, BarcodeScan3Activity.class);
                break;
        }
    }

    /**
     * Static nested adapter; OpenRobotDetailListener and RobotItemClickListener read its context
     * and listener fields directly.
     */
    static class RobotAdapter extends RecyclerView.Adapter<BaseViewHolder> {

        protected Context context;
        protected List<RobotInfo> robots;
        protected BaseRecyclerAdapter.OnRecyclerItemClickListener<RobotInfo> listener;
        protected LayoutInflater inflater;

        public RobotAdapter(Context c,
                            List<RobotInfo> robots,
                            BaseRecyclerAdapter.OnRecyclerItemClickListener<RobotInfo> listener) {
            this.context = c;
            this.robots = robots;
            this.listener = listener;
            inflater = LayoutInflater.from(c);
        }

        /**
         * Plays loading.json in a loop and makes the view visible; hideLoading stops it but leaves
         * the view visible.
         */
        public void showLoading(LottieAnimationView v) {
            v.setAnimation("loading.json");
            v.loop(true);
            v.setVisibility(View.VISIBLE);
            v.playAnimation();
        }

        public void hideLoading(LottieAnimationView v) {
            // Acts only while an animation is running, so calling it on an idle view changes
            // nothing.
            if (v.isAnimating()) {
                v.cancelAnimation();
                v.clearAnimation();
                v.invalidate();
            }
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseViewHolder holder;
            // Type 0 is a robot card; the only other type getItemViewType returns, 1, is the add
            // card.
            if (viewType == 0) {
                holder = new BaseViewHolder(inflater.inflate(R.layout.item_robot2, parent, false), context);
            } else {
                holder = new BaseViewHolder(inflater.inflate(R.layout.item_robot3, parent, false), context);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, final int position) {
            // Uses the position argument for the type check and the list lookup. Type 1, the add
            // card, gets a click with a null robot.
            final int p = position;
            if (getItemViewType(p) == 0) {
                final RobotInfo robot = robots.get(p);
                ImageView detailImage = (ImageView) holder.findView(R.id.robot_img_detail);
                ImageView robotImage = (ImageView) holder.findView(R.id.robot_img_head);
                TextView stateText = (TextView) holder.findView(R.id.robot_txt_state);
                TextView nameText = (TextView) holder.findView(R.id.robot_txt_name);
                RelativeLayout animLayout = (RelativeLayout) holder.findView(R.id.animation_layout);
                LottieAnimationView animView = (LottieAnimationView) holder.findView(R.id.robot_img_anim);
                View batteryLayout = holder.findView(R.id.rl_battery_view);
                BatteryView batteryView = (BatteryView) holder.findView(R.id.robot_view_battery);
                TextView batteryTxt = (TextView) holder.findView(R.id.show_battery_value);
                View flyoutContainer = holder.findView(R.id.rl_item_view);
                boolean isOffLine = RobotUtils.isOffline(robot.getContact());
                // Offline robots get gray card and text colors and the rest get blue. Both
                // branches set colors, so a reused holder never keeps the other state.
                if (isOffLine) {
                    flyoutContainer.setBackgroundColor(context.getResources().getColor(R.color.bg_color_gray));
                    stateText.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                } else {
                    flyoutContainer.setBackgroundColor(context.getResources().getColor(R.color.bg_color_blue));
                    stateText.setTextColor(context.getResources().getColor(R.color.text_color_blue));
                }
                stateText.setText(RobotUtils.getRobotStatusText(robot, context));
                nameText.setText(RobotUtils.getRobotDisplayName(robot));

                RobotStatus status = robot.getmRobotStatus();
                // The battery shows only for a robot that is online, allowed, has a status, and
                // has power above zero; a power of 0 or a missing status hides it.
                if (!isOffLine && RobotUtils.isAllowed(robot.getContact().getJID())
                        && status != null && status.getRobotPower() > 0) {
                    batteryLayout.setVisibility(View.VISIBLE);
                    batteryView.setVisibility(View.VISIBLE);
                    batteryView.setBattery(status.getRobotPower(), RobotUtils
                            .isCharging(robot));

                    batteryTxt.setText(context.getString(R.string.percent_d,
                            status.getRobotPower()));
                } else {
                    // Hides both battery views and resets the bar with fixed arguments, so a
                    // reused holder shows no earlier robot's level.
                    batteryView.setVisibility(View.GONE);
                    batteryLayout.setVisibility(View.GONE);
                    batteryView.setBattery(-100, false);
                }

                // New listeners are set on every bind because holders are reused across positions.
                detailImage.setOnClickListener(new OpenRobotDetailListener(this, robot));
                holder.itemView.setOnClickListener(new RobotItemClickListener(this, holder, robot));
            } else {
                holder.itemView.setOnClickListener(new RobotItemClickListener(this, holder, null));
            }

        }

        @Override
        public int getItemCount() {
            // One more than the robot count, for the add card; a null list still yields the lone
            // add card.
            return robots == null ? 1 : robots.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Only the last position is type 1: with 3 robots the count is 4, positions 0 to 2 are
            // robots and position 3 is the add card.
            return position == getItemCount() - 1 ? 1 : 0;
        }

        public void moveItem(int fromPosition, int toPosition) {
            // Moves by adjacent swaps so the items in between shift by one. From 0 to 2, it swaps
            // 0 with 1 and then 1 with 2, so the first robot ends third and the other two move up;
            // equal positions swap nothing.
            final int step = fromPosition < toPosition ? 1 : -1;
            for (int i = fromPosition; i != toPosition; i = i + step) {
                Collections.swap(robots, i, i + step);
            }
            // The swaps change the fragment's robots list itself, because the adapter shares it,
            // and that is the list clearView saves.
            notifyItemMoved(fromPosition, toPosition);
        }
    }

}

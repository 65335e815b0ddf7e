/*
 * Shows a robot's map and cleaning controls, keeps them in step with status and track events from
 * the event bus, and sends the user's commands to the robot on background threads. Status reports
 * fill the title, clean stats, map overlays and button states. A clean or fan choice the user made
 * less than 5 s earlier is left on screen, and the report's value is deferred to a delayed
 * runnable instead. The edit mode chosen in the toolbar is shared by the zoom attacher and the
 * graphics overlay, and the pop-up panels fade in and out under one shared guard. Resuming
 * resubscribes and requests map uploads; pausing, stopping and destroying clear the matching
 * handlers.
 */
package com.talrirex.tatajia.activity.simple;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.chrisbanes.photoview.j;
import com.github.chrisbanes.photoview.l;
import com.github.chrisbanes.photoview.q;
import com.talrirex.concurrent.OneShotGuard;
import com.talrirex.tatajia.R;
import com.talrirex.tatajia.activity.BaseActivity;
import com.talrirex.tatajia.activity.simple.gyro.GyroCtrlView2;
import com.talrirex.tatajia.activity.simple.visual.HintView;
import com.talrirex.tatajia.activity.simple.visual.ItemInfo;
import com.talrirex.tatajia.activity.simple.visual.ActionListener;
import com.talrirex.tatajia.activity.simple.visual.PairListener;
import com.talrirex.tatajia.activity.simple.visual.SimpleCache;
import com.talrirex.tatajia.activity.simple.visual.TrackData;
import com.talrirex.tatajia.activity.simple.visual.VisualGraphicsView;
import com.talrirex.tatajia.activity.simple.visual.VisualGyroView;
import com.talrirex.tatajia.activity.simple.visual.VisualMarkView;
import com.talrirex.tatajia.activity.simple.visual.ShapeConfig;
import com.talrirex.tatajia.concurrent.ThreadPool;
import com.talrirex.tatajia.configs.TApplication;
import com.talrirex.tatajia.model.EventBean;
import com.talrirex.tatajia.model.GyroBean;
import com.talrirex.tatajia.model.RobotInfo;
import com.talrirex.tatajia.model.RobotStatus;
import com.talrirex.tatajia.model.WallBean;
import com.talrirex.tatajia.model.awsInfo.AwsRobotStatus;
import com.talrirex.tatajia.protocol.RobotShadowValue;
import com.talrirex.tatajia.protocol.RobotWorkStatus;
import com.talrirex.tatajia.utils.CenterZoomTapListener;
import com.talrirex.tatajia.utils.Logger;
import com.talrirex.tatajia.utils.RobotUtils;
import com.talrirex.tatajia.utils.StatusBarConfig;
import com.talrirex.tatajia.utils.auth.CloudApi;

import java.util.HashMap;

/**
 * Also implements j; its a(RectF, Matrix) override below passes each new rect and matrix to both
 * overlay views.
 */
public class VisualRobotActivity extends BaseActivity implements View.OnClickListener, j {
	private static final int STATUS_UPDATE_DELAY = 5000;

	VisualMarkView markView;
	VisualGraphicsView graphicsView;
	VisualGyroView gyroView;
	private TextView areaText;
	private TextView powerText;
	private TextView timeText;

	private RelativeLayout ctrlPanel;
	private RelativeLayout ctrlBtnPanel;
	private GyroCtrlView2 ctrlView;
	private TextView cleanButton;
	TextView fanButton;
	private TextView pointingButton;

	private TextView lineButton;
	private TextView rectButton;
	private TextView delButton;
	RelativeLayout morePanel;
	TextView moreButton;
	RelativeLayout fanPanel;
	LinearLayout btnLayout;
	ImageView arrowsView;
	ImageView fanArrowsView;


	View waterTankArrows;
	private View waterTankPanel;

	// 云拖地按钮
	TextView mopButton;

	// 水箱按钮
	private TextView waterOneButton;
	private TextView waterTwoButton;
	private TextView waterThreeButton;

	private View networkView;
	private TextView notWorkText;
	private HintView networkHint;

	/**
	 * postRunnable is posted from status reports: at once when lastMapTime is more than 5000 ms
	 * old, otherwise pushed 5 s out.
	 */
	private Runnable postRunnable = new VisualDataRefresher(this);
	long lastMapTime;
	/**
	 * staleRunnable is cancelled when a status report's path status matches the reported status,
	 * and by onPause.
	 */
	Runnable staleRunnable = new ResumeRunnable(this);
	private Runnable pointRunnable = new ToolbarLayoutRunnable(this);
	Runnable mapRunnable = new SendSubTypeCommand(this);

	/**
	 * ctrlRunnable and fanRunnable run 5 s after a status report that arrived within 5 s of the
	 * user's last clean or fan tap; each is removed before it is re-posted, so a burst of reports
	 * leaves one pending copy.
	 */
	private Runnable ctrlRunnable = new WorkStatusCheck(this);
	private Runnable fanRunnable = new FanStatusUpdater(this);
	private Runnable statusRunnable = new RefreshMapRunnable(this);
	/**
	 * The timers are split over five handlers so each group can be cleared on its own: ctrl, post
	 * and fan in onDestroy, track in onPause, panel in onStop.
	 */
	private Handler ctrlHandler = new Handler();
	private Handler postHandler = new Handler();
	private Handler fanHandler = new Handler();
	Handler trackHandler = new Handler();
	private Handler panelHandler = new Handler();

	/**
	 * These two flags decide whether updateTitleAndStatus shows the network error hint: only when
	 * netErrorPending is true and pendingRetry false, after which netErrorPending is cleared.
	 */
	boolean netErrorPending;
	boolean pendingRetry;

	/**
	 * Times of the last clean and fan taps; reports within 5000 ms of them do not overwrite the
	 * button state the tap just set.
	 */
	private long lastCleanTime;
	private long lastFanTime;

	q photoAttacher;

	/**
	 * Toolbar edit mode: 0 none, 1 line, 2 rectangle, 3 eraser, 4 pointing, as the icon choices in
	 * refreshPointingMode show. Tapping the active tool goes back to 0.
	 */
	int editMode;
	WallBean wallInfo;
	int[] gotoPoint;
	int[] chargerPoint;
	/**
	 * Scale factor read from markView; sendGotoPoint divides view coordinates by it.
	 */
	int proportion;
	String thingName;
	RobotInfo robotInfo;
	private int fanLevel;// 0静音 1.标准 2.强力

	private boolean isActive = true;

	private ShapeConfig.ShapeListener wallListener = new VirtualWallListener(this);
	private PairListener pointListener = new PointTouchListener(this);
	private ActionListener mapTouchListener = new HideViewsListener(this);

	boolean isFirstLoad = true;

	/**
	 * One guard is shared by fadeIn and fadeOut, so while any panel fade holds it, other fade
	 * requests are dropped.
	 */
	private OneShotGuard animGuard = new OneShotGuard();
	/**
	 * Drives the clean button toggle in onClick; it is set only through setCleanRunning and
	 * setCleanStopped.
	 */
	private boolean isCleaning = false;
	/**
	 * When true, updateTitleAndStatus leaves the title text alone.
	 */
	boolean titleLocked;
	String statusText;
	int fanStatus;

	/**
	 * Static bridges that let other classes in this package call these private methods on a given
	 * activity.
	 */
	static void accessUpdateFanMode(VisualRobotActivity activity, int fanStatus) {
		activity.updateFanMode(fanStatus);
	}

	static void accessSendGotoPoint(VisualRobotActivity activity, int x, int y) {
		activity.sendGotoPoint(x, y);
	}

	static void accessSendCtrlCommand(VisualRobotActivity activity, String cmd) {
		activity.sendCtrlCommand(cmd);
	}

	static void accessRequestMapTopic(VisualRobotActivity activity, boolean execute) {
		activity.requestMapTopic(execute);
	}

	static void accessScheduleStatusRefresh(VisualRobotActivity activity, boolean delay) {
		activity.scheduleStatusRefresh(delay);
	}

	@Override
	protected int getLayoutId() {
		// finish() does not end this method, so the layout id is returned whether or not the
		// intent carried a robot.
		if (getIntent() != null && getIntent().getParcelableExtra("intent_bean") != null) {
			robotInfo = getIntent().getParcelableExtra("intent_bean");
			thingName = robotInfo.getThing_Name();
		} else {
			finish();
		}
		return R.layout.a_simple_gyro_visual_2;
	}

	@Override
	protected boolean usesEventBus() {
		return true;
	}

	@Override
	protected void initData() {
		setupTitleBar();
		setHandlerEnabled(true);
		// Configures the attacher taken from gyroView, passing it the tap listener, zoom levels,
		// markView's first point and this activity; this needs the views looked up in initViews.
		photoAttacher = gyroView.getAttacher();
		photoAttacher.a((l) null);
		photoAttacher.h();
		photoAttacher.a(new CenterZoomTapListener(photoAttacher, markView));
		photoAttacher.a(2.0F, 4.0F, 8.0F);
		photoAttacher.a(markView.getFirstPoint());
		photoAttacher.a((j) this);
		// Closes the screen unless the gyro view accepted the bitmap and markView's bitmap is
		// ready.
		if(!(gyroView.attachBitmap(photoAttacher) && markView.isBitmapReady())) {
			finish();
		}
		gyroView.getViewTreeObserver().addOnPreDrawListener(new CenterOnPreDrawListener(this));
		proportion = markView.getProportion();

		graphicsView.setOnPointListener(pointListener);
		graphicsView.setOnMapTouchListener(mapTouchListener);
		graphicsView.setWallListener(wallListener);

		areaText.setText(getString(R.string.gyro_area, "0.0"));
		timeText.setText(getString(R.string.gyro_time, 0));
		powerText.setText(getString(R.string.percent_d, 0));
		// Posting defers pointRunnable to a later turn of the UI loop instead of running it during
		// setup.
		moreButton.post(pointRunnable);
		networkHint = new HintView(networkView, notWorkText);

		// Title and buttons are filled from the intent's robotInfo before any status event
		// arrives.
		updateTitleAndStatus();
		checkRobot(robotInfo);
	}

	private void setupTitleBar() {
		StatusBarConfig.StatusBarInfo statusBarInfo = statusBarConfig.getConfig();
		statusBarConfig.setTintResource(R.color.colorPrimaryDarkTrans);
		statusBarConfig.setTintEnabled(false);
		View content = findViewById(android.R.id.content);
		if (content != null) {
			// Right and bottom padding equal the navigation bar's width and height, keeping the
			// controls clear of it.
			content.setPadding(0, 0, statusBarInfo.getNavigationBarWidth(), statusBarInfo.getNavigationBarHeight());
		}
		titleView.setTopPadding(statusBarInfo.getStatusBarHeight(), R.color.colorPrimaryTrans);
		titleView.setBackgroundRes(R.color.colorPrimaryTrans, false);
		titleView.setBackBtn(R.string.back);
		titleView.setBackBtnImg(R.drawable.img_title_back2);
		titleView.setTitleColor(R.color.white);
		titleView.setSmallTitleColor(R.color.white);
		titleView.setSmallTitle(R.string.robot_sw_state);
	}

	/**
	 * Builds a sample track with time 12 and puts a charge point at 188 and 62 scaled by
	 * proportion; with proportion 3 that gives (564, 186).
	 */
	private void showSampleMark() {
		GyroBean gyroBean = new GyroBean();
		gyroBean.setTime(12);
		markView.setPointData(gyroBean, true, 0, null);
		markView.setChargePoint(true, 188 * proportion, proportion * 62);
	}

	/**
	 * Restores track data cached under this robot's thing name, the same key onDestroy stores it
	 * under. Anything other than an ItemInfo is ignored.
	 */
	final void refreshTrackData() {
		Object trackInfo = SimpleCache.getInstance().get(robotInfo.getThing_Name());
		if (trackInfo instanceof ItemInfo) {
			ItemInfo trackData = (ItemInfo) trackInfo;
			int pointCount = markView.getPointNum();
			markView.setData(trackData);

			// Centers the map only when markView had no points and the new data brings some, so
			// the view jumps on the first track and not on later updates.
			if (pointCount == 0 && trackData.getCount() > 0) {
				focusOnMidpoint();
			}
		}
	}

	/**
	 * Latest track from an 8117 event; onDestroy caches it for refreshTrackData. The local
	 * TrackData in the 8109 branch shadows this field, so only the 8117 branch sets it.
	 */
	private ItemInfo trackData;
	public void onEventMainThread(EventBean event) {

		// Both branches act only when the event's thing name matches this robot, ignoring case.
		if(event.getWhat() == 8109){
			// 机器人状态上报
			AwsRobotStatus awsRobotStatus = (AwsRobotStatus)event.getObj();
			if (robotInfo.getThing_Name().equalsIgnoreCase(awsRobotStatus.getThing_Name())) {
				networkHint.setHintState(awsRobotStatus.isOnline() ? 3 : 2,
						getResources().getString(R.string.hint_offline));
				// rawStatus keeps the report's working status for the clean button check further
				// down.
				int rawStatus = RobotUtils.toWorkingStatusCode(awsRobotStatus.getWorking_status_s());
				// A reported stop command is not copied into robotInfo.
				if (!RobotShadowValue.ROBOT_CTRL_STOP.command.equalsIgnoreCase(awsRobotStatus.getWorking_status_s())) {
					Logger.logInfo("控制界面接收上报状态,更新UI = ---:",awsRobotStatus.getWorking_status_s());
					Logger.logInfo("控制界面接收上报对比Reported状态 = ---:",awsRobotStatus.getReported_working_status_s());
					RobotUtils.applyWorkingStatus(robotInfo, awsRobotStatus.getWorking_status_s());
				}
				int status2 = RobotUtils.toWorkingStatusCode(awsRobotStatus.getReported_working_status_s());
				Logger.logInfo("机器人现有pathstatus状态,:", robotInfo.getmRobotStatus().getRobotPathStatus()+"");
				Logger.logInfo("机器人现有与pathstatus对比的状态,:", awsRobotStatus.getReported_working_status_s()+
						"----"+status2);
				// When the robot's path status differs from the reported working status,
				// netErrorPending takes pendingRetry's value. When they match, both flags clear
				// and the queued staleRunnable is cancelled.
				if (robotInfo.getmRobotStatus().getRobotPathStatus() != status2) {
					netErrorPending = pendingRetry;
				} else {
					pendingRetry = false;
					netErrorPending = false;
					trackHandler.removeCallbacks(staleRunnable);
				}
				if(robotInfo.getmRobotStatus()!=null){
					robotInfo.getmRobotStatus().setRobotError(awsRobotStatus.getError_info());
					robotInfo.getmRobotStatus().setWater_level(awsRobotStatus.getWater_level());
					robotInfo.getmRobotStatus().setHasWaterTank(awsRobotStatus.isHasWaterTank());
				}
				updateTitleAndStatus();
				TrackData trackData = RobotUtils.getGotoPathData(awsRobotStatus);
				markView.setData(trackData);
				showCleanStats(awsRobotStatus.getClean_area(), awsRobotStatus.getCleanTime(), awsRobotStatus.getBattery_level());


				gotoPoint = awsRobotStatus.getGoto_point();
				chargerPoint = awsRobotStatus.getCharger_point();

				wallInfo = RobotUtils.buildWallBean(awsRobotStatus);
				// Map redraws are throttled: if lastMapTime is over 5000 ms old, postRunnable runs
				// now. Otherwise any queued copy is replaced by one 5 s out, so reports arriving
				// every second keep pushing it back.
				if (System.currentTimeMillis() - lastMapTime > 5_000L) {
					postHandler.post(postRunnable);
				} else {
					postHandler.removeCallbacks(postRunnable);
					postHandler.postDelayed(postRunnable, 5_000L);
				}

				robotInfo.getmRobotStatus().setRobotPower(awsRobotStatus.getBattery_level());
				// If the user tapped clean within 5 s, the report leaves the button alone and
				// ctrlRunnable is re-posted for 5 s later. Otherwise working or GO_CHARGE statuses
				// show the stop button, and all other statuses show the start button.
				if (System.currentTimeMillis() - lastCleanTime > 5_000L) {
					if (RobotUtils.isWorkingStatus(rawStatus) ||
							rawStatus == RobotWorkStatus.ROBOT_WORK_STATUS_GO_CHARGE.code) {
						setCleanRunning();
					} else {
						setCleanStopped();
					}
				} else {
					ctrlHandler.removeCallbacks(ctrlRunnable);
					ctrlHandler.postDelayed(ctrlRunnable, 5_000L);
				}

				//风扇状态
				fanStatus = awsRobotStatus.getFan_status();
				if (System.currentTimeMillis() - lastFanTime > 5_000L) {
					updateFanMode(fanStatus);
				} else {
					fanHandler.removeCallbacks(fanRunnable);
					fanHandler.postDelayed(fanRunnable, 5_000L);
				}
			}
		}else if(event.getWhat() == 8123){
			removeConnectTimeout();
		}else if(event.getWhat() == 8117){
			// 轨迹数据
			AwsRobotStatus awsRobotStatus = (AwsRobotStatus)event.getObj();
			if (robotInfo.getThing_Name().equalsIgnoreCase(awsRobotStatus.getThing_Name())) {
				// Builds the track from the report: draw flag, robot x and y in subtitle and
				// remark, point count, and the points themselves.
				trackData = new ItemInfo();
				trackData.setEnabled(awsRobotStatus.isDrawTrack())
						.setSubtitle(awsRobotStatus.getRobotX())
						.setRemark(awsRobotStatus.getRobotY())
						.setCount(awsRobotStatus.getPointNum())
						.setIds(awsRobotStatus.getRobotPoint());
				int pointCount = markView.getPointNum();
				markView.setData(trackData);
				if (pointCount == 0 && trackData.getCount() > 0) {
					focusOnMidpoint();
				}
			}
		}
	}

	/**
	 * Maps the reported fan code to level 0, 1 or 2 and redraws the icon only if the level
	 * changes; unknown codes leave the level as it is.
	 */
	private void updateFanMode(int fanStatus2) {
		if (fanStatus2 == RobotWorkStatus.ROBOT_CTRL_SPEED_STOP.code && fanLevel != 0) {
			setFanLevel(0);
		} else if (fanStatus2 == RobotWorkStatus.ROBOT_CTRL_SPEED_SOUND_STOP.code && fanLevel != 1) {
			setFanLevel(1);
		} else if (fanStatus2 == RobotWorkStatus.ROBOT_CTRL_SPEED_STRONG.code && fanLevel != 2) {
			setFanLevel(2);
		}

	}

	/**
	 * Area is converted by RobotUtils.convertAreaUnit before display.
	 */
	final void showCleanStats(double area, int time, int power) {
		areaText.setText(getString(R.string.gyro_area, String.valueOf(RobotUtils.convertAreaUnit(this, area))));
		powerText.setText(getString(R.string.percent_d, power));
		// Times of 60 or more use gyro_time2 with quotient and remainder: 135 gives 2 and 15.
		// Smaller values go to gyro_time unchanged.
		if (time >= 60) {
			timeText.setText(getString(R.string.gyro_time2, time / 60, time % 60));
		} else {
			timeText.setText(getString(R.string.gyro_time, time));
		}
	}

	@Override
	protected void initListeners() {
		cleanButton.setOnClickListener(this);
		pointingButton.setOnClickListener(this);
		lineButton.setOnClickListener(this);
		rectButton.setOnClickListener(this);
		delButton.setOnClickListener(this);
		moreButton.setOnClickListener(this);
		fanButton.setOnClickListener(this);
		if (mopButton != null) {
			mopButton.setOnClickListener(this);
		}
		waterOneButton.setOnClickListener(this);
		waterTwoButton.setOnClickListener(this);
		waterThreeButton.setOnClickListener(this);

		// The joystick view is set with setIsAwsRobot(true), and its commands go to a
		// GyroCommandListener bound to this activity.
		ctrlView.setIsAwsRobot(true);
		ctrlView.setOnAwsCtrlListener(new GyroCommandListener(this));
	}

	@Override
	protected void initViews() {
		markView = (VisualMarkView) findViewById(R.id.visual_markView);
		graphicsView = (VisualGraphicsView) findViewById(R.id.visual_graphicsView);
		gyroView = (VisualGyroView) findViewById(R.id.gyro_gyroView);
		areaText = (TextView) findViewById(R.id.gyro_txt_area);
		powerText = (TextView) findViewById(R.id.gyro_txt_power);
		timeText = (TextView) findViewById(R.id.gyro_txt_time);
		fanPanel = (RelativeLayout) findViewById(R.id.visual_rl_fan);
		ctrlPanel = (RelativeLayout) findViewById(R.id.gyro_parent_ctrl);
		ctrlBtnPanel = (RelativeLayout) findViewById(R.id.gyro_ll_btn);
		btnLayout = (LinearLayout) findViewById(R.id.visual_ll_btn);
		ctrlView = (GyroCtrlView2) findViewById(R.id.gyro_ctrlView);
		cleanButton = (TextView) findViewById(R.id.gyro_txt_clean);
		fanButton = (TextView) findViewById(R.id.gyro_txt_fan);
		pointingButton = (TextView) findViewById(R.id.gyro_txt_pointing);

		lineButton = (TextView) findViewById(R.id.visual_line);
		rectButton = (TextView) findViewById(R.id.visual_rectangular);
		delButton = (TextView) findViewById(R.id.visual_del);
		morePanel = (RelativeLayout) findViewById(R.id.visual_rl_more);
		moreButton = (TextView) findViewById(R.id.gyro_txt_more);
		arrowsView = (ImageView) findViewById(R.id.visual_iv_arrows);
		fanArrowsView = (ImageView) findViewById(R.id.visual_iv_fan_arrows);
		mopButton = (TextView) findViewById(R.id.gyro_txt_yun_mopping);
		waterTankArrows = findViewById(R.id.img_water_tank_arrows);
		waterTankPanel = findViewById(R.id.rl_water_tank);
		waterOneButton = (TextView) findViewById(R.id.gyro_txt_water_tank_one);
		waterTwoButton = (TextView) findViewById(R.id.gyro_txt_water_tank_two);
		waterThreeButton = (TextView) findViewById(R.id.gyro_txt_water_tank_three);

		networkView = findViewById(R.id.device_network_view);
		notWorkText = (TextView) findViewById(R.id.robot_not_work);

		// Views handled only through onClick are wired here rather than kept in fields.
		findViewById(R.id.gyro_txt_direction).setOnClickListener(this);
		findViewById(R.id.gyro_txt_back).setOnClickListener(this);
		findViewById(R.id.gyro_closeCtrl).setOnClickListener(this);

		findViewById(R.id.visual_fan_quiet).setOnClickListener(this);
		findViewById(R.id.visual_fan_normal).setOnClickListener(this);
		findViewById(R.id.visual_fan_strong).setOnClickListener(this);

		findViewById(R.id.visual_clean_z_wet).setOnClickListener(this);
		findViewById(R.id.visual_clean_single).setOnClickListener(this);
		findViewById(R.id.visual_clean_edge).setOnClickListener(this);
		findViewById(R.id.visual_clean_spot).setOnClickListener(this);

		findViewById(R.id.gyro_txt_reset).setOnClickListener(this);
	}

	@Override
	public void a(RectF rect, Matrix matrix) {
		markView.setBoundsAndMatrix(rect, matrix);
		graphicsView.updateTransform(rect, matrix);
	}

	@Override
	public void onUpdateCheck() {
	}

	@Override
	public void onRefresh() {
	}

	/**
	 * Sets fanLevel and the fan icon together; values outside 0 to 2 change nothing.
	 */
	private void setFanLevel(int level) {
		switch (level) {
			case 0:
				fanLevel = 0;
				setIconDrawable(fanButton, R.drawable.img_fan_mode);
				break;
			case 1:
				fanLevel = 1;
				setIconDrawable(fanButton, R.drawable.img_visual_normal);
				break;
			case 2:
				fanLevel = 2;
				setIconDrawable(fanButton, R.drawable.img_visual_strong);
				break;
		}
	}

	/**
	 * Each of these senders wraps one key and value in a map for sendMap, which sends it on the
	 * thread pool.
	 */
	private void sendWaterTankShift(String status) {
		HashMap<String, Object> data = new HashMap<>();
		data.put("water_tank_shift", status);
		sendMap(data);
	}

	private void sendFanStatus(String status) {
		HashMap<String, Object> data = new HashMap<>();
		data.put("fan_status", status);
		sendMap(data);
	}

	/**
	 * The target goes as [255 - y / proportion, 255 - x / proportion], y first. The division is
	 * integer division, so proportion 4, x 100 and y 42 send [245, 230].
	 */
	private void sendGotoPoint(int x, int y) {
		HashMap<String, Object> data = new HashMap<>();
		data.put("goto_point", new int[] { (int) Math.rint(255 - y / proportion),
		                                   (int) Math.rint(255 - x / proportion) });
		sendMap(data);
	}

	/**
	 * Shows the stop label and icon; onClick reads isCleaning to choose between sending stop and
	 * start.
	 */
	final void setCleanRunning() {
		isCleaning = true;
		cleanButton.setText(R.string.gyro_stop);
		setIconDrawable(cleanButton, R.drawable.img_stop_clean);
	}

	final void setCleanStopped() {
		isCleaning = false;
		cleanButton.setText(R.string.start);
		setIconDrawable(cleanButton, R.drawable.img_start_clean);
	}

	/**
	 * Other panels are hidden at once instead of through fadeOut, which would take the shared
	 * guard and block the fadeIn that follows.
	 */
	private void showFanPanel() {
		if (morePanel.getVisibility() == View.VISIBLE) {
			morePanel.setVisibility(View.INVISIBLE);
		}
		if (waterTankPanel.getVisibility() == View.VISIBLE) {
			waterTankPanel.setVisibility(View.INVISIBLE);
		}
		fadeIn(fanPanel);
	}

	private void hideFanPanel() {
		fadeOut(fanPanel);
	}

	/**
	 * Same pattern as showFanPanel, for the more panel.
	 */
	private void showMorePanel() {
		if (fanPanel.getVisibility() == View.VISIBLE) {
			fanPanel.setVisibility(View.INVISIBLE);
		}
		if (waterTankPanel.getVisibility() == View.VISIBLE) {
			waterTankPanel.setVisibility(View.INVISIBLE);
		}
		fadeIn(morePanel);
	}

	private void hideMorePanel() {
		fadeOut(morePanel);
	}

	//控制手柄界面隐藏显示
	private void showCtrlPanel() {
		if (morePanel.getVisibility() == View.VISIBLE) {
			morePanel.setVisibility(View.INVISIBLE);
		}
		// Hides the button row while the joystick panel is open; hideCtrlPanel shows it again even
		// when the guard drops the fade-out.
		ctrlBtnPanel.setVisibility(View.INVISIBLE);
		fadeIn(ctrlPanel);
	}

	private void hideCtrlPanel() {
		fadeOut(ctrlPanel);
		ctrlBtnPanel.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Caches the track before the views are released, so refreshTrackData can restore it under
		// the same thing name.
		SimpleCache.getInstance().put(thingName, trackData);
		// trackHandler and panelHandler are already cleared in onPause and onStop.
		postHandler.removeCallbacksAndMessages(null);
		ctrlHandler.removeCallbacksAndMessages(null);
		fanHandler.removeCallbacksAndMessages(null);
		gyroView.recycleBitmap();
		markView.release();
		System.gc();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes one open panel per press, checking the joystick, fan and more panels in that
		// order. The water tank panel is not checked, so it falls through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (ctrlPanel.getVisibility() == View.VISIBLE) {
				hideCtrlPanel();
				return true;
			} else if (fanPanel.getVisibility() == View.VISIBLE) {
				hideFanPanel();
				return true;
			} else if (morePanel.getVisibility() == View.VISIBLE) {
				hideMorePanel();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Shows the drawable above the text at its own minimum size; setCompoundDrawables needs the
	 * bounds set first.
	 */
	private void setIconDrawable(TextView view, int iconId) {
		Drawable drawable = getResources().getDrawable(iconId);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		view.setCompoundDrawables(null, drawable, null, null);
	}

	/**
	 * 隐藏拖地的水箱等级面板
	 */
	private void hideWaterTankPanel() {
		fadeOut(waterTankPanel);
	}

	/**
	 * 云拖地
	 */
	private void showWaterTankPanel() {
		// Other panels are hidden at once to keep the guard free, as in showFanPanel.
		if (morePanel != null) {
			morePanel.setVisibility(View.INVISIBLE);
		}
		if (fanPanel != null) {
			fanPanel.setVisibility(View.INVISIBLE);
		}
		fadeIn(waterTankPanel);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.gyro_txt_reset:
				// Reset hides the more panel, recenters the map and sends the location command.
				hideMorePanel();
				focusOnMidpoint();
				sendCtrlCommand(RobotShadowValue.ROBOT_LOCATION_ALARM.command);
				break;
			case R.id.gyro_txt_water_tank_one: // 水箱数目1
				hideWaterTankPanel();
				sendWaterTankShift(RobotShadowValue.ROBOT_WATER_TANK_LOW.command);
				break;
			case R.id.gyro_txt_water_tank_two: // 水箱数目2
				hideWaterTankPanel();
				sendWaterTankShift(RobotShadowValue.ROBOT_WATER_TANK_DEFAULT.command);
				break;
			case R.id.gyro_txt_water_tank_three: // 水箱数目3
				hideWaterTankPanel();
				sendWaterTankShift(RobotShadowValue.ROBOT_WATER_TANK_HIGH.command);
				break;
			case R.id.gyro_txt_yun_mopping:
				if (waterTankPanel != null) {
					if (waterTankPanel.getVisibility() == View.VISIBLE) {
						hideWaterTankPanel();
					} else {
						showWaterTankPanel();
					}
				}
				break;
			case R.id.gyro_closeCtrl: // 关闭控制面板
				hideCtrlPanel();
				break;
			case R.id.gyro_txt_back: // 返回充电座
				// Closes any open panel and leaves edit mode before sending the charge command.
				if (morePanel.getVisibility() == View.VISIBLE) {
					morePanel.setVisibility(View.GONE);
				}
				if (fanPanel.getVisibility() == View.VISIBLE) {
					fanPanel.setVisibility(View.GONE);
				}
				if (waterTankPanel.getVisibility() == View.VISIBLE) {
					waterTankPanel.setVisibility(View.GONE);
				}
				editMode = 0;
				refreshPointingMode();
				sendCtrlCommand(RobotShadowValue.ROBOT_CTRL_CLEAN_CHARGE.command);
				break;
			case R.id.gyro_txt_direction: // 显示方向面板
				editMode = 0;
				refreshPointingMode();
				showCtrlPanel();
				break;
			case R.id.gyro_txt_fan: // 显示风扇面板
				editMode = 0;
				refreshPointingMode();
				if (fanPanel.getVisibility() == View.VISIBLE) {
					hideFanPanel();
				} else {
					showFanPanel();
				}
				break;
			case R.id.gyro_txt_clean: // 启动或停止清扫
				// Stamped before the toggle, so status reports in the next 5 s do not undo the
				// button change.
				lastCleanTime = System.currentTimeMillis();
				if (isCleaning) {
					setCleanStopped();
					sendCtrlCommand(RobotShadowValue.ROBOT_CTRL_CLEAN_STOP.command);
				} else {
					setCleanRunning();
					// Starting from this button sends the same command as the first mode in the
					// more panel.
					sendCtrlCommand(RobotShadowValue.ROBOT_CTRL_MODE_PLAN2.command);
				}
				if (morePanel.getVisibility() == View.VISIBLE) {
					morePanel.setVisibility(View.GONE);
				}
				if (fanPanel.getVisibility() == View.VISIBLE) {
					fanPanel.setVisibility(View.GONE);
				}
				if (waterTankPanel != null && waterTankPanel.getVisibility() == View.VISIBLE) {
					waterTankPanel.setVisibility(View.GONE);
				}
				break;
			case R.id.gyro_txt_more: // 点击更多按钮
				editMode = 0;
				refreshPointingMode();
				if (morePanel.getVisibility() == View.VISIBLE) {
					hideMorePanel();
				} else {
					showMorePanel();
				}
				break;
			case R.id.gyro_txt_pointing: // 切换定点模式
				// Tapping the active tool returns to mode 0; tapping another tool replaces it,
				// since editMode holds one mode.
				if (editMode == 4) {
					editMode = 0;
					refreshPointingMode();
				} else {
					editMode = 4;
					refreshPointingMode();
				}
				break;
			case R.id.visual_clean_z_wet: // 模式1清扫
				// Each mode button sets the running state at once and stamps lastCleanTime, like
				// the main clean button.
				hideMorePanel();
				setCleanRunning();
				lastCleanTime = System.currentTimeMillis();
				sendCtrlCommand(RobotShadowValue.ROBOT_CTRL_MODE_PLAN2.command);
				break;
			case R.id.visual_clean_single: // 模式2清扫
				hideMorePanel();
				setCleanRunning();
				lastCleanTime = System.currentTimeMillis();
				sendCtrlCommand(RobotShadowValue.ROBOT_CTRL_MODE_ROOM.command);
				break;
			case R.id.visual_clean_spot: // 模式3清扫
				hideMorePanel();
				setCleanRunning();
				lastCleanTime = System.currentTimeMillis();
				sendCtrlCommand(RobotShadowValue.ROBOT_CTRL_MODE_SPOT.command);
				break;
			case R.id.visual_clean_edge: // 模式4清扫
				hideMorePanel();
				setCleanRunning();
				lastCleanTime = System.currentTimeMillis();
				sendCtrlCommand(RobotShadowValue.ROBOT_CTRL_MODE_EDGE.command);
				break;

			case R.id.visual_fan_quiet: // 静音
				// Each fan choice updates the icon at once and stamps lastFanTime, so reports in
				// the next 5 s do not reset it.
				hideFanPanel();
				setFanLevel(0);
				lastFanTime = System.currentTimeMillis();
				sendFanStatus(RobotShadowValue.ROBOT_CTRL_SPEED_STOP.command);
				break;
			case R.id.visual_fan_normal: // 标准模式
				hideFanPanel();
				setFanLevel(1);
				lastFanTime = System.currentTimeMillis();
				sendFanStatus(RobotShadowValue.ROBOT_CTRL_SPEED_QUIET.command);
				break;
			case R.id.visual_fan_strong: // 强力模式
				hideFanPanel();
				setFanLevel(2);
				lastFanTime = System.currentTimeMillis();
				sendFanStatus(RobotShadowValue.ROBOT_CTRL_SPEED_STRONG.command);
				break;

			case R.id.visual_line: // 绘制墙
				if (editMode == 1) {
					editMode = 0;
					refreshPointingMode();
				} else {
					editMode = 1;
					refreshPointingMode();
				}
				break;
			case R.id.visual_rectangular: // 绘制墙
				if (editMode == 2) {
					editMode = 0;
					refreshPointingMode();
				} else {
					editMode = 2;
					refreshPointingMode();
				}
				break;
			case R.id.visual_del: // 橡皮擦
				if (editMode == 3) {
					editMode = 0;
					refreshPointingMode();
				} else {
					editMode = 3;
					refreshPointingMode();
				}
				break;
		}
	}

	private void updateWaterTankIcon(String waterTankLevel) {
		// Unknown levels fall back to the level one icon; a null level or a missing button changes
		// nothing.
		if (mopButton != null && waterTankLevel != null) {
			if (waterTankLevel.equalsIgnoreCase(RobotShadowValue.ROBOT_WATER_TANK_LOW.command)) {
				setIconDrawable(mopButton, R.drawable.water_level_one);
			} else if (waterTankLevel.equalsIgnoreCase(
					RobotShadowValue.ROBOT_WATER_TANK_DEFAULT.command)) {
				setIconDrawable(mopButton, R.drawable.water_level_two);
			} else if (waterTankLevel.equalsIgnoreCase(RobotShadowValue.ROBOT_WATER_TANK_HIGH.command)) {
				setIconDrawable(mopButton, R.drawable.water_level_three);
			} else {
				setIconDrawable(mopButton, R.drawable.water_level_one);
			}
		}
	}

	/**
	 * 将地图移动到中间位置
	 */
	private void focusOnMidpoint() {
		// markView supplies the offset, and its two components go to the attacher.
		float[] centerPoint = markView.getCenteringOffset();
		photoAttacher.a(centerPoint[0], centerPoint[1]);
	}

	final void refreshPointingMode() {
		// Pushes editMode to the attacher and the graphics view, then lights only the matching
		// tool icon; mode 2 lights the rectangle icon and dims the other three.
		photoAttacher.a(editMode);
		graphicsView.setOperatingMode(editMode);
		setIconDrawable(pointingButton, editMode == 4 ? R.drawable.img_which_pointing_min_on
				: R.drawable.img_which_pointing_min);
		setIconDrawable(lineButton, editMode == 1 ? R.drawable.img_visual_line_min_on
				: R.drawable.img_visual_line_min);
		setIconDrawable(rectButton, editMode == 2 ? R.drawable.img_wall_min_on
				: R.drawable.img_wall_min);
		setIconDrawable(delButton, editMode == 3 ? R.drawable.img_visual_del_min_on
				: R.drawable.img_visual_del_min);
	}

	private void sendCtrlCommand(String cmd) {
		// The send runs on the thread pool rather than the UI thread.
		ThreadPool.execute(new SendWorkingCommand(this, cmd));
	}

	private void sendMap(HashMap<String, Object> data) {
		ThreadPool.execute(new FanCommandTask(this, data));
	}

	private void requestMapTopic(boolean execute) {
		// With false, it sends the notify message with reupload and then calls itself with true.
		// True only posts mapRunnable 8 s later on panelHandler, without removing a copy already
		// queued; onStop clears them.
		if (execute) {
			panelHandler.postDelayed(mapRunnable, 8000L);
		} else {
			String key = TApplication.getUserKey();
			CloudApi.sendNotifyMessageWithReupload(robotInfo.getSub_type(),
					robotInfo.getThing_Name(), key, true);
			requestMapTopic(true);
		}
	}

	private void scheduleStatusRefresh(boolean delay) {
		// Runs only while resumed. Any queued statusRunnable is replaced, delayed 3000 ms when
		// asked and otherwise run on the next loop turn.
		if (resumed) {
			trackHandler.removeCallbacks(statusRunnable);
			trackHandler.postDelayed(statusRunnable, delay ? 3000 : 0);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// On each resume the shadow topic is resubscribed, a map upload is requested, a status
		// refresh is queued at once and the map topic is requested.
		RobotUtils.resubscribeShadowTopic(robotInfo.getThing_Name());
		RobotUtils.uploadMap(robotInfo.getThing_Name());

		scheduleStatusRefresh(false);
		Logger.logDebug("look---", "sendMapTopic");
		requestMapTopic(false);
		CloudApi.sendCommand(robotInfo.getThing_Name());

	}

	@Override
	public void onPause() {
		super.onPause();
		// Stops statusRunnable and staleRunnable while the screen is hidden; onResume queues the
		// status refresh again.
		trackHandler.removeCallbacksAndMessages(null);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Cancels pending mapRunnable posts.
		panelHandler.removeCallbacksAndMessages(null);
	}

	public void loadRobotInfo() {
		// RobotInfoLoader runs on the thread pool, off the UI thread.
		ThreadPool.execute(new RobotInfoLoader(this));
	}

	final void updateTitleAndStatus() {
		// The whole update sits in a try, so a missing status or view prints a stack trace instead
		// of throwing out of the event handler.
		try {
			titleView.getIndicatorView().setVisibility(View.INVISIBLE);
			titleView.setTitleVisibility(View.VISIBLE);
			titleView.setSmallTitleVisibility(View.VISIBLE);
			if (!titleLocked) {
				titleView.setTitle(RobotUtils.getRobotStatusDescription(robotInfo, activity));
			}
			if (netErrorPending && !pendingRetry) {
				networkHint.setHintState(1,
						String.format(getResources()
						.getString(R.string.net_work_error), robotInfo.getThing_Name()));
				netErrorPending = false;
			}
			RobotStatus robotStatus = robotInfo.getmRobotStatus();
			int _status = robotStatus.getRobotStatus();
			Logger.logInfo("机器人是否在回冲中:",""+_status);
			// A GO_CHARGE status also puts the clean button into the running state.
			if(RobotWorkStatus.ROBOT_WORK_STATUS_GO_CHARGE.code == _status){
				setCleanRunning();
			}
			// Water tank and fan exclude each other: with a tank the mop button is enabled and the
			// fan button is disabled at half alpha, and without one it is the reverse.
			boolean hasWaterTank = robotStatus.isHasWaterTank();
			mopButton.setEnabled(hasWaterTank);
			mopButton.setAlpha(hasWaterTank ? 1.0f : 0.5f);
			fanButton.setEnabled(!hasWaterTank);
			fanButton.setAlpha(hasWaterTank ? 0.5f : 1.0f);
			updateWaterTankIcon(robotStatus.getWater_level());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void fadeIn(View view) {
		// The view only animates when getAndAcquire returns false. The guard is posted to run 100 ms
		// after the 300 ms fade, that is 400 ms later.
		if (!animGuard.getAndAcquire()) {
			AlphaAnimation anim = new AlphaAnimation(0, 1);
			anim.setDuration(300);
			view.setAnimation(anim);
			view.setVisibility(View.VISIBLE);
			view.postDelayed(animGuard, anim.getDuration() + 100);
		}
	}

	private void fadeOut(View view) {
		// Mirrors fadeIn: the view is set GONE at once while the 1-to-0 alpha animation plays, and
		// a call made while the guard is held does nothing.
		if (!animGuard.getAndAcquire()) {
			AlphaAnimation anim = new AlphaAnimation(1, 0);
			anim.setDuration(300);
			view.setAnimation(anim);
			view.setVisibility(View.GONE);
			view.postDelayed(animGuard, anim.getDuration() + 100);
		}
	}
}

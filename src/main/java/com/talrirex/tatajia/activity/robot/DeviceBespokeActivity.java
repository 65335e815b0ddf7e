/*
 * Shows a robot's scheduled appointments in a swipe list where rows can be switched on or off,
 * deleted, edited or added. initData reads the RobotInfo, attaches the adapter and the delete
 * swipe menu, shows a loading dialog and queues QueryBespokeCallback on ThreadPool. The
 * package-level fields are reachable from the callback classes, which receive this activity. A
 * switch toggle rebuilds a full modify request from the matching queryAutoList entry and queues
 * ModifyBespokeCallback. Any RESULT_OK returning from another screen reloads the list.
 */
package com.talrirex.tatajia.activity.robot;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.activity.BaseActivity;
import com.talrirex.tatajia.adapter.AppointmentAdapter;
import com.talrirex.tatajia.concurrent.ThreadPool;
import com.talrirex.tatajia.model.AppointmentBean;
import com.talrirex.tatajia.model.RobotInfo;
import com.talrirex.tatajia.model.lambda.AddBespokeRequest;
import com.talrirex.tatajia.model.lambda.ModifierBespokeRequest;
import com.talrirex.tatajia.model.lambda.QueryAutoBean;
import com.talrirex.tatajia.model.lambda.ThingShadowBean;
import com.talrirex.tatajia.utils.LoadingDialog;
import com.talrirex.tatajia.utils.RobotUtils;
import com.talrirex.tatajia.utils.TimeUtils;
import com.talrirex.tatajia.view.QwSwitchBtn;
import com.talrirex.tatajia.view.pullview.PullToRefreshSwipeMenuListView;
import com.talrirex.tatajia.view.swipemenulistview.SwipeMenuCreator;
import com.talrirex.tatajia.view.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

public class DeviceBespokeActivity extends BaseActivity implements AppointmentAdapter
		.OnSwitchChangeListener {

	private PullToRefreshSwipeMenuListView refreshListView;

	/**
	 * This is the inner list of the pull-to-refresh wrapper; the adapter, swipe menu and click
	 * listeners attach to it, not to the wrapper.
	 */
	private SwipeMenuListView listView;

	/**
	 * The adapter reads this list. onSwitchChanged looks up queryAutoList by the same row
	 * position, so the two lists must stay in the same order.
	 */
	List<AppointmentBean> appointments = new ArrayList<>();
	List<QueryAutoBean> queryAutoList = new ArrayList<>();
	RobotInfo robotInfo;
	private SwipeMenuCreator menuCreator;
	AppointmentAdapter adapter;
	View emptyView;
	TextView errorText;

	@Override
	protected int getLayoutId() {
		return R.layout.a_device_bespoke;
	}

	@Override
	protected void initViews() {
		refreshListView = (PullToRefreshSwipeMenuListView) findViewById(R.id.bespoke_listView);
		listView = refreshListView.getRefreshableView();
		emptyView = findViewById(R.id.errorRobot_group);
		errorText = (TextView) findViewById(R.id.errorRobot_txt_hint);
	}

	@Override
	protected void initData() {
		// Without extras there is no RobotInfo, so the screen closes before the adapter and query
		// are set up.
		if (getIntent() == null || getIntent().getExtras() == null) {
			closeActivity();
			return;
		}
		robotInfo = getIntent().getExtras().getParcelable("intent_bean");
		titleView.setTitle(R.string.bespoke);
		titleView.setBackBtn(R.string.cancel);
		titleView.setRightBtnText(getString(R.string.add), new OpenBespokeAddListener(this));

		// Passing this activity as the switch listener routes every row toggle to onSwitchChanged.
		adapter = new AppointmentAdapter(activity, appointments, R.layout.item_device_bespoke, DeviceBespokeActivity.this);
		listView.setAdapter(adapter);

		menuCreator = new DeleteMenuCreator(this);
		listView.setMenuCreator(menuCreator);

		// refreshAppointments only queues the query, so the dialog stays up while the query runs.
		LoadingDialog.showLoading(activity, R.string.process_loading, true);
		refreshAppointments();

	}

	@Override
	protected void initListeners() {
		listView.setOnMenuItemClickListener(new BespokeDeleteListener(this));
		listView.setOnListItemClickListener(new BespokeEditListener(this));
	}

	@Override
	public void onUpdateCheck() {

	}

	@Override
	public void onRefresh() {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The request code is not checked, so an OK result from any screen started here triggers a
		// reload.
		if (RESULT_OK == resultCode) {
			LoadingDialog.showLoading(activity, R.string.process_loading, true);
			refreshAppointments();
		}
	}

	/**
	 * Only triggers the query.
	 */
	final void refreshAppointments() {
		requestAppointments();
	}

	private void requestAppointments() {
		// The query runs on the thread pool, not the UI thread.
		ThreadPool.execute(new QueryBespokeCallback(this));
	}

	/**
	 * Converts the stored hour and minute from the appointment's time zone to the device's default
	 * zone. times[0] and times[1] become the shown hour and minute. times[2] goes to shiftWeekdays
	 * so the shown repeat days follow the converted time.
	 */
	void updateShowTime(AppointmentBean appointment, AppointmentBean.AppointmentInfoBean infoBean) {
		// A null info bean leaves the show fields untouched.
		if (infoBean == null) return;
		int[] times = TimeUtils.convertTimeBetween(
				infoBean.getAppointment_hour(),
				infoBean.getAppointment_minute(),
				TimeUtils.getTimeZone(appointment.getTimeZone_id()),
				TimeUtils.getDefaultTimeZone()
		);
		infoBean.setShow_hour(times[0]);
		infoBean.setShow_minute(times[1]);
		infoBean.setShow_flag(TimeUtils.shiftWeekdays(infoBean.getRepeat_flag(), times[2]));
	}

	/**
	 * The appointment is handed to DeleteBespokeCallback on the thread pool.
	 */
	void saveAppointment(AppointmentBean appointment) {
		LoadingDialog.showLoading(activity, R.string.process_loading, true);
		submitAppointment(appointment);
	}

	private void submitAppointment(AppointmentBean appointment) {
		ThreadPool.execute(new DeleteBespokeCallback(this, appointment));
	}

	@Override
	public void onSwitchChanged(int pos, boolean isOn, QwSwitchBtn switcher) {
		// A position past the end of queryAutoList throws IndexOutOfBoundsException.
		QueryAutoBean queryAuto = queryAutoList.get(pos);
		// Only the on/off value comes from the switch. Ids, the stored hour and minute and the
		// repeat settings are copied from the query result, and family, room, identity and thing
		// name from robotInfo.
		ModifierBespokeRequest request = new ModifierBespokeRequest();
		request.setAuto_Id(queryAuto.getAuto_Id());
		request.setFamily_Id(robotInfo.getFamily_id());
		request.setRoom_Id(robotInfo.getRoom_id());
		request.setAuto_Hour(queryAuto.getAuto_Hour());
		request.setAuto_Minute(queryAuto.getAuto_Minute());
		request.setAuto_OnOff(isOn ? "on" : "off");
		request.setIdentity_Id(robotInfo.getIdentity_Id());
		request.setRepeat_Flag(queryAuto.getRepeat_Flag());
		request.setRepeat_Times(queryAuto.getRepeat_Times());
		request.setThing_Name(robotInfo.getThing_Name());
		ThingShadowBean.StateBean.DesiredBean desired = queryAuto.getThing_Shadow().getState().getDesired();
		AddBespokeRequest.ThingShadowBean.StateBean.DesiredBean desiredBean = new AddBespokeRequest.ThingShadowBean.StateBean.DesiredBean();
		// The current working status is the default, and it is the value used for models that are
		// not lamps.
		String status = desired.getWorking_status();
		// Lamp devices carry colour values and per-light states; the last non-empty light state becomes the working status
		if (RobotUtils.isUnsupportedModel(robotInfo.getThing_Name())){
			desiredBean = new AddBespokeRequest.ThingShadowBean.StateBean.LampDesiredBean();
			int color_blue_value = desired.getColor_blue_value();
			int color_red_value = desired.getColor_red_value();
			int color_green_value = desired.getColor_green_value();
			((AddBespokeRequest.ThingShadowBean.StateBean.LampDesiredBean) desiredBean).setColor_blue_value(color_blue_value);
			((AddBespokeRequest.ThingShadowBean.StateBean.LampDesiredBean) desiredBean).setColor_red_value(color_red_value);
			((AddBespokeRequest.ThingShadowBean.StateBean.LampDesiredBean) desiredBean).setColor_green_value(color_green_value);
			// Example: night "on", main "off", rgb empty gives status "off". Main overrides night,
			// and the empty rgb value is skipped.
			if (!TextUtils.isEmpty(desired.getNight_light_status())){
				((AddBespokeRequest.ThingShadowBean.StateBean.LampDesiredBean) desiredBean).setNight_light_status(desired.getNight_light_status());
				status = desired.getNight_light_status();
			}
			if (!TextUtils.isEmpty(desired.getMain_light_status())){
				((AddBespokeRequest.ThingShadowBean.StateBean.LampDesiredBean) desiredBean).setMain_light_status(desired.getMain_light_status());
				status = desired.getMain_light_status();
			}
			if (!TextUtils.isEmpty(desired.getRgb_light_status())){
				((AddBespokeRequest.ThingShadowBean.StateBean.LampDesiredBean) desiredBean).setRgb_light_status(desired.getRgb_light_status());
				status = desired.getRgb_light_status();
			}
		}
		// The status is set after any lamp override, so it reflects the last non-empty light
		// state.
		desiredBean.setWorking_status(status);
		AddBespokeRequest.ThingShadowBean thingShadowBean = new AddBespokeRequest.ThingShadowBean();
		AddBespokeRequest.ThingShadowBean.StateBean stateBean = new AddBespokeRequest.ThingShadowBean.StateBean();
		stateBean.setDesired(desiredBean);
		thingShadowBean.setState(stateBean);
		// The desired bean is wrapped as thing_shadow.state.desired before the request is queued.
		request.setThing_Shadow(thingShadowBean);
		sendModifyRequest(request);
	}

	private void sendModifyRequest(ModifierBespokeRequest request) {
		ThreadPool.execute(new ModifyBespokeCallback(this, request));
	}
}

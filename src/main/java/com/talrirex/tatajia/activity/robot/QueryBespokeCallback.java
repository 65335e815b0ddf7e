/*
 * Loads the robot's appointments from the cloud and rebuilds the owning screen's list. sendRequest
 * builds a QueryBespokeRequest from the owner's robot info. onSuccess clears owner.appointments
 * and owner.queryAutoList, turns each returned QueryAutoBean into an AppointmentBean, and adds
 * each pair to both lists together, so one index refers to the same entry in both. It then
 * refreshes the adapter and the empty view. An exception during conversion clears both lists, and
 * both that case and a failed request show the error text in the empty view.
 */
package com.talrirex.tatajia.activity.robot;

import android.text.TextUtils;
import android.view.View;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.concurrent.RequestTask;
import com.talrirex.tatajia.model.AppointmentBean;
import com.talrirex.tatajia.model.ResponseBean;
import com.talrirex.tatajia.model.lambda.QueryAutoBean;
import com.talrirex.tatajia.model.lambda.QueryBespokeRequest;
import com.talrirex.tatajia.model.lambda.QueryBespokeResult;
import com.talrirex.tatajia.model.lambda.ThingShadowBean;
import com.talrirex.tatajia.protocol.RobotShadowValue;
import com.talrirex.tatajia.utils.LoadingDialog;
import com.talrirex.tatajia.utils.TimeUtils;
import com.talrirex.tatajia.utils.auth.CloudApi;

import java.util.List;

class QueryBespokeCallback extends RequestTask<QueryBespokeResult> {
    final DeviceBespokeActivity owner;

    QueryBespokeCallback(DeviceBespokeActivity deviceBespokeActivity) {
        this.owner = deviceBespokeActivity;
    }

    @Override
    public ResponseBean<QueryBespokeResult> sendRequest() {
        QueryBespokeRequest queryBespokeRequest = new QueryBespokeRequest();
        queryBespokeRequest.setIdentity_Id(this.owner.robotInfo.getIdentity_Id());
        queryBespokeRequest.setThing_Name(this.owner.robotInfo.getThing_Name());
        queryBespokeRequest.setFamily_Id(this.owner.robotInfo.getFamily_id());
        queryBespokeRequest.setRoom_Id(this.owner.robotInfo.getRoom_id());
        return CloudApi.queryBespoke(queryBespokeRequest);
    }

    @Override
    public void onSuccess(ResponseBean<QueryBespokeResult> responseBean) {
        try {
            LoadingDialog.dismissLoading();
            // A null result object or auto list throws here and goes to the catch, so it is not
            // treated as an empty result.
            List<QueryAutoBean> auto = responseBean.getObject().getAuto();
            this.owner.appointments.clear();
            this.owner.queryAutoList.clear();
            for (QueryAutoBean queryAutoBean : auto) {
                AppointmentBean appointmentBean = new AppointmentBean();
                appointmentBean.setTimeZone_id(TimeUtils.getZoneId());
                // Any value other than on, in any letter case, counts as off; a null value throws
                // into the catch below, which empties both lists and shows the error view.
                appointmentBean.setOn_off(queryAutoBean.getAuto_OnOff().equalsIgnoreCase("on") ? 1 : 0);
                appointmentBean.setRepeat_times(queryAutoBean.getRepeat_Times());
                AppointmentBean.AppointmentInfoBean appointmentInfoBean = new AppointmentBean.AppointmentInfoBean();
                appointmentInfoBean.setAppointment_hour(queryAutoBean.getAuto_Hour());
                appointmentInfoBean.setAppointment_id(queryAutoBean.getAuto_Id());
                appointmentInfoBean.setAppointment_minute(queryAutoBean.getAuto_Minute());
                appointmentInfoBean.setRepeat_flag(queryAutoBean.getRepeat_Flag());
                // The new entry goes to the owner's updateShowTime before it is attached as the on
                // or off side.
                this.owner.updateShowTime(appointmentBean, appointmentInfoBean);
                ThingShadowBean thing_Shadow = queryAutoBean.getThing_Shadow();
                // Rows without a shadow are skipped entirely and reach neither list.
                if (thing_Shadow != null) {
                    // A shadow whose state or desired part is null throws, and the catch then
                    // empties the whole list.
                    String working_status = thing_Shadow.getState().getDesired().getWorking_status();
                    if (!TextUtils.isEmpty(working_status)) {
                        // A desired status of off, or one equal to the clean-stop command, makes
                        // this the off entry, and any other non-empty status makes it the on
                        // entry. An empty status attaches it to neither side, but the appointment
                        // is still added.
                        if (working_status.equalsIgnoreCase("off") || working_status.equalsIgnoreCase(RobotShadowValue.ROBOT_CTRL_CLEAN_STOP.command)) {
                            appointmentBean.setOff(appointmentInfoBean);
                        } else {
                            appointmentBean.setOn(appointmentInfoBean);
                        }
                    }
                    this.owner.appointments.add(appointmentBean);
                    this.owner.queryAutoList.add(queryAutoBean);
                }
            }
            this.owner.adapter.notifyDataSetChanged();
            this.owner.errorText.setText(R.string.bespoke_no);
            // 0 is View.VISIBLE and 4 is View.INVISIBLE, so the empty view shows only when no row
            // got through the shadow filter; the text is set first so it is already right when the
            // view appears.
            this.owner.emptyView.setVisibility(this.owner.appointments.size() == 0 ? 0 : 4);
        } catch (Exception e) {
            e.printStackTrace();
            this.owner.appointments.clear();
            this.owner.queryAutoList.clear();
            this.owner.adapter.notifyDataSetChanged();
            this.owner.errorText.setText(R.string.news_txt_error);
            this.owner.emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFail(ResponseBean<QueryBespokeResult> responseBean) {
        LoadingDialog.dismissLoading();
        // Unlike the catch above, the lists are not cleared here, so rows from an earlier load
        // stay in the adapter.
        this.owner.errorText.setText(R.string.news_txt_error);
        this.owner.emptyView.setVisibility(View.VISIBLE);
    }
}

/*
 * Deletes one appointment from the cloud and refreshes the owning appointment screen. sendRequest
 * builds a DeleteBespokeRequest from the owner's robot info and the ids of the appointment's on
 * and off entries, logs it as JSON and sends it. onSuccess reloads the appointments and shows a
 * success toast. onFail hides the loading dialog and shows a failure toast.
 */
package com.talrirex.tatajia.activity.robot;

import android.widget.Toast;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.concurrent.RequestTask;
import com.talrirex.tatajia.model.AppointmentBean;
import com.talrirex.tatajia.model.ResponseBean;
import com.talrirex.tatajia.model.lambda.BaseLambdaResultInfo;
import com.talrirex.tatajia.model.lambda.DeleteBespokeRequest;
import com.talrirex.tatajia.utils.JsonUtils;
import com.talrirex.tatajia.utils.LoadingDialog;
import com.talrirex.tatajia.utils.Logger;
import com.talrirex.tatajia.utils.ToastUtils;
import com.talrirex.tatajia.utils.auth.CloudApi;

import java.util.ArrayList;

class DeleteBespokeCallback extends RequestTask<BaseLambdaResultInfo> {
    final AppointmentBean bean;
    final DeviceBespokeActivity owner;

    DeleteBespokeCallback(DeviceBespokeActivity deviceBespokeActivity, AppointmentBean appointmentBean) {
        this.owner = deviceBespokeActivity;
        this.bean = appointmentBean;
    }

    @Override
    public ResponseBean<BaseLambdaResultInfo> sendRequest() {
        DeleteBespokeRequest deleteBespokeRequest = new DeleteBespokeRequest();
        deleteBespokeRequest.setThing_Name(this.owner.robotInfo.getThing_Name());
        deleteBespokeRequest.setIdentity_Id(this.owner.robotInfo.getIdentity_Id());
        deleteBespokeRequest.setFamily_Id(this.owner.robotInfo.getFamily_id());
        deleteBespokeRequest.setRoom_Id(this.owner.robotInfo.getRoom_id());
        // Collects zero, one or two ids: an appointment may hold an on entry, an off entry or
        // both, and a null side adds nothing, so with both sides null the list is sent empty.
        ArrayList<String> arrayList = new ArrayList<>();
        AppointmentBean.AppointmentInfoBean on = this.bean.getOn();
        AppointmentBean.AppointmentInfoBean off = this.bean.getOff();
        if (on != null) {
            arrayList.add(on.getAppointment_id());
        }
        if (off != null) {
            arrayList.add(off.getAppointment_id());
        }
        deleteBespokeRequest.setAuto_Id(arrayList);
        // The request is turned into JSON only for this log line; CloudApi receives the object
        // itself.
        Logger.logInfo("\u5220\u9664\u8be5\u6761\u9884\u7ea6\uff1a", JsonUtils.getGson().toJson(deleteBespokeRequest));
        return CloudApi.deleteBespoke(deleteBespokeRequest);
    }

    @Override
    public void onSuccess(ResponseBean<BaseLambdaResultInfo> responseBean) {
        // The owner's list is refreshed through refreshAppointments, and the row is not removed
        // locally.
        this.owner.refreshAppointments();
        Toast.makeText(this.owner, R.string.toast_delete_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFail(ResponseBean<BaseLambdaResultInfo> responseBean) {
        LoadingDialog.dismissLoading();
        ToastUtils.showToastRes(this.owner.activity, R.string.toast_delete_failed);
    }
}

/*
 * Fetches thing messages from the cloud and turns each record into a NotifyMessage for
 * NewsFragment. sendRequest runs the query. onSuccess then rebuilds the fragment's pendingMessages
 * list from the response, choosing the text type and text by message type, and finally passes
 * spareMessages and pendingMessages to applyMessages. Records of the four handled types are
 * dropped when their key field is missing. Records of any other type are still added, with only
 * time, nickname, source and id set. pendingMessages belongs to the fragment and is cleared and
 * refilled here on each success.
 */
package com.talrirex.tatajia.fragment;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.concurrent.RequestTask;
import com.talrirex.tatajia.configs.TApplication;
import com.talrirex.tatajia.model.NotifyMessage;
import com.talrirex.tatajia.model.ResponseBean;
import com.talrirex.tatajia.model.lambda.CurrentStatusBean;
import com.talrirex.tatajia.model.lambda.MessageBean;
import com.talrirex.tatajia.model.lambda.QueryThingMessageResponse;
import com.talrirex.tatajia.protocol.NotifyMsgType;
import com.talrirex.tatajia.utils.Logger;
import com.talrirex.tatajia.utils.RobotMessageParser;
import com.talrirex.tatajia.utils.RobotUtils;
import com.talrirex.tatajia.utils.auth.CloudApi;

import java.util.List;

/**
 * 查询的错误消息回调
 */
class QueryMessageCallback extends RequestTask<QueryThingMessageResponse> {

    /**
     * Supplies the context, the localized strings and both message lists; this callback writes
     * into those lists directly.
     */
    final NewsFragment fragment;

    QueryMessageCallback(NewsFragment newsFragment) {
        fragment = newsFragment;
    }

    @Override
    public ResponseBean<QueryThingMessageResponse> sendRequest() {
        Logger.logInfo("开始请求错误消息", "");
        return CloudApi.queryThingMessages();
    }

    @Override
    public void onSuccess(ResponseBean<QueryThingMessageResponse> bean) {
        // getObject is dereferenced without a check, so a successful bean must carry a response
        // object. The message list inside it may be null or empty.
        List<MessageBean> messageBeans = bean.getObject().getMessage();
        // Cleared before the loop so each success replaces the previous batch instead of appending
        // to it. A null or empty list still ends with an empty pendingMessages being applied.
        fragment.pendingMessages.clear();
        if (messageBeans != null && messageBeans.size() > 0) {
            for (MessageBean messageBean : messageBeans) {
                // Message_Time is multiplied by 1000L, so the product is computed as a long: a
                // time of 3 becomes 3000. This is the value MessageTimeComparator orders by.
                NotifyMessage notifyMessage = new NotifyMessage(0,
                        messageBean
                                .getMessage_Time() * 1000L);

                String message_Type = messageBean.getMessage_Type();
                // Each branch stores its text type as an ordinal of NotifyMsgType, so reordering
                // that enum's constants changes the stored numbers.
                if (message_Type.equals("device_error")) {
                    String error_Info = messageBean.getError_Info();
                    // A device error without error info leaves the loop through continue and never
                    // reaches pendingMessages.
                    if (error_Info == null) {
                        continue;
                    } else {
                        notifyMessage
                                .setTextType(NotifyMsgType.NOTIFY_MSG_TYPE_ROBOT_MALFUNCTION_NOTIFY.ordinal());

                        // Both the content type and the text lookup use
                        // RobotUtils.toErrorCode(error_Info), so the stored code and the shown
                        // text refer to the same error. RobotMessageParser also receives the
                        // robot_status_error string.
                        notifyMessage
                                .setContentType(RobotUtils.toErrorCode(error_Info));
                        //设置通知内容
                        notifyMessage
                                .setText(RobotMessageParser.getRobotErrorText(
                                        RobotUtils.toErrorCode(error_Info),
                                        fragment.context.getResources()
                                                .getString(
                                                        R.string.robot_status_error)));

                    }
                } else if (message_Type.equals("device_admin_change")) {
                    String new_Admin = messageBean.getNew_Admin();
                    if (new_Admin == null) {
                        continue;
                    } else {
                        // The new admin name fills the admin_changed_to format string. Here the
                        // resources come from the application context, not the fragment's context.
                        notifyMessage
                                .setTextType(NotifyMsgType.NOTIFY_MSG_TYPE_ADMIN_CHANGE
                                        .ordinal());
                        //设置通知内容
                        notifyMessage.setText(String.format(TApplication
                                        .getAppContext().getResources()
                                        .getString(
                                                R.string.admin_changed_to),
                                new_Admin));
                    }
                } else if (message_Type
                        .equals("lamp_working_status_change")) {
                    // For lamp changes, the working status is read from the current status object
                    // and shown as it is; a null status drops the record.
                    String working_status = messageBean.getCurrent_Status()
                            .getWorking_status();
                    if (working_status == null) {
                        continue;
                    } else {
                        notifyMessage
                                .setTextType(NotifyMsgType.NOTIFY_MSG_TYPE_LAMP_STATUS_CHANGE
                                        .ordinal());
                        //设置通知内容
                        notifyMessage.setText(working_status);
                    }
                } else if (message_Type
                        .equals("switch_status_change")) {

                    // Switch changes are never skipped. The main text is set only when
                    // working_status is present, and each of the eight channels gets its line only
                    // when its own status is present.
                    notifyMessage
                            .setTextType(NotifyMsgType.NOTIFY_MSG_TYPE_SOCK_STATUS_CHANGE
                                    .ordinal());
                    //设置通知内容
                    CurrentStatusBean current_status = messageBean
                            .getCurrent_Status();

                    // getCurrent_Status is dereferenced without a check, so a switch record must
                    // carry a current status object.
                    String working_status = current_status
                            .getWorking_status();
                    String channel_1_working_status = current_status
                            .getChannel_1_working_status();
                    String channel_2_working_status = current_status
                            .getChannel_2_working_status();
                    String channel_3_working_status = current_status
                            .getChannel_3_working_status();
                    String channel_4_working_status = current_status
                            .getChannel_4_working_status();
                    String channel_5_working_status = current_status
                            .getChannel_5_working_status();
                    String channel_6_working_status = current_status
                            .getChannel_6_working_status();
                    String channel_7_working_status = current_status
                            .getChannel_7_working_status();
                    String channel_8_working_status = current_status
                            .getChannel_8_working_status();

                    // Without a working_status, the message keeps no main text and carries only
                    // the channel lines that are present.
                    if (working_status != null) {
                        notifyMessage.setText(working_status);

                    }
                    if (channel_1_working_status != null) {
                        // A channel reads as open only for the exact string on; any other value,
                        // such as off, uses the close text. With channel 1 on,
                        // switch_channel_state is formatted with 1 and the sock_open string.
                        notifyMessage
                                .setChinal_1(channel_1_working_status
                                        .equals("on") ? String
                                        .format(fragment
                                                        .getString(R.string.switch_channel_state),
                                                1,
                                                fragment.getString(R.string.sock_open)) : String
                                        .format(fragment
                                                        .getString(R.string.switch_channel_state),
                                                1,
                                                fragment.getString(R.string.close)));
                    }
                    // Channels 2 to 8 repeat the channel 1 rule with their own number. For
                    // example, off on channel 8 formats 8 with the close string.
                    if (channel_2_working_status != null) {
                        notifyMessage
                                .setChinal_2(channel_2_working_status
                                        .equals("on") ? String
                                        .format(fragment
                                                        .getString(R.string.switch_channel_state),
                                                2,
                                                fragment.getString(R.string.sock_open)) : String
                                        .format(fragment
                                                        .getString(R.string.switch_channel_state),
                                                2,
                                                fragment.getString(R.string.close)));
                    }
                    if (channel_3_working_status != null) {
                        notifyMessage
                                .setChinal_3(channel_3_working_status
                                        .equals("on") ? String
                                        .format(fragment
                                                        .getString(R.string.switch_channel_state),
                                                3,
                                                fragment.getString(R.string.sock_open)) : String
                                        .format(fragment
                                                        .getString(R.string.switch_channel_state),
                                                3,
                                                fragment.getString(R.string.close)));
                    }
                    if (channel_4_working_status != null) {
                        notifyMessage
                                .setChinal_4(channel_4_working_status
                                        .equals("on") ? String
                                        .format(fragment
                                                        .getString(R.string.switch_channel_state),
                                                4,
                                                fragment.getString(R.string.sock_open)) : String
                                        .format(fragment
                                                        .getString(R.string.switch_channel_state),
                                                4,
                                                fragment.getString(R.string.close)));
                    }
                    if (channel_5_working_status != null) {
                        notifyMessage
                                .setChinal_5(channel_5_working_status
                                        .equals("on") ? String
                                        .format(fragment
                                                        .getString(R.string.switch_channel_state),
                                                5,
                                                fragment.getString(R.string.sock_open)) : String
                                        .format(fragment
                                                        .getString(R.string.switch_channel_state),
                                                5,
                                                fragment.getString(R.string.close)));
                    }
                    if (channel_6_working_status != null) {
                        notifyMessage
                                .setChinal_6(channel_6_working_status
                                        .equals("on") ? String
                                        .format(fragment
                                                        .getString(R.string.switch_channel_state),
                                                6,
                                                fragment.getString(R.string.sock_open)) : String
                                        .format(fragment
                                                        .getString(R.string.switch_channel_state),
                                                6,
                                                fragment.getString(R.string.close)));
                    }
                    if (channel_7_working_status != null) {
                        notifyMessage
                                .setChinal_7(channel_7_working_status
                                        .equals("on") ? String
                                        .format(fragment
                                                        .getString(R.string.switch_channel_state),
                                                7,
                                                fragment.getString(R.string.sock_open)) : String
                                        .format(fragment
                                                        .getString(R.string.switch_channel_state),
                                                7,
                                                fragment.getString(R.string.close)));
                    }
                    if (channel_8_working_status != null) {
                        notifyMessage
                                .setChinal_8(channel_8_working_status
                                        .equals("on") ? String
                                        .format(fragment
                                                        .getString(R.string.switch_channel_state),
                                                8,
                                                fragment.getString(R.string.sock_open)) : String
                                        .format(fragment
                                                        .getString(R.string.switch_channel_state),
                                                8,
                                                fragment.getString(R.string.close)));
                    }

                }
                //如果存在昵称
                String thing_Nick_Name = messageBean.getThing_Nick_Name();
                // Falls back to the thing name, so a device without a nickname is listed under its
                // thing name.
                if (thing_Nick_Name != null) {
                    //设置通知消息昵称
                    notifyMessage
                            .setNickName(thing_Nick_Name);
                } else {
                    notifyMessage.setNickName(messageBean.getThing_Name());
                }
                //设置通知消息来源
                notifyMessage.setFrom(messageBean.getThing_Name());
                //设置通知消息id
                notifyMessage.setMessageId(messageBean.getMessage_Id());

                // Only records that get past the type checks are added. The source set just above
                // is the thing name, which CleanChargeTask uses as the target of its command.
                fragment.pendingMessages.add(notifyMessage);
            }
        }

        // Runs after the loop on every success, including an empty response, and hands both
        // fragment lists to NewsFragment.applyMessages.
        fragment.applyMessages(fragment.spareMessages, fragment.pendingMessages);
    }

    /**
     * A failed request leaves pendingMessages as it was.
     */
    @Override
    public void onFail(ResponseBean<QueryThingMessageResponse> bean) {
    }
}

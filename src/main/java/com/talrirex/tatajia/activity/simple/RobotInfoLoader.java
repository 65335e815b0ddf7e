/*
 * Fetches the robot's detailed status from the cloud shadow and redraws the map activity from it.
 * On success it feeds the track target, position, charger and wall data to markView and
 * graphicsView and shows clean stats. It then stores the new status in the shared robotInfo and
 * posts a status event, and refreshes fan mode and title only while the activity is resumed. On
 * failure it asks the activity to schedule another status refresh.
 */
package com.talrirex.tatajia.activity.simple;

import com.talrirex.tatajia.activity.simple.visual.TrackData;
import com.talrirex.tatajia.concurrent.RequestTask;
import com.talrirex.tatajia.model.ResponseBean;
import com.talrirex.tatajia.model.RobotInfo;
import com.talrirex.tatajia.model.WallBean;
import com.talrirex.tatajia.utils.RobotUtils;
import com.talrirex.tatajia.utils.auth.CloudApi;
import com.talrirex.tatajia.utils.auth.IotManager;

class RobotInfoLoader extends RequestTask<RobotInfo> {
    final VisualRobotActivity activity;

    RobotInfoLoader(VisualRobotActivity activity) {
        this.activity = activity;
    }

    @Override
    public ResponseBean<RobotInfo> sendRequest() {
        return CloudApi.getRobotStatusDetail(activity.robotInfo.getThing_Name(), IotManager.getInstance().getIotDataClient(), true);
    }

    @Override
    public void onSuccess(ResponseBean<RobotInfo> data) {
        RobotInfo info = data.getObject();
        TrackData trackData = new TrackData();
        trackData.setPointX(info.getGoto_path_x()).setPointY(info.getGoto_path_y());
        activity.markView.setData(trackData);
        activity.showCleanStats(info.getmRobotStatus().getClean_area(), info.getmRobotStatus().getCleanTime(), info.getmRobotStatus().getRobotPower());
        // Only a working status switches the clean state to running. Any other status leaves it as
        // it was.
        if (RobotUtils.isWorkingStatus(info.getmRobotStatus().getRobotStatus())) {

            activity.setCleanRunning();
        }
        //当前定位点
        int[] goto_point = info.getGoto_point();
        if (goto_point != null && goto_point.length > 1) {
            // Axes are swapped and flipped against 255: element 1 feeds the first coordinate and
            // element 0 the second. With proportion 2 and goto_point {10, 55}, the call gets 2 *
            // 200 = 400 and 2 * 245 = 490.
            activity.markView.setPositionPoint(true, activity.proportion * (255 - goto_point[1]), activity.proportion * (255 - goto_point[0]));
        } else {
            // A null or one-element point is passed as false with zero coordinates. The charger
            // point below follows the same rule.
            activity.markView.setPositionPoint(false, 0, 0);
        }
        //当前充电板位置
        int[] charger_point = info.getCharger_point();
        if (charger_point != null && charger_point.length > 1) {
            activity.markView.setChargePoint(true, activity.proportion * (255 - charger_point[1]), activity.proportion * (255 - charger_point[0]));
        } else {
            activity.markView.setChargePoint(false, 0, 0);
        }

        //最后设置墙的位置
        WallBean wallBean = new WallBean();
        byte[] wall_line_x = info.getWall_line_x();
        wallBean.setWall_line_x(wall_line_x);
        byte[] wall_line_y = info.getWall_line_y();
        wallBean.setWall_line_y(wall_line_y);
        byte[] wall_rect_x = info.getWall_rect_x();
        wallBean.setWall_rect_x(wall_rect_x);
        byte[] wall_rect_y = info.getWall_rect_y();
        wallBean.setWall_rect_y(wall_rect_y);
        activity.graphicsView.setData(wallBean);
        //已经不是第一次显示了
        activity.isFirstLoad = false;

        // The status is stored only after the views are drawn. WorkStatusCheck reads this stored
        // copy.
        activity.robotInfo.setmRobotStatus(info.getmRobotStatus());
        //发布机器人状态事件
        RobotUtils.postIntentEvent(activity.thingName, info.getmRobotStatus().getRobotStatus());
        //如果界面显示才更新界面
        if (activity.resumed) {
            // Fan mode comes from the fresh status here, whereas FanStatusUpdater uses
            // activity.fanStatus.
            VisualRobotActivity.accessUpdateFanMode(activity, info.getmRobotStatus().getRobotFanStatus());
            activity.updateTitleAndStatus();
        }
    }

    @Override
    public void onFail(ResponseBean<RobotInfo> errorData) {
        //发生异常时 也要定期与服务器同步
        VisualRobotActivity.accessScheduleStatusRefresh(activity, true);
    }
}

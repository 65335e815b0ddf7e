/*
 * Handler callback that drives the progress display of SmartAndApDeployActivity across its deploy
 * states, all sharing the activity's deployState, stateStartTime, apWifiConfig and handler.
 * MSG_PROGRESS_TICK maps the time elapsed since stateStartTime onto a 200000 ms scale, where each
 * state owns a slice, and reposts itself every 100 ms until that slice runs out, then shows
 * failure. MSG_PROGRESS_UPDATE interpolates from arg1 to arg2 over PROGRESS_INTERVAL. Once that
 * interval ends, it resets the clock and starts the next step: network binding or a SmartConfig
 * request in state 2, Wifi reconnection in state 3, and success in state 5.
 */
package com.talrirex.tatajia.activity.deploy;

import android.os.Handler;
import android.os.Message;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.concurrent.ThreadPool;
import com.talrirex.tatajia.utils.CommonUtils;
import com.talrirex.tatajia.utils.Logger;

/**
 * 配网进度处理
 */
class DeployHandlerCallback implements Handler.Callback {
    final SmartAndApDeployActivity activity;

    DeployHandlerCallback(SmartAndApDeployActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // MSG_SCAN_TIMEOUT starts a scan, MSG_PROGRESS_TICK drives the timed progress,
        // MSG_PROGRESS_UPDATE animates between two values; every message is consumed.
        switch (msg.what) {
            case SmartAndApDeployActivity.MSG_SCAN_TIMEOUT:
                activity.wifiManager.startScan();
                break;
            case SmartAndApDeployActivity.MSG_PROGRESS_TICK://转圈
                // Milliseconds since the current state began; every branch below compares against
                // it.
                int useTime = (int) (System.currentTimeMillis() - activity.stateStartTime);
                // State 1 covers 0–25%: at useTime 50000, 50000*100/200000 = 25.
                if (activity.deployState == 1 && useTime <= 50000) {
                    // useTime*100 stays far below the int limit, since the largest product here is
                    // 200000*100 = 20,000,000.
                    updateProgress(useTime * 100 / 200000);
                    activity.handler.sendEmptyMessageDelayed(SmartAndApDeployActivity.MSG_PROGRESS_TICK, 100);
                } else if (activity.deployState == 2 && useTime <= 40000) {
                    updateProgress((useTime + 50000) * 100 / 200000);
                    activity.handler.sendEmptyMessageDelayed(SmartAndApDeployActivity.MSG_PROGRESS_TICK, 100);
                } else if (activity.deployState == 3 && !activity.apWifiConfig && useTime <= 110000) {
                    updateProgress((useTime + 90000) * 100 / 200000);
                    activity.handler.sendEmptyMessageDelayed(SmartAndApDeployActivity.MSG_PROGRESS_TICK, 100);
                } else if (activity.deployState == 4 && useTime <= 110000) {
                    updateProgress((useTime + 90000) * 100 / 200000);
                    activity.handler.sendEmptyMessageDelayed(SmartAndApDeployActivity.MSG_PROGRESS_TICK, 100);
                } else {
                    // Any state or elapsed time outside the slices lands here; no further tick is
                    // posted, so the tick chain ends.
                    activity.showFailure();
                }
                return true;
            case SmartAndApDeployActivity.MSG_PROGRESS_UPDATE://从arg1到arg2分段推进进度
                int lastProcessTime = (int) (System.currentTimeMillis() - activity.stateStartTime);
                //时间未到，不切换下一界面
                if (activity.deployState == 2 && !activity.apWifiConfig) {
                    activity.PROGRESS_INTERVAL = 6000;
                } else {
                    activity.PROGRESS_INTERVAL = 1000;
                }
                if (lastProcessTime < activity.PROGRESS_INTERVAL) {
                    // Linear interpolation: with arg1 25, arg2 45, an interval of 1000 and 500 ms
                    // elapsed, 25 + 20*500/1000 = 35.
                    int progress = msg.arg1 + (msg.arg2 - msg.arg1) * lastProcessTime / activity.PROGRESS_INTERVAL;
                    updateProgress(progress);
                    // A new message is obtained because the Looper recycles msg after
                    // handleMessage returns; arg1 and arg2 are carried forward unchanged.
                    Message nextMsg = activity.handler.obtainMessage(SmartAndApDeployActivity.MSG_PROGRESS_UPDATE, msg.arg1, msg.arg2);
                    activity.handler.sendMessageDelayed(nextMsg, 100);
                } else {
                    // Once the interval has passed, deployState selects the follow-up action;
                    // other states stop the update chain here without further action.
                    if (activity.deployState == 2) {
                        // The clock is reset before the tick restarts, so the next state's timeout
                        // counts from here.
                        activity.stateStartTime = System.currentTimeMillis();
                        activity.handler.sendEmptyMessageDelayed(SmartAndApDeployActivity.MSG_PROGRESS_TICK, 100);
                        if (activity.apWifiConfig) {
                            activity.bindNetwork();
                        } else {
                            requestConfig();
                        }
                    } else if (activity.deployState == 3) {
                        if (activity.apWifiConfig) {
                            // In state 3, connectOwnWifi runs only in AP mode, but the clock reset
                            // and restart of the tick happen in both modes.
                            activity.connectOwnWifi();
                        }
                        activity.stateStartTime = System.currentTimeMillis();
                        activity.handler.sendEmptyMessageDelayed(SmartAndApDeployActivity.MSG_PROGRESS_TICK, 100);
                    } else if (activity.deployState == 5) {
                        activity.stateStartTime = System.currentTimeMillis();
                        // State 5 ends the loop: no further tick or update is sent.
                        activity.showSuccess();
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Package-visible so that SmartConfigRequestTask can call it again on failure.
     */
    final void requestConfig() {
        Logger.logInfo("smartConfig配置方式配置", "yes");
        // Each call submits a new request; retries come from SmartConfigRequestTask.onFail.
        ThreadPool.execute(new SmartConfigRequestTask(this));
    }

    /**
     * Sets the bar, then moves the percent label along it: left margin = 36dp + progressBarWidth *
     * bar progress / 100, so a 600 px bar at 45% places it 270 px past the 36dp start.
     */
    private void updateProgress(int progress) {
        activity.progressBar.setProgress(progress);
        activity.progressLayoutParams.leftMargin = CommonUtils.dpToPx(activity.activity, 36)
                + activity.progressBarWidth * activity.progressBar.getProgress() / 100;
        activity.progressText.setText(activity.getString(R.string.percent_d, progress));
        // The modified params are applied again so that the label is laid out at its new margin.
        activity.progressText.setLayoutParams(activity.progressLayoutParams);
    }
}

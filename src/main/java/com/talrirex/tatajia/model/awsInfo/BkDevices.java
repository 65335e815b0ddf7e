/*
 * Tracks one cloud IoT thing for a given identity id. The main constructor starts a background
 * describeThing call that finds whether that identity is the thing's admin, and a background
 * shadow fetch that finds whether the thing is connected; it also subscribes to the thing's shadow
 * update documents topic. Both results are written into the shared AwsRobotStatus and posted on
 * EventBus as event 8108. The attribute path posts as soon as it finishes, while the shadow path
 * posts only once both volatile flags are set. A copy built from a Parcel carries the flags and
 * status but starts no tasks and subscribes to nothing.
 */
package com.talrirex.tatajia.model.awsInfo;

import android.os.Parcel;
import android.os.Parcelable;

import com.amazonaws.AmazonClientException;
import com.amazonaws.AmazonServiceException;
import com.amazonaws.services.iot.model.DescribeThingRequest;
import com.amazonaws.services.iot.model.DescribeThingResult;
import com.talrirex.tatajia.concurrent.RequestTask;
import com.talrirex.tatajia.concurrent.ThreadPool;
import com.talrirex.tatajia.model.EventBean;
import com.talrirex.tatajia.model.ResponseBean;
import com.talrirex.tatajia.model.lambda.ThingDtailInfo;
import com.talrirex.tatajia.utils.Logger;
import com.talrirex.tatajia.utils.RobotUtils;
import com.talrirex.tatajia.utils.auth.CloudApi;
import com.talrirex.tatajia.utils.auth.IotManager;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class BkDevices implements Parcelable {
    String TAG = BkDevices.class.getSimpleName();

    String Identity_Id;
    private String Region_Info;
    String Thing_Name;
    private String Thing_Region;

    private boolean IsAwsRobot;
    private int workStatus;

    //附加属性
    AwsRobotStatus awsRobotStatus;

    boolean isAmin;

    /**
     * These flags are set on pool threads and read on others, hence volatile. Nothing in this
     * class sets them back to false once they are true.
     */
    volatile boolean hasGetAdmin = false;
    volatile boolean hasGetShadow = false;

    boolean isOnline;

    /**
     * Reads fields in exactly the order writeToParcel writes them: status first, then TAG, the
     * four strings, the flags and workStatus. Changing one side without the other shifts every
     * later value.
     */
    protected BkDevices(Parcel in) {
        awsRobotStatus = in.readParcelable(AwsRobotStatus.class.getClassLoader());
        TAG = in.readString();
        Identity_Id = in.readString();
        Region_Info = in.readString();
        Thing_Name = in.readString();
        Thing_Region = in.readString();
        IsAwsRobot = in.readByte() != 0;
        isAmin = in.readByte() != 0;
        isOnline = in.readByte() != 0;
        workStatus = in.readInt();
        hasGetAdmin = in.readByte() != 0;
        hasGetShadow = in.readByte() != 0;
    }

    /**
     * Order matters here: awsRobotStatus must exist and carry the thing name before the two
     * background tasks start, since both write into it. The two tasks run concurrently, so either
     * may finish first.
     */
    public BkDevices(String identity_Id, String region_Info, ThingDtailInfo item) {
        Identity_Id = identity_Id;
        Region_Info = region_Info;
        Thing_Name = item.getThing_Name();
        Thing_Region = item.getThing_Region();
        awsRobotStatus = new AwsRobotStatus();
        awsRobotStatus.setThing_Name(Thing_Name);
        getThingInfo();
        onAwsThingShadowChange("首次创建对象");
        ListenerTopic1();
    }

    private void ListenerTopic1() {
        // The topic is built from Thing_Name, so the thing name must be set before this runs.
        String s = "$aws/things/" + Thing_Name + "/shadow/update/documents";
        IotManager.getInstance().subscribeTopic(s);
    }

    private void ListenerTopic2() {
        // Builds the shadow update accepted topic for this thing in the same way.
        String s = "$aws/things/" + Thing_Name + "/shadow/update/accepted";
        IotManager.getInstance().subscribeTopic(s);
    }

    public void setIdentity_Id(String identity_Id) {
        Identity_Id = identity_Id;
    }

    public void setRegion_Info(String region_Info) {
        Region_Info = region_Info;
    }

    public void setThing_Name(String thing_Name) {
        Thing_Name = thing_Name;
    }

    public void setThing_Region(String thing_Region) {
        Thing_Region = thing_Region;
    }

    public void setAwsRobot(boolean awsRobot) {
        IsAwsRobot = awsRobot;
    }

    public void setAmin(boolean amin) {
        isAmin = amin;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    public void setWorkStatus(int workStatus) {
        this.workStatus = workStatus;
    }

    public String getIdentity_Id() {
        return Identity_Id;
    }

    public String getRegion_Info() {
        return Region_Info;
    }

    public String getThing_Name() {
        return Thing_Name;
    }

    public String getThing_Region() {
        return Thing_Region;
    }

    public boolean isAwsRobot() {
        return IsAwsRobot;
    }

    public boolean isAmin() {
        return isAmin;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public int getWorkStatus() {
        return workStatus;
    }

    private void getThingInfo() {
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                Logger.logInfo("开始获取thing的属性", ".。。。。。。..." + Thing_Name);
                try {
                    DescribeThingRequest mDescribeThingRequest = new DescribeThingRequest().withThingName(
                            Thing_Name);

                    // This is a blocking network call, which is why it runs on the thread pool and
                    // not on the caller's thread.
                    DescribeThingResult result = IotManager.getInstance().getIotClient().describeThing(mDescribeThingRequest);

                    Map<String, String> map = result.getAttributes();
                    mDescribeThingRequest.getThingName();
                    // If the thing has no "admin" attribute, the current user is not treated as
                    // admin. The ID comparison ignores case.
                    if (map.get("admin") != null && map.get("admin").equalsIgnoreCase(Identity_Id)) {
                        //是当前用户是管理
                        isAmin = true;
                    } else {
                        isAmin = false;
                    }

                    // When sub_type is absent, null is stored in the status.
                    String sub_type = map.get("sub_type");
                    awsRobotStatus.setSub_type(sub_type);
                    awsRobotStatus.setAdmin(isAmin);
                    awsRobotStatus.setRobotType(result.getThingTypeName());
                    // The flag is set only after admin, sub type and type are filled in, so the
                    // shadow callback's both-flags check never sees it before those values are
                    // written.
                    hasGetAdmin = true;
                    Logger.logVerbose("处理thing属性获取的结果：", awsRobotStatus);

                    // This event is posted whether or not the shadow has arrived, so receivers may
                    // get a status before its online state is known.
                    EventBus.getDefault().post(new EventBean(8108, awsRobotStatus));
                } catch (AmazonServiceException ase) {
                    ase.printStackTrace();
                } catch (AmazonClientException ace) {
                    ace.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Can be called again to refresh the status. origin only labels the log lines, and each call
     * parses into the same status object.
     */
    public void onAwsThingShadowChange(final String origin) {
        Logger.logInfo(TAG, Thing_Name + "----origin---获取ThingShadow");
        ThreadPool.execute(new RequestTask<String>() {
            @Override
            public ResponseBean<String> sendRequest() {
                ResponseBean<String> responseBean = new ResponseBean<>();
                responseBean.setObject(CloudApi.getThingShadow(Thing_Name,
                        IotManager.getInstance().getIotDataClient()));
                // The fetched shadow text is returned with status "1" whatever its content.
                responseBean.setStatus("1");
                return responseBean;
            }

            @Override
            public void onSuccess(ResponseBean<String> responseBean) {
                String s = responseBean.getObject();
                Logger.logInfo(TAG, "shadow_______" + origin + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Expects text such as {"state":{"reported":{"connected":"TRUE"}}}. A missing
                    // state, reported or connected key throws JSONException, which is caught below
                    // and leaves hasGetShadow unchanged. The comparison ignores case, so "TRUE"
                    // means online and any other string means offline.
                    JSONObject state = (JSONObject) jsonObject.get("state");
                    JSONObject reported = (JSONObject) state.get("reported");
                    String connected = (String) reported.get("connected");
                    if (connected.equalsIgnoreCase("true")) {
                        //在线
                        isOnline = true;
                    } else {
                        //离线
                        isOnline = false;
                    }
                    awsRobotStatus.setOnline(isOnline);
                    // The remaining reported fields are copied into the status before the flag is
                    // set.
                    RobotUtils.parseReportedState(awsRobotStatus, reported);
                    hasGetShadow = true;

                    // If the admin lookup finished first, it has already posted without shadow
                    // data, so this second post carries both results.
                    if (hasGetAdmin && hasGetShadow) {
                        Logger.logInfo("shadow__开始发送数据", "更新主页------" + hasGetShadow + "-------" + hasGetAdmin);
                        EventBus.getDefault().post(new EventBean(8108, awsRobotStatus));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Logger.logInfo("获取到的thing shadow", Thing_Name + origin + "---" + responseBean.getObject().toString());
            }

            @Override
            public void onFail(ResponseBean<String> responseBean) {

            }
        });
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor's read order exactly.
        dest.writeParcelable(awsRobotStatus, flags);
        dest.writeString(TAG);
        dest.writeString(Identity_Id);
        dest.writeString(Region_Info);
        dest.writeString(Thing_Name);
        dest.writeString(Thing_Region);
        dest.writeByte((byte) (IsAwsRobot ? 1 : 0));
        dest.writeByte((byte) (isAmin ? 1 : 0));
        dest.writeByte((byte) (isOnline ? 1 : 0));
        dest.writeInt(workStatus);
        dest.writeByte((byte) (hasGetAdmin ? 1 : 0));
        dest.writeByte((byte) (hasGetShadow ? 1 : 0));
    }

    public static final Creator<BkDevices> CREATOR = new Creator<BkDevices>() {
        @Override
        public BkDevices createFromParcel(Parcel in) {
            return new BkDevices(in);
        }

        @Override
        public BkDevices[] newArray(int size) {
            return new BkDevices[size];
        }
    };
}

/*
 * Builds the AWS clients the app uses (IoT, IoT data, Lambda, Cognito sync, S3 transfer) and one
 * MQTT connection, holds them in static fields, and turns incoming MQTT messages into EventBus
 * events. getInstance creates everything once. Inside it, initCredentials runs first because it
 * picks the credential source and sets the region and endpoint that reconnectMqtt and the clients
 * read. ConnectionStatusListener and MessageListener call back into this static state: on each
 * connect, resubscribeAll subscribes the shadow and map topics for every name in thingNames plus
 * the per-user topics, and onMessage parses each payload by topic prefix. releaseInstance tears
 * the state down so the next getInstance rebuilds it.
 */
package com.talrirex.tatajia.utils.auth;

import android.text.TextUtils;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.cognito.CognitoSyncManager;
import com.amazonaws.mobileconnectors.iot.AWSIotMqttClientStatusCallback;
import com.amazonaws.mobileconnectors.iot.AWSIotMqttManager;
import com.amazonaws.mobileconnectors.iot.AWSIotMqttNewMessageCallback;
import com.amazonaws.mobileconnectors.iot.AWSIotMqttQos;
import com.amazonaws.mobileconnectors.lambdainvoker.LambdaInvokerFactory;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.iot.AWSIotClient;
import com.amazonaws.services.iotdata.AWSIotDataClient;
import com.amazonaws.services.s3.AmazonS3Client;
import com.talrirex.tatajia.cloud.DeveloperIdentityProvider;
import com.talrirex.tatajia.configs.ServerUrls;
import com.talrirex.tatajia.configs.TApplication;
import com.talrirex.tatajia.mobile.auth.AppSession;
import com.talrirex.tatajia.model.EventBean;
import com.talrirex.tatajia.model.IdentityInfo;
import com.talrirex.tatajia.model.awsInfo.AwsRobotStatus;
import com.talrirex.tatajia.model.awsInfo.ThingHandleInfo;
import com.talrirex.tatajia.protocol.RobotModel;
import com.talrirex.tatajia.utils.CrashUtils;
import com.talrirex.tatajia.utils.JsonUtils;
import com.talrirex.tatajia.utils.Logger;
import com.talrirex.tatajia.utils.RobotUtils;
import com.talrirex.tatajia.utils.SpUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 管理AWS的各个对象的初始化，避免重复获取。
 */
public class IotManager {
    private static AWSIotDataClient iotDataClient = null;
    private static AWSIotClient iotClient = null;
    private static AWSIotMqttManager mqttManager = null;
    /**
     * volatile so the unsynchronized first check in getInstance sees a fully assigned reference
     * written by another thread.
     */
    private static volatile IotManager instance = null;
    private static CognitoCachingCredentialsProvider credentialsProvider;
    private static DeveloperIdentityProvider identityPoolProvider;
    private static LambdaInvokerFactory lambdaFactory;
    private static TransferUtility transferUtility;
    /**
     * Written by ConnectionStatusListener: true after Connected, false after ConnectionLost.
     * subscribeTopic only subscribes while it is true.
     */
    static boolean mqttConnected = false;
    /**
     * When true, ConnectionStatusListener makes one connectMqtt call on ConnectionLost.
     * getInstance and setLoggedIn set it, and releaseInstance clears it.
     */
    static boolean autoReconnect = true;
    private static CognitoSyncManager syncManager;
    /**
     * Thing names whose shadow topics resubscribeAll subscribes on every connect. Callers fill it
     * through the list getThingNames returns, and only a logout release drops it.
     */
    private static ArrayList<String> thingNames;

    /**
     * Both are set only by initCredentials. reconnectMqtt uses endpoint as the broker address and
     * the clients use region, so initCredentials must run before either.
     */
    private static String endpoint;
    private static String region;

    /**
     * One shared callback instance of each kind, passed to every connect and subscribe call.
     */
    private static AWSIotMqttClientStatusCallback statusCallback = new ConnectionStatusListener();

    private static AWSIotMqttNewMessageCallback messageCallback = new MessageListener();
    /**
     * The count is global across all pair notices for such models, not kept per thing, and
     * handleThingNotify resets it when it reaches 3.
     */
    private static int pairCount = 0;   //pair其他类型的机器人时，需要总共3次。

    private IotManager() {
    }

    /**
     * Double-checked lazy creation. On any exception the error is reported and the partly built
     * object is returned without being stored, so instance stays null and the next call repeats
     * the whole setup; static fields assigned before the failure keep their values.
     */
    public static IotManager getInstance() {
        if (instance == null) {
            synchronized (IotManager.class) {
                if (instance == null) {
                    IotManager created = new IotManager();
                    try {
                        Logger.logInfo("获取Lambda单例", "创建单例");
                        // An existing list is kept, so a release without logout carries the device
                        // list over to the new instance.
                        if (thingNames == null) {
                            thingNames = new ArrayList<>();
                        }
                        autoReconnect = true;   //自动重连
                        ClientConfiguration clientConfig = new ClientConfiguration();
                        // 45000 ms for both connecting and socket reads, shared by every client
                        // built below.
                        clientConfig.setConnectionTimeout(45000);
                        clientConfig.setSocketTimeout(45000);
                        // Must come before reconnectMqtt and the clients, since it sets
                        // credentialsProvider, region and endpoint, which they all read.
                        initCredentials(clientConfig);
                        // Starts the MQTT connection now; subscriptions happen later, when
                        // ConnectionStatusListener sees Connected.
                        reconnectMqtt();

                        syncManager = new CognitoSyncManager(TApplication.getAppContext(), Regions.fromName(region),
                                credentialsProvider);

                        //iot客户端 的初始化
                        iotClient = new AWSIotClient(credentialsProvider, clientConfig);
                        iotClient.setRegion(Region.getRegion(region));
                        //IotData 客户端初始化
                        iotDataClient = new AWSIotDataClient(credentialsProvider, clientConfig);
                        iotDataClient.setEndpoint(endpoint);
                        iotDataClient.setRegion(Region.getRegion(region));
                        //lambda的初始化
                        lambdaFactory = new LambdaInvokerFactory(TApplication.getAppContext(),
                                Regions.fromName(region), credentialsProvider, clientConfig);
                        //创建云上传文件工具类实例，中国账号使用单独的的S3客户端，其余选择默认的Cognito--UserPool 来取得S3客户端获取。
                        if (TApplication.getPlaceNum().startsWith("+86")) {
                            // Here credentialsProvider is the one initCredentials built for the
                            // +86 branch, so uploads use the same identity as the IoT clients.
                            AmazonS3Client sS3Client = new AmazonS3Client(credentialsProvider, clientConfig);
                            sS3Client.setRegion(Region.getRegion(region));
                            transferUtility = TransferUtility.builder().
                                    context(TApplication.getAppContext()).
                                    defaultBucket(ServerUrls.getUserFilesBucket())
                                    .s3Client(sS3Client).build();
                        } else {
                            // Uses the session's provider and configuration directly, so the
                            // region field set by initCredentials is not applied to this S3
                            // client.
                            AmazonS3Client s3Client = new AmazonS3Client(AppSession.getDefault().getCredentialsProvider(), clientConfig);
                            transferUtility = TransferUtility.builder().
                                    context(TApplication.getAppContext()).
                                    awsConfiguration(AppSession.getDefault().getConfiguration()).s3Client(s3Client).build();
                        }
                        Logger.logInfo("创建AWS各种客户端成功", "");
                        // Stored only after every client is built, so the fast path never hands
                        // out a half-built instance.
                        instance = created;
                    } catch (Exception e) {
                        CrashUtils.reportCaught(e, 3);
                        return created;
                    }
                }
            }
        }
        return instance;
    }

    /**
     * 初始化身份认证服务
     */
    private static void initCredentials(ClientConfiguration clientConfig) {
        //如果为中国区域，使用自己的认证服务器信息，否则使用cognito 用户池的认证方式
        if (TApplication.getPlaceNum().startsWith("+86")) {  //中国账号
            // In this branch, region and endpoint come from the stored identity info. The identity
            // provider gets developer credentials and a logins map only when that region is
            // CN_NORTH_1; otherwise it has just the pool id and region.
            IdentityInfo identityInfo = SpUtils.getInstance().getIdentityInfo();
            Logger.logInfo("获取到的身份认证信息", identityInfo.toString());
            String identityPoolId = identityInfo.getIdentityPoolId();
            String identityId = identityInfo.getIdentityId();
            region = identityInfo.getRegion();
            endpoint = identityInfo.getEndPoin();
            Regions myRegion = Regions.fromName(region);

            DeveloperIdentityProvider identityPoolProvider = new DeveloperIdentityProvider(
                    null, identityPoolId, myRegion);
            if (myRegion == Regions.CN_NORTH_1) {
                Logger.logInfo("中国账号，必须走中国区", "");
                identityPoolProvider.setCredentials(identityInfo.getDeveloper_provider_name(), identityId,
                        null);

                HashMap<String, String> logins = new HashMap<>();

                logins.put(ServerUrls.getIdentityPoolHost(),
                        identityInfo.getToken());
                identityPoolProvider.setLogins(logins);
            }

            // The result wraps the provider built above, together with the shared client
            // configuration.
            credentialsProvider = new IdentityCredentialsProvider(
                    TApplication.getAppContext(), identityPoolProvider,
                    myRegion, clientConfig);
        } else {
            // Other accounts reuse the session's Cognito provider. The region is read from the
            // CognitoUserPool section of its configuration, and the endpoint is derived from that
            // region.
            credentialsProvider = AppSession.getDefault().getCredentialsProvider();
            region = AppSession.getDefault().getConfiguration().optJsonObject("CognitoUserPool").optString("Region");
            endpoint = ServerUrls.getRegionSuffix(region);
            Logger.logInfo("获取到的身份认证信息2", endpoint + "----" + region + "------");
        }
    }

    /**
     * 使用当前的认证信息建立 iot 连接，用来订阅话题。
     */
    public static void connectMqtt() {
        // Does nothing until reconnectMqtt has created a manager. Status changes go to
        // ConnectionStatusListener, which may call back here after ConnectionLost.
        if (mqttManager != null)
            mqttManager.connect(credentialsProvider, statusCallback);
    }

    /*
    重新订阅之前已经注册并在订阅列表中的设备。
     */
    public static void resubscribeAll() {
        // Called by ConnectionStatusListener on each Connected. Any exception, such as a null
        // manager from getMqttManager, ends the loop early and triggers reconnectMqtt, whose next
        // Connected runs this method again.
        try {
            for (String thingName : thingNames) {
                //话题更新监听
                String updateDocumentTopic = "$aws/things/" + thingName + "/shadow/update/documents";
                Logger.logInfo("mqtt连接成功,订阅话题", updateDocumentTopic);
                IotManager.getInstance().getMqttManager().subscribeToTopic(updateDocumentTopic, AWSIotMqttQos.QOS0, messageCallback);
                // Only names starting with one of these model prefixes also get the map topic.
                // That topic has six '/'-separated parts, so onMessage reads the thing name at
                // index 5.
                if (RobotUtils.startsWithAnyPrefix(thingName, RobotModel.ROBOT_TAB_TS60H, RobotModel.ROBOT_TAB_QS60S,
                        RobotModel.ROBOT_TAB_TS60BSC, RobotModel.ROBOT_YG_BV10002)) {
                    //地图订阅
                    String updateMapTopic = "Tatajia/device_change/notify/upload_map/"
                            + RobotUtils.getRobotModelPrefix(thingName) + "/" + thingName;
                    IotManager.getInstance().getMqttManager().subscribeToTopic(updateMapTopic, AWSIotMqttQos.QOS0, messageCallback);
                }
            }
            // The per-user topics are subscribed after the per-thing loop, even when thingNames is
            // empty.
            subscribeDeviceTopics();
        } catch (Exception ex) {
            Logger.logVerbose("MyLambdaFactory重新订阅话题失败", "MQTT并未链接成功,重新创建连接\n" + ex.getMessage());
            ex.printStackTrace();
            IotManager.reconnectMqtt();
        }
    }

    /**
     * 重新订阅单个设备的地图话题
     */
    public void resubscribeMapTopic(String thingName) {
        // Builds the same map topic as resubscribeAll, but for one thing and without the
        // model-prefix check. A failure here is only printed and does not reconnect.
        try {
            String updateMapTopic = "Tatajia/device_change/notify/upload_map/" + RobotUtils.getRobotModelPrefix(thingName)
                    + "/" + thingName;
            Logger.logInfo("重新订阅地图话题:", updateMapTopic);
            IotManager.getInstance().getMqttManager().subscribeToTopic(updateMapTopic, AWSIotMqttQos.QOS0, messageCallback);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /*
     * 订阅拥有者当前所有设备话题
     * */
    public static void subscribeDeviceTopics() {
        // Skipped while no manager exists. Both topics end in the user key, so they follow the
        // signed-in user.
        if (mqttManager != null) {
            try {
                String keepAliveTopic = "Tatajia/keep/alive/notify/" + TApplication.getUserKey();//保持订阅状态
                String deviceThingNotify = "Tatajia/device_change/notify/" + TApplication.getUserKey();//设备的注册，分享，移除话题。

                Logger.logInfo("设备注册话题订阅", deviceThingNotify);
                IotManager.getInstance().getMqttManager().subscribeToTopic(deviceThingNotify, AWSIotMqttQos.QOS0, messageCallback);
                IotManager.getInstance().getMqttManager().subscribeToTopic(keepAliveTopic, AWSIotMqttQos.QOS0, messageCallback);
            } catch (Exception ex) {
                Logger.logInfo("设备注册话题订阅出错，MQtt未链接", "新建连接");
                ex.printStackTrace();
                reconnectMqtt();
            }
        }
    }

    //订阅升级查询的话题
    public static void subscribeUpgradeResponse() {
        // As in subscribeDeviceTopics, a failed subscribe replaces the whole connection.
        if (IotManager.mqttManager != null) {
            try {
                Logger.logInfo("设备注册话题订阅", "Tatajia/device_upgrade/response");
                IotManager.getInstance().getMqttManager().subscribeToTopic("Tatajia/device_upgrade/response", AWSIotMqttQos.QOS0, messageCallback);
            } catch (Exception ex) {
                Logger.logInfo("设备注册话题订阅出错，MQtt未链接", "新建连接");
                ex.printStackTrace();
                IotManager.reconnectMqtt();
            }
        }
    }
    //取消订阅升级查询的话题
    public static void unsubscribeUpgradeResponse(){
        try {
            Logger.logInfo("取消订阅话题：","Tatajia/device_upgrade/response");
            // There is no manager check here; an exception from a missing manager is only printed.
            getInstance().getMqttManager().unsubscribeTopic("Tatajia/device_upgrade/response"); }
        catch (Exception ex) {
           ex.printStackTrace();
        }
    }

    /*重连*/
    public static void reconnectMqtt() {
        // The old manager is disconnected, its reconnect state reset and its reference dropped
        // before a new one is built.
        if (mqttManager != null) {
            mqttManager.disconnect();
            mqttManager.resetReconnect();
            mqttManager = null;
        }
        // Each call uses a fresh random client id and the endpoint set by initCredentials.
        mqttManager = new AWSIotMqttManager(UUID.randomUUID().toString(), endpoint);
        // The library's own reconnect is off. Reconnection comes only from
        // ConnectionStatusListener calling connectMqtt on ConnectionLost while autoReconnect is
        // true.
        mqttManager.setAutoReconnect(false);
        // Keep-alive interval of 600 seconds.
        mqttManager.setKeepAlive(600);
        connectMqtt();
    }

    public AWSIotClient getIotClient() {
        return iotClient;
    }

    public AWSIotMqttManager getMqttManager() {
        return mqttManager;
    }

    public AWSIotDataClient getIotDataClient(){
        return iotDataClient;
    }

    public LambdaInvokerFactory getLambdaFactory() {
        return lambdaFactory;
    }

    /**
     * 单个话题的订阅
     *
     * @param topic 要订阅的话题名。
     */
    public void subscribeTopic(String topic) {
        // Does nothing while mqttConnected is false. Only a subscribe that fails during a
        // connection leads to reconnectMqtt.
        try {
            if (mqttConnected) {
                Logger.logInfo("订阅话题", topic);
                mqttManager.subscribeToTopic(topic, AWSIotMqttQos.QOS0, messageCallback);
            }
        } catch (Exception ex) {
            Logger.logInfo("订阅异常，重新创建连接", "");
            ex.printStackTrace();
            reconnectMqtt();
        }
    }


    /*获取己拥有的设备名字typeName*/
    public ArrayList<String> getThingNames() {
        // Returns the shared list itself, so callers add names to it directly. It is recreated
        // empty after a logout release has set it to null.
        if (thingNames != null) {
            return thingNames;
        } else {
            thingNames = new ArrayList<String>();
            return thingNames;
        }
    }


    /**
     * Called by MessageListener for every subscribed topic. Branch order matters: the upload_map
     * prefix is tested before the shorter device_change/notify prefix it also starts with, and any
     * topic matching none of the fixed names is treated as a shadow topic.
     */
    static void onMessage(String topic, byte[] data) {
        try {
            // The payload is decoded as UTF-8. Failures anywhere in this method are caught and
            // printed, so no exception reaches the MQTT callback.
            String message = new String(data, "UTF-8");
            Logger.logInfo("监听到话题：" + topic, "： " + message);
            if (topic.startsWith("Tatajia/keep/alive/notify/")) {
                EventBus.getDefault().post(new EventBean(8123));   //aws 保持连接的广播。

            } else if (topic.startsWith("Tatajia/device_change/notify/upload_map/")) {    //上传地图相关信息
                AwsRobotStatus currentInfo = new AwsRobotStatus();
                try {
                    // For Tatajia/device_change/notify/upload_map/PFX/ROBOT1, the split gives six
                    // parts and index 5 is ROBOT1.
                    String thingName = topic.split("/")[5];
                    currentInfo.setThing_Name(thingName);
                    JSONObject jsonObject = new JSONObject(message);
                    // Missing keys fall back to defaults: empty map data, width and height 0,
                    // resolution 0.0, and null for the arrays.
                    String mapData = jsonObject.optString("MapData", "");
                    JSONArray robotPointX = jsonObject.optJSONArray("RobotPointX");
                    JSONArray robotPointY = jsonObject.optJSONArray("RobotPointY");

                    int mapWidth = jsonObject.optInt("MapWidth", 0);
                    int high = jsonObject.optInt("MapHigh", 0);
                    double mapResolution = jsonObject.optDouble("MapResolution", 0.0);
                    JSONArray mapOrigin = jsonObject.optJSONArray("MapOrigin");
                    //解析机器人状态相关信息
                    RobotUtils.parseReportedState(currentInfo, jsonObject);
                    List<Double> robotPointXList = RobotUtils.parseDoubleList(robotPointX);
                    List<Double> robotPointYList = RobotUtils.parseDoubleList(robotPointY);
                    currentInfo.setRobotPointX(robotPointXList);
                    currentInfo.setRobotPointY(robotPointYList);
                    currentInfo.setMapData(mapData);
                    currentInfo.setMapWidth(mapWidth);
                    currentInfo.setMapHigh(high);
                    currentInfo.setMapResolution(mapResolution);

                    String robot_position_x = jsonObject.optString("robot_x", "");  //坐标，

                    String robot_position_y = jsonObject.optString("robot_y", "");
                    // DrawTrack counts as true when the key is absent.
                    boolean draw_track = jsonObject.optBoolean("DrawTrack", true);
                    int point_num = jsonObject.optInt("robot_point_num", 0);
                    JSONArray robot_point = jsonObject.optJSONArray("RobotPoint");
                    // Only the first two entries are used, and only when at least two exist;
                    // otherwise the map origin and robot point stay unset.
                    if (mapOrigin != null && mapOrigin.length() > 1) {
                        List<Integer> mapOriginList = new ArrayList<>();  //地图起点数据
                        int num1 = mapOrigin.optInt(0);
                        int num2 = mapOrigin.optInt(1);
                        mapOriginList.add(num1);
                        mapOriginList.add(num2);
                        currentInfo.setMapOrigin(mapOriginList);
                    }
                    if (robot_point != null && robot_point.length() >= 2) {
                        List<Integer> robot_pointList = new ArrayList<>();
                        robot_pointList.add(robot_point.optInt(0));
                        robot_pointList.add(robot_point.optInt(1));
                        currentInfo.setRobotPoint(robot_pointList);
                    }

                    currentInfo.setRobotX(robot_position_x);
                    currentInfo.setRobotY(robot_position_y);
                    currentInfo.setDrawTrack(draw_track);
                    currentInfo.setPointNum(point_num);
                    // One event per map message, carrying everything parsed above.
                    EventBus.getDefault().post(new EventBean(8117, currentInfo));
                } catch (Exception e) {
                    Logger.logInfo("look-----", "收到话题：but JSONException");
                    e.printStackTrace();
                }

            } else if (topic.startsWith("Tatajia/device_change/notify/")) { //此话题通知的是设备的注册，分享，移除的操作，不是某个thing的状态变更
                handleThingNotify(message);
            } else if (topic.equals("Tatajia/device_upgrade/response")) {  //设备升级需要的信息
                EventBus.getDefault().post(new EventBean(8121, message));
            } else {
                // For $aws/things/ROBOT1/shadow/update/documents, index 2 of the split is ROBOT1.
                String thingName = topic.split("/")[2];     //AWS监听话题
                if (!TextUtils.isEmpty(message)) {
                    AwsRobotStatus awsRobotStatus = new AwsRobotStatus();
                    awsRobotStatus.setThing_Name(thingName);
                    // Only the shadow documents topic is parsed. Empty messages and other topics
                    // in this branch post nothing.
                    if (topic.endsWith("documents")) {
                        try {
                            JSONObject jsonObject = new JSONObject(message);
                            // A document lacking previous.state.reported, or lacking
                            // current.state.reported.connected as a string, throws inside this
                            // block and is dropped by the catch below, so no event is posted for
                            // it.
                            JSONObject previousState = jsonObject.optJSONObject("previous").optJSONObject("state");
                            JSONObject previousDesired = previousState.optJSONObject("desired");
                            JSONObject previousReport = previousState.optJSONObject("reported");
                            String previousConnected = previousReport.optString("connected");
                            String previousWorking = previousReport.optString("working_status");
                            JSONObject current = (JSONObject) jsonObject.get("current");
                            JSONObject state = (JSONObject) current.get("state");
                            JSONObject desired = state.optJSONObject("desired");
                            JSONObject reportedJson = (JSONObject) state.get("reported");
                            String connected = (String) reportedJson.get("connected");
                            String workingStatus = reportedJson.optString("working_status");
                            //解析机器人状态和报告状态的数据。
                            RobotUtils.parseReportedState(awsRobotStatus, reportedJson);
                            // Online only when connected is "true" in any letter case; any other
                            // string means offline.
                            if (connected.equalsIgnoreCase("true")) {
                                awsRobotStatus.setOnline(true);
                            } else {
                                awsRobotStatus.setOnline(false);
                            }
                            if (desired != null)
                                RobotUtils.parseDesiredState(awsRobotStatus, desired);
                            awsRobotStatus.setFormType(100);
                            // The requestCode event fires only when the connection, working
                            // status or continue_clean differs from the previous document. Event
                            // 8109 below is posted for every document.
                            if (!previousConnected.equals(connected) || !workingStatus.equalsIgnoreCase(previousWorking)
                                    || previousReport.optBoolean("continue_clean") != reportedJson.optBoolean("continue_clean")
                                    || RobotUtils.hasWorkingStatusChanged(workingStatus, desired)
                                    || RobotUtils.differsInWorkingStatus(previousDesired, desired)) {
                                EventBus.getDefault().post(new EventBean(com.talrirex.tatajia.configs.AppSettings.requestCode, awsRobotStatus));
                            }
                            EventBus.getDefault().post(new EventBean(8109, awsRobotStatus));//推送单个机器人的状态。
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /*
    Mqtt话题监听，设备注册，分享，移除的处理
        */
    public static void handleThingNotify(String message) {
        // The payload is parsed with Gson and its notify info is compared, ignoring case, to
        // device_pair, device_share and device_remove; any other value posts nothing.
        Logger.logInfo("Thing操作监听——监听到的内容： ", message);
        if (!TextUtils.isEmpty(message)) {
            ThingHandleInfo handleInfo = JsonUtils.getGson().fromJson(message, ThingHandleInfo.class);
            if (handleInfo != null) {
                if (handleInfo.getNotify_Info().equalsIgnoreCase("device_pair")) {//表示配对结果的通知
                    Logger.logInfo("配置设备成功", "发送状态码" + handleInfo.toString());
                    EventBus.getDefault().post(new EventBean(8100, handleInfo));
                    // For these models every pair notice posts 8100, but only every third one also
                    // posts 8101 with the thing name. For example, notices 1 and 2 only raise
                    // pairCount, and notice 3 posts 8101 and resets the count to 0.
                    if (RobotUtils.isOtherModel(handleInfo.getThing_Name())) {   //此类机器人配对的时候，需要等到第三次状态码才予以处理。
                        pairCount++;
                        if (pairCount == 3) {   //如果是第三次的话题监听。
                            pairCount = 0;
                            EventBus.getDefault().post(new EventBean(8101, handleInfo.getThing_Name()));
                        }
                    }
                } else if (handleInfo.getNotify_Info().equalsIgnoreCase("device_share")) {//表示分享成功的话题状态码
                    Logger.logInfo("接受到分享设备的话题", handleInfo.toString());
                    // A share posts the same 8101 event as a completed pair, right away.
                    EventBus.getDefault().post(new EventBean(8101, handleInfo.getThing_Name()));
                } else if (handleInfo.getNotify_Info().equalsIgnoreCase("device_remove")) {//移除的话题
                    EventBus.getDefault().post(new EventBean(8102, true));
                }
            }
        }
    }

    /*
    * 重新链接Mqtt
    * */
    public void restartMqtt() {
        Logger.logInfo("是否重新链接Mqtt", "是");
        reconnectMqtt();
    }

    /*
    * 向Mqtt发送保持状态话题
    * */
    public void sendKeepAlive() {
        try {
            // Publishes to the same keep-alive topic that subscribeDeviceTopics subscribes to, so
            // a delivered copy comes back through onMessage, which posts event 8123.
            String keepAliveTopic = "Tatajia/keep/alive/notify/" + TApplication.getUserKey();//获取话题
            Logger.logInfo("发送话题：", keepAliveTopic);
            IotManager.getInstance().getMqttManager().publishString("{\"keepAlive\":\"true\"}", keepAliveTopic, AWSIotMqttQos.QOS0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /** After a sign-in: a lost MQTT connection is reconnected again (releaseInstance stops that). */
    public static void setLoggedIn(boolean loggedIn) {
        autoReconnect = loggedIn;
    }

    /**
     * 清空对象
     *
     * @param isLogout 是否同时清空设备列表。
     */

    public static void releaseInstance(boolean isLogout) {
        // Clearing instance makes the next getInstance rebuild every client.
        instance = null;
        // Cleared before the disconnect below, so the resulting ConnectionLost status does not
        // make ConnectionStatusListener reconnect.
        autoReconnect = false;
        iotDataClient = null;
        iotClient = null;
        if (mqttManager != null) {
            mqttManager.disconnect();
            mqttManager.resetReconnect();
        }
        mqttManager = null;
        identityPoolProvider = null;
        credentialsProvider = null;
        syncManager = null;
        lambdaFactory = null;
        // Without logout, thingNames survives and the next getInstance keeps it.
        if (isLogout) {
            thingNames = null;
        }
        System.gc();
    }

    public TransferUtility getTransferUtility() {
        return transferUtility;
    }

    public void sendDeviceConfig(String thingName) {       //发送话题，告知设备目前已配置成功。
        // Publish failures, including a null manager, are only printed.
        try {
            String topic = "Tatajia/devices/config/notify/" + thingName;
            Logger.logInfo("发送话题：", topic);
            IotManager.getInstance().getMqttManager().publishString("{\"device_config\":\"true\"}", topic, AWSIotMqttQos.QOS0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}

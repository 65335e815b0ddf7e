/*
 * Builds request payloads for the robot server and the account endpoints and turns the replies
 * into ResponseBean results. Most instance methods wrap a data map in a common header (version,
 * bizId, funcId, accessToken) through createV1Params or createV2Params and send it with
 * RobotRequest and a parser chosen per call; registerDevice instead sends its bare map with the
 * robot account id in the URL position. The static methods and fetchAwsIdentity post directly with
 * HttpClient and read the JSON reply with Gson or org.json. The app and robot tokens are cached in
 * static fields and loaded lazily from TApplication and SpUtils.
 */
package com.talrirex.tatajia.utils.http;

import android.text.TextUtils;

import com.talrirex.tatajia.configs.ServerUrls;
import com.talrirex.tatajia.configs.TApplication;
import com.talrirex.tatajia.model.ChinaOperationResponse;
import com.talrirex.tatajia.model.ChinaVerificationResponse;
import com.talrirex.tatajia.model.IdentityInfo;
import com.talrirex.tatajia.model.ResponseBean;
import com.talrirex.tatajia.model.RobotUpgradeCheckBean;
import com.talrirex.tatajia.protocol.RobotWorkStatus;
import com.talrirex.tatajia.utils.AppVersion;
import com.talrirex.tatajia.utils.CommonUtils;
import com.talrirex.tatajia.utils.JsonUtils;
import com.talrirex.tatajia.utils.Logger;
import com.talrirex.tatajia.utils.SpUtils;

import java.util.HashMap;

import org.json.JSONObject;

// 向服务器发送的接口数据
public class RobotApi {
    // 账户标识
    private static String sAppToken = null;
    // 机器人标识
    private static String sRobotToken = null;
    // 清除标识
    public static void clearAppToken() {
        // Only the cache is cleared; the next getAppToken reloads it from TApplication.getUserKey.
        sAppToken = null;
    }
    // 获取标识
    public static String getAppToken() {
        // A null cache triggers the lookup, so if getUserKey itself returns null the lookup
        // repeats on every call.
        if (sAppToken == null) {
            sAppToken = TApplication.getUserKey();
        }
        return sAppToken;
    }
    // 设置标识
    public static void setRobotToken(String robotToken) {
        // Overwrites the cached token; passing null makes the next getRobotToken read the stored
        // robot_token preference again.
        sRobotToken = robotToken;
    }
    // 获取标识
    private static String getRobotToken() {
        // The preference is read with an empty default, and the value is cached from then on.
        if (sRobotToken == null) {
            // 本地配置或其他方式保存
            sRobotToken = SpUtils.getInstance().getString("robot_token", "");
        }
        return sRobotToken;
    }
    // 机器人接口地址
    private static String getRobotServerUrl() {
        // Every header-wrapped robot call posts to this data URL.
        return ServerUrls.getDataPostUrl();
    }

    // 向服务器发送的v2数据
    private HashMap<String, Object> createV2Params(String funcId, Object data) {
        // 统一header, 只有data包内容不同
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The two header builders differ only in this field, 02 here and 01 in v1; bizId is 03 for
        // every robot call.
        params.put("version", "02");
        params.put("bizId", "03");
        params.put("funcId", funcId);
        // An empty robot token is sent as the literal value error, so accessToken is never empty
        // in the header.
        params.put("accessToken", CommonUtils.isEmpty(getRobotToken())?"error":getRobotToken());
        // The data map stays nested under its own key rather than being merged into the header.
        params.put("data", data);

        return params;
    }

    // 向服务器发送的v1数据
    private HashMap<String, Object> createV1Params(String funcId, Object data) {
        // 统一header, 只有data包内容不同
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("version", "01");
        params.put("bizId", "03");
        params.put("funcId", funcId);
        params.put("accessToken", CommonUtils.isEmpty(getRobotToken())?"error":getRobotToken());
        params.put("data", data);

        return params;
    }
    // Query robot, returns its version number
    public ResponseBean<String> queryRobot(String robotAccountId) {
        // Uses funcId 01 with the v1 header; UpgradeVersionParser takes resultData.versionNumber
        // out of the reply.
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("robotAccount", robotAccountId);
        HashMap<String, Object> params = createV1Params("01", data);

        RobotRequest<String> client = new RobotRequest<String>();
        UpgradeVersionParser parser = new UpgradeVersionParser(this);
        return client.execute(getRobotServerUrl(), params, parser);
    }
    // App registers with AWS
    public ResponseBean<String> registerDevice(String robotAccountId,
                                               String region,
                                               String identityId,
                                               String subType,
                                               String deviceToken) {
        // A null deviceToken throws NullPointerException at toLowerCase before any request is
        // built.
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("Region_Info", region);
        data.put("Identity_Id", identityId);
        data.put("Sub_type", subType);
        // 设备id改成小写
        data.put("User_Account", deviceToken.toLowerCase());
        // 上传第三方注册url
        data.put("Register_Url", ServerUrls.getThingRegisterUrl(region));
        // App类型
        data.put("APP_Info", "Tatajia");

        Logger.logInfo("向设备传输的数据:", data.toString());
        RobotRequest<String> client = new RobotRequest<String>();
        PassThroughParser parser = new PassThroughParser(this);
        // This map is not wrapped in a header, and the robot account id is passed where the other
        // calls pass the server URL.
        return client.execute(robotAccountId, data, parser);
    }
    // Robot sub-commands
    public ResponseBean<String> sendSubCommand(String robotAccountId, RobotWorkStatus robotWorkStatus) {
        // funcId 08: sub_cmd carries the code of the given RobotWorkStatus and username carries
        // the cached app token; BlankRobotParser discards the reply body.
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("robotAccount", robotAccountId);
        data.put("username", getAppToken());
        data.put("sub_cmd", robotWorkStatus.code);

        HashMap<String, Object> params = createV1Params("08", data);

        RobotRequest<String> client = new RobotRequest<String>();
        BlankRobotParser parser = new BlankRobotParser(this);
        return client.execute(getRobotServerUrl(), params, parser);
    }
    // Check robot firmware status
    public ResponseBean<RobotUpgradeCheckBean> checkUpgrade(String robotAccountId, String version, boolean v2) {
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("robotAccount", robotAccountId);
        data.put("username", getAppToken());
        data.put("versionNumber", version);
        HashMap<String, Object> params;
        // funcId 12 is the same in both header versions; v2 true only changes the version field to
        // 02.
        if (v2) {
            // v2接口
            params = createV2Params("12", data);
        } else {
            params = createV1Params("12", data);
        }

        RobotRequest<RobotUpgradeCheckBean> client = new RobotRequest<RobotUpgradeCheckBean>();
        // UpgradeCheckParser fills in the download details only when resultCode is 2.
        UpgradeCheckParser parser = new UpgradeCheckParser(this);
        return client.execute(getRobotServerUrl(), params, parser);
    }
    // Check if the robot is online
    public ResponseBean<Boolean> checkRobotOnline(String robotAccountId) {
        // funcId 13; the result is true only when the reply's resultCode is 1.
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("robotAccount", robotAccountId);
        data.put("username", getAppToken());
        HashMap<String, Object> params;

        params = createV1Params("13", data);


        RobotRequest<Boolean> client = new RobotRequest<Boolean>();
        BooleanResultParser parser = new BooleanResultParser(this);
        return client.execute(getRobotServerUrl(), params, parser);
    }

    // Delete unconfirmed account before registering
    public static ResponseBean deleteAccountBeforeRegister(String username, String region) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // A null username throws NullPointerException here, outside the try block, so it reaches
        // the caller.
        params.put("User_Account", username.toLowerCase());

        ResponseBean responseBean = new ResponseBean();
        // The status is set to OK up front and never changed afterwards; post or server errors are
        // only logged.
        responseBean.setStatusOK();

        try {
            String url = ServerUrls.getDeleteUnconfirmedUserUrl(region);
            HttpClient httpClient = new HttpClient();
            String result = httpClient.post(url, params);
            Logger.logInfo("注册时先删除,结果：", result);
        } catch (Exception e) {
            Logger.logInfo("注册时删除过程出错:", "");
            e.printStackTrace();
        }
        return responseBean;
    }

    // China - Get Verification Code
    public static ResponseBean<ChinaVerificationResponse> getVerificationCode(String type, String username) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("Operation_Type", type);
        params.put("User_Account", username);
        params.put("Verification_Code_Flag", true);

        ResponseBean<ChinaVerificationResponse> responseBean = new ResponseBean<>();
        // Error is the default; only a Request_Result equal to success, in any letter case, turns
        // it to OK.
        responseBean.setStatusError();
        try {
            String url = ServerUrls.getIdentifyVerifyUrl();
            HttpClient httpClient = new HttpClient();
            String result = httpClient.post(url, params);

            ChinaVerificationResponse chinaVerificationResponse =
                    JsonUtils.getGson().fromJson(result, ChinaVerificationResponse.class);
            // The parsed object is attached before the status check, so a failed reply still
            // carries its fields to the caller.
            responseBean.setObject(chinaVerificationResponse);
            // Any exception here, such as a non-JSON body or a null Request_Result, is caught and
            // leaves the status at error.
            if (chinaVerificationResponse.getRequest_Result().equalsIgnoreCase("success")) {
                responseBean.setStatusOK();
            }
            Logger.logInfo("获取验证码,结果：", result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseBean;
    }

    // China - Confirm registration
    public static ResponseBean<ChinaOperationResponse>
    confirmRegistration(String type, String username, String password, String code,String url) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("Operation_Type", type);
        params.put("User_Account", username);
        params.put("Verification_Code", code);
        // MD5加密
        params.put("Password", CommonUtils.md5(password));
        ResponseBean<ChinaOperationResponse> responseBean = new ResponseBean<>();
        responseBean.setStatusError();
        try {
            // An empty url argument falls back to the register endpoint for this operation type;
            // otherwise the given url is used as is.
            if (TextUtils.isEmpty(url)) {
                url = ServerUrls.getRegisterUrl(type);
            }
            HttpClient httpClient = new HttpClient();
            String result = httpClient.post(url, params);
            ChinaOperationResponse chinaOperationResponse =
                    JsonUtils.getGson().fromJson(result, ChinaOperationResponse.class);
            responseBean.setObject(chinaOperationResponse);
            if (chinaOperationResponse.getRequest_Result().equalsIgnoreCase("success")) {
                responseBean.setStatusOK();
            }
            Logger.logInfo("注册结果：", result);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return responseBean;
    }

    // China - Prelogin
    public static ResponseBean<ChinaOperationResponse> preLogin(String username,String url) {
        // Sends the app type, account and current app version name; no password goes out at this
        // step.
        HashMap<String, Object> params = new HashMap<>();
        params.put("App_Type", AppVersion.getAppType());
        params.put("User_Account", username);
        // App当前版本号
        String currentAppVersionName = AppVersion.getAppVersionName(TApplication.getAppContext());
        params.put("App_Version", currentAppVersionName);
        ResponseBean<ChinaOperationResponse> responseBean = new ResponseBean<>();
        responseBean.setStatusError();
        try {
            // 当没有重新设置url地址的时候，走原来默认地址
            if (TextUtils.isEmpty(url)) {
                url = ServerUrls.getPreLoginUrl();
            }
            HttpClient httpClient = new HttpClient();
            String result = httpClient.post(url, params);
            ChinaOperationResponse chinaOperationResponse = JsonUtils.getGson().fromJson(result,
                    ChinaOperationResponse.class);
            responseBean.setObject(chinaOperationResponse);
            if (chinaOperationResponse.getRequest_Result().equalsIgnoreCase("success")) {
                responseBean.setStatusOK();
            }
            Logger.logInfo("预登录结果：", result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseBean;
    }

    public ResponseBean<IdentityInfo> fetchAwsIdentity(String url, String username, String password) {
        ResponseBean<IdentityInfo> responseBean = new ResponseBean<>();
        responseBean.setStatusError();
        try {
            // 重写认证接口地址
            ServerUrls.overrideUrl = url;
            HashMap<String, Object> params = new HashMap<>();
            params.put("App_Type", AppVersion.getAppType());
            params.put("User_Account", username);
            // The password goes through CommonUtils.md5 before sending, as in confirmRegistration.
            params.put("Password", CommonUtils.md5(password));
            // App当前版本号
            String currentAppVersionName = AppVersion.getAppVersionName(TApplication.getAppContext());
            params.put("App_Version", currentAppVersionName);

            // 日志中不输出密码
            HashMap<String, Object> loggedParams = new HashMap<>(params);
            // Removing from a copy keeps the password in the map that is actually posted.
            loggedParams.remove("Password");
            Logger.logInfo("新接口获取AWS认证：", JsonUtils.getGson().toJson(loggedParams));
            HttpClient httpClient = new HttpClient();
            String result = httpClient.post(url, params);
            JSONObject jsonObject = new JSONObject(result);
            // A missing Request_Result becomes an empty string, which takes the failure branch
            // instead of throwing.
            String requestResult = jsonObject.optString("Request_Result", "");
            // 日志中不输出Token
            Logger.logInfo("新接口获取AWS认证结果：", requestResult);
            IdentityInfo identityInfo = new IdentityInfo();
            if (requestResult.equalsIgnoreCase("success")) {
                responseBean.setStatusOK();
                String identityPoolId = jsonObject.getString("Identity_Pool_Id");
                String identityId = jsonObject.getString("Identity_Id");
                String token = jsonObject.getString("Token");
                String endPoint = jsonObject.getString("End_Point");
                String region = jsonObject.getString("Region_Info");
                String developerProviderName = jsonObject.getString("Developer_Provider_Name");
                // Token_Duration is optional: optInt gives 0 when it is absent or not numeric, and
                // that 0 is still stored.
                int tokenDuration = jsonObject.optInt("Token_Duration");
                SpUtils.getInstance().setTokenDuration(tokenDuration);
                identityInfo.setIdentityPoolId(identityPoolId);
                identityInfo.setIdentityId(identityId);
                identityInfo.setToken(token);
                identityInfo.setEndPoin(endPoint);
                identityInfo.setRegion(region);
                identityInfo.setDeveloper_provider_name(developerProviderName);
                responseBean.setObject(identityInfo);
            } else {
                String errorMessage = jsonObject.optString("Fail_Reason", "");
                responseBean.setStatusError();
                // The failure object carries only Fail_Reason, an empty string when the server
                // sends none.
                identityInfo.setFail_Reason(errorMessage);
                responseBean.setObject(identityInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseBean;
    }

}

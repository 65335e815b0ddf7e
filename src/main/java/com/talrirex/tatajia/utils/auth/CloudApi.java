/*
 * Static gateway from the app to AWS: it reads and writes IoT device shadows, publishes MQTT
 * messages on per-device notify topics, and invokes Lambda functions for schedules, thing lists,
 * sharing, messages, nicknames, identity and firmware checks. Shadow writes wrap a Gson-serialised
 * map in {"state":{"desired":...}}, some after putTimezoneOffset adds the phone's UTC offset.
 * Shadow reads go through getThingShadow and are parsed from state.reported into RobotInfo and
 * RobotStatus. Lambda wrappers build a LambdaFunctionInterface proxy, start the ResponseBean in
 * the error state and switch it to OK only on a "success" Request_Result. Most methods catch every
 * exception and report failure as a status or an "error" string, and the shadow and Lambda calls
 * block the calling thread.
 */
package com.talrirex.tatajia.utils.auth;

import android.text.TextUtils;
import android.util.Base64;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;
import com.amazonaws.mobileconnectors.iot.AWSIotMqttQos;
import com.amazonaws.mobileconnectors.lambdainvoker.LambdaInvokerFactory;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.iot.model.DescribeThingRequest;
import com.amazonaws.services.iotdata.AWSIotDataClient;
import com.amazonaws.services.iotdata.model.GetThingShadowRequest;
import com.amazonaws.services.iotdata.model.GetThingShadowResult;
import com.amazonaws.services.iotdata.model.InvalidRequestException;
import com.amazonaws.services.iotdata.model.UpdateThingShadowRequest;
import com.amazonaws.services.iotdata.model.UpdateThingShadowResult;
import com.google.gson.Gson;
import com.talrirex.tatajia.configs.TApplication;
import com.talrirex.tatajia.concurrent.SerialExecutor;
import com.talrirex.tatajia.mobile.auth.AppSession;
import com.talrirex.tatajia.mobile.auth.IdentityProvider;
import com.talrirex.tatajia.mobile.userpools.CognitoUserPoolProvider;
import com.talrirex.tatajia.model.Contact;
import com.talrirex.tatajia.model.IdentityInfo;
import com.talrirex.tatajia.model.ResponseBean;
import com.talrirex.tatajia.model.RobotInfo;
import com.talrirex.tatajia.model.RobotStatus;
import com.talrirex.tatajia.model.awsInfo.LampShadowUpdataInfo;
import com.talrirex.tatajia.model.lambda.AddBespokeRequest;
import com.talrirex.tatajia.model.lambda.BaseLambdaRequest;
import com.talrirex.tatajia.model.lambda.BaseLambdaResponse;
import com.talrirex.tatajia.model.lambda.BaseLambdaResultInfo;
import com.talrirex.tatajia.model.lambda.CNQueryNicknameRequest;
import com.talrirex.tatajia.model.lambda.CNUpdateNicknameRequest;
import com.talrirex.tatajia.model.lambda.CheckVersionResponse;
import com.talrirex.tatajia.model.lambda.DeleteBespokeRequest;
import com.talrirex.tatajia.model.lambda.DeleteThingByRoom;
import com.talrirex.tatajia.model.lambda.DeleteThingContact;
import com.talrirex.tatajia.model.lambda.DeleteThingMessage;
import com.talrirex.tatajia.model.lambda.LambdaFunctionInterface;
import com.talrirex.tatajia.model.lambda.ModifierBespokeRequest;
import com.talrirex.tatajia.model.lambda.QueryAllThingResult;
import com.talrirex.tatajia.model.lambda.QueryBespokeRequest;
import com.talrirex.tatajia.model.lambda.QueryBespokeResult;
import com.talrirex.tatajia.model.lambda.QueryThingContact;
import com.talrirex.tatajia.model.lambda.QueryThingContactResult;
import com.talrirex.tatajia.model.lambda.QueryThingMessageResponse;
import com.talrirex.tatajia.model.lambda.RequestSubmitIdentity;
import com.talrirex.tatajia.model.lambda.ShareThingToContact;
import com.talrirex.tatajia.model.lambda.UpVersionRequestInfo;
import com.talrirex.tatajia.model.lambda.UpVersionResult;
import com.talrirex.tatajia.model.lambda.UpdateThingInfo;
import com.talrirex.tatajia.utils.CommonUtils;
import com.talrirex.tatajia.utils.JsonUtils;
import com.talrirex.tatajia.utils.Logger;
import com.talrirex.tatajia.utils.PlaceManager;
import com.talrirex.tatajia.utils.RobotUtils;
import com.talrirex.tatajia.utils.SpUtils;

import java.nio.ByteBuffer;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

public class CloudApi {

	/**
	 * Shared Universal Image Loader display options that cache images both in memory and on disk.
	 * They are built once, when the class loads.
	 */
	static DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
	/**
	 * Icon edge in pixels: 40 dp converted through CommonUtils.dpToPx, capped at 192, so a
	 * converted 120 stays 120 while 200 becomes 192. As a static initializer it runs on first use
	 * of CloudApi, so TApplication.getAppContext() must already return a context by then.
	 */
	static int iconSize = Math.min(CommonUtils.dpToPx(TApplication.getAppContext(), 40.0f), 192);


	/**
	 * 获取设备的shadow
	 * @param thingName
	 * @param awsIotDataClient
	 */
	public static String getThingShadow(String thingName, AWSIotDataClient awsIotDataClient) {
		// Fetches the whole shadow document of thingName and returns it as text. On any failure it
		// returns the exception message instead, which can be null. Callers that parse the result
		// as JSON, such as getRobotInfo and getRobotStatusDetail, then fail in their own catch
		// block rather than seeing an explicit error flag.
		GetThingShadowRequest getThingShadowRequest = new GetThingShadowRequest()
				.withThingName(thingName);
		String resultString = "";
		try {
			GetThingShadowResult result = awsIotDataClient.getThingShadow(getThingShadowRequest);

			// The payload is a ByteBuffer: remaining() sizes the array to the unread bytes, and
			// get() copies them out, advancing the buffer's position. The bytes are decoded with
			// the platform default charset, which is UTF-8 on Android.
			byte[] bytes = new byte[result.getPayload().remaining()];
			result.getPayload().get(bytes);
			String resultStr = new String(bytes);
			resultString = resultStr;

			Logger.logInfo("ThingShadowRequest_resultString: ", resultString);
			return resultString;
		} catch (Exception e) {
			resultString = e.getMessage();

			Logger.logInfo("ThingShadowRequest_error_resultString: ", resultString);
		}
		return resultString;
	}
	/**
	 * Update thing shadow
	 */
	public static String updateWorkingStatus(String thingName, String status, AWSIotDataClient awsIotDataClient) {
		// Writes only working_status plus the timezone offset into the desired state. It returns
		// the service's response document, or the literal "error" on any exception, so callers
		// compare against that string instead of catching.
		String resultString = "";
		try {
			UpdateThingShadowRequest updateThingShadowRequest = new UpdateThingShadowRequest()
					.withThingName(thingName);

			Map<String, Object> dataMap = new HashMap<String, Object>();

			dataMap.put("working_status",status);
			// Passing true always appends offset_hours and offset_minutes, so the device receives
			// the phone's current UTC offset with every status change.
			putTimezoneOffset(dataMap,true);
			String data = new Gson().toJson(dataMap);
			updateThingShadowRequest
					.withPayload(ByteBuffer.wrap(String.format("{\"state\":{\"desired\":" + data + "}}").getBytes()));
			UpdateThingShadowResult result = awsIotDataClient.updateThingShadow(updateThingShadowRequest);
			byte[] bytes = new byte[result.getPayload().remaining()];
			result.getPayload().get(bytes);
			String resultStr = new String(bytes);
			resultString = resultStr;

			Logger.logInfo("resultString: ", resultString);
			return resultString;
		} catch (InvalidRequestException e) {
			resultString = "error";
			Logger.logInfo("ThingShadowUpdate_error_resultString: ", e.getMessage());
		} catch (Exception e) {
			resultString = "error";
			Logger.logInfo("ThingShadowUpdate_error_resultString: ", e.getMessage());
		}
		return resultString;
	}
	/**
	 * Update thing shadow
	 */
	public static String sendControlCommand(String thingName, Map<String, Object> dataMap, AWSIotDataClient awsIotDataClient) {
		// Sends the caller's map verbatim as the desired state, without adding the timezone
		// offset, and returns the response text or "error". The map's keys become shadow fields
		// exactly as Gson serialises them.
		String resultString = "";
		try {
			String data = new Gson().toJson(dataMap);
			UpdateThingShadowRequest updateThingShadowRequest = new UpdateThingShadowRequest()
					.withThingName(thingName);
			// Same desired-state envelope as the other update methods. It is logged before
			// sending, so the exact command appears in the log even when the request fails.
			String controlCommand=String.format("{\"state\":{\"desired\":" + data + "}}");
			Logger.logInfo("控制指令：",  controlCommand);
			updateThingShadowRequest
					.withPayload(ByteBuffer.wrap(controlCommand.getBytes()));
			UpdateThingShadowResult result = awsIotDataClient.updateThingShadow(updateThingShadowRequest);
			byte[] bytes = new byte[result.getPayload().remaining()];
			result.getPayload().get(bytes);
			String resultStr = new String(bytes);
			resultString = resultStr;

			Logger.logInfo("resultString: ", resultString);
			return resultString;
		} catch (InvalidRequestException e) {
			resultString = "error";
			Logger.logInfo("ThingShadowUpdate_error_resultString: ", e.getMessage());
		}
		catch (Exception e) {
			resultString = "error";
			Logger.logInfo("ThingShadowUpdate_error_resultString: ", e.getMessage());
		}
		return resultString;
	}
	/**
	 * 控制智能灯
	 */
	public static ResponseBean<Boolean> controlLamp(String thingName, LampShadowUpdataInfo lampShadowUpdataInfo, AWSIotDataClient awsIotDataClient) {

		// Lamp control reports through a ResponseBean: status "1" with the response text in info
		// on success, or "-100" on any exception.
		ResponseBean<Boolean> responseBean=new ResponseBean<>();
		try {
			UpdateThingShadowRequest updateThingShadowRequest = new UpdateThingShadowRequest()
					.withThingName(thingName);
			Gson gson= JsonUtils.getGson();
			// The lamp object is serialised with the shared JsonUtils Gson and sent as the entire
			// payload. The state/desired envelope that the map-based methods add is not used here,
			// so this object's serialised form is exactly the document the shadow service
			// receives.
			String data = gson.toJson(lampShadowUpdataInfo);
			Logger.logInfo("控制灯的指令"  ,data);
			updateThingShadowRequest
					.withPayload(ByteBuffer.wrap(String.format(data).getBytes()));
			UpdateThingShadowResult result = awsIotDataClient.updateThingShadow(updateThingShadowRequest);
			byte[] bytes = new byte[result.getPayload().remaining()];
			result.getPayload().get(bytes);
			String resultStr = new String(bytes);

			Logger.logInfo("resultString: ", resultStr);
			responseBean.setInfo(resultStr);
			responseBean.setStatus("1");
			return responseBean;
		} catch (InvalidRequestException e) {
			responseBean.setStatus("-100");
			Logger.logInfo("LampShadow"+"_resultString: ", e.getMessage());
		} catch (Exception e) {
			responseBean.setStatus("-100");
			Logger.logInfo("LampShadow"+"_resultString: ", e.getMessage());
		}
		return responseBean;
	}
	/**
	 * 控制温控器等设备
	 */
	public static ResponseBean<String> controlThermostat(String thingName, Map<String, Object> dataMap, AWSIotDataClient awsIotDataClient,boolean is12HourFormat) {

		// Uses the same envelope as sendControlCommand, but the response text goes into the bean's
		// object. On an error, info gets "error:" plus the message, and the status is "-100".
		ResponseBean<String> responseBean=new ResponseBean<>();
		try {
			UpdateThingShadowRequest updateThingShadowRequest = new UpdateThingShadowRequest().withThingName(thingName);
			//添加世界时间定位
			putTimezoneOffset(dataMap,true);
			// dataMap now also holds offset_hours and offset_minutes. The caller's map is changed
			// in place, so reusing it later resends those entries.
			String data = new Gson().toJson(dataMap);
			updateThingShadowRequest
					.withPayload(ByteBuffer.wrap(String.format("{\"state\":{\"desired\":" + data + "}}").getBytes()));
			// Logs the request object's toString rather than the payload text.
			Logger.logInfo("控制温控器的指令",  updateThingShadowRequest.toString());
			UpdateThingShadowResult result = awsIotDataClient.updateThingShadow(updateThingShadowRequest);
			byte[] bytes = new byte[result.getPayload().remaining()];
			result.getPayload().get(bytes);
			String resultStr = new String(bytes);
			Logger.logInfo("控制温控器的结果resultString: ", resultStr);
			responseBean.setStatus("1");
			responseBean.setObject(resultStr);
			return responseBean;
		} catch (InvalidRequestException e) {
			Logger.logInfo("控制温控器的结果resultString_error: ", e.getMessage());
			responseBean.setInfo("error:"+e.getMessage());
			responseBean.setStatus("-100");
		} catch (Exception e) {
			Logger.logInfo("控制温控器的结果resultString_error: ", e.getMessage());
			responseBean.setInfo("error:"+e.getMessage());
			responseBean.setStatus("-100");
		}
		return responseBean;
	}
	/**
	 * When the flag is true, adds the phone's current standard UTC offset to dataMap as
	 * offset_hours and offset_minutes; with false, the map is left unchanged. The offset is first
	 * taken from TimeZone.getRawOffset and then overwritten from the short display name when that
	 * name carries a sign.
	 */
	public static	void putTimezoneOffset(Map<String, Object> dataMap, boolean is12HourFormat)
	{
		Calendar cal = Calendar.getInstance();
		int week = cal.get(Calendar.DAY_OF_WEEK);
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		int minute = cal.get(Calendar.MINUTE);
		TimeZone timeZone = TimeZone.getDefault();
		// daylight=false asks for the standard-time short name. The parsed offset therefore
		// ignores daylight saving, as getRawOffset also does.
		String timeZoneName = timeZone.getDisplayName(false, TimeZone.SHORT);
		// These defaults come from the zone's raw offset and stay when the name contains neither
		// '+' nor '-'. If parsing fails part way, hours may already have been replaced while
		// minutes keep the default, because hours are parsed first.
		int raw_offset_minutes=timeZone.getRawOffset()/60000;
		// A raw offset of 19,800,000 ms gives 330 minutes, so 5 hours and 30 minutes. For
		// -12,600,000 ms it is -210 minutes: integer division gives -3 hours and Math.abs(-210 %
		// 60) gives 30, so the sign is carried only by the hours.
		int default_offset_hours=raw_offset_minutes/60;
		int default_offset_minutes=Math.abs(raw_offset_minutes%60);
		// 从 "GMT+08:00" 形式的时区名中解析时差
		try {
			// "GMT+08:00" splits on the escaped plus into "GMT" and "08:00", then on the colon
			// into "08" and "00", giving hours 8 and minutes 0. The plus must be escaped because
			// split takes a regular expression.
			if (timeZoneName.contains("+")){
				String [] locationTimeArray=timeZoneName.split("\\+");
				String [] time=locationTimeArray[1].split(":");
				default_offset_hours=Integer.parseInt(time[0]);
				default_offset_minutes=Integer.parseInt(time[1]);
			}
			else if (timeZoneName.contains("-")){
				// "GMT-03:30" gives hours -3 (negated here) and minutes 30, the same sign
				// convention as the raw-offset defaults. A name without a colon fails at time[1]
				// and falls into the catch.
				String [] locationTimeArray=timeZoneName.split("-");
				String [] time=locationTimeArray[1].split(":");
				default_offset_hours=0-Integer.parseInt(time[0]);
				default_offset_minutes=Integer.parseInt(time[1]);
			}
		}
		catch (Exception e){
			e.printStackTrace();
		}
		if(week != 1){
			week = week-1;
		}

		// The flag only controls whether the entries are written. controlThermostat and
		// updateWorkingStatus always pass true, while controlRobot forwards its caller's value.
		if (is12HourFormat){
			dataMap.put("offset_hours",default_offset_hours);
			dataMap.put("offset_minutes",default_offset_minutes);

		}
	}
	/**
	 * 获取机器人的状态信息
	 * @param thingName
	 * @return
	 */
	public static ResponseBean<RobotInfo> getRobotInfo( String thingName, AWSIotDataClient awsIotDataClient) {
		// Reads the shadow's reported state into a RobotInfo. On success it returns status "1" and
		// the filled object. Any failure, such as unparsable shadow text, a missing "state" or
		// "reported" object, or a bad Base64 string, yields status "-100" with no object set.
		RobotInfo robotInfo = new RobotInfo();
		String shadow = getThingShadow(thingName, awsIotDataClient);
		ResponseBean<RobotInfo> resultBean=new ResponseBean<>();
		Contact contact=new Contact(thingName);
		try {
			JSONObject rootJson = new JSONObject(shadow);
			// getJSONObject throws when "state" or "reported" is absent, which lands in the catch.
			// The reported object is re-parsed from its own text, giving a separate JSONObject.
			JSONObject obj = new JSONObject(rootJson.getJSONObject("state").getJSONObject("reported").toString());
			// optInt and optString fall back to 0 and "" for missing keys, so absent fields read
			// as zero values instead of failing the read.
			int battery_level = obj.optInt("battery_level");
			String working_status = obj.optString("working_status");
			String fan_status = obj.optString("fan_status");
			String connected=obj.optString("connected");//机器人连接状态
			String error_info=obj.optString("error_info");//错误信息
			int robotErrorCode =RobotUtils.toErrorCode(error_info);

			int point_num = obj.optInt("point_num");
			String robot_x=obj.optString("robot_x");
			String robot_y=obj.optString("robot_y");
			int clean_time = obj.optInt("clean_time");
			String careful_clean = obj.optString("careful_clean");
			String edge_clean = obj.optString("edge_clean","");
			String double_clean = obj.optString("double_clean","");

			int fanIndex = RobotUtils.toFanLevel(fan_status);

			RobotStatus robotStatus=new RobotStatus();
			robotStatus.setRobotPower(battery_level);
			robotStatus.setRobotFanStatus(fanIndex);
			robotInfo.setmRobotStatus(robotStatus);
			RobotUtils.applyWorkingStatus(robotInfo, working_status);
			robotStatus.setCleanTime(clean_time);
			robotStatus.setPointNum(point_num);
			// Each cleaning switch is on only for the text "on", in any letter case; a missing
			// field reads as off.
			robotStatus.setJingSwitch(careful_clean.equalsIgnoreCase("on")?true:false);
			robotStatus.setYanSwitch(edge_clean.equalsIgnoreCase("on")?true:false);
			robotStatus.setShuangSwitch(double_clean.equalsIgnoreCase("on")?true:false);
			robotStatus.setRobotError(robotErrorCode);
			// Every Contact built here gets status 500, whatever the shadow reports.
			contact.setStatus(500);
			robotInfo.setContact(contact);
			// Status "1" is set before the map decoding below; if that decoding throws, the catch
			// overwrites it with "-100".
			resultBean.setStatus("1");
			// Map coordinates are decoded only when both strings are present and point_num is
			// positive. The decoded X and Y arrays are stored only when they have equal lengths;
			// otherwise the info is returned without map data.
			if (robot_x !=null&&robot_y!=null&&!TextUtils.isEmpty(robot_x)&&!TextUtils.isEmpty(robot_y)&&point_num>0){

				Logger.logInfo("获取到的原始字符串:", "robotX:"+robot_x+"  robotY:"+robot_y);
				byte[] byteRobotX= Base64.decode(robot_x,Base64.DEFAULT);
				byte[] byteRobotY= Base64.decode(robot_y,Base64.DEFAULT);
				if (byteRobotX.length==byteRobotY.length){
					robotInfo.setBigAvatar(byteRobotX);
					robotInfo.setSmallAvatar(byteRobotY);
					robotInfo.getmRobotStatus().setPointNum(point_num);
					robotInfo.getmRobotStatus().setCleanTime(clean_time);
				}

			}
			Logger.logInfo("获取机器人shadow","获取机器人状态" + shadow);
			resultBean.setObject(robotInfo);
		} catch (Exception e) {
			Logger.logInfo("error_shadow" , e.getMessage());
			resultBean.setStatus("-100");
		}

		return resultBean;
	}


	/**
	 * 向话题发送消息
	 * @param thingID
	 * @param message
	 */
	public static void sendNotifyMessage(String thingID, String deviceID,String message) {
		// Publishes a fixed Notify_Info of "send_map" with the given account text to the notify
		// topic built from thingID and deviceID. QoS0 means at-most-once delivery with no
		// acknowledgement, and any exception is only printed.
		try {
			String topic = "Tatajia/device_change/notify/"+thingID+"/"+deviceID;
			Map<String, String> dataMap = new HashMap<String, String>();
			dataMap.put("Notify_Info", "send_map");
			dataMap.put("User_Account", message);
			String data = new Gson().toJson(dataMap);
			Logger.logInfo("向话题发送消息" , data);
			IotManager.getInstance().getMqttManager().publishString(data, topic, AWSIotMqttQos.QOS0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 向设备发送升级话题消息
	 * @param thingID
	 * @param dataMap
	 */
	public static void sendUpgradeMessage(String thingID, String deviceID,Map<String, String> dataMap) {
		// Uses the same topic layout as sendNotifyMessage, but the caller's map is the whole
		// message body.
		try {
			String topic = "Tatajia/device_change/notify/"+thingID+"/"+deviceID;
			String data = new Gson().toJson(dataMap);
			Logger.logInfo("向设备发送升级话题" , data);
			IotManager.getInstance().getMqttManager().publishString(data, topic, AWSIotMqttQos.QOS0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void sendDeviceMessage(String topic,Map<Object, Object> dataMap) {
		// Publishes the map on the caller's full topic; no topic path is built here.
		try {
			String data = new Gson().toJson(dataMap);
			Logger.logInfo("向设备发送升级话题" , data);
			IotManager.getInstance().getMqttManager().publishString(data, topic, AWSIotMqttQos.QOS0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 向话题发送消息
	 * @param thingID
	 * @param message
	 */
	public static void sendNotifyMessageWithReupload(String thingID, String deviceID,String message,boolean upload) {
		// Like sendNotifyMessage, with an extra Reupload_map boolean that Gson writes as JSON true
		// or false.
		try {
			String topic = "Tatajia/device_change/notify/"+thingID+"/"+deviceID;
			Map<String, Object> dataMap = new HashMap<String, Object>();
			dataMap.put("Notify_Info", "send_map");
			dataMap.put("User_Account", message);
			dataMap.put("Reupload_map", upload);
			String data = new Gson().toJson(dataMap);
			Logger.logInfo("向话题发送消息" , data+"----TOPIC------"+topic);
			IotManager.getInstance().getMqttManager().publishString(data, topic, AWSIotMqttQos.QOS0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 向话题发送消息
	 * @param thingID
	 * @param message
	 */
	public static void sendAudioVideoMessage(String thingID, String deviceID,String message) {
		// Sends message as the raw payload, without JSON wrapping. There is no try/catch, so any
		// exception from IotManager or from publishing reaches the caller.
		String topic = "Tatajia/device_change/notify/"+thingID+"/"+deviceID;
		Logger.logInfo("音视频话题："+topic,"----向音视频设备发送话题消息：" + message);
		IotManager.getInstance().getMqttManager().publishString(message, topic, AWSIotMqttQos.QOS0);
	}
	/**
	 * @param url 图像的url
	 * @param thingName 机器人的名称
	 */
	public static void postTask(String url, String thingName) {
		// Wraps the thing name and image URL in an ImageLoadTask and hands it to SerialExecutor;
		// nothing is returned to the caller.
		SerialExecutor.execute(new ImageLoadTask(thingName, url));
	}
	/**
	 * 操作机器人命令
	 */
	public static ResponseBean<String> controlRobot(String thingName, HashMap<String, Object> dataMap, boolean is12HourFormat) {
		// Sends a desired-state update through IotManager's shared data client rather than a
		// passed-in one. The timezone offset is added only when is12HourFormat is true. The bean
		// ends with status "1" and the response text, or status "-100" and an "error:"-prefixed
		// message.
		ResponseBean<String> responseBean=new ResponseBean<>();
		try {
			UpdateThingShadowRequest updateThingShadowRequest = new UpdateThingShadowRequest().withThingName(thingName);
			//添加世界时间定位
			putTimezoneOffset(dataMap,is12HourFormat);

			String data = new Gson().toJson(dataMap);
			updateThingShadowRequest
					.withPayload(ByteBuffer.wrap(String.format("{\"state\":{\"desired\":" + data + "}}").getBytes()));
			UpdateThingShadowResult result = IotManager.getInstance().getIotDataClient().updateThingShadow(updateThingShadowRequest);
			byte[] bytes = new byte[result.getPayload().remaining()];
			result.getPayload().get(bytes);
			String resultStr = new String(bytes);
			Logger.logInfo(thingName+ "控制结果: ", resultStr);
			responseBean.setStatus("1");
			responseBean.setObject(resultStr);
			return responseBean;
		} catch (InvalidRequestException e) {
			Logger.logInfo(thingName+ "控制失败1: ", e.getMessage());
			e.printStackTrace();
			responseBean.setInfo("error:"+e.getMessage());
			responseBean.setStatus("-100");
		} catch (Exception e) {
			Logger.logInfo(thingName+"控制失败2: ", e.getMessage());
			e.printStackTrace();
			responseBean.setInfo("error:"+e.getMessage());
			responseBean.setStatus("-100");
		}
		return responseBean;
	}

	/**
	 *Lambda 检测指定产品是否需要更新
	 */
	public static ResponseBean<CheckVersionResponse> checkVersion ( UpVersionRequestInfo upversionRequest) {
		// Shared pattern for the Lambda wrappers below. The bean starts in the error state, the
		// reply is stored whatever it says, and the status becomes OK only when Request_Result
		// equals "success", ignoring case. A null Request_Result or a failed invocation throws
		// into the catch and leaves the error state.
		ResponseBean<CheckVersionResponse> responseBean = new ResponseBean<>();
		responseBean.setStatusError();

		try {
			// Builds a proxy for LambdaFunctionInterface. Each method call on it performs a
			// synchronous Lambda invocation, with the request serialised to JSON and the reply
			// mapped onto the return type.
			LambdaFunctionInterface lambdaFunc = IotManager.getInstance().getLambdaFactory().build(LambdaFunctionInterface.class);
			final CheckVersionResponse result = lambdaFunc.Tatajia_Thing_Upgrade_Version_Detection(upversionRequest);
			// Logged before the status check, so the request and reply are recorded even when the
			// result is not a success.
			logRequest(upversionRequest,result);
			responseBean.setObject(result);
			if (result.getRequest_Result().equalsIgnoreCase("success")){
				responseBean.setStatusOK();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return responseBean;
	}
	/**
	 * 查询产品的升级结果
	 * @param thingId
	 * @return
	 */

	public static UpVersionResult queryUpgradeResult(String thingId, String deviceType) {
		return null;
	}
	public static ResponseBean<String> getFirmwareVersion (String thingName) {
		// Reads the firmware_version attribute from the thing's registry entry via describeThing.
		// A non-empty value gives status "1" with the version as the object; an empty or missing
		// value gives "-100". On an exception only info is set, to the message, so the status
		// keeps whatever ResponseBean holds by default.
		ResponseBean<String> responseBean = new ResponseBean<>();
		try {
			DescribeThingRequest describeThing=new DescribeThingRequest();
			describeThing.withThingName(thingName);
			String firmware_version=IotManager.getInstance().getIotClient().describeThing(describeThing).getAttributes().get("firmware_version");
			Logger.logInfo("获取版本号信息：",firmware_version);
			if (!TextUtils.isEmpty(firmware_version)){
				responseBean.setStatus("1");
				responseBean.setObject(firmware_version);
			}
			else {
				responseBean.setStatus("-100");
			}
		} catch (Exception e) {
			responseBean.setInfo(e.getMessage());
		}
		return responseBean;
	}
	/**
	 *添加预约
	 */
	public static ResponseBean<BaseLambdaResultInfo> addBespoke(AddBespokeRequest addBespokeInfo) {
		// Adds a schedule through its Lambda function; the status is derived as described for
		// checkVersion.
		ResponseBean<BaseLambdaResultInfo> responseBean = new ResponseBean<>();
		responseBean.setStatusError();

		try {
			LambdaFunctionInterface lambdaFunc = IotManager.getInstance().getLambdaFactory().build(LambdaFunctionInterface.class);
			final BaseLambdaResultInfo result = lambdaFunc.Tatajia_User_Add_Auto_By_Thing(addBespokeInfo);
			logRequest(addBespokeInfo,result);
			responseBean.setObject(result);
			if (result.getRequest_Result().equalsIgnoreCase("success")){
				responseBean.setStatusOK();
			}
		} catch (Exception ex) {
			Logger.logInfo("添加预约出现异常", "");
			ex.printStackTrace();
		}

		return responseBean;
	}
	/**
	 * 修改预约
	 * @param modifierBespokeRequest
	 * @return
	 */
	public static ResponseBean<BaseLambdaResultInfo> modifyBespoke(ModifierBespokeRequest modifierBespokeRequest) {
		ResponseBean<BaseLambdaResultInfo> responseBean = new ResponseBean<>();
		responseBean.setStatusError();

		try {
			LambdaFunctionInterface lambdaFunc = IotManager.getInstance().getLambdaFactory().build(LambdaFunctionInterface.class);
			// The request object is passed straight to logVerbose, and only the result is
			// serialised with Gson before logging.
			final BaseLambdaResultInfo result = lambdaFunc.Tatajia_User_Update_Auto_By_AutoId(modifierBespokeRequest);
			Logger.logVerbose("修改aws预约请求:",modifierBespokeRequest);
			Logger.logInfo("修改aws预约结果：",JsonUtils.getGson().toJson(result));
			responseBean.setObject(result);
			if (result.getRequest_Result().equalsIgnoreCase("success")){
				responseBean.setStatusOK();
			}
		} catch (Exception ex) {
			Logger.logInfo("修改aws预约异常：","");
			ex.printStackTrace();
		}
		return responseBean;
	}

	/**
	 * 查询预约信息
	 * @param queryBespoke
	 * @return
	 */

	public static ResponseBean<QueryBespokeResult>  queryBespoke(QueryBespokeRequest queryBespoke) {
		// Queries the schedules of a thing. The reply is stored before the status check, so a
		// non-success reply still reaches the caller.
		ResponseBean<QueryBespokeResult> pack = new ResponseBean<>();
		pack.setStatusError();
		try {
			LambdaFunctionInterface lambdaFunc = IotManager.getInstance().getLambdaFactory().build(LambdaFunctionInterface.class);
			final QueryBespokeResult result = lambdaFunc.Tatajia_User_Query_Auto_By_Thing(queryBespoke);
			logRequest(queryBespoke,result);
			pack.setObject(result);
			if (result.getRequest_Result().equalsIgnoreCase("success")){
				pack.setStatusOK();
			}
		} catch (Exception ex) {
			Logger.logInfo("预约查询异常：","");
			ex.printStackTrace();
		}
		return pack;
	}
	/**
	 * 删除预约
	 * @param deLeteBespokeRequest
	 * @return
	 */
	public static ResponseBean<BaseLambdaResultInfo> deleteBespoke(DeleteBespokeRequest deLeteBespokeRequest) {
		// Deletes a schedule by its id. This wrapper logs only the result, not the request.
		ResponseBean<BaseLambdaResultInfo> responseBean = new ResponseBean<>();
		responseBean.setStatusError();

		try {
			LambdaFunctionInterface lambdaFunc = IotManager.getInstance().getLambdaFactory().build(LambdaFunctionInterface.class);
			final BaseLambdaResultInfo result = lambdaFunc.Tatajia_User_Delete_Auto_By_AutoId(deLeteBespokeRequest);
			Logger.logInfo("删除aws预约结果：",JsonUtils.getGson().toJson(result));
			responseBean.setObject(result);
			if (result.getRequest_Result().equalsIgnoreCase("success")){
				responseBean.setStatusOK();
			}
		} catch (Exception ex) {
			Logger.logInfo("删除aws预约异常：","");
			ex.printStackTrace();
		}
		return responseBean;
	}

	/**
	 *Lambda 提交身份信息到AWS
	 */
	public static ResponseBean<IdentityInfo> getIdentity () {
		// Submits the user's identity id, Cognito user-pool region and account key to a Lambda
		// function, and returns the id and region. The bean is set to OK before anything runs, and
		// the object is set before the Lambda call, so a failed submission still returns OK with
		// the identity info. A failure before setObject returns OK with no object.
		ResponseBean<IdentityInfo> responseBean = new ResponseBean<>();
		responseBean.setStatusOK();

		try {
			IdentityInfo identityInfo=new IdentityInfo();
			RequestSubmitIdentity requestSubmitIdentity=new RequestSubmitIdentity();
            requestSubmitIdentity.setIdentity_Id(getIdentityId());
			//获取cognito 用户池所在区域
			String region=AppSession.getDefault().getConfiguration().optJsonObject("CognitoUserPool").optString("Region");
			identityInfo.setIdentityId(getIdentityId());
			identityInfo.setRegion(region);
			responseBean.setObject(identityInfo);
			// A dedicated LambdaInvokerFactory is built here from that region and the session's
			// credentials provider, instead of IotManager's shared factory. Regions.fromName
			// throws for an unknown name, and the catch absorbs that.
			LambdaFunctionInterface lambdaFunc = new LambdaInvokerFactory(TApplication.getAppContext(), Regions.fromName(region),
					AppSession.getDefault().getCredentialsProvider()).build(LambdaFunctionInterface.class);
			requestSubmitIdentity.setRegion_Info(region);

			requestSubmitIdentity.setUser_Account(TApplication.getUserKey());
			BaseLambdaResponse baseLambdaResponse = lambdaFunc.Tatajia_User_Submit_IdentityId_Info(requestSubmitIdentity);
			// Both arguments are already strings, so logRequest writes them out as quoted JSON
			// string literals.
			logRequest(JsonUtils.getGson().toJson(requestSubmitIdentity), baseLambdaResponse.toString());
		} catch (Exception e) {
			Logger.logInfo("请求异常：", e.getMessage());
			e.printStackTrace();
		}
		return responseBean;
	}

	/**
	 * 根据地区号获取IdentityId
	 * @return
	 */
	public static String getIdentityId() {
		// Chooses the identity source by place number: a number starting with "+86" uses the id
		// stored in SpUtils, and any other number uses the current session's Cognito credentials
		// provider. getIdentity, queryAllThings, queryThingMessages and deleteThingMessages take
		// the caller's identity from here.
		return TApplication.getPlaceNum().startsWith("+86")? SpUtils.getInstance().getIdentityInfo().getIdentityId():AppSession.getDefault().getCredentialsProvider().getIdentityId();
	}

	/**
	 * Serialises request and result with the shared Gson and logs them, swallowing any
	 * serialisation error so logging never breaks the call. Gson emits String inputs as JSON
	 * string literals with quotes and escapes, so inputs that are already serialised appear
	 * double-encoded in the log.
	 */
	private static void logRequest(Object request, Object result) {
		try {
			Logger.logInfo("请求内容：",JsonUtils.getGson().toJson(request));
			Logger.logInfo("请求结果：",JsonUtils.getGson().toJson(result));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 *获取账号下的所有thing
	 */
	public static ResponseBean<QueryAllThingResult> queryAllThings () {
		// Lists the things of the current identity; the request carries only the identity id from
		// getIdentityId.
		ResponseBean<QueryAllThingResult> responseBean = new ResponseBean<>();
		responseBean.setStatusError();

		try {
			LambdaFunctionInterface lambdaFunc = IotManager.getInstance().getLambdaFactory().build(LambdaFunctionInterface.class);
			BaseLambdaRequest request=new BaseLambdaRequest();
			request.setIdentity_Id(getIdentityId());
			QueryAllThingResult queryAllThingResult = lambdaFunc.Tatajia_User_Query_All_Thing(request);
			responseBean.setObject(queryAllThingResult);

			if (queryAllThingResult.getRequest_Result().equalsIgnoreCase("success")){
				responseBean.setStatusOK();
			}

			// The request is logged through its toString, and the result is already a JSON string,
			// so logRequest quotes it again.
			logRequest(request.toString(), JsonUtils.getGson().toJson(queryAllThingResult));
		} catch (Exception e) {
			Logger.logInfo("请求异常：", e.getMessage());
			e.printStackTrace();
		}
		return responseBean;
	}
	/**
	 * 更新指定设备的信息
	 */
	public static ResponseBean<BaseLambdaResponse> updateThingInfo (UpdateThingInfo updateThingInfoRequest) {
		// Passes the caller's request unchanged to the room-update Lambda and logs both sides
		// after the status check.
		ResponseBean<BaseLambdaResponse> responseBean = new ResponseBean<>();
		responseBean.setStatusError();

		try {
			LambdaFunctionInterface lambdaFunc = IotManager.getInstance().getLambdaFactory().build(LambdaFunctionInterface.class);

			BaseLambdaResponse result = lambdaFunc.Tatajia_User_Update_ThingInfo_By_Room(updateThingInfoRequest);
			responseBean.setObject(result);

			if (result.getRequest_Result().equalsIgnoreCase("success")){
				responseBean.setStatusOK();
			}
			logRequest(JsonUtils.getGson().toJson(updateThingInfoRequest), JsonUtils.getGson().toJson(result));
		} catch (Exception e) {
			Logger.logInfo("请求异常：", e.getMessage());
			e.printStackTrace();
		}
		return responseBean;
	}
	/**
	 * 删除指定设备 的信息
	 */
	public static ResponseBean<BaseLambdaResponse> deleteThingByRoom(RobotInfo robotInfo) {
		// Builds the delete request from the RobotInfo's family id, room id, identity id and thing
		// name. A null robotInfo throws into the catch and returns the error state.
		ResponseBean<BaseLambdaResponse> responseBean = new ResponseBean<>();
		responseBean.setStatusError();

		try {
			LambdaFunctionInterface lambdaFunc = IotManager.getInstance().getLambdaFactory().build(LambdaFunctionInterface.class);

			DeleteThingByRoom deleteThingByRoom=new DeleteThingByRoom();
			deleteThingByRoom.setFamily_Id(robotInfo.getFamily_id());
			deleteThingByRoom.setRoom_Id(robotInfo.getRoom_id());
			deleteThingByRoom.setIdentity_Id(robotInfo.getIdentity_Id());
			deleteThingByRoom.setThing_Name(robotInfo.getThing_Name());
			BaseLambdaResponse result = lambdaFunc.Tatajia_User_Delete_Thing_By_Room(deleteThingByRoom);
			responseBean.setObject(result);

			if (result.getRequest_Result().equalsIgnoreCase("success")){
				responseBean.setStatusOK();
			}

			logRequest(JsonUtils.getGson().toJson(deleteThingByRoom), JsonUtils.getGson().toJson(result));
		} catch (Exception e) {
			Logger.logInfo("请求异常：", e.getMessage());
			e.printStackTrace();
		}
		return responseBean;
	}
	/**
	 * 查询thing的分享人员
	 * @param robotInfo
	 * @return
	 */
	public static ResponseBean<QueryThingContactResult> queryThingContacts(RobotInfo robotInfo) {
		ResponseBean<QueryThingContactResult> resultBean = new ResponseBean<>();
		resultBean.setStatusError();

		try {
			// Copies the identity, family, room and thing name from robotInfo into the contact
			// query; the reply becomes the bean's object.
			QueryThingContact queryThingContact=new QueryThingContact();
			queryThingContact.setIdentity_Id(robotInfo.getIdentity_Id());
			queryThingContact.setFamily_Id(robotInfo.getFamily_id());
			queryThingContact.setRoom_Id(robotInfo.getRoom_id());
			queryThingContact.setThing_Name(robotInfo.getThing_Name());
			LambdaFunctionInterface lambdaFunc = IotManager.getInstance().getLambdaFactory().build(LambdaFunctionInterface.class);
			final QueryThingContactResult result = lambdaFunc.Tatajia_Admin_Query_Thing_Contact(queryThingContact);

			resultBean.setObject(result);

			if (result.getRequest_Result().equalsIgnoreCase("success")){
				resultBean.setStatusOK();
			}

			logRequest(JsonUtils.getGson().toJson(queryThingContact), JsonUtils.getGson().toJson(result));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return resultBean;
	}
	/**
	 * 删除分享人员
	 * @param robotInfo
	 * @return
	 */
	public static ResponseBean<String> deleteThingContact(RobotInfo robotInfo, String identity_id) {
		ResponseBean<String> resultBean = new ResponseBean<>();
		resultBean.setStatusError();

		try {
			// The owner's identity and the thing come from robotInfo, and identity_id names the
			// contact to remove. Only result.toString() is stored as the object, not the response
			// itself.
			DeleteThingContact deleteThingContact=new DeleteThingContact();
			deleteThingContact.setIdentity_Id(robotInfo.getIdentity_Id());
			deleteThingContact.setDelete_Identity_Id(identity_id);
			deleteThingContact.setThing_Name(robotInfo.getThing_Name());
			LambdaFunctionInterface lambdaFunc = IotManager.getInstance().getLambdaFactory().build(LambdaFunctionInterface.class);
			final BaseLambdaResponse result = lambdaFunc.Tatajia_Admin_Delete_Thing_Contact(deleteThingContact);

			resultBean.setObject(result.toString());

			if (result.getRequest_Result().equalsIgnoreCase("success")){
				resultBean.setStatusOK();
			}

			logRequest(JsonUtils.getGson().toJson(deleteThingContact), JsonUtils.getGson().toJson(result));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return resultBean;
	}
	/**
	 * 设备分享
	 */
	public static ResponseBean<BaseLambdaResponse> shareThingToContact(RobotInfo robotInfo, String target) {
		ResponseBean<BaseLambdaResponse> resultBean = new ResponseBean<>();
		resultBean.setStatusError();

		try {
			// The admin account is the signed-in user's key from TApplication, and target is the
			// account receiving the share.
			ShareThingToContact shareThingToContact=new ShareThingToContact();
			shareThingToContact.setIdentity_Id(robotInfo.getIdentity_Id());
			shareThingToContact.setThing_Name(robotInfo.getThing_Name());
			shareThingToContact.setAdmin_User_Account(TApplication.getUserKey());
			shareThingToContact.setTarget_User_Account(target);

			LambdaFunctionInterface lambdaFunc = IotManager.getInstance().getLambdaFactory().build(LambdaFunctionInterface.class);
			final BaseLambdaResponse result = lambdaFunc.Tatajia_Admin_Share_Thing(shareThingToContact);
			resultBean.setObject(result);

			if (result.getRequest_Result().equalsIgnoreCase("success")){
				resultBean.setStatusOK();
			}

			logRequest(JsonUtils.getGson().toJson(shareThingToContact), JsonUtils.getGson().toJson(result));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return resultBean;
	}
	/**
	 * 查询消息推送内容  Tatajia_User_Query_Thing_Message
	 */
	public static ResponseBean<QueryThingMessageResponse> queryThingMessages () {
		ResponseBean<QueryThingMessageResponse> responseBean = new ResponseBean<>();
		responseBean.setStatusError();

		try {
			// Fetches pushed messages for the identity returned by getIdentityId; the reply is
			// stored before the success check.
			BaseLambdaRequest request=new BaseLambdaRequest();
			request.setIdentity_Id(getIdentityId());

			LambdaFunctionInterface lambdaFunc = IotManager.getInstance().getLambdaFactory().build(LambdaFunctionInterface.class);
			final QueryThingMessageResponse result = lambdaFunc.Tatajia_User_Query_Thing_Message(request);
			responseBean.setObject(result);
			if (result.getRequest_Result().equalsIgnoreCase("success")){
				responseBean.setStatusOK();
			}
			logRequest(JsonUtils.getGson().toJson(request), JsonUtils.getGson().toJson(result));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return responseBean;
	}
	/**
	 * 删除消息推送内容  Tatajia_User_Delete_Thing_Message
	 */
	public static ResponseBean<BaseLambdaResponse> deleteThingMessages (List<String> messages) {
		ResponseBean<BaseLambdaResponse> responseBean = new ResponseBean<>();
		responseBean.setStatusError();
		try {
			// The list of message ids is passed as given; an empty or null list goes to the server
			// unchanged.
			DeleteThingMessage request=new DeleteThingMessage();
			request.setIdentity_Id(getIdentityId());
			request.setMessage_Id(messages);
			LambdaFunctionInterface lambdaFunc = IotManager.getInstance().getLambdaFactory().build(LambdaFunctionInterface.class);
			final BaseLambdaResponse result = lambdaFunc.Tatajia_User_Delete_Thing_Message(request);
			responseBean.setObject(result);
			if (result.getRequest_Result().equalsIgnoreCase("success")){
				responseBean.setStatusOK();
			}
			logRequest(JsonUtils.getGson().toJson(request), JsonUtils.getGson().toJson(result));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return responseBean;
	}
	public static CognitoUser getCurrentUser() {
		// Returns the signed-in user-pool user. It returns null when the session's auth manager is
		// not a CognitoUserPoolProvider or when the lookup throws; refreshSession relies on that
		// null to skip its work.
		CognitoUser user=null;
		try {
			IdentityProvider authManager = AppSession.getDefault().getAuthManager();
			if (authManager instanceof CognitoUserPoolProvider) {
				user =  ((CognitoUserPoolProvider) authManager)
						.getUserPool().getCurrentUser();
			}
		} catch (Exception e) {
			Logger.logInfo("获取当前用户失败：", "");
			e.printStackTrace();
		}
		return user;
	}
	//-------------------------中国地区从服务器获取昵称---------------------------------
	public static void syncNickname() {
		try {
			// Looks up the nickname for the full phone number and stores it in SpUtils under that
			// same number as the key. Any failure, including a null reply, is only printed, and
			// nothing is stored.
			LambdaFunctionInterface lambdaFunc = IotManager.getInstance().getLambdaFactory().build(LambdaFunctionInterface.class);

			CNQueryNicknameRequest queryNicknameInfo = new CNQueryNicknameRequest();
			queryNicknameInfo.setUser_Account(PlaceManager.getFullNumber());
			String nickname = lambdaFunc.Tatajia_User_Query_Nickname(queryNicknameInfo).getNickname();

			SpUtils.getInstance().putStringOrEmpty(PlaceManager.getFullNumber(),nickname);
			Logger.logInfo("获取到中国区的昵称:",nickname);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 更新中国地区昵称
	 */
	public static ResponseBean<BaseLambdaResponse> updateNickname(CNUpdateNicknameRequest request) {
		ResponseBean<BaseLambdaResponse> responseBean = new ResponseBean<>();
		responseBean.setStatusError();
		try {
			// Follows the same status rule as the other Lambda wrappers. The request is passed to
			// logRequest as an object, which serialises it.
			LambdaFunctionInterface lambdaFunc = IotManager.getInstance().getLambdaFactory().build(LambdaFunctionInterface.class);
			final BaseLambdaResponse result = lambdaFunc.Tatajia_User_Update_Nickname(request);
			responseBean.setObject(result);
			logRequest(request,result);
			if (result.getRequest_Result().equalsIgnoreCase("success")){
				responseBean.setStatusOK();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return responseBean;
	}
	public static void refreshSession() {
		// Asks Cognito to fetch the current user's details in the background, with
		// UserDetailsHandler receiving the outcome. Nothing happens when getCurrentUser returns
		// null.
		CognitoUser currentUser = CloudApi.getCurrentUser();
		if (currentUser != null) {
			currentUser.getDetailsInBackground(new UserDetailsHandler());
		}
	}

	/**
	 * 更新虚拟墙的shadow  updateWallShadow
	 * @return
	 */
	public static String updateWallShadow(String thingName, Map<String, Object> dataMap, AWSIotDataClient dataClient) {
		// Sends the virtual-wall map as the desired state with no timezone entries, returning the
		// response text or "error" as sendControlCommand does.
		String resultString = "";
		try {
			String data = new Gson().toJson(dataMap);
			Logger.logInfo("wallShadowUpdate: " ,"虚拟墙：" +data);
			UpdateThingShadowRequest updateThingShadowRequest = new UpdateThingShadowRequest()
					.withThingName(thingName);
			String configUi=String.format("{\"state\":{\"desired\":" + data + "}}");
			updateThingShadowRequest
					.withPayload(ByteBuffer.wrap(configUi.getBytes()));
			UpdateThingShadowResult result = dataClient.updateThingShadow(updateThingShadowRequest);
			byte[] bytes = new byte[result.getPayload().remaining()];
			result.getPayload().get(bytes);
			String resultStr = new String(bytes);
			resultString = resultStr;
			return resultString;
		} catch (InvalidRequestException e) {
			resultString = "error";
			Logger.logInfo("控制出错: " ,  e.getMessage());
		} catch (Exception e) {
			resultString = "error";
			Logger.logInfo("控制出错: " ,  e.getMessage());
		}
		return resultString;
	}
	public static void sendVirtualWallMessage(String thingID, String deviceID, String virtualWallType, int[] virtualWallPoint, String message) {
		try {
			// Uses the same topic layout as the other notify messages. Gson writes the int array
			// as a JSON array of numbers, so {1,2} becomes [1,2].
			String topic = "Tatajia/device_change/notify/" + thingID + "/" + deviceID;
			Map<String, Object> dataMap = new HashMap<String, Object>();
			dataMap.put("Notify_Info", message);
			dataMap.put("Virtual_Wall_Type", virtualWallType);
			dataMap.put("Virtual_Wall_Point", virtualWallPoint);
			String data = new Gson().toJson(dataMap);
			Logger.logInfo("添加或删除虚拟强", data + "----TOPIC------" + topic);
			IotManager.getInstance().getMqttManager().publishString(data, topic, AWSIotMqttQos.QOS0);
		} catch (Exception e) {
			Logger.logInfo("添加虚拟墙失败：" , "------");
			e.printStackTrace();
		}
	}
	/**
	 * 获取机器人的详细状态信息
	 */
	public static ResponseBean<RobotInfo> getRobotStatusDetail(String thingName, AWSIotDataClient awsIotDataClient, boolean isOther) {
		// Extended form of getRobotInfo. It also reads the water tank, virtual walls, forbidden
		// zones, planned areas, laser walls, paths, charger and target points, and the hand-drawn
		// map fields from the reported state. The outcome rule is the same: status "1" with the
		// object, or "-100" with no object on any parse or decode failure.
		RobotInfo robotInfo = new RobotInfo();

		String shadow = getThingShadow(thingName, awsIotDataClient);
		ResponseBean<RobotInfo> resultBean=new ResponseBean<>();
		try {
			JSONObject rootJson = new JSONObject(shadow);
			JSONObject obj = new JSONObject(rootJson.getJSONObject("state").getJSONObject("reported").toString());

			int battery_level = obj.optInt("battery_level");
			String working_status = obj.optString("working_status");
			String fan_status = obj.optString("fan_status");
			String water_tank_status =obj.optString("water_tank_shift","");

			String connected=obj.optString("connected");
			String error_info=obj.optString("error_info");
			int robotErrorCode =RobotUtils.toErrorCode(error_info);
			// isOther selects robot_point_num instead of point_num as the key for the point count.
			int point_num = obj.optInt(isOther?"robot_point_num": "point_num");
			String robot_x=obj.optString("robot_x","");
			String robot_y=obj.optString("robot_y","");
			int clean_time = obj.optInt("clean_time",0);
			String careful_clean = obj.optString("careful_clean","");
			String edge_clean = obj.optString("edge_clean","");
			String double_clean = obj.optString("double_clean","");

			/** 虚拟墙的信息 */
			String virtual_wall_line_x= obj.optString("virtual_wall_line_x","");
			String virtual_wall_line_y= obj.optString("virtual_wall_line_y","");
			int virtual_wall_line_point_num=obj.optInt("virtual_wall_line_point_num",0);
			String virtual_wall_rect_x= obj.optString("virtual_wall_rect_x","");
			String virtual_wall_rect_y= obj.optString("virtual_wall_rect_y","");
			int virtual_wall_rect_point_num=obj.optInt("virtual_wall_rect_point_num",0);
			double clean_area=obj.optDouble("clean_area",0);

			JSONArray goto_point=obj.optJSONArray("goto_point");
			JSONArray charger_point=obj.optJSONArray("charger_point");

			String goto_path_x=obj.optString("goto_path_x","");
			String goto_path_y=obj.optString("goto_path_y","");

			/**手绘地图**/
			JSONArray ul_pos=obj.optJSONArray("ul_pos");
			JSONArray dr_pos=obj.optJSONArray("dr_pos");
			String map_data=obj.optString("map_data","");
			int full_map_version=obj.optInt("full_map_version",0);
			String map_research_completed = obj.optString("map_research_completed", "false");



			// optBoolean accepts a JSON boolean or the strings "true" and "false"; a missing key
			// gives false.
			boolean continue_clean = obj. optBoolean("continue_clean", false);
			JSONArray forbidden_zone_x = obj.optJSONArray("forbidden_zone_x");
			JSONArray forbidden_zone_y = obj.optJSONArray("forbidden_zone_y");
			JSONArray planning_rect_x = obj.optJSONArray("planning_rect_x");
			JSONArray planning_rect_y = obj.optJSONArray("planning_rect_y");
			JSONArray laser_wall_line_x = obj.optJSONArray("laser_wall_line_x");
			JSONArray laser_wall_line_y = obj.optJSONArray("laser_wall_line_y");
			JSONArray laster_goto_path_x = obj.optJSONArray("laser_goto_path_x");
			JSONArray laster_goto_path_y = obj.optJSONArray("laser_goto_path_y");

			// Each array is converted only when its key is present; a missing key leaves that
			// field of the new RobotInfo untouched.
			if (forbidden_zone_x!=null)robotInfo.setForbidden_zone_x(RobotUtils.parseIntArray(forbidden_zone_x));//禁区坐标x
			if (forbidden_zone_y!=null)robotInfo.setForbidden_zone_y(RobotUtils.parseIntArray(forbidden_zone_y));//禁区坐标y
			if (planning_rect_x!=null)robotInfo.setPlanning_rect_x(RobotUtils.parseIntArray(planning_rect_x));//设定扫地范围x
			if (planning_rect_y!=null)robotInfo.setPlanning_rect_y(RobotUtils.parseIntArray(planning_rect_y));//设定扫地范围y
			if (laser_wall_line_x!=null)robotInfo.setLaser_wall_line_x(RobotUtils.parseIntArray(laser_wall_line_x));//激光墙x
			if (laser_wall_line_y!=null)robotInfo.setLaser_wall_line_y(RobotUtils.parseIntArray(laser_wall_line_y));//激光墙y
			if (laster_goto_path_x!=null)robotInfo.setLaser_goto_path_x(RobotUtils.parseIntArray(laster_goto_path_x));//充电路径航点坐标x
			if (laster_goto_path_y!=null)robotInfo.setLaser_goto_path_y(RobotUtils.parseIntArray(laster_goto_path_y));//充电路径航点坐标y

			int fanIndex = RobotUtils.toFanLevel(fan_status);

			RobotStatus robotStatus=new RobotStatus();
			robotStatus.setRobotPower(battery_level);
			robotStatus.setClean_area(clean_area);
			robotStatus.setRobotFanStatus(fanIndex);
			// The water tank counts as fitted only when fan_status is empty and water_tank_shift
			// is not; a robot that reports both keeps only the fan setting.
			if (TextUtils.isEmpty(fan_status)&&!TextUtils.isEmpty(water_tank_status)){
				robotStatus.setHasWaterTank(true);
				robotStatus.setWater_level(water_tank_status);
			}
			robotInfo.setmRobotStatus(robotStatus);
			RobotUtils.applyWorkingStatus(robotInfo, working_status);
			robotStatus.setCleanTime(clean_time);
			robotStatus.setPointNum(point_num);
			robotStatus.setJingSwitch(careful_clean.equalsIgnoreCase("on")?true:false);
			robotStatus.setYanSwitch(edge_clean.equalsIgnoreCase("on")?true:false);
			robotStatus.setShuangSwitch(double_clean.equalsIgnoreCase("on")?true:false);
			robotStatus.setRobotError(robotErrorCode);
			// Research completion counts only for the text "true" in any letter case; the default
			// "false" keeps it off.
			robotStatus.setMap_research_completed(map_research_completed.equalsIgnoreCase("true")?true:false);
			robotInfo.setContinue_clean(continue_clean);
			RobotUtils.applyWorkingStatus(robotInfo, working_status);
			resultBean.setStatus("1");
			// Only the first two entries are used, as an x,y pair; longer arrays are cut and
			// shorter ones ignored. getInt throws for a non-numeric entry, which fails the whole
			// read.
			if (goto_point!=null&&goto_point.length()>1){
				robotInfo.setGoto_point(new int[]{goto_point.getInt(0),goto_point.getInt(1)});
			}
			if (charger_point!=null&&charger_point.length()>1){
				robotInfo.setCharger_point(new int[]{charger_point.getInt(0),charger_point.getInt(1)});
			}
			// Unlike in getRobotInfo, map coordinates are decoded here without requiring a
			// positive point count.
			if (robot_x !=null&&robot_y!=null&&!TextUtils.isEmpty(robot_x)&&!TextUtils.isEmpty(robot_y)){
				byte[] byteRobotX=Base64.decode(robot_x,Base64.DEFAULT);
				byte[] byteRobotY=Base64.decode(robot_y,Base64.DEFAULT);
				if (byteRobotX.length==byteRobotY.length){
					robotInfo.setBigAvatar(byteRobotX);
					robotInfo.setSmallAvatar(byteRobotY);
					robotInfo.getmRobotStatus().setPointNum(point_num);
					robotInfo.getmRobotStatus().setCleanTime(clean_time);
				}
			}
			// map_data and full_map_version are stored as read, defaulting to "" and 0 when
			// absent.
			robotInfo.setMap_data(map_data);
			robotInfo.setFull_map_version(full_map_version);
			if (ul_pos!=null&&ul_pos.length()>1){
				robotInfo.setUl_pos(new int[]{ul_pos.getInt(0),ul_pos.getInt(1)});
			}
			if (dr_pos!=null&&dr_pos.length()>1){
				robotInfo.setDr_pos(new int[]{dr_pos.getInt(0),dr_pos.getInt(1)});
			}
			// Virtual wall lines, like the rectangles below, need both Base64 strings and a
			// positive point count. Each pair is kept only when the decoded X and Y arrays have
			// equal lengths.
			if (virtual_wall_line_x!=null&&virtual_wall_line_y!=null&&!TextUtils.isEmpty(virtual_wall_line_x)&&!TextUtils.isEmpty(virtual_wall_line_y)
					&&virtual_wall_line_point_num>0){
				byte[] byteRobotX=Base64.decode(virtual_wall_line_x,Base64.DEFAULT);
				byte[] virtual_byteRobotY=Base64.decode(virtual_wall_line_y,Base64.DEFAULT);
				if (byteRobotX.length==virtual_byteRobotY.length){
					robotInfo.setWall_line_x(byteRobotX);
					robotInfo.setWall_line_y(virtual_byteRobotY);
				}
			}
			if (virtual_wall_rect_x!=null&&virtual_wall_rect_y!=null&&!TextUtils.isEmpty(virtual_wall_rect_x)&&!TextUtils.isEmpty(virtual_wall_rect_y)
					&&virtual_wall_rect_point_num>0){
				Logger.logInfo("获取到的原始字符串rect:", "robotX:"+virtual_wall_rect_x+"  robotY:"+virtual_wall_rect_y);
				byte[] byteRobotX=Base64.decode(virtual_wall_rect_x,Base64.DEFAULT);
				byte[] virtual_byteRobotY=Base64.decode(virtual_wall_rect_y,Base64.DEFAULT);
				if (byteRobotX.length==virtual_byteRobotY.length){
					robotInfo.setWall_rect_x(byteRobotX);
					robotInfo.setWall_rect_y(virtual_byteRobotY);
				}
			}
			// The goto path has no point count. It is kept whenever both strings decode to arrays
			// of equal length.
			if (goto_path_x!=null&&goto_path_y!=null&&!TextUtils.isEmpty(goto_path_x)&&!TextUtils.isEmpty(goto_path_y)){
				byte[] byteRobotX=Base64.decode(goto_path_x,Base64.DEFAULT);
				byte[] virtual_byteRobotY=Base64.decode(goto_path_y,Base64.DEFAULT);
				if (byteRobotX.length==virtual_byteRobotY.length){
					robotInfo.setGoto_path_x(byteRobotX);
					robotInfo.setGoto_path_y(virtual_byteRobotY);
				}
			}
			Logger.logInfo("获取机器人shadow","获取机器人状态" + shadow);
			resultBean.setObject(robotInfo);
		} catch (Exception e) {
			Logger.logInfo("error_shadow" , e.getMessage());
			resultBean.setStatus("-100");
		}

		return resultBean;
	}
	/**
	 * 交给IotManager处理指定设备的话题
	 */
	public static void sendCommand(String thingName) {
		// Delegates to IotManager, which subscribes again to the map topic for this thing.
		IotManager.getInstance().resubscribeMapTopic(thingName);
	}


}

package com.talrirex.tatajia.model.lambda;

import com.amazonaws.mobileconnectors.lambdainvoker.LambdaFunction;

/**
 * <p>
 * 该接口下是从云函数得到的信息或者发送的请求
 *
 */

public interface LambdaFunctionInterface {

    //拟态装置请求
    @LambdaFunction
    BaseLambdaResultInfo Tatajia_User_Add_Auto_By_Thing(AddBespokeRequest requestBeans);

    //用户删除拟态装置
    @LambdaFunction(functionName = "Tatajia_User_Delete_Auto_By_AutoId")
    BaseLambdaResultInfo Tatajia_User_Delete_Auto_By_AutoId(DeleteBespokeRequest deleteBespokeRequest);

    //用户修改拟态装置
    @LambdaFunction(functionName = "Tatajia_User_Update_Auto_By_AutoId")
    BaseLambdaResultInfo Tatajia_User_Update_Auto_By_AutoId(ModifierBespokeRequest modifierBespokeRequest);

    //获取用户拟态装置
    @LambdaFunction(functionName = "Tatajia_User_Query_Auto_By_Thing")
    QueryBespokeResult Tatajia_User_Query_Auto_By_Thing(QueryBespokeRequest queryBespokeRequest);


    //版本检查请求
    @LambdaFunction(functionName = "Tatajia_Thing_Upgrade_Version_Detection")
    CheckVersionResponse Tatajia_Thing_Upgrade_Version_Detection(UpVersionRequestInfo upVersionRequestInfo);


    //获取设备变动事件
    @LambdaFunction(functionName = "Tatajia_User_Query_Thing_Message")
    QueryThingMessageResponse Tatajia_User_Query_Thing_Message(BaseLambdaRequest baseLambdaRequest);

    //删除设备变动事件
    @LambdaFunction(functionName = "Tatajia_User_Delete_Thing_Message")
    BaseLambdaResponse Tatajia_User_Delete_Thing_Message(DeleteThingMessage deleteThingMessage);

    //查询所有设备
    @LambdaFunction(functionName = "Tatajia_User_Query_All_Thing")
    QueryAllThingResult Tatajia_User_Query_All_Thing(BaseLambdaRequest baseLambdaRequest);


    //提交身份信息
    @LambdaFunction(functionName = "Tatajia_User_Submit_IdentityId_Info")
    BaseLambdaResponse Tatajia_User_Submit_IdentityId_Info(RequestSubmitIdentity requestSubmitIdentity);


    //按房间删除设备
    @LambdaFunction(functionName = "Tatajia_User_Delete_Thing_By_Room")
    BaseLambdaResponse Tatajia_User_Delete_Thing_By_Room(DeleteThingByRoom deleteThingInfo);

    //修改房间信息和设备昵称
    @LambdaFunction(functionName = "Tatajia_User_Update_ThingInfo_By_Room")
    BaseLambdaResponse Tatajia_User_Update_ThingInfo_By_Room(UpdateThingInfo updateThingInfo);


    //修改设备昵称
    @LambdaFunction(functionName = "Tatajia_User_Update_Nickname")
    BaseLambdaResponse Tatajia_User_Update_Nickname(CNUpdateNicknameRequest cnUpdateNicknameRequest);


    //获取到设备昵称
    @LambdaFunction(functionName = "Tatajia_User_Query_Nickname")
    CNQueryNicknameResponse Tatajia_User_Query_Nickname(CNQueryNicknameRequest cnQueryNicknameRequest);

    //分享设备
    @LambdaFunction(functionName = "Tatajia_Admin_Share_Thing")
    BaseLambdaResponse Tatajia_Admin_Share_Thing(ShareThingToContact shareThingToContact);


    //删除设备分享
    @LambdaFunction(functionName = "Tatajia_Admin_Delete_Thing_Contact")
    BaseLambdaResponse Tatajia_Admin_Delete_Thing_Contact(DeleteThingContact deleteThingContact);

    //查询设备分享列表
    @LambdaFunction(functionName = "Tatajia_Admin_Query_Thing_Contact")
    QueryThingContactResult Tatajia_Admin_Query_Thing_Contact(QueryThingContact queryThingContact);

}

/*
 * Builds flat parameter maps for the account endpoints (place list, SMS codes, password update and
 * feedback). Each map goes through AccountRequest to a URL from ServerUrls, with a parser chosen
 * per endpoint that decides what the returned ResponseBean carries. Every call except
 * submitFeedback adds QUERY_TIME_STAMP in epoch milliseconds, and no state is kept between calls.
 */
package com.talrirex.tatajia.utils.http;

import com.talrirex.tatajia.configs.ServerUrls;
import com.talrirex.tatajia.model.PlaceBean;
import com.talrirex.tatajia.model.ResponseBean;
import com.talrirex.tatajia.utils.RobotUtils;

import java.util.ArrayList;
import java.util.HashMap;

// User account requests
public class UserAccountApi {


    /**
     * A fresh empty map for each call, so no parameter carries over from one request to the next.
     */
    private HashMap<String, Object> createParams() {
        return new HashMap<String, Object>();
    }
    // Fetch countries
    public ResponseBean<ArrayList<PlaceBean>> fetchPlaces () {
        // Create default parameters
        HashMap<String, Object> params = createParams();
        params.put("language", RobotUtils.getCurrentLanguage());
        // Add time stamp
        params.put("QUERY_TIME_STAMP", System.currentTimeMillis());
        // 请求
        AccountRequest<ArrayList<PlaceBean>> client = new AccountRequest<>();
        // The reply's request_result_content object becomes the list, one PlaceBean per key.
        PlaceListParser parser = new PlaceListParser(this);
        return client.execute(ServerUrls.getSelectCountryUrl(), params, parser);
    }
    // Send registration verification code
    public ResponseBean<String> sendSmsCode (String mobile) {
        HashMap<String, Object> params = createParams();
        params.put("MOBILE_PHONE_NUMBER", mobile);
        // 添加时间戳
        params.put("QUERY_TIME_STAMP", System.currentTimeMillis());
        AccountRequest<String> client = new AccountRequest<>();
        // The bean carries the code found under REQUEST_IDENTIRY_CODE in the reply, not just a
        // status.
        IdentityCodeParser parser = new IdentityCodeParser(this);
        return client.execute(ServerUrls.getSmsCodeUrl(), params, parser);
    }
    // Send reset password verification code
    public ResponseBean<String> sendResetCode (String mobile) {
        HashMap<String, Object> params = createParams();
        params.put("MOBILE_PHONE_NUMBER", mobile);
        // 添加时间戳
        params.put("QUERY_TIME_STAMP", System.currentTimeMillis());
        AccountRequest<String> client = new AccountRequest<>();
        // The reply body is discarded, so the bean carries an empty string.
        BlankStringParser parser = new BlankStringParser(this);
        return client.execute(ServerUrls.getPasswordCodeUrl(), params, parser);
    }
    // Verify verification code when resetting password
    public ResponseBean<String> verifySmsCode (String mobile, String identityCode) {
        HashMap<String, Object> params = createParams();
        params.put("MOBILE_PHONE_NUMBER", mobile);
        // The key is spelled REQUEST_IDENTIRY_CODE, the same string IdentityCodeParser reads from
        // replies.
        params.put("REQUEST_IDENTIRY_CODE", identityCode);
        // 添加时间戳
        params.put("QUERY_TIME_STAMP", System.currentTimeMillis());
        AccountRequest<String> client = new AccountRequest<>();
        BlankResultParser parser = new BlankResultParser(this);
        return client.execute(ServerUrls.getCheckPasswordCodeUrl(), params, parser);
    }
    // Submit new password with verification code
    public ResponseBean<String> registerAccount(String mobile, String passWord, String identityCode) {
        HashMap<String, Object> params = createParams();
        params.put("MOBILE_PHONE_NUMBER", mobile);
        params.put("PASS_WORD", passWord);
        params.put("REQUEST_IDENTIRY_CODE", identityCode);
        // 添加时间戳
        params.put("QUERY_TIME_STAMP", System.currentTimeMillis());
        AccountRequest<String> client = new AccountRequest<>();
        RawStringParser parser = new RawStringParser(this);
        return client.execute(ServerUrls.getUpdatePasswordUrl(), params, parser);
    }
    // Feedback
    public ResponseBean<String> submitFeedback(String mobile, String content) {
        // Feedback uses the keys username and content with no timestamp, and the raw reply text is
        // returned.
        HashMap<String, Object> params = createParams();
        params.put("username", mobile);
        params.put("content", content);
        AccountRequest<String> client = new AccountRequest<>();
        FeedbackResultParser parser = new FeedbackResultParser(this);
        return client.execute(ServerUrls.getFeedbackUrl(), params, parser);
    }

}

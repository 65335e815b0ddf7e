/*
 * Blocking HTTP helper that sends JSON POST or plain GET requests through HttpURLConnection and
 * returns the response body as text. post turns a parameter map into JSON with Gson, postJson
 * applies the default timeouts, and postWithTimeouts opens the connection, writes the UTF-8 body
 * and hands off to readResponse. readResponse reads the body only for status 200 to 210 and
 * otherwise substitutes a localized error string, then close releases the reader, writer and
 * connection. These three are instance fields shared by the calls, so one instance holds the state
 * of only one request at a time.
 */
package com.talrirex.tatajia.utils.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.talrirex.tatajia.R;
import com.talrirex.tatajia.configs.TApplication;
import com.talrirex.tatajia.utils.Logger;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.TimeoutException;

public class HttpClient {
    /**
     * 连接超时时间
     */
    private static final int CONNECT_TIMEOUT_MS = 25000;
    /**
     * 读取超时时间
     */
    private static final int READ_TIMEOUT_MS = 20000;
    /**
     * HttpClient 读流
     */
    private BufferedReader bufferedReader;
    /**
     * 请求
     */
    private HttpURLConnection urlConnection;
    /**
     * 请求写流
     */
    private DataOutputStream dataOutputStreams;

    /**
     * A null map sends an empty body; otherwise the map is sent as a JSON object, e.g. {a=1} goes
     * out as {"a":1}.
     */
    public String post (String path, HashMap<String, Object> params) throws IOException, TimeoutException {
        String result;
        if (params == null) {
            result = postJson(path, "");
        } else {
            // 将参数转成Json
            Gson gson = new Gson();
            String attribute = gson.toJson(params);
            result = postJson(path, attribute);
        }
        return result;
    }

    public String postJson(String path, String attribute) throws IOException, TimeoutException {
        // 使用默认配置
        return postWithTimeouts(path, attribute, CONNECT_TIMEOUT_MS, READ_TIMEOUT_MS);
    }

    /**
     * Timeouts are in milliseconds. Any IOException while connecting or writing, a socket timeout
     * included, closes the streams and connection before it is rethrown unchanged.
     */
    public String postWithTimeouts(String path, String attribute,
                                   int connectTimeout, int readTimeout) throws IOException, TimeoutException {
        Logger.logVerbose("path=" + path);
        // 打开连接并设置头
        URL url = new URL(path);
        this.urlConnection = (HttpURLConnection) url.openConnection();
        this.urlConnection.setDoOutput(true);
        this.urlConnection.setDoInput(true);
        this.urlConnection.setUseCaches(false);
        this.urlConnection.setRequestProperty("Content-Type", "application/json");
        this.urlConnection.setConnectTimeout(connectTimeout);
        this.urlConnection.setReadTimeout(readTimeout);
        // 发出POST请求
        this.urlConnection.setRequestMethod("POST");
        try {
            this.urlConnection.connect();

            this.dataOutputStreams = new DataOutputStream(this.urlConnection.getOutputStream());
            // 写入数据
            if (!TextUtils.isEmpty(attribute)) {
                this.dataOutputStreams.write(attribute.getBytes("UTF-8"));
            }
            // flush
            this.dataOutputStreams.flush();
        } catch (IOException io) {
            this.close();
            throw io;
        }
        // readResponse closes everything itself, on success and on failure.
        return this.readResponse();
    }

    /**
     * Uses the default timeouts; a socket timeout during connect or read is rethrown as
     * TimeoutException with the same message, while other IOExceptions pass through.
     */
    public String get(String path) throws IOException, TimeoutException {
        try {
            // 打开连接并设置头
            URL url = new URL(path);
            this.urlConnection = (HttpURLConnection) url.openConnection();
            this.urlConnection.setUseCaches(false);
            this.urlConnection.setRequestProperty("Content-Type", "application/json");
            this.urlConnection.setConnectTimeout(CONNECT_TIMEOUT_MS);
            this.urlConnection.setReadTimeout(READ_TIMEOUT_MS);
            // 发出GET请求
            this.urlConnection.setRequestMethod("GET");
            this.urlConnection.connect();

            return this.readResponse();
        } catch (SocketTimeoutException socketTimeoutException) {
            throw new TimeoutException(socketTimeoutException.getMessage());
        }
    }

    /**
     * Codes 200 through 210 count as success and have their body read; any other code only logs
     * the code and Content-Length, which is -1 when unknown. A null result becomes the localized
     * request_error string, so callers always get a String back.
     */
    private String readResponse() throws IOException {
        try{
            // 获取请求结果
            String result = null;
            // 获取返回http code
            int code = this.urlConnection.getResponseCode();
            int length = this.urlConnection.getContentLength();
            if (HttpURLConnection.HTTP_OK <= code
                    && code <= 210) {
                result = this.readStream(this.urlConnection.getInputStream());
            } else {
                Logger.logVerbose("request code=" + code + " length=" + length);
            }
            // Closing here releases the connection on the success path as well.
            this.close();
            return result == null ? TApplication.getAppContext().getString(R.string.request_error) : result;
        } catch (IOException io) {
            this.close();
            throw io;
        }
    }
    // 读取请求的结果
    private String readStream(InputStream inputStream) throws IOException {
        StringBuilder sb = new StringBuilder();
        // Decodes with the platform default charset, and readLine drops line breaks, so "a\nb"
        // comes back as "ab".
        this.bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        String line = "";
        while ((line = this.bufferedReader.readLine()) != null) {
            sb.append(line);
        }
        return sb.toString();
    }

    /**
     * Each resource is closed only if it was set, and close errors are swallowed so the connection
     * is still disconnected.
     */
    private void close() {
        if (this.bufferedReader != null) {
            try {
                this.bufferedReader.close();
            } catch (IOException e) {
            }
        }
        if (this.dataOutputStreams != null) {
            try {
                this.dataOutputStreams.close();
            } catch (IOException e) {
            }
        }
        if (this.urlConnection != null) {
            this.urlConnection.disconnect();
        }
    }

}

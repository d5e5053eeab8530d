/*
 * Builds the JSON request bodies for the login, session, student, order and store-log calls. Each
 * method fills a HashMap of string keys and string values, serializes it with Gson and wraps it as
 * an application/json UTF-8 RequestBody, so numbers travel as JSON strings. The three login
 * builders also attach a device identifier, read from the build serial and falling back to the MAC
 * address. SignInterceptor later reads these bodies back, and its signature covers every field of
 * a POST or PUT JSON body.
 */
package com.kk.starclasspad.build;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.kk.framework.util.SettingManager;
import com.kk.starclasspad.MyApplication;
import com.kk.starclasspad.util.AppPreferences;
import com.kk.starclasspad.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RequestBodies {

    @SuppressLint("MissingPermission")
    public static RequestBody mobileLoginBody(String phoneNum, String verifyCode) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phoneNum);
        map.put("verifyCode", verifyCode);
        try {
            // From API 26 the serial must come from Build.getSerial(), which throws a
            // SecurityException without the phone-state permission; the catch then substitutes the
            // MAC address from AppUtils.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                map.put("identifier", Build.getSerial());
            } else {
                map.put("identifier", Build.SERIAL);
            }
        } catch (Exception exception) {
            map.put("identifier", AppUtils.getMacAddress(MyApplication.getInstance()));
        }
        // Gson by default drops map entries whose value is null, so a null phone number or verify
        // code leaves that key out of the JSON rather than sending null.
        String json = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        return requestBody;
    }

    /**
     * 第三方登陆
     *
     * @param thirdPartId 第三方登录ID
     * @param avatarUrl   用户头像
     */
    @SuppressLint("MissingPermission")
    public static RequestBody thirdPartyLoginBody(String thirdPartId, String avatarUrl) {
        Map<String, String> map = new HashMap<>();
        // The key is spelled thridpartId, the same as in thirdPartyMobileLoginBody, and is sent
        // exactly as written.
        map.put("thridpartId", thirdPartId);
        map.put("headPortraitUrl", avatarUrl);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                map.put("identifier", Build.getSerial());
            } else {
                map.put("identifier", Build.SERIAL);
            }
        } catch (Exception exception) {
            map.put("identifier", AppUtils.getMacAddress(MyApplication.getInstance()));
        }

        String json = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        return requestBody;
    }

    /**
     * 用户ID和token
     *
     */
    public static RequestBody userTokenBody(){
        Map<String, String> map = new HashMap<>();
        // The user id is a number in preferences and is sent as its decimal string, next to the
        // stored token, under the short keys id and tk.
        map.put("id", String.valueOf(AppPreferences.getInstance().getUserId()));
        map.put("tk", AppPreferences.getInstance().getToken());

        String json = new Gson().toJson(map);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        return requestBody;
    }

    /**
     * 第三方绑定手机登陆
     *
     * @param thirdPartId 第三方登录ID
     * @param mobile      手机号
     */
    @SuppressLint("MissingPermission")
    public static RequestBody thirdPartyMobileLoginBody(String thirdPartId, String mobile, String verifyCode) {
        Map<String, String> map = new HashMap<>();
        map.put("thridpartId", thirdPartId);
        map.put("mobile", mobile);
        map.put("verifyCode", verifyCode);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                map.put("identifier", Build.getSerial());
            } else {
                map.put("identifier", Build.SERIAL);
            }
        } catch (Exception exception) {
            map.put("identifier", AppUtils.getMacAddress(MyApplication.getInstance()));
        }

        String json = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        return requestBody;
    }

    /**
     * Sends the student's fields as given, with the id converted to a string; for example
     * studentId 42 becomes "42" under the id key.
     */
    public static RequestBody studentInfoBody(long studentId, String studentName, String gender, String dateOfBirth, String avatarUrl) {
        Map<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(studentId));
        map.put("studentName", studentName);
        map.put("gender", gender);
        map.put("birthday", dateOfBirth);
        map.put("headPortraitUrl", avatarUrl);
        String json = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        return requestBody;
    }

    /**
     * All four values become strings, so productId 7 and skuId 3 appear in the JSON as "7" and
     * "3", and startDate as its digits in quotes.
     */
    public static RequestBody productOrderBody(int productId, long startDate, long studentId, int skuId) {
        Map<String, String> map = new HashMap<>();
        map.put("productId", String.valueOf(productId));
        map.put("startDate", String.valueOf(startDate));
        map.put("studentId", String.valueOf(studentId));
        map.put("skuId", String.valueOf(skuId));
        String json = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        return requestBody;
    }


    /**
     * Produces the same id and tk body as userTokenBody.
     */
    public static RequestBody userSessionBody(){
        Map<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(AppPreferences.getInstance().getUserId()));
        map.put("tk", AppPreferences.getInstance().getToken());
        String json = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        return requestBody;
    }

    public static RequestBody accountClientBody()
    {
        if (TextUtils.isEmpty(String.valueOf(AppPreferences.getInstance().getUserId()))){
            return null;
        }

        Map<String, String> map = new HashMap<>();
        map.put("accountId", String.valueOf(AppPreferences.getInstance().getUserId()));
        // The client id is read from SettingManager under the key client_id and is sent as stored.
        map.put("clientId", SettingManager.getInstance().getString("client_id"));
        String json = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        return requestBody;
    }

    public static RequestBody storeLogBody(String location, String productId)
    {
        if (TextUtils.isEmpty(String.valueOf(AppPreferences.getInstance().getUserId()))){
            return null;
        }

        Map<String, String> map = new HashMap<>();
        map.put("storeLocation", location);
        // storeType and logType are always sent as the string 1; only the location, product id and
        // user id vary between calls.
        map.put("storeType", String.valueOf(1));
        map.put("logType", String.valueOf(1));
        map.put("pid", productId);
        map.put("uid", String.valueOf(AppPreferences.getInstance().getUserId()));
        String json = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        return requestBody;
    }
}

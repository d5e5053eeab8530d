/*
 * Keeps the app's login and user state in a private SharedPreferences file, reached through a
 * lazily created singleton. Strings such as tokens are stored as plain text. User info, ids, flags
 * and numbers are Java-serialized and Base64-encoded by putObject, and getObject reads them back.
 * Token, user id and token save time are also kept in static fields so repeat reads skip storage;
 * logout wipes the file and these caches but writes the server settings and login phone back.
 * loadPictureConfig fetches a remote config list and hands it to a listener as a map keyed by
 * config key.
 */
package com.kk.starclasspad.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.kk.framework.app.AppContext;
import com.kk.framework.model.BaseBean;
import com.kk.framework.model.ConfigGsonBean;
import com.kk.framework.model.UserInfoModel;
import com.kk.framework.net.ApiClient;
import com.kk.framework.net.ApiService;
import com.kk.framework.net.RxSchedulers;
import com.kk.starclasspad.build.ApiSubscriber;
import com.kk.starclasspad.build.ServerUrl;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.List;

public class AppPreferences {

    /**
     * Preference设置文件名字
     */
    private static final String PREFS_NAME = "picbook_setting";

    /**
     * Opened in the constructor from the application returned by AppContext, so AppContext must
     * return the application by the time the first instance is built.
     */
    private SharedPreferences preferences;

    /**
     * 用户信息存储KEY
     */
    private static final String KEY_USER_INFO = "u_if";

    private static final String KEY_ACCESS_TOKEN = "a_to";

    private static final String KEY_O_ID = "o_id";

    private static final String KEY_TOKEN = "to";

    private static final String KEY_IS_GUEST = "is_guest";

    private static final String KEY_USER_ID = "u_id";

    private static final String KEY_LOGIN_PHONE = "login_phone";

    private static final String KEY_TOKEN_SAVE_TIME = "token_save_time";

    /**
     * In-memory copy of the stored user; null until the first read or write, and set back to null
     * by logout.
     */
    private UserInfoModel userInfo;

    /**
     * Filled by each successful config load. The same map object is passed to the listener, and
     * the next load clears and refills it.
     */
    private HashMap<String, ConfigGsonBean.DataBean.ConfigInfoListBean> configInfoMap = new HashMap<>();

    private static AppPreferences instance;

    /**
     * Static caches shared by every caller. Setters update them along with storage, getters fill
     * them on first read, and logout resets them to empty or zero.
     */
    public static String cachedToken;
    public static long cachedUserId;
    public static long cachedTokenSaveTime;

    public AppPreferences() {
        preferences = AppContext.getApplication().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized lazy singleton. The public constructor still lets callers build separate
     * instances, which share the same file and the same static caches.
     */
    public synchronized static AppPreferences getInstance() {
        if (instance == null) {
            instance = new AppPreferences();
        }
        return instance;
    }

    /**
     * Writes the serialized model first, then replaces the cached copy. putObject only prints
     * failures, so the cache changes even when nothing could be stored.
     */
    public synchronized void setUserInfo(UserInfoModel userInfo) {
        putObject(KEY_USER_INFO, userInfo);
        this.userInfo = userInfo;
    }

    /**
     * Looks in memory, then in storage, then falls back to a new empty model, so callers never get
     * null. The empty model is cached but not written to storage.
     */
    public UserInfoModel getUserInfo() {
        if (userInfo == null) {
            userInfo = getObject(KEY_USER_INFO);
        }

        if (userInfo == null) {
            userInfo = new UserInfoModel();
        }
        return userInfo;
    }

    /**
     * Requests the config named pictureConfig, using the schedulers from RxSchedulers, and ties
     * the subscription to the activity's lifecycle through bindToLifecycle.
     */
    public void loadPictureConfig(RxAppCompatActivity activity, final ConfigLoadListener listener) {
        ApiClient.getInstance().create(ApiService.class).getConfig("pictureConfig")
                .compose(RxSchedulers.applySchedulers()).compose(activity.bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    protected void onSuccess(BaseBean responseModel) {
                        // Assumes the response for this call is a ConfigGsonBean; any other type
                        // fails at this cast.
                        handleConfig((ConfigGsonBean) responseModel);
                    }

                    // Failures are ignored: the map keeps its previous contents and the listener
                    // is not called.
                    @Override
                    protected void onFailure(String code, String errorMsg) {

                    }

                    protected void handleConfig(ConfigGsonBean configInfoGsonBean) {

                        // Clearing first removes keys that are missing from the new response. If a
                        // config key appears twice, the later entry overwrites the earlier one.
                        configInfoMap.clear();
                        List<ConfigGsonBean.DataBean.ConfigInfoListBean> data =
                                configInfoGsonBean.getData().getConfigInfoList();
                        for (ConfigGsonBean.DataBean.ConfigInfoListBean dataEntity : data) {
                            configInfoMap.put(dataEntity.getConfigKey(), dataEntity);
                        }

                        if (listener != null) {//listener for activity
                            listener.onConfigLoaded(configInfoMap);
                        }
                    }
                });

    }


    /**
     * Access token and order id are plain strings committed synchronously; reading a key that was
     * never set gives an empty string.
     */
    public void setAccessToken(String accessToken) {
        putString(KEY_ACCESS_TOKEN, accessToken);
    }

    public String getAccessToken() {
        return getString(KEY_ACCESS_TOKEN);
    }

    public void setOrderId(String orderId) {
        putString(KEY_O_ID, orderId);
    }

    public String getOrderId() {
        return getString(KEY_O_ID);
    }

    /**
     * Sets the static cache before storage, so later getToken calls return the token without a
     * read.
     */
    public void setToken(String token) {
        cachedToken = token;
        putString(KEY_TOKEN, token);
    }

    public void setGuest(boolean isGuest) {
        putBoolean(KEY_IS_GUEST, isGuest);
    }

    public boolean isGuest() {
        return getBoolean(KEY_IS_GUEST);
    }

    /**
     * An empty cache, as left by logout, forces a read from storage. If the key is missing, the
     * cache becomes an empty string and every later call reads again.
     */
    public String getToken() {
        if (!TextUtils.isEmpty(cachedToken)) {
            return cachedToken;
        }
        cachedToken = getString(KEY_TOKEN);
        return cachedToken;
    }

    /**
     * The id is stored as a serialized Long, not as a string, so it must be read through getObject
     * or getLong.
     */
    public void setUserId(long userId) {
        cachedUserId = userId;
        putObject(KEY_USER_ID, userId);
    }

    public void setLoginPhone(String phone) {
        putObject(KEY_LOGIN_PHONE, phone);
    }

    /**
     * An absent or an empty stored phone both give an empty string.
     */
    public String getLoginPhone() {
        String phone = getObject(KEY_LOGIN_PHONE);
        if (!TextUtils.isEmpty(phone)) {
            return phone;
        }
        return "";
    }

    /**
     * Only positive ids count as cached. With nothing stored the result is 0, and that 0 is not
     * cached.
     */
    public long getUserId() {
        if (cachedUserId > 0) {
            return cachedUserId;
        }
        Long userId = getObject(KEY_USER_ID);
        if (userId != null) {
            cachedUserId = userId;
            return cachedUserId;
        }
        return 0;
    }

    /**
     * putBoolean, putInt and putLong box the value and serialize it like any other object. The
     * matching getters return false or 0 when getObject gives null.
     */
    public void putBoolean(final String key, final boolean value) {
        putObject(key, value);
    }

    public boolean getBoolean(final String key) {
        Boolean obj = getObject(key);
        if (obj != null) {
            return obj.booleanValue();
        }
        return false;
    }

    public int getInt(final String key) {
        Integer obj = getObject(key);
        if (obj != null) {
            return obj.intValue();
        }
        return 0;
    }

    /**
     * Plain-string read with an empty-string default. A key written through putObject comes back
     * here as its Base64 text, not the original value.
     */
    public String getString(final String key) {
        String str = preferences.getString(key, "");
        return str;
    }

    /**
     * commit writes to disk synchronously, unlike the apply used by putObject and removeValue.
     */
    public void putString(final String key, final String value) {
        preferences.edit().putString(key, value).commit();
    }


    public void putInt(final String key, final int value) {
        putObject(key, value);
    }

    public long getLong(final String key) {
        Long obj = getObject(key);
        if (obj != null) {
            return obj.longValue();
        }
        return 0;
    }

    public void putLong(final String key, final long value) {
        putObject(key, value);
    }

    public void removeValue(final String key) {
        preferences.edit().remove(key).apply();
    }

    public void logout() {
        // 服务器类型、服务器地址和登录手机号在清空后保留
        String serverType = ServerUrl.getServerType();
        String serverUrl = getString(ServerUrl.SERVER_URL_KEY);
        String phone = getLoginPhone();
        // The three kept values are read before this clear. Each is written back afterwards
        // through its own editor, so the clear does not remove them.
        preferences.edit().clear().apply();
        setLoginPhone(phone);
        // The in-memory copies must be reset because the getters prefer them over storage;
        // otherwise the previous user's token and id would still be returned.
        userInfo = null;
        cachedUserId = 0;
        cachedToken = "";
        cachedTokenSaveTime = 0;
        ServerUrl.setServerType(serverType);
        putString(ServerUrl.SERVER_URL_KEY, serverUrl);
    }

    //存储所有实体类对象
    private <T> void putObject(String key, T t) {
        //创建字节输出流
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The value must be Serializable; if it is not, the exception is printed and the key keeps
        // its old value. Base64.DEFAULT output can contain line breaks, and getObject decodes with
        // the same flag.
        try {
            //创建对象输出流，并封装字节流
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            //将对象写入字节流
            oos.writeObject(t);
            //将字节流编码成base64的字符窜
            String base64Oid = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
            // apply updates the in-memory preferences at once and writes to disk in the
            // background.
            preferences.edit().putString(key, base64Oid).apply();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //读取所有实体类对象
    private <T> T getObject(String key) {
        // The null default tells an absent key apart from a stored value, so a missing key returns
        // null without decoding.
        String base64String = preferences.getString(key, null);
        if (base64String == null) {
            return null;
        }
        //读取字节
        byte[] base64 = Base64.decode(base64String.getBytes(), Base64.DEFAULT);
        //封装到字节流
        ByteArrayInputStream bais = new ByteArrayInputStream(base64);
        // Errors thrown inside this block are printed and give null. The cast to T is unchecked,
        // so a stored type that differs from the expected one only shows up where the caller uses
        // the result.
        try {
            //再次封装
            ObjectInputStream bis = new ObjectInputStream(bais);
            //读取对象
            T object = (T) bis.readObject();
            return object;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Same cache-then-store pattern as the user id; the time is stored as a serialized Long
     * through putLong.
     */
    public void setTokenSaveTime(long time) {
        cachedTokenSaveTime = time;
        putLong(KEY_TOKEN_SAVE_TIME, time);
    }

    /**
     * Zero means nothing is cached; a missing key also returns 0.
     */
    public long getTokenSaveTime() {
        if (cachedTokenSaveTime > 0) {
            return cachedTokenSaveTime;
        }
        Long tokenTime = getObject(KEY_TOKEN_SAVE_TIME);
        if (tokenTime != null) {
            cachedTokenSaveTime = tokenTime;
            return cachedTokenSaveTime;
        }
        return 0;
    }


    /**
     * Receives the shared config map after each successful load.
     */
    public interface ConfigLoadListener {
        void onConfigLoaded(HashMap<String, ConfigGsonBean.DataBean.ConfigInfoListBean> configInfoMap);
    }


}

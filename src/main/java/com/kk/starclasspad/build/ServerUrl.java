/*
 * Chooses the base address for each server entry according to a selected environment: debug, qa,
 * release or beta. The environment is cached in a static field and loaded lazily from
 * AppPreferences. When nothing is saved, it defaults to qa for the default channel and to release
 * otherwise. A saved server URL overrides every environment and keeps only the path of each
 * entry's release address. setServerType writes both the cache and the preference, so later calls
 * see the new type at once.
 */
package com.kk.starclasspad.build;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.kk.starclasspad.channel.ChannelManager;
import com.kk.starclasspad.util.AppPreferences;

public enum ServerUrl {

    /**
     * Server地址
     */
    HTTP_SERVER("http://10.4.3.232:10099", "http://10.4.4.140:10099", "http://mp-apigateway.service.example",
            "http://10.4.5.97:1588/"),

    //go talkee url
    URL_GO_TALKEE("http://mobile.service.example/leadreg#/index?channel=40075",
            "http://mobile.service.example/leadreg#/index?channel=40075",
            "http://mobile.service.example/leadreg#/index?channel=40075"),

    //service term url
    URL_SERVICE_TERM("https://mobile.service.example/userloginprotocol", "https://mobile.service.example/userloginprotocol",
            "https://mobile.service.example/userloginprotocol"),

    //account destory url
    URL_ACCOUNT_DESTORY("", "http://10.4.4.143:3009/accountDeletion/index",
            "https://mobile.service.example/accountDeletion/index", "http://10.4.5.144:3001/accountDeletion/index"),

    //预览url
    URL_PRE_VIEW("http://10.0.27.80:3009/planetLesson/preLesson", "http://10.4.4.143:3009/planetLesson/preLesson",
            "https://mobile.service.example/planetLesson/preLesson", "http://10.4.5.144:3001/planetLesson/preLesson");


    /**
     * server type sp key
     */
    public static final String SERVER_TYPE_KEY = "serverType";

    /**
     * server url sp key: 设置后（以 / 结尾）所有地址都指向这台服务器，各自的路径不变
     */
    public static final String SERVER_URL_KEY = "serverUrl";

    /**
     * Server type
     */
    public static final String DEBUG_TYPE = "debug";
    public static final String QA_TYPE = "qa";
    public static final String RELEASE_TYPE = "release";
    public static final String BETA_TYPE = "beta";

    /**
     * 当前服务器环境类型
     * appPreference getString(SERVER_TYPE_KEY)
     */
    private static String currentServerType;

    /**
     * debug环境地址
     */
    private String debugUrl;
    /*
    qa环境地址
    */
    private String qaUrl;
    /**
     * 线上服务器地址
     */
    private String releaseUrl;
    /**
     * beta环境地址
     */
    private String betaUrl;

    /**
     * With three addresses the beta address reuses the debug one; entries that need a separate
     * beta address use the four-argument constructor.
     */
    ServerUrl(String debug, String qa, String release) {
        this.debugUrl = debug;
        this.qaUrl = qa;
        this.releaseUrl = release;
        this.betaUrl = debug;
    }

    ServerUrl(String debug, String qa, String release, String beta) {
        this.debugUrl = debug;
        this.qaUrl = qa;
        this.releaseUrl = release;
        this.betaUrl = beta;
    }

    private static void loadServerType() {
        // Loads only when the cache is empty, so a saved type is read from preferences once per
        // process unless setServerType replaces it.
        if (TextUtils.isEmpty(currentServerType)) {
            currentServerType = AppPreferences.getInstance().getString(SERVER_TYPE_KEY);
            if (TextUtils.isEmpty(currentServerType)) {
                currentServerType = ChannelManager.isDefaultChannel() ? QA_TYPE : RELEASE_TYPE;
            }
        }
    }

    public static String getServerType() {
        if (TextUtils.isEmpty(currentServerType)) {
            loadServerType();
        }
        return currentServerType;
    }

    public static void setServerType(String type) {
        currentServerType = type;
        AppPreferences.getInstance().putString(SERVER_TYPE_KEY, type);
    }

    @Nullable
    public String getUrl() {
        String serverUrl = AppPreferences.getInstance().getString(SERVER_URL_KEY);
        if (!TextUtils.isEmpty(serverUrl)) {
            // The regex strips the scheme, host, optional port and one leading slash from the
            // release address, leaving its path; for a release address ending in /a/b and an
            // override ending in /, the result is the override followed by a/b.
            return serverUrl + releaseUrl.replaceFirst("^https?://[^/]+/?", "");
        }
        if (TextUtils.isEmpty(currentServerType)) {
            loadServerType();
        }
        switch (currentServerType) {
            case DEBUG_TYPE:
                return debugUrl;
            case QA_TYPE:
                return qaUrl;
            case RELEASE_TYPE:
                return releaseUrl;
            case BETA_TYPE:
                return betaUrl;
            default:
                // An unrecognized saved type falls back to the same channel rule used when nothing
                // is saved.
                return ChannelManager.isDefaultChannel() ? qaUrl : releaseUrl;
        }
    }

    /**
     * Unlike getUrl, this ignores any saved server URL and reports only the selected environment.
     */
    public String getEnvName() {
        if (TextUtils.isEmpty(currentServerType)) {
            loadServerType();
        }
        switch (currentServerType) {
            case DEBUG_TYPE:
                return "development";
            case QA_TYPE:
                return "qa";
            case RELEASE_TYPE:
                return "production";
            case BETA_TYPE:
                return "beta";
            default:
                return ChannelManager.isDefaultChannel() ? "qa" : "production";
        }
    }

    public static boolean isProduction() {
        if (TextUtils.isEmpty(currentServerType)) {
            loadServerType();
        }
        // Only the release type counts; qa, debug, beta and any unrecognized string return false.
        if (RELEASE_TYPE.equals(currentServerType)) {
            return true;
        }
        return false;
    }

}

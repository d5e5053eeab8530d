/*
 * Sets up app-wide state when the process starts and tracks which activity is in front.
 * attachBaseContext stores the singleton before onCreate runs, and onCreate then loads settings,
 * the channel and AppContext in that order. Third-party SDKs (sharing, analytics, HTTP, downloads,
 * push) start only once the stored privacy consent flag is true. Each resumed activity is held
 * weakly so that gotoLogin can log out and restart the task at the login screen from anywhere.
 */
package com.kk.starclasspad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.baidu.mobstat.MtjConfig;
import com.baidu.mobstat.StatService;
import com.igexin.sdk.PushManager;
import com.kk.framework.log.Logger;
import com.kk.framework.util.SettingManager;
import com.kk.framework.http.HttpRequestConfig;
import com.kk.starclasspad.build.ServerUrl;
import com.kk.starclasspad.build.SignInterceptor;
import com.kk.starclasspad.channel.ChannelManager;
import com.kk.framework.app.AppContext;
import com.kk.starclasspad.push.GeTuiIntentService;
import com.kk.starclasspad.push.GeTuiPushService;
import com.kk.starclasspad.ui.login.LoginActivity;
import com.kk.starclasspad.util.AppPreferences;
import com.kk.starclasspad.util.ImageLoader;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import java.lang.ref.WeakReference;
import java.net.Proxy;

public class MyApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks {
    /**
     * Set in attachBaseContext, which runs before onCreate. That is why onCreate and the static
     * initializers can pass it to the SDKs.
     */
    private static MultiDexApplication sInstance;
    /**
     * Weak, so the tracked activity can still be collected after it is destroyed. gotoLogin clears
     * it, and the next resume sets it again.
     */
    private static WeakReference<Activity> topActivity;

    public static MultiDexApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //初始化设置管理
        SettingManager.init(this);
        this.registerActivityLifecycleCallbacks(this);

        // Runs before AppContext.init because that call needs the loaded channel's default-channel
        // flag.
        ChannelManager.loadChannel(sInstance);
        AppContext.init(sInstance, ChannelManager.isDefaultChannel());
        //用户同意隐私协议后才初始化第三方SDK
        boolean is_agree = SettingManager.getInstance().getBoolean("is_agree");
        if (is_agree) {
            // When consent is missing, nothing here starts the SDKs. initThirdPartySdks is public
            // and static, so it can still run later, once sInstance is set.
            initThirdPartySdks();
        }
    }

    /**
     * Order matters: HttpRequestConfig must be initialized before its base URL is copied into
     * ImageLoader. The push service must be initialized before its intent service is registered.
     */
    public static void initThirdPartySdks() {
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");

        UMConfigure.init(sInstance, "YOUR_UMENG_APP_KEY", String.valueOf(ChannelManager.getChannelId()), 1, "");

        initStatistics();

        HttpRequestConfig.getInstance().init(ServerUrl.HTTP_SERVER.getUrl(), new SignInterceptor());
        ImageLoader.baseUrl = HttpRequestConfig.getInstance().getBaseUrl();
        // Downloads use plain URL connections with 15 000 ms connect and read timeouts and bypass
        // any system proxy.
        FileDownloader.setupOnApplicationOnCreate(AppContext.getApplication())
                .connectionCreator(new FileDownloadUrlConnection
                        .Creator(new FileDownloadUrlConnection.Configuration()
                        .connectTimeout(15_000)
                        .readTimeout(15_000)
                        .proxy(Proxy.NO_PROXY)
                ))
                .commit();

        PushManager.getInstance().initialize(sInstance, GeTuiPushService.class);
        PushManager.getInstance().registerPushIntentService(sInstance, GeTuiIntentService.class);
    }

    @Override
    protected void attachBaseContext(Context base) {
        MultiDex.install(this);
        super.attachBaseContext(base);

        sInstance = this;
    }

    public static void gotoLogin() {
        // Logout and navigation happen only while a resumed activity is still reachable. Otherwise
        // the call does nothing: the first call forgets it, so the other requests in flight open no second login.
        if (topActivity != null && topActivity.get() != null) {
            AppPreferences.getInstance().logout();
            Intent intent = new Intent(topActivity.get(), LoginActivity.class);
            // CLEAR_TASK needs NEW_TASK. Together they discard the whole back stack, so Back from
            // the login screen cannot return to screens of the logged-out session.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            topActivity.get().startActivity(intent);
            topActivity.get().finish();
            topActivity = null;
        }
    }

    private static void initStatistics() {
        StatService.setFeedTrack(MtjConfig.FeedTrackStrategy.TRACK_ALL);
        StatService.setAppKey("YOUR_BAIDU_APP_KEY");
        StatService.setAppChannel(sInstance, String.valueOf(ChannelManager.getChannelId()),true);
        StatService.setOn(sInstance,1);
        StatService.setSessionTimeOut(600);
        // Debug output for statistics is enabled only on the default channel.
        StatService.setDebugOn(ChannelManager.isDefaultChannel());
        StatService.setDebugOn(ChannelManager.isDefaultChannel());
        StatService.setAuthorizedState(sInstance, true);
        StatService.autoTrace(sInstance, true, true);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Logger.log("-onActivityCreated " + activity.getLocalClassName());
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Logger.log("-onActivityStarted " + activity.getLocalClassName());

    }

    @Override
    public void onActivityResumed(Activity activity) {
        Logger.log("-onActivityResumed " + activity.getLocalClassName());
        // Replaced on every resume, so it always points at the most recently resumed activity.
        topActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Logger.log("-onActivityPaused " + activity.getLocalClassName());
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Logger.log("-onActivityStopped " + activity.getLocalClassName());
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Logger.log("-onActivitySaveInstanceState " + activity.getLocalClassName());
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Logger.log("-onActivityDestroyed " + activity.getLocalClassName());
    }

}

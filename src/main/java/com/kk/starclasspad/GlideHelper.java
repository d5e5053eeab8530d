package com.kk.starclasspad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

/**
 * 对Glide静态方法的封装，with系列方法返回本应用的GlideRequests。
 *
 * @see Glide
 *
 */
public final class GlideHelper {
    /**
     * Only static helpers are offered, so no instances are created.
     */
    private GlideHelper() {
    }

    /**
     * 返回Glide用于缓存照片的目录。
     */
    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
        return Glide.getPhotoCacheDir(context);
    }

    /**
     * 返回Glide用于缓存照片的目录。
     *
     * @param cacheName 缓存目录中的特定子目录的名字。
     */
    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context, @NonNull String cacheName) {
        return Glide.getPhotoCacheDir(context, cacheName);
    }

    /**
     * 返回Glide单例。
     */
    @NonNull
    public static Glide get(@NonNull Context context) {
        return Glide.get(context);
    }

    /**
     * 使用给定的GlideBuilder配置初始化Glide单例。
     *
     * @param builder Glide生成器配置。
     * @see #tearDown()
     */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void init(@NonNull Context context, @NonNull GlideBuilder builder) {
        Glide.init(context, builder);
    }

    /**
     * 手动设置一个自定义Glide实例作为默认的Glide单例。
     * @param glide 自定义的Glide实例
     */
    @Deprecated
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void init(@NonNull Glide glide) {
        Glide.init(glide);
    }




    /**
     * 释放Glide单例。
     *
     * <p>除了在测试和调试时，应用程序和库通常应该避免调用这个方法。
     *
     * @see #init(Context, GlideBuilder)
     * @see #init(Glide)
     */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void tearDown() {
        // After teardown, the next Glide.get or with call builds a fresh singleton.
        Glide.tearDown();
    }

    /**
     * 返回给定Context对应的请求管理器。
     *
     * @return a RequestManager for the given context.
     */
    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        // The cast holds only while Glide hands out GlideRequests as its request managers.
        // Otherwise it throws ClassCastException. The same applies to every with overload below.
        return (GlideRequests) Glide.with(context);
    }

    /**
     * 返回与给定Activity生命周期绑定的请求管理器。
     *
     * @return a RequestManager for the given Activity's lifecycle.
     */
    @NonNull
    public static GlideRequests with(@NonNull Activity activity) {
        // Glide rejects loads for an activity that is already destroyed, so call this only while
        // the activity is alive.
        return (GlideRequests) Glide.with(activity);
    }

    /**
     * 返回与给定FragmentActivity生命周期绑定的请求管理器。
     *
     * @return a RequestManager for the given Activity's lifecycle.
     */
    @NonNull
    public static GlideRequests with(@NonNull FragmentActivity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    /**
     * 返回与给定Fragment生命周期绑定的请求管理器。
     *
     * @return a RequestManager for the given Fragment's lifecycle.
     */
    @NonNull
    public static GlideRequests with(@NonNull Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    /**
     * 返回与给定的android.app.Fragment生命周期绑定的请求管理器。
     *
     * @return a RequestManager for the given Fragment's lifecycle.
     */
    @Deprecated
    @NonNull
    public static GlideRequests with(@NonNull android.app.Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    /**
     * 返回与给定View所在的Fragment或Activity生命周期绑定的请求管理器。
     *
     * @see #with(Activity)
     *
     * @return a RequestManager for the given View's lifecycle.
     */
    @NonNull
    public static GlideRequests with(@NonNull View view) {
        return (GlideRequests) Glide.with(view);
    }


}

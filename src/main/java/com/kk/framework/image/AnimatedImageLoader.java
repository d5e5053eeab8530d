package com.kk.framework.image;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.d.a.a.b.a.f;
import com.d.a.b.c_2;
import com.d.a.b.d_2;
import com.d.a.b.e_2;
import com.kk.framework.image.support.AnimatedLoadTask;
import com.kk.framework.image.support.AnimationManager;
import com.kk.framework.image.support.CacheKeyProvider;
import com.kk.framework.image.support.FrameListener;
import com.kk.framework.image.support.ImageLoadListener;

public class AnimatedImageLoader extends d_2 {
    public static boolean animationEnabled;
    public static boolean memoryCacheEnabled;

    private static AnimatedImageLoader instance;

    public static AnimatedImageLoader getInstance(Context context) {
        if (instance == null) {
            synchronized (AnimatedImageLoader.class) {
                if (instance == null) {
                    instance = new AnimatedImageLoader(context);
                }
            }
        }

        return instance;
    }

    public static class AnimationConfig {
        public int loopCount = 0;
        public boolean animated = false;
        // 有限循环开关
        public boolean loopLimited = false;
        public AnimationConfig(int loopCount, boolean animated, boolean loopLimited) {
            this.loopCount = loopCount;
            this.animated = animated;
            this.loopLimited = loopLimited;
        }
    }

    private Context context;

    private AnimatedImageLoader(Context context) {
        initialize(context);
    }

    private void initialize(Context context) {
        setupLoader(context, null, null);
    }

    private void setupLoader(Context context, e_2 smallCache, e_2 bigCache) {
        this.context = context.getApplicationContext();

        smallCache = smallCache != null ? smallCache : buildSmallCacheConfig();
        bigCache = bigCache != null ? bigCache : buildLoaderConfig(this.context);

        AnimationManager.getInstance().a(smallCache);

        super.a(bigCache);
    }

    public void setAnimationEnabled(boolean enabled) {
        animationEnabled = enabled;
    }

    public void setMemoryCacheEnabled(boolean enabled) {
        memoryCacheEnabled = enabled;
    }

    @Override
    public void a(String uri, ImageView imageView) {
        displayWithConfig(uri, imageView, (AnimationConfig) null);
    }

    @Override
    public void a(String uri, ImageView imageView, c_2 options) {
        displayWithOptionsAndConfig(uri, imageView, options, (AnimationConfig)null);
    }

    public void displayWithConfig(String uri, ImageView imageView, AnimationConfig config) {
        super.a(uri, imageView, new AnimatedLoadTask(context, Uri.parse(uri), createFrameListener(config, null)));
    }

    public void displayWithOptionsAndConfig(String uri, ImageView imageView, c_2 options, AnimationConfig config) {
        super.a(uri, imageView, options, new AnimatedLoadTask(context, Uri.parse(uri), createFrameListener(config, null)));
    }

    public void displayWithConfigAndListener(String uri, ImageView imageView, AnimationConfig config, FrameListener lis) {
        super.a(uri, imageView, new AnimatedLoadTask(context, Uri.parse(uri), createFrameListener(config, lis)));
    }

    public void displayWithOptionsConfigListener(String uri, ImageView imageView, c_2 options, AnimationConfig config, FrameListener lis) {
        super.a(uri, imageView, options, new AnimatedLoadTask(context, Uri.parse(uri), createFrameListener(config, lis)));
    }

    private e_2 buildLoaderConfig(Context context) {
        c_2 options = new c_2.a_2()
                .b(false)
                .d(true)
                .d();

        return new e_2.a_2(context)
                .a(new f(2 * 1024 * 1024))
                .c(2 * 1024 * 1024)
                .f(50 * 1024 * 1024).h(100)
                .a(new CacheKeyProvider(context))
                .a(options)
                .c();
    }

    private e_2 buildSmallCacheConfig() {
        return new e_2.a_2(context)
                .a(new f(8 * 1024 * 1024))
                .c(8 * 1024 * 1024)
                .f(50 * 1024 * 1024).h(100)
                .c();
    }

    private ImageLoadListener createFrameListener(final AnimationConfig config, final FrameListener listener) {
        if(config == null || !config.animated) {
            return null;
        }

        ImageLoadListener l = new ImageLoadListener() {
            @Override
            public void onLoadComplete(boolean isSuccess, String uri, View view) {
                if (!isSuccess) {
                    return;
                }

                FrameAnimDrawable animationDrawable = FrameAnimDrawable.fromImageView(view);
                if (animationDrawable == null) {
                    return;
                }

                animationDrawable.setListener(listener);

                if (config.loopCount > 0) {
                    animationDrawable.setLoopCount(config.loopCount);
                }

                animationDrawable.setLoopLimited(config.loopLimited);
                animationDrawable.start();
            }
        };

        return l;
    }
}

package com.kk.framework.image;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.kk.framework.image.support.AnimatedLoadTask;
import com.kk.framework.image.support.AnimationManager;
import com.kk.framework.image.support.CacheKeyProvider;
import com.kk.framework.image.support.FrameListener;
import com.kk.framework.image.support.ImageLoadListener;

public class AnimatedImageLoader extends ImageLoader {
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

    private void setupLoader(Context context, ImageLoaderConfiguration frameLoaderConfig, ImageLoaderConfiguration loaderConfig) {
        this.context = context.getApplicationContext();

        frameLoaderConfig = frameLoaderConfig != null ? frameLoaderConfig : buildFrameLoaderConfig();
        loaderConfig = loaderConfig != null ? loaderConfig : buildLoaderConfig(this.context);

        AnimationManager.getInstance().init(frameLoaderConfig);

        super.init(loaderConfig);
    }

    public void setAnimationEnabled(boolean enabled) {
        animationEnabled = enabled;
    }

    public void setMemoryCacheEnabled(boolean enabled) {
        memoryCacheEnabled = enabled;
    }

    @Override
    public void displayImage(String uri, ImageView imageView) {
        displayWithConfig(uri, imageView, null);
    }

    @Override
    public void displayImage(String uri, ImageView imageView, DisplayImageOptions options) {
        displayWithOptionsAndConfig(uri, imageView, options, null);
    }

    public void displayWithConfig(String uri, ImageView imageView, AnimationConfig config) {
        super.displayImage(uri, imageView, new AnimatedLoadTask(context, Uri.parse(uri), createFrameListener(config, null)));
    }

    public void displayWithOptionsAndConfig(String uri, ImageView imageView, DisplayImageOptions options, AnimationConfig config) {
        super.displayImage(uri, imageView, options, new AnimatedLoadTask(context, Uri.parse(uri), createFrameListener(config, null)));
    }

    public void displayWithConfigAndListener(String uri, ImageView imageView, AnimationConfig config, FrameListener lis) {
        super.displayImage(uri, imageView, new AnimatedLoadTask(context, Uri.parse(uri), createFrameListener(config, lis)));
    }

    public void displayWithOptionsConfigListener(String uri, ImageView imageView, DisplayImageOptions options, AnimationConfig config, FrameListener lis) {
        super.displayImage(uri, imageView, options, new AnimatedLoadTask(context, Uri.parse(uri), createFrameListener(config, lis)));
    }

    private ImageLoaderConfiguration buildLoaderConfig(Context context) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .build();

        return new ImageLoaderConfiguration.Builder(context)
                .memoryCache(new LruMemoryCache(2 * 1024 * 1024))
                .memoryCacheSize(2 * 1024 * 1024)
                .diskCacheSize(50 * 1024 * 1024).diskCacheFileCount(100)
                .imageDownloader(new CacheKeyProvider(context))
                .defaultDisplayImageOptions(options)
                .build();
    }

    private ImageLoaderConfiguration buildFrameLoaderConfig() {
        return new ImageLoaderConfiguration.Builder(context)
                .memoryCache(new LruMemoryCache(8 * 1024 * 1024))
                .memoryCacheSize(8 * 1024 * 1024)
                .diskCacheSize(50 * 1024 * 1024).diskCacheFileCount(100)
                .build();
    }

    private ImageLoadListener createFrameListener(final AnimationConfig config, final FrameListener listener) {
        if(config == null || !config.animated) {
            return null;
        }

        return new ImageLoadListener() {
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
    }
}

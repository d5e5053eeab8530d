package com.kk.starclasspad.util;

import android.content.Context;
import android.widget.ImageView;

import com.kk.starclasspad.GlideHelper;

/**
 * 图片加载，课件与白板的下载地址也以baseUrl为前缀
 */
public class ImageLoader {

    // 文件与接口在同一服务器上，同意隐私协议后随网络一起设置（MyApplication.initThirdPartySdks）
    public static String baseUrl;

    public static void loadImage(Context context, ImageView imageView, String url) {
        GlideHelper.with(context).load(url).into(imageView);
    }
}

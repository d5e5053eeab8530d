package com.kk.framework.image.support;

import android.view.View;

public interface ImageLoadListener {
    void onLoadComplete(boolean isSuccess, String uri, View view);
}

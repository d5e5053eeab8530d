/*
 * Converts between dp and px using the display density, taken either from the application context
 * held by AppContext or from a given Context. Results are rounded by adding 0.5 before the int
 * cast.
 */
package com.kk.framework.util;

import android.content.Context;

import com.kk.framework.app.AppContext;

public class DensityUtils {

    /** 
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素) 
     */
    public static int dpToPx(float dpValue) {
        final float scale = AppContext.getApplication().getResources().getDisplayMetrics().density;
        // Example: density 2.0 and 10.3 dp give 20.6 + 0.5 = 21.1, cast to 21. For negative values
        // the cast truncates toward zero.
        return (int) (dpValue * scale + 0.5f);  
    } 
     
    /** 
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp 
     */  
    public static int pxToDp(float pxValue) {  
        final float scale = AppContext.getApplication().getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);  
    }

    /** 
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素) 
     */
    public static int dpToPx(Context context, float dpValue) {
        if (context == null || context.getResources() == null) {
            // Without a context or resources, the value comes back unscaled and only truncated to
            // int.
            return (int)dpValue;
        }
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    } 
     
    /** 
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp 
     */  
    public static int pxToDp(Context context, float pxValue) {
        if (context == null || context.getResources() == null) {
            return (int)pxValue;
        }
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);  
    }

}

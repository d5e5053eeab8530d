/*
 * Reports whether a URL contains, as a plain substring, any entry of the adBlockUrl string-array
 * resource; an empty array gives false.
 */
package com.kk.framework.util;

import android.content.Context;

import com.kk.framework.R;

public class UrlUtil {

    public static boolean containsAdBlockUrl(Context context, String url) {
        String[] adBlockUrl = context.getResources().getStringArray(R.array.adBlockUrl);
        for (String str : adBlockUrl) {
            if (url.contains(str)) {
                return true;
            }
        }
        return false;
    }
}

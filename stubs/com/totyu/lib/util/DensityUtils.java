/*
 * Stand-in for the totyu library's DensityUtils, which no registry serves: only what the app calls.
 */
package com.totyu.lib.util;

import android.content.Context;

public class DensityUtils {

    public static int dp2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

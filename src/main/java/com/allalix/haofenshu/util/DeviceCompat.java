package com.allalix.haofenshu.util;

import android.os.Build;

/**
 * Platform version checks for behaviour that differs between Android releases.
 */
public class DeviceCompat {

    /**
     * From KitKat on, ACTION_GET_CONTENT returns document URIs that StorageUtil.getPathFromUri
     * cannot turn into a path, so the gallery is opened with ACTION_PICK instead.
     */
    public static boolean isPickAvailable() {
        // The same KitKat (API 19) test as isKitKatOrAbove.
        return isKitKatOrAbove();
    }

    /**
     * From Lollipop on, ScrollView takes part in nested scrolling and a nested list keeps vertical
     * drags for itself, so the custom scroll views take them over.
     */
    public static boolean isScrollInterceptEnabled() {
        // API 21.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * WebView.evaluateJavascript exists from KitKat on.
     */
    public static boolean isKitKatOrAbove() {
        // API 19; older releases can only run script through loadUrl.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }
}

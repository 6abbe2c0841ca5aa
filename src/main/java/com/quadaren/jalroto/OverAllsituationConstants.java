/*
 * Global static holders for the application Context and the HTTP request headers shared app-wide.
 */
package com.quadaren.jalroto;

import android.content.Context;

import androidx.collection.ArrayMap;

import java.util.Map;

public class OverAllsituationConstants {
    public static Context sAppContext;
    /**
     * 全局通用Http请求头
     */
    public static Map<String, String> sHeadParam = new ArrayMap<>();
}

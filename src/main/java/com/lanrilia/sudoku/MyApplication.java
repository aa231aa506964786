/*
 * Keeps the application context in a static field and offers static lookups built on it: string
 * resources, the status bar height, the package version code and values stored through
 * AppSharedUtil. Every getter reads the context set in onCreate, so none of them can be used
 * before the Application is created.
 */
package com.lanrilia.sudoku;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import com.lanrilia.sudoku.tools.AppSharedUtil;

public class MyApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    /**
     * 状态栏高度，透明状态栏下用来垫高顶部栏
     */
    public static int getStatusBarHeight() {
        // getIdentifier returns 0 when the system has no such dimension, and that case falls back
        // to a height of 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static String getAppCode() {
        return context.getString(R.string.app_code);
    }

    public static String getChannel() {
        return context.getString(R.string.channel);
    }

    public static String getPaySwitch() {
        return context.getString(R.string.pay_switch);
    }

    public static String getAdvertisingSwitch() {
        return context.getString(R.string.advertising_switch);
    }

    public static String getVersionCode() {
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            // A failed package lookup is reported as version "0" instead of being thrown.
            return "0";
        }
    }

    public static String getUserName() {
        return AppSharedUtil.get(context, "userName", "").toString();
    }

    public static String getMemberFlag() {
        return AppSharedUtil.get(context, "memberFlag", "0").toString();
    }

    public static void setMemberFlag(String memberFlag) {
        AppSharedUtil.put(context, "memberFlag", memberFlag);
    }

    public static boolean isVIP() {
        // Only the exact string "1" counts as a member; the default "0", an empty string and every
        // other value do not.
        return "1".equals(getMemberFlag());
    }
}

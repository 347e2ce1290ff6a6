/*
 * Keeps ad unit ids in a private SharedPreferences file so they survive restarts, behind static
 * getters and setters. The public static fields, by contrast, live only in memory and reset on
 * each process start.
 */
package com.braderia.teacher.ad;

import android.content.Context;
import android.content.SharedPreferences;

import com.braderia.teacher.App;

/**
 * 广告配置，id 存在 SharedPreferences，下次启动走已配置的流程
 */
public class AdConfig {

    /**
     * When true, AdActivity skips video ads at once and hides banner containers.
     */
    public static boolean adDisable = false;
    public static int vacation = 0;
    public static String UmengId = "";

    /**
     * Goes through App.getContext(), so these accessors only work after App.onCreate has set the
     * context.
     */
    private static SharedPreferences sp() {
        return App.getContext().getSharedPreferences("AdConfig", Context.MODE_PRIVATE);
    }

    private static String get(String key, String def) {
        return sp().getString(key, def);
    }

    private static void set(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background.
        sp().edit().putString(key, value).apply();
    }

    public static String getAdAppId() {
        // Unlike the other ids, this one has a non-empty default; for the ad ids an empty value
        // makes AdActivity skip that ad.
        return get("AdAppId", "1");
    }

    public static void setAdAppId(String adAppId) {
        set("AdAppId", adAppId);
    }

    public static String getSplashCodeId() {
        return get("SplashCodeId", "");
    }

    public static void setSplashCodeId(String splashCodeId) {
        set("SplashCodeId", splashCodeId);
    }

    public static String getVideoCodeId() {
        return get("VideoCodeId", "");
    }

    public static void setVideoCodeId(String videoCodeId) {
        set("VideoCodeId", videoCodeId);
    }

    public static String getDialogCodeId() {
        return get("DialogCodeId", "");
    }

    public static void setDialogCodeId(String dialogCodeId) {
        set("DialogCodeId", dialogCodeId);
    }

    public static String getBannerCodeId() {
        return get("BannerCodeId", "");
    }

    public static void setBannerCodeId(String bannerCodeId) {
        set("BannerCodeId", bannerCodeId);
    }

    public static String getBannerCodeId_600x150() {
        return get("BannerCodeId_600x150", "");
    }

    public static void setBannerCodeId_600x150(String bannerCodeId) {
        set("BannerCodeId_600x150", bannerCodeId);
    }
}

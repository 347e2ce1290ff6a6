/*
 * Runs the ad SDK's one-time setup and hands out its manager afterwards. init builds a config from
 * AdConfig and the saved personalization choice, and get throws until init has been requested. The
 * choice is kept in the private "ADNotice" preferences under "isOpen", which defaults to true.
 * getData turns it into a JSON string that goes to the SDK both at startup and on every
 * updateNotice call.
 */
package com.braderia.teacher.ad;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.braderia.teacher.App;

import org.json.JSONArray;
import org.json.JSONObject;

public class TTAdManagerHolder {

    /**
     * Set to true right after TTAdSdk.init is called, before the callback reports a result, so
     * get() only proves that init was requested.
     */
    private static boolean sInit = false;

    public static TTAdManager get() {
        if (!sInit) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }

    public static void init(TTAdSdk.InitCallback callback) {
        doInit(callback);
    }

    private static void doInit(TTAdSdk.InitCallback callback) {
        // A second init call does nothing, and its callback is never passed to the SDK.
        if (!sInit) {
            TTAdSdk.init(App.getContext(), buildConfig(), callback);
            sInit = true;
        }
    }

    private static TTAdConfig buildConfig() {
        // The two branches differ only in directDownloadNetworkType(), which is added only when
        // vacation is 0.
        if (AdConfig.vacation == 0) {
            return new TTAdConfig.Builder()
                    .appId(AdConfig.getAdAppId())
                    .directDownloadNetworkType()
                    .data(getData(getNoticeState()))
                    .useTextureView(true)
                    .allowShowNotify(true)
                    .debug(false)
                    .supportMultiProcess(false)
                    .build();
        } else {
            return new TTAdConfig.Builder()
                    .appId(AdConfig.getAdAppId())
                    .data(getData(getNoticeState()))
                    .useTextureView(true)
                    .debug(false)
                    .allowShowNotify(true)
                    .supportMultiProcess(false)
                    .build();
        }
    }

    public static void updateNotice(boolean isOpen) {
        SharedPreferences sharedPreferences = App.getContext().getSharedPreferences("ADNotice", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // apply() saves asynchronously, but the SDK update below uses isOpen directly rather than
        // reading the preference back.
        editor.putBoolean("isOpen", isOpen).apply();

        TTAdSdk.updateAdConfig(
                new TTAdConfig.Builder()
                        .data(getData(isOpen))
                        .build());
    }

    public static boolean getNoticeState() {
        SharedPreferences sharedPreferences = App.getContext().getSharedPreferences("ADNotice", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("isOpen", true);
    }

    /**
     * For true this yields [{"name":"personal_ads_type","value":"1"}], and for false the value is
     * "0"; if building the JSON throws, an empty string is returned.
     */
    private static String getData(boolean isOpen) {
        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject dataObject = new JSONObject();
            dataObject.put("name", "personal_ads_type");
            dataObject.put("value", isOpen ? "1" : "0");
            jsonArray.put(dataObject);
            return jsonArray.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}

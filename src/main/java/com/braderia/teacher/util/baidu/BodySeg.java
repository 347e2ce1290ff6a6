/*
 * Runs Baidu body segmentation off the main thread: reads the image file, posts it base64-encoded
 * in a form to the endpoint, and parses the JSON reply. Results go back through the Callback on
 * the activity's UI thread: onSuccess with the foreground base64 string, or onFail with a prefixed
 * message for an API error or any exception.
 */
package com.braderia.teacher.util.baidu;

import android.app.Activity;
import android.util.Base64;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 人像分割（抠图），返回前景图的base64
 */
public class BodySeg {

    public static void bodySeg(Activity activity, Callback callback, String path) {
        // A new thread per call, because blocking file and network I/O cannot run on the main
        // thread.
        new Thread(() -> {
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                try (InputStream in = new FileInputStream(path)) {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        bytes.write(buffer, 0, len);
                    }
                }
                // NO_WRAP keeps the base64 on one line, with no line breaks inside the form value.
                FormBody body = new FormBody.Builder()
                        .add("image", Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP))
                        .add("type", "foreground")
                        .build();
                // A system property can replace the endpoint, as App does for the base URL.
                Request request = new Request.Builder()
                        .url(System.getProperty("teacher.bodySegUrl",
                                "https://aip.baidubce.com/rest/2.0/image-classify/v1/body_seg"))
                        .post(body)
                        .build();
                JSONObject json;
                try (Response response = new OkHttpClient().newCall(request).execute()) {
                    // The body is parsed whatever the HTTP status, so API errors are read from
                    // error_msg below; a non-JSON body throws and lands in the catch.
                    json = new JSONObject(response.body().string());
                }
                if (json.has("foreground")) {
                    String foreground = json.getString("foreground");
                    activity.runOnUiThread(() -> callback.onSuccess(foreground));
                } else {
                    fail(activity, callback, json.optString("error_msg", "未知错误"));
                }
            } catch (Exception e) {
                e.printStackTrace();
                // String.valueOf turns a null message into the text "null" instead of throwing.
                fail(activity, callback, String.valueOf(e.getMessage()));
            }
        }).start();
    }

    private static void fail(Activity activity, Callback callback, String msg) {
        // Every failure reaches the callback on the UI thread with this prefix.
        activity.runOnUiThread(() -> callback.onFail("抠图失败：" + msg));
    }
}

/*
 * Stores the running Application in a static field for global access, sets up LitePal and the
 * RxHttp base URL, and creates the cache and image folders whose paths other code reads through
 * the getters.
 */
package com.braderia.teacher;

import android.app.Application;

import com.braderia.teacher.entity.ApiConfig;

import java.io.File;

import org.litepal.LitePal;

import rxhttp.wrapper.param.RxHttp;

public class App extends Application {

    public static App context;
    private String cachePath;
    private String imgPath;

    public static App getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        LitePal.initialize(this);
        //服务器地址，可用 -Dteacher.baseUrl 指到本地
        RxHttp.setBaseUrl(System.getProperty("teacher.baseUrl", ApiConfig.baseUrl));
        File root = getExternalFilesDir(null);
        // getExternalFilesDir returns null when external storage is unavailable, so internal
        // storage is used as the root instead.
        if (root == null) {
            root = getFilesDir();
        }
        cachePath = mkdir(root, "cache");
        imgPath = mkdir(root, "img");
    }

    private static String mkdir(File root, String name) {
        File dir = new File(root, name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public String getCachePath() {
        return cachePath;
    }

    public String getImgPath() {
        return imgPath;
    }
}

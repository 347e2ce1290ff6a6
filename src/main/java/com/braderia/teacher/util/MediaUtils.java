/*
 * Asks the system media scanner to index one file, passing no MIME type and no completion
 * callback.
 */
package com.braderia.teacher.util;

import android.content.Context;
import android.media.MediaScannerConnection;

public class MediaUtils {

    /**
     * 通知系统媒体库扫描新文件
     */
    public static void refreshSystemMedia(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}

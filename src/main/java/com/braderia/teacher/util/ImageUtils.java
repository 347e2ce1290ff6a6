/*
 * Bitmap helpers for saving and combining images. Every save goes through the private save method,
 * which writes at quality 100 and returns the path, or null on an I/O failure. The two saves
 * without a directory argument write into App's image folder and then ask MediaUtils to scan the
 * file; the directory overload does no scan. File names come from a millisecond timestamp, and the
 * other helpers read EXIF rotation, decode base64, draw a View into a bitmap and overlay one
 * bitmap on another.
 */
package com.braderia.teacher.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.Base64;
import android.view.View;

import androidx.exifinterface.media.ExifInterface;

import com.braderia.teacher.App;

import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ImageUtils {

    private static String getName() {
        // Millisecond precision keeps two saves made within the same second from overwriting each
        // other; saves in the same millisecond would still share a name.
        return "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.CHINA).format(new Date());
    }

    public static String getJpgName() {
        return getName() + ".jpg";
    }

    /**
     * 读取图片的旋转角度
     */
    public static int readPictureDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Maps only the three pure rotations; any other orientation, including mirrored ones
            // or a missing tag that falls back to NORMAL, gives 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
            // An unreadable file counts as unrotated instead of failing the caller.
            return 0;
        }
    }

    private static String save(Bitmap bitmap, Bitmap.CompressFormat format, String path) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless and ignores the quality value; for JPEG, 100 gives the least
            // compression.
            bitmap.compress(format, 100, out);
            out.flush();
            return path;
        } catch (IOException e) {
            e.printStackTrace();
            // null tells callers the file was not written; try-with-resources still closes the
            // stream.
            return null;
        }
    }

    /**
     * 保存到相册目录，返回保存路径
     */
    public static String saveBitmapJPG(Context context, Bitmap bitmap) {
        String path = save(bitmap, Bitmap.CompressFormat.JPEG, App.getContext().getImgPath() + "/" + getJpgName());
        // Scans only when the write succeeded, so a failed save never reaches the media scanner.
        if (path != null) MediaUtils.refreshSystemMedia(context, path);
        return path;
    }

    public static String saveBitmapPNG(Context context, Bitmap bitmap) {
        String path = save(bitmap, Bitmap.CompressFormat.PNG, App.getContext().getImgPath() + "/" + getName() + ".png");
        if (path != null) MediaUtils.refreshSystemMedia(context, path);
        return path;
    }

    /**
     * 保存到指定目录，返回保存路径
     */
    public static String saveBitmapPNG(Context context, Bitmap bitmap, String dir) {
        // No media scan is requested here; dir must already exist, or the write fails and null is
        // returned.
        return save(bitmap, Bitmap.CompressFormat.PNG, dir + "/" + getName() + ".png");
    }

    public static Bitmap toBitmap(String base64) {
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        // Base64.decode throws IllegalArgumentException on malformed input, and decodeByteArray
        // returns null when the bytes are not an image.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * 把View画成Bitmap
     */
    public static Bitmap getViewBitmap(View view) {
        // Uses the view's current size, so the view must be laid out; createBitmap rejects a zero
        // width or height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * 前景缩放到背景大小后叠加在背景上
     */
    public static Bitmap combineBitmap(Bitmap background, Bitmap foreground) {
        int width = background.getWidth();
        int height = background.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(background, 0, 0, null);
        // A null source rect takes the whole foreground and stretches it to the destination; e.g.
        // a 300x400 foreground on a 600x600 background is scaled 2x wide and 1.5x tall.
        canvas.drawBitmap(foreground, null, new Rect(0, 0, width, height), null);
        return bitmap;
    }
}

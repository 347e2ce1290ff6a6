// Stands in for the imageeditlibrary's native PhotoProcessing filter (not served anywhere):
// skin smoothing and whitening written in plain Java over getPixels/setPixels.
package com.xinlan.imageeditlibrary.editimage.fliter;

import android.graphics.Bitmap;

public class PhotoProcessing {

    /**
     * 磨皮(smooth 0-500)和美白(white 0-10)，直接修改传入的可变bitmap
     */
    public static void handleSmoothAndWhiteSkin(Bitmap bitmap, int smooth, int white) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        if (smooth > 0) {
            smooth(pixels, w, h, 1 + smooth / 100, Math.min(smooth, 500) / 500f);
        }
        if (white > 0) {
            whiten(pixels, white);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    /**
     * 按透明度加权的盒式模糊，再按k与原图混合，透明度不变
     */
    private static void smooth(int[] pixels, int w, int h, int r, float k) {
        int n = pixels.length;
        float[] alpha = new float[n];
        float[] channel = new float[n];
        float[] tmp = new float[n];
        for (int i = 0; i < n; i++) {
            alpha[i] = pixels[i] >>> 24;
        }
        float[] alphaBlur = alpha.clone();
        blur(alphaBlur, tmp, w, h, r);
        int[] result = pixels.clone();
        for (int shift = 16; shift >= 0; shift -= 8) {
            for (int i = 0; i < n; i++) {
                channel[i] = (pixels[i] >> shift & 255) * alpha[i];
            }
            blur(channel, tmp, w, h, r);
            for (int i = 0; i < n; i++) {
                int old = pixels[i] >> shift & 255;
                float blurred = alphaBlur[i] > 0 ? channel[i] / alphaBlur[i] : old;
                int v = Math.max(0, Math.min(255, Math.round(old + (blurred - old) * k)));
                result[i] = (result[i] & ~(255 << shift)) | (v << shift);
            }
        }
        System.arraycopy(result, 0, pixels, 0, n);
    }

    private static void blur(float[] data, float[] tmp, int w, int h, int r) {
        blur1d(data, tmp, h, w, w, 1, r);
        blur1d(tmp, data, w, h, 1, w, r);
    }

    /**
     * 一维滑动窗口均值，lines条线，每条len个点
     */
    private static void blur1d(float[] in, float[] out, int lines, int len, int lineStep, int step, int r) {
        for (int l = 0; l < lines; l++) {
            int base = l * lineStep;
            float sum = 0;
            int count = 0;
            for (int i = 0; i <= Math.min(r, len - 1); i++) {
                sum += in[base + i * step];
                count++;
            }
            for (int i = 0; i < len; i++) {
                out[base + i * step] = sum / count;
                if (i + r + 1 < len) {
                    sum += in[base + (i + r + 1) * step];
                    count++;
                }
                if (i - r >= 0) {
                    sum -= in[base + (i - r) * step];
                    count--;
                }
            }
        }
    }

    /**
     * 对数曲线提亮：v' = 255 * log(v/255 * white + 1) / log(white + 1)
     */
    private static void whiten(int[] pixels, int white) {
        int[] table = new int[256];
        double base = Math.log(white + 1);
        for (int v = 0; v < 256; v++) {
            table[v] = (int) Math.round(255 * Math.log(v / 255.0 * white + 1) / base);
        }
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            pixels[i] = (p & 0xff000000) | table[p >> 16 & 255] << 16 | table[p >> 8 & 255] << 8 | table[p & 255];
        }
    }
}

/*
 * An ImageView that records the bitmap last passed to setImageBitmap and, separately, an original
 * bitmap. resetBitmap makes one bitmap both, while setImageBitmap alone changes only the shown
 * one.
 */
package com.braderia.teacher.view.zoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 记录当前显示的图片和原图的ImageView
 */
public class SuperImageView extends AppCompatImageView {

    private Bitmap mBitmap;
    private Bitmap mOriginalBitmap;

    public SuperImageView(Context context) {
        super(context);
    }

    public SuperImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // Only this path records mBitmap. An image set as a drawable or resource leaves getBitmap
        // returning the previous bitmap.
        mBitmap = bm;
        super.setImageBitmap(bm);
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public Bitmap getOriginalBitmap() {
        return mOriginalBitmap;
    }

    public void setOriginalBitmap(Bitmap originalBitmap) {
        mOriginalBitmap = originalBitmap;
    }

    /**
     * 显示新图并作为原图
     */
    public void resetBitmap(Bitmap bitmap) {
        setImageBitmap(bitmap);
        mOriginalBitmap = bitmap;
    }
}

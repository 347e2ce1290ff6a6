/*
 * Pairs a Drawable with its rectangle in StickerView coordinates. mPlaced tells StickerView
 * whether that rectangle was already fitted, and draw rounds the rectangle to integer bounds
 * before drawing.
 */
package com.braderia.teacher.view.stickers;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * 贴纸：一个Drawable和它在StickerView中的位置
 */
public class Sticker {

    private Drawable mDrawable;
    final RectF mRect = new RectF();
    boolean mPlaced;

    public Sticker(Drawable drawable) {
        mDrawable = drawable;
    }

    public Drawable getDrawable() {
        return mDrawable;
    }

    public void setDrawable(Drawable drawable) {
        mDrawable = drawable;
    }

    void draw(Canvas canvas) {
        mDrawable.setBounds(Math.round(mRect.left), Math.round(mRect.top), Math.round(mRect.right), Math.round(mRect.bottom));
        mDrawable.draw(canvas);
    }
}

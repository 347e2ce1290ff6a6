/*
 * Holds an ordered list of stickers drawn in list order, so later stickers sit on top. Each
 * sticker is fitted and centred lazily, the first time onDraw or createBitmap runs once the view
 * has a size, and keeps that rectangle afterwards. While unlocked, a touch selects the topmost
 * sticker under the finger, a one-finger move drags it, and the selected sticker gets a white
 * outline. Locking hides the outline and lets touches pass on. Adding or clearing stickers reports
 * the new count to the listener and redraws.
 */
package com.braderia.teacher.view.stickers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 贴纸层：显示贴纸，未锁定时单指拖动选中的贴纸
 */
public class StickerView extends View {

    public interface OnStickerSizeChangeListener {
        void onChange(int size);
    }

    /**
     * Holds the drawing order: the last sticker is drawn on top and is hit-tested first.
     */
    private final List<Sticker> mStickers = new ArrayList<>();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * setCurrentSticker can point this at a sticker outside the list, so onDraw checks membership
     * before outlining it.
     */
    private Sticker mCurrentSticker;
    private boolean mLocked;
    private OnStickerSizeChangeListener mOnStickerSizeChangeListener;
    /**
     * Holds the previous touch position, saved after every event, so each move offsets the sticker
     * by the change since the last event.
     */
    private float mLastX, mLastY;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(2);
        mBorderPaint.setColor(Color.WHITE);
    }

    public void addSticker(Sticker sticker) {
        mStickers.add(sticker);
        // The new sticker becomes the selection. Its rectangle stays empty until the next draw
        // places it, so touches miss it until then.
        mCurrentSticker = sticker;
        sizeChanged();
    }

    /**
     * Only the drawable is swapped. The rectangle fitted for the old drawable is kept and the new
     * one is drawn into it. The count does not change, so the listener is not called.
     */
    public void updateStickerByIndex(int index, Drawable drawable) {
        mStickers.get(index).setDrawable(drawable);
        invalidate();
    }

    public void removeAllStickers() {
        mStickers.clear();
        mCurrentSticker = null;
        sizeChanged();
    }

    public boolean isNoneSticker() {
        return mStickers.isEmpty();
    }

    public Sticker getCurrentSticker() {
        return mCurrentSticker;
    }

    public void setCurrentSticker(Sticker sticker) {
        mCurrentSticker = sticker;
        invalidate();
    }

    public boolean isLocked() {
        return mLocked;
    }

    public void setLocked(boolean locked) {
        mLocked = locked;
        invalidate();
    }

    public void setOnStickerSizeChangeListener(OnStickerSizeChangeListener listener) {
        mOnStickerSizeChangeListener = listener;
    }

    private void sizeChanged() {
        if (mOnStickerSizeChangeListener != null) {
            mOnStickerSizeChangeListener.onChange(mStickers.size());
        }
        invalidate();
    }

    /**
     * 贴纸按比例缩放到View内并居中
     */
    private void place(Sticker sticker) {
        // Placement happens once per sticker, so a dragged sticker keeps its position. With no
        // view size yet, the sticker stays unplaced until a later draw.
        if (sticker.mPlaced || getWidth() == 0 || getHeight() == 0) return;
        Drawable drawable = sticker.getDrawable();
        // A drawable with no intrinsic size is treated as view-sized, so it fills the whole view.
        float w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : getWidth();
        float h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : getHeight();
        // Example: a 400x200 drawable in a 1000x1000 view scales by min(2.5, 5) = 2.5 to 1000x500
        // and spans y 250 to 750. Small drawables are enlarged too.
        float scale = Math.min(getWidth() / w, getHeight() / h);
        w *= scale;
        h *= scale;
        sticker.mRect.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        sticker.mPlaced = true;
    }

    private void drawStickers(Canvas canvas) {
        for (Sticker sticker : mStickers) {
            place(sticker);
            sticker.draw(canvas);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawStickers(canvas);
        // The outline appears only while unlocked, and only for a selected sticker that is still
        // in the list.
        if (!mLocked && mCurrentSticker != null && mStickers.contains(mCurrentSticker)) {
            canvas.drawRect(mCurrentSticker.mRect, mBorderPaint);
        }
    }

    /**
     * 贴纸画在View大小的透明图上
     */
    public Bitmap createBitmap() {
        // Draws only the stickers, without the outline, onto a transparent bitmap. The view must
        // be laid out first, because Bitmap.createBitmap throws on a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        drawStickers(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while locked lets touches reach the views below.
        if (mLocked) return false;
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Every down clears the selection first, so touching empty space deselects.
                mCurrentSticker = null;
                // The search runs from the end so that the topmost of overlapping stickers wins.
                for (int i = mStickers.size() - 1; i >= 0; i--) {
                    if (mStickers.get(i).mRect.contains(x, y)) {
                        mCurrentSticker = mStickers.get(i);
                        break;
                    }
                }
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves made with more than one finger leave the sticker where it is.
                if (mCurrentSticker != null && event.getPointerCount() == 1) {
                    mCurrentSticker.mRect.offset(x - mLastX, y - mLastY);
                    invalidate();
                }
                break;
        }
        mLastX = x;
        mLastY = y;
        // The gesture is kept only when the down hit a sticker. Otherwise this view gets none of
        // the gesture's later events.
        return mCurrentSticker != null;
    }
}

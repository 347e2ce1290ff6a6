/*
 * Image view that erases pixels to transparency where the user drags. setEraserBitmap makes a
 * mutable ARGB_8888 copy with its own Canvas and displays it. Touches are then mapped from view to
 * bitmap coordinates and drawn as round line segments with a CLEAR paint, and getEraserBitmap
 * returns the edited copy. Until a bitmap is set, touches fall through to the default handling.
 */
package com.braderia.teacher.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 橡皮擦：手指划过的地方清为透明
 */
public class EraseImageView extends AppCompatImageView {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix mInverse = new Matrix();
    private final float[] mPoint = new float[2];
    private Bitmap mEraserBitmap;
    private Canvas mCanvas;
    private float mEraserWidth = 20;
    private float mLastX, mLastY;

    public EraseImageView(Context context) {
        this(context, null);
    }

    public EraseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // CLEAR mode writes transparent pixels instead of colour, which is what turns each stroke
        // into erasing.
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public Bitmap getEraserBitmap() {
        return mEraserBitmap;
    }

    public void setEraserBitmap(Bitmap bitmap) {
        // Drawing needs a mutable bitmap, so a copy is edited and the caller's bitmap stays as it
        // was; ARGB_8888 keeps an alpha channel for the cleared pixels.
        mEraserBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        mCanvas = new Canvas(mEraserBitmap);
        setImageBitmap(mEraserBitmap);
    }

    public void setEraserWidth(float width) {
        mEraserWidth = width;
    }

    /**
     * View坐标转成图片坐标
     */
    private void map(MotionEvent event) {
        // The matrix is inverted on every event, so changes in scale or layout are followed.
        getImageMatrix().invert(mInverse);
        // The image matrix applies inside the padding, so padding is removed before mapping.
        mPoint[0] = event.getX() - getPaddingLeft();
        mPoint[1] = event.getY() - getPaddingTop();
        mInverse.mapPoints(mPoint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mCanvas == null) return super.onTouchEvent(event);
        int action = event.getActionMasked();
        // Up and cancel events are consumed with nothing drawn, which ends the stroke.
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) return true;
        map(event);
        // A new stroke starts at the touch point, so its first segment is a dot rather than a line
        // from the previous stroke's end.
        if (action == MotionEvent.ACTION_DOWN) {
            mLastX = mPoint[0];
            mLastY = mPoint[1];
        }
        // The width is given in view pixels and scaled into bitmap pixels; e.g. with the image
        // shown at half size the inverse scale is 2, so 20 becomes 40 and the erased band looks 20
        // px wide on screen.
        mPaint.setStrokeWidth(mInverse.mapRadius(mEraserWidth));
        mCanvas.drawLine(mLastX, mLastY, mPoint[0], mPoint[1], mPaint);
        mLastX = mPoint[0];
        mLastY = mPoint[1];
        invalidate();
        return true;
    }
}

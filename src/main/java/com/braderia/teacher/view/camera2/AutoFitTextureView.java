/*
 * TextureView that measures itself to a set width-to-height ratio inside the space it is offered.
 * setAspectRatio stores the ratio and asks for layout. onMeasure then picks the largest box of
 * that ratio that fits the offered width and height.
 */
package com.braderia.teacher.view.camera2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * 按预览比例测量的TextureView
 */
public class AutoFitTextureView extends TextureView {

    private int mRatioWidth = 0;
    private int mRatioHeight = 0;

    public AutoFitTextureView(Context context) {
        this(context, null);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAspectRatio(int width, int height) {
        mRatioWidth = width;
        mRatioHeight = height;
        // Requesting layout makes onMeasure run again with the new ratio.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // A zero or negative ratio means no ratio is set, so the offered size is used unchanged.
        if (mRatioWidth <= 0 || mRatioHeight <= 0) {
            setMeasuredDimension(width, height);
        } else if (width < height * mRatioWidth / mRatioHeight) {
            setMeasuredDimension(width, width * mRatioHeight / mRatioWidth);
        } else {
            setMeasuredDimension(height * mRatioWidth / mRatioHeight, height);
        }
    }
}

/*
 * Draws a grey full ring, a primary-colour arc clockwise from the top for the progress fraction,
 * and the rounded percentage in the centre; setProgress stores the value and triggers a redraw.
 */
package com.braderia.teacher.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.braderia.teacher.R;

/**
 * 圆环进度，中间显示百分比；setProgress 取 0..1
 */
public class CircleProgress extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Fraction from 0 to 1; the value is used as given, with no clamping.
     */
    private float progress;

    public CircleProgress(Context context) {
        super(context);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 12;
        // The radius subtracts half the stroke so the ring fits inside the smaller side; e.g. a
        // 120 px square gives stroke 10 and radius 55, so the outer edge reaches 60.
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = (size - stroke) / 2;
        rect.set(cx - r, cy - r, cx + r, cy + r);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(0xFFE6E6E6);
        canvas.drawArc(rect, 0, 360, false, paint);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        // Starts at -90 degrees, the top, and sweeps clockwise; progress 0.25 draws a 90-degree
        // arc.
        canvas.drawArc(rect, -90, 360 * progress, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(size / 5);
        paint.setTextAlign(Paint.Align.CENTER);
        // Subtracting half of descent plus ascent centres the text vertically on cy, because
        // ascent is negative; progress 0.256 shows as 26%.
        canvas.drawText(Math.round(progress * 100) + "%", cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
    }
}

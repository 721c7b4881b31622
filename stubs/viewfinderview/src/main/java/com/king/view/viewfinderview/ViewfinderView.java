/*
 * Draws a dim mask around a centred square set in onSizeChanged, its outline, corner marks and a
 * line sweeping down every 2 s, redrawn every 20 ms; unlike the library's view, this stub reads no
 * custom XML attributes, so colours and sizes are fixed.
 */
package com.king.view.viewfinderview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/** Stand-in for com.github.jenly1314:viewfinderview (not served): the scan overlay, a dimmed mask around a framed square with corners and a moving laser line. */
public class ViewfinderView extends View {
    // the frame is the centred square the scanner decodes (area ratio 0.8 of the shorter side)
    private static final float FRAME_RATIO = 0.8f;
    private static final long LASER_PERIOD = 2000;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp;
    // the scan rectangle on screen, set once laid out
    private RectF frame;

    public ViewfinderView(Context context) {
        this(context, null);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewfinderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dp = getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        float size = Math.min(w, h) * FRAME_RATIO;
        frame = new RectF((w - size) / 2, (h - size) / 2, (w + size) / 2, (h + size) / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (frame == null) return;
        int w = getWidth(), h = getHeight();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x60000000);
        canvas.drawRect(0, 0, w, frame.top, paint);
        canvas.drawRect(0, frame.bottom, w, h, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, w, frame.bottom, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp);
        paint.setColor(0x7FFFFFFF);
        canvas.drawRect(frame, paint);

        float len = frame.width() / 10, t = 4 * dp;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF1FB3E2);
        for (int i = 0; i < 4; i++) {
            float x = i % 2 == 0 ? frame.left : frame.right - len, y = i < 2 ? frame.top : frame.bottom - t;
            canvas.drawRect(x, y, x + len, y + t, paint);
            x = i % 2 == 0 ? frame.left : frame.right - t;
            y = i < 2 ? frame.top : frame.bottom - len;
            canvas.drawRect(x, y, x + t, y + len, paint);
        }

        float laserY = frame.top + frame.height() * (SystemClock.uptimeMillis() % LASER_PERIOD) / LASER_PERIOD;
        canvas.drawRect(frame.left + t, laserY, frame.right - t, laserY + 2 * dp, paint);
        postInvalidateDelayed(20, (int) frame.left, (int) frame.top, (int) frame.right, (int) frame.bottom);
    }
}

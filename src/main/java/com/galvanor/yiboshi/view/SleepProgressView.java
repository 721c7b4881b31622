/*
 * Draws a full-height horizontal bar split into three coloured segments whose widths come from
 * ratios. setRatios turns three raw amounts into fractions of their sum and requests a redraw.
 * onDraw walks ratios and colors by the same index, laying segments left to right with rounded
 * outer corners on the first and last.
 */
package com.galvanor.yiboshi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 睡眠进度指示器控件
 * 显示三段不同颜色的进度条（深度睡眠、浅度睡眠、REM睡眠）
 */
public class SleepProgressView extends View {
    private Paint paint;
    /**
     * The defaults total 0.75, so until setRatios is called the bar fills three quarters of the
     * width.
     */
    private float[] ratios = {0.25f, 0.25f, 0.25f}; // 各段占比
    /**
     * Matched to ratios by index, so both arrays must keep the same length.
     */
    private int[] colors = {
            Color.parseColor("#FF5D32DA"),  // 深度睡眠
            Color.parseColor("#FFDD54D8"),  // 浅度睡眠
            Color.parseColor("#FFF36E6E")   // REM睡眠
    };
    /**
     * init replaces this value with 4dp.
     */
    private float cornerRadius = 8f;
    private RectF rectF = new RectF();

    public SleepProgressView(Context context) {
        this(context, null);
    }
    
    public SleepProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    
    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cornerRadius = dpToPx(4f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        float startX = 0;

        for (int i = 0; i < ratios.length; i++) {
            float segWidth = width * ratios[i];
            paint.setColor(colors[i]);
            
            rectF.set(startX, 0, startX + segWidth, height);
            
            // Only the first segment's left corners and the last segment's right corners are
            // rounded; each radii array lists x,y pairs clockwise from the top-left corner.
            if (i == 0) {
                // 第一个段：左侧圆角
                Path path = new Path();
                path.addRoundRect(rectF, new float[]{
                        cornerRadius, cornerRadius, // 左上
                        0, 0, // 右上
                        0, 0, // 右下
                        cornerRadius, cornerRadius  // 左下
                }, Path.Direction.CW);
                canvas.drawPath(path, paint);
            } else if (i == ratios.length - 1) {
                // 最后一个段：右侧圆角
                Path path = new Path();
                path.addRoundRect(rectF, new float[]{
                        0, 0, // 左上
                        cornerRadius, cornerRadius, // 右上
                        cornerRadius, cornerRadius, // 右下
                        0, 0 // 左下
                }, Path.Direction.CW);
                canvas.drawPath(path, paint);
            } else {
                // 中间段：无圆角
                canvas.drawRect(rectF, paint);
            }
            
            startX += segWidth;
        }
    }

    /**
     * 设置各段占比
     * @param deepSleep 深度睡眠占比
     * @param shallowSleep 浅度睡眠占比
     * @param remSleep REM睡眠占比
     */
    public void setRatios(float deepSleep, float shallowSleep, float remSleep) {
        float sum = deepSleep + shallowSleep + remSleep;
        // Each ratio is its share of the sum, e.g. 2, 3 and 1 give 1/3, 1/2 and 1/6; a sum of zero
        // makes all three ratios NaN.
        ratios[0] = deepSleep / sum;
        ratios[1] = shallowSleep / sum;
        ratios[2] = remSleep / sum;
        invalidate();
    }

    private float dpToPx(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }
}

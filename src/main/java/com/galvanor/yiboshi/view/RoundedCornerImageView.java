/*
 * Each draw rebuilds a rounded-rectangle path from the view's current size and clips the canvas to
 * it around the normal ImageView drawing, so the rounding follows any resize.
 */
package com.galvanor.yiboshi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose content is clipped to a rectangle with 8dp rounded corners.
 */
public class RoundedCornerImageView extends ImageView {

    private final float radius;
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public RoundedCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius is fixed in pixels at construction: at density 2.0 it is 16px.
        radius = 8 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // Saving and restoring keeps the clip to this draw, so later drawing on the same canvas is
        // not clipped.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}

// Stand-in for MPAndroidChart (not served): draws a Y axis (left or right): its line, horizontal grid lines and labels.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class YAxisRenderer extends AxisRenderer {

    private final YAxis mYAxis;
    private final boolean mLeft;

    /**
     * The side comes from the left flag, unlike the library, whose constructor has no such
     * argument and reads the side from the axis dependency.
     */
    public YAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans, boolean left) {
        super(viewPortHandler, yAxis, trans);
        mYAxis = yAxis;
        mLeft = left;
    }

    private boolean outside() {
        return mYAxis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
    }

    /** Room the labels take beside the plot. */
    public float requiredWidth() {
        return labelsShown() && outside() ? maxLabelWidth() + dp(5f) : 0f;
    }

    @Override
    public void renderAxisLabels(Canvas c) {
        if (!labelsShown()) {
            return;
        }
        applyLabelPaint();
        float gap = dp(5f);
        float x;
        float anchorX;
        if (mLeft) {
            x = outside() ? mViewPortHandler.contentLeft() - gap : mViewPortHandler.contentLeft() + gap;
            anchorX = outside() ? 1f : 0f;
        } else {
            x = outside() ? mViewPortHandler.contentRight() + gap : mViewPortHandler.contentRight() - gap;
            anchorX = outside() ? 0f : 1f;
        }
        for (float p : mPositions) {
            float y = mTrans.pixelY(p);
            String text = label(p);
            if (!text.isEmpty() && mViewPortHandler.isInBoundsY(y)) {
                drawAnchored(c, text, x, y, anchorX, 0.5f);
            }
        }
    }

    @Override
    public void renderGridLines(Canvas c) {
        if (!prepareGrid()) {
            return;
        }
        for (float p : mPositions) {
            float y = mTrans.pixelY(p);
            if (mViewPortHandler.isInBoundsY(y)) {
                c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mGridPaint);
            }
        }
    }

    @Override
    public void renderAxisLine(Canvas c) {
        if (!prepareAxisLine()) {
            return;
        }
        float x = mLeft ? mViewPortHandler.contentLeft() : mViewPortHandler.contentRight();
        c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mAxisLinePaint);
    }
}

// Stand-in for MPAndroidChart (not served): label/grid positions of an axis and the paints to draw it.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class AxisRenderer extends Renderer {

    private static final int MAX_LABELS = 500;

    protected Transformer mTrans;
    private final AxisBase mAxis;
    protected final Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mAxisLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Label and grid positions in data units, from the last computeAxis. */
    protected float[] mPositions = new float[0];

    public AxisRenderer(ViewPortHandler viewPortHandler, AxisBase axis, Transformer trans) {
        super(viewPortHandler);
        mAxis = axis;
        mTrans = trans;
        mGridPaint.setStyle(Paint.Style.STROKE);
        mAxisLinePaint.setStyle(Paint.Style.STROKE);
    }

    public abstract void renderAxisLabels(Canvas c);

    public abstract void renderGridLines(Canvas c);

    public abstract void renderAxisLine(Canvas c);

    /**
     * Positions for the visible part min..max. Forced: exactly labelCount, evenly from min to max
     * (0..220 with 6 gives steps of 44). Otherwise multiples of a round step (1, 2 or 5 times a
     * power of ten) of at least range / labelCount and at least the granularity.
     */
    public void computeAxis(float min, float max) {
        double range = (double) max - min;
        int count = mAxis.getLabelCount();
        if (!(range > 0) || Double.isInfinite(range) || count < 1) {
            mPositions = new float[0];
            return;
        }
        if (mAxis.isForceLabelsEnabled()) {
            mPositions = new float[count];
            double step = count > 1 ? range / (count - 1) : 0;
            for (int i = 0; i < count; i++) {
                mPositions[i] = (float) (min + i * step);
            }
            return;
        }
        double step = Math.max(roundStep(range / count), mAxis.getGranularity());
        double first = Math.ceil(min / step - 1e-6) * step;
        int n = (int) Math.floor((max - first) / step + 1e-6) + 1;
        n = Math.max(0, Math.min(n, MAX_LABELS));
        mPositions = new float[n];
        for (int i = 0; i < n; i++) {
            mPositions[i] = (float) (first + i * step);
        }
    }

    private static double roundStep(double raw) {
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double r = raw / magnitude;
        double nice = r <= 1 ? 1 : r <= 2 ? 2 : r <= 5 ? 5 : 10;
        return nice * magnitude;
    }

    public boolean labelsShown() {
        return mAxis.isEnabled() && mAxis.isDrawLabelsEnabled();
    }

    public float textHeight() {
        applyLabelPaint();
        Paint.FontMetrics fm = mLabelPaint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    public float maxLabelWidth() {
        applyLabelPaint();
        float width = 0f;
        for (float p : mPositions) {
            width = Math.max(width, mLabelPaint.measureText(label(p)));
        }
        return width;
    }

    protected String label(float position) {
        String text = mAxis.getValueFormatter().getFormattedValue(position);
        return text == null ? "" : text;
    }

    protected void applyLabelPaint() {
        mLabelPaint.setColor(mAxis.getTextColor());
        mLabelPaint.setTextSize(mAxis.getTextSize());
    }

    /** True when grid lines are to be drawn; the grid paint is then set up. */
    protected boolean prepareGrid() {
        if (!mAxis.isEnabled() || !mAxis.isDrawGridLinesEnabled()) {
            return false;
        }
        mGridPaint.setColor(mAxis.getGridColor());
        mGridPaint.setStrokeWidth(mAxis.getGridLineWidth());
        return true;
    }

    /** True when the axis line is to be drawn; the line paint is then set up. */
    protected boolean prepareAxisLine() {
        if (!mAxis.isEnabled() || mAxis.getAxisLineWidth() <= 0f) {
            return false;
        }
        mAxisLinePaint.setColor(mAxis.getAxisLineColor());
        mAxisLinePaint.setStrokeWidth(mAxis.getAxisLineWidth());
        return true;
    }

    /** Draws text so that its anchor (fractions of its width and height) sits at x, y. */
    protected void drawAnchored(Canvas c, String text, float x, float y, float anchorX, float anchorY) {
        Paint.FontMetrics fm = mLabelPaint.getFontMetrics();
        float width = mLabelPaint.measureText(text);
        float height = fm.descent - fm.ascent;
        c.drawText(text, x - width * anchorX, y - height * anchorY - fm.ascent, mLabelPaint);
    }
}

// Stand-in for MPAndroidChart (not served): draws each line data set (polyline, fill, circles, values) in the visible window.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class LineChartRenderer extends DataRenderer {

    protected LineChart mChart;
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final Path mFillPath = new Path();

    public LineChartRenderer(LineChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        // The animator is stored but never read in this stub, so drawing ignores animation, unlike
        // the library, which scales each point by the animator's phase.
        super(animator, viewPortHandler);
        mChart = chart;
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeJoin(Paint.Join.ROUND);
        mFillPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void drawData(Canvas c) {
        LineData data = mChart.getData();
        if (data == null) {
            return;
        }
        for (LineDataSet set : data.getDataSets()) {
            drawDataSet(c, set);
        }
    }

    /**
     * Always joins points with straight segments, unlike the library, which follows the set's
     * drawing mode, such as cubic or stepped lines.
     */
    private void drawDataSet(Canvas c, LineDataSet set) {
        List<Entry> entries = set.getEntries();
        int[] range = visibleRange(entries);
        if (range[0] > range[1]) {
            return;
        }
        Transformer t = mChart.getTransformer();
        mPath.reset();
        for (int i = range[0]; i <= range[1]; i++) {
            Entry e = entries.get(i);
            float x = t.pixelX(e.getX());
            float y = t.pixelY(e.getY());
            if (i == range[0]) {
                mPath.moveTo(x, y);
            } else {
                mPath.lineTo(x, y);
            }
        }
        if (set.isDrawFilledEnabled() && range[1] > range[0]) {
            // Fills down to the content bottom, unlike the library, which asks the set's fill
            // formatter for the level the fill reaches.
            float bottom = mViewPortHandler.contentBottom();
            mFillPath.set(mPath);
            mFillPath.lineTo(t.pixelX(entries.get(range[1]).getX()), bottom);
            mFillPath.lineTo(t.pixelX(entries.get(range[0]).getX()), bottom);
            mFillPath.close();
            drawFill(c, set);
        }
        mLinePaint.setColor(set.getColor());
        mLinePaint.setStrokeWidth(dp(set.getLineWidth()));
        c.drawPath(mPath, mLinePaint);
    }

    /** Fills under the line with the set's drawable (stretched over the plot) or colour, at the fill alpha. */
    private void drawFill(Canvas c, LineDataSet set) {
        Drawable drawable = set.getFillDrawable();
        if (drawable == null) {
            mFillPaint.setColor(set.getColor());
            mFillPaint.setAlpha(set.getFillAlpha());
            c.drawPath(mFillPath, mFillPaint);
            return;
        }
        int save = c.save();
        c.clipPath(mFillPath);
        drawable.setBounds((int) mViewPortHandler.contentLeft(), (int) mViewPortHandler.contentTop(),
                (int) mViewPortHandler.contentRight(), (int) mViewPortHandler.contentBottom());
        drawable.setAlpha(set.getFillAlpha());
        drawable.draw(c);
        c.restoreToCount(save);
    }

    /** Circles on the points of sets that draw them. */
    @Override
    public void drawExtras(Canvas c) {
        LineData data = mChart.getData();
        if (data == null) {
            return;
        }
        Transformer t = mChart.getTransformer();
        for (LineDataSet set : data.getDataSets()) {
            if (!set.isDrawCirclesEnabled()) {
                continue;
            }
            mCirclePaint.setColor(set.getColor());
            List<Entry> entries = set.getEntries();
            int[] range = visibleRange(entries);
            for (int i = range[0]; i <= range[1]; i++) {
                Entry e = entries.get(i);
                // A fixed 3 dp radius in the line colour, unlike the library, which takes the
                // circle radius and colours from the data set.
                c.drawCircle(t.pixelX(e.getX()), t.pixelY(e.getY()), dp(3f), mCirclePaint);
            }
        }
    }

    /** Values above the points, for sets that draw them, while fewer than the chart's maximum are visible. */
    @Override
    public void drawValues(Canvas c) {
        LineData data = mChart.getData();
        if (data == null) {
            return;
        }
        Transformer t = mChart.getTransformer();
        for (LineDataSet set : data.getDataSets()) {
            List<Entry> entries = set.getEntries();
            int[] range = visibleRange(entries);
            if (!set.isDrawValuesEnabled() || range[1] - range[0] + 1 >= mChart.getMaxVisibleValueCount()) {
                continue;
            }
            for (int i = range[0]; i <= range[1]; i++) {
                Entry e = entries.get(i);
                float x = t.pixelX(e.getX());
                if (mViewPortHandler.isInBoundsX(x)) {
                    drawValue(c, e.getY(), x, t.pixelY(e.getY()), set.getColor());
                }
            }
        }
    }

    /**
     * Indices of the entries (sorted by x) inside the visible x window, plus one neighbour on
     * each side so the line runs to the edges; from > to when there are none.
     */
    private int[] visibleRange(List<Entry> entries) {
        int size = entries.size();
        if (size == 0) {
            return new int[]{0, -1};
        }
        int from = Math.max(0, firstAbove(entries, mChart.getLowestVisibleX(), false) - 1);
        int to = Math.min(size - 1, firstAbove(entries, mChart.getHighestVisibleX(), true));
        return new int[]{from, to};
    }

    /** Binary search: first index whose x is >= x (or > x when strict). */
    private static int firstAbove(List<Entry> entries, float x, boolean strict) {
        int lo = 0;
        int hi = entries.size();
        while (lo < hi) {
            int mid = (lo + hi) >>> 1;
            float v = entries.get(mid).getX();
            if (strict ? v <= x : v < x) {
                lo = mid + 1;
            } else {
                hi = mid;
            }
        }
        return lo;
    }
}

// Stand-in for MPAndroidChart (not served): what LineChart and BarChart share: axes, visible window (zoom/scroll), layout and the draw pipeline.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class Chart<T extends ChartData<?>> extends View {

    protected T mData;
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected final ChartAnimator mAnimator = new ChartAnimator();
    protected DataRenderer mRenderer;

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final Transformer mLeftTransformer = new Transformer(mViewPortHandler);
    private final Transformer mRightTransformer = new Transformer(mViewPortHandler);
    private final XAxisRenderer mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftTransformer);
    private final YAxisRenderer mLeftAxisRenderer =
            new YAxisRenderer(mViewPortHandler, mAxisLeft, mLeftTransformer, true);
    private final YAxisRenderer mRightAxisRenderer =
            new YAxisRenderer(mViewPortHandler, mAxisRight, mRightTransformer, false);

    private final Paint mGridBackgroundPaint = new Paint();
    private final Paint mBorderPaint = new Paint();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;

    private boolean mDrawGridBackground = true;
    private boolean mDrawBorders;
    private int mMaxVisibleValueCount = 100;
    private String mNoDataText = "暂无数据";
    private float mExtraBottomOffset;

    private boolean mTouchEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mPinchZoom;
    private final ScaleGestureDetector mScaleDetector;
    private float mLastTouchX = Float.NaN;
    private float mLastTouchY = Float.NaN;

    /** Absolute zoom: the visible span is the axis range divided by it. */
    private float mZoomX = 1f;
    private float mZoomY = 1f;
    private float mVisibleXRangeMin = 0f;
    private float mVisibleXRangeMax = Float.MAX_VALUE;
    /** Requested lower edges of the window in data units; NaN until moved. */
    private float mViewX = Float.NaN;
    private float mViewY = Float.NaN;
    /** The window as last computed: left/bottom edge and span, for x and the left axis. */
    private float mLowX;
    private float mSpanX = 1f;
    private float mLowY;
    private float mSpanY = 1f;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.BLACK);
        mBorderPaint.setStrokeWidth(mDensity);
        mTextPaint.setTextSize(11f * mDensity);
        mTextPaint.setColor(Color.BLACK);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                float fx = d.getPreviousSpanX() > 0 ? d.getCurrentSpanX() / d.getPreviousSpanX() : 1f;
                float fy = d.getPreviousSpanY() > 0 ? d.getCurrentSpanY() / d.getPreviousSpanY() : 1f;
                if (mPinchZoom) {
                    fx = fy = d.getScaleFactor();
                }
                zoomAt(gestureZoom(mZoomX, fx), gestureZoom(mZoomY, fy), d.getFocusX(), d.getFocusY());
                invalidate();
                return true;
            }
        });
    }

    /** A pinch does not shrink below the whole range unless the app zoomed out itself. */
    private static float gestureZoom(float zoom, float factor) {
        return Math.max(zoom * factor, Math.min(zoom, 1f));
    }

    // ---- data ----

    /** Sets the data (null for none); the redraw is posted, so this may be called from any thread. */
    public void setData(T data) {
        mData = data;
        updateWindow();
        postInvalidate();
    }

    public T getData() {
        return mData;
    }

    /** Drops the data: the chart then shows only the no-data text. */
    public void clear() {
        mData = null;
        postInvalidate();
    }

    /** Recomputes the data's range (and so the axes') after the data sets changed. */
    public void notifyDataSetChanged() {
        if (mData != null) {
            mData.notifyDataChanged();
        }
        updateWindow();
    }

    public void setRenderer(DataRenderer renderer) {
        mRenderer = renderer;
    }

    // ---- components and switches ----

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public ChartAnimator getAnimator() {
        return mAnimator;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    /** Maps values of the visible window onto the plot (left axis). */
    public Transformer getTransformer() {
        return mLeftTransformer;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    /** Values are drawn only while fewer entries than this are visible. */
    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleValueCount = count;
    }

    public int getMaxVisibleValueCount() {
        return mMaxVisibleValueCount;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    /** Extra room below the X labels, in dp. */
    public void setExtraBottomOffset(float offset) {
        mExtraBottomOffset = offset * mDensity;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    /** On: a pinch scales both axes alike; off: each axis by the fingers' spread along it. */
    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    /** This stand-in has no double-tap zoom, no selection and no markers; these switches change nothing. */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    public void setDrawMarkers(boolean enabled) {
    }

    // ---- visible window ----

    /** The visible x span never exceeds this (in x units). */
    public void setVisibleXRangeMaximum(float range) {
        mVisibleXRangeMax = range;
    }

    /** The visible x span never goes below this (in x units). */
    public void setVisibleXRangeMinimum(float range) {
        mVisibleXRangeMin = range;
    }

    /**
     * Zooms by the factors, multiplied with the current zoom: on 0..100 from no zoom, scaleX 60
     * makes the window span 100 / 60. The value under pixel x stays in place (the left edge before
     * layout); y keeps the value under pixel y, or the middle before layout.
     */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        zoomAt(mZoomX * scaleX, mZoomY * scaleY, x, y);
    }

    /** Back to no zoom: the whole range shows. */
    public void fitScreen() {
        mZoomX = 1f;
        mZoomY = 1f;
        updateWindow();
    }

    private void zoomAt(float zoomX, float zoomY, float px, float py) {
        updateWindow();
        float fx = 0f;
        float fy = 0.5f;
        if (mViewPortHandler.contentWidth() > 0 && mViewPortHandler.contentHeight() > 0) {
            fx = clamp((px - mViewPortHandler.contentLeft()) / mViewPortHandler.contentWidth(), 0f, 1f);
            fy = clamp((mViewPortHandler.contentBottom() - py) / mViewPortHandler.contentHeight(), 0f, 1f);
        }
        float pivotX = mLowX + fx * mSpanX;
        float pivotY = mLowY + fy * mSpanY;
        mZoomX = zoomX;
        mZoomY = zoomY;
        updateWindow();
        mViewX = pivotX - fx * mSpanX;
        mViewY = pivotY - fy * mSpanY;
        updateWindow();
    }

    /** Scrolls so that the left edge of the window is at x (kept inside the axis range). */
    public void moveViewToX(float x) {
        mViewX = x;
        updateWindow();
    }

    public float getLowestVisibleX() {
        updateWindow();
        return mLowX;
    }

    public float getHighestVisibleX() {
        updateWindow();
        return mLowX + mSpanX;
    }

    /** Half a bar on each side for bar charts, so end bars fit when the range comes from the data. */
    protected float xRangePadding() {
        return 0f;
    }

    /** Bar charts grow from zero, so a data-derived Y range includes it. */
    protected boolean yRangeIncludesZero() {
        return false;
    }

    /** Axis ranges from the data, then the window from zoom and scroll, kept inside the ranges. */
    private void updateWindow() {
        float xMin = 0f, xMax = 0f, yMin = 0f, yMax = 0f;
        if (mData != null && mData.hasRange()) {
            xMin = mData.getXMin() - xRangePadding();
            xMax = mData.getXMax() + xRangePadding();
            yMin = mData.getYMin();
            yMax = mData.getYMax();
        }
        if (yRangeIncludesZero()) {
            yMin = Math.min(yMin, 0f);
            yMax = Math.max(yMax, 0f);
        }
        mXAxis.calculate(xMin, xMax);
        mAxisLeft.calculate(yMin, yMax);
        mAxisRight.calculate(yMin, yMax);

        float rangeX = mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum();
        // The minimum only stops zooming in; it never widens the window past the whole range.
        mSpanX = clamp(rangeX / mZoomX, Math.min(mVisibleXRangeMin, rangeX), mVisibleXRangeMax);
        mLowX = placeWindow(Float.isNaN(mViewX) ? mXAxis.getAxisMinimum() : mViewX, mSpanX,
                mXAxis.getAxisMinimum(), mXAxis.getAxisMaximum());
        float rangeY = mAxisLeft.getAxisMaximum() - mAxisLeft.getAxisMinimum();
        mSpanY = rangeY / mZoomY;
        mLowY = placeWindow(Float.isNaN(mViewY) ? mAxisLeft.getAxisMinimum() : mViewY, mSpanY,
                mAxisLeft.getAxisMinimum(), mAxisLeft.getAxisMaximum());
        if (!Float.isNaN(mViewX)) {
            mViewX = mLowX;
        }
        if (!Float.isNaN(mViewY)) {
            mViewY = mLowY;
        }
    }

    /** A window narrower than the range stays inside it; a wider one is centred on it. */
    private static float placeWindow(float low, float span, float min, float max) {
        if (span >= max - min) {
            return min - (span - (max - min)) / 2f;
        }
        return clamp(low, min, max - span);
    }

    private static float clamp(float v, float min, float max) {
        return Math.max(min, Math.min(max, v));
    }

    // ---- drawing ----

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);
        if (mData == null) {
            if (!mNoDataText.isEmpty()) {
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                c.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            }
            return;
        }
        updateWindow();
        // The right axis shows the same fraction of its own range as the left one.
        float leftRange = mAxisLeft.getAxisMaximum() - mAxisLeft.getAxisMinimum();
        float rightRange = mAxisRight.getAxisMaximum() - mAxisRight.getAxisMinimum();
        float rightLow = mAxisRight.getAxisMinimum() + (mLowY - mAxisLeft.getAxisMinimum()) / leftRange * rightRange;
        float rightSpan = mSpanY / leftRange * rightRange;
        mXAxisRenderer.computeAxis(mLowX, mLowX + mSpanX);
        mLeftAxisRenderer.computeAxis(mLowY, mLowY + mSpanY);
        mRightAxisRenderer.computeAxis(rightLow, rightLow + rightSpan);
        layoutContent();
        mLeftTransformer.setWindow(mLowX, mSpanX, mLowY, mSpanY);
        mRightTransformer.setWindow(mLowX, mSpanX, rightLow, rightSpan);

        if (mDrawGridBackground) {
            c.drawRect(mViewPortHandler.contentLeft(), mViewPortHandler.contentTop(),
                    mViewPortHandler.contentRight(), mViewPortHandler.contentBottom(), mGridBackgroundPaint);
        }
        mXAxisRenderer.renderGridLines(c);
        mLeftAxisRenderer.renderGridLines(c);
        mRightAxisRenderer.renderGridLines(c);
        mXAxisRenderer.renderAxisLine(c);
        mLeftAxisRenderer.renderAxisLine(c);
        mRightAxisRenderer.renderAxisLine(c);

        int save = c.save();
        c.clipRect(mViewPortHandler.contentLeft(), mViewPortHandler.contentTop(),
                mViewPortHandler.contentRight(), mViewPortHandler.contentBottom());
        mRenderer.drawData(c);
        mRenderer.drawExtras(c);
        c.restoreToCount(save);
        mRenderer.drawValues(c);

        mXAxisRenderer.renderAxisLabels(c);
        mLeftAxisRenderer.renderAxisLabels(c);
        mRightAxisRenderer.renderAxisLabels(c);
        if (mDrawBorders) {
            c.drawRect(mViewPortHandler.contentLeft(), mViewPortHandler.contentTop(),
                    mViewPortHandler.contentRight(), mViewPortHandler.contentBottom(), mBorderPaint);
        }
        drawLegend(c);
    }

    /** The plot rectangle: the view minus room for enabled axis labels, the extra offset and the legend. */
    private void layoutContent() {
        float pad = 4f * mDensity;
        float left = pad + (mAxisLeft.isEnabled() ? mLeftAxisRenderer.requiredWidth() : 0f);
        float right = pad + (mAxisRight.isEnabled() ? mRightAxisRenderer.requiredWidth() : 0f);
        float top = pad;
        float bottom = pad + mExtraBottomOffset;
        boolean yLabels = mLeftAxisRenderer.labelsShown() || mRightAxisRenderer.labelsShown();
        if (yLabels) {
            // The end labels are centred on the top and bottom edges.
            float half = Math.max(mLeftAxisRenderer.textHeight(), mRightAxisRenderer.textHeight()) / 2f;
            top = pad + half;
            bottom = Math.max(bottom, pad + half);
        }
        if (mXAxisRenderer.labelsShown()) {
            float height = mXAxisRenderer.textHeight() + mXAxis.getYOffset();
            if (mXAxis.getPosition() != XAxis.XAxisPosition.TOP) {
                bottom += height;
            }
            if (mXAxis.getPosition() != XAxis.XAxisPosition.BOTTOM) {
                top += height;
            }
            // End labels are centred on the plot edges; keep their outer half on screen.
            float halfLabel = mXAxisRenderer.maxLabelWidth() / 2f;
            left = Math.max(left, halfLabel);
            right = Math.max(right, halfLabel);
        }
        if (legendShown()) {
            bottom += legendHeight() + pad;
        }
        mViewPortHandler.setContent(left, top, getWidth() - right, getHeight() - bottom);
    }

    private boolean legendShown() {
        if (!mLegend.isEnabled()) {
            return false;
        }
        for (DataSet<?> set : mData.getDataSets()) {
            if (set.getLabel() != null && !set.getLabel().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    private float legendHeight() {
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    /** One colour box and label per data set, or per stack segment when the set names them, along the bottom. */
    private void drawLegend(Canvas c) {
        if (!legendShown()) {
            return;
        }
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        float pad = 4f * mDensity;
        float height = legendHeight();
        float box = height * 0.6f;
        float top = getHeight() - pad - height;
        float baseline = top - mTextPaint.getFontMetrics().ascent;
        float x = pad;
        Paint boxPaint = new Paint();
        for (DataSet<?> set : mData.getDataSets()) {
            int[] colors = set.getColors();
            String[] stackLabels = set instanceof BarDataSet ? ((BarDataSet) set).getStackLabels() : null;
            int items = stackLabels != null ? Math.min(colors.length, stackLabels.length) : 1;
            for (int i = 0; i < items; i++) {
                String label = stackLabels != null ? stackLabels[i] : set.getLabel();
                if (label == null || label.isEmpty()) {
                    continue;
                }
                boxPaint.setColor(colors[i % colors.length]);
                c.drawRect(x, top + (height - box) / 2f, x + box, top + (height + box) / 2f, boxPaint);
                x += box + pad;
                c.drawText(label, x, baseline, mTextPaint);
                x += mTextPaint.measureText(label) + 3 * pad;
            }
        }
    }

    // ---- touch ----

    /** Drag pans a zoomed window; a pinch zooms when scaling is on. */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!mTouchEnabled || mData == null) {
            return false;
        }
        if (mScaleEnabled) {
            mScaleDetector.onTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastTouchX = e.getX();
                mLastTouchY = e.getY();
                updateWindow();
                boolean canPan = mSpanX < mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum()
                        || mSpanY < mAxisLeft.getAxisMaximum() - mAxisLeft.getAxisMinimum();
                if (getParent() != null && mDragEnabled && canPan) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (e.getPointerCount() == 1 && !mScaleDetector.isInProgress() && !Float.isNaN(mLastTouchX)
                        && mDragEnabled && mViewPortHandler.contentWidth() > 0) {
                    float dx = e.getX() - mLastTouchX;
                    float dy = e.getY() - mLastTouchY;
                    mViewX = mLowX - dx / mViewPortHandler.contentWidth() * mSpanX;
                    mViewY = mLowY + dy / mViewPortHandler.contentHeight() * mSpanY;
                    updateWindow();
                    invalidate();
                }
                mLastTouchX = e.getPointerCount() == 1 ? e.getX() : Float.NaN;
                mLastTouchY = e.getY();
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                mLastTouchX = Float.NaN;
                return true;
            default:
                return true;
        }
    }
}

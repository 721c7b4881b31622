/*
 * Draws a horizontal range scale: a row of equal-width coloured label blocks above a thin bar,
 * boundary values under the bar, and a triangular pointer marking the current value. addSegment
 * and setSegments reset the value range to run from the first segment's start to the last
 * segment's end, then request a redraw. onDraw gives every segment the same width whatever its
 * value span. It then finds the segment that holds the clamped current value and interpolates the
 * pointer's x inside it. drawIndicator rebuilds the pointer shape in a reused Path on each draw.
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

import java.util.ArrayList;
import java.util.List;

public class SegmentRangeView extends View {
    /**
     * Kept in display order; index i fills the i-th equal slot from the left, and the first and
     * last entries supply minValue and maxValue.
     */
    private List<Segment> segments = new ArrayList<>();
    private Paint barPaint, textPaint, indicatorPaint, valuePaint;
    private Paint indicatorBorderPaint;
    private float currentValue = 0;
    /**
     * All sizes are pixels converted from dp once in init; cornerRadius rounds the label blocks
     * and cornerRadius1 rounds the thin bar.
     */
    private float barHeight, cornerRadius, indicatorSize, textSize, padding, cornerRadius1, valueTextSize;
    /**
     * These defaults of 0 to 10 apply until segments exist, and clearSegments leaves them
     * unchanged.
     */
    private float minValue = 0, maxValue = 10;
    /**
     * Equals segments.size() after addSegment or setSegments and is zeroed by clearSegments;
     * onDraw divides the width by it.
     */
    private int total_num = 0;
    private RectF rectF = new RectF();
    private Path indicatorPath = new Path();  // 用于绘制指示器的路径

    public SegmentRangeView(Context context) {
        this(context, null);
    }

    public SegmentRangeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentRangeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);

        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        indicatorPaint.setStyle(Paint.Style.FILL);
        indicatorPaint.setColor(Color.parseColor("#5B7FFF"));

        valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setColor(Color.parseColor("#5B7FFF"));

        barHeight = dpToPx(6);
        cornerRadius = dpToPx(3);
        cornerRadius1 = dpToPx(0.5f);
        indicatorSize = dpToPx(16);
        textSize = dpToPx(16);
        valueTextSize = dpToPx(14);
        padding = dpToPx(16);

        textPaint.setTextSize(textSize);
        valuePaint.setTextSize(valueTextSize);

        // 初始化指示器边框画笔
        indicatorBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        indicatorBorderPaint.setStyle(Paint.Style.STROKE);
        indicatorBorderPaint.setColor(Color.WHITE);
        indicatorBorderPaint.setStrokeWidth(dpToPx(2));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width follows the parent's spec size, while height is fixed at 100dp and
        // heightMeasureSpec is ignored.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) dpToPx(100);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Returning early without segments also keeps the width division below from dividing by
        // zero.
        if (segments.isEmpty() || total_num == 0) return;

        int width = getWidth();

        // Vertical layout from the top: label blocks run from 5dp to 40dp, the bar from 40dp to
        // 46dp, and the value text baseline sits at 66dp.
        float barY = dpToPx(40);
        float currentX = padding;

        // For example, a width of 1080px, padding of 48px and 4 segments give (1080 - 96) / 4 =
        // 246px per segment.
        float segmentWidth = (width - padding * 2) / (float) total_num;

        for (int i = 0; i < segments.size(); i++) {
            Segment segment = segments.get(i);

            barPaint.setColor(segment.bgColor);
            // The 3dp left inset leaves a gap between neighbouring segments, because each right
            // edge reaches the next segment's start.
            rectF.set(currentX + dpToPx(3), barY - dpToPx(35), currentX + segmentWidth, barY );
            // 第一个和最后一个段：圆角

            if (i == 0) {

                canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, barPaint);
            } else if (i == segments.size() - 1) {
                canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, barPaint);
            } else {
                // 中间段：无圆角
                canvas.drawRect(rectF, barPaint);
            }

            textPaint.setColor(segment.barColor);
            canvas.drawText(segment.label, currentX + segmentWidth / 2, barY - dpToPx(17), textPaint);


            barPaint.setColor(segment.barColor);

            rectF.set(currentX + dpToPx(3), barY, currentX + segmentWidth, barY + barHeight);

            // 第一个和最后一个段：圆角

            if (i == 0) {
                canvas.drawRoundRect(rectF, cornerRadius1, cornerRadius1, barPaint);
            } else if (i == segments.size() - 1) {
                canvas.drawRoundRect(rectF, cornerRadius1, cornerRadius1, barPaint);
            } else {
                // 中间段：无圆角
                canvas.drawRect(rectF, barPaint);
            }

            // Only inner boundaries get a value label, centred on the segment's left edge, so the
            // first start value and the last end value are never drawn.
            if (i > 0) {
                // This resets valuePaint to grey on every draw, which replaces any colour set on
                // it through setIndicatorColor.
                valuePaint.setColor(Color.parseColor("#999999"));
                String startValueText = formatValue(segment.startValue);
                canvas.drawText(startValueText, currentX, barY + barHeight + dpToPx(20), valuePaint);
            }

            currentX += segmentWidth;
        }

        // Clamping again covers a range change after setCurrentValue, since addSegment can move
        // minValue and maxValue.
        float clampedValue = Math.max(minValue, Math.min(maxValue, currentValue));

        float indicatorX = padding;
        for (int i = 0; i < segments.size(); i++) {
            Segment segment = segments.get(i);
            // Picks the first segment whose end is at or above the value, or else the last one;
            // e.g. segments 0-3, 3-6 and 6-10 with value 4.5 select index 1 with ratio (4.5 - 3) /
            // 3 = 0.5, so x = padding + 1.5 * segmentWidth.
            if (clampedValue <= segment.endValue || i == segments.size() - 1) {
                float segmentStart = segment.startValue;
                float segmentEnd = segment.endValue;
                float ratio = 0;
                // A zero or negative span leaves ratio at 0, which puts the pointer at that
                // segment's left edge.
                if (segmentEnd > segmentStart) {
                    ratio = (clampedValue - segmentStart) / (segmentEnd - segmentStart);
                }
                ratio = Math.max(0, Math.min(1, ratio));
                indicatorX = padding + i * segmentWidth + ratio * segmentWidth;
                break;
            }
        }

        // The tip sits 1dp below the bar's top, so the triangle rises over the lower part of the
        // label blocks.
        drawIndicator(canvas, indicatorX, barY + dpToPx(1));
    }

    /**
     * 绘制指示器（圆角倒三角形）
     * @param canvas 画布
     * @param indicatorX x坐标
     * @param indicatorY y坐标（倒三角形底部顶点位置）
     */
    private void drawIndicator(Canvas canvas, float indicatorX, float indicatorY) {
        // 计算三角形的高度（等边三角形底边到顶点的距离）
        // 高度 = 边长 * sqrt(3) / 2
        float triangleHeight = (float) (indicatorSize * Math.sqrt(3) / 2);
        // With indicatorSize at 16dp, the triangle is about 13.86dp tall and its top edge reaches
        // 8dp to each side of indicatorX.
        float halfSize = indicatorSize / 2;
        // This local shadows the 3dp cornerRadius field, so all three pointer corners use 0.5dp.
        float cornerRadius = dpToPx(0.5f); // R角半径

        // 倒三角形上方两个角的坐标
        float topLeftX = indicatorX - halfSize;
        // indicatorY is the downward tip, so the flat top edge lies triangleHeight above it.
        float topY = indicatorY - triangleHeight;
        float topRightX = indicatorX + halfSize;

        // 按角度计算各R角处的偏移量
        double radius = cornerRadius;
        double bottomAngle = 150;
        // Each offset is a point at the given angle on a circle of radius 0.5dp; e.g. 150 degrees
        // gives an x offset of about -0.43dp and a y offset of 0.25dp.
        float bottomOffsetX = (float) (Math.cos(Math.toRadians(bottomAngle)) * radius);
        float bottomOffsetY = (float) (Math.sin(Math.toRadians(bottomAngle)) * radius);
        double leftAngle = -60;
        float leftOffsetX = (float) (radius * Math.cos(Math.toRadians(leftAngle)));
        float leftOffsetY = (float) (Math.sin(Math.toRadians(leftAngle)) * radius);
        double rightAngle = 0;
        double rightCos = Math.cos(Math.toRadians(rightAngle));
        float rightOffsetY = (float) (radius * Math.sin(Math.toRadians(rightAngle)));

        // 清空路径并构建图形
        indicatorPath.reset();

        // 从底部顶点附近开始
        float startX = indicatorX - bottomOffsetX;
        float startY = indicatorY - bottomOffsetY;
        indicatorPath.moveTo(startX, startY);
        indicatorPath.lineTo(startX, startY);
        indicatorPath.lineTo(leftOffsetX + topLeftX, leftOffsetY + topY);

        // 左上角R角圆弧
        RectF arcRect1 = new RectF(
                topLeftX - cornerRadius,
                topY - cornerRadius,
                topLeftX + cornerRadius,
                topY + cornerRadius
        );
        // arcTo first draws a straight line from the current point to the arc's start when the two
        // differ, then sweeps 60 degrees around the corner-centred circle.
        indicatorPath.arcTo(arcRect1, 120, 60);

        indicatorPath.lineTo(topRightX - (float) (radius * rightCos), topY - rightOffsetY);

        // 右上角R角圆弧
        RectF arcRect2 = new RectF(
                topRightX - cornerRadius,
                topY - cornerRadius,
                topRightX + cornerRadius,
                topY + cornerRadius
        );
        indicatorPath.arcTo(arcRect2, 60, 60);

        // 回到底部顶点
        indicatorPath.lineTo(indicatorX + bottomOffsetX, startY);

        // 底部顶点R角
        RectF arcRect3 = new RectF(
                indicatorX - cornerRadius,
                indicatorY - cornerRadius * 2,
                indicatorX + cornerRadius,
                indicatorY
        );
        // The bottom oval is centred 0.5dp above the tip, so its lowest point is the tip itself.
        indicatorPath.arcTo(arcRect3, 300, 120);

        // 闭合三角形
        indicatorPath.close();

        // 绘制三角形及边框
        canvas.drawPath(indicatorPath, indicatorPaint);
        // The stroke is drawn after the fill, so the 2dp white outline stays on top, and half of
        // its width covers the fill's edge.
        canvas.drawPath(indicatorPath, indicatorBorderPaint);

    }

    private String formatValue(float value) {
        // Whole numbers print without a decimal point, e.g. 3.0 gives "3" and 1.5 gives "1.5";
        // String.format uses the default locale, so the decimal separator follows the device.
        if (value == (int) value) {
            return String.valueOf((int) value);
        } else {
            return String.format("%.1f", value);
        }
    }

    public void addSegment(String label, int bgColor, int barColor, float startValue, float endValue) {
        // The range comes from the first segment's start and the last segment's end, so segments
        // should be added in ascending value order.
        segments.add(new Segment(label, bgColor, barColor, startValue, endValue));
        updateRange();
        invalidate();
    }

    public void clearSegments() {
        // minValue and maxValue keep their old values, so calling setCurrentValue before new
        // segments arrive clamps against the old range.
        segments.clear();
        total_num = 0;
        invalidate();
    }

    public void setSegments(List<Segment> segments) {
        this.segments.clear();
        // Only the references are copied, so later changes to the caller's list are not seen, but
        // edits to the shared Segment objects show on the next draw.
        this.segments.addAll(segments);
        updateRange();
        invalidate();
    }

    private void updateRange() {
        total_num = segments.size();
        if (!segments.isEmpty()) {
            minValue = segments.get(0).startValue;
            maxValue = segments.get(segments.size() - 1).endValue;
        }
    }

    public void setCurrentValue(float value) {
        // The value is clamped against the range known at call time; calling this before any
        // segment exists clamps to the default 0 to 10.
        this.currentValue = Math.max(minValue, Math.min(maxValue, value));
        invalidate();
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        valuePaint.setColor(color);
        invalidate();
    }

    private float dpToPx(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    /**
     * Fields are public and mutable, but changing them after adding does not update the range or
     * trigger a redraw.
     */
    public static class Segment {
        public String label;
        public int bgColor;
        public int barColor;
        public float startValue;
        public float endValue;

        public Segment(String label, int bgColor, int barColor, float startValue, float endValue) {
            this.label = label;
            this.bgColor = bgColor;
            this.barColor = barColor;
            this.startValue = startValue;
            this.endValue = endValue;
        }
    }
}

/*
 * Draws X-axis labels at data positions passed in by the caller instead of at the axis's computed
 * entries. renderAxisLabels picks the label row and vertical anchor from the axis position.
 * drawLabels then converts the positions to pixels, skips empty or off-screen labels, and sets a
 * per-label alignment from getLabelAlignment before drawing. Text color and size are copied from
 * the XAxis once, in the constructor, so later changes to the axis text style do not reach
 * labelPaint.
 */
package com.galvanor.yiboshi.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * 自定义 X 轴渲染器
 * 靠近边缘的首尾标签改变对齐方式，避免被裁切
 */
public class CustomXAxisRenderer extends XAxisRenderer {
    
    /**
     * Data-space x values; labelTexts[i] is drawn at labelPositions[i].
     */
    private final float[] labelPositions;
    private final String[] labelTexts;
    private final Paint labelPaint;
    private final RectF labelBounds = new RectF();
    
    public CustomXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans,
                               float[] labelPositions, String[] labelTexts) {
        super(viewPortHandler, xAxis, trans);
        this.labelPositions = labelPositions;
        this.labelTexts = labelTexts;
        
        // 创建自定义画笔
        this.labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.labelPaint.setColor(xAxis.getTextColor());
        this.labelPaint.setTextSize(xAxis.getTextSize());
        this.labelPaint.setTextAlign(Paint.Align.CENTER);
    }
    
    @Override
    protected void drawLabels(Canvas c, float pos, MPPointF anchor) {
        if (labelTexts == null || labelPositions == null) {
            super.drawLabels(c, pos, anchor);
            return;
        }
        
        // 将位置数组转换为屏幕坐标
        float[] pixelPositions = new float[labelPositions.length * 2];
        for (int i = 0; i < labelPositions.length; i++) {
            pixelPositions[i * 2] = labelPositions[i];
        }
        mTrans.pointValuesToPixel(pixelPositions);
        
        // 绘制每个标签
        for (int i = 0; i < labelTexts.length; i++) {
            String label = labelTexts[i];
            if (label == null || label.isEmpty()) {
                continue;
            }
            
            float x = pixelPositions[i * 2];
            float y = pos;
            
            // 检查是否在视口范围内
            if (!mViewPortHandler.isInBoundsX(x)) {
                continue;
            }
            
            // 确定文本对齐方式
            Paint.Align align = getLabelAlignment(x, i);
            
            // The alignment is set on the shared paint here because drawLabel places x through the
            // paint's own alignment.
            labelPaint.setTextAlign(align);
            drawLabel(c, label, x, y, anchor, align);
        }
    }
    
    /**
     * 确定标签对齐方式：靠近左边缘的第一个标签左对齐，靠近右边缘的最后一个标签右对齐
     */
    private Paint.Align getLabelAlignment(float x, int index) {
        // Example: with contentLeft at 40 px, a first label at x = 55 is within 20 px, so it is
        // left-aligned and starts at 55 instead of extending left past the edge.
        if (index == 0 && x < mViewPortHandler.contentLeft() + 20) {
            return Paint.Align.LEFT;
        }
        if (index == labelTexts.length - 1 && x > mViewPortHandler.contentRight() - 20) {
            return Paint.Align.RIGHT;
        }
        return Paint.Align.CENTER;
    }
    
    /**
     * 绘制单个标签
     */
    private void drawLabel(Canvas c, String label, float x, float y, MPPointF anchor, Paint.Align align) {
        // 绘制文本：x 由画笔的对齐方式定位，y 按 anchor 换算成基线
        Paint.FontMetrics fm = labelPaint.getFontMetrics();
        // Example: with ascent -10 and descent 3, anchor.y 0 gives a baseline of y + 10, so the
        // text top sits at y. Anchor.y 1 gives y - 3, so the text bottom sits at y.
        float baselineY = y - anchor.y * (fm.descent - fm.ascent) - fm.ascent;
        c.drawText(label, x, baselineY, labelPaint);
    }
    
    @Override
    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) {
            return;
        }
        
        float yOffset = mXAxis.getYOffset();
        // The anchor is taken from MPPointF's object pool and returned with recycleInstance at the
        // end, so it must not be kept past drawLabels.
        MPPointF anchor = MPPointF.getInstance(0.5f, 0.5f);
        float positionY = 0f;
        
        // Any other axis position, such as the inside variants, leaves positionY at 0 and anchor.y
        // at 0.5.
        if (mXAxis.getPosition() == XAxis.XAxisPosition.TOP) {
            positionY = mViewPortHandler.contentTop() - yOffset;
            anchor.y = 1f;
        } else if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
            positionY = mViewPortHandler.contentBottom() + yOffset;
            anchor.y = 0f;
        } else if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED) {
            positionY = mViewPortHandler.contentBottom() + yOffset;
            anchor.y = 0f;
        }
        
        drawLabels(c, positionY, anchor);
        MPPointF.recycleInstance(anchor);
    }
}

/*
 * A horizontal RadioGroup that runs its normal measure pass and then remeasures every child at
 * exactly width / columnCount.
 */
package com.galvanor.yiboshi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

/**
 * 自适应网格布局的RadioGroup，支持多列等分排列
 * 确保每个子项占用相同的宽度
 */
public class GridRadioGroup extends RadioGroup {
    
    private int columnCount = 3; // 默认每行显示3个
    
    public GridRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 确保使用水平方向
        setOrientation(HORIZONTAL);
    }
    
    /**
     * 设置每行显示的列数
     */
    public void setColumnCount(int columnCount) {
        // Takes effect at the next measure pass, since no relayout is requested here. A value of 0
        // makes onMeasure divide by zero.
        this.columnCount = columnCount;
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 先调用父类的onMeasure来确定自身尺寸，之后再给子View等分宽度，免得父类按子View自己的宽度重新测量
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Example: a 900 px wide spec and 3 columns give 300 px per child; any remainder from the
        // integer division is dropped.
        int itemWidth = width / columnCount;
        
        // 强制每个子View使用等分宽度
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(
                itemWidth,
                MeasureSpec.EXACTLY
            );
            // Height is UNSPECIFIED, so each child takes its own desired height; the group's own
            // height was already set by super.onMeasure.
            child.measure(childWidthMeasureSpec, MeasureSpec.UNSPECIFIED);
        }
    }
}

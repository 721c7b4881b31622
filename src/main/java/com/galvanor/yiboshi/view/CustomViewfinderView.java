/*
 * Adds getViewfinderFrame to the library's ViewfinderView. It reads the superclass's private frame
 * field by reflection and returns that RectF object itself, not a copy, so a caller that changes
 * it alters the view's frame.
 */
package com.galvanor.yiboshi.view;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.king.view.viewfinderview.ViewfinderView;

import java.lang.reflect.Field;

public class CustomViewfinderView extends ViewfinderView {
    public CustomViewfinderView(Context context) {
        super(context);
    }

    public CustomViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomViewfinderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public RectF getViewfinderFrame() {
        try {
            // 反射获取 ViewfinderView 中的私有 frame 字段
            Field field = ViewfinderView.class.getDeclaredField("frame");
            field.setAccessible(true);
            return (RectF) field.get(this);
        } catch (Exception e) {
            // Any reflection failure, such as a missing field or a failed cast, is logged here and
            // the method then returns null.
            e.printStackTrace();
        }
        return null;
    }
}

package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/** Stand-in for Android-PickerView's WheelView (not served): a vertical wheel of items, dragged or flung, that settles on one. */
public class WheelView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final int touchSlop, minFling, maxFling;
    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private boolean cyclic = true;
    private int textColorCenter = 0xFF2A2A2A, textColorOut = 0xFFA8A8A8, dividerColor = 0xFFD5D5D5;
    private int visibleCount = 7;
    private float lineSpacingMultiplier = 1.6f;
    private String label;
    private boolean centerLabel = true;
    private int textXOffset;
    // scroll position in items: item i sits on the centre line when pos == i
    private float pos;
    private VelocityTracker velocity;
    private float downY, lastY;
    private boolean dragging, scrolling, snapping;
    private final Runnable step = this::step;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFling = vc.getScaledMinimumFlingVelocity();
        maxFling = vc.getScaledMaximumFlingVelocity();
        paint.setTextAlign(Paint.Align.CENTER);
        setTextSize(18);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        pos = clamp(Math.round(pos));
        requestLayout();
        invalidate();
    }

    public void setCurrentItem(int index) {
        scroller.forceFinished(true);
        scrolling = false;
        pos = clamp(index);
        invalidate();
    }

    /** The item nearest the centre line. */
    public int getCurrentItem() {
        int n = count();
        if (n == 0) return 0;
        int i = Math.round(pos);
        return cyclic ? Math.floorMod(i, n) : clamp(i);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
        invalidate();
    }

    public void setTextColorOut(int color) {
        textColorOut = color;
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    public void setItemsVisibleCount(int count) {
        visibleCount = count % 2 == 0 ? count + 1 : count;
        requestLayout();
    }

    /** Text size in sp. */
    public void setTextSize(float size) {
        // Converts with the sp scale, so the system font size changes it, unlike the library,
        // which multiplies the size by the screen density and ignores sizes that are not positive.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
        requestLayout();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        // Any multiplier is kept, unlike the library, which holds it between 1 and 4.
        lineSpacingMultiplier = multiplier;
        requestLayout();
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    /** true: the label is drawn once beside the centre item; false: after every item. */
    public void isCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
        invalidate();
    }

    public void setTextXOffset(int offset) {
        textXOffset = offset;
        invalidate();
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int clamp(int index) {
        return Math.max(0, Math.min(index, count() - 1));
    }

    private float itemHeight() {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (fm.descent - fm.ascent) * lineSpacingMultiplier;
    }

    private String text(int index) {
        String s = String.valueOf(adapter.getItem(index));
        return label != null && !centerLabel ? s + label : s;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        float w = 0;
        for (int i = 0; i < count(); i++) w = Math.max(w, paint.measureText(text(i)));
        if (label != null && centerLabel) w += 2 * paint.measureText(label);
        int width = (int) Math.ceil(w) + getPaddingLeft() + getPaddingRight() + 2 * Math.abs(textXOffset);
        int height = (int) Math.ceil(itemHeight() * visibleCount) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthSpec), resolveSize(height, heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws the items flat and evenly spaced, unlike the library, which lays them on a curved
        // drum so items shrink toward the top and bottom.
        float itemH = itemHeight(), cy = getHeight() / 2f, cx = getWidth() / 2f + textXOffset;
        paint.setColor(dividerColor);
        canvas.drawLine(0, cy - itemH / 2, getWidth(), cy - itemH / 2, paint);
        canvas.drawLine(0, cy + itemH / 2, getWidth(), cy + itemH / 2, paint);
        int n = count();
        if (n == 0) return;
        Paint.FontMetrics fm = paint.getFontMetrics();
        float shift = -(fm.ascent + fm.descent) / 2;
        int half = visibleCount / 2 + 1;
        for (int i = (int) Math.floor(pos) - half; i <= (int) Math.ceil(pos) + half; i++) {
            if (!cyclic && (i < 0 || i >= n)) continue;
            paint.setColor(Math.abs(i - pos) < 0.5f ? textColorCenter : textColorOut);
            canvas.drawText(text(Math.floorMod(i, n)), cx, cy + (i - pos) * itemH + shift, paint);
        }
        if (label != null && centerLabel) {
            paint.setColor(textColorCenter);
            float w = paint.measureText(text(getCurrentItem()));
            canvas.drawText(label, cx + w / 2 + paint.measureText(label) / 2, cy + shift, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (count() == 0) return false;
        if (velocity == null) velocity = VelocityTracker.obtain();
        velocity.addMovement(e);
        float itemH = itemHeight();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                scrolling = false;
                downY = lastY = e.getY();
                dragging = false;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(e.getY() - downY) > touchSlop) dragging = true;
                if (dragging) {
                    pos -= (e.getY() - lastY) / itemH;
                    if (!cyclic) pos = Math.max(0, Math.min(pos, count() - 1));
                    lastY = e.getY();
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                velocity.computeCurrentVelocity(1000, maxFling);
                float vy = velocity.getYVelocity();
                if (!dragging) {
                    // a tap brings the tapped row to the centre
                    scrollTo(Math.round(pos + (e.getY() - getHeight() / 2f) / itemH));
                } else if (Math.abs(vy) > minFling) {
                    int lo = cyclic ? Integer.MIN_VALUE / 2 : 0;
                    int hi = cyclic ? Integer.MAX_VALUE / 2 : Math.round((count() - 1) * itemH);
                    scroller.fling(0, Math.round(pos * itemH), 0, Math.round(-vy), 0, 0, lo, hi);
                    snapping = false;
                    scrolling = true;
                    postOnAnimation(step);
                } else {
                    scrollTo(Math.round(pos));
                }
                endTouch();
                break;
            case MotionEvent.ACTION_CANCEL:
                scrollTo(Math.round(pos));
                endTouch();
                break;
        }
        return true;
    }

    private void endTouch() {
        velocity.recycle();
        velocity = null;
        dragging = false;
    }

    /** Animates to the given item; the listener hears of it once it has settled. */
    private void scrollTo(int item) {
        if (!cyclic) item = clamp(item);
        float itemH = itemHeight();
        int from = Math.round(pos * itemH);
        scroller.startScroll(0, from, 0, Math.round(item * itemH) - from, 250);
        snapping = true;
        scrolling = true;
        postOnAnimation(step);
    }

    private void step() {
        if (!scrolling) return;
        if (scroller.computeScrollOffset()) {
            pos = scroller.getCurrY() / itemHeight();
            invalidate();
            postOnAnimation(step);
        } else if (!snapping) {
            scrollTo(Math.round(pos));
        } else {
            scrolling = false;
            pos = getCurrentItem();
            invalidate();
            if (listener != null) listener.onItemSelected((int) pos);
        }
    }
}

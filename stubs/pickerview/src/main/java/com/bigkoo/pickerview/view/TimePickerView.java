package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/** Stand-in for Android-PickerView (not served): year/month/day/hour/minute/second wheels within a date range. */
public class TimePickerView extends BasePickerView {
    private static final int[] LOWEST = {0, 1, 1, 0, 0, 0}, HIGHEST = {0, 12, 31, 23, 59, 59};
    private final WheelView[] wheels = new WheelView[6];
    // per field: the chosen value, the first value its wheel shows, the range's ends
    private final int[] value, min = new int[6], start, end;

    public TimePickerView(PickerOptions options) {
        super(options);
        Calendar s = options.startDate != null ? options.startDate : new GregorianCalendar(1900, 0, 1);
        Calendar e = options.endDate != null ? options.endDate : new GregorianCalendar(2100, 11, 31, 23, 59, 59);
        Calendar d = options.date != null ? options.date : Calendar.getInstance();
        start = fields(s);
        end = fields(e);
        value = fields(d.before(s) ? s : d.after(e) ? e : d);
        int[] ids = {R.id.year, R.id.month, R.id.day, R.id.hour, R.id.min, R.id.second};
        for (int f = 0; f < 6; f++) {
            final int field = f;
            wheels[f] = wheel(ids[f]);
            wheels[f].setVisibility(options.type[f] ? View.VISIBLE : View.GONE);
            wheels[f].setLabel(options.labels[f]);
            wheels[f].setTextXOffset(options.textXOffsets[f]);
            wheels[f].setOnItemSelectedListener(index -> {
                value[field] = min[field] + index;
                refresh(field + 1);
            });
        }
        refresh(0);
    }

    private static int[] fields(Calendar c) {
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND)};
    }

    /** Keeps every field within the range given the fields above it; refills the wheels from field {@code from} on. */
    private void refresh(int from) {
        boolean atStart = true, atEnd = true;
        for (int f = 0; f < 6; f++) {
            int lo = atStart ? start[f] : LOWEST[f];
            int hi = atEnd ? end[f] : f == 2
                    ? new GregorianCalendar(value[0], value[1] - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH) : HIGHEST[f];
            value[f] = Math.max(lo, Math.min(value[f], hi));
            min[f] = lo;
            if (f >= from) {
                List<Integer> items = new ArrayList<>();
                for (int v = lo; v <= hi; v++) items.add(v);
                wheels[f].setAdapter(new ArrayWheelAdapter<>(items));
                wheels[f].setCurrentItem(value[f] - lo);
            }
            atStart &= value[f] == start[f];
            atEnd &= value[f] == end[f];
        }
    }

    /** Hands the date the wheels show (hidden fields from the given date) to the listener. */
    public void returnData() {
        for (int f = 0; f < 6; f++) value[f] = min[f] + wheels[f].getCurrentItem();
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(value[0], value[1] - 1, value[2], value[3], value[4], value[5]);
        // Called without a null check, unlike the library, which skips the call when no listener
        // was set.
        options.timeSelectListener.onTimeSelect(c.getTime(), root);
    }
}

/*
 * Holds the month header's title view. bind writes the year and month number into it, formatted
 * with the 年 and 月 characters.
 */
package com.galvanor.yiboshi.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.kizitonwose.calendar.core.CalendarMonth;
import com.kizitonwose.calendar.view.ViewContainer;
import com.galvanor.yiboshi.R;

/**
 * 月份标题 ViewContainer
 */
public class MonthViewContainer extends ViewContainer {
    
    private TextView tvMonthTitle;
    
    public MonthViewContainer(@NonNull View view) {
        super(view);
        tvMonthTitle = view.findViewById(R.id.tv_month_title);
    }
    
    public void bind(CalendarMonth calendarMonth) {
        int year = calendarMonth.getYearMonth().getYear();
        int month = calendarMonth.getYearMonth().getMonthValue();
        // getMonthValue runs from 1 to 12, so month 3 shows as 3月 with no zero padding; %d formats
        // with the default locale.
        tvMonthTitle.setText(String.format("%d年%d月", year, month));
    }
}

/*
 * Holds the views of one calendar day cell and restyles them each time CalendarPickerDialog calls
 * bind, keeping the bound CalendarDay for getDay.
 */
package com.galvanor.yiboshi.view;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.kizitonwose.calendar.core.CalendarDay;
import com.kizitonwose.calendar.core.DayPosition;
import com.kizitonwose.calendar.view.ViewContainer;
import com.galvanor.yiboshi.R;

import java.time.LocalDate;

/**
 * 日期 ViewContainer
 */
public class DayViewContainer extends ViewContainer {
    
    private TextView tvDay;
    private View viewDashedBorder;
    private CalendarDay day;
    
    public DayViewContainer(@NonNull View view) {
        super(view);
        tvDay = view.findViewById(R.id.tv_day);
        viewDashedBorder = view.findViewById(R.id.view_dashed_border);
    }
    
    /**
     * Each in-month branch sets both the background and the text color. A container can be rebound
     * to a different day and must not keep the previous day's selected style.
     */
    public void bind(CalendarDay day, LocalDate selectedDate, boolean isFirstOrLastInRow) {
        this.day = day;
        tvDay.setText(String.valueOf(day.getDate().getDayOfMonth()));
        
        // 根据是否是本月设置样式
        if (day.getPosition() == DayPosition.MonthDate) {
            tvDay.setVisibility(View.VISIBLE);
            tvDay.setTextColor(Color.parseColor("#242322"));
            
            // 判断是否是选中日期
            boolean isSelected = day.getDate().equals(selectedDate);
            
            if (isSelected) {
                // 选中日期样式
                tvDay.setBackgroundResource(R.drawable.bg_day_selected);
                tvDay.setTextColor(Color.WHITE);
            } else {
                // 普通日期样式
                tvDay.setBackground(null);
                tvDay.setTextColor(Color.parseColor("#242322"));
            }
            
        } else {
            // 非本月日期，隐藏
            tvDay.setVisibility(View.INVISIBLE);
        }
    }
    
    public TextView getTvDay() {
        return tvDay;
    }
    
    public CalendarDay getDay() {
        return day;
    }
}

/*
 * Shows a month calendar in a bottom sheet and reports the day the user taps. newInstance attaches
 * the listener. onViewCreated finds the CalendarView and runs setupCalendar, which installs the
 * day and month-header binders before calling setup. Tapping a day inside its month updates
 * selectedDate, rebinds the old and new days, calls the listener and then closes the sheet. The
 * selection is held only in this fragment's selectedDate field.
 */
package com.galvanor.yiboshi.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.kizitonwose.calendar.core.CalendarDay;
import com.kizitonwose.calendar.core.CalendarMonth;
import com.kizitonwose.calendar.core.DayPosition;
import com.kizitonwose.calendar.view.CalendarView;
import com.kizitonwose.calendar.view.MonthDayBinder;
import com.kizitonwose.calendar.view.MonthHeaderFooterBinder;
import com.galvanor.yiboshi.R;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.temporal.WeekFields;
import java.util.Locale;

/**
 * 日历选择弹窗
 */
public class CalendarPickerDialog extends BottomSheetDialogFragment {
    
    private CalendarView calendarView;
    private CalendarPickerDialog.OnDateSelectedListener listener;
    /**
     * Starts as today, so today's cell is drawn selected until the user taps another day.
     */
    private LocalDate selectedDate = LocalDate.now();
    
    public interface OnDateSelectedListener {
        void onDateSelected(LocalDate date);
    }
    
    /**
     * The listener may be null; the tap handler checks for that before calling back.
     */
    public static CalendarPickerDialog newInstance(CalendarPickerDialog.OnDateSelectedListener listener) {
        CalendarPickerDialog dialog = new CalendarPickerDialog();
        dialog.setListener(listener);
        return dialog;
    }
    
    public void setListener(CalendarPickerDialog.OnDateSelectedListener listener) {
        this.listener = listener;
    }
    
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, 
                             @Nullable ViewGroup container, 
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_calendar_picker, container, false);
    }
    
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        calendarView = view.findViewById(R.id.calendarView);
        setupCalendar();
    }
    
    private void setupCalendar() {
        // 设置日期绑定
        calendarView.setDayBinder(new MonthDayBinder<DayViewContainer>() {
            @NonNull
            @Override
            public DayViewContainer create(@NonNull View view) {
                return new DayViewContainer(view);
            }
            
            @Override
            public void bind(@NonNull DayViewContainer container, @NonNull CalendarDay calendarDay) {
                // 判断是否是当月首日或末日
                boolean isFirstOrLast = isFirstOrLastDayOfMonth(calendarDay);
                // Each rebind passes the current selectedDate, so the highlight follows the field
                // whenever the calendar rebinds a day.
                container.bind(calendarDay, selectedDate, isFirstOrLast);
                
                // 设置点击事件
                container.getTvDay().setOnClickListener(v -> {
                    // Only days of the shown month react; leading and trailing days from
                    // neighbouring months are ignored, and DayViewContainer also hides them.
                    if (calendarDay.getPosition() == DayPosition.MonthDate) {
                        LocalDate oldDate = selectedDate;
                        selectedDate = calendarDay.getDate();
                        
                        // 刷新视图
                        calendarView.notifyDateChanged(oldDate);
                        calendarView.notifyDateChanged(selectedDate);
                        
                        // 回调
                        if (listener != null) {
                            // The listener gets the new date before the 300 ms delayed dismiss, so
                            // the sheet stays open briefly with the new highlight shown.
                            listener.onDateSelected(selectedDate);
                        }
                        
                        // 关闭弹窗
                        v.postDelayed(() -> dismiss(), 300);
                    }
                });
            }
        });
        
        // 设置月份标题
        calendarView.setMonthHeaderBinder(new MonthHeaderFooterBinder<MonthViewContainer>() {
            @NonNull
            @Override
            public MonthViewContainer create(@NonNull View view) {
                return new MonthViewContainer(view);
            }
            
            @Override
            public void bind(@NonNull MonthViewContainer container, @NonNull CalendarMonth calendarMonth) {
                container.bind(calendarMonth);
            }
        });
        
        // 设置日历范围（前后各6个月）
        YearMonth currentMonth = YearMonth.now();
        // Six months on either side of the current one gives 13 months in total to scroll through.
        YearMonth startMonth = currentMonth.minusMonths(6);
        YearMonth endMonth = currentMonth.plusMonths(6);
        // The week start follows the device locale, for example Monday under many European locales
        // and Sunday under the US locale.
        DayOfWeek firstDayOfWeek = WeekFields.of(Locale.getDefault()).getFirstDayOfWeek();
        
        calendarView.setup(startMonth, endMonth, firstDayOfWeek);
        calendarView.scrollToMonth(currentMonth);
    }
    
    /**
     * 判断是否是1日或者最后一天
     */
    private boolean isFirstOrLastDayOfMonth(CalendarDay calendarDay) {
        // Days from neighbouring months never count, even when they are the 1st or last day of
        // their own month.
        if (calendarDay.getPosition() != DayPosition.MonthDate) {
            return false;
        }
        LocalDate date = calendarDay.getDate();
        int dayOfMonth = date.getDayOfMonth();
        int lastDayOfMonth = date.lengthOfMonth();
        // Example: day 30 of a 30-day month equals lengthOfMonth() and returns true; day 29 of
        // that month returns false.
        return dayOfMonth == 1 || dayOfMonth == lastDayOfMonth;
    }
}

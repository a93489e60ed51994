/* Stand-in for AndroidPicker 1.5 (cn.qqtheme.framework.picker.DatePicker): year-month-day or year-month wheels within a
 * range, the month and day wheels following the year; written from its callers in this project. */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DatePicker extends WheelPicker {
    public static final int YEAR_MONTH_DAY = 0;
    /**
     * Only these two modes exist in this stub. The library's DatePicker also has a MONTH_DAY mode.
     */
    public static final int YEAR_MONTH = 1;

    private final int mode;
    private int startYear = 2010, startMonth = 1, startDay = 1;
    private int endYear = 2020, endMonth = 12, endDay = 31;
    private int selectedYear, selectedMonth, selectedDay;
    private boolean resetWhileWheel = true;
    private OnYearMonthDayPickListener onYearMonthDayPickListener;
    private OnYearMonthPickListener onYearMonthPickListener;
    private NumberPicker yearWheel, monthWheel, dayWheel;
    private final List<String> years = new ArrayList<>();
    private final List<String> months = new ArrayList<>();
    private final List<String> days = new ArrayList<>();

    public DatePicker(Activity activity) {
        this(activity, YEAR_MONTH_DAY);
    }

    public DatePicker(Activity activity, int mode) {
        super(activity);
        this.mode = mode;
    }

    public void setRangeStart(int startYear, int startMonth, int startDay) {
        this.startYear = startYear;
        this.startMonth = startMonth;
        this.startDay = startDay;
    }

    /** Year and month, for the YEAR_MONTH mode. */
    public void setRangeStart(int startYear, int startMonth) {
        setRangeStart(startYear, startMonth, 1);
    }

    public void setRangeEnd(int endYear, int endMonth, int endDay) {
        this.endYear = endYear;
        this.endMonth = endMonth;
        this.endDay = endDay;
    }

    /** Year and month, for the YEAR_MONTH mode. */
    public void setRangeEnd(int endYear, int endMonth) {
        setRangeEnd(endYear, endMonth, 31);
    }

    public void setSelectedItem(int year, int month, int day) {
        this.selectedYear = year;
        this.selectedMonth = month;
        this.selectedDay = day;
    }

    /** Year and month, for the YEAR_MONTH mode. */
    public void setSelectedItem(int year, int month) {
        setSelectedItem(year, month, 1);
    }

    /** Whether the month and day wheels go back to their first item when the wheel above them moves. */
    public void setResetWhileWheel(boolean resetWhileWheel) {
        this.resetWhileWheel = resetWhileWheel;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        this.onYearMonthDayPickListener = listener;
    }

    public void setOnDatePickListener(OnYearMonthPickListener listener) {
        this.onYearMonthPickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout row = createWheelRow();
        years.clear();
        for (int year = startYear; year <= endYear; year++) {
            years.add(String.valueOf(year));
        }
        yearWheel = createWheel();
        setWheelItems(yearWheel, years, Math.max(0, years.indexOf(String.valueOf(selectedYear))));
        addLabelledColumn(row, null, yearWheel, "年", 1);
        monthWheel = createWheel();
        addLabelledColumn(row, null, monthWheel, "月", 1);
        fillMonths(fillZero(selectedMonth));
        if (mode == YEAR_MONTH_DAY) {
            dayWheel = createWheel();
            addLabelledColumn(row, null, dayWheel, "日", 1);
            fillDays(fillZero(selectedDay));
        }
        yearWheel.setOnValueChangedListener((picker, oldVal, newVal) ->
                fillMonths(resetWhileWheel ? null : months.get(monthWheel.getValue())));
        monthWheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (dayWheel != null) {
                fillDays(resetWhileWheel ? null : days.get(dayWheel.getValue()));
            }
        });
        return frame(row);
    }

    private void fillMonths(String keep) {
        int year = currentYear();
        int first = year == startYear ? startMonth : 1;
        int last = year == endYear ? endMonth : 12;
        months.clear();
        for (int month = first; month <= last; month++) {
            months.add(fillZero(month));
        }
        setWheelItems(monthWheel, months, indexOrNearest(months, keep));
        if (dayWheel != null) {
            fillDays(resetWhileWheel ? null : (days.isEmpty() ? null : days.get(dayWheel.getValue())));
        }
    }

    private void fillDays(String keep) {
        int year = currentYear();
        int month = Integer.parseInt(months.get(monthWheel.getValue()));
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int first = year == startYear && month == startMonth ? startDay : 1;
        int last = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (year == endYear && month == endMonth) {
            last = Math.min(last, endDay);
        }
        days.clear();
        for (int day = first; day <= last; day++) {
            days.add(fillZero(day));
        }
        setWheelItems(dayWheel, days, indexOrNearest(days, keep));
    }

    private int currentYear() {
        return Integer.parseInt(years.get(yearWheel.getValue()));
    }

    /** Index of value in the list; a value past the end maps to the last item, anything else to the first. */
    private static int indexOrNearest(List<String> list, String value) {
        if (value == null || list.isEmpty()) {
            return 0;
        }
        int index = list.indexOf(value);
        if (index >= 0) {
            return index;
        }
        return value.compareTo(list.get(list.size() - 1)) > 0 ? list.size() - 1 : 0;
    }

    private static String fillZero(int number) {
        return number < 10 ? "0" + number : String.valueOf(number);
    }

    @Override
    protected void onSubmit() {
        String year = years.get(yearWheel.getValue());
        String month = months.get(monthWheel.getValue());
        if (mode == YEAR_MONTH) {
            if (onYearMonthPickListener != null) {
                onYearMonthPickListener.onDatePicked(year, month);
            }
        } else if (onYearMonthDayPickListener != null) {
            onYearMonthDayPickListener.onDatePicked(year, month, days.get(dayWheel.getValue()));
        }
    }

    public interface OnDatePickListener {
    }

    public interface OnYearMonthDayPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnYearMonthPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month);
    }
}

/*
 * Shows a full-screen dialog in which the car owner confirms a refund and picks the date and time
 * that goes with it. The caller supplies the order and an initial date string and registers a
 * RefundListener before the dialog is shown; the confirm button passes the text of the date field
 * to that listener. A three-column picker of date, hour and minute fills the field, and each
 * column is computed on demand from the order's work time and the current clock, so a choice can
 * never lie after the present moment.
 */
package com.syririo.linahu.alidriver.module.main.fragment.order.carowner.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.qqtheme.framework.picker.LinkagePicker;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.bean.Order;
import com.syririo.linahu.alidriver.util.PickerStyler;
import com.syririo.linahu.alidriver.util.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AgreeRefundDialog extends Dialog {

    /**
     * Holds the chosen refund time as "date hour:minute"; it is pre-filled from date and
     * overwritten by the picker.
     */
    @BindView(R.id.etDate)
    EditText etDate;
    @BindView(R.id.tvModifyDate)
    TextView tvModifyDate;
    @BindView(R.id.tvSure)
    TextView tvSure;
    @BindView(R.id.tvCancel)
    TextView tvCancel;

    private Context context;
    Activity activity;
    /**
     * Initial text for the date field; it is read in onCreate, so setDate must be called before
     * the dialog is first shown.
     */
    String date;
    LinkagePicker datePicker;
    /**
     * Source of the hire type and work-time data for all three picker columns; it must be set
     * before the picker opens.
     */
    Order order;
    RefundListener refundListener;

    public void setOrder(Order order) {
        this.order = order;
    }

    /**
     * The context is cast to Activity because the picker needs one, so passing any other kind of
     * Context throws here.
     */
    public AgreeRefundDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
        this.activity = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_agree_refund);
        ButterKnife.bind(this);

        setCanceledOnTouchOutside(true);//外部点击取消
        //设置窗口大小、位置
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        // This confirm listener is replaced at the later setOnClickListener call on tvSure, since
        // a view keeps only one click listener; the confirm button therefore runs onSureClick.
        tvSure.setOnClickListener(v -> onDismissClick(v));
        tvCancel.setOnClickListener(v -> onCloseClick(v));
        // Runs after ButterKnife binding so the field exists; a null date leaves the field empty.
        etDate.setText(date);
        initDatePicker();
        tvModifyDate.setOnClickListener(v -> onModifyDateClick(v));
        tvSure.setOnClickListener(v -> onSureClick(v));
    }

    private void onDismissClick(View v) {
        cancel();
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    private void onModifyDateClick(View v) {
        datePicker.show();
    }

    /**
     * Closes the dialog first and then reads the field; the views stay readable after dismiss, and
     * trimming strips stray whitespace before the value reaches the listener.
     */
    private void onSureClick(View v) {
        dismiss();

        String date = etDate.getText().toString().trim();

        refundListener.agreeRefund(date);
    }

    /**
     * Hire type 0 yields just the single work date; otherwise it yields every day from the month
     * start date up to today. Example: a start date two days before today gives three entries,
     * because the loop's calendar begins at that date's midnight and today's midnight is still not
     * later than now.
     */
    public List<String> listDates() {
        List<String> dates = new ArrayList<>();
        if (order.getHireType() == 0) {
            dates.add(order.getWorkTime().getData().getDate());
        } else {
            String startDate = order.getWorkTime().getData().getMonthBeginDate();
            Date sourceDate = TimeUtils.parseDateQuietly(startDate, "yyyy-MM-dd");

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(sourceDate);

            Calendar endCalendar = Calendar.getInstance();
            // The end is the current instant, so today is included and no future day is ever
            // offered.
            while (calendar.getTimeInMillis() <= endCalendar.getTimeInMillis()) {
                dates.add(TimeUtils.formatDate("yyyy-MM-dd", calendar.getTime()));
                calendar.add(Calendar.DATE, 1);
            }
        }
        return dates;
    }


    /**
     * Hour options for the chosen date. With hire type 1, the first day starts at the month start
     * hour, the last day stops at the current hour and middle days cover 0 to 23. Example: start
     * "08:30" on a multi-day range gives "08" to "23", which is 16 entries. Any other hire type
     * runs from the morning start, or the afternoon start when that is null, up to the current
     * hour.
     */
    public List<String> listHours(int dateIndex) {
        List<String> hours = new ArrayList<>();
        if (order.getHireType() == 1) {
            if (dateIndex == 0) {//第一天
                // A one-day range means the first day is also today, so it must stop at the
                // current hour as well as begin at the start hour.
                if (listDates().size() > 1) {
                    String startTime = order.getWorkTime().getData().getMonthBeginTime();
                    int startHour = Integer.parseInt(startTime.split(":")[0]);
                    for (int i = startHour; i <= 23; i++) {
                        hours.add(TimeUtils.padTwoDigits(i));
                    }
                } else {
                    String startTime = order.getWorkTime().getData().getMonthBeginTime();
                    int startHour = Integer.parseInt(startTime.split(":")[0]);
                    Calendar mCalendar = Calendar.getInstance();
                    int endHour = TimeUtils.getHourOf(mCalendar);
                    for (int i = startHour; i <= endHour; i++) {
                        hours.add(TimeUtils.padTwoDigits(i));
                    }
                }
            } else if (dateIndex == listDates().size() - 1) {//最后一天
                Calendar mCalendar = Calendar.getInstance();
                int endHour = TimeUtils.getHourOf(mCalendar);
                for (int i = 0; i <= endHour; i++) {
                    hours.add(TimeUtils.padTwoDigits(i));
                }
            } else {//中间
                for (int i = 0; i <= 23; i++) {
                    hours.add(TimeUtils.padTwoDigits(i));
                }
            }
            System.out.println(hours.toString());
        } else {
            String startTime = order.getWorkTime().getData().getAmBegin();
            if (startTime == null)
                startTime = order.getWorkTime().getData().getPmBegin();
            // The hour is the text before the first colon, so start times must look like "HH:mm"
            // or parsing fails.
            int startHour = Integer.parseInt(startTime.split(":")[0]);
            Calendar mCalendar = Calendar.getInstance();
            int endHour = TimeUtils.getHourOf(mCalendar);
            for (int i = startHour; i <= endHour; i++) {
                hours.add(TimeUtils.padTwoDigits(i));
            }
        }
        return hours;

    }

    /**
     * Minute options for the chosen date and hour. Only the very first hour starts at the start
     * minute, and only the hour that is also the current hour stops before the current minute
     * (exclusive). Example: with the current minute at 15, that hour offers "00" to "14".
     */
    public List<String> listMinutes(int dateIndex, int hourIndex) {
        List<String> minutes = new ArrayList<>();
        if (dateIndex == 0 && hourIndex == 0) {//第一天第一小时
            if (order.getHireType() == 1) {
                String startTime = order.getWorkTime().getData().getMonthBeginTime();
                int startMinute = Integer.parseInt(startTime.split(":")[1]);
                // If the first day has only one hour, that hour is both the start and the current
                // hour, so both bounds apply.
                if (listHours(dateIndex).size() > 1) {
                    for (int i = startMinute; i < 60; i++) {
                        minutes.add(TimeUtils.padTwoDigits(i));
                    }
                } else {
                    Calendar mCalendar = Calendar.getInstance();
                    int endMinute = TimeUtils.getMinuteOf(mCalendar);
                    for (int i = startMinute; i < endMinute; i++) {
                        minutes.add(TimeUtils.padTwoDigits(i));
                    }
                }
            } else {
                String startTime = order.getWorkTime().getData().getAmBegin();
                if (startTime == null)
                    startTime = order.getWorkTime().getData().getPmBegin();
                int startMinute = Integer.parseInt(startTime.split(":")[1]);
                if (listHours(dateIndex).size() > 1) {
                    for (int i = startMinute; i < 60; i++) {
                        minutes.add(TimeUtils.padTwoDigits(i));
                    }
                } else {
                    Calendar mCalendar = Calendar.getInstance();
                    int endMinute = TimeUtils.getMinuteOf(mCalendar);
                    for (int i = startMinute; i < endMinute; i++) {
                        minutes.add(TimeUtils.padTwoDigits(i));
                    }
                }

            }
        } else {
            // listDates and listHours are recomputed here rather than cached, so each column
            // change re-reads the order and the clock.
            int dateSize = listDates().size();
            if (dateIndex == dateSize - 1 && hourIndex == listHours(dateIndex).size() - 1) {
                Calendar mCalendar = Calendar.getInstance();
                int endMinute = TimeUtils.getMinuteOf(mCalendar);
                for (int i = 0; i < endMinute; i++) {
                    minutes.add(TimeUtils.padTwoDigits(i));
                }
            } else {
                for (int i = 0; i < 60; i++) {
                    minutes.add(TimeUtils.padTwoDigits(i));
                }
            }
        }
        return minutes;
    }

    /**
     * Builds the linked picker: the first column comes from listDates, and the other columns are
     * re-queried with the selected indices whenever an earlier column changes.
     */
    public void initDatePicker() {
        LinkagePicker.DataProvider callback = new LinkagePicker.DataProvider() {
            @NonNull
            @Override
            public List<String> provideFirstData() {
                return listDates();
            }

            @NonNull
            @Override
            public List<String> provideSecondData(int dateIndex) {

                return listHours(dateIndex);
            }

            @Nullable
            @Override
            public List<String> provideThirdData(int dateIndex, int hourIndex) {
                return listMinutes(dateIndex, hourIndex);
            }


            @Override
            public boolean isOnlyTwo() {
                return false;
            }
        };
        datePicker = new LinkagePicker(activity, callback);
        // Wrap-around scrolling is off so the list cannot jump from the latest allowed value back
        // to the earliest.
        datePicker.setCycleDisable(true);
        datePicker.setContentPadding(10, 0);
        PickerStyler.applyPickerStyle(datePicker, getContext());
        datePicker.setOnStringPickListener(new LinkagePicker.OnStringPickListener() {

            @Override
            public void onPicked(String date, String hour, String minute) {
                System.out.println(date + "-" + hour + "-" + minute);
                // Writes the "yyyy-MM-dd HH:mm" form that onSureClick later passes to the
                // listener.
                etDate.setText(date + " " + hour + ":" + minute);

            }
        });
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Must be set before the user confirms, because onSureClick calls the listener without a null
     * check.
     */
    public void setRefundListener(RefundListener refundListener) {
        this.refundListener = refundListener;
    }


    /**
     * Receives the trimmed text of the date field when the user confirms.
     */
    public interface RefundListener {
        void agreeRefund(String date);
    }
}

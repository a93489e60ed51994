/*
 * Full-screen dialog for extending a term. The caller supplies an initial date in yyyy-MM-dd form;
 * it is shown as the start date and becomes the earliest selectable day. The user picks an end
 * date that must fall after it. onCreate binds the views, sets up both pickers through
 * configureDatePicker and wires the buttons, and the confirm button passes the end-date text to
 * the listener. setInitialDate must be called before the dialog is shown, and setListener before
 * confirm is tapped, because both values are used without checks.
 */
package com.syririo.linahu.alidriver.module.driver.info.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.util.TimeUtils;
import com.syririo.linahu.alidriver.util.ToastUtil;

import java.util.Calendar;

public class ContinueTermDialog extends Dialog {
    /**
     * Start date text in yyyy-MM-dd form. It fills the start field and sets the lower bound and
     * preselected day of both pickers.
     */
    String initialDate;
    Context context;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvSure)
    TextView tvSure;
    @BindView(R.id.tvStartDate)
    TextView tvStartDate;
    @BindView(R.id.tvEndDate)
    TextView tvEndDate;

    Activity activity;
    DatePicker startDatePicker;
    DatePicker endDatePicker;

    OnDateConfirmListener listener;

    public void setListener(OnDateConfirmListener listener) {
        this.listener = listener;
    }

    public void setInitialDate(String initialDate) {
        this.initialDate = initialDate;
    }

    public ContinueTermDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        this.context = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_continue_term);
        // The pickers are built from this Activity, so the dialog must be created with an Activity
        // context; any other Context throws ClassCastException.
        activity = (Activity) context;
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width and height are set to match parent, so the dialog window covers the whole screen
        // instead of wrapping its content.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);


        tvCancel.setOnClickListener(this::onCancelClick);
        tvSure.setOnClickListener(this::onSureClick);

        startDatePicker = new DatePicker(activity);
        endDatePicker = new DatePicker(activity);

        configureDatePicker(startDatePicker, tvStartDate);
        configureDatePicker(endDatePicker, tvEndDate);

        // The start field is filled from initialDate and gets no click handler here, while the end
        // field opens endDatePicker.
        tvStartDate.setText(initialDate);
        tvEndDate.setOnClickListener(this::onEndDateClick);
    }

    private void onCancelClick(View view) {
        this.dismiss();
    }

    private void onSureClick(View view) {
        // In this code the end field is written only by the picker callback, and only after the
        // ordering check passes. The dialog is not dismissed after the listener is called.
        String endDate = tvEndDate.getText().toString();
        if (endDate.isEmpty()) {
            ToastUtil.show("请选择结束日期");
        } else {
            listener.onConfirm(endDate);
        }

    }

    private void onEndDateClick(View view) {
        endDatePicker.show();
    }

    public void configureDatePicker(DatePicker datePicker, View view) {
        datePicker.setAnimationStyle(R.style.dialogstyle);
        datePicker.setCanceledOnTouchOutside(true);
        datePicker.setUseWeight(true);
        datePicker.setTopPadding(ConvertUtils.toPx(context, 10.0F));
        Calendar calendar = Calendar.getInstance();
        // initialDate is parsed with the yyyy-MM-dd pattern. The resulting day is used as both the
        // lower bound and the preselected item, so the wheel opens on the start date and cannot go
        // earlier.
        calendar.setTime(TimeUtils.parseDateQuietly(initialDate,"yyyy-MM-dd"));

        datePicker.setRangeEnd(2100, 3, 14);
        datePicker.setRangeStart(TimeUtils.getYearOf(calendar), TimeUtils.getMonthOf(calendar) + 1, TimeUtils.getDayOf(calendar));

        datePicker.setSelectedItem(TimeUtils.getYearOf(calendar), TimeUtils.getMonthOf(calendar) + 1, TimeUtils.getDayOf(calendar));
        datePicker.setResetWhileWheel(false);
        datePicker.setTopLineColor(context.getResources().getColor(R.color.colorTheme));
        datePicker.setSubmitTextColor(context.getResources().getColor(R.color.colorTheme));
        datePicker.setCancelTextColor(context.getResources().getColor(R.color.colorTheme));
        datePicker.setDividerColor(context.getResources().getColor(R.color.colorTheme));
        datePicker.setTextColor(context.getResources().getColor(R.color.colorTheme));
        datePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // Both pickers share this callback setup, and the id of the passed view decides
                // which field a picked value is applied to.
                if (view.getId() == R.id.tvStartDate) {
                    String endDate = tvEndDate.getText().toString().trim();
                    String startDate = tvStartDate.getText().toString().trim();
                    if (!endDate.isEmpty()) {
                        if (TimeUtils.compareDates(startDate, endDate, "yyyy-MM-dd") == -1)
                            tvStartDate.setText(startDate);
                        else
                            ToastUtil.show(getContext().getResources().getString(R.string.date_compareDesc));
                    } else
                        tvStartDate.setText(startDate);

                } else if (view.getId() == R.id.tvEndDate) {
                    String startDate = tvStartDate.getText().toString().trim();
                    // The picked parts are joined with hyphens to match the yyyy-MM-dd pattern
                    // given to compareDates. Only a result of -1, start before end, is written to
                    // the field; an equal or earlier end date shows a toast and leaves the field's
                    // old text in place.
                    String endDate = year + "-" + month + "-" + day;
                    if (TimeUtils.compareDates(startDate, endDate, "yyyy-MM-dd") == -1) {
                        tvEndDate.setText(endDate);
                    } else
                        ToastUtil.show(getContext().getResources().getString(R.string.date_compareDesc));
                }
            }


        });
    }

    public interface OnDateConfirmListener {
        void onConfirm(String date);
    }

}

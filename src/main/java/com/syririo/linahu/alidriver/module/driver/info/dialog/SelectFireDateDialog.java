/*
 * Full-screen dialog for picking the date on which the employment of a driver ends. It names the
 * driver in its description and reminder texts and offers one date picker limited to the driver's
 * contract period. On confirm, it passes the chosen date text to the listener. setDriverInfo must
 * be called before show, because onCreate and configureDatePicker read the driver's name and
 * contract dates. setListener must be called before confirm is tapped.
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
import com.syririo.linahu.alidriver.bean.DriverInfo;
import com.syririo.linahu.alidriver.util.TimeUtils;
import com.syririo.linahu.alidriver.util.ToastUtil;

import java.util.Calendar;

public class SelectFireDateDialog extends Dialog {

    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvSure)
    TextView tvSure;
    @BindView(R.id.tvDate)
    TextView tvDate;

    Activity activity;
    Context context;
    DatePicker datePicker;

    OnFireDateConfirmListener listener;

    public void setListener(OnFireDateConfirmListener listener) {
        this.listener = listener;
    }

    DriverInfo driverInfo;

    public void setDriverInfo(DriverInfo driverInfo) {
        this.driverInfo = driverInfo;
    }

    public SelectFireDateDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_select_fire_date);
        activity = (Activity) context;
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        tvCancel.setOnClickListener(this::onCancelClick);
        datePicker = new DatePicker(activity);
        // configureDatePicker needs driverInfo to be set already, since it parses the contract
        // begin and end dates to bound the wheel.
        configureDatePicker(datePicker,tvDate);
        tvDate.setOnClickListener(this::onDateClick);

        tvDesc.setText("请选择您想与"+driverInfo.getName()+"解除聘用关系的日期：");
        tvRemark.setText("温馨提示：当天24：00，平台将自动为您与"+driverInfo.getName()+"解除聘用关系。");

        tvSure.setOnClickListener(this::onSureClick);

    }

    private void onCancelClick(View view) {
        this.dismiss();
    }

    private void onDateClick(View view) {
        datePicker.show();
    }

    private void onSureClick(View view) {
        // In this code tvDate is written only by the picker callback, so an empty value means no
        // date was picked. The dialog stays open after the listener is called.
        String date = tvDate.getText().toString();
        if(date.isEmpty()){
            ToastUtil.show("请选择日期");
        }else{
            listener.onConfirm(date);
        }
    }

    public void configureDatePicker(DatePicker datePicker, View view) {
        datePicker.setAnimationStyle(R.style.dialogstyle);
        datePicker.setCanceledOnTouchOutside(true);
        datePicker.setUseWeight(true);
        datePicker.setTopPadding(ConvertUtils.toPx(context, 10.0F));
        Calendar calendarStart = Calendar.getInstance();
        // Both contract dates are parsed with yyyy-MM-dd. The contract begin becomes the picker's
        // lower bound and the contract end its upper bound, with the same month shift as the term
        // dialog.
        calendarStart.setTime(TimeUtils.parseDateQuietly(driverInfo.getContractBegin(),"yyyy-MM-dd"));

        Calendar calendarEnd = Calendar.getInstance();
        calendarEnd.setTime(TimeUtils.parseDateQuietly(driverInfo.getContractEnd(),"yyyy-MM-dd"));

        // Unlike the other dialogs, no selected item is set here, so the wheel's starting position
        // is left to the picker.
        datePicker.setRangeEnd(TimeUtils.getYearOf(calendarEnd), TimeUtils.getMonthOf(calendarEnd) + 1, TimeUtils.getDayOf(calendarEnd));
        datePicker.setRangeStart(TimeUtils.getYearOf(calendarStart), TimeUtils.getMonthOf(calendarStart) + 1, TimeUtils.getDayOf(calendarStart));

        datePicker.setResetWhileWheel(false);
        datePicker.setTopLineColor(context.getResources().getColor(R.color.colorTheme));
        datePicker.setSubmitTextColor(context.getResources().getColor(R.color.colorTheme));
        datePicker.setCancelTextColor(context.getResources().getColor(R.color.colorTheme));
        datePicker.setDividerColor(context.getResources().getColor(R.color.colorTheme));
        datePicker.setTextColor(context.getResources().getColor(R.color.colorTheme));
        datePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // Any day the range allows is accepted with no further check and shown as year,
                // month and day joined by hyphens.
                tvDate.setText(year + "-" + month + "-" + day);
            }
        });
    }


    /**
     * Receives the date text exactly as it is shown in tvDate.
     */
    public interface OnFireDateConfirmListener {
        void onConfirm(String date);
    }
}

/*
 * Collects a leave request from the user: a start date, an end date and a written reason, which it
 * posts to the leave API. Both date pickers share one setup routine, and its pick callback tells
 * them apart by the id of the text view it was given. That callback refuses an end date before the
 * start date and shows the number of days, counting both ends. Submitting checks the three inputs,
 * shows a loading state, and on success posts an event and closes the screen. Every request
 * subscription is kept in one container, which onDestroy disposes.
 */
package com.syririo.linahu.alidriver.module.leave.driver.apply;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import io.reactivex.disposables.CompositeDisposable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.qqtheme.framework.picker.DatePicker;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseActivitySimple;
import com.syririo.linahu.alidriver.event.MessageEvent;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.PickerStyler;
import com.syririo.linahu.alidriver.util.ToastUtil;
import com.syririo.linahu.alidriver.util.TimeUtils;
import com.syririo.linahu.alidriver.util.ToolBarHelper;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * 请假申请
 */
public class LeaveApplyActivity extends BaseActivitySimple {
    @BindView(R.id.tvBetweenDay)
    TextView tvBetweenDay;
    @BindView(R.id.tvStartDate)
    TextView tvStartDate;
    @BindView(R.id.tvEndDate)
    TextView tvEndDate;
    @BindView(R.id.etReason)
    EditText etReason;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    // collects the request subscriptions, released in onDestroy
    CompositeDisposable disposables;
    /**
     * Both pickers are built once in initView. The end picker is opened only after a start date is
     * shown, because its callback parses the start text.
     */
    DatePicker startPicker, endPicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_apply);
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        // Created before any click can reach submitLeave, which adds each request to it.
        disposables = new CompositeDisposable();
        ToolBarHelper.ToolBar toolBarHepler = ToolBarHelper.create(getWindow().getDecorView());

        toolBarHepler.setTitle("申请请假").setOnBackClickListener(view -> {
            onBackClick(view);
        });
        startPicker = new DatePicker(this);
        endPicker = new DatePicker(this);

        // The text view passed in decides which branch of the shared pick callback runs. A view
        // with any other id would make a pick do nothing.
        setupDatePicker(startPicker, tvStartDate);
        setupDatePicker(endPicker, tvEndDate);

        tvStartDate.setOnClickListener(view -> {
            onStartDateClick(view);
        });

        tvEndDate.setOnClickListener(view -> {
            onEndDateClick(view);
        });

        btnSubmit.setOnClickListener(view -> {
            onSubmitClick(view);
        });

        etReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, showing the length over 100; for example, 37 characters
                // show as 37/100. At 100 characters or more, each edit also shows a warning toast.
                tvCount.setText(String.valueOf(editable.length()) + "/100");
                if (editable.length() >= 100) {
                    ToastUtil.show(getString(R.string.message_over_step));
                }
            }
        });
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onStartDateClick(View view) {
        startPicker.show();
    }

    private void onEndDateClick(View view) {
        // The end-date callback parses the start text, so the end picker stays closed until a
        // start date has been chosen.
        if (tvStartDate.getText().toString().trim().isEmpty()) {
            ToastUtil.show("请先选择开始时间");
            return;
        }
        endPicker.show();
    }

    private void onSubmitClick(View view) {
        submitLeave();
    }

    /**
     * Checks start date, end date and reason in that order and stops with a toast at the first
     * empty one. Only then does it build the JSON body with keys leaveBeginDate, leaveEndDate and
     * reason, using the trimmed text shown on screen, and send it with the session token.
     */
    public void submitLeave() {
        String startDate = tvStartDate.getText().toString().trim();
        if (startDate.isEmpty()) {
            ToastUtil.show("请选择开始时间");
            return;
        }
        String endDate = tvEndDate.getText().toString().trim();
        if (endDate.isEmpty()) {
            ToastUtil.show("请选择结束时间");
            return;
        }

        String reason = etReason.getText().toString().trim();
        if (reason.isEmpty()) {
            ToastUtil.show("请输入请假理由");
            return;
        }

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("leaveBeginDate", startDate);
        jsonObject.addProperty("leaveEndDate", endDate);
        jsonObject.addProperty("reason", reason);

        // The loading state is hidden again on both the success path and the error path below.
        showLoading();
        io.reactivex.disposables.Disposable disposable = ApiClient.getApi().applyLeave(AppSession.getToken(), jsonObject).compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<String>() {
                    @Override
                    public void onNext(String o) {
                        hideLoading();
                        ToastUtil.show("提交成功");
                        // Posts ApplyLeaveSuccess on the default EventBus before this screen
                        // closes, so subscribers to MessageEvent can react to the new request.
                        EventBus.getDefault().post(new MessageEvent("ApplyLeaveSuccess"));
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's error handling runs first, then the loading state is
                        // dropped.
                        super.onError(e);
                        hideLoading();
                    }
                });
        // Tracked so that onDestroy can dispose a request that is still in flight.
        disposables.add(disposable);

    }


    /**
     * Configures one picker. The allowed range runs from today's date to a fixed end date, and
     * today is preselected. The pick listener routes the result by the id of view.
     */
    public void setupDatePicker(DatePicker datePicker, View view) {
        datePicker.setAnimationStyle(R.style.dialogstyle);
        datePicker.setUseWeight(true);
        datePicker.setTopPadding(cn.qqtheme.framework.util.ConvertUtils.toPx(this, 10.0F));
        datePicker.setRangeEnd(2100, 3, 14);
        // Both the range start and the initial selection come from TimeUtils' current year, month
        // and day, so the wheel starts at today.
        datePicker.setRangeStart(TimeUtils.getYear(), TimeUtils.getMonth(), TimeUtils.getDay());
        datePicker.setSelectedItem(TimeUtils.getYear(), TimeUtils.getMonth(), TimeUtils.getDay());
        datePicker.setResetWhileWheel(false);

        PickerStyler.applyPickerStyle(datePicker, this);
        datePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                if (view.getId() == R.id.tvStartDate) {
                    // Builds the text as year-month-day, the same shape that is parsed back with
                    // yyyy-MM-dd below.
                    String date = year + "-" + month + "-" + day;
                    // With no end date yet, the start is accepted as it is. Otherwise the start is
                    // kept only if the end is not before it, and the day count is refreshed.
                    if (!LeaveApplyActivity.this.tvEndDate.getText().toString().trim().isEmpty()) {
                        Date endDate = TimeUtils.parseDate("yyyy-MM-dd", LeaveApplyActivity.this.tvEndDate.getText().toString().trim());
                        Date startDate = TimeUtils.parseDate("yyyy-MM-dd", date);
                        // A negative result is treated as an end date before the start date, and
                        // the pick is rejected with a toast.
                        int daysBetween = TimeUtils.daysBetween(startDate, endDate);
                        if (daysBetween < 0) {
                            ToastUtil.show("结束时间不能小于开始时间");
                        } else {
                            LeaveApplyActivity.this.tvStartDate.setText(date);
                            // The shown count is inclusive. For example, a start on the 1st and an
                            // end on the 3rd give daysBetween 2, which is shown as 3.
                            LeaveApplyActivity.this.tvBetweenDay.setText("" + (daysBetween + 1));
                        }
                    } else {
                        LeaveApplyActivity.this.tvStartDate.setText(date);
                    }

                } else if (view.getId() == R.id.tvEndDate) {
                    String date = year + "-" + month + "-" + day;
                    Date endDate = TimeUtils.parseDate("yyyy-MM-dd", date);
                    // The start text is always filled here, because onEndDateClick opens this
                    // picker only after a start date is shown.
                    Date startDate = TimeUtils.parseDate("yyyy-MM-dd", LeaveApplyActivity.this.tvStartDate.getText().toString());
                    int daysBetween = TimeUtils.daysBetween(startDate, endDate);
                    // A rejected end date leaves both the end text and the day count unchanged.
                    if (daysBetween < 0) {
                        ToastUtil.show("结束时间不能小于开始时间");

                    } else {
                        LeaveApplyActivity.this.tvBetweenDay.setText("" + (daysBetween + 1));
                        LeaveApplyActivity.this.tvEndDate.setText(date);
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes any pending leave request, so its callbacks do not run against a destroyed
        // screen.
        disposables.dispose();
    }
}

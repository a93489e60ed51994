/*
 * Full-screen dialog for inviting a driver. It shows a prompt built from the driver's name and
 * type, a three-column grid of weight options, and contract start and end dates, then hands the
 * collected values as a JSON object to the invite listener. setWeights and setDriverInfo must be
 * called before show, because onCreate reads both directly. setInviteListener must be called
 * before submit, which calls the listener without a null check. The weight adapter reports taps
 * through WeightSelectionListener, which maps a grid position back to a weight id.
 */
package com.syririo.linahu.alidriver.module.driver.info.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.bean.DriverInfo;
import com.syririo.linahu.alidriver.bean.Weight;
import com.syririo.linahu.alidriver.module.driver.info.adapter.SelectWeightToInviteAdapter;
import com.syririo.linahu.alidriver.util.PickerStyler;
import com.syririo.linahu.alidriver.util.SpaceItemDecoration;
import com.syririo.linahu.alidriver.util.TimeUtils;
import com.syririo.linahu.alidriver.util.ToastUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 邀请司机对话框
 */
public class InviteDriverDialog extends Dialog {
    Context context;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvSure)
    TextView tvSure;
    @BindView(R.id.rcv_weight)
    RecyclerView rcv_weight;
    @BindView(R.id.tvStartDate)
    TextView tvStartDate;
    @BindView(R.id.tvEndDate)
    TextView tvEndDate;
    @BindView(R.id.tvInfo)
    TextView tvInfo;

    Activity activity;

    DatePicker startDatePicker;
    DatePicker endDatePicker;

    SelectWeightToInviteAdapter weightAdapter;

    /**
     * 选择的吨位
     */
    int selectedWeightId;

    /**
     * 吨位列表
     */
    private List<Weight> weights;

    /**
     * 司机信息
     */
    DriverInfo driverInfo;

    /**
     * These start with the crane labels and keep them when updateLabels finds no matching type
     * keyword.
     */
    String machineName = "汽车吊";
    String capacityUnit = "吨位";

    InviteListener inviteListener;

    public void setWeights(List<Weight> weights) {
        this.weights = weights;
    }

    public void setDriverInfo(DriverInfo driverInfo) {
        this.driverInfo = driverInfo;
    }

    public void setInviteListener(InviteListener inviteListener) {
        this.inviteListener = inviteListener;
    }

    public InviteDriverDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_invite_driver);
        activity = (Activity) context;
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        // updateLabels must run before the prompt below, which reads both labels. It also needs
        // driverInfo to be set, or the getType call throws NullPointerException.
        updateLabels();

        tvInfo.setText("您想邀请" + driverInfo.getName() + "驾驶一下哪种" + capacityUnit + "的" + machineName);
        // The start defaults to today, and the end to the same month and day one year later. For
        // example, month 6 and day 15 give both fields 6 and 15, with the end year one higher.
        tvStartDate.setText(TimeUtils.getYear() + "-" + TimeUtils.getMonth() + "-" + TimeUtils.getDay());
        tvEndDate.setText((TimeUtils.getYear() + 1) + "-" + TimeUtils.getMonth() + "-" + TimeUtils.getDay());

        tvCancel.setOnClickListener(this::onCancelClick);
        tvSure.setOnClickListener(this::onSubmitClick);

        weightAdapter = new SelectWeightToInviteAdapter();
        weightAdapter.setListener(new WeightSelectionListener());

        // The grid shows three weight options per row, and a bottom spacing of 30 is passed to
        // SpaceItemDecoration under its BOTTOM_DECORATION key.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        HashMap<String, Integer> map = new HashMap<>();
        map.put(SpaceItemDecoration.BOTTOM_DECORATION, 30);
        rcv_weight.addItemDecoration(new SpaceItemDecoration(map));
        rcv_weight.setLayoutManager(gridLayoutManager);
        rcv_weight.setAdapter(weightAdapter);

        startDatePicker = new DatePicker(activity);
        endDatePicker = new DatePicker(activity);
        configureDatePicker(startDatePicker, tvStartDate);
        configureDatePicker(endDatePicker, tvEndDate);

        tvStartDate.setOnClickListener(this::onStartDateClick);
        tvEndDate.setOnClickListener(this::onEndDateClick);

        weightAdapter.setData(weights);
        // The adapter's selection starts at index 0, so the default id is taken from the first
        // weight to match the checked row. A null or empty weights list makes this get(0) call
        // throw.
        selectedWeightId = weights.get(0).getId();
    }


    private void onCancelClick(View view) {
        // cancel is used instead of dismiss, so any cancel listener set on this dialog runs before
        // it closes.
        this.cancel();
    }

    private void onSubmitClick(View view) {
        // Both dates are trimmed and must be non-empty. The first missing one shows its own toast
        // and stops the submission.
        String startDate = tvStartDate.getText().toString().trim();

        if (startDate.isEmpty()) {
            ToastUtil.show("请选择合同开始时间");
            return;
        }

        String endDate = tvEndDate.getText().toString().trim();
        if (endDate.isEmpty()) {
            ToastUtil.show("请选择合同结束时间");
            return;
        }


        // The JSON carries the driver id, the selected weight id rather than its grid position,
        // and both date strings as they appear in the fields. The dialog stays open after handing
        // them to inviteListener.
        JsonObject params = new JsonObject();
        params.addProperty("driverId", driverInfo.getId());
        params.addProperty("tonnageModel", selectedWeightId);
        params.addProperty("contractBegintime", startDate);
        params.addProperty("contractEndTime", endDate);

        inviteListener.invite(params);


    }

    private void onStartDateClick(View view) {
        startDatePicker.show();
    }


    private void onEndDateClick(View view) {
        endDatePicker.show();
    }

    public void updateLabels() {
        // The type checks run in order and the first substring match wins, so a type holding
        // several keywords takes the earliest branch. With no match, the current labels stay
        // unchanged.
        if (driverInfo.getType().contains("汽车吊")) {
            capacityUnit = "吨位";
            machineName = "汽车吊";
        } else if (driverInfo.getType().contains("履带")) {
            capacityUnit = "吨位";
            machineName = "履带吊";
        } else if (driverInfo.getType().contains("挖机")) {
            capacityUnit = "型号";
            machineName = "挖机";

        } else if (driverInfo.getType().contains("塔吊")) {
            capacityUnit = "型号";
            machineName = "塔吊";
        }
    }

    public void configureDatePicker(DatePicker datePicker, View view) {
        datePicker.setAnimationStyle(R.style.dialogstyle);
        datePicker.setUseWeight(true);
        datePicker.setTopPadding(ConvertUtils.toPx(context, 10.0F));
        // Unlike the term dialog, both pickers here use today's date from TimeUtils as both the
        // earliest selectable day and the preselected one.
        datePicker.setRangeEnd(2100, 12, 31);
        datePicker.setRangeStart(TimeUtils.getYear(), TimeUtils.getMonth(), TimeUtils.getDay());
        datePicker.setSelectedItem(TimeUtils.getYear(), TimeUtils.getMonth(), TimeUtils.getDay());
        datePicker.setResetWhileWheel(false);
        PickerStyler.applyPickerStyle(datePicker, getContext());

        datePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {

                // The id of the passed view routes each picker's result to its own field, written
                // as the three parts joined with hyphens.
                if (view.getId() == R.id.tvStartDate) {
                    tvStartDate.setText(year + "-" + month + "-" + day);
                } else if (view.getId() == R.id.tvEndDate) {
                    tvEndDate.setText(year + "-" + month + "-" + day);
                }
            }
        });
    }

    class WeightSelectionListener implements SelectWeightToInviteAdapter.OnWeightSelectedListener {
        @Override
        public void onWeightSelected(int position) {
            // position is the adapter index. It matches the index in weights because onCreate
            // gives this same list to the adapter through setData.
            selectedWeightId = weights.get(position).getId();
        }
    }

    public interface InviteListener {
        void invite(JsonObject params);
    }
}

/*
 * Bottom-sheet style dialog for picking one of three car states. The int status (0, 1 or 2) drives
 * which checkbox is ticked. initViews reads it once at creation, each row click clears all boxes
 * and ticks its own, and confirm passes the current status to the listener given in the
 * constructor before dismissing.
 */
package com.syririo.linahu.alidriver.module.carmanager.detail.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.widget.listener.OnCarStatusSelectListener;

//选择车辆状态的Dialog
public class SelectCarStatusDialog extends Dialog {
    @BindView(R.id.cl_normal)
    ConstraintLayout cl_normal;
    @BindView(R.id.cl_repair)
    ConstraintLayout cl_repair;
    @BindView(R.id.cl_rushdeal)
    ConstraintLayout cl_rushdeal;
    @BindView(R.id.cb_normal)
    CheckBox cb_normal;
    @BindView(R.id.cb_reapir)
    CheckBox cb_reapir;
    @BindView(R.id.cb_rushdeal)
    CheckBox cb_rushdeal;
    @BindView(R.id.btnCancel)
    TextView btnCancel;
    @BindView(R.id.btnSure)
    TextView btnSure;
    private OnCarStatusSelectListener listener;
    /**
     * Any value outside 0 to 2 leaves every box unticked at start but is still reported on confirm
     * unless a row is clicked.
     */
    private int status = 0;//0表示正常，1表示故障，2表示成交
    private Context context;

    public SelectCarStatusDialog(Context context, OnCarStatusSelectListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_selectcarstatus);
        // Outside taps dismiss without calling the listener, like the cancel button.
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // Full width, content height, pinned to the bottom edge by the gravity below.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        window.setWindowAnimations(R.style.dialogstyle); // 添加动画
        window.setBackgroundDrawableResource(android.R.color.white);
        initViews();
    }

    public void initViews() {
        // Binding happens here, so initViews must run after setContentView and only once per
        // dialog.
        ButterKnife.bind(this);
        // Only one box is ticked at start, matching the single-choice rule the click handlers
        // keep.
        if (status == 0) {
            cb_normal.setChecked(true);
        } else if (status == 1) {
            cb_reapir.setChecked(true);
        } else if (status == 2) {
            cb_rushdeal.setChecked(true);
        }
        cl_normal.setOnClickListener(this::onNormalClicked);
        cl_repair.setOnClickListener(this::onRepairClicked);
        cl_rushdeal.setOnClickListener(this::onRushdealClicked);
        btnCancel.setOnClickListener(this::onCancelClicked);
        btnSure.setOnClickListener(this::onSureClicked);
    }

    private void onNormalClicked(View view) {
        // Clearing first keeps exactly one box ticked; the checkboxes do not enforce this
        // themselves.
        clearChecks();
        cb_normal.setChecked(true);
        status = 0;
    }

    private void onRepairClicked(View view) {
        clearChecks();
        cb_reapir.setChecked(true);
        status = 1;
    }

    private void onRushdealClicked(View view) {
        clearChecks();
        cb_rushdeal.setChecked(true);
        status = 2;
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    private void onSureClicked(View view) {
        // Receives the clicked confirm view and the chosen status, e.g. 1 after tapping the repair
        // row.
        listener.onSelect(view, status);
        dismiss();
    }

    public void clearChecks() {
        cb_normal.setChecked(false);
        cb_reapir.setChecked(false);
        cb_rushdeal.setChecked(false);
    }

    /**
     * Must be called before the dialog is first shown to set the initial tick, since initViews
     * reads status only during onCreate.
     */
    public void setStatus(int status) {
        this.status = status;
    }
}

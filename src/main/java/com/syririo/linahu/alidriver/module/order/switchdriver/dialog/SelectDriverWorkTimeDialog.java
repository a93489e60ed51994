/*
 * Shows a full-screen, centered dialog holding a 24-hour time picker with cancel and confirm
 * buttons. onCreate sets the layout before calling ButterKnife.bind, so the bound fields exist
 * when they are used. It then sizes the window and attaches the click handlers. Touching outside
 * the dialog does not close it, and both buttons close it by calling cancel.
 */
package com.syririo.linahu.alidriver.module.order.switchdriver.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syririo.linahu.alidriver.R;

/**
 * 选择司机的作业时段
 */
public class SelectDriverWorkTimeDialog extends Dialog {

    @BindView(R.id.timePicker)
    TimePicker timePicker;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvSure)
    TextView tvSure;

    private Context context;

    public SelectDriverWorkTimeDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_driver_work_time);
        // Binding must follow setContentView, because the views are looked up in the content that
        // was just set.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);  //此处可以设置dialog显示的位置
        // Changes to these attributes take effect only once they are passed back through
        // setAttributes.
        WindowManager.LayoutParams lp = window.getAttributes();
        //此处可以设置dialog的宽高
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        timePicker.setIs24HourView(true);

        tvCancel.setOnClickListener(this::onCancelClick);
        tvSure.setOnClickListener(this::onSureClick);
    }

    private void onCancelClick(View view) {
        this.cancel();
    }

    private void onSureClick(View view) {
        this.cancel();
    }
}

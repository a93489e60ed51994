/*
 * Shows a full-screen, centred dialog for entering an address. setAddress should be called before
 * the dialog is first shown, because onCreate copies the stored value into the address field. The
 * map button starts AddressMapActivity for result with request code 99 and closes the dialog; the
 * confirm button hands the trimmed detail text to the listener set by setListener.
 */
package com.syririo.linahu.alidriver.module.carmanager.detail.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.module.map.AddressMapActivity;
import com.syririo.linahu.alidriver.util.IntentHelper;

//选择地址的dialog
public class SelectAddressDialog extends Dialog {
    @BindView(R.id.tvCancel)
    TextView tvCancel;//取消
    @BindView(R.id.tvSure)
    TextView tvSure;//确定
    @BindView(R.id.etAddress)
    EditText etAddress;//地址
    @BindView(R.id.etAddressDetail)
    EditText etAddressDetail;//具体详细地址
    @BindView(R.id.llMap)
    LinearLayout llMap;//地图按钮
    /**
     * Starts empty so etAddress.setText never receives null unless setAddress passes null.
     */
    private String address = "";
    Context context;
    SubmitListener listener;

    public SelectAddressDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_address);
        ButterKnife.bind(this);
        // Tapping outside the content cancels the dialog.
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Both dimensions MATCH_PARENT make the window cover the screen; gravity then has no
        // visible effect on placement.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        // Listeners are attached after ButterKnife.bind, since the fields are null before it.
        llMap.setOnClickListener(this::onMapClicked);
        tvCancel.setOnClickListener(this::onCancelClicked);
        tvSure.setOnClickListener(this::onSureClicked);
        // Runs only in onCreate, so later setAddress calls do not update a dialog already created.
        etAddress.setText(address);
    }

    private void onMapClicked(View view) {
        IntentHelper.newBuilder(context)
                .setTargetActivity(AddressMapActivity.class)
                .startForResult(99);
        dismiss();
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    private void onSureClicked(View view) {
        // Only the detail field is passed; the dialog is not dismissed here.
        listener.submit(etAddressDetail.getText().toString().trim());
    }

    /**
     * Takes effect only if called before the first show.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setListener(SubmitListener listener) {
        this.listener = listener;
    }

    public interface SubmitListener {
        void submit(String address);
    }
}

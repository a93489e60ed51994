/*
 * Collects the car owner's reason for refusing a salary payment and posts it to the server with
 * the salary id. The caller sets the id with setSalaryId before the owner submits. The context
 * must be a BaseActivity, because the constructor casts it and the request runs between that
 * activity's showLoading and hideLoading. onCreate builds the views, the live character counter
 * and the subscription container, so submitReason depends on the dialog having been shown first.
 * On success the dialog shows a toast and closes; on error it only hides the loading indicator and
 * stays open.
 */
package com.syririo.linahu.alidriver.module.purse.salary.list.carowner.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.ToastUtil;

public class DisagreeSendSalaryDialog extends Dialog {

    @BindView(R.id.etReason)
    EditText etReason;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvSure)
    TextView tvSure;
    private Context context;
    /**
     * Created in onCreate, not in the constructor. It holds the request subscription that
     * submitReason starts.
     */
    CompositeDisposable disposables;
    BaseActivity activity;
    /**
     * Stays 0 until setSalaryId is called, and is sent as the id field of the request.
     */
    int salaryId;


    public DisagreeSendSalaryDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
        // Any context that is not a BaseActivity makes this cast throw ClassCastException.
        activity = (BaseActivity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        disposables = new CompositeDisposable();
        setContentView(R.layout.dialog_disagree_send_salary);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);

        tvCancel.setOnClickListener(this::onCancelClick);
        tvSure.setOnClickListener(this::onSubmitClick);

        etReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length out of 100, for example "37/100" for 37 characters.
                // While the length is 100 or more, every change also shows a toast.
                tvCount.setText(String.valueOf(s.length()) + "/100");
                if (s.length() >= 100) {
                    ToastUtil.show(getContext().getString(R.string.message_over_step));
                }
            }
        });

    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onSubmitClick(View view) {
        // Because of the trim, a reason made only of spaces counts as empty, and "  late  " is
        // sent as "late".
        String reason = etReason.getText().toString().trim();
        if (reason.isEmpty()) {
            ToastUtil.show("请输入不同意的理由");
            return;
        }
        JsonObject param = new JsonObject();
        param.addProperty("id", salaryId);
        param.addProperty("reason", reason);
        submitReason(param);
    }

    public void submitReason(JsonObject param) {
        // The loading indicator is shown here and hidden in both onNext and onError. If either
        // path loses its hideLoading call, the indicator stays up.
        activity.showLoading();
        Disposable disposable = ApiClient.getApi().disagreeSendSalary(AppSession.getToken(), param)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<String>() {
                    @Override
                    public void onNext(String response) {
                        handleSuccess(response);
                    }

                    public void handleSuccess(String s) {
                        activity.hideLoading();
                        ToastUtil.show("操作成功");
                        dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's error handling runs first. The dialog then stays
                        // open so the owner can submit again.
                        super.onError(e);
                        activity.hideLoading();
                    }
                });
        // Adds the subscription to the composite created in onCreate, so the dialog must have been
        // shown before this runs.
        disposables.add(disposable);
    }

    public void setSalaryId(int salaryId) {
        this.salaryId = salaryId;
    }
}

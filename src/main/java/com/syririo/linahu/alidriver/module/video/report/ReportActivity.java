/*
 * Screen for reporting a video: the user types a reason, sees a live character count and submits
 * from the toolbar's right-hand text. The video id comes from the launching intent. On submit, the
 * trimmed text and the id go to the report endpoint with the session token while a progress
 * indicator covers the request. Success closes the screen; an error only hides the indicator.
 * Requests are held in a composite disposable created in initViews.
 */
package com.syririo.linahu.alidriver.module.video.report;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseActivitySimple;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.ToastUtil;
import com.syririo.linahu.alidriver.util.ToolBarHelper;

public class ReportActivity extends BaseActivitySimple {
    @BindView(R.id.etMessage)
    EditText etMessage;
    @BindView(R.id.tvCount)
    TextView tvCount;
    CompositeDisposable disposables;
    int videoId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        // Binding must follow setContentView so the widgets exist, and precede initViews, which
        // uses them.
        ButterKnife.bind(this);
        initViews();
    }

    public void initViews() {
        disposables = new CompositeDisposable();
        ToolBarHelper.create(getWindow().getDecorView())
                .setTitle("举报")
                .setBackClickListener(this::onBackClick)
                .setRightText("提交", this::onSubmitClick);
        // The intent extra holds only the id of the reported video.
        videoId = IntentHelper.newBuilder(this)
                .getExtra(Integer.class);
        initTextWatcher();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onSubmitClick(View view) {
        submitReport();
    }

    public void initTextWatcher() {
        etMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The count is shown against 100, for example 37 characters gives 37/100; at 100
                // or more, every further edit repeats the warning toast.
                tvCount.setText(String.valueOf(s.length()) + "/100");
                if (s.length() >= 100) {
                    ToastUtil.show(getString(R.string.message_over_step));
                }
            }
        });
    }

    public void submitReport() {
        // Trimming means text made only of spaces counts as empty and is rejected without a
        // request.
        String content = etMessage.getText().toString().trim();
        if (content.isEmpty()) {
            ToastUtil.show("请输入举报内容");
            return;
        }
        JsonObject params = new JsonObject();
        params.addProperty("videoId", videoId);
        params.addProperty("content", content);
        // Progress is shown only after validation passes, so the early return leaves nothing to
        // hide.
        showProgress();
        Disposable disposable = ApiClient.getApi()
                .reportVideo(AppSession.getToken(), params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        onReportSuccess((String) o);
                    }

                    public void onReportSuccess(String response) {
                        hideProgress();
                        ToastUtil.show("提交成功");
                        // The screen closes only after a successful reply.
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On error the screen stays open with the text intact, so the user can
                        // submit again.
                        hideProgress();
                    }
                });
        disposables.add(disposable);
    }
}

/*
 * Collects free-text feedback and sends it to the server. onCreate inflates the layout and binds
 * the views through the generated binding. initView then builds the toolbar, whose right button
 * calls submitFeedback. The request's subscription is kept in disposables, and a successful reply
 * shows a toast and closes the screen.
 */
package com.syririo.linahu.alidriver.module.set;

import android.os.Bundle;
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
import com.syririo.linahu.alidriver.util.ToolBarHelper;
import com.syririo.linahu.alidriver.util.ToastUtil;
import com.syririo.linahu.alidriver.util.AppSession;

public class FeedBackActivity extends BaseActivitySimple {

    @BindView(R.id.etMessage)
    EditText etMessage;
    @BindView(R.id.tvCount)
    TextView tvCount;

    /**
     * Null until initView creates it. Holds the subscription of each submit request.
     */
    CompositeDisposable disposables;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);

        // Must come after setContentView so the views to bind exist in the window.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        // Created here rather than at declaration, so initView must run before submitFeedback can
        // add to it. The submit button is also only wired below, which keeps that order.
        disposables = new CompositeDisposable();
        ToolBarHelper.create(getWindow().getDecorView())
                .setTitle("意见反馈").setOnBackClickListener(view -> FeedBackActivity.this.onBackClick(view))
                .setRightButton("提交", view -> onSubmitClick(view));
        initData();

    }

    /**
     * Left empty; it overrides the base class method and is still called from initView.
     */
    @Override
    public void initData() {

    }


    private void onBackClick(View v) {
        finish();
    }

    private void onSubmitClick(View v) {
        submitFeedback();
    }

    /**
     * 提交
     */
    public void submitFeedback() {
        // Trimming means input of only spaces counts as empty. For example, "   " becomes "" and
        // reaches the toast below without any request.
        String content = etMessage.getText().toString().trim();
        if (content.isEmpty()) {
            ToastUtil.show("请输入内容");
            return;
        }

        // The request body is a JSON object with a single property, content, holding the trimmed
        // text.
        JsonObject params = new JsonObject();
        params.addProperty("content", content);

        // The loading indicator is hidden again in both the success and the error callback.
        showLoading();
        Disposable disposable = ApiClient.getApi()
                .submitFeedback(AppSession.getToken(), params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        // The result is cast to String, but onSubmitSuccess never reads the text.
                        onSubmitSuccess((String) o);
                    }

                    public void onSubmitSuccess(String txt) {
                        hideLoading();
                        ToastUtil.show("提交成功");
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Base handling runs first and then the indicator is removed. The screen
                        // stays open, so the user can submit again.
                        super.onError(e);
                        hideLoading();
                    }
                });
        disposables.add(disposable);

    }
}

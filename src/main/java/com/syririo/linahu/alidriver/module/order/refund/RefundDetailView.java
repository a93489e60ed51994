/*
 * Displays one refund record for an order passed in the launching intent. Binding the layout leads
 * to onViewBound, which sets up the toolbar, reads the order id and asks the presenter to load;
 * the presenter then calls back into showLoading, showContent, showDetail, showNoNetwork or
 * showError. The order id is kept in a field so retry and the consultative history link reuse it,
 * and request disposables collect in one container that onPause clears.
 */
package com.syririo.linahu.alidriver.module.order.refund;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;
import com.syririo.linahu.alidriver.bean.RefundDetail;
import com.syririo.linahu.alidriver.module.order.consultative.ConsultativeHistoryActivity;
import com.syririo.linahu.alidriver.util.AppHelper;
import com.syririo.linahu.alidriver.util.AppHelper2;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.ToolBarHelper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class RefundDetailView extends ActivityDelegate implements RefundDetailContract.View2 {

    @BindView(R.id.multiple_status_view)
    MultipleStatusView multiple_status_view;

    @BindView(R.id.tvRefundAmount)
    TextView tvRefundAmount;
    @BindView(R.id.tvRefundDesc)
    TextView tvRefundDesc;
    @BindView(R.id.tvRefundReason)
    TextView tvRefundReason;
    @BindView(R.id.tvApplyTime)
    TextView tvApplyTime;
    @BindView(R.id.tvRefundAccount)
    TextView tvRefundAccount;
    @BindView(R.id.tvRefundStatus)
    TextView tvRefundStatus;
    @BindView(R.id.tvConsultativeHistory)
    TextView tvConsultativeHistory;
    @BindView(R.id.llCallServicer)
    LinearLayout llCallServicer;

    @BindView(R.id.tvTotalAmount)
    TextView tvTotalAmount;
    @BindView(R.id.tvDeductedAmount)
    TextView tvDeductedAmount;
    @BindView(R.id.tvRefundAmount2)
    TextView tvRefundAmount2;

    /**
     * Supplied by the activity in the constructor; used for the first load and for every retry.
     */
    RefundDetailContract.Presenter presenter;
    CompositeDisposable disposables;
    /**
     * Read from the intent's Long extra once per bind; the same value is resent on retry and
     * forwarded to the history screen.
     */
    long orderId;

    /**
     * Returns this instance typed as the contract; getViewContract exposes it to the base class.
     */
    public RefundDetailContract.View2 asView() {
        return this;
    }

    @Override
    public BaseView getViewContract() {
        return asView();
    }


    public RefundDetailView(Activity activity, RefundDetailContract.Presenter presenter) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    protected void onViewBound() {
        super.onViewBound();
        // A fresh container is made on every bind; onPause only clears it, so it stays usable.
        disposables=new CompositeDisposable();
        ToolBarHelper.create(getRootView())
                .setOnBackClickListener(view -> onBackClick(view))
                .setTitle("退款详情");
        orderId = IntentHelper.newBuilder(getActivity()).getExtra(Long.class);
        // The container made above must already exist here, because loadDetail hands its
        // disposable to addDisposable during this call.
        presenter.loadDetail(orderId);

        // Listeners are set after the first load starts; a retry repeats loadDetail with the
        // stored order id.
        multiple_status_view.setOnRetryClickListener(view -> onRetryClick(view));
        tvConsultativeHistory.setOnClickListener(view->onConsultativeHistoryClick(view));
        llCallServicer.setOnClickListener(view->onCallServicerClick(view));
    }

    private void onBackClick(View view) {
        getActivity().finish();
    }

    private void onRetryClick(View view) {
        presenter.loadDetail(orderId);
    }

    /**
     * Starts the consultative history screen with the same order id as its extra; the link is
     * visible only for refund type 0.
     */
    private void onConsultativeHistoryClick(View view) {
        //咨询记录
        IntentHelper.newBuilder(getActivity())
                .putExtra(orderId)
                .setTargetActivity(ConsultativeHistoryActivity.class)
                .start();
    }


    private void onCallServicerClick(View view) {
        //拨打客服电话
        AppHelper2.openCustomerService(getActivity());
    }

    /**
     * Fills every field from one RefundDetail; money values go through AppHelper.formatTwoDecimals
     * with a ￥ prefix, and the refund amount is written to both tvRefundAmount and
     * tvRefundAmount2.
     */
    @Override
    public void showDetail(RefundDetail refundDetail) {
        tvRefundAmount.setText("￥" + AppHelper.formatTwoDecimals(refundDetail.getRefundMoney()));
        tvApplyTime.setText(refundDetail.getApplyDate());
        tvRefundDesc.setText(refundDetail.getRefundExplain());
        tvRefundReason.setText(refundDetail.getRefundReason());
        tvRefundAccount.setText(refundDetail.getRefundAccount());
        tvRefundStatus.setText(AppHelper2.getRefundStateText(refundDetail.getRefundProcess()));
        // Refund type 0 shows the history link; any other type hides it with GONE, so it takes no
        // layout space.
        tvConsultativeHistory.setVisibility(refundDetail.getRefundType() == 0 ? View.VISIBLE : View.GONE);
        tvDeductedAmount.setText("￥" + AppHelper.formatTwoDecimals(refundDetail.getDeductMoney()));
        tvTotalAmount.setText("￥" + AppHelper.formatTwoDecimals(refundDetail.getMoneyTotal()));
        tvRefundAmount2.setText("￥" + AppHelper.formatTwoDecimals(refundDetail.getRefundMoney()));

    }

    @Override
    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void showLoading() {
        // Each view method switches the status view with one of showLoading, showContent,
        // showNoNetwork or showError.
        multiple_status_view.showLoading();
    }

    @Override
    public void showContent() {
        multiple_status_view.showContent();
    }

    @Override
    public void showNoNetwork() {
        multiple_status_view.showNoNetwork();
    }

    @Override
    public void showError() {
        multiple_status_view.showError();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_refund_detail;
    }

    /**
     * Clearing disposes every pending request, so a response arriving after the pause no longer
     * reaches the views.
     */
    @Override
    public void onPause() {
        super.onPause();
        disposables.clear();
    }
}

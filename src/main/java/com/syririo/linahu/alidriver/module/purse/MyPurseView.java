/*
 * Drives the wallet screen. On bind it sets up the toolbar, wires each tile to its handler,
 * prepares the two bind-prompt dialogs and loads the user's profile. The profile fills in the
 * balance, the freeze state and the pay-password label. Simple tiles start another activity
 * directly. Transfer and withdraw first check the user's flags and stop with a toast or a
 * set-password dialog at the first check that fails. Withdraw, bank card and Alipay ask the
 * presenter for binding data, and showBankAccount or showAliPayInfo then either prompts to bind or
 * opens the next screen. EventBus messages about recharge, transfer, withdraw or unfreeze trigger
 * a silent reload.
 */
package com.syririo.linahu.alidriver.module.purse;

import android.app.Activity;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;
import com.syririo.linahu.alidriver.bean.AliPayInfo;
import com.syririo.linahu.alidriver.bean.BankAccount;
import com.syririo.linahu.alidriver.event.MessageEvent;
import com.syririo.linahu.alidriver.module.login.SetPayPasswordActivity;
import com.syririo.linahu.alidriver.module.purse.bind.alipay.BindAliPayActivity;
import com.syririo.linahu.alidriver.module.purse.bind.alipay.info.AliPayInfoActivity;
import com.syririo.linahu.alidriver.module.purse.bind.bankcard.BindBankCardActivity;
import com.syririo.linahu.alidriver.module.purse.bind.bankcard.info.BankCardInfoActivity;
import com.syririo.linahu.alidriver.module.purse.incomecode.IncomeCodeActivity;
import com.syririo.linahu.alidriver.module.purse.recharge.RechargeActivity;
import com.syririo.linahu.alidriver.module.purse.resetpwd.ResetPayPwdActivity;
import com.syririo.linahu.alidriver.module.purse.salary.list.carowner.SalaryListActivity;
import com.syririo.linahu.alidriver.module.purse.salary.list.driver.MySalaryActivity;
import com.syririo.linahu.alidriver.module.purse.tobesettledorder.ToBeSettledOrderActivity;
import com.syririo.linahu.alidriver.module.purse.trade.TradeDetailActivity;
import com.syririo.linahu.alidriver.module.purse.transfer.SelectAccountTypeActivity;
import com.syririo.linahu.alidriver.module.purse.unfreeze.UnfreezeActivity;
import com.syririo.linahu.alidriver.module.purse.withdraw.WithdrawActivity;
import com.syririo.linahu.alidriver.util.AppHelper;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.ToastUtil;
import com.syririo.linahu.alidriver.util.ToolBarHelper;
import com.syririo.linahu.alidriver.util.UserInfoLoader;
import com.syririo.linahu.alidriver.widget.ConfirmDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyPurseView extends ActivityDelegate implements MyPurseContract.View {



    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;

    @BindView(R.id.tvRecharge)
    TextView tvRecharge;

    @BindView(R.id.tvTransfer)
    TextView tvTransfer;

    @BindView(R.id.tvWithdraw)
    TextView tvWithdraw;

    @BindView(R.id.clPayQRCode)
    ConstraintLayout clPayQRCode;

    @BindView(R.id.clResetPayPwd)
    ConstraintLayout clResetPayPwd;

    @BindView(R.id.tvResetPassword)
    TextView tvResetPassword;

    @BindView(R.id.clCountDown)
    ConstraintLayout clCountDown;

    @BindView(R.id.tvBalance)
    TextView tvBalance;

    @BindView(R.id.clSalary)
    ConstraintLayout clSalary;

    @BindView(R.id.tvSalaryInfo)
    TextView tvSalaryInfo;
    @BindView(R.id.cl_bankcard)
    ConstraintLayout cl_bankcard;
    @BindView(R.id.cl_alipay)
    ConstraintLayout cl_alipay;

    @BindView(R.id.clUnFreeze)
    ConstraintLayout clUnFreeze;
    @BindView(R.id.tvStatus)
    TextView tvStatus;

    /**
     * These are built once in initDialogs and reused each time a load shows the account is not
     * bound.
     */
    ConfirmDialog bindAliPayDialog;
    ConfirmDialog bindBankCardDialog;


    /**
     * Set just before presenter.loadBankCard: true from the bank-card tile, false from withdraw.
     * showBankAccount reads it to pick BankCardInfoActivity or WithdrawActivity.
     */
    private boolean isBankCardInfo;

    /**
     * Created in onViewBound and cleared in onPause, so it stays usable for requests made after a
     * pause.
     */
    CompositeDisposable disposables;

    /**
     * addDisposable, showLoading, showBankAccount and showAliPayInfo are the calls this presenter
     * makes back into the view.
     */
    MyPurseContract.Presenter presenter;

    public MyPurseView(Activity activity, MyPurseContract.Presenter presenter) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    public BaseView getViewContract() {
        return getContractView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_purse;
    }

    @Override
    protected void onViewBound() {
        super.onViewBound();
        // This registration is paired with the unregister in onPause.
        EventBus.getDefault().register(this);
        disposables = new CompositeDisposable();

        ToolBarHelper.create(getRootView())
                .setBackClickListener(this::onBackClick)
                .setDetailListener(this::onTradeDetailClick)
                .setTitle("我的钱包");

        // equals is called on the role name, so getRoleName must not return null. "车主" gets the
        // salary-distribution list; every other role opens its own salary screen.
        if (AppSession.getUser().getRoleName().equals("车主")) {
            tvSalaryInfo.setText("薪资发放");
            clSalary.setOnClickListener(this::onSalaryListClick);
        } else {
            tvSalaryInfo.setText("我的薪资");
            clSalary.setOnClickListener(this::onMySalaryClick);
        }

        tvRecharge.setOnClickListener(this::onRechargeClick);
        tvTransfer.setOnClickListener(this::onTransferClick);
        tvWithdraw.setOnClickListener(this::onWithdrawClick);
        clPayQRCode.setOnClickListener(this::onIncomeCodeClick);
        clResetPayPwd.setOnClickListener(this::onResetPayPwdClick);
        clCountDown.setOnClickListener(this::onCountDownClick);

        // replaced right away by the next listener
        cl_bankcard.setOnClickListener(MyPurseView::onUnopenedClick);
        cl_bankcard.setOnClickListener(this::onBankCardClick);
        cl_alipay.setOnClickListener(this::onAliPayClick);
        // Role 5 hides the Alipay tile. It is the same role that onTransferClick rejects with the
        // company-certification toast.
        cl_alipay.setVisibility(AppSession.getUser().getCurrentRole() == 5 ? View.GONE : View.VISIBLE);


        clUnFreeze.setOnClickListener(MyPurseView::onUnfreezeClick);

        refresh_layout.setOnRefreshListener(this::onRefresh);




        // The dialogs are built before any load, because showBankAccount and showAliPayInfo show
        // them without a null check.
        initDialogs();

        // Only this first load passes true to show a progress indicator; pull-to-refresh and
        // event-driven reloads pass false.
        loadData(true);
    }


    private void onBackClick(View v) {
        getActivity().finish();
    }


    private void onTradeDetailClick(View v) {
        IntentHelper.newBuilder(getActivity())
                .setTargetActivity(TradeDetailActivity.class)
                .start();
    }

    private void onSalaryListClick(View v) {
        IntentHelper
                .newBuilder(getActivity())
                .setTargetActivity(SalaryListActivity.class)
                .start();
    }


    private void onMySalaryClick(View v) {
        IntentHelper
                .newBuilder(getActivity())
                .setTargetActivity(MySalaryActivity.class)
                .start();
    }

    private void onRechargeClick(View v) {
        IntentHelper.newBuilder(getActivity())
                .setTargetActivity(RechargeActivity.class)
                .start();

    }
    //转账
    private void onTransferClick(View v) {


        // The checks run in this order (company role, break-faith flag, frozen wallet, missing pay
        // password) and the first match stops the transfer. For example, a frozen wallet with no
        // pay password shows only the frozen-wallet toast.
        if (AppSession.getUser().getCurrentRole() == 5) {
            ToastUtil.show("公司认证无法使用转账功能");
            return;
        }

        if (AppSession.getUser().getIsBreakFaith() == 1) {
            ToastUtil.show(getActivity().getString(R.string.break_faith_user_can_not_transfer));
            return;
        }

        // A wallet state of 0 is the same value that makes loadData show the unfreeze tile.
        if (AppSession.getUser().getWalletState() == 0) {            ToastUtils.showShort("您的钱包已冻结，无法进行该操作");            return;        }

        if (AppSession.getUser().getIsSetPayPassword() == 0) {
            //没有支付密码
            ConfirmDialog confirmDialog = new ConfirmDialog(getActivity(), "去设置", "取消", false);
            confirmDialog.setInfo(getActivity().getString(R.string.no_pay_passsword_tip));
            confirmDialog.setListener(MyPurseView::onTransferPasswordSure);

            confirmDialog.show();
            return;

        }

        IntentHelper.newBuilder(getActivity())
                .setTargetActivity(SelectAccountTypeActivity.class)
                .start();
    }

    /**
     * The listener receives whichever dialog button was clicked; only tvSure opens the
     * set-password screen, and any other button does nothing here.
     */
    private static void onTransferPasswordSure(View v) {
        if (v.getId() == R.id.tvSure) {
            ActivityUtils.startActivity(SetPayPasswordActivity.class);
        }
    }

    private void onWithdrawClick(View v) {

        // Withdraw runs the same checks as transfer except the role-5 check.
        if (AppSession.getUser().getIsBreakFaith() == 1) {
            ToastUtil.show(getActivity().getString(R.string.break_faith_user_can_not_withdraw));
            return;
        }

        if (AppSession.getUser().getWalletState() == 0) {            ToastUtils.showShort("您的钱包已冻结，无法进行该操作");            return;        }

        if (AppSession.getUser().getIsSetPayPassword() == 0) {
            //没有支付密码
            ConfirmDialog confirmDialog = new ConfirmDialog(getActivity(), "去设置", "取消", false);
            confirmDialog.setInfo(getActivity().getString(R.string.no_pay_passsword_tip));
            confirmDialog.setListener(MyPurseView::onWithdrawPasswordSure);
            confirmDialog.show();
            return;
        }

        // false makes showBankAccount open the withdraw screen once the bank account turns out to
        // be bound.
        isBankCardInfo = false;
        presenter.loadBankCard();
    }

    private static void onWithdrawPasswordSure(View v) {
        if (v.getId() == R.id.tvSure) {
            ActivityUtils.startActivity(SetPayPasswordActivity.class);
        }
    }

    private void onIncomeCodeClick(View v) {
        IntentHelper.newBuilder(getActivity())
                .setTargetActivity(IncomeCodeActivity.class)
                .start();
    }


    //忘记支付密码
    private void onResetPayPwdClick(View v) {
        // With no pay password set, this tile opens the set-password screen instead of the reset
        // screen; its label is switched to match in loadData.
        if (AppSession.getUser().getIsSetPayPassword() == 0) {
            ActivityUtils.startActivity(SetPayPasswordActivity.class);
        }else {
            IntentHelper.newBuilder(getActivity())
                    .setTargetActivity(ResetPayPwdActivity.class)
                    .start();
        }

    }

    private void onCountDownClick(View v) {
        IntentHelper.newBuilder(getActivity())
                .setTargetActivity(ToBeSettledOrderActivity.class)
                .start();
    }

    private static void onUnopenedClick(View v){
        ToastUtil.show("暂未开放");
    }


    private void onBankCardClick(View v) {
        // true makes showBankAccount open the card-details screen instead of the withdraw screen.
        isBankCardInfo = true;
        presenter.loadBankCard();
    }

    private void onAliPayClick(View v) {
        presenter.loadAliPayInfo();
    }

    private static void onUnfreezeClick(View v){
        ActivityUtils.startActivity(UnfreezeActivity.class);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadData(false);
    }

    /**
     * Reloads the user through UserInfoLoader with this view's disposables. On success every value
     * is read again from AppSession.getUser(), so it reflects the reloaded profile.
     */
    public void loadData(boolean showProgress) {
        UserInfoLoader.loadUserWithProgress(getActivity(), disposables, showProgress, new UserInfoLoader.SuccessCallback() {
            @Override
            public void onSuccess() {

                // finishRefresh is called on both success and failure, so a pull-to-refresh
                // spinner always stops.
                refresh_layout.finishRefresh();

                tvBalance.setText(AppHelper.formatTwoDecimals(AppSession.getUser().getMoney()));

                clUnFreeze.setVisibility(AppSession.getUser().getWalletState() == 0? View.VISIBLE:View.GONE);

                // A state of -1 hides the status label. 0 shows "待审核" (pending review), and any
                // other value shows "已拒绝" (rejected). For example, a state of 1 shows "已拒绝".
                tvStatus.setVisibility(AppSession.getUser().getUnfreezeApplyState() != -1?View.VISIBLE:View.GONE);

                tvStatus.setText(AppSession.getUser().getUnfreezeApplyState() == 0?"待审核":"已拒绝");

                // 1 means a pay password exists, so the tile offers a reset; any other value
                // offers to set one.
                tvResetPassword.setText(AppSession.getUser().getIsSetPayPassword() == 1? "重置支付密码": "设置支付密码");


            }

            @Override
            public void onFailure() {
                refresh_layout.finishRefresh();
            }
        });
    }

    /**
     * Both dialogs share the same button texts and differ only in their tip text and the activity
     * their confirm button opens.
     */
    public void initDialogs() {
        bindBankCardDialog = new ConfirmDialog(getActivity(), "去绑定", "取消", false);
        bindBankCardDialog.setInfo(getActivity().getString(R.string.purse_bind_bank_card_tip));
        bindBankCardDialog.setListener(MyPurseView::onBindBankCardSure);

        bindAliPayDialog = new ConfirmDialog(getActivity(), "去绑定", "取消", false);
        bindAliPayDialog.setInfo(getActivity().getString(R.string.purse_bind_alipay_tip));
        bindAliPayDialog.setListener(MyPurseView::onBindAliPaySure);
    }

    private static void onBindBankCardSure(View v) {
        if (v.getId() == R.id.tvSure) {
            ActivityUtils.startActivity(BindBankCardActivity.class);
        }
    }

    private static void onBindAliPaySure(View v) {
        if (v.getId() == R.id.tvSure) {
            ActivityUtils.startActivity(BindAliPayActivity.class);
        }
    }

    @Override
    public void addDisposable(Disposable disposable) {
        // disposables is created in onViewBound, so this relies on onViewBound having run before
        // the presenter's first request.
        disposables.add(disposable);
    }

    @Override
    public void showLoading() {
        getActivity().showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        getActivity().hideLoadingDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // getMessage is dereferenced, so a MessageEvent with a null message would throw here.
        // Messages not in this list are ignored.
        if(event.getMessage().equals("rechargeSuccess") ||
                event.getMessage().equals("withdrawWithPublicSuccess") ||
                event.getMessage().equals("transferSuccess") ||
                event.getMessage().equals("transferWithOtherAccountSuccess")||event.getMessage().equals("unfreezeApplySuccess")) {
            loadData(false);
        }
    }

    @Override
    public void showBankAccount(BankAccount account) {
        if (isBankCardInfo) {
            // An id of 0 means no card is bound. Both the details branch and the withdraw branch
            // then show the same bind prompt and go no further.
            if (account.getId() == 0) {
                //没有绑定提示绑定
                bindBankCardDialog.show();
                return;
            }

            // The account is passed as an extra to the details screen, while the withdraw branch
            // below starts its screen without it.
            IntentHelper
                    .newBuilder(getActivity())
                    .putExtra(account)
                    .setTargetActivity(BankCardInfoActivity.class)
                    .start();

        } else {
            if (account.getId() == 0) {
                //没有绑定提示绑定
                bindBankCardDialog.show();
                return;
            }
            IntentHelper
                    .newBuilder(getActivity())
                    .setTargetActivity(WithdrawActivity.class)
                    .start();
        }
    }

    @Override
    public void showAliPayInfo(AliPayInfo info) {
        // An id of 0 means no Alipay account is bound, so the bind prompt is shown instead of the
        // details screen.
        if (info.getId() == 0) {
            bindAliPayDialog.show();
            return;
        }
        IntentHelper
                .newBuilder(getActivity())
                .putExtra(info)
                .setTargetActivity(AliPayInfoActivity.class)
                .start();
    }

    public MyPurseContract.View getContractView() {
        return this;
    }

    @Override
    public void onPause() {
        super.onPause();
        // clear cancels pending requests here, but the container can still take later ones, as the
        // comment on the field notes.
        disposables.clear();
        // The unregister mirrors the registration in onViewBound; events posted while the screen
        // is paused are not received.
        EventBus.getDefault().unregister(this);
    }
}

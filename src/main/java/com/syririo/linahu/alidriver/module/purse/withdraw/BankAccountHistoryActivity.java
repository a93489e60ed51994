/*
 * Shows the user's saved bank accounts from getBankAccountHistory in a RecyclerView, lets one be
 * picked or deleted, and returns the picked one to the caller. initViews starts the first load
 * with the full-screen loading state. Every later list change goes through showAccounts, which
 * replaces the adapter data, clears the selection and chooses the empty or content state. A delete
 * is confirmed in a dialog, sent with deleteAccount, and followed by a quiet reload. Confirming
 * sends the selected account back as JSON in the "bankInfo" extra with result code 99, which
 * WithdrawWithPublicActivity matches.
 */
package com.syririo.linahu.alidriver.module.purse.withdraw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.classic.common.MultipleStatusView;
import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseActivitySimple;
import com.syririo.linahu.alidriver.bean.BankAccount;
import com.syririo.linahu.alidriver.module.purse.withdraw.adapter.BankAcountAdapter;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.error.ApiException;
import com.syririo.linahu.alidriver.network.error.ExceptionHandler;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppHelper2;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.GsonHelper;
import com.syririo.linahu.alidriver.util.ToastUtil;
import com.syririo.linahu.alidriver.util.ToolBarHelper;
import com.syririo.linahu.alidriver.widget.ConfirmDialog;

import java.util.List;

public class BankAccountHistoryActivity extends BaseActivitySimple {

    @BindView(R.id.rcvBankAccount)
    RecyclerView rcvBankAccount;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multiple_status_view;

    BankAcountAdapter adapter;
    /**
     * Holds every request subscription so onDestroy can dispose them together, and no callback
     * then touches the views of a finished activity.
     */
    CompositeDisposable disposables;
    Intent intent;
    Context context;
    /**
     * Adapter index of the row last reported by onSelect; -1 means nothing is picked, which
     * onConfirmClick rejects with a toast. It is reset on every reload because an old index may
     * point at another account or past the end of the new list.
     */
    int selectedPosition = -1;
    int deleteId;
    /**
     * Last list passed to showAccounts; onConfirmClick reads the chosen account from the adapter,
     * not from this field.
     */
    List<BankAccount> accounts;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_account_history);
        ButterKnife.bind(this);
        initViews();
    }

    public void initViews() {
        context = this;
        disposables = new CompositeDisposable();
        ToolBarHelper.create(getWindow().getDecorView())
                .setTitle("历史银行账号")
                .setBackListener(this::onBackClick)
                .setRightButton("确定",this::onConfirmClick);
        // The launching intent is kept and reused as the result intent in onConfirmClick.
        intent = getIntent();
        rcvBankAccount.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BankAcountAdapter();
        rcvBankAccount.setAdapter(adapter);
        // true shows the full-screen loading state for the first fetch; reloads after a delete
        // pass false so the current list stays visible.
        loadAccounts(true);
        setupListeners();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onConfirmClick(View view) {
        if (selectedPosition==-1){
            ToastUtil.show("请选择账号");
            return;
        }
        // Reads the account at the stored index from the adapter, so the index must belong to the
        // list currently in it, which the reset in showAccounts keeps true.
        BankAccount bankAccount = (BankAccount) adapter.getItem(selectedPosition);
        String json = GsonHelper.toJson(bankAccount);
        intent.putExtra("bankInfo",json);
        // Result code 99 rather than RESULT_OK is what WithdrawWithPublicActivity.onActivityResult
        // checks; both sides must change together.
        setResult(99,intent);
        finish();
    }


    public void setupListeners() {
        multiple_status_view.setOnRetryClickListener(this::onRetryClick);
        adapter.setOnActionListener(new BankAcountAdapter.OnActionListener() {
            @Override
            public void onSelect(int position) {
                // Only the latest selection is kept; confirming uses whichever row was reported
                // last.
                selectedPosition = position;
            }

            @Override
            public void onDelete(int id) {
                // deleteId is recorded but the dialog callback works from the captured id
                // instead.
                deleteId = id;
                ConfirmDialog confirmDialog = new ConfirmDialog(context, "确定", "取消", false);
                confirmDialog.setInfo("你确定要删除该条记录吗？");
                confirmDialog.setListener(view -> onDialogClick(id, view));
                confirmDialog.show();
            }

            private void onDialogClick(int id, View view) {
                // A click reported for any view other than tvSure leaves the account in place.
                if (view.getId()== R.id.tvSure){
                    // The account id from the adapter is sent as "id".
                    deleteAccount(id);
                }
            }
        });
    }

    private void onRetryClick(View view) {
        // Retry repeats the first load, including the loading state.
        loadAccounts(true);
    }

    public void loadAccounts(boolean showLoading) {
        if(showLoading) {
            multiple_status_view.showLoading();
        }
        Disposable disposable = ApiClient.getApi().getBankAccountHistory(AppSession.getToken())
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        onAccountsLoaded((List<BankAccount>) o);
                    }

                    public void onAccountsLoaded(List<BankAccount> bankAccountLists) {
                        showAccounts(bankAccountLists);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are read as ApiException: the network error code selects the
                        // no-network view, any other code the error view, and 401 also starts
                        // re-authentication after the view is switched.
                        ApiException exception = (ApiException) e;
                        if(exception.getCode()==ExceptionHandler.NETWORK_ERROR){
                            multiple_status_view.showNoNetwork();
                        }else {
                            multiple_status_view.showError();
                        }
                        if(exception.getCode()==401){
                            AppHelper2.startAuth();
                        }
                        Log.e("getData", exception.getErrorMessage());
                    }
                });
        disposables.add(disposable);

    }

    /**
     * Sends the id as {"id": id}. On success it reloads without the loading state; on error the
     * base observer's onError runs first and then the loading dialog is hidden.
     */
    public void deleteAccount(int id){
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("id",id);
        showLoadingDialog();
        Disposable disposable = ApiClient.getApi().deleteBankAccount(AppSession.getToken(), requestParams)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        onDeleted((String) o);
                    }

                    public void onDeleted(String msg) {
                        hideLoadingDialog();
                        ToastUtil.show("删除成功");
                        // The reload goes through showAccounts, so an index that pointed at the
                        // deleted row is dropped once the fresh list arrives.
                        loadAccounts(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideLoadingDialog();
                    }
                });
        disposables.add(disposable);
    }

    public void showAccounts(List<BankAccount> accounts) {
        this.accounts = accounts;
        selectedPosition = -1;
        adapter.setData(accounts);
        updateStatusView();
    }

    private void updateStatusView() {
        // Decides on the adapter's count: after deleting the only account the reload gives 0 rows
        // and the empty state, while one or more rows show the list.
        if(adapter.getItemCount()==0){
            multiple_status_view.showEmpty();
        }else {
            multiple_status_view.showContent();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After dispose the container also disposes anything added later, so a request started
        // after this gets no callbacks.
        disposables.dispose();
    }
}

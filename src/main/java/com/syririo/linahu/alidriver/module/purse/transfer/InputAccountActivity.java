/*
 * Lets the user pick a transfer payee by typing or choosing a mobile number. The server is asked
 * who owns the number, and once a payee is found the next button opens
 * TransferToOtherAccountActivity with that account and name. Below the input sits a paged,
 * pull-to-refresh list of past transfer records; each can be deleted after confirmation or tapped
 * to start a transfer to its account. Every request's subscription is collected in one
 * CompositeDisposable that onDestroy disposes while also unregistering from EventBus. A
 * "transferSuccess" message on the bus closes the screen.
 */
package com.syririo.linahu.alidriver.module.purse.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.classic.common.MultipleStatusView;
import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseActivitySimple;
import com.syririo.linahu.alidriver.bean.ToAccountRecord;
import com.syririo.linahu.alidriver.bean.UserInfoWithTranfer;
import com.syririo.linahu.alidriver.bean.response.ListResponse;
import com.syririo.linahu.alidriver.event.MessageEvent;
import com.syririo.linahu.alidriver.module.common.ContactActivity;
import com.syririo.linahu.alidriver.module.purse.transfer.adapter.ToAccountAdapter;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.error.ApiException;
import com.syririo.linahu.alidriver.network.error.ExceptionHandler;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.AppHelper2;
import com.syririo.linahu.alidriver.util.GlideUtil;
import com.syririo.linahu.alidriver.util.ToastUtil;
import com.syririo.linahu.alidriver.util.ToolBarHelper;
import com.syririo.linahu.alidriver.widget.ConfirmDialog;
import com.syririo.linahu.alidriver.widget.SwipeItemLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InputAccountActivity extends BaseActivitySimple {

    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.etAccount)
    EditText etAccount;
    /**
     * Collects every request subscription made here. onDestroy disposes them all, so a late
     * response cannot update the finished screen's views.
     */
    CompositeDisposable disposables;
    @BindView(R.id.llDelete)
    LinearLayout llDelete;
    @BindView(R.id.ivDelete)
    ImageView ivDelete;
    @BindView(R.id.ivHeadImg)
    ImageView ivHeadImg;
    /**
     * The payee from the last successful lookup. onUserInfoLoaded sets it, clearPayee sets it to
     * null, and onNextClick reads it.
     */
    UserInfoWithTranfer userInfo;
    @BindView(R.id.tvRealName)
    TextView tvRealName;
    @BindView(R.id.llAccountInfo)
    LinearLayout llAccountInfo;
    @BindView(R.id.ivPhoneList)
    ImageView ivPhoneList;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multiple_status_view;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.rcvRecord)
    RecyclerView rcvRecord;
    /**
     * The last page requested from the record list, starting at 1. showRecords uses it to choose
     * between replacing and appending.
     */
    int page = 1;
    ToAccountAdapter adapter;
    /**
     * Page count from the latest record response, compared with page in onLoadMore.
     */
    int totalPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_account);
        // Views must be bound before initView, which uses them at once.
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        disposables = new CompositeDisposable();
        // Registered here and unregistered in onDestroy; onEvent receives the messages.
        EventBus.getDefault().register(this);
        ToolBarHelper.create(getWindow().getDecorView())
                .setBackClick(this::onBackClick)
                .setTitle("转账");
        adapter = new ToAccountAdapter();
        rcvRecord.addOnItemTouchListener(new SwipeItemLayout.SwipeItemTouchListener(this));
        rcvRecord.setAdapter(adapter);
        // Starts the first record request before any listeners are attached. Retry, refresh and
        // load-more only become active afterwards.
        refreshData(true);
        setListeners();

    }

    private void onBackClick(View v) {
        finish();
    }

    public void setListeners() {
        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the field has non-blank text and has focus. For
                // example, text of two spaces hides it.
                if (!etAccount.getText().toString().trim().isEmpty() && etAccount.isFocused()) {
                    ivDelete.setVisibility(View.VISIBLE);
                } else {
                    ivDelete.setVisibility(View.GONE);
                }
                // a complete 11-digit mobile number triggers the payee lookup
                if (etAccount.getText().toString().length() == 11) {
                    queryAccount();
                } else {
                    // Any other length, such as a twelfth digit typed after a payee was found,
                    // drops the payee and disables the next button.
                    clearPayee();
                }
            }
        });
        btnNext.setOnClickListener(this::onNextClick);
        ivDelete.setOnClickListener(this::onClearClick);
        ivPhoneList.setOnClickListener(this::onContactClick);
        multiple_status_view.setOnRetryClickListener(this::onRetryClick);
        refresh_layout.setOnLoadMoreListener(this::onLoadMore);
        refresh_layout.setOnRefreshListener(this::onRefresh);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
    }


    /**
     * Reads userInfo without a null check. In this class the button is enabled only in
     * onUserInfoLoaded, which sets userInfo first, and clearPayee disables it when nulling
     * userInfo.
     */
    private void onNextClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("account", userInfo.getMobile());
        bundle.putString("name", userInfo.getName());
        bundle.putInt("TYPE", 0);
        ActivityUtils.startActivity(bundle, TransferToOtherAccountActivity.class);
    }

    private void onClearClick(View v) {
        // Emptying the field fires afterTextChanged, which clears the payee through clearPayee.
        etAccount.setText("");
    }

    private void clearPayee() {
        userInfo = null;
        llAccountInfo.setVisibility(View.GONE);
        btnNext.setBackground(getResources().getDrawable(R.drawable.bg_defaultbutton_off));
        btnNext.setEnabled(false);
    }

    private void onContactClick(View v) {
        // Request code 111 is the one onActivityResult checks for the picked contact's number.
        ActivityUtils.startActivityForResult(this, ContactActivity.class, 111);
    }

    private void onRetryClick(View v) {
        refreshData(true);
    }


    private void onLoadMore(RefreshLayout refreshLayout) {
        Log.e("totalPage=", totalPage + "----" + page);
        // For example, with totalPage 3, page 2 asks for page 3 of 20 records, and page 3 tells
        // the layout that no more data remain.
        if (totalPage > page) {
            page++;
            requestRecords(false, page, 20);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        refreshData(false);
    }

    /**
     * The adapter parameter hides the field, hence this.adapter below. btnDelete asks for
     * confirmation before deleting, and clContent opens a transfer to the record's account and
     * account name.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.btnDelete) {
            ConfirmDialog dialog = new ConfirmDialog(this, "确定", "取消", false);
            dialog.setInfo("您确定要删除该条记录吗？");
            // The dialog passes the clicked view, so onDeleteConfirm can tell the confirm button
            // apart.
            dialog.setListener((view1) -> {
                onDeleteConfirm(position, view1);
            });
            dialog.show();
        } else if (view.getId() == R.id.clContent) {
            ToAccountRecord item = this.adapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putString("account", item.getAccount());
            bundle.putString("name", item.getAccountName());

            bundle.putInt("TYPE", 0);

            ActivityUtils.startActivity(bundle, TransferToOtherAccountActivity.class);
        }
    }

    /**
     * position was captured when the dialog opened, and only a click on tvSure deletes.
     */
    private void onDeleteConfirm(int position, View view) {
        if (view.getId() == R.id.tvSure) {
            deleteRecord(adapter.getItem(position).getId());
        }
    }

    /**
     * Posts the record id as JSON. On success the progress dialog closes and the list reloads from
     * page 1 without the loading view. On failure the base observer's handling runs before the
     * dialog closes.
     */
    public void deleteRecord(long id) {
        showProgressDialog();
        JsonObject params = new JsonObject();
        params.addProperty("id", id);
        Disposable disposable = ApiClient.getApi().deleteTransferRecord(AppSession.getToken(),
                params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        // The result after handleResult is expected to be a String here; any other
                        // type throws ClassCastException.
                        onDeleted((String) o);
                    }

                    public void onDeleted(String data) {
                        dismissProgressDialog();
                        refreshData(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissProgressDialog();
                    }
                });
        disposables.add(disposable);
    }

    public void queryAccount() {
        String account = etAccount.getText().toString().trim();
        // The text is trimmed, so eleven spaces pass the length check in the watcher but end here
        // with the empty-account toast and no request.
        if (account.isEmpty()) {
            ToastUtil.show("请输入转账账户");
            return;
        }
        showProgressDialog();
        JsonObject params = new JsonObject();
        params.addProperty("payee_account", account);
        Disposable disposable = ApiClient.getApi()
                .getPayeeInfo(AppSession.getToken(), params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        onUserInfoLoaded((UserInfoWithTranfer) o);
                    }

                    public void onUserInfoLoaded(UserInfoWithTranfer info) {
                        userInfo = info;
                        dismissProgressDialog();
                        // Next is enabled only once a payee is known; clearPayee reverses these
                        // three view changes.
                        btnNext.setBackground(getResources().getDrawable(R.drawable.bg_defaultbutton));
                        btnNext.setEnabled(true);
                        llAccountInfo.setVisibility(View.VISIBLE);
                        // Without a head image the view is emptied, so an earlier payee's avatar
                        // does not remain.
                        if (info.getHeadImage() != null) {
                            GlideUtil.loadCircleUrl(InputAccountActivity.this, info.getHeadImage(), ivHeadImg);
                        } else {
                            ivHeadImg.setImageDrawable(null);
                        }
                        tvRealName.setText(info.getName());

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        // A failed lookup leaves no payee, so next is disabled again.
                        clearPayee();
                        // Every error reaching here is assumed to be an ApiException; any other
                        // Throwable throws ClassCastException. Code 401 starts re-authentication,
                        // and other codes show the server's message.
                        ApiException apiException = (ApiException) e;
                        if (apiException.getCode() == 401) {
                            AppHelper2.startAuth();
                        }else {
                            ToastUtil.show(apiException.getErrorMessage());
                        }
                    }
                });
        disposables.add(disposable);
    }

    /**
     * Resets paging to page 1 and re-enables load-more; when progress is true it also turns off
     * pull-to-refresh until the records arrive and shows the record list's loading view.
     */
    public void refreshData(boolean progress) {
        page = 1;
        if (progress) {
            refresh_layout.setEnableRefresh(false);
        }
        refresh_layout.setEnableLoadMore(true);
        requestRecords(progress, page, 20);
    }

    /**
     * Page 1 replaces the list, as after a refresh or a delete, and later pages are appended. The
     * layout's refresh and load animations then end, and pull-to-refresh is turned back on after
     * refreshData(true) disabled it.
     */
    public void showRecords(List<ToAccountRecord> recordList) {
        if (page == 1) {
            this.adapter.replaceData(recordList);
        } else {
            this.adapter.addData(recordList);
        }
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
        refresh_layout.setEnableRefresh(true);
        updateEmptyState();
    }

    private void updateEmptyState() {
        // Chooses between the empty view and the list from the adapter's item count after the
        // update.
        if (adapter.getItemCount() == 0) {
            multiple_status_view.showEmpty();
        } else {
            multiple_status_view.showContent();
        }
    }

    /**
     * The page parameter hides the field. For example, page 2 with pageSize 20 sends page "2" and
     * pagesize "20" as strings. isShow only controls the loading view.
     */
    public void requestRecords(boolean isShow, int page, int pageSize) {
        if (isShow) {
            showLoading();
        }
        HashMap params = new HashMap();
        params.put("page", page + "");
        params.put("pagesize", pageSize+"");
        Disposable disposable = (Disposable) ApiClient.getApi().getTransferRecordList(AppSession.getToken(),
                params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        onRecordsLoaded((ListResponse<ToAccountRecord>) o);
                    }

                    public void onRecordsLoaded(ListResponse<ToAccountRecord> response) {
                        // totalPage is stored before showRecords, so the next load-more compares
                        // against the new count.
                        setTotalPage(response.getTotalPage());
                        List<ToAccountRecord> recordList = response.getList();
                        showRecords(recordList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Ends any running refresh or load and turns pull-to-refresh back on, so
                        // the user can retry by pulling even after a failed first load.
                        finishRefreshing();
                        ApiException apiException = (ApiException) e;
                        // A network error shows the no-network view, any other code the error
                        // view. A 401 both shows the error view and starts re-authentication.
                        if (apiException.getCode() == ExceptionHandler.NETWORK_ERROR) {
                            showNoNetwork();
                        } else {
                            showError();
                        }
                        if (apiException.getCode() == 401) {
                            AppHelper2.startAuth();
                        }
                        Log.e("getData", apiException.getErrorMessage());
                    }
                });
        disposables.add(disposable);
    }

    public void showNoNetwork() {
        multiple_status_view.showNoNetwork();
    }

    public void showError() {
        multiple_status_view.showError();
    }

    public void showLoading() {
        multiple_status_view.showLoading();
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void finishRefreshing() {
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
        refresh_layout.setEnableRefresh(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Closes this screen once a transfer reports success. getMessage must not return null.
        if (event.getMessage().equals("transferSuccess")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Pending lookups, deletes and record loads are cancelled here, so their callbacks no
        // longer touch views.
        disposables.dispose();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the contact pick with code 111 is handled. Setting the text runs the watcher, so an
        // 11-character number starts the payee lookup right away.
        if (resultCode == RESULT_OK && requestCode == 111) {
            String phoneNumber = data.getStringExtra("mobile");
            etAccount.setText(phoneNumber);
        }
    }
}

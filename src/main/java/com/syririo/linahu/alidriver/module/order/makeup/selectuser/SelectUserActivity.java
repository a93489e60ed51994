/*
 * Loads one page of customers into a list built in code, with no layout file. Customers and the
 * adapter's strings are kept in the same order, so a tap's position picks the matching Customer.
 * What a pick does depends on the FROM extra, read at tap time: FROM 2 makes a server call, and
 * any other value returns a result. Requests still running are cleared on destroy.
 */
package com.syririo.linahu.alidriver.module.order.makeup.selectuser;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.base.BaseActivitySimple;
import com.syririo.linahu.alidriver.bean.Customer;
import com.syririo.linahu.alidriver.bean.response.ListResponse;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Picks the customer of a make-up order from the customer list. FROM 1 (the make-up order form)
 * returns the picked user as the "userInfo" JSON; FROM 2 (a driver's order) sets the order's user
 * by its "orderId".
 */
public class SelectUserActivity extends BaseActivitySimple {
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Parallel to the adapter's strings and refilled together with them in onNext.
     */
    private final List<Customer> customers = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        ListView listView = new ListView(this);
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        setContentView(root);
        setTitle("选择用户");
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> onUserPicked(customers.get(position)));
        loadUsers();
    }

    private void loadUsers() {
        JsonObject params = new JsonObject();
        // Only page 1 with a page size of 100 is requested, and no later page is fetched here.
        params.addProperty("page", 1);
        params.addProperty("pageSize", 100);
        disposables.add(ApiClient.getApi().getCustomerList(AppSession.getToken(), params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<ListResponse<Customer>>() {
                    @Override
                    public void onNext(ListResponse<Customer> response) {
                        // Both lists are cleared before refilling so they stay in step. A null
                        // list in the response leaves the screen empty.
                        customers.clear();
                        adapter.clear();
                        if (response.getList() != null) {
                            customers.addAll(response.getList());
                        }
                        for (Customer customer : customers) {
                            // Each row reads the name, two spaces, then the mobile.
                            adapter.add(customer.getUser_name() + "  " + customer.getMobile());
                        }
                    }
                }));
    }

    private void onUserPicked(Customer customer) {
        // Any FROM other than 2 takes the return-result path below, including a missing extra,
        // which defaults to 1.
        if (getIntent().getIntExtra("FROM", 1) == 2) {
            JsonObject params = new JsonObject();
            // getLongExtra gives 0 when no orderId extra was passed, and that 0 is sent as it is.
            params.addProperty("orderId", getIntent().getLongExtra("orderId", 0));
            params.addProperty("userId", customer.getId());
            disposables.add(ApiClient.getApi().addOrderUser(AppSession.getToken(), params)
                    .compose(ResponseTransformer.handleResult())
                    .compose(RxSchedulers.getInstance().schedulerTransformer())
                    .subscribeWith(new BaseResourceObserver<String>() {
                        @Override
                        public void onNext(String s) {
                            ToastUtil.show("选择成功");
                            finish();
                        }
                    }));
            return;
        }
        // The keys differ from the Customer fields: user_name goes out as "name".
        JsonObject userInfo = new JsonObject();
        userInfo.addProperty("id", customer.getId());
        userInfo.addProperty("mobile", customer.getMobile());
        userInfo.addProperty("name", customer.getUser_name());
        Intent data = new Intent();
        data.putExtra("userInfo", userInfo.toString());
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Disposes a load or add-user call still running, so its onNext cannot touch the adapter
        // or call finish after destroy.
        disposables.clear();
        super.onDestroy();
    }
}

/*
 * Fetches the history once on create and keeps two parallel lists: addresses holds the WorkAddress
 * objects, and the adapter holds one display string per entry in the same order. A tapped row's
 * position therefore indexes straight into addresses. Picking builds the result JSON and finishes,
 * and the pending request is cleared on destroy.
 */
package com.syririo.linahu.alidriver.module.order.makeup.historyaddress;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseActivitySimple;
import com.syririo.linahu.alidriver.bean.WorkAddress;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppSession;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Lists the caller's history work addresses. The picked one goes back to the make-up order form
 * with result code 99 as the "addressInfo" JSON (prov, city, dist, longitude, latitude, address,
 * getTitle), the form the address map returns.
 */
public class HistoryAddressActivity extends BaseActivitySimple {
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Same order and size as the adapter's strings; onNext rebuilds both together to keep it that
     * way.
     */
    private final List<WorkAddress> addresses = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    /**
     * Made visible only when a load returns no addresses; until then it keeps whatever visibility
     * the layout gives it.
     */
    private TextView tvEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_address);
        tvEmpty = findViewById(R.id.tvHistoryAddressEmpty);
        ListView listView = findViewById(R.id.lvHistoryAddress);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> onAddressPicked(addresses.get(position)));
        loadAddresses();
    }

    private void loadAddresses() {
        disposables.add(ApiClient.getApi().getHistoryAddresses(AppSession.getToken())
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<List<WorkAddress>>() {
                    @Override
                    public void onNext(List<WorkAddress> list) {
                        // Both lists are cleared before refilling, so a repeated reply replaces
                        // rather than appends. A null list is treated as empty and brings up
                        // tvEmpty.
                        addresses.clear();
                        adapter.clear();
                        if (list != null) {
                            addresses.addAll(list);
                        }
                        for (WorkAddress address : addresses) {
                            // Each row has two lines: the address, then province, city and area
                            // joined with no separator. For example, address "A" with province
                            // "P", city "C" and area "D" gives "A\nPCD".
                            adapter.add(address.getAddress() + "\n" + address.getProvince()
                                    + address.getCity() + address.getArea());
                        }
                        tvEmpty.setVisibility(addresses.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                }));
    }

    private void onAddressPicked(WorkAddress address) {
        JsonObject addressInfo = new JsonObject();
        addressInfo.addProperty("prov", address.getProvince());
        addressInfo.addProperty("city", address.getCity());
        addressInfo.addProperty("dist", address.getArea());
        addressInfo.addProperty("longitude", address.getLongitude());
        addressInfo.addProperty("latitude", address.getLatitude());
        addressInfo.addProperty("address", address.getAddress());
        // getTitle carries the same text as address.
        addressInfo.addProperty("getTitle", address.getAddress());
        Intent data = new Intent();
        data.putExtra("addressInfo", addressInfo.toString());
        // The result code is 99, not RESULT_OK, so the caller has to match on 99. Leaving with
        // back gives RESULT_CANCELED and no data.
        setResult(99, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        // clear() disposes the running load, so its onNext cannot touch the adapter or tvEmpty
        // after the activity is gone.
        disposables.clear();
        super.onDestroy();
    }
}

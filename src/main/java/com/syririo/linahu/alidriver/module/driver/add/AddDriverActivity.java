/*
 * Loads the owner's tonnages into a three-column grid, tracks the chosen tonnage's id, and sends
 * an invite with the typed phone and that id. The first tonnage is selected by default once the
 * list arrives, and a tap replaces the selection by position. The invite is refused until a phone
 * is typed and at least one tonnage has loaded. On success the screen closes.
 */
package com.syririo.linahu.alidriver.module.driver.add;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseActivitySimple;
import com.syririo.linahu.alidriver.bean.Weight;
import com.syririo.linahu.alidriver.module.driver.info.adapter.SelectWeightToInviteAdapter;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.ToastUtil;
import com.syririo.linahu.alidriver.util.ToolBarHelper;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * Invites a driver by phone number to drive one of the owner's tonnages, opened from the driver
 * list's "邀请" button.
 */
public class AddDriverActivity extends BaseActivitySimple {
    EditText etPhone;
    RecyclerView rcv_weight;
    SelectWeightToInviteAdapter weightAdapter;
    /**
     * Null until the tonnage request succeeds. Both the tap listener and the submit check read it.
     */
    List<Weight> weights;
    /**
     * Id sent as tonnageModel. It stays 0 until a non-empty list arrives.
     */
    int selectedWeightId;
    CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_driver);
        ToolBarHelper.create(getWindow().getDecorView()).setTitle("邀请司机")
                .setOnBackClickListener(v -> finish());
        etPhone = findViewById(R.id.etPhone);
        rcv_weight = findViewById(R.id.rcv_weight);
        weightAdapter = new SelectWeightToInviteAdapter();
        // Maps the tapped grid position to that tonnage's id. For example, position 2 picks the
        // third loaded tonnage.
        weightAdapter.setListener(position -> selectedWeightId = weights.get(position).getId());
        rcv_weight.setLayoutManager(new GridLayoutManager(this, 3));
        rcv_weight.setAdapter(weightAdapter);
        findViewById(R.id.tvSure).setOnClickListener(this::onSureClick);
        loadWeights();
    }

    private void loadWeights() {
        // The request body is an empty JSON object, so the session token alone identifies the
        // owner.
        disposables.add(ApiClient.getApi().listOwnerEntryTonnage(AppSession.getToken(), new JsonObject())
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<List<Weight>>() {
                    @Override
                    public void onNext(List<Weight> list) {
                        weights = list;
                        weightAdapter.setData(list);
                        // Default choice so an invite can be sent without a tap. An empty list
                        // leaves the id unchanged.
                        if (!list.isEmpty()) {
                            selectedWeightId = list.get(0).getId();
                        }
                    }
                }));
    }

    private void onSureClick(View view) {
        String phone = etPhone.getText().toString().trim();
        // Only trimmed emptiness is checked here, and the number's format is not validated.
        if (phone.isEmpty()) {
            ToastUtil.show("请输入司机手机号");
            return;
        }
        // Also blocks sending while the tonnage request has failed or not yet returned.
        if (weights == null || weights.isEmpty()) {
            ToastUtil.show("请选择吨位");
            return;
        }
        JsonObject params = new JsonObject();
        params.addProperty("phone", phone);
        // Sends the tonnage id rather than the grid position.
        params.addProperty("tonnageModel", selectedWeightId);
        disposables.add(ApiClient.getApi().inviteDriver(AppSession.getToken(), params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<String>() {
                    @Override
                    public void onNext(String result) {
                        ToastUtil.show("邀请已发送");
                        // Closes only on success. On errors the screen stays open, and
                        // BaseResourceObserver's own onError handles them.
                        finish();
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the tonnage and invite requests so their callbacks can't reach the destroyed
        // screen.
        disposables.dispose();
    }
}

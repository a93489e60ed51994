/*
 * Implements the tonnage screen's view as an activity delegate. Once views are bound, it reads the
 * target id from the intent, sets up the toolbar and a checkbox list, and asks the presenter to
 * load options. Checkbox toggles from the adapter set the checked flag on the stored WorkWeight
 * entries, and submit reads those flags back to build the update. Request disposables collect here
 * and are cleared on pause.
 */
package com.syririo.linahu.alidriver.module.carmanager.selectweight;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.classic.common.MultipleStatusView;
import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;
import com.syririo.linahu.alidriver.bean.WorkWeight;
import com.syririo.linahu.alidriver.module.carmanager.selectweight.adapter.SelectWeightAdapter;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.ToolBarHelper;

import java.util.ArrayList;
import java.util.List;

public class SelectWeightView extends ActivityDelegate implements SelectWeightContract.View, SelectWeightAdapter.OnWeightCheckListener {

    @BindView(R.id.multiple_status_view)
    MultipleStatusView multiple_status_view;
    @BindView(R.id.rcv_weight)
    RecyclerView rcv_weight;
    SelectWeightAdapter adapter;
    /**
     * Null until the first successful load, then the same list the adapter shows, so positions
     * line up.
     */
    private List<WorkWeight> weights;
    CompositeDisposable disposables;
    /**
     * Target id read from the intent extra; it is sent both when loading and when submitting.
     */
    int id;
    SelectWeightContract.Presenter presenter;

    public SelectWeightView(Activity activity, SelectWeightContract.Presenter presenter) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    protected void onViewBound() {
        super.onViewBound();
        disposables = new CompositeDisposable();
        id = IntentHelper.newBuilder(getActivity()).getExtra(Integer.class);
        ToolBarHelper.create(getRootView())
                .setBackClick(v -> onBackClick(v))
                .setSureListener(v -> onSubmitClick(v))
                .setTitle("可作业的吨位");
        adapter = new SelectWeightAdapter();
        adapter.setOnWeightCheckListener(this);
        rcv_weight.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcv_weight.setAdapter(adapter);
        // First load; the retry listener below repeats it with the same id after a failed load.
        presenter.loadWeights(id);
        multiple_status_view.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.loadWeights(id);
            }
        });
    }


    private void onBackClick(View view) {
        getActivity().finish();
    }

    private void onSubmitClick(View view) {
        submit();
    }

    @Override
    public void showWeights(List<WorkWeight> weights) {
        // Keeps the reference, so toggles and submit work on the very objects the adapter binds.
        this.weights = weights;
        adapter.setData(weights);
    }

    @Override
    public void onWeightChecked(int position, boolean isChecked) {
        // The position comes from the adapter's bind, so it indexes the same list that was passed
        // to setData.
        weights.get(position).setChecked(isChecked);
        for (WorkWeight weight : weights) {
            System.out.println(weight.isChecked() + "--" + weight.getWorkTonnage());
        }
    }

    public List<Integer> getSelectedIds() {
        List<Integer> selectedIds = new ArrayList<>();
        // Collects ids in list order: entries with ids 3, 7 and 12, where only 3 and 12 are
        // checked, give [3, 12].
        for (WorkWeight weight : weights) {
            if (weight.isChecked()) {
                selectedIds.add(weight.getId());
            }
        }
        return selectedIds;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_weight;
    }

    public void submit() {
        // Nothing has loaded yet, so there is no selection to send.
        if (weights == null) {
            return;
        }
        JsonObject params = new JsonObject();
        params.addProperty("id", Integer.valueOf(id));
        // selected ids as a comma-separated list without brackets or spaces
        params.addProperty("workTonnage", getSelectedIds().toString().substring(1, getSelectedIds().toString().length() - 1).replace(" ", ""));
        presenter.updateWeights(params);
    }

    @Override
    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void showLoading() {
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
    public void showLoadingDialog() {
        // Shows the host activity's own loading dialog, which is separate from the status view's
        // loading page.
        getActivity().showLoading();
    }

    @Override
    public void hideLoadingDialog() {
        getActivity().hideLoading();
    }

    @Override
    public void finishView() {
        getActivity().finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing disposes every pending request, so presenter callbacks stop reaching this view
        // once it pauses. The CompositeDisposable stays usable for later requests.
        disposables.clear();
    }

    @Override
    public BaseView getView() {
        // Returns this delegate, typed as the screen's contract view.
        return asView();
    }

    public SelectWeightContract.View asView() {
        return this;
    }
}

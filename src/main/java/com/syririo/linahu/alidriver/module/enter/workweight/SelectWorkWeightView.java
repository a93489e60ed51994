/*
 * Lets the user pick which work tonnages they accept. It reads the current tonnage from the
 * launching intent, asks the presenter for the matching weights and shows them in a checklist with
 * that tonnage checked in advance. Checkbox changes update the WorkWeight objects in place.
 * Confirm joins the checked ids and tonnages into comma-separated strings, returns them on the
 * launching intent and closes the page. Pending requests are cleared on pause.
 */
package com.syririo.linahu.alidriver.module.enter.workweight;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;
import com.syririo.linahu.alidriver.bean.WorkWeight;
import com.syririo.linahu.alidriver.module.carmanager.selectweight.adapter.SelectWeightAdapter;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.ToolBarHelper;

import java.util.ArrayList;
import java.util.List;

public class SelectWorkWeightView extends ActivityDelegate implements SelectWeightAdapter.OnWeightCheckListener, WorkWeightContract.WorkWeightView {
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multiple_status_view;
    @BindView(R.id.rcv_weight)
    RecyclerView rcv_weight;
    SelectWeightAdapter adapter;
    WorkWeightContract.WorkWeightPresenter presenter;
    /**
     * Created in onViewBound and emptied in onPause; the presenter adds each request to it through
     * addDisposable.
     */
    CompositeDisposable disposables;

    /**
     * Stays null until showWeights runs; the adapter shows this same list and the checkbox
     * callbacks change its items.
     */
    private List<WorkWeight> weights;

    String tonnage;
    Intent resultIntent;

    public SelectWorkWeightView(Activity activity, WorkWeightContract.WorkWeightPresenter presenter) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    public void onViewBound() {
        disposables = new CompositeDisposable();
        // The tonnage passed by the caller is read as a String extra and reused for the prompt,
        // the load, the retry and the check made in advance.
        tonnage = IntentHelper.newBuilder(getActivity()).getExtra(String.class);
        tvDesc.setText("如果" + tonnage + "没有订单时，您愿意接受小于" + tonnage + "的订单吗？请选择您愿意接受的吨位");

        ToolBarHelper.create(getRootView())
                .setBackClickListener(view -> onBackClick(view))
                .setSureListener(view -> onConfirmClick(view))
                .setTitle("可作业的吨位");

        adapter = new SelectWeightAdapter();
        adapter.setOnWeightCheckListener(this);
        rcv_weight.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcv_weight.setAdapter(adapter);
        presenter.loadWorkWeights(tonnage);

        // Retry runs the same load again with the same tonnage.
        multiple_status_view.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.loadWorkWeights(tonnage);
            }
        });
    }


    private void onBackClick(View view) {
        getActivity().finish();
    }

    private void onConfirmClick(View view) {
        // Nothing is returned until weights have been loaded.
        if (weights == null) {
            return;
        }
        // The result reuses the intent that started this activity, so its original extras travel
        // back along with the new ones.
        resultIntent = getActivity().getIntent();
        Bundle bundle = new Bundle();
        // List.toString gives "[3, 7]"; dropping the first and last characters and removing spaces
        // leaves "3,7". An empty selection gives "[]" and so an empty string.
        bundle.putString("ids", getCheckedIds().toString().substring(1, getCheckedIds().toString().length() - 1).replace(" ", ""));
        bundle.putString("weights", getCheckedTonnages().toString().substring(1, getCheckedTonnages().toString().length() - 1).replace(" ", ""));
        resultIntent.putExtras(bundle);
        getActivity().setResult(199, resultIntent);
        closePage();
    }


    @Override
    public void showWeights(List<WorkWeight> weights) {
        this.weights = weights;
        // Only the first entry whose tonnage equals the passed tonnage is checked, because the
        // loop stops there.
        for (WorkWeight weight : weights) {
            if (weight.getWorkTonnage().equals(tonnage)) {
                weight.setChecked(true);
                break;
            }
        }
        adapter.setData(weights);
    }

    @Override
    public void onWeightChecked(int position, boolean checked) {
        // position is taken as an index into weights; this holds because the adapter was given
        // this same list in showWeights.
        weights.get(position).setChecked(checked);
        for (WorkWeight weight : weights) {
            System.out.println(weight.isChecked() + "--" + weight.getWorkTonnage());
        }
    }

    /**
     * Both getters walk weights in the same order, so the ids and tonnages returned on confirm
     * line up position by position.
     */
    public List<Integer> getCheckedIds() {
        List<Integer> checkedIds = new ArrayList<>();
        for (WorkWeight weight : weights) {
            if (weight.isChecked()) {
                checkedIds.add(weight.getId());
            }

        }
        return checkedIds;
    }

    public List<String> getCheckedTonnages() {
        List<String> checkedWeights = new ArrayList<>();
        for (WorkWeight weight : weights) {
            if (weight.isChecked()) {
                checkedWeights.add(weight.getWorkTonnage());
            }

        }
        return checkedWeights;
    }

    @Override
    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);

    }

    @Override
    public void showLoading() {
        multiple_status_view.showLoading();
    }

    /**
     * Hiding the loading state means switching the status view back to the list content.
     */
    @Override
    public void hideLoading() {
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

    public void closePage() {
        getActivity().finish();
    }


    @Override
    public void onPause() {
        super.onPause();
        // clear() cancels pending loads but, unlike dispose(), leaves the composite able to take
        // new requests after the screen resumes.
        disposables.clear();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_work_weight;
    }

    public WorkWeightContract.WorkWeightView getViewContract() {
        return this;
    }
}

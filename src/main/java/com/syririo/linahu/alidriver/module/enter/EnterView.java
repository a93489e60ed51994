/*
 * Drives the vehicle-entry screen: four tappable tiles, each with a check icon and a count label.
 * A tap marks one tile selected and opens the entry screen for that vehicle type, chosen from
 * selectedVehicleTypeId. Each resume asks the presenter for counts, which arrive through
 * showVehicleCounts; the request's Disposable is kept in disposables and cleared on pause so a
 * reply is not delivered to a paused screen.
 */
package com.syririo.linahu.alidriver.module.enter;

import android.app.Activity;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;
import com.syririo.linahu.alidriver.bean.VehicleWithCount;
import com.syririo.linahu.alidriver.module.enter.lvdadiao.LvDaiDiaoEnterActivity;
import com.syririo.linahu.alidriver.module.enter.qichediao.QiCheDiaoEnterActivity;
import com.syririo.linahu.alidriver.module.enter.tadiao.TaDiaoEnterActivity;
import com.syririo.linahu.alidriver.module.enter.waji.WaJiEnterActivity;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.ToolBarHelper;

import java.util.List;

public class EnterView extends ActivityDelegate implements EnterContract.EnterViewContract {
    EnterContract.EnterPresenterContract presenter;

    public EnterView(Activity activity, EnterContract.EnterPresenterContract enterPresenterContract) {
        super(activity);
        this.presenter = enterPresenterContract;
    }


    @BindView(R.id.cl_wj)
    ConstraintLayout cl_wj;
    @BindView(R.id.cl_ldd)
    ConstraintLayout cl_ldd;
    @BindView(R.id.cl_qcd)
    ConstraintLayout cl_qcd;
    @BindView(R.id.cl_td)
    ConstraintLayout cl_td;
    @BindView(R.id.iv_wj_check)
    ImageView iv_wj_check;
    @BindView(R.id.iv_qcd_check)
    ImageView iv_qcd_check;
    @BindView(R.id.iv_ldd_check)
    ImageView iv_ldd_check;
    @BindView(R.id.iv_td_check)
    ImageView iv_td_check;
    @BindView(R.id.tvWjCount)
    TextView tvWjCount;
    @BindView(R.id.tvQCDCount)
    TextView tvQCDCount;
    @BindView(R.id.tvTDCount)
    TextView tvTDCount;
    @BindView(R.id.tvLDDCount)
    TextView tvLDDCount;


    /**
     * Type id of the last tapped tile: 0, 1, 2 or 8, as passed by the click handlers; it starts at
     * 0.
     */
    private int selectedVehicleTypeId = 0;
    /**
     * Created in onViewBound; addDisposable and onPause use it, so both rely on onViewBound having
     * run.
     */
    CompositeDisposable disposables;

    @Override
    public BaseView getViewContract() {
        return asViewInterface();
    }

    @Override
    protected void onViewBound() {
        super.onViewBound();
        disposables = new CompositeDisposable();
        ToolBarHelper.create(getRootView()).setOnBackClickListener(view -> onBackClicked(view)).setTitle("车辆入驻");
        bindClicks();
    }

    private void onBackClicked(View view) {
        getActivity().finish();
    }

    public void bindClicks() {
        cl_wj.setOnClickListener(this::onWjClicked);
        cl_ldd.setOnClickListener(this::onLddClicked);
        cl_qcd.setOnClickListener(this::onQcdClicked);
        cl_td.setOnClickListener(this::onTdClicked);
    }

    private void onWjClicked(View view) {
        // Selection is marked before navigating because navigateToSelected reads selectedVehicleTypeId.
        selectItem(cl_wj, iv_wj_check, 0);
        navigateToSelected();
    }

    private void onLddClicked(View view) {
        selectItem(cl_ldd, iv_ldd_check, 1);
        navigateToSelected();
    }

    private void onQcdClicked(View view) {
        selectItem(cl_qcd, iv_qcd_check, 2);
        navigateToSelected();
    }

    private void onTdClicked(View view) {
        selectItem(cl_td, iv_td_check, 8);
        navigateToSelected();
    }

    /**
     * Clears all four tiles first so only one stays selected, then marks the given tile and
     * records vehicleId for navigateToSelected.
     */
    public void selectItem(ConstraintLayout selectView, ImageView imageView, int vehicleId) {
        resetSelection();
        selectView.setSelected(true);
        imageView.setImageResource(R.drawable.ic_checkon);

        selectedVehicleTypeId = vehicleId;
    }

    /**
     * Every tile goes back to unselected with the check-off icon; the selected id is left
     * unchanged.
     */
    public void resetSelection() {
        cl_wj.setSelected(false);
        cl_qcd.setSelected(false);
        cl_ldd.setSelected(false);
        cl_td.setSelected(false);

        iv_wj_check.setImageResource(R.drawable.ic_checkoff);
        iv_ldd_check.setImageResource(R.drawable.ic_checkoff);
        iv_qcd_check.setImageResource(R.drawable.ic_checkoff);
        iv_td_check.setImageResource(R.drawable.ic_checkoff);
    }

    /**
     * Opens the screen matching selectedVehicleTypeId; any value other than 0, 1, 2 or 8 starts
     * nothing.
     */
    public void navigateToSelected() {
        if (selectedVehicleTypeId == 0) {//挖机
            IntentHelper.newBuilder(getActivity()).setTargetActivity(WaJiEnterActivity.class).start();
        } else if (selectedVehicleTypeId == 1) {//履带吊
            IntentHelper.newBuilder(getActivity()).setTargetActivity(LvDaiDiaoEnterActivity.class)
                    .start();
        } else if (selectedVehicleTypeId == 2) {//汽车吊
            IntentHelper.newBuilder(getActivity())
                    .setTargetActivity(QiCheDiaoEnterActivity.class)
                    .start();
        } else if (selectedVehicleTypeId == 8) {//塔吊
            IntentHelper.newBuilder(getActivity()).setTargetActivity(TaDiaoEnterActivity.class)
                    .start();
        }
    }


    @Override
    public void showVehicleCounts(List<VehicleWithCount> counts) {
        // Each entry updates the label for its id: 1 fills tvQCDCount, 2 tvLDDCount, 3 tvWjCount
        // and 8 tvTDCount. Other ids are skipped, and a label with no entry keeps its earlier
        // text. An entry with id 3 and count 5 sets tvWjCount to 5.
        for (VehicleWithCount count : counts) {
            if (count.getVehicleId() == 1) {
                tvQCDCount.setText(count.getCount() + "");
            } else if (count.getVehicleId() == 2) {
                tvLDDCount.setText(count.getCount() + "");
            } else if (count.getVehicleId() == 3) {
                tvWjCount.setText(count.getCount() + "");
            } else if (count.getVehicleId() == 8) {
                tvTDCount.setText(count.getCount() + "");
            }
        }

    }

    @Override
    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so counts refresh each time the screen returns to the front.
        presenter.loadVehicleCounts();
    }

    @Override
    public void onPause() {
        super.onPause();
        // clear disposes the pending requests yet keeps the container usable, so the next onResume
        // can add new ones; dispose would make later additions be disposed at once.
        disposables.clear();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_enter;
    }

    /**
     * Returns this typed as the contract; getViewContract hands it to the base class.
     */
    public EnterContract.EnterViewContract asViewInterface() {
        return this;
    }
}

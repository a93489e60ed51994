/*
 * Shows four selectable vehicle cards, each with a check icon and a count label. A click clears
 * all four cards, marks the tapped card and its icon, stores a type code, then starts the enter
 * activity mapped to that code. Every onResume asks the presenter to reload counts. Results come
 * back through showVehicleCounts, which writes each count into the label matched by vehicle id.
 * Request Disposables collect in one CompositeDisposable that initListeners creates and onDetach
 * disposes.
 */
package com.syririo.linahu.alidriver.module.main.fragment.enter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.base.view.FragmentDelegate;
import com.syririo.linahu.alidriver.bean.VehicleWithCount;
import com.syririo.linahu.alidriver.module.enter.lvdadiao.LvDaiDiaoEnterActivity;
import com.syririo.linahu.alidriver.module.enter.qichediao.QiCheDiaoEnterActivity;
import com.syririo.linahu.alidriver.module.enter.tadiao.TaDiaoEnterActivity;
import com.syririo.linahu.alidriver.module.enter.waji.WaJiEnterActivity;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.ToolBarHelper;

import java.util.List;

public class EnterView extends FragmentDelegate implements EnterContract.View2 {

    /**
     * The four tappable cards, whose selected state select and clearSelection toggle.
     */
    @BindView(R.id.cl_wj)
    ConstraintLayout cl_wj;
    @BindView(R.id.cl_ldd)
    ConstraintLayout cl_ldd;
    @BindView(R.id.cl_qcd)
    ConstraintLayout cl_qcd;
    @BindView(R.id.cl_td)
    ConstraintLayout cl_td;

    /**
     * Check icons paired one-to-one with the cards, switched between ic_checkon and ic_checkoff.
     */
    @BindView(R.id.iv_wj_check)
    ImageView iv_wj_check;
    @BindView(R.id.iv_qcd_check)
    ImageView iv_qcd_check;
    @BindView(R.id.iv_ldd_check)
    ImageView iv_ldd_check;
    @BindView(R.id.iv_td_check)
    ImageView iv_td_check;

    /**
     * Count labels, written only by showVehicleCounts.
     */
    @BindView(R.id.tvWjCount)
    TextView tvWjCount;
    @BindView(R.id.tvQCDCount)
    TextView tvQCDCount;
    @BindView(R.id.tvTDCount)
    TextView tvTDCount;
    @BindView(R.id.tvLDDCount)
    TextView tvLDDCount;

    // vehicle type of the selected card: 0, 1, 2 or 8
    private int selectedType = 0;

    /**
     * Created in initListeners, so it must exist before addDisposable is called. After onDetach
     * disposes it, RxJava disposes anything added later at once.
     */
    io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * Supplied by EnterFragment and used here only to trigger reloads in onResume.
     */
    EnterContract.Presenter presenter;

    public EnterView(Context context, EnterContract.Presenter presenter) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public BaseView getBaseView() {
        // getContractView returns this object, so the delegate serves as its own BaseView.
        return getContractView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_enter;
    }

    @Override
    protected void onViewBound() {
        super.onViewBound();

        ToolBarHelper.create(getRootView()).setTitle("车辆入驻");

        initListeners();
    }

    public void initListeners(){
        // Made here, after the views are bound, alongside the click listeners.
        disposables = new io.reactivex.disposables.CompositeDisposable();
        cl_wj.setOnClickListener(this::onWjClick);
        cl_ldd.setOnClickListener(this::onLddClick);
        cl_qcd.setOnClickListener(this::onQcdClick);
        cl_td.setOnClickListener(this::onTdClick);
    }

    private void onWjClick(View view){
        // The four handlers pass codes 0, 1, 2 and 8, matching the branches in
        // startSelectedActivity.
        select(cl_wj, iv_wj_check,0);
        startSelectedActivity();
    }

    private void onLddClick(View view){
        select(cl_ldd, iv_ldd_check,1);
        startSelectedActivity();
    }

    private void onQcdClick(View view){
        select(cl_qcd, iv_qcd_check,2);
        startSelectedActivity();
    }

    private void onTdClick(View view){
        select(cl_td, iv_td_check,8);
        startSelectedActivity();
    }

    /**
     * clearSelection runs first, so after this call only the given card and icon are marked. For
     * example, tapping cl_td after cl_wj unchecks cl_wj and stores 8.
     */
    public void select(ConstraintLayout cl, ImageView iv, int selectedType){
        clearSelection();
        cl.setSelected(true);
        iv.setImageResource(R.drawable.ic_checkon);
        this.selectedType=selectedType;
    }

    public void clearSelection(){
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
     * Dispatches on selectedType. A code other than 0, 1, 2 or 8 starts nothing. For example,
     * onTdClick stores 8, so TaDiaoEnterActivity opens.
     */
    public void startSelectedActivity(){
        if(selectedType==0){
            IntentHelper.newBuilder(getContext())
                    .setTargetActivity(WaJiEnterActivity.class)
                    .start();
        }else if(selectedType==1){
            IntentHelper.newBuilder(getContext())
                    .setTargetActivity(LvDaiDiaoEnterActivity.class)
                    .start();
        }else if(selectedType==2){
            IntentHelper.newBuilder(getContext())
                    .setTargetActivity(QiCheDiaoEnterActivity.class)
                    .start();
        }else if(selectedType==8){
            IntentHelper.newBuilder(getContext())
                    .setTargetActivity(TaDiaoEnterActivity.class)
                    .start();
        }
    }


    @Override
    public void showVehicleCounts(List<VehicleWithCount> result) {
        // Ids 1, 2, 3 and 8 go to the QCD, LDD, Wj and TD labels, and other ids are skipped. A
        // label whose id is absent keeps its earlier text, and a repeated id leaves the last value
        // shown.
        for(VehicleWithCount vehicleWithCount : result){
            if(vehicleWithCount.getVehicleId()==1){
                // Concatenation turns the count into a String, so the text overload of setText is
                // used.
                tvQCDCount.setText(vehicleWithCount.getCount()+"");
            }else if(vehicleWithCount.getVehicleId()==2){
                tvLDDCount.setText(vehicleWithCount.getCount()+"");
            }else if(vehicleWithCount.getVehicleId()==3){
                tvWjCount.setText(vehicleWithCount.getCount()+"");
            }else if(vehicleWithCount.getVehicleId()==8){
                tvTDCount.setText(vehicleWithCount.getCount()+"");
            }
        }
    }

    @Override
    public void addDisposable(io.reactivex.disposables.Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, not just once after binding.
        presenter.loadVehicleCounts();
    }

    @Override
    public void onDetach(){
        super.onDetach();
        // Cancels any pending count requests so their callbacks stop once the delegate is
        // detached.
        disposables.dispose();
    }

    public EnterContract.View2 getContractView() {
        // The delegate implements View2 itself and returns this.
        return this;
    }
}

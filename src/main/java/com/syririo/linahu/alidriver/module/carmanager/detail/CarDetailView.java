/*
 * Drives the car detail screen as an activity delegate. It binds the layout's views, sets up a
 * four-column weight list and three image grids, connects the status and weight rows, and builds
 * the dialogs that the status flow uses. onViewBound runs this setup in order and asks the
 * presenter to load data last, after every adapter exists. Confirming a status in
 * SelectCarStatusDialog opens a follow-up dialog chosen by the status value, and the weight row
 * opens SelectWeightActivity. The delegate also acts as its own CarDetailContract.View2.
 */
package com.syririo.linahu.alidriver.module.carmanager.detail;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.reactivex.disposables.CompositeDisposable;

import butterknife.BindView;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;
import com.syririo.linahu.alidriver.module.carmanager.detail.adapter.ImageGridAdapter;
import com.syririo.linahu.alidriver.module.carmanager.detail.adapter.WeightAdapter;
import com.syririo.linahu.alidriver.module.carmanager.detail.dialog.SelectAddressDialog;
import com.syririo.linahu.alidriver.module.carmanager.detail.dialog.SelectCarStatusDialog;
import com.syririo.linahu.alidriver.module.carmanager.selectweight.SelectWeightActivity;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.SpaceItemDecoration;
import com.syririo.linahu.alidriver.util.ToolBarHelper;
import com.syririo.linahu.alidriver.view.MyGridView;
import com.syririo.linahu.alidriver.widget.ConfirmDialog;
import com.syririo.linahu.alidriver.widget.WarnDialog;
import com.syririo.linahu.alidriver.widget.listener.ConfirmClickListener;
import com.syririo.linahu.alidriver.widget.listener.OnCarStatusSelectListener;

import java.util.HashMap;

public class CarDetailView extends ActivityDelegate implements CarDetailContract.View2 {

    @BindView(R.id.tvCarType)
    TextView tvCarType;
    @BindView(R.id.tvPlateNumber)
    TextView tvPlateNumber;
    @BindView(R.id.tvWeight)
    TextView tvWeight;
    @BindView(R.id.tvDeviceId)
    TextView tvDeviceId;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvCarStatus)
    TextView tvCarStatus;
    @BindView(R.id.tvIsStart)
    TextView tvIsStart;
    @BindView(R.id.tvIsUpperShelf)
    TextView tvIsUpperShelf;
    @BindView(R.id.tvSuperUp)
    TextView tvSuperUp;
    @BindView(R.id.tvTowerCondition)
    TextView tvTowerCondition;
    @BindView(R.id.rcv_weight)
    RecyclerView rcv_weight;
    /**
     * Built in onViewBound rather than bound from the layout; it feeds rcv_weight.
     */
    WeightAdapter weightAdapter;
    @BindView(R.id.gv_car_picture)
    MyGridView gv_car_picture;
    @BindView(R.id.gv_safe_picture)
    MyGridView gv_safe_picture;
    /**
     * Each grid gets its own ImageGridAdapter, built on the host activity in onViewBound.
     */
    ImageGridAdapter carPictureAdapter;
    ImageGridAdapter safePictureAdapter;

    private SelectCarStatusDialog carStatusDialog;
    private SelectAddressDialog addressDialog;
    private ConfirmDialog confirmDialog;
    private WarnDialog warnDialog;
    private CompositeDisposable disposables;
    /**
     * Supplied by CarDetailActivity. Its loadData is called at the end of onViewBound.
     */
    CarDetailContract.Presenter presenter;
    //行驶证照片
    @BindView(R.id.gv_drivinglicense_picture)
    MyGridView gv_drivinglicense_picture;
    //行驶证照片照片适配器
    ImageGridAdapter drivingLicenseAdapter;

    @Override
    public BaseView getBaseView() {
        // The base view is this delegate itself, returned through getView.
        return getView();
    }

    @BindView(R.id.llUpdateCarStatus)
    LinearLayout llUpdateCarStatus;
    @BindView(R.id.llSelectWeight)
    LinearLayout llSelectWeight;

    public CarDetailView(Activity activity, CarDetailContract.Presenter presenter) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    protected void onViewBound() {
        super.onViewBound();
        disposables = new CompositeDisposable();
        ToolBarHelper.create(getRootView())
                .setOnBackClickListener(view -> onBackClicked(view))
                .setTitle("车辆详情");
        bindClicks();
        // Each row tap depends on this step: showCarStatusDialog calls show on carStatusDialog,
        // which stays null until initDialogs runs.
        initDialogs();
        weightAdapter = new WeightAdapter();
        // Four weight items per row. The map passes 30 under SpaceItemDecoration.BOTTOM_DECORATION
        // as the bottom spacing applied by the decoration.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
        HashMap<String, Integer> map = new HashMap<>();
        map.put(SpaceItemDecoration.BOTTOM_DECORATION, 30);
        rcv_weight.addItemDecoration(new SpaceItemDecoration(map));
        rcv_weight.setLayoutManager(manager);
        rcv_weight.setAdapter(weightAdapter);
        carPictureAdapter = new ImageGridAdapter(getActivity());
        safePictureAdapter = new ImageGridAdapter(getActivity());
        gv_car_picture.setAdapter(carPictureAdapter);
        gv_safe_picture.setAdapter(safePictureAdapter);
        //行驶证适配器
        drivingLicenseAdapter = new ImageGridAdapter(getActivity());
        gv_drivinglicense_picture.setAdapter(drivingLicenseAdapter);
        // Called last, after every list and grid has its adapter attached.
        presenter.loadData();
    }

    /**
     * 返回
     */
    private void onBackClicked(View v) {
        // The toolbar's back button finishes the host activity.
        getActivity().finish();
    }

    public void bindClicks() {
        llUpdateCarStatus.setOnClickListener(view -> showCarStatusDialog(view));
        llSelectWeight.setOnClickListener(view -> onSelectWeightClicked(view));
    }

    private void showCarStatusDialog(View v) {
        carStatusDialog.show();
    }

    private void onSelectWeightClicked(View view) {
        // No data is added to the builder, so SelectWeightActivity starts with only its target
        // class set.
        IntentHelper.newBuilder(getActivity())
                .setTargetActivity(SelectWeightActivity.class)
                .start();
    }

    public void initDialogs() {
        // This callback reads confirmDialog, warnDialog and addressDialog, which are created
        // further down. That works because it runs only after the user taps inside the shown
        // status dialog, and by then initDialogs has returned.
        carStatusDialog = new SelectCarStatusDialog(getActivity(), new OnCarStatusSelectListener() {
            @Override
            public void onCarStatusSelected(View v, int status) {
                // Only the dialog's confirm button acts. Any other view passed to this callback is
                // ignored, and so are status values other than 0, 1 and 2.
                if (v.getId() == R.id.btnSure) {
                    // Status 1 asks for confirmation with a notice that a car under repair gets no
                    // orders until it is set back to normal. Status 2 opens address selection.
                    // Status 0 warns that pending orders block the change and relabels the button
                    // to lead to those orders.
                    if (status == 1) {
                        confirmDialog.setInfo("在车辆报修状态将不会产生 订单，请在车辆修复完成后及时修改为正常状态！");
                        confirmDialog.show();
                    } else if (status == 2) {
                        addressDialog.show();
                    } else if (status == 0) {
                        warnDialog.setInfo("当前车辆有待完成订单，无法修改为报修状态，请先联系用车单位取消订单！");
                        warnDialog.setButtonText("前往相关订单");
                        warnDialog.show();
                    }
                }
            }
        });
        confirmDialog = new ConfirmDialog(getActivity(), "确定", "取消", true);
        confirmDialog.setListener(new ConfirmClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // Every follow-up dialog is created with the host activity as its context.
        warnDialog = new WarnDialog(getActivity(), true);
        addressDialog = new SelectAddressDialog(getActivity());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_detail;
    }

    /**
     * Returns this delegate as the View2 that getBaseView exposes.
     */
    public CarDetailContract.View2 getView() {
        return this;
    }
}

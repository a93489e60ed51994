/*
 * Shows one vehicle's detail page and turns taps into presenter calls. onViewBound reads the
 * vehicle id, builds the request params, wires listeners and dialogs, and starts the first load.
 * The presenter then calls showVehicle, which caches the vehicle that the click handlers read
 * later. Status changes pass through dialogs: 1 through a confirm dialog, 0 directly, and 2
 * through an address dialog. The address result reaches onActivityResult before submitAddress
 * sends it. After a successful update the page reloads without the loading state and posts a list
 * refresh. Pending requests are cleared in onPause.
 */
package com.syririo.linahu.alidriver.module.carmanager.detail.wjj;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.classic.common.MultipleStatusView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;
import com.syririo.linahu.alidriver.bean.other.Image;
import com.syririo.linahu.alidriver.bean.VehicleDigging;
import com.syririo.linahu.alidriver.event.MessageEvent;
import com.syririo.linahu.alidriver.module.carmanager.applyqrcode.ApplyQRCodeActivity;
import com.syririo.linahu.alidriver.module.carmanager.detail.adapter.ImageGridAdapter;
import com.syririo.linahu.alidriver.module.carmanager.detail.dialog.SelectAddressDialog;
import com.syririo.linahu.alidriver.module.carmanager.detail.dialog.SelectCarStatusDialog;
import com.syririo.linahu.alidriver.module.enter.waji.WaJiEnterActivity;
import com.syririo.linahu.alidriver.util.AppHelper2;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.ToastUtil;
import com.syririo.linahu.alidriver.util.ToolBarHelper;
import com.syririo.linahu.alidriver.view.MyGridView;
import com.syririo.linahu.alidriver.widget.ConfirmDialog;
import com.syririo.linahu.alidriver.widget.WarnDialog;
import com.syririo.linahu.alidriver.widget.listener.ConfirmClickListener;
import com.syririo.linahu.alidriver.widget.listener.OnCarStatusSelectListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarDetailWJJView extends ActivityDelegate implements CarDetailWJJContract.View2 {
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multiple_status_view;
    /**
     * Collects each request subscription from the presenter so onPause can cancel them all at
     * once.
     */
    io.reactivex.disposables.CompositeDisposable compositeDisposable;
    /**
     * Request body {"id": vehicleId}. It is built once in onViewBound and reused for every reload.
     */
    JsonObject params;
    ImageGridAdapter carPictureAdapter;
    ImageGridAdapter certificatePictureAdapter;
    /**
     * The last vehicle shown. It is null until the first load succeeds, and the click handlers and
     * dialogs read it.
     */
    VehicleDigging vehicle;
    /**
     * The address picked on another screen, parsed in onActivityResult. confirmAddress will not
     * proceed while it is null, and submitAddress reads its keys.
     */
    JsonObject addressJson;
    /**
     * Read from the launching intent and sent as "id" in the load, delete and status requests.
     */
    int vehicleId;
    private SelectCarStatusDialog carStatusDialog;
    private ConfirmDialog confirmDialog;
    private WarnDialog warnDialog;
    private SelectAddressDialog addressDialog;
    CarDetailWJJContract.Presenter presenter;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvBroken)
    TextView tvBroken;
    @BindView(R.id.gv_car_picture)
    MyGridView gv_car_picture;
    @BindView(R.id.gv_certificate_picture)
    MyGridView gv_certificate_picture;
    @BindView(R.id.tvPlateNumber)
    TextView tvPlateNumber;
    @BindView(R.id.tvCarType)
    TextView tvCarType;
    @BindView(R.id.tvCarStatus)
    TextView tvCarStatus;
    @BindView(R.id.tvWeight)
    TextView tvWeight;
    @BindView(R.id.btnReCheck)
    Button btnReCheck;
    @BindView(R.id.llRefuseReason)
    LinearLayout llRefuseReason;
    @BindView(R.id.tvReason)
    TextView tvReason;
    @BindView(R.id.tvDeviceId)
    TextView tvDeviceId;
    @BindView(R.id.tvSequenceNumber)
    TextView tvSequenceNumber;
    @BindView(R.id.tvIsUpperShelf)
    TextView tvIsUpperShelf;
    @BindView(R.id.tvIsStart)
    TextView tvIsStart;
    @BindView(R.id.llUpdateCarStatus)
    LinearLayout llUpdateCarStatus;
    @BindView(R.id.llApplyQRCode)
    LinearLayout llApplyQRCode;
    @BindView(R.id.btnDelete)
    Button btnDelete;

    public CarDetailWJJView(Activity activity, CarDetailWJJContract.Presenter presenter) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    protected void onViewBound() {
        super.onViewBound();
        // This registration is undone in onPause, which the base screen forwards only when the
        // activity is finishing, so this view keeps getting "WJJReEnterSuccess" events while
        // other pages are on top.
        EventBus.getDefault().register(this);
        // The id has to be read before params is built below.
        vehicleId = IntentHelper.newBuilder(getActivity()).getExtra(Integer.class);
        // Created before loadVehicle runs, because the presenter calls addDisposable with the
        // first subscription.
        compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
        ToolBarHelper.create(getRootView()).setTitle("车辆详情").setOnBackClickListener(this::onBackClicked);
        initListeners();
        initDialogs();
        carPictureAdapter = new ImageGridAdapter(getActivity());
        certificatePictureAdapter = new ImageGridAdapter(getActivity());
        // The adapters start empty. showVehicle fills them after each load.
        gv_car_picture.setAdapter(carPictureAdapter);
        gv_certificate_picture.setAdapter(certificatePictureAdapter);
        params = new JsonObject();
        params.addProperty("id", vehicleId);
        // true shows the loading page first. Later reloads pass false so the current content stays
        // visible.
        presenter.loadVehicle(true, params);
    }

    private void onBackClicked(View view) {
        getActivity().finish();
    }

    @Override
    public void showVehicle(VehicleDigging vehicle) {
        this.vehicle = vehicle;
        // A null device id shows a placeholder text instead.
        tvDeviceId.setText(vehicle.getDeviceID() == null ? "无" : vehicle.getDeviceID());
        tvCarType.setText("挖机");
        tvWeight.setText(vehicle.getModel());
        tvPlateNumber.setText(vehicle.getDiggingMachineNumber());
        tvAddress.setText(vehicle.getParkAddress());
        tvBroken.setText(vehicle.getBroken() == 1 ? "具备" : "不具备");
        // The open state is a String compared with "1", while the shelf state is an int compared
        // with 1. Each comparison also sets the widget's selected state.
        if (vehicle.getOpenState().equals("1")) {
            tvIsStart.setText("开启中");
        } else {
            tvIsStart.setText("关闭中");
        }
        if (vehicle.getShelfState() == 1) {
            tvIsUpperShelf.setText("上架中");
        } else {
            tvIsUpperShelf.setText("下架中");
        }
        tvIsStart.setSelected(vehicle.getOpenState().equals("1"));
        tvIsUpperShelf.setSelected(vehicle.getShelfState() == 1 ? true : false);
        tvCarStatus.setText(AppHelper2.getVehicleStateText(vehicle.getVehicleState()));
        // The photos arrive as one comma-separated string, and each piece becomes one grid cell.
        // For example, "a.jpg,b.jpg" gives two cells, while an empty string still gives one empty
        // entry, because split returns a single element.
        String[] carImages = vehicle.getPhysicalPhotographs().split(",");
        List<Image> carImageList = new ArrayList<>();
        for (int i = 0; i < carImages.length; i++) {
            carImageList.add(new Image(carImages[i]));
        }
        carPictureAdapter.setImages(carImageList);
        String[] certificateImages = vehicle.getCertificate().split(",");
        List<Image> certificateImageList = new ArrayList<>();
        for (int i = 0; i < certificateImages.length; i++) {
            certificateImageList.add(new Image(certificateImages[i]));
        }
        certificatePictureAdapter.setImages(certificateImageList);
        // Auditing state 2 shows the re-check button and the remark text. Any other value hides
        // both.
        if (vehicle.getAuditingState() == 2) {
            btnReCheck.setVisibility(View.VISIBLE);
            llRefuseReason.setVisibility(View.VISIBLE);
            tvReason.setText(vehicle.getRemark());
        } else {
            btnReCheck.setVisibility(View.GONE);
            llRefuseReason.setVisibility(View.GONE);
        }
        tvSequenceNumber.setText(vehicle.getSequenceNumber());
    }

    public void initListeners() {
        multiple_status_view.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry reloads with the loading page, because it is tapped from the error or
                // no-network page.
                presenter.loadVehicle(true, params);
            }
        });
        btnReCheck.setOnClickListener(this::onReCheckClick);
        llUpdateCarStatus.setOnClickListener(this::onUpdateStatusClick);
        btnDelete.setOnClickListener(this::onDeleteClick);
        gv_car_picture.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The URL list is rebuilt from the same string the grid was filled from. That way
                // position points at the same image as the tapped cell.
                List<String> list = new ArrayList<>();
                String[] urls = vehicle.getPhysicalPhotographs().split(",");
                for (int m = 0; m < urls.length; m++) {
                    list.add(urls[m]);
                }
                AppHelper2.showImagePreviewAt(getActivity(), position, list, "null", false);
            }
        });
        gv_certificate_picture.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                List<String> list = new ArrayList<>();
                String[] urls = vehicle.getCertificate().split(",");
                for (int m = 0; m < urls.length; m++) {
                    list.add(urls[m]);
                }
                AppHelper2.showImagePreviewAt(getActivity(), position, list, "null", false);
            }
        });
        llApplyQRCode.setOnClickListener(this::onApplyQRCodeClick);
    }

    /**
     * Opens the entry screen with the machine id. A "WJJReEnterSuccess" event posted later reloads
     * this page through onEvent.
     */
    private void onReCheckClick(View view) {
        IntentHelper.newBuilder(getActivity())
                .putExtra(vehicle.getDiggingMachineId())
                .setTargetActivity(WaJiEnterActivity.class)
                .start();
    }

    /**
     * Preselects the vehicle's current state in the dialog before showing it.
     */
    private void onUpdateStatusClick(View view) {
        carStatusDialog.setStatus(vehicle.getVehicleState());
        carStatusDialog.show();
    }

    /**
     * Builds a fresh body instead of reusing params. On success the presenter calls closePage,
     * which finishes the activity.
     */
    private void onDeleteClick(View view) {
        JsonObject params = new JsonObject();
        params.addProperty("id", vehicleId);
        presenter.deleteVehicle(params);
    }

    private void onApplyQRCodeClick(View view) {
        Intent intent = new Intent(getActivity(), ApplyQRCodeActivity.class);
        intent.putExtra("TYPE", 1);
        intent.putExtra("plateNo", vehicle.getDiggingMachineNumber());
        intent.putExtra("id", vehicle.getDiggingMachineId());
        getActivity().startActivity(intent);
    }

    public void initDialogs() {
        // Only the sure button acts. Choosing the state the vehicle already has returns without a
        // request. Status 1 needs a confirmation, 2 needs an address, and 0 is sent at once.
        carStatusDialog = new SelectCarStatusDialog(getActivity(), new OnCarStatusSelectListener() {
            @Override
            public void onClick(View v, int status) {
                if (v.getId() == R.id.btnSure) {
                    if (status == 1) {
                        if (vehicle.getVehicleState() == 1) {
                            return;
                        }
                        confirmDialog.setInfo("在车辆报修状态将不会产生订单，请在车辆修复完成后及时修改为正常状态！");
                        confirmDialog.show();
                    } else if (status == 2) {
                        if (vehicle.getVehicleState() == 2) {
                            return;
                        }
                        // Status 2 continues in the address dialog. Its confirm runs
                        // confirmAddress, which needs addressJson from onActivityResult.
                        addressDialog.show();
                    } else if (status == 0) {
                        if (vehicle.getVehicleState() == 0) {
                            return;
                        }
                        JsonObject body = new JsonObject();
                        body.addProperty("id", vehicleId);
                        body.addProperty("status", 0);
                        presenter.updateStatus(body);
                    }
                }
            }
        });
        confirmDialog = new ConfirmDialog(getActivity(), "确定", "取消", true);
        // Only tvSure sends status 1. Any other button in the dialog sends nothing.
        confirmDialog.setListener(new ConfirmClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.tvSure) {
                    JsonObject body = new JsonObject();
                    body.addProperty("id", vehicleId);
                    body.addProperty("status", 1);
                    presenter.updateStatus(body);
                }
            }
        });
        warnDialog = new WarnDialog(getActivity(), true);
        addressDialog = new SelectAddressDialog(getActivity());
        addressDialog.setListener(this::confirmAddress);
    }

    /**
     * Runs from the first address dialog. Without a parsed address it shows a toast and keeps the
     * dialog open. Otherwise it only closes the dialog, and submitting happens in submitAddress.
     */
    private void confirmAddress(String location) {
        if (addressJson == null) {
            ToastUtil.show("请选择抢险地址");
            return;
        }
        addressDialog.dismiss();
    }

    @Override
    public void addDisposable(io.reactivex.disposables.Disposable disposable) {
        compositeDisposable.add(disposable);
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
    public void showProgressDialog() {
        getActivity().showLoadingDialog();
    }

    @Override
    public void dismissProgressDialog() {
        getActivity().hideLoadingDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result carrying the chosen address as JSON
        if (resultCode == 99) {
            // Expects a JSON string under "addressInfo" holding the getTitle, latitude, longitude,
            // prov, city and dist keys that submitAddress reads.
            String addressInfo = data.getExtras().getString("addressInfo");
            addressJson = new JsonParser().parse(addressInfo).getAsJsonObject();
            String address = addressJson.get("getTitle").getAsString();
            // A new dialog replaces the field, so its confirm runs submitAddress instead of
            // confirmAddress.
            addressDialog = new SelectAddressDialog(getActivity());
            addressDialog.setAddress(address);
            addressDialog.setListener(this::submitAddress);
            addressDialog.show();
        }
    }

    private void submitAddress(String address) {
        // Sends status 2 with the coordinates and region names from addressJson. "address" is
        // filled from getTitle and "location" from the dialog's text. The dialog closes right
        // after the call, and the presenter shows its own progress dialog.
        JsonObject body = new JsonObject();
        body.addProperty("id", vehicleId);
        body.addProperty("status", 2);
        body.addProperty("latitude", addressJson.get("latitude").getAsDouble());
        body.addProperty("longitude", addressJson.get("longitude").getAsDouble());
        body.addProperty("province", addressJson.get("prov").getAsString());
        body.addProperty("city", addressJson.get("city").getAsString());
        body.addProperty("area", addressJson.get("dist").getAsString());
        body.addProperty("address", addressJson.get("getTitle").getAsString());
        body.addProperty("location", address);
        presenter.updateStatus(body);
        addressDialog.dismiss();
    }

    @Override
    public void onStatusUpdated() {
        // Reloads with false so the current content stays visible, then posts "refreshCarList" on
        // the default bus.
        presenter.loadVehicle(false, params);
        EventBus.getDefault().post(new MessageEvent("refreshCarList"));
    }

    @Override
    public void closePage() {
        getActivity().finish();
    }

    /**
     * ThreadMode.MAIN delivers this on the main thread. Messages other than "WJJReEnterSuccess"
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.getMessage().equals("WJJReEnterSuccess")) {
            presenter.loadVehicle(false, params);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // clear() disposes pending requests but keeps the container usable for later adds. The
        // unregister call below pairs with the register in onViewBound.
        compositeDisposable.clear();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_detail_wjj;
    }

    /**
     * Returns this delegate as the BaseView through getContractView.
     */
    @Override
    public BaseView asView() {
        return getContractView();
    }

    public CarDetailWJJContract.View2 getContractView() {
        return this;
    }
}

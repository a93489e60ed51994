/*
 * Shows a tower crane's details and lets the user change its status, re-enter a rejected crane or
 * delete it. On binding, it reads the vehicle id from the intent, builds the {"id": vehicleId}
 * request body and asks the presenter to load the crane. showVehicle fills the views and stores
 * the vehicle, which the click handlers read later. Status 1 needs a confirmation dialog and
 * status 2 needs an address picked through onActivityResult; status 0 is sent at once. Every
 * update goes through presenter.updateVehicle, which calls reload on success. All subscriptions
 * collect in one CompositeDisposable, which onPause disposes while also unregistering from
 * EventBus.
 */
package com.syririo.linahu.alidriver.module.carmanager.detail.td;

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
import com.syririo.linahu.alidriver.bean.VehicleTower;
import com.syririo.linahu.alidriver.event.MessageEvent;
import com.syririo.linahu.alidriver.module.carmanager.detail.adapter.ImageGridAdapter;
import com.syririo.linahu.alidriver.module.carmanager.detail.dialog.SelectAddressDialog;
import com.syririo.linahu.alidriver.module.carmanager.detail.dialog.SelectCarStatusDialog;
import com.syririo.linahu.alidriver.module.enter.tadiao.TaDiaoEnterActivity;
import com.syririo.linahu.alidriver.util.AppHelper2;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.ToastUtil;
import com.syririo.linahu.alidriver.util.ToolBarHelper;
import com.syririo.linahu.alidriver.view.MyGridView;
import com.syririo.linahu.alidriver.widget.ConfirmDialog;
import com.syririo.linahu.alidriver.widget.WarnDialog;
import com.syririo.linahu.alidriver.widget.listener.ConfirmClickListener;
import com.syririo.linahu.alidriver.widget.listener.OnCarStatusSelectListener;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarDetailTDView extends ActivityDelegate implements TowerDetailContract.TowerDetailView {
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multiple_status_view;
    @BindView(R.id.tvDeviceId)
    TextView tvDeviceId;
    @BindView(R.id.llRefuseReason)
    LinearLayout llRefuseReason;
    @BindView(R.id.tvReason)
    TextView tvReason;
    @BindView(R.id.btnReCheck)
    Button btnReCheck;

    @BindView(R.id.tvCarType)
    TextView tvCarType;
    @BindView(R.id.tvPlateNumber)
    TextView tvPlateNumber;
    @BindView(R.id.tvWeight)
    TextView tvWeight;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvCarStatus)
    TextView tvCarStatus;
    @BindView(R.id.tvIsStart)
    TextView tvIsStart;
    @BindView(R.id.tvIsUpperShelf)
    TextView tvIsUpperShelf;

    @BindView(R.id.gv_car_picture)
    MyGridView gv_car_picture;

    @BindView(R.id.gv_certificate_picture)
    MyGridView gv_certificate_picture;

    @BindView(R.id.llUpdateCarStatus)
    LinearLayout llUpdateCarStatus;

    @BindView(R.id.btnDelete)
    Button btnDelete;

    /**
     * The status, address and confirm dialogs are all built in initDialogs. onActivityResult later
     * replaces addressDialog with a new instance.
     */
    private SelectCarStatusDialog carStatusDialog;
    private SelectAddressDialog addressDialog;
    private ConfirmDialog confirmDialog;
    @BindView(R.id.tvSequenceNumber)
    TextView tvSequenceNumber;

    TowerDetailContract.TowerDetailPresenter presenter;

    /**
     * Read once from the intent extra. It is sent as "id" in the load, status and delete requests.
     */
    int vehicleId;
    /**
     * Null until the first showVehicle call. The status, picture and re-check handlers dereference
     * it, so they depend on a load having finished.
     */
    VehicleTower vehicle;

    ImageGridAdapter carPictureAdapter;
    ImageGridAdapter certificateAdapter;
    private WarnDialog warnDialog;

    /**
     * Built once in onViewBound and reused by the first load, by reload and by the re-entry event,
     * so every refresh asks for the same id.
     */
    JsonObject params;

    /**
     * Once onPause disposes this CompositeDisposable, RxJava disposes at once any disposable added
     * to it afterwards.
     */
    CompositeDisposable disposables;
    /**
     * Null until onActivityResult parses a picked address. checkAddress uses it to refuse
     * confirmation, and submitAddress reads its coordinates and region fields.
     */
    JsonObject addressJson;

    public CarDetailTDView(Activity activity, TowerDetailContract.TowerDetailPresenter presenter) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    public BaseView getViewContract() {
        return getView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_detail_td;
    }

    @Override
    protected void onViewBound() {
        super.onViewBound();
        // Registered here and unregistered in onPause, so onEvent only receives events between
        // these two points.
        EventBus.getDefault().register(this);
        vehicleId = IntentHelper.newBuilder(getActivity())
                .getExtra(Integer.class);
        disposables = new CompositeDisposable();
        ToolBarHelper.create(getRootView())
                .setTitle("车辆详情")
                .setOnBackClickListener(view -> onBackClick(view));
        initListeners();
        initDialogs();
        carPictureAdapter = new ImageGridAdapter(getActivity());
        certificateAdapter = new ImageGridAdapter(getActivity());
        gv_car_picture.setAdapter(carPictureAdapter);
        gv_certificate_picture.setAdapter(certificateAdapter);
        params = new JsonObject();
        params.addProperty("id", vehicleId);
        // true shows the full-screen loading state on the first load; reload later passes false.
        presenter.loadVehicle(true, params);
    }

    private void onBackClick(View view) {
        getActivity().finish();
    }

    public TowerDetailContract.TowerDetailView getView() {
        return this;
    }

    @Override
    public void showVehicle(VehicleTower vehicle) {
        this.vehicle = vehicle;
        // A missing device id is shown as the placeholder text instead of leaving the field empty.
        tvDeviceId.setText(vehicle.getDeviceID() == null ? "无" : vehicle.getDeviceID());
        tvCarType.setText("塔吊");
        tvPlateNumber.setText(vehicle.getCertificateNumber());
        tvWeight.setText(vehicle.getTonnage());
        tvAddress.setText(vehicle.getParkAddress());
        // Only state 1 counts as open, or as on the shelf at 311; any other value shows the closed
        // or off-shelf text. The selected flags below follow the same test.
        if (vehicle.getOpenState() == 1) {
            tvIsStart.setText("开启中");
        } else {
            tvIsStart.setText("关闭中");
        }
        if (vehicle.getShelfState() == 1) {
            tvIsUpperShelf.setText("上架中");
        } else {
            tvIsUpperShelf.setText("下架中");
        }
        tvIsStart.setSelected(vehicle.getOpenState() == 1);
        tvIsUpperShelf.setSelected(vehicle.getShelfState() == 1);
        tvCarStatus.setText(AppHelper2.getVehicleStateText(vehicle.getVehicleState()));
        // The photo field holds comma-separated image paths, one Image per piece. For example,
        // "a.jpg,b.jpg" gives two grid cells. Java's split drops trailing empty pieces, so
        // "a.jpg,b.jpg," also gives two.
        String[] pictures = vehicle.getPhysicalPhotographs().split(",");
        List<Image> pictureImages = new ArrayList<>();
        for (int i = 0; i < pictures.length; i++) {
            pictureImages.add(new Image(pictures[i]));
        }
        this.carPictureAdapter.setImages(pictureImages);

        String[] certificates = vehicle.getCertificate().split(",");
        List<Image> certificateImages = new ArrayList<>();
        for (int i = 0; i < certificates.length; i++) {
            certificateImages.add(new Image(certificates[i]));
        }
        this.certificateAdapter.setImages(certificateImages);

        // Auditing state 2 shows the re-check button and puts the vehicle remark in the
        // refusal-reason row. Every other state hides both.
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
        llUpdateCarStatus.setOnClickListener(view -> onUpdateStatusClick(view));
        btnDelete.setOnClickListener(view -> onDeleteClick(view));

        // The list is rebuilt from the same string split the same way, so the tapped grid position
        // indexes the same image in the preview list.
        gv_car_picture.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<String> list = new ArrayList<>();
                String[] pictures = vehicle.getPhysicalPhotographs().split(",");
                for (int i = 0; i < pictures.length; i++) {
                    list.add(pictures[i]);
                }
                AppHelper2.showImagePreviewAt(getActivity(), position, list, "null", false);
            }
        });

        gv_certificate_picture.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<String> list = new ArrayList<>();
                String[] pictures = vehicle.getCertificate().split(",");
                for (int i = 0; i < pictures.length; i++) {
                    list.add(pictures[i]);
                }
                AppHelper2.showImagePreviewAt(getActivity(), position, list, "null", false);
            }
        });

        btnReCheck.setOnClickListener(view -> onReCheckClick(view));
    }

    private void onUpdateStatusClick(View view) {
        // The dialog opens with the vehicle's current state preselected.
        carStatusDialog.setStatus(vehicle.getVehicleState());
        carStatusDialog.show();
    }

    /**
     * Delete sends only the id, with no confirmation step. On success the presenter calls
     * closePage.
     */
    private void onDeleteClick(View view) {
        JsonObject params = new JsonObject();
        params.addProperty("id", vehicleId);
        presenter.deleteVehicle(params);
    }

    /**
     * Opens the entry screen with the crawler crane id. When that screen posts "TDReEnterSuccess",
     * onEvent reloads this page.
     */
    private void onReCheckClick(View view) {
        IntentHelper.newBuilder(getActivity())
                .putExtra(vehicle.getCrawlerCraneId())
                .setTargetActivity(TaDiaoEnterActivity.class)
                .start();
    }


    public void initDialogs() {
        carStatusDialog = new SelectCarStatusDialog(getActivity(), new OnCarStatusSelectListener() {
            @Override
            public void onStatusSelected(View view, int status) {
                // Only the sure button acts; any other view from the dialog is ignored.
                if (view.getId() == R.id.btnSure) {
                    // Each branch returns early when the chosen status equals the current one, so
                    // no request is sent. For example, choosing 1 while getVehicleState() is 1
                    // does nothing.
                    if (status == 1) {
                        if (vehicle.getVehicleState() == 1) {
                            return;
                        }
                        // Status 1 is not sent here. The confirm dialog's sure handler sends it.
                        confirmDialog.setInfo("在车辆报修状态将不会产生订单，请在车辆修复完成后及时修改为正常状态！");
                        confirmDialog.show();
                    } else if (status == 2) {
                        if (vehicle.getVehicleState() == 2) {
                            return;
                        }
                        // Status 2 only opens the address dialog. The request is sent later by
                        // submitAddress, after an address comes back in onActivityResult.
                        addressDialog.show();
                    } else if (status == 0) {
                        if (vehicle.getVehicleState() == 0) {
                            return;
                        }
                        JsonObject data = new JsonObject();
                        data.addProperty("id", vehicleId);
                        data.addProperty("status", 0);
                        presenter.updateVehicle(data);
                    }
                }
            }
        });
        confirmDialog = new ConfirmDialog(getActivity(), "确定", "取消", true);
        confirmDialog.setListener(new ConfirmClickListener() {
            @Override
            public void onClick(View view) {
                // Only tvSure sends status 1; any other click on the confirm dialog sends nothing.
                if (view.getId() == R.id.tvSure) {
                    JsonObject data = new JsonObject();
                    data.addProperty("id", vehicleId);
                    data.addProperty("status", 1);
                    presenter.updateVehicle(data);
                }
            }
        });
        warnDialog = new WarnDialog(getActivity(), true);
        addressDialog = new SelectAddressDialog(getActivity());
        // The first address dialog only validates: without a picked address it shows a toast, and
        // with one it closes.
        addressDialog.setListener(address -> checkAddress(address));
    }

    private void checkAddress(String address) {
        // addressJson stays null until onActivityResult parses a result, so confirming before
        // picking keeps the dialog open.
        if (addressJson == null) {
            ToastUtil.show("请选择抢险地址");
            return;
        }
        addressDialog.dismiss();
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
    public void showProgress() {
        getActivity().showLoadingDialog();
    }

    @Override
    public void hideProgress() {
        getActivity().hideLoadingDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 99: an address was picked and comes back as JSON in "addressInfo"
        if (resultCode == 99) {
            // The extra is parsed as a JSON object. Its "getTitle" value becomes the text shown in
            // the new dialog.
            String addressInfo = data.getExtras().getString("addressInfo");
            this.addressJson = new JsonParser().parse(addressInfo).getAsJsonObject();
            String address = this.addressJson.get("getTitle").getAsString();
            // A fresh dialog replaces the one from initDialogs. Its listener submits the update
            // instead of only validating.
            addressDialog = new SelectAddressDialog(getActivity());
            addressDialog.setAddress(address);
            addressDialog.setListener(currentAddress -> submitAddress(currentAddress));
            addressDialog.show();
        }
    }

    /**
     * Builds the status-2 request from the picked address. prov maps to province, dist to area and
     * getTitle to address, while location takes the dialog's current text. The dialog closes right
     * after the request starts.
     */
    private void submitAddress(String address) {
        JsonObject data = new JsonObject();
        data.addProperty("id", vehicleId);
        data.addProperty("status", 2);
        data.addProperty("latitude", addressJson.get("latitude").getAsDouble());
        data.addProperty("longitude", addressJson.get("longitude").getAsDouble());
        data.addProperty("province", addressJson.get("prov").getAsString());
        data.addProperty("city", addressJson.get("city").getAsString());
        data.addProperty("area", addressJson.get("dist").getAsString());
        data.addProperty("address", addressJson.get("getTitle").getAsString());
        data.addProperty("location", address);
        presenter.updateVehicle(data);
        addressDialog.dismiss();
    }

    @Override
    public void reload() {
        // false keeps the current content visible during the refresh. Called by the presenter
        // after a successful status change.
        presenter.loadVehicle(false, params);
    }

    @Override
    public void closePage() {
        getActivity().finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent message) {
        String msg = message.getMessage();
        if (msg.equals("TDReEnterSuccess")) {
            presenter.loadVehicle(false, params);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Disposing here cancels pending requests, and unregistering ends the event delivery
        // started in onViewBound.
        disposables.dispose();
        EventBus.getDefault().unregister(this);
    }
}

/*
 * Builds and drives the truck crane detail page. onViewBound reads the vehicle id from the intent,
 * sets up adapters, listeners and dialogs, registers with EventBus and asks the presenter for the
 * first load. The presenter then calls back into the CarDetailView methods to switch the status
 * view, show the VehicleTruck, reload or finish. The vehicle field caches the last loaded detail
 * and is read by the click handlers and dialogs. A status change goes through the status dialog
 * and then the confirm dialog or an address pick, and ends in presenter.updateStatus with
 * vehicleId and a status code.
 */
package com.syririo.linahu.alidriver.module.carmanager.detail.qcd;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;
import com.syririo.linahu.alidriver.bean.other.Image;
import com.syririo.linahu.alidriver.bean.VehicleTruck;
import com.syririo.linahu.alidriver.event.MessageEvent;
import com.syririo.linahu.alidriver.module.carmanager.applyqrcode.ApplyQRCodeActivity;
import com.syririo.linahu.alidriver.module.carmanager.detail.adapter.ImageGridAdapter;
import com.syririo.linahu.alidriver.module.carmanager.detail.adapter.WeightAdapter;
import com.syririo.linahu.alidriver.module.carmanager.detail.dialog.SelectAddressDialog;
import com.syririo.linahu.alidriver.module.carmanager.detail.dialog.SelectCarStatusDialog;
import com.syririo.linahu.alidriver.module.carmanager.selectweight.SelectWeightActivity;
import com.syririo.linahu.alidriver.module.enter.qichediao.QiCheDiaoEnterActivity;
import com.syririo.linahu.alidriver.util.AppHelper2;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.SpaceItemDecoration;
import com.syririo.linahu.alidriver.util.ToolBarHelper;
import com.syririo.linahu.alidriver.util.ToastUtil;
import com.syririo.linahu.alidriver.view.MyGridView;
import com.syririo.linahu.alidriver.widget.ConfirmDialog;
import com.syririo.linahu.alidriver.widget.WarnDialog;
import com.syririo.linahu.alidriver.widget.listener.ConfirmClickListener;
import com.syririo.linahu.alidriver.widget.listener.OnCarStatusSelectListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarDetailQCDView extends ActivityDelegate<CarDetailContract.CarDetailView> implements CarDetailContract.CarDetailView {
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
    @BindView(R.id.tvSuperUp)
    TextView tvSuperUp;
    @BindView(R.id.tvTowerCondition)
    TextView tvTowerCondition;
    @BindView(R.id.tvCarStatus)
    TextView tvCarStatus;
    @BindView(R.id.tvIsStart)
    TextView tvIsStart;
    @BindView(R.id.tvIsUpperShelf)
    TextView tvIsUpperShelf;
    @BindView(R.id.tvReason)
    TextView tvReason;

    @BindView(R.id.rcv_weight)
    RecyclerView rcv_weight;
    @BindView(R.id.gv_car_picture)
    MyGridView gv_car_picture;
    @BindView(R.id.gv_safe_picture)
    MyGridView gv_safe_picture;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multiple_status_view;
    @BindView(R.id.llRefuseReason)
    LinearLayout llRefuseReason;

    @BindView(R.id.btnReCheck)
    Button btnReCheck;

    @BindView(R.id.gv_drivinglicense_picture)
    MyGridView gv_drivinglicense_picture;

    @BindView(R.id.llUpdateCarStatus)
    LinearLayout llUpdateCarStatus;

    @BindView(R.id.llSelectWeight)
    LinearLayout llSelectWeight;
    @BindView(R.id.btnDelete)
    Button btnDelete;
    @BindView(R.id.tvSequenceNumber)
    TextView tvSequenceNumber;
    @BindView(R.id.llApplyQRCode)
    LinearLayout llApplyQRCode;

    WeightAdapter weightAdapter;
    ImageGridAdapter carPictureAdapter;
    ImageGridAdapter safePictureAdapter;
    ImageGridAdapter drivingLicenseAdapter;

    /**
     * Request body holding only the id, built once in onViewBound and reused by every later load:
     * retry, reloadVehicle and the EventBus refresh.
     */
    JsonObject params;
    /**
     * Read from the launching intent and sent as the id in every load, delete and status request.
     */
    int vehicleId;

    @Override
    public CarDetailContract.CarDetailView getView() {
        return this;
    }

    CarDetailContract.CarDetailPresenter presenter;
    /**
     * Last detail passed to showVehicleDetail. It stays null until the first load succeeds, so the
     * handlers that read it depend on an earlier successful load.
     */
    private VehicleTruck vehicle;


    public CarDetailQCDView(Activity activity, CarDetailContract.CarDetailPresenter presenter) {
        super(activity);
        this.presenter = presenter;
    }

    /**
     * Holds every request subscription. Its subscriptions are disposed in onPause.
     */
    io.reactivex.disposables.CompositeDisposable compositeDisposable;

    @Override
    protected void onViewBound() {
        super.onViewBound();
        // The register here is paired with the unregister in onPause. If onViewBound ran a second
        // time before that unregister, EventBus would reject the duplicate registration.
        EventBus.getDefault().register(this);
        // The id has to be read before params is built below, because params captures it only
        // once.
        vehicleId = IntentHelper.newBuilder(getActivity()).getExtra(Integer.class);
        // Has to exist before presenter.loadVehicle at the end of this method, because the
        // presenter hands back its Disposable through addDisposable.
        compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
        ToolBarHelper.create(getRootView()).setTitle("车辆详情").setOnBackClickListener(this::onBackClick);
        initListeners();
        // The dialog listeners read confirmDialog and addressDialog only when clicked, so the
        // order in which initDialogs creates them does not matter.
        initDialogs();
        weightAdapter = new WeightAdapter();
        // Tonnage tags are laid out four per row, and the decoration below adds a bottom spacing
        // of 30 under each item.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
        HashMap<String, Integer> sizeMap = new HashMap<>();
        sizeMap.put(SpaceItemDecoration.BOTTOM_DECORATION, 30);
        rcv_weight.addItemDecoration(new SpaceItemDecoration(sizeMap));
        rcv_weight.setLayoutManager(manager);
        rcv_weight.setAdapter(weightAdapter);

        carPictureAdapter = new ImageGridAdapter(getActivity());
        safePictureAdapter = new ImageGridAdapter(getActivity());
        gv_car_picture.setAdapter(carPictureAdapter);
        gv_safe_picture.setAdapter(safePictureAdapter);
        drivingLicenseAdapter = new ImageGridAdapter(getActivity());
        gv_drivinglicense_picture.setAdapter(drivingLicenseAdapter);

        params = new JsonObject();
        params.addProperty("id", vehicleId);
        // true shows the full-page loading state for this first load; later reloads pass false.
        presenter.loadVehicle(true, params);

    }

    private void onBackClick(View v) {
        getActivity().finish();
    }

    @Override
    public void showVehicleDetail(VehicleTruck vehicle) {
        this.vehicle = vehicle;
        // A null device id shows a fixed placeholder text instead.
        tvDeviceId.setText(vehicle.getDeviceID() == null ? "无" : vehicle.getDeviceID());
        tvCarType.setText("汽车吊");
        tvWeight.setText(vehicle.getTonnage());
        tvPlateNumber.setText(vehicle.getPlateNumber());
        tvAddress.setText(vehicle.getParkAddress());
        // Each flag is compared with 1. Any other value, 0 included, gets the second text.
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
        if (vehicle.getIsSuperlift() == 1) {
            tvSuperUp.setText("具备");
        } else {
            tvSuperUp.setText("不具备");
        }
        if (vehicle.getIsTower() == 1) {
            tvTowerCondition.setText("具备");
        } else {
            tvTowerCondition.setText("不具备");
        }
        // The selected state follows the same flag checks as the texts above.
        tvIsStart.setSelected(vehicle.getOpenState() == 1);
        tvIsUpperShelf.setSelected(vehicle.getShelfState() == 1);
        tvCarStatus.setText(AppHelper2.getVehicleStateText(vehicle.getVehicleState()));
        // Tonnages arrive as one comma-separated string; for example "25,50" gives the two tags
        // "25" and "50". An empty string still gives one empty tag, because String.split returns a
        // single empty element for it, and a null value throws NullPointerException.
        String[] list = vehicle.getJobTonnage().split(",");
        List<String> data = new ArrayList<>();
        for (int i = 0; i < list.length; i++) {
            data.add(list[i]);
        }
        weightAdapter.setData(data);
        // Photo URLs use the same comma-separated format, and each one becomes an Image in the
        // grid in the same order.
        String[] pList = vehicle.getPhysicalPhotographs().split(",");
        List<Image> picList = new ArrayList<>();
        for (int i = 0; i < pList.length; i++) {
            picList.add(new Image(pList[i]));
        }
        carPictureAdapter.setImages(picList);


        //行驶驾驶证集合
        String[] drivingLicense = vehicle.getDrivingLicense().split(",");
        List<Image> drivingLicenseImage = new ArrayList<>();
        for (int i = 0; i < drivingLicense.length; i++) {
            drivingLicenseImage.add(new Image(drivingLicense[i]));
        }
        drivingLicenseAdapter.setImages(drivingLicenseImage);

        String[] safeList = vehicle.getInsurancePhotos().split(",");
        List<Image> safeImage = new ArrayList<>();
        for (int i = 0; i < safeList.length; i++) {
            safeImage.add(new Image(safeList[i]));
        }
        safePictureAdapter.setImages(safeImage);

        // Auditing state 2 shows the re-check button and the remark as the refusal reason; any
        // other state hides both.
        if (vehicle.getAuditingState() == 2) {
            btnReCheck.setVisibility(View.VISIBLE);
            llRefuseReason.setVisibility(View.VISIBLE);
            tvReason.setText(vehicle.getRemark());
        } else {
            btnReCheck.setVisibility(View.GONE);
            llRefuseReason.setVisibility(View.GONE);
        }

        tvSequenceNumber.setText(this.vehicle.getSequenceNumber());

    }

    public void initListeners() {
        multiple_status_view.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reuses params and shows the full-page loading state again.
                presenter.loadVehicle(true, params);
            }
        });
        llUpdateCarStatus.setOnClickListener(this::onUpdateStatusClick);
        llSelectWeight.setOnClickListener(this::onSelectWeightClick);
        btnDelete.setOnClickListener(this::onDeleteClick);
        btnReCheck.setOnClickListener(this::onReCheckClick);
        gv_car_picture.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<String> list = new ArrayList<>();
                // The URL list is split again from the cached vehicle at click time, so position
                // matches the grid that showVehicleDetail built from the same string.
                String[] picUrl = vehicle.getPhysicalPhotographs().split(",");
                for (int i = 0; i < picUrl.length; i++) {
                    list.add(picUrl[i]);
                }
                AppHelper2.showImagePreviewAt(getActivity(), position, list, "null", false);
            }
        });
        gv_drivinglicense_picture.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<String> list = new ArrayList<>();
                String[] picUrl = vehicle.getDrivingLicense().split(",");
                for (int i = 0; i < picUrl.length; i++) {
                    list.add(picUrl[i]);
                }
                AppHelper2.showImagePreviewAt(getActivity(), position, list, "null", false);
            }
        });
        gv_safe_picture.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<String> list = new ArrayList<>();
                String[] picUrl = vehicle.getInsurancePhotos().split(",");
                for (int i = 0; i < picUrl.length; i++) {
                    list.add(picUrl[i]);
                }
                AppHelper2.showImagePreviewAt(getActivity(), position, list, "null", false);
            }
        });
        llApplyQRCode.setOnClickListener(this::onApplyQRCodeClick);
    }

    private void onUpdateStatusClick(View view) {
        // The current state is preselected so the dialog opens on it.
        carStatusDialog.setStatus(vehicle.getVehicleState());
        carStatusDialog.show();
    }

    private void onSelectWeightClick(View view) {
        // Only the id is passed on. A SelectWeightWithQCDSuccess event later triggers a silent
        // reload in onEvent.
        IntentHelper.newBuilder(getActivity()).putExtra(vehicleId).setTargetActivity(SelectWeightActivity.class).start();
    }

    private void onDeleteClick(View view) {
        JsonObject body = new JsonObject();
        body.addProperty("id", vehicleId);
        // The body holding only the id goes straight to the presenter, with no confirmation step.
        presenter.deleteVehicle(body);
    }

    private void onReCheckClick(View view) {
        // Re-entry uses getTruckCraneId from the loaded detail rather than vehicleId. A
        // QCDReEnterSuccess event reloads this page.
        IntentHelper.newBuilder(getActivity()).putExtra(vehicle.getTruckCraneId()).setTargetActivity(QiCheDiaoEnterActivity.class).start();
    }

    private void onApplyQRCodeClick(View view) {
        Intent intent = new Intent(getActivity(), ApplyQRCodeActivity.class);
        intent.putExtra("TYPE", 2);
        intent.putExtra("plateNo", vehicle.getPlateNumber());
        // As with re-entry, the id sent here is getTruckCraneId and not vehicleId.
        intent.putExtra("id", vehicle.getTruckCraneId());
        getActivity().startActivity(intent);
    }


    /**
     * Replaced by a new instance in onActivityResult. The instance built in initDialogs only
     * checks whether an address has been picked.
     */
    private SelectAddressDialog addressDialog;
    private SelectCarStatusDialog carStatusDialog;
    private ConfirmDialog confirmDialog;
    private WarnDialog warnDialog;

    public void initDialogs() {
        carStatusDialog = new SelectCarStatusDialog(getActivity(), new OnCarStatusSelectListener() {
            @Override
            public void onStatusSelected(View v, int status) {
                // Only the sure button acts. Status 1 goes through the confirm dialog, status 2
                // through the address dialog, and status 0 is sent directly.
                if (v.getId() == R.id.btnSure) {
                    if (status == 1) {
                        // Picking the state the vehicle already has returns early, so no request
                        // is sent for an unchanged state.
                        if (vehicle.getVehicleState() == 1) {
                            return;
                        }
                        confirmDialog.setInfo("在车辆报修状态将不会产生订单，请在车辆修复完成后及时修改为正常状态！");
                        confirmDialog.show();
                    } else if (status == 2) {
                        if (vehicle.getVehicleState() == 2) {
                            return;
                        }
                        // Status 2 needs an address; submitAddress later sends it together with
                        // status 2.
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
        confirmDialog.setListener(new ConfirmClickListener() {
            @Override
            public void onClick(View v) {
                // Only the sure button sends status 1; a click on any other view sends nothing.
                if (v.getId() == R.id.tvSure) {
                    JsonObject body = new JsonObject();
                    body.addProperty("id", vehicleId);
                    body.addProperty("status", 1);
                    presenter.updateStatus(body);
                }
            }
        });
        warnDialog = new WarnDialog(getActivity(), true);
        addressDialog = new SelectAddressDialog(getActivity());
        addressDialog.setListener(this::onAddressPicked);
    }

    private void onAddressPicked(String address) {
        // addressJson is set only in onActivityResult. Until an address has been picked, this
        // shows a prompt and leaves the dialog open.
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
        getActivity().showProgressDialog();
    }

    @Override
    public void hideLoading() {
        getActivity().dismissProgressDialog();
    }

    JsonObject addressJson;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result code 99 carries the picked address as JSON
        if (resultCode == 99) {
            // data and its extras are dereferenced without checks, so a result with code 99 must
            // carry addressInfo.
            String addressInfo = data.getExtras().getString("addressInfo");
            // addressInfo must be a JSON object string holding the keys read here and in
            // submitAddress: getTitle, latitude, longitude, prov, city and dist.
            addressJson = new JsonParser().parse(addressInfo).getAsJsonObject();
            String location = addressJson.get("getTitle").getAsString();
            // A new dialog is built with the picked title and wired to submitAddress, replacing
            // the one from initDialogs whose listener only checks the pick.
            addressDialog = new SelectAddressDialog(getActivity());
            addressDialog.setAddress(location);
            addressDialog.setListener(this::submitAddress);
            addressDialog.show();
        }
    }

    /**
     * Builds the status 2 body from the stored addressJson plus the location text the dialog
     * returns. The prov, city and dist keys become province, city and area, and getTitle becomes
     * address.
     */
    private void submitAddress(String location) {
        JsonObject body = new JsonObject();
        body.addProperty("id", vehicleId);
        body.addProperty("status", 2);
        body.addProperty("latitude", addressJson.get("latitude").getAsDouble());
        body.addProperty("longitude", addressJson.get("longitude").getAsDouble());
        body.addProperty("province", addressJson.get("prov").getAsString());
        body.addProperty("city", addressJson.get("city").getAsString());
        body.addProperty("area", addressJson.get("dist").getAsString());
        body.addProperty("address", addressJson.get("getTitle").getAsString());
        body.addProperty("location", location);
        presenter.updateStatus(body);
        // The dialog closes as soon as the request is sent, not when the request completes.
        addressDialog.dismiss();
    }

    @Override
    public void reloadVehicle() {
        // false keeps the current content on screen while the vehicle reloads.
        presenter.loadVehicle(false, params);
    }

    @Override
    public void finishPage() {
        getActivity().finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Either message triggers a silent reload with the same params, and any other message is
        // ignored. getMessage must not return null here.
        if (event.getMessage().equals("QCDReEnterSuccess") || event.getMessage().equals("SelectWeightWithQCDSuccess"))
            presenter.loadVehicle(false, params);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Requests are disposed on pause, so results that arrive after leaving the page never
        // reach the view. The event subscription is dropped once the page is finishing.
        compositeDisposable.clear();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_detail_qcd;
    }
}

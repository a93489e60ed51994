/*
 * Runs the detail page for one record. On bind it reads the record id from the launching intent,
 * sets up the toolbar, listeners, dialogs and five image grids, then asks the presenter to load
 * the record. showCarDetail fills the page from the returned bean and keeps it in crane, which
 * every click handler later reads. A status change passes through one or more dialogs and ends in
 * presenter.updateStatus with a JSON body of id and status. Status 2 also needs an address that
 * comes back from another activity through onActivityResult. Subscriptions and the EventBus
 * registration are released in onPause.
 */
package com.syririo.linahu.alidriver.module.carmanager.detail.ldd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.syririo.linahu.alidriver.bean.VehicleCrawlerCrane;
import com.syririo.linahu.alidriver.event.MessageEvent;
import com.syririo.linahu.alidriver.module.carmanager.applyqrcode.ApplyQRCodeActivity;
import com.syririo.linahu.alidriver.module.carmanager.detail.adapter.ImageGridAdapter;
import com.syririo.linahu.alidriver.module.carmanager.detail.dialog.SelectAddressDialog;
import com.syririo.linahu.alidriver.module.carmanager.detail.dialog.SelectCarStatusDialog;
import com.syririo.linahu.alidriver.module.enter.lvdadiao.LvDaiDiaoEnterActivity;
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

/**
 * Serves as both the activity's view delegate and the contract's view, so getView and
 * getViewContract return this same object.
 */
public class CarDetailLDDView extends ActivityDelegate<CarDetailLDDContract.CarDetailView> implements CarDetailLDDContract.CarDetailView {

    /**
     * Switches the page between loading, content, error and no-network layouts as the presenter
     * reports progress.
     */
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

    /**
     * One adapter per grid. showCarDetail feeds each one from a different comma-separated URL
     * field of the record.
     */
    ImageGridAdapter carPictureAdapter;
    ImageGridAdapter certificateAdapter;
    ImageGridAdapter safePictureAdapter;
    ImageGridAdapter checkPictureAdapter;
    ImageGridAdapter specialPictureAdapter;

    /**
     * In each grid, click positions index into the same split URL list that fed its adapter.
     */
    @BindView(R.id.gv_car_picture)
    MyGridView gv_car_picture;

    @BindView(R.id.gv_certificate_picture)
    MyGridView gv_certificate_picture;

    @BindView(R.id.gv_safe_picture)
    MyGridView gv_safe_picture;

    @BindView(R.id.gv_check_picture)
    MyGridView gv_check_picture;

    @BindView(R.id.gv_special_picture)
    MyGridView gv_special_picture;

    /**
     * Tapping this row opens the status dialog preselected with the record's current state.
     */
    @BindView(R.id.llUpdateCarStatus)
    LinearLayout llUpdateCarStatus;
    @BindView(R.id.btnDelete)
    Button btnDelete;

    /**
     * All are created once in initDialogs. onActivityResult replaces addressDialog with a new one
     * bound to submitAddress.
     */
    private SelectCarStatusDialog statusDialog;
    private SelectAddressDialog addressDialog;
    private ConfirmDialog confirmDialog;
    private WarnDialog warnDialog;

    /**
     * Holds the subscriptions handed over through addDisposable until onPause disposes them.
     */
    io.reactivex.disposables.CompositeDisposable disposables;
    CarDetailLDDContract.CarDetailPresenter presenter;
    /**
     * Record id read from the launching intent. It goes into every request body as "id".
     */
    int carId;

    @BindView(R.id.tvSequenceNumber)
    TextView tvSequenceNumber;

    /**
     * The record last shown. It stays null until showCarDetail runs, so handlers that read it need
     * a completed load first.
     */
    VehicleCrawlerCrane crane;
    @BindView(R.id.llApplyQRCode)
    LinearLayout llApplyQRCode;
    /**
     * Body for the detail load, built once in onViewBound and reused by refreshData and the
     * re-entry event.
     */
    JsonObject requestParams;

    /**
     * Only stores the presenter. The views are not bound yet, so all setup waits for onViewBound.
     */
    public CarDetailLDDView(Activity activity, CarDetailLDDContract.CarDetailPresenter presenter) {
        super(activity);
        this.presenter = presenter;
    }

    /**
     * Runs after the views are bound, and the order matters. The adapters must exist before
     * showCarDetail fills them, and requestParams must be built before the first load. EventBus
     * registration here pairs with the unregister in onPause.
     */
    @Override
    protected void onViewBound() {
        super.onViewBound();
        EventBus.getDefault().register(this);
        // getExtra(Integer.class) yields a boxed value, so auto-unboxing into carId throws if it
        // comes back null.
        carId = IntentHelper.newBuilder(getActivity()).getExtra(Integer.class);
        disposables = new io.reactivex.disposables.CompositeDisposable();
        //初始化toolBar
        ToolBarHelper.create(getRootView())
                .setTitle("车辆详情")
                .setOnBackClickListener(this::onBackClick);
        disposables = new io.reactivex.disposables.CompositeDisposable();
        ToolBarHelper.create(getRootView())
                .setTitle("车辆详情")
                .setOnBackClickListener(this::onCloseClick);
        initListeners();
        initDialogs();

        carPictureAdapter = new ImageGridAdapter(getActivity());
        gv_car_picture.setAdapter(carPictureAdapter);

        certificateAdapter = new ImageGridAdapter(getActivity());
        gv_certificate_picture.setAdapter(certificateAdapter);

        safePictureAdapter = new ImageGridAdapter(getActivity());
        gv_safe_picture.setAdapter(safePictureAdapter);

        checkPictureAdapter = new ImageGridAdapter(getActivity());
        gv_check_picture.setAdapter(checkPictureAdapter);

        specialPictureAdapter = new ImageGridAdapter(getActivity());
        gv_special_picture.setAdapter(specialPictureAdapter);

        // The load request carries only the record id.
        requestParams = new JsonObject();
        requestParams.addProperty("id", carId);


        // true asks for the full-page loading state, because nothing is on screen yet.
        presenter.loadCraneDetail(true, requestParams);
    }

    private void onBackClick(View v) {
        getActivity().finish();
    }

    private void onCloseClick(View v) {
        getActivity().finish();
    }


    /**
     * Returns this object through getView, since the delegate implements the contract itself.
     */
    @Override
    public BaseView getViewContract() {
        return getView();
    }

    @Override
    public void showCarDetail(VehicleCrawlerCrane crane) {
        this.crane = crane;
        tvDeviceId.setText(crane.getDeviceID() == null ? "无" : crane.getDeviceID());
        tvCarType.setText("履带吊");
        tvWeight.setText(crane.getTonnage());
        tvPlateNumber.setText(crane.getCrawlerCraneNumber());
        tvAddress.setText(crane.getParkAddress());
        // Open and shelf states count as on only when they equal 1, and any other value shows the
        // off text. setSelected repeats the same test, so the styling matches the text.
        if (crane.getOpenState() == 1) {
            tvIsStart.setText("开启中");
        } else {
            tvIsStart.setText("关闭中");
        }
        if (crane.getShelfState() == 1) {
            tvIsUpperShelf.setText("上架中");
        } else {
            tvIsUpperShelf.setText("下架中");
        }
        tvIsStart.setSelected(crane.getOpenState() == 1);
        tvIsUpperShelf.setSelected(crane.getShelfState() == 1);
        // The superlift and tower flags likewise treat only 1 as present.
        tvSuperUp.setText(crane.getIsSuperlift() == 1 ? "具备" : "不具备");
        tvTowerCondition.setText(crane.getIsTower() == 1 ? "具备" : "不具备");
        // A shared helper turns the numeric vehicle state into text. The status dialog compares
        // the same number.
        tvCarStatus.setText(AppHelper2.getVehicleStateText(crane.getVehicleState()));

        // Each image field is a comma-separated URL list, so "a.jpg,b.jpg" becomes two Image
        // items. The field must be non-null, and an empty string still gives one item with empty
        // text, because split returns [""].
        String carPicturesUrl = crane.getPhysicalPhotographs();
        String[] carPictures = carPicturesUrl.split(",");

        List<Image> carList = new ArrayList<>();

        for (int i = 0; i < carPictures.length; i++) {
            carList.add(new Image(carPictures[i]));
        }

        carPictureAdapter.setImages(carList);


        String certificateUrl = crane.getCertificate();
        String[] pictures = certificateUrl.split(",");

        List<Image> certificateImages = new ArrayList<>();

        for (int i = 0; i < pictures.length; i++) {
            certificateImages.add(new Image(pictures[i]));
        }
        certificateAdapter.setImages(certificateImages);

        // The insurance, annual survey and registration images are split the same way. URL order
        // is kept, so grid position i matches preview index i.
        String safeUrl = crane.getCommercialInsurance();
        pictures = safeUrl.split(",");
        List<Image> safeImages = new ArrayList<>();

        for (int i = 0; i < pictures.length; i++) {
            safeImages.add(new Image(pictures[i]));
        }
        safePictureAdapter.setImages(safeImages);

        String checkUrl = crane.getAnnualSurvey();
        pictures = checkUrl.split(",");
        List<Image> checkImages = new ArrayList<>();
        for (int i = 0; i < pictures.length; i++) {
            checkImages.add(new Image(pictures[i]));
        }

        checkPictureAdapter.setImages(checkImages);

        String specialURL = crane.getRegistrationCertificate();
        pictures = specialURL.split(",");
        List<Image> specialImages = new ArrayList<>();
        for (int i = 0; i < pictures.length; i++) {
            specialImages.add(new Image(pictures[i]));
        }
        specialPictureAdapter.setImages(specialImages);

        // Auditing state 2 shows the re-check button and the rejection remark. Any other state
        // hides both, so a refreshed record hides an old reason.
        if (crane.getAuditingState() == 2) {
            btnReCheck.setVisibility(View.VISIBLE);
            llRefuseReason.setVisibility(View.VISIBLE);
            tvReason.setText(crane.getRemark());
        } else {
            btnReCheck.setVisibility(View.GONE);
            llRefuseReason.setVisibility(View.GONE);
        }
        tvSequenceNumber.setText(crane.getSequenceNumber());
    }


    /**
     * Called before any record has loaded, so the handlers read crane only when they are clicked.
     */
    public void initListeners() {
        llUpdateCarStatus.setOnClickListener(this::onUpdateCarStatusClick);
        btnDelete.setOnClickListener(this::onDeleteClick);
        btnReCheck.setOnClickListener(this::onReCheckClick);
        // Re-splits the same field on click, so the preview list matches the adapter's order. For
        // example, tapping the second car photo opens the preview at index 1.
        gv_car_picture.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<String> list = new ArrayList<>();
                String[] split = crane.getPhysicalPhotographs().split(",");
                for (int i = 0; i < split.length; i++) {
                    list.add(split[i]);
                }
                AppHelper2.showImagePreviewAt(getActivity(), position, list, "null", false);
            }
        });

        gv_certificate_picture.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<String> list = new ArrayList<>();
                String[] split = crane.getCertificate().split(",");
                for (int i = 0; i < split.length; i++) {
                    list.add(split[i]);
                }
                AppHelper2.showImagePreviewAt(getActivity(), position, list, "null", false);
            }
        });

        gv_check_picture.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<String> list = new ArrayList<>();
                String[] split = crane.getAnnualSurvey().split(",");
                for (int i = 0; i < split.length; i++) {
                    list.add(split[i]);
                }
                AppHelper2.showImagePreviewAt(getActivity(), position, list, "null", false);
            }
        });

        gv_safe_picture.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<String> list = new ArrayList<>();
                String[] split = crane.getCommercialInsurance().split(",");
                for (int i = 0; i < split.length; i++) {
                    list.add(split[i]);
                }
                AppHelper2.showImagePreviewAt(getActivity(), position, list, "null", false);
            }
        });

        gv_special_picture.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<String> list = new ArrayList<>();
                String[] split = crane.getRegistrationCertificate().split(",");
                for (int i = 0; i < split.length; i++) {
                    list.add(split[i]);
                }
                AppHelper2.showImagePreviewAt(getActivity(), position, list, "null", false);
            }
        });
        llApplyQRCode.setOnClickListener(this::onApplyQRCodeClick);
    }


    /**
     * Preselects the record's current state so the dialog opens on it.
     */
    private void onUpdateCarStatusClick(View v) {
        statusDialog.setStatus(crane.getVehicleState());
        statusDialog.show();
    }

    /**
     * The delete body holds only the id, and the view does nothing more here.
     */
    private void onDeleteClick(View v) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", carId);
        presenter.deleteCrane(jsonObject);
    }

    /**
     * The button is visible only when auditing state is 2. It reopens the entry form with the
     * record's crane id as the extra.
     */
    private void onReCheckClick(View view) {
        IntentHelper.newBuilder(getActivity())
                .putExtra(crane.getCrawlerCraneId())
                .setTargetActivity(LvDaiDiaoEnterActivity.class)
                .start();
    }

    /**
     * Reads crane for the plate number and id, so it needs a loaded record.
     */
    private void onApplyQRCodeClick(View view) {
        Intent intent = new Intent(getActivity(), ApplyQRCodeActivity.class);
        intent.putExtra("TYPE", 1);
        intent.putExtra("plateNo", crane.getCrawlerCraneNumber());
        intent.putExtra("id", crane.getCrawlerCraneId());
        getActivity().startActivity(intent);
    }

    /**
     * Status 1 first asks for confirmation and is sent from the confirm dialog. Status 2 opens the
     * address dialog. Status 0 is sent at once. Picking the state the record already has does
     * nothing.
     */
    public void initDialogs() {
        statusDialog = new SelectCarStatusDialog(getActivity(), new OnCarStatusSelectListener() {
            @Override
            public void onStatusSelected(View v, int status) {
                // Only the confirm button acts, and any other view in the dialog is ignored.
                int id = v.getId();
                if (id == R.id.btnSure) {
                    if (status == 1) {
                        if (crane.getVehicleState() == 1) return;
                        confirmDialog.setInfo("在车辆报修状态将不会产生订单，请在车辆修复完成后及时修改为正常状态！");
                        confirmDialog.show();
                    } else if (status == 2) {
                        if (crane.getVehicleState() == 2) return;
                        addressDialog.show();
                    } else if (status == 0) {
                        if (crane.getVehicleState() == 0) return;
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("id", carId);
                        jsonObject.addProperty("status", 0);
                        presenter.updateStatus(jsonObject);
                    }
                }
            }
        });
        // Its confirm click sends status 1, the step the status dialog held back for state 1.
        confirmDialog = new ConfirmDialog(getActivity(), "确定", "取消", true);
        confirmDialog.setListener(new ConfirmClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.tvSure) {
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("id", carId);
                    jsonObject.addProperty("status", 1);
                    presenter.updateStatus(jsonObject);
                }
            }
        });
        warnDialog = new WarnDialog(getActivity(), true);
        // This first address dialog only checks that an address was chosen. The listener that
        // actually submits is attached after onActivityResult.
        addressDialog = new SelectAddressDialog(getActivity());
        addressDialog.setListener(this::onAddressPicked);
    }


    /**
     * Picked address as parsed JSON. It stays null until a result with code 99 arrives.
     */
    JsonObject addressJson;

    /**
     * Without a picked address it shows a toast and leaves the dialog open. With one it only
     * dismisses, sending no request.
     */
    private void onAddressPicked(String placeName) {
        if (addressJson == null) {
            ToastUtil.show("请选择抢险地址");
            return;
        }
        addressDialog.dismiss();
    }

    @Override
    public void addDisposable(io.reactivex.disposables.Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * These forward page states to the status view and loading dialogs to the host activity.
     */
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
        getActivity().showLoadingDialog();
    }

    @Override
    public void hideLoadingDialog() {
        getActivity().hideLoadingDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 99) {
            Bundle bundle = data.getExtras();
            String result = bundle.getString("addressInfo");
            addressJson = new JsonParser().parse(result).getAsJsonObject();
            String title = addressJson.get("getTitle").getAsString();
            addressDialog = new SelectAddressDialog(getActivity());
            addressDialog.setAddress(title);
            addressDialog.setListener(this::submitAddress);
            addressDialog.show();
        }
    }

    /**
     * Builds the status-2 body from the stored address JSON, mapping prov, dist and getTitle to
     * province, area and address, and adds the dialog text as location. A missing key makes get
     * return null, and the following getAs call throws.
     */
    private void submitAddress(String location) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", carId);
        jsonObject.addProperty("status", 2);
        jsonObject.addProperty("latitude", addressJson.get("latitude").getAsDouble());
        jsonObject.addProperty("longitude", addressJson.get("longitude").getAsDouble());
        jsonObject.addProperty("province", addressJson.get("prov").getAsString());
        jsonObject.addProperty("city", addressJson.get("city").getAsString());
        jsonObject.addProperty("area", addressJson.get("dist").getAsString());
        jsonObject.addProperty("address", addressJson.get("getTitle").getAsString());
        jsonObject.addProperty("location", location);
        presenter.updateStatus(jsonObject);
        addressDialog.dismiss();
    }

    @Override
    public void refreshData() {
        presenter.loadCraneDetail(false, requestParams);
    }

    @Override
    public void closePage() {
        getActivity().finish();
    }

    /**
     * Reloads quietly when the entry form posts "LDDReEnterSuccess". The tag must be non-null,
     * since equals is called on it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        if (messageEvent.getTag().equals("LDDReEnterSuccess")) {
            presenter.loadCraneDetail(false, requestParams);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        disposables.dispose();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_detail_ldd;
    }

    /**
     * Returns this object, which is also the contract view.
     */
    public CarDetailLDDContract.CarDetailView getView() {
        return this;
    }
}

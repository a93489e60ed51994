/*
 * Drives the sale-car detail page as an activity delegate. When the view is bound, it reads the
 * car id and entry source from the intent's JSON extra, asks the presenter for the car, and sets
 * up the confirm dialogs and click handlers. showDetail fills every field and stores the car in
 * saleCarDetail; most click handlers read that field later, so they depend on a finished load. The
 * entry source decides which controls appear. Shelf changes go through a confirm dialog to the
 * presenter, and an EventBus message after an edit triggers a silent reload.
 */
package com.syririo.linahu.alidriver.module.salecarnew.detail;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.classic.common.MultipleStatusView;
import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;
import com.syririo.linahu.alidriver.bean.other.Image;
import com.syririo.linahu.alidriver.bean.SaleCarDetailNew;
import com.syririo.linahu.alidriver.event.MessageEvent;
import com.syririo.linahu.alidriver.module.common.adapter.ImageGridAdapter;
import com.syririo.linahu.alidriver.module.salecarnew.add.AddSaleCarNewActivity;
import com.syririo.linahu.alidriver.module.video.play.PlayVideoSingleActivity;
import com.syririo.linahu.alidriver.util.AppHelper;
import com.syririo.linahu.alidriver.util.AppHelper2;
import com.syririo.linahu.alidriver.util.GlideUtil;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.ToolBarHelper;
import com.syririo.linahu.alidriver.view.MyGridView;
import com.syririo.linahu.alidriver.widget.CallPhoneDialog;
import com.syririo.linahu.alidriver.widget.ConfirmDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class SaleCarDetailNewView extends ActivityDelegate implements SaleCarDetailContract.SaleCarDetailView {

    @BindView(R.id.multiple_status_view)
    MultipleStatusView multiple_status_view;
    @BindView(R.id.tvVehicleInfo)
    TextView tvVehicleInfo;
    @BindView(R.id.tvCarType)
    TextView tvCarType;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvDownPayment)
    TextView tvDownPayment;
    @BindView(R.id.tvBrand)
    TextView tvBrand;
    @BindView(R.id.tvEquipmentModel)
    TextView tvEquipmentModel;
    @BindView(R.id.tvTonnageModel)
    TextView tvTonnageModel;
    @BindView(R.id.tvFactoryTime)
    TextView tvFactoryTime;
    @BindView(R.id.tvPublishTime)
    TextView tvPublishTime;
    @BindView(R.id.tvUseDuration)
    TextView tvUseDuration;
    @BindView(R.id.tvCardTime)
    TextView tvCardTime;
    @BindView(R.id.tvRegisterAddress)
    TextView tvRegisterAddress;
    @BindView(R.id.tvParkAddress)
    TextView tvParkAddress;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.tvContractPhone)
    TextView tvContractPhone;
    @BindView(R.id.ivVideoCover)
    ImageView ivVideoCover;
    @BindView(R.id.gvCarPicture)
    MyGridView gvCarPicture;
    @BindView(R.id.btnOperateCar)
    Button btnOperateCar;
    @BindView(R.id.llConsult)
    LinearLayout llConsult;
    @BindView(R.id.llOldCarInfo)
    LinearLayout llOldCarInfo;
    @BindView(R.id.llRefuseReason)
    LinearLayout llRefuseReason;
    @BindView(R.id.tvReason)
    TextView tvReason;
    @BindView(R.id.btnReSubmit)
    Button btnReSubmit;


    SaleCarDetailContract.SaleCarDetailPresenter presenter;
    ImageGridAdapter carPictureAdapter;
    /**
     * The last car shown. It stays null until the first load succeeds, and the operate, call,
     * video and picture-grid handlers read it.
     */
    SaleCarDetailNew saleCarDetail;
    /**
     * Both dialogs are built once in initDialogs and reused on every click of the operate button.
     */
    ConfirmDialog offShelfDialog;
    ConfirmDialog onShelfDialog;
    /**
     * Taken from the intent's "id" value. It is used for every load, shelf change and resubmit.
     */
    int carId;
    /**
     * Taken from the intent's "FROM" value. Only 1 (call button) and 0 (shelf and rejection
     * controls) change the layout.
     */
    int from;

    /**
     * Created in onViewBound and cleared in onPause, so requests bound here do not outlive the
     * screen.
     */
    CompositeDisposable subscriptions;

    @Override
    public BaseView getViewContract() {
        // Gives the base class this delegate as its view contract.
        return getViewImpl();
    }

    public SaleCarDetailNewView(Activity activity, SaleCarDetailContract.SaleCarDetailPresenter presenter) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    protected void onViewBound() {
        super.onViewBound();
        subscriptions = new CompositeDisposable();
        // Registers for events on bind; onPause unregisters only when the screen is finishing, so
        // events sent while another screen is in front still arrive.
        EventBus.getDefault().register(this);
        ToolBarHelper.create(getRootView())
                .setTitle("车辆详情")
                .setOnBackClickListener(this::onBackClick);

        // The extra must be a JsonObject with integer "id" and "FROM" keys, because both are read
        // with getAsInt without a check.
        JsonObject params = IntentHelper.newBuilder(getActivity()).getExtra(JsonObject.class);
        carId = params.get("id").getAsInt();
        from = params.get("FROM").getAsInt();

        // The call button is shown only when from is 1; every other value hides it.
        llConsult.setVisibility(from == 1 ? View.VISIBLE : View.GONE);

        carPictureAdapter = new ImageGridAdapter(getActivity(), 60);
        gvCarPicture.setAdapter(carPictureAdapter);

        // 加载车辆数据
        presenter.loadDetail(true, carId);
        initDialogs();
        initListeners();
    }

    private void onBackClick(View view) {
        finishActivity();
    }


    @Override
    public void showDetail(SaleCarDetailNew detail) {
        this.saleCarDetail = detail;
        // Joins brand, model and the vehicle-type name with no separator between them.
        tvVehicleInfo.setText(detail.getBrand_name() + detail.getModel() +
                AppHelper2.getVehicleTypeName(detail.getVehicle_type()));
        // Type 1 reads as a new car and hides the used-car block at the next step. Any other type
        // shows that block.
        tvCarType.setText(detail.getType() == 1 ? "新车" : "二手车");
        tvPrice.setText(AppHelper.formatDecimal(detail.getPrice()));
        // When by_stages is 1, the label shows the formatted first payment between a prefix and a
        // unit suffix. Any other value shows the no-installments text.
        tvDownPayment.setText(detail.getBy_stages() == 1 ? "首付" + AppHelper.formatDecimal(detail.getFirst_payment()) + "万" : "不支持分期付款");
        tvBrand.setText(detail.getBrand_name());
        tvEquipmentModel.setText(detail.getModel());
        tvTonnageModel.setText(detail.getTonnage_model());
        tvFactoryTime.setText(detail.getOut_factory_time());
        tvPublishTime.setText(detail.getCreate_time());
        // The empty-string prefix turns the hours value into text. An int given straight to
        // setText would be read as a resource id.
        tvUseDuration.setText("" + detail.getHours());
        llOldCarInfo.setVisibility(detail.getType() == 1 ? View.GONE : View.VISIBLE);
        tvCardTime.setText(detail.getLicense_plate_time());
        tvRegisterAddress.setText(detail.getNative_province() + "-" + detail.getNative_city());
        tvParkAddress.setText(detail.getPark_province() + "-" + detail.getPark_city());
        // Falls back to a placeholder when the server sends null or the literal text "null".
        tvDesc.setText(detail.getDetails() != null && !detail.getDetails().equals("null") ? detail.getDetails() : "无");
        tvContractPhone.setText(detail.getPhone_num() + "(" + detail.getUser_name() + ")");
        GlideUtil.loadUrl(getActivity(), detail.getCover(), ivVideoCover);

        // Each photo URL is wrapped in an Image for the grid adapter. An empty photo list gives
        // the adapter no images.
        List<String> photos = detail.getPhoto();
        List<Image> list = new ArrayList<>();
        for (int i = 0; i < photos.size(); i++) {
            Image image = new Image(photos.get(i));
            list.add(image);
        }
        carPictureAdapter.setImages(list);

        // State 0 labels the button for putting the car on the shelf; any other state labels it
        // for taking the car off.
        btnOperateCar.setText(detail.getState() == 0 ? "上架此车" : "下架此车");
        // Shown only when from is 0 and audit_state is 1. With from 0 and audit_state 2, the
        // rejection block and resubmit button show instead, so at most one of the two groups is
        // visible.
        btnOperateCar.setVisibility(
                from == 0 &&
                        detail.getAudit_state() == 1 ? View.VISIBLE : View.GONE
        );

        llRefuseReason.setVisibility(
                from == 0 &&
                        detail.getAudit_state() == 2 ? View.VISIBLE : View.GONE
        );
        tvReason.setText(detail.getRefuse_reason());
        btnReSubmit.setVisibility(
                from == 0 &&
                        detail.getAudit_state() == 2 ? View.VISIBLE : View.GONE
        );
    }

    public void initDialogs () {
        // Both dialogs pass every button click to their listener with the clicked view. The
        // handlers below act only when that view is the confirm button.
        offShelfDialog = new ConfirmDialog(getActivity(), "确定", "取消", false);
        offShelfDialog.setInfo("确定要下架此车吗?");
        offShelfDialog.setListener(this::onTakeOffShelfClick);

        onShelfDialog = new ConfirmDialog(getActivity(), "确定", "取消", false);
        onShelfDialog.setInfo("确定要上架此车吗?");
        onShelfDialog.setListener(this::onPutOnShelfClick);
    }

    private void onTakeOffShelfClick(View view) {
        // Any click other than the confirm button, such as cancel, does nothing here.
        if (view.getId() != R.id.tvSure) return;
        JsonObject params = new JsonObject();
        params.addProperty("id", carId);
        // Taking the car off shelf sends only the car id to takeOffShelf.
        presenter.takeOffShelf(params);
    }
    
    private void onPutOnShelfClick (View view) {
        // Same filter as the take-off handler: only the confirm button sends the request.
        if (view.getId() != R.id.tvSure) return;
        JsonObject params = new JsonObject();
        params.addProperty("id", carId);
        presenter.putOnShelf(params);
    }

    public void initListeners () {
        // The listeners are attached only after the detail request has started, but they read
        // saleCarDetail only when a user taps.
        btnOperateCar.setOnClickListener(this::onOperateClick);
        gvCarPicture.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<Image> list = new ArrayList<>();
                // Opens the image preview at the tapped index of the loaded car's photo URLs.
                AppHelper2.showImagePreviewAt(getActivity(), position, saleCarDetail.getPhoto(), "null", false);
            }
        });
        llConsult.setOnClickListener(this::onCallClick);
        ivVideoCover.setOnClickListener(this::onVideoCoverClick);
        btnReSubmit.setOnClickListener(this::onResubmitClick);
    }

    private void onOperateClick (View view) {
        // State 1 opens the take-off dialog; any other state opens the put-on dialog.
        if (saleCarDetail.getState() == 1) {
            offShelfDialog.show();
        } else {
            onShelfDialog.show();
        }
    }


    private void onCallClick(View view) {
        // A new dialog is created on every tap and filled with the loaded car's phone number.
        CallPhoneDialog callPhoneDialog = new CallPhoneDialog(getActivity());
        callPhoneDialog.setPhone(saleCarDetail.getPhone_num());
        callPhoneDialog.show();
    }

    private void onVideoCoverClick(View view) {
        // The player screen receives the cover image URL and the video path under "cover" and
        // "path".
        JsonObject params = new JsonObject();
        params.addProperty("cover", saleCarDetail.getCover());
        params.addProperty("path", saleCarDetail.getVideo());
        IntentHelper.newBuilder(getActivity())
                .putExtra(params)
                .setTargetActivity(PlayVideoSingleActivity.class)
                .start();
    }

    private void onResubmitClick(View view) {
        // The add screen receives only the car id as its extra. A later "AddSaleCarSuccess" event
        // reloads this page through onEvent.
        IntentHelper.newBuilder(getActivity())
                .putExtra(carId)
                .setTargetActivity(AddSaleCarNewActivity.class)
                .start();
    }

    @Override
    public void bindSubscription(Disposable subscribe) {
        // Adds a request's subscription to the container that onViewBound creates, so this works
        // only after binding.
        subscriptions.add(subscribe);
    }

    @Override
    public void showLoading() {
        // This method and the next three switch the status container between its loading, content,
        // no-network and error pages.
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
    public void hideProgress() {
        // This method and hideLoadingDialog pass through to the host activity's own progress and
        // loading-dialog methods.
        getActivity().dismissProgress();
    }

    @Override
    public void hideLoadingDialog() {
        getActivity().hideLoadingDialog();
    }

    @Override
    public void reloadDetail() {
        // Called after the car was put on or taken off the shelf: reloads the detail without the
        // loading state, so the shelf button shows the new state.
        presenter.loadDetail(false, carId);
    }

    public void finishActivity (){
        getActivity().finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event){
        // Runs on the main thread. Only the "AddSaleCarSuccess" message causes a reload, and that
        // reload skips the loading state.
        if (event.getMessage().equals("AddSaleCarSuccess")) {
            presenter.loadDetail(false, carId);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        // Disposes every pending request, so a reply arriving after the screen finishes is never
        // delivered to this view.
        subscriptions.clear();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sale_car_detail_new;
    }

    public SaleCarDetailContract.SaleCarDetailView getViewImpl () {
        return this;
    }
}

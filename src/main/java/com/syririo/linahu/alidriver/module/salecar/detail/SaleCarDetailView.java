/*
 * Shows one car listing and, for its owner, lets the car be taken off sale or put back on sale.
 * onViewBound reads id and from out of the launching intent's JSON extra, sets up the picture grid
 * and asks the presenter for the detail. showDetail then fills the fields, keeps the detail for
 * the click handlers and picks the layout: a from value of "mine" shows the shelf button and the
 * phone number, and any other value shows the call row. The shelf button opens one of two confirm
 * dialogs, chosen by the stored state, and a confirmed choice sends the opposite state through the
 * presenter, which then starts a reload without the loading page.
 */
package com.syririo.linahu.alidriver.module.salecar.detail;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.classic.common.MultipleStatusView;
import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;
import com.syririo.linahu.alidriver.bean.other.Image;
import com.syririo.linahu.alidriver.bean.SaleCarDetail;
import com.syririo.linahu.alidriver.module.carmanager.detail.adapter.ImageGridAdapter;
import com.syririo.linahu.alidriver.util.AppHelper;
import com.syririo.linahu.alidriver.util.AppHelper2;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.ToolBarHelper;
import com.syririo.linahu.alidriver.view.MyGridView;
import com.syririo.linahu.alidriver.widget.CallPhoneDialog;
import com.syririo.linahu.alidriver.widget.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

public class SaleCarDetailView extends ActivityDelegate implements SaleCarDetailContract.View {


    @BindView(R.id.multiple_status_view)
    MultipleStatusView multiple_status_view;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvMobile)
    TextView tvMobile;
    @BindView(R.id.tvCarDetail)
    TextView tvCarDetail;
    @BindView(R.id.tvCarType)
    TextView tvCarType;

    @BindView(R.id.gv_car_picture)
    MyGridView gv_car_picture;

    @BindView(R.id.btnPullOffShelves)
    Button btnPullOffShelves;

    @BindView(R.id.llMobile)
    LinearLayout llMobile;

    @BindView(R.id.llCall)
    LinearLayout llCall;

    io.reactivex.disposables.CompositeDisposable disposables;
    SaleCarDetailContract.Presenter presenter;

    com.syririo.linahu.alidriver.module.carmanager.detail.adapter.ImageGridAdapter pictureAdapter;


    /**
     * Taken from the intent extra and reused for the first load, every reload and both shelf
     * requests.
     */
    int carId;
    /**
     * Compared with "mine" in showDetail to choose between the owner layout and the visitor
     * layout.
     */
    String source;

    /**
     * Null until the first successful load. The shelf button, the picture click and the call row
     * all read it, so they depend on that load having finished.
     */
    SaleCarDetail saleCarDetail;


    /**
     * Built once in initDialogs and shown again on each tap, not recreated.
     */
    ConfirmDialog offShelfDialog, onShelfDialog;


    @Override
    public BaseView getViewContract() {
        return asView();
    }


    public SaleCarDetailView(Activity activity, SaleCarDetailContract.Presenter presenter) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    protected void onViewBound() {
        super.onViewBound();
        disposables = new io.reactivex.disposables.CompositeDisposable();
        ToolBarHelper.create(getRootView())
                .setTitle("车辆详情")
                .setOnBackClickListener(this::onBackClick);

        // The extra must hold id as a number and from as a string; Gson's get returns null for a
        // missing key, and the call chained after it would then throw.
        JsonObject params = IntentHelper.newBuilder(getActivity()).getExtra(JsonObject.class);
        carId = params.get("id").getAsInt();
        source = params.get("from").getAsString();

        pictureAdapter = new ImageGridAdapter(getActivity());
        gv_car_picture.setAdapter(pictureAdapter);

        // true shows the page loading state for this first load, unlike the quiet reload in
        // refreshDetail.
        presenter.loadDetail(true, carId);

        initDialogs();
        initListeners();
    }


    private void onBackClick(View v) {
        finishPage();
    }


    /**
     * 显示车辆详情
     *
     * @param carDetail
     */
    @Override
    public void showDetail(SaleCarDetail carDetail) {
        this.saleCarDetail = carDetail;
        tvTitle.setText(carDetail.getTitle());
        tvPrice.setText(AppHelper.formatTwoDecimals(carDetail.getPrice()) + "万");
        tvMobile.setText(carDetail.getPhoneNum());
        tvCarDetail.setText(carDetail.getDetails());
        // 0 shows used car and any other value shows new car, matching the add screen, which sends
        // 0 for rb_old and 1 for rb_new.
        tvCarType.setText((carDetail.getType()) == 0 ? "二手车" : "新车");

        // The photo field is one comma-separated string, the same form the add presenter builds,
        // so "u1,u2" becomes two Image entries in the grid.
        String[] pictures = carDetail.getPhoto().split(",");
        List<Image> result = new ArrayList<>();
        for (int i = 0; i < pictures.length; i++) {
            Image image = new Image(pictures[i]);
            result.add(image);
        }
        pictureAdapter.setImages(result);

        // Only the owner gets the shelf button and sees the phone number; every other source gets
        // the call row instead.
        if (source.equals("mine")) {
            // 自己的车
            btnPullOffShelves.setVisibility(View.VISIBLE);
            // State 0 means the car is on sale, so the button offers removal; any other state
            // offers putting the car back.
            btnPullOffShelves.setText(carDetail.getState() == 0 ? "下架此车" : "上架此车");
            llCall.setVisibility(View.GONE);
            llMobile.setVisibility(View.VISIBLE);

        } else {
            btnPullOffShelves.setVisibility(View.GONE);
            llMobile.setVisibility(View.GONE);
            llCall.setVisibility(View.VISIBLE);
        }
    }


    public void initDialogs() {
        offShelfDialog = new ConfirmDialog(getActivity(), "确定", "取消", false);
        offShelfDialog.setInfo("确定要下架此车吗?");
        offShelfDialog.setListener(this::onPullOffConfirm);

        onShelfDialog = new ConfirmDialog(getActivity(), "确定", "取消", false);
        onShelfDialog.setInfo("确定要上架此车吗?");
        onShelfDialog.setListener(this::onPutOnConfirm);
    }


    private void onPullOffConfirm(View view) {
        // Only a tap on the dialog's tvSure view sends the request; any other view passed to the
        // listener does nothing.
        if (view.getId() == R.id.tvSure) {
            JsonObject params = new JsonObject();
            params.addProperty("id", Integer.valueOf(carId));
            // 1 is the off-sale state, the opposite of the 0 that onToggleShelfClick checked
            // before it showed this dialog.
            params.addProperty("state", Integer.valueOf(1));
            presenter.updateShelf(params);
        }
    }


    private void onPutOnConfirm(View view) {
        if (view.getId() == R.id.tvSure) {
            JsonObject params = new JsonObject();
            params.addProperty("id", Integer.valueOf(carId));
            // 0 is the on-sale state, matching the check in onToggleShelfClick and the button text
            // in showDetail.
            params.addProperty("state", Integer.valueOf(0));
            presenter.updateShelf(params);
        }
    }

    public void initListeners() {
        btnPullOffShelves.setOnClickListener(this::onToggleShelfClick);
        gv_car_picture.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<String> result = new ArrayList<>();
                // Rebuilt from the stored photo string on each tap, in the same split order as the
                // grid, so position points at the tapped picture.
                String[] pictures = saleCarDetail.getPhoto().split(",");
                for (int i = 0; i < pictures.length; i++) {
                    result.add(pictures[i]);
                }

                AppHelper2.showImagePreviewAt(getActivity(), position, result,
                        "null"
                        , false);
            }
        });

        llCall.setOnClickListener(this::onCallClick);
    }


    private void onToggleShelfClick(View view) {
        // The same state test as the button text in showDetail, so the dialog always matches the
        // label the user tapped.
        if (saleCarDetail.getState() == 0) {
            offShelfDialog.show();
        } else {
            onShelfDialog.show();
        }
    }


    private void onCallClick(View view) {
        CallPhoneDialog dialog = new CallPhoneDialog(getActivity());
        // The number comes from the stored detail, not from tvMobile, which is hidden for
        // visitors.
        dialog.setPhone(saleCarDetail.getPhoneNum());
        dialog.show();
    }


    @Override
    public void addDisposable(io.reactivex.disposables.Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void showPageLoading() {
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
    public void showLoading() {
        getActivity().showLoading();
    }

    @Override
    public void hideLoading() {
        getActivity().hideLoading();
    }

    @Override
    public void refreshDetail() {
        // false keeps the current content on screen during the reload; carId is the id read in
        // onViewBound.
        presenter.loadDetail(false, carId);
    }

    public void finishPage() {
        getActivity().finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sale_car_detail;
    }


    @Override
    public void onPause() {
        // Unlike the add screen, nothing is cleared or unregistered here, so subscriptions added
        // through addDisposable are left running.
        super.onPause();
    }

    public SaleCarDetailContract.View asView() {
        return this;
    }
}

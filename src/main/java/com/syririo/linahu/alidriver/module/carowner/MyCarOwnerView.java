/*
 * Renders the current car owner screen and forwards user actions. Once the layout is bound, it
 * creates the disposable container, sets up the toolbar, asks the presenter to load and wires the
 * listeners. The presenter answers through showCarOwner, showNoNetwork or showError, which switch
 * the MultipleStatusView between the content, empty, no-network and error layouts. The last owner
 * shown is kept in carOwner, and the complain and insurance-photo click handlers read it, so they
 * expect showCarOwner to have run first. A retry from the status view repeats the same load.
 */
package com.syririo.linahu.alidriver.module.carowner;

import android.app.Activity;
import android.view.View;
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
import com.syririo.linahu.alidriver.bean.MyCarOwner;
import com.syririo.linahu.alidriver.module.carowner.history.HistoryCarOwnerActivity;
import com.syririo.linahu.alidriver.module.complain.add.ComplainActivity;
import com.syririo.linahu.alidriver.module.driver.UploadSafePictureActivity;
import com.syririo.linahu.alidriver.util.GlideUtil;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.ToolBarHelper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class MyCarOwnerView extends ActivityDelegate implements MyCarOwnerContract.MyCarOwnerViewContract {
    @BindView(R.id.ivHeadImg)
    ImageView ivHeadImg;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multiple_status_view;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvRealName)
    TextView tvRealName;
    @BindView(R.id.tvMobile)
    TextView tvMobile;
    @BindView(R.id.tvContractTerm)
    TextView tvContractTerm;
    @BindView(R.id.tvCarPlateNum)
    TextView tvCarPlateNum;
    @BindView(R.id.tvHasSafe)
    TextView tvHasSafe;
    @BindView(R.id.btnComplain)
    Button btnComplain;
    @BindView(R.id.tvOperateTonnageModel)
    TextView tvOperateTonnageModel;
    @BindView(R.id.llToSafePicture)
    LinearLayout llToSafePicture;

    /**
     * Created in onViewBound before the load starts, because the presenter calls addDisposable
     * right after subscribing.
     */
    CompositeDisposable disposables;
    /**
     * The last record passed to showCarOwner, stored even when its id is 0; null until the first
     * successful response.
     */
    MyCarOwner carOwner;

    @Override
    public BaseView getBaseView() {
        return getMvpView();
    }

    /**
     * The presenter supplied by the activity; this class calls only loadCarOwner on it, at startup
     * and on retry.
     */
    MyCarOwnerContract.MyCarOwnerPresenterContract presenter;

    public MyCarOwnerView(Activity activity, MyCarOwnerContract.MyCarOwnerPresenterContract presenter) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    protected void onViewBound() {
        super.onViewBound();
        // Must come before presenter.loadCarOwner below, since that call ends with addDisposable
        // on this container.
        disposables = new CompositeDisposable();
        ToolBarHelper.create(getRootView())
                .setTitle("我的车主")
                .setBackListener(this::onBackClicked)
                .setRightText("历史车主", this::onHistoryClicked);
        presenter.loadCarOwner();
        setListeners();
    }

    private void onBackClicked(View view) {
        getActivity().finish();
    }

    private void onHistoryClicked(View view) {
        IntentHelper.newBuilder(getActivity()).setTargetActivity(HistoryCarOwnerActivity.class).start();
    }

    public void setListeners() {
        // A retry from the no-network or error layout sends the same request again, and its result
        // decides the next layout.
        multiple_status_view.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadCarOwner();
            }
        });
        btnComplain.setOnClickListener(this::onComplainClicked);
        llToSafePicture.setOnClickListener(this::onSafePictureClicked);

    }

    private void onComplainClicked(View v) {
        // Builds the extras for the complaint screen from the owner's id plus a fixed role value
        // of 1; it reads carOwner, so a prior showCarOwner is needed.
        JsonObject params = new JsonObject();
        params.addProperty("id", carOwner.getId());
        params.addProperty("role", 1);
        IntentHelper.newBuilder(getActivity())
                .putExtra(params).setTargetActivity(ComplainActivity.class).start();
    }

    private void onSafePictureClicked(View v) {
        // Passes the insurance photo value straight through; showCarOwner makes this row visible
        // only when that value is non-null.
        IntentHelper.newBuilder(getActivity())
                .putExtra(carOwner.getInsurancePhoto())
                .setTargetActivity(UploadSafePictureActivity.class).start();
    }

    @Override
    public void showCarOwner(MyCarOwner carOwner) {
        // Stored before the id check, so the click handlers always see the latest response.
        this.carOwner = carOwner;
        // An id of 0 means no current owner and shows the empty layout; any other id fills the
        // fields.
        if (carOwner.getId() != 0) {
            multiple_status_view.showContent();
            // A null header skips the image load, and ivHeadImg keeps whatever it showed before.
            if (carOwner.getHeader() != null) {
                GlideUtil.loadCircleUrl(getActivity(), carOwner.getHeader(), ivHeadImg);
            }
            tvMobile.setText(carOwner.getMobile());
            tvRealName.setText(carOwner.getUserName());
            // String concatenation puts the separator text between the begin and end times; a null
            // time prints as the literal text null.
            tvContractTerm.setText(carOwner.getContractBeginTime() + "至" + carOwner.getContractEndTime());
            // A null plate shows a fixed placeholder text instead of leaving the field blank.
            if (carOwner.getLicensePlate() != null) {
                tvCarPlateNum.setText(carOwner.getLicensePlate());
            } else {
                tvCarPlateNum.setText("暂无车辆");
            }

            // The presence of a photo value sets the two-way label and also decides whether the
            // row that opens the photo screen is visible, so onSafePictureClicked can only be
            // reached with a non-null photo.
            if (carOwner.getInsurancePhoto() != null) {
                tvHasSafe.setText("有");
                llToSafePicture.setVisibility(View.VISIBLE);
            } else {
                tvHasSafe.setText("无");
                llToSafePicture.setVisibility(View.GONE);
            }
            tvOperateTonnageModel.setText(carOwner.getTonnageModel());

        } else {

            multiple_status_view.showEmpty();
        }
    }

    @Override
    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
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
    public int getLayoutId() {
        return R.layout.activity_my_car_owner;
    }

    /**
     * Returns this instance, so getBaseView gives the base class the delegate itself as the MVP
     * view.
     */
    public MyCarOwnerContract.MyCarOwnerViewContract getMvpView() {
        return this;
    }
}

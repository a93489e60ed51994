/*
 * Screen delegate for applying for a QR code for one vehicle. It reads the request type, plate
 * number and vehicle id from the launching intent, asks the presenter for the price, and builds
 * the pay dialog and password dialog once the price arrives. The user picks a shipping address on
 * a separate screen, then taps apply to open the pay dialog; the chosen option becomes a presenter
 * request carrying vehicle_id and address_id. Results come back through the View2 callbacks, and
 * either a successful password payment or the qrCodePaySuccess event finishes the activity.
 */
package com.syririo.linahu.alidriver.module.carmanager.applyqrcode;

import android.app.Activity;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.dialog.MessageDialog;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;
import com.syririo.linahu.alidriver.bean.ShipAddress;
import com.syririo.linahu.alidriver.bean.WeChatPay;
import com.syririo.linahu.alidriver.event.MessageEvent;
import com.syririo.linahu.alidriver.module.carmanager.applyqrcode.dialog.PayDialog;
import com.syririo.linahu.alidriver.module.carmanager.shipaddress.list.ManagerShipAddressActivity;
import com.syririo.linahu.alidriver.module.purse.recharge.dialog.InputPasswordDialog;
import com.syririo.linahu.alidriver.util.AppHelper;
import com.syririo.linahu.alidriver.util.GsonHelper;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.Md5Util;
import com.syririo.linahu.alidriver.util.ToastUtil;
import com.syririo.linahu.alidriver.util.ToolBarHelper;
import com.syririo.linahu.alidriver.util.WeChatHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class ApplyQRCodeView extends ActivityDelegate implements ApplyQRCodeContract.View2  {

    @BindView(R.id.tvPrice)
    TextView tvPrice;
    ApplyQRCodeContract.Presenter presenter;
    @BindView(R.id.etPlateNo)
    EditText etPlateNo;
    ToolBarHelper.ToolBar toolBar;
    @BindView(R.id.tvPlateNoPre)
    TextView tvPlateNoPre;
    @BindView(R.id.clAddress)
    ConstraintLayout clAddress;
    @BindView(R.id.tvRealName)
    TextView tvRealName;
    @BindView(R.id.tvMobile)
    TextView tvMobile;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvApply)
    TextView tvApply;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    CompositeDisposable disposables;
    PayDialog payDialog;
    /**
     * Holds the last value from showPrice and is passed to both dialogs as the amount.
     */
    double price;
    /**
     * Stays zero until onActivityResult receives an address, and onApplyClick refuses to continue
     * while it is zero.
     */
    int addressId;
    String plateNo;
    int vehicleId;
    InputPasswordDialog passwordDialog;
    /**
     * A value of 1 selects the first set of title, label and description texts, and any other
     * value selects the second set.
     */
    private int type;


    public ApplyQRCodeView(Activity activity, ApplyQRCodeContract.Presenter presenter) {
        super(activity);
        this.presenter=presenter;
    }


    @Override
    public BaseView getView() {
        return getContractView();
    }

    @Override
    protected void onViewBound() {
        super.onViewBound();
        // This registration pairs with the unregister in onPause, and onEvent only receives
        // messages between the two.
        EventBus.getDefault().register(this);
        // Created before loadPrice so that the presenter's addSubscription call has a container to
        // add to.
        disposables = new CompositeDisposable();
        // TYPE falls back to 1 and id falls back to 0 when the intent lacks them.
        type = getActivity().getIntent().getIntExtra("TYPE", 1);
        this.plateNo = getActivity().getIntent().getStringExtra("plateNo");
        this.vehicleId = getActivity().getIntent().getIntExtra("id", 0);
        toolBar = ToolBarHelper.create(getRootView())
                .setTitle(type == 1 ? "申请拖车码" : "申请收车码")
                .setBackListener(this::onBackClick);
        tvPlateNoPre.setText(type == 1 ? "发动机号" : "车牌号");
        tvDesc.setText(type == 1 ? "扫码拖车" : "扫码收车");
        etPlateNo.setText(plateNo);
        presenter.loadPrice();
        bindListeners();
    }

    private void onBackClick(View view){
        getActivity().finish();
    }

    public void showPaymentDialogs() {
        // Both dialogs are rebuilt on every showPrice call, replacing any earlier instances. The
        // pay dialog gets the same disposables container that onPause disposes.
        payDialog = new PayDialog(getActivity(), disposables);
        payDialog.setAmount(price);
        passwordDialog = new InputPasswordDialog(getActivity(), "支付金额", price);
        passwordDialog.setCallback(new InputPasswordDialog.OnPasswordCompleteListener() {
            @Override
            public void onPasswordComplete(double amount, String password) {
                // Any exception while building the request, such as one thrown during password
                // encryption, is shown as a toast with the indicator hidden, instead of escaping
                // the callback.
                try {
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("vehicle_id",vehicleId);
                    jsonObject.addProperty("address_id", addressId);
                    // The password is MD5-hashed first and then passed to
                    // AppHelper.encryptPassword; the amount from the callback is not put in the
                    // request.
                    jsonObject.addProperty("pay_password", AppHelper.encryptPassword(Md5Util.md5(password), getActivity()));
                    presenter.payWithPassword(jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                    hideLoading();
                    ToastUtil.show(e.getMessage());
                }
            }
        });
        payDialog.setListener(new PayDialog.PayTypeListener() {
            @Override
            public void onPaySelected(int type) {
                // The type parameter here is the pay option, not the screen's type field: 1
                // submits the application directly, 2 starts a WeChat payment and 0 goes through
                // the password dialog.
                if (type == 1) {
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("vehicle_id",vehicleId);
                    jsonObject.addProperty("address_id", addressId);
                    presenter.applyQRCode(jsonObject);
                } else if (type == 2) {
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("vehicle_id",vehicleId);
                    jsonObject.addProperty("address_id", addressId);
                    presenter.payWithWeChat(jsonObject);
                } else if (type == 0) {
                    // this option asks for the pay password before paying
                    payDialog.dismiss();
                    passwordDialog.show();
                }
            }
        });
    }

    public void bindListeners(){
        clAddress.setOnClickListener(this::onAddressClick);
        tvApply.setOnClickListener(this::onApplyClick);
    }

    private void onAddressClick(View view){
        IntentHelper.newBuilder(getActivity())
                .setTargetActivity(ManagerShipAddressActivity.class)
                .startForResult(99);
    }

    private void onApplyClick(View view){
        if(addressId==0){
            ToastUtil.show("请选择收货地址");
            return;
        }
        // If tapped before the price has loaded, payDialog is still null, so the price is requested again.
        if(payDialog==null){
            presenter.loadPrice();
            return;
        }
        // Shows the dialog built for the most recent price.
        payDialog.show();

    }

    @Override
    public void addSubscription(Disposable disposable) {
        disposables.add(disposable);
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
    public void showPrice(double price) {
        this.price = price;
        tvPrice.setText(AppHelper.formatTwoDecimals(price));
        showPaymentDialogs();
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        // Disposing cancels any request still running so its callbacks no longer reach this view;
        // a disposed CompositeDisposable stays disposed and disposes anything added to it later.
        disposables.dispose();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_qrcode;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==99){
            // The address screen returns the chosen ShipAddress as JSON under addressInfo, and its
            // id becomes addressId for later requests.
            ShipAddress shipAddress = GsonHelper.fromJson(data.getStringExtra("addressInfo"), ShipAddress.class);
            addressId = shipAddress.getId();
            tvRealName.setText(shipAddress.getName());
            tvMobile.setText(shipAddress.getMobile());
            tvAddress.setText(shipAddress.getFormatAddress());
        }
    }

    @Override
    public void showApplyResult(String message) {
        // payDialog is non-null here because applyQRCode is called only from the pay dialog's
        // listener.
        payDialog.dismiss();
        MessageDialog dialog = new MessageDialog(6, getActivity(), message);
        dialog.show();
    }

    @Override
    public void showWeChatPay(WeChatPay pay) {
        // Tags the payment with 6, the same value the application-result dialog receives, before
        // handing it to WeChatHelper.
        pay.setType(6);
        payDialog.dismiss();
        WeChatHelper.payWithWeChat(getActivity(), pay);
    }

    @Override
    public void clearPassword() {
        passwordDialog.clearPassword();
    }

    @Override
    public void onPaySuccess() {
        passwordDialog.dismiss();
        ToastUtil.show("支付成功");
        getActivity().finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent){
        // Only the qrCodePaySuccess message finishes the screen, and every other message is
        // ignored.
        if(messageEvent.getMessage().equals("qrCodePaySuccess")){
            getActivity().finish();
        }
    }

    /**
     * Returns this delegate as the contract view, so getView gives the base class this same
     * object.
     */
    public ApplyQRCodeContract.View2 getContractView() {
        return this;
    }
}

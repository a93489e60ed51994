/*
 * Shows the signed-in user's name, mobile, avatar and QR code. onViewBound wires the back button,
 * creates the disposable set and sizes the header to the status bar. It then fills the profile
 * fields from AppSession and asks the presenter for the QR code. The presenter answers through the
 * status callbacks and showQRCode. showQRCode decodes the Base64 image and shows it through
 * Glide's placeholder drawable.
 */
package com.syririo.linahu.alidriver.module.salesman.fragment.qrcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.constraint.ConstraintLayout;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseActivitySimple;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.base.view.FragmentDelegate;
import com.syririo.linahu.alidriver.bean.QRCode;
import com.syririo.linahu.alidriver.util.AppHelper;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.GlideUtil;
import com.syririo.linahu.alidriver.util.StatusBarUtil;

import java.lang.ref.SoftReference;

public class MineQRCodeView extends FragmentDelegate implements QRCodeContract.View2 {

    @BindView(R.id.viewHead)
    View viewHead;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multiple_status_view;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvMobile)
    TextView tvMobile;
    @BindView(R.id.ivQRCode)
    ImageView ivQRCode;
    @BindView(R.id.ivHeadImage)
    ImageView ivHeadImage;
    @BindView(R.id.ivBack)
    ImageView ivBack;

    private CompositeDisposable disposables;
    private BaseActivitySimple activity;
    private QRCodeContract.Presenter presenter;


    @Override
    public BaseView getViewContract() {
        return asView();
    }

    public MineQRCodeView(Context context, QRCodeContract.Presenter presenter) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    protected void onViewBound() {
        super.onViewBound();
        activity = (BaseActivitySimple) getContext();

        ivBack.setOnClickListener(this::onBackClick);

        disposables = new CompositeDisposable();

        int statusBarHeight = StatusBarUtil.getStatusBarHeight(new SoftReference<>(getContext()));
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewHead.getLayoutParams();
        layoutParams.height = statusBarHeight;
        viewHead.setLayoutParams(layoutParams);

        // The avatar loads only when a head image is set; otherwise ivHeadImage keeps its layout
        // default.
        tvMobile.setText(AppSession.getUser().getMobile());
        tvName.setText(AppSession.getUser().getUserName());
        if (AppSession.getUser().getHeadImage() != null)
            GlideUtil.loadCircleUrl(getContext(), AppSession.getUser().getHeadImage(), ivHeadImage);

        // Requested last because the presenter calls addDisposable, which needs the disposable set
        // created above.
        presenter.loadQRCode();
    }


    /**
     * Back closes the whole hosting activity, not only this fragment.
     */
    private void onBackClick(View view) {
        activity.finish();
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
    public void showQRCode(QRCode qrCode) {
        // Base64.DEFAULT decoding turns the image string into bytes, which AppHelper converts to a
        // bitmap.
        Bitmap bitmap = AppHelper.bytesToBitmap(Base64.decode(qrCode.getImg(), Base64.DEFAULT));
        // One drawable serves as both placeholder and error image, so the decoded QR bitmap shows
        // however the Glide load ends.
        BitmapDrawable placeHolder = new BitmapDrawable(bitmap);
        // centerCrop fills the ImageView, and disk caching is off so nothing is stored for the
        // throwaway URL.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .error(placeHolder)
                .placeholder(placeHolder);
        // The URL is a throwaway; the decoded bitmap is shown through the placeholder drawables
        Glide.with(getContext())
                .applyDefaultRequestOptions(options)
                .load("https://" + System.currentTimeMillis())
                .into(ivQRCode);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancels any pending QR request so no callback reaches this view after detach.
        disposables.dispose();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine_qrcode;
    }

    /**
     * Returns this instance typed as the QR view contract, which getViewContract exposes.
     */
    public QRCodeContract.View2 asView() {
        return this;
    }
}

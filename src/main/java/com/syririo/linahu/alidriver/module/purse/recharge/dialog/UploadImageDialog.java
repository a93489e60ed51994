/*
 * Shows a centred dialog with an image and confirm, cancel and close controls. Taps on the image
 * and on confirm go to the one ConfirmClickListener, which gets the tapped view to tell them
 * apart; cancel and close just dismiss. showImage loads a URL into the image view through
 * GlideUtil.
 */
package com.syririo.linahu.alidriver.module.purse.recharge.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.util.GlideUtil;
import com.syririo.linahu.alidriver.widget.listener.ConfirmClickListener;

public class UploadImageDialog extends Dialog {
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.tvSure)
    TextView tvSure;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.ivClose)
    ImageView ivClose;

    /**
     * Kept for GlideUtil.loadUrl in showImage.
     */
    private Context context;
    private String imageUrl;
    ConfirmClickListener listener;

    public UploadImageDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_unload_image);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        ivImage.setOnClickListener(this::onImageClick);
        tvSure.setOnClickListener(this::onSureClick);
        ivClose.setOnClickListener(this::onCloseClick);
        tvCancel.setOnClickListener(this::onCancelClick);
    }

    private void onImageClick(View view) {
        // Both forwarding handlers need setListener to have been called before the user can tap.
        listener.onClick(view);
    }

    private void onSureClick(View view) {
        listener.onClick(view);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * ivImage is bound in onCreate, so showImage can only load once the dialog has been shown.
     */
    public void showImage(String imageUrl) {
        this.imageUrl = imageUrl;
        GlideUtil.loadUrl(context, imageUrl, ivImage);
    }

    public void setListener(ConfirmClickListener listener) {
        this.listener = listener;
    }

}

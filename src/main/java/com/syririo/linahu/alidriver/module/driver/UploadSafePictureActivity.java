/*
 * Shows the driver's current insurance photo from the URL passed as a String extra and lets the
 * driver replace it. Picking one image starts two calls in sequence: the file is uploaded as a
 * multipart part, then the first returned URL is saved as the insurance photo. After the save, the
 * picture is reloaded and a toast appears. The loading state covers both calls and is hidden on
 * either call's error or after the save succeeds. Both subscriptions live in disposables until
 * onDestroy.
 */
package com.syririo.linahu.alidriver.module.driver;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseActivitySimple;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.MultipartFileBuilder;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.GlideUtil;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.MediaPicker;
import com.syririo.linahu.alidriver.util.ToastUtil;
import com.syririo.linahu.alidriver.util.ToolBarHelper;
import com.zhihu.matisse.Matisse;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The driver's insurance photo (the String extra, its URL): shown, and replaced by picking a new
 * picture, which is uploaded and then saved as the insurance photo.
 */
public class UploadSafePictureActivity extends BaseActivitySimple {
    @BindView(R.id.ivSafePicture)
    ImageView ivSafePicture;
    @BindView(R.id.btnUpload)
    Button btnUpload;

    CompositeDisposable disposables = new CompositeDisposable();
    /**
     * URL of the photo on screen. It is replaced only after the save call succeeds.
     */
    String insurancePhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_safe_picture);
        ButterKnife.bind(this);
        ToolBarHelper.create(getWindow().getDecorView()).setOnBackClickListener(this::onBackClick).setTitle("保险单");
        insurancePhoto = IntentHelper.newBuilder(this).getExtra(String.class);
        // Without the extra nothing is loaded, and the image view keeps its layout default.
        if (insurancePhoto != null) {
            GlideUtil.loadUrl(this, insurancePhoto, ivSafePicture);
        }
        // Request code 1 is what onActivityResult matches to recognise the picker's answer.
        btnUpload.setOnClickListener(v -> MediaPicker.pickSingleImage(this, 1));
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled picks are ignored.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            List<String> paths = Matisse.obtainPathResult(data);
            // A null or empty result does nothing, and only the first path is uploaded.
            if (paths != null && !paths.isEmpty()) {
                uploadPicture(paths.get(0));
            }
        }
    }

    public void uploadPicture(String path) {
        List<File> files = new ArrayList<>();
        files.add(new File(path));
        // The loading state stays up through savePicture, because the upload's onNext doesn't hide
        // it.
        showLoading();
        disposables.add(ApiClient.getApiAlternate().uploadImages(AppSession.getToken(), MultipartFileBuilder.createFileParts(files, null))
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<List<String>>() {
                    @Override
                    public void onNext(List<String> urls) {
                        // The first URL returned by the upload becomes the value saved as the
                        // insurance photo.
                        savePicture(urls.get(0));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Hides the loader when the upload fails, since savePicture is never
                        // reached in that case.
                        hideLoading();
                    }
                }));
    }

    public void savePicture(String url) {
        JsonObject params = new JsonObject();
        params.addProperty("insurancePhoto", url);
        disposables.add(ApiClient.getApi().uploadDriverInsurancePhoto(AppSession.getToken(), params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        hideLoading();
                        // The field and the picture change only once the server has accepted the
                        // new URL.
                        insurancePhoto = url;
                        GlideUtil.loadUrl(UploadSafePictureActivity.this, url, ivSafePicture);
                        ToastUtil.show("上传成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideLoading();
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops a pending upload or save from calling back into the destroyed activity.
        disposables.dispose();
    }
}

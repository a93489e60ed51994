/*
 * Takes one picked video and a typed description and publishes them in two chained requests.
 * submit checks the input, measures the file, and either uploads it directly or passes it through
 * one or two low-quality compression passes first. The params object that submit starts with the
 * description gets the video and cover URLs from the upload result, and then publishVideo sends
 * it. Every subscription goes into one CompositeDisposable that onDestroy disposes, and a
 * successful publish posts an event on the default EventBus and closes the screen.
 */
package com.syririo.linahu.alidriver.module.video.add;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseActivitySimple;
import com.syririo.linahu.alidriver.bean.VideoInfo;
import com.syririo.linahu.alidriver.event.MessageEvent;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.network.MultipartFileBuilder;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.FileUtils;
import com.syririo.linahu.alidriver.util.GlideUtil;
import com.syririo.linahu.alidriver.util.MediaPicker;
import com.syririo.linahu.alidriver.util.ToastUtil;
import com.syririo.linahu.alidriver.util.ToolBarHelper;
import com.vincent.videocompressor.VideoCompress;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen for publishing a video with a description: pick a video, compress it if larger than 5 MB,
 * upload the file, then publish the returned URL and cover.
 */
public class PublicVideoActivity extends BaseActivitySimple {

    @BindView(R.id.etMsg)
    EditText etMsg;
    @BindView(R.id.ivVideo)
    ImageView ivVideo;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    /**
     * Stays null until onActivityResult stores a picked video, and submit stops with a toast while
     * it is null.
     */
    private String videoPath;
    CompositeDisposable disposables;
    /**
     * Shared across the chain: submit creates it with the description, the upload callback adds
     * url and cover, and submitVideoInfo sends it, so the publish step depends on both earlier
     * steps having run.
     */
    JsonObject params;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_video);
        ButterKnife.bind(this);
        // Created before any request can start, so every upload and publish subscription has a
        // container that onDestroy can dispose.
        disposables = new CompositeDisposable();
        ToolBarHelper.create(getWindow().getDecorView())
                .setBackClickListener(this::onBackClick)
                .setTitle("发布视频");

        initListeners();
    }

    private void onBackClick(View view) {
        finish();
    }

    public void initListeners() {
        ivVideo.setOnClickListener(this::onCoverClick);
        btnSubmit.setOnClickListener(this::onSubmitClick);
    }

    private void onCoverClick(View view) {
        // Request code 2 is the value onActivityResult checks to recognise the picker's result.
        MediaPicker.pickVideo(this, 2);
    }

    private void onSubmitClick(View v) {
        submit();
    }

    public void submit() {
        // Trimmed first, so a description of only spaces counts as empty.
        String msg = etMsg.getText().toString().trim();

        if (msg.isEmpty()) {
            ToastUtil.show("请输入视频内容");
            return;
        }
        if (videoPath == null) {
            ToastUtil.show("请上传视频");
            return;
        }

        // A new object on each submit, so a retry does not carry url or cover values left over
        // from an earlier attempt.
        params = new JsonObject();
        params.addProperty("depict", msg);

        File file = new File(videoPath);
        try {
            // Size in megabytes: for example, 7.3 goes to compression and 4.8 is uploaded as it
            // is. If measuring the file throws, the stack trace is printed and nothing is
            // uploaded.
            double size = FileUtils.convertSize(FileUtils.getFileSize(file), FileUtils.SIZE_TYPE_MB);
            if (size > 5) {
                compressAndUpload();
            } else {
                uploadVideo(videoPath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void compressAndUpload() {
        // The output folder under external storage is created if it is missing, and the
        // millisecond timestamp in the file name keeps each pass's output distinct.
        File savePath = new File(Environment.getExternalStorageDirectory(), "tajian_owner");
        if (!savePath.exists()) {
            savePath.mkdir();
        }

        String name = System.currentTimeMillis() + ".mp4";
        File file = new File(savePath, name);


        // The loading indicator is shown in onStart. It is hidden in onFail, or later by the
        // upload or publish observers.
        VideoCompress.compressVideoLow(videoPath, file.getPath(),
                new VideoCompress.CompressListener() {
                    @Override
                    public void onStart() {
                        PublicVideoActivity.this.showLoading();
                        Log.e("compress", "start");
                    }

                    @Override
                    public void onSuccess() {
                        Log.e("compress", "success");
                        try {
                            // still too large after the first pass: compress once more
                            double size = FileUtils.convertSize(FileUtils.getFileSize(file), FileUtils.SIZE_TYPE_MB);
                            // At most two passes run, since compressUserVideo uploads its output
                            // whatever its size.
                            if (size > 5) {
                                compressUserVideo(file.getPath());
                            } else {
                                uploadVideo(file.getPath());
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail() {
                        PublicVideoActivity.this.hideLoading();
                        Log.e("compress", "fail");
                    }

                    @Override
                    public void onProgress(float v) {

                    }
                });
    }

    public void compressUserVideo(String filePath) {
        // The second pass reads the first pass's output and writes into its own folder; the first
        // pass's file stays where it is.
        File savePath = new File(Environment.getExternalStorageDirectory(), "tajian_user");
        if (!savePath.exists()) {
            savePath.mkdir();
        }

        String name = System.currentTimeMillis() + ".mp4";
        File file = new File(savePath, name);


        VideoCompress.compressVideoLow(filePath, file.getPath(),
                new VideoCompress.CompressListener() {
                    @Override
                    public void onStart() {
                        PublicVideoActivity.this.showLoading();
                        Log.e("compress", "start");
                    }

                    @Override
                    public void onSuccess() {
                        // Uploaded with no further size check.
                        uploadVideo(file.getPath());
                    }

                    @Override
                    public void onFail() {
                        PublicVideoActivity.this.hideLoading();
                        Log.e("compress", "fail");
                    }

                    @Override
                    public void onProgress(float v) {
                        Log.d("onProgress", "" + v);
                    }
                });
    }


    public void uploadVideo(String path) {
        List<File> files = new ArrayList<>();

        files.add(new File(path));

        // Exactly one file goes into each upload request.
        List parts = MultipartFileBuilder.createFileParts(files, null);

        // The observer returned by subscribeWith is cast to Disposable and added to the shared
        // container, so onDestroy can cancel an upload that is still running.
        Disposable disposable = (Disposable) ApiClient.getApiAlternate().uploadVideo(AppSession.getToken(), parts)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        // Each emission is cast to VideoInfo, so any other result type throws
                        // here.
                        handleVideoInfo((VideoInfo) o);
                    }

                    public void handleVideoInfo(VideoInfo videoInfo) {
                        // params already holds the description from submit, so after these two
                        // lines the publish request carries all three values.
                        params.addProperty("url", videoInfo.getVideoPath());
                        params.addProperty("cover", videoInfo.getImagePath());
                        submitVideoInfo();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handling runs first, then the indicator shown by compression is
                        // hidden so the screen can be used again.
                        super.onError(e);
                        PublicVideoActivity.this.hideLoading();
                    }
                });
        disposables.add(disposable);
    }

    public void submitVideoInfo() {
        // Publishing goes through getApi, while the upload went through getApiAlternate, and both
        // send the same session token.
        Disposable disposable = ApiClient.getApi().publishVideo(AppSession.getToken(), params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        // The result is cast to String but its content is not used; any emission
                        // counts as success.
                        handleSubmitResult((String) o);
                    }

                    public void handleSubmitResult(String result) {
                        PublicVideoActivity.this.hideLoading();
                        ToastUtil.show("提交成功");
                        // Posted on the default bus with a fixed text before the screen finishes,
                        // so a subscriber that matches this text learns that a publish succeeded.
                        EventBus.getDefault().post(new MessageEvent("PublicVideoSuccess"));
                        PublicVideoActivity.this.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        PublicVideoActivity.this.hideLoading();
                    }
                });
        disposables.add(disposable);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker started with request code 2 is handled, and a cancelled pick leaves
        // videoPath and the preview unchanged.
        if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                // Only the first selected item is used, and its local path is loaded as the
                // preview image.
                videoPath = result.get(0).getPath();
                GlideUtil.loadUrl(this, videoPath, ivVideo);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing cancels any upload or publish still running, so their callbacks do not reach a
        // destroyed activity.
        disposables.dispose();
        EventBus.getDefault().unregister(this);

    }
}

/*
 * Files a complaint from the driver app. The intent extra supplies the complaint id, the role and,
 * for role 3, an order id. The user adds evidence images to a grid and may pick one video, and at
 * least one of the two is required. Submitting runs a chain of steps that each start the next from
 * their callback: upload images, then compress the video (a second time if still above 5 MB),
 * upload it, and finally save the complaint. submitParams gathers results from every step, a
 * loading view covers the whole chain, and all requests live in one CompositeDisposable cleared on
 * destroy.
 */
package com.syririo.linahu.alidriver.module.complain.add;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseActivitySimple;
import com.syririo.linahu.alidriver.bean.VideoInfo;
import com.syririo.linahu.alidriver.event.DataEvent;
import com.syririo.linahu.alidriver.event.MessageEvent;
import com.syririo.linahu.alidriver.module.enter.adapter.ImageAdapter;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppHelper;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.FileUtils;
import com.syririo.linahu.alidriver.util.GlideUtil;
import com.syririo.linahu.alidriver.util.AppHelper2;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.MediaPicker;
import com.syririo.linahu.alidriver.util.ToastUtil;
import com.syririo.linahu.alidriver.util.ToolBarHelper;
import com.syririo.linahu.alidriver.util.image.ImageUploader;
import com.syririo.linahu.alidriver.view.MyGridView;
import com.vincent.videocompressor.VideoCompress;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import com.syririo.linahu.alidriver.network.MultipartFileBuilder;

public class ComplainActivity extends BaseActivitySimple {

    @BindView(R.id.etMsg)
    EditText etMsg;
    @BindView(R.id.ivVideo)
    ImageView ivVideo;
    @BindView(R.id.gv_image)
    MyGridView gv_image;

    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    /**
     * Must hold "id" and "role", and also "orderId" when the role is 3, because onCreate reads
     * them with getAsInt or getAsString without checking.
     */
    JsonObject args;

    String orderId;

    int complainId;

    /**
     * The value 3 decides both whether an order id is sent and whether a success event is posted.
     */
    int receivedRole;

    ImageAdapter imageAdapter;

    /**
     * Local paths of the chosen evidence images; onActivityResult and onEvent change it through
     * helpers that are also given imageAdapter.
     */
    List<String>evidenceList=new ArrayList<>();

    /**
     * Stays null until a video is picked; validation and the upload chain both test it to decide
     * whether the video steps run.
     */
    private String videoPath;

    /**
     * Rebuilt on each submit and filled in stages by the upload callbacks before submitReport
     * sends it.
     */
    JsonObject submitParams;

    CompositeDisposable disposables;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complain2);
        // Registered before anything can post image-list events, and unregistered in onDestroy to
        // match.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        disposables=new CompositeDisposable();
        args= IntentHelper.newBuilder(this).getExtra(JsonObject.class);
        complainId=args.get("id").getAsInt();
        receivedRole=args.get("role").getAsInt();
        if (receivedRole==3){
            orderId=args.get("orderId").getAsString();
        }
        ToolBarHelper.create(getWindow().getDecorView())
                .setBackClickListener(this::onBackClick)
                .setTitle("投诉");
        initGridView();
        bindListeners();
    }

    private void onBackClick(View view){
        finish();

    }

    public void initGridView() {
        int px40 = AppHelper.dp2px(this, 40);
        // Same three-per-row sizing as the image grid: with a 1080 px screen at density 3, 40 dp
        // is 120 px and the video thumbnail becomes 320 px square.
        int wpx = (ScreenUtils.getScreenWidth() - px40) / 3;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(wpx, wpx);
        ivVideo.setLayoutParams(lp);
        imageAdapter = new ImageAdapter(this, 9);
        gv_image.setAdapter(imageAdapter);
        imageAdapter.setImages(evidenceList);
    }

    public void bindListeners() {
        gv_image.setOnItemClickListener(this::onImageItemClick);
        ivVideo.setOnClickListener(this::onVideoClick);
        btnSubmit.setOnClickListener(this::onSubmitClick);
    }

    private void onImageItemClick(AdapterView adapterView,View view,int position,long id){
        // The "evidenceType" tag is the one onEvent checks before replacing evidenceList.
        AppHelper2.handleImageClick(this,position,adapterView,evidenceList,9,"evidenceType",1);
    }

    private void onVideoClick(View view){
        // The request code 2 is the one onActivityResult handles as a picked video.
        MediaPicker.pickVideo(this,2);
    }

    private void onSubmitClick(View view){
        submitComplaint();
    }

    public void submitComplaint(){
        String reason=etMsg.getText().toString().trim();
        // The text is trimmed first, so input made only of spaces is rejected the same as empty
        // input.
        if (reason.isEmpty()){
            ToastUtil.show("请输入投诉内容");
            return;
        }
        // At least one image or a video is required; a complaint with neither stops here with a
        // toast.
        if (evidenceList.size()==0&&videoPath==null){
            ToastUtil.show("投诉证据图片和投诉视频不能都为空");
            return;
        }

        submitParams=new JsonObject();
        submitParams.addProperty("complaintId",complainId);
        submitParams.addProperty("receivedRole",receivedRole);
        submitParams.addProperty("reason",reason);

        if (receivedRole==3){
            submitParams.addProperty("orderId",orderId);
        }

        // Loading is shown once here and hidden only by a failure callback along the chain or by
        // the final success.
        showLoading();

        // Images go first and the video step runs from their upload callback, so the order is
        // images, video, save.
        if (evidenceList.size()>0){
            ImageUploader.upload(this, evidenceList, new ImageUploader.UploadCallback() {
                @Override
                public void onFilesReady(List<File> files) {
                    List<MultipartBody.Part> fileParts = MultipartFileBuilder.createFileParts(files, null);
                    uploadPictures(fileParts);
                }
            });
        }else {
          // Reaching this branch means no images, so the check above guarantees videoPath is set.
          compressSelectedVideo();
        }


    }


    public void uploadPictures(List<MultipartBody.Part>fileParts){
        Disposable disposable=ApiClient.getApiAlternate().uploadImages(AppSession.getToken(),fileParts)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        handleUploadedPictures((List<String>)o);
                    }

                    public void handleUploadedPictures(List<String>pictures){
                        // Flattens the returned list into a comma-separated string, for example
                        // [a.jpg, b.jpg] becomes "a.jpg, b.jpg" after trimming the brackets and
                        // then "a.jpg,b.jpg" after removing spaces.
                        submitParams.addProperty("evidencePicture",pictures.toString().substring(1,pictures.toString().length()-1).replace(" ",""));

                        // Continues with the video only if one was picked; otherwise the complaint
                        // is saved right away.
                        if (videoPath!=null){
                            compressSelectedVideo();
                        }else {
                            submitReport();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Ends the chain on a failed upload; no complaint is saved.
                        ComplainActivity.this.hideLoading();
                    }
                });

        disposables.add(disposable);
    }

    public void compressSelectedVideo(){
        // The output folder on external storage is created if missing, and mkdir creates only that
        // last folder level.
        File outputDir= new File(Environment.getExternalStorageDirectory(), "tajian_user");//输出文件地址
        if (!outputDir.exists()) {
            outputDir.mkdir();
        }
        // A millisecond timestamp keeps each compressed file name distinct.
        String outputName = System.currentTimeMillis() + ".mp4";
        File outputPath= new File(outputDir, outputName);
        VideoCompress.compressVideoLow(videoPath, outputPath.getPath(), new VideoCompress.CompressListener() {
            @Override
            public void onStart() {
                ComplainActivity.this.showLoading();
                Log.e("compress","start");
            }

            @Override
            public void onSuccess() {
                Log.e("compress","success");
                try {
                    double sizeMb = FileUtils.convertSize(FileUtils.getFileSize(outputPath), FileUtils.SIZE_TYPE_MB);
                    // Output above 5 MB gets a second low-quality pass; anything at or below that
                    // is uploaded as is.
                    if (sizeMb > 5) {
                        compressVideo(outputPath.getPath());
                    } else {
                        uploadVideo(outputPath.getPath());
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();

                }

            }

            @Override
            public void onFail() {
                // A failed compression hides the loading view and uploads nothing.
                ComplainActivity.this.hideLoading();
                Log.e("compress","fail");

            }

            @Override
            public void onProgress(float maxProgress) {
                Log.d("onProgress",""+maxProgress);

            }
        });
    }

    /**
     * A second compression pass that uploads its output whatever size it ends up.
     */
    public void compressVideo(String inputPath) {
        File outputDir = new File(Environment.getExternalStorageDirectory(), "tajian_user");//输出文件地址
        if (!outputDir.exists()) {
            outputDir.mkdir();
        }
        String outputName = System.currentTimeMillis() + ".mp4";
        File outputPath = new File(outputDir, outputName);

        VideoCompress.compressVideoLow(inputPath, outputPath.getPath(), new VideoCompress.CompressListener() {
            @Override
            public void onStart() {
                ComplainActivity.this.showLoading();
                Log.e("compress","start");

            }

            @Override
            public void onSuccess() {
                uploadVideo(outputPath.getPath());
            }

            @Override
            public void onFail() {
                ComplainActivity.this.hideLoading();
                Log.e("compress","fail");

            }

            @Override
            public void onProgress(float maxProgress) {
                Log.d("onProgress",""+maxProgress);
            }
        });

    }

    public void uploadVideo(String inputPath){

        List<File> fileList = new ArrayList<>();
        fileList.add(new File(inputPath));
        // Wraps the single compressed file as a multipart list for the video upload endpoint.
        List<MultipartBody.Part> fileParts = MultipartFileBuilder.createFileParts(fileList, null);
        Disposable disposable= ApiClient.getApiAlternate().uploadVideo(AppSession.getToken(),fileParts)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        handleVideoInfo((VideoInfo) o);
                    }

                    public void handleVideoInfo(VideoInfo videoInfo){
                          // The uploaded video's path and its cover image path from the server
                          // response are both added before saving.
                          submitParams.addProperty("evidence",videoInfo.getVideoPath());
                          submitParams.addProperty("cover",videoInfo.getImagePath());
                          submitReport();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ComplainActivity.this.hideLoading();
                    }
                });

        disposables.add(disposable);

    }

    public void submitReport(){
        Disposable disposable=ApiClient.getApi().saveComplaint(AppSession.getToken(),submitParams)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        // The save endpoint's result is cast to String.
                        handleSubmitResult((String) o);
                    }

                    public void handleSubmitResult(String result){
                        ComplainActivity.this.hideLoading();
                        ToastUtil.show("提交成功");
                        // Only role 3 posts the success event, matching the case where an order id
                        // was sent.
                        if (receivedRole==3){
                            EventBus.getDefault().post(new MessageEvent("complainSuccess"));
                        }
                        // The screen closes only after a successful save; a failure keeps the form
                        // for another try.
                        ComplainActivity.this.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ComplainActivity.this.hideLoading();
                    }
                });
        disposables.add(disposable);
        

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 returns Matisse image paths, which are appended to the existing evidence
        // list.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Log.e("OnActivityResult ", String.valueOf(com.zhihu.matisse.Matisse.obtainPathResult(data)));
            AppHelper2.appendListAndNotify(evidenceList,com.zhihu.matisse.Matisse.obtainPathResult(data),imageAdapter );
        }
        if (requestCode == 2 && resultCode == RESULT_OK) {

            List<LocalMedia> selectSingleList = PictureSelector.obtainMultipleResult(data);
            // Only the first selected item is used, and a new pick replaces any earlier video.
            videoPath = selectSingleList.get(0).getPath();
            GlideUtil.loadUrl(this,videoPath,ivVideo);
        }
    }

    /**
     * Delivered on the main thread so the grid adapter can be updated directly.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode=ThreadMode.MAIN)
    public void onEvent(DataEvent event) {
        com.google.gson.JsonArray dataJson = event.getData();
        Type type = new com.google.gson.reflect.TypeToken<List<String>>() {
        }.getType();
        // Turns the event's JSON array into a list of path strings with a Gson TypeToken.
        List<String>data= new Gson().fromJson(dataJson.toString(), type);
        // Other event types are ignored; only "evidenceType" replaces the whole evidence list.
        if (event.getType().equals("evidenceType")) {
            AppHelper2.replaceListAndNotify(evidenceList,data,imageAdapter);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing cancels pending requests so their callbacks do not touch the destroyed screen.
        disposables.dispose();
        EventBus.getDefault().unregister(this);
    }
}

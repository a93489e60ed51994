/*
 * Runs the unfreeze application screen as an activity delegate. It loads any earlier application
 * on bind, fills the reason, images and refusal text from it, and may lock the form. On submit it
 * checks that a reason and at least one image are present, sends already remote images as URLs,
 * and hands local files to the presenter for upload before submitting. The images list is shared
 * by the grid adapter, the click handlers and the picker result. Request subscriptions are
 * collected in a CompositeDisposable that is cleared on pause.
 */
package com.syririo.linahu.alidriver.module.purse.unfreeze;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;
import com.syririo.linahu.alidriver.bean.UnfreezeApplyInfo;
import com.syririo.linahu.alidriver.event.MessageEvent;
import com.syririo.linahu.alidriver.module.enter.adapter.ImageAdapter;
import com.syririo.linahu.alidriver.network.MultipartFileBuilder;
import com.syririo.linahu.alidriver.util.AppHelper2;
import com.syririo.linahu.alidriver.util.image.ImageUploader;
import com.syririo.linahu.alidriver.util.ToastUtil;
import com.syririo.linahu.alidriver.util.ToolBarHelper;
import com.syririo.linahu.alidriver.view.MyGridView;
import com.zhihu.matisse.Matisse;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.EventBus;

public class UnfreezeView extends ActivityDelegate implements UnfreezeContract.View2
{
    @BindView(R.id.etMsg)
    EditText etMsg;

    @BindView(R.id.gv_image)
    MyGridView gv_image;

    /**
     * Holds both remote URLs and local file paths; the same instance is given to the adapter, so
     * changes here need notifyDataSetChanged.
     */
    List<String> images = new ArrayList<>();

    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    @BindView(R.id.llRefuseReason)
    LinearLayout llRefuseReason;

    @BindView(R.id.tvReason)
    TextView tvReason;

    private CompositeDisposable disposables;

    private UnfreezeContract.Presenter presenter;

    ImageAdapter imageAdapter;

    /**
     * Set only when the loaded info has a non-null reason; its Id is then sent with the next
     * submit.
     */
    UnfreezeApplyInfo applyInfo;

    /**
     * Kept as a field because the upload callback in submit reads it after the method returns.
     */
    JsonObject params;

    @Override
    public BaseView getViewContract() {
        return getView();
    }

    public UnfreezeView(Activity activity, UnfreezeContract.Presenter presenter) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    protected void onViewBound() {
        super.onViewBound();

        ToolBarHelper.create(getRootView()).setTitle("解冻申请")
                .setBackClickListener(this::onBackClick);

        // Must exist before presenter.loadApplyInfo below, which passes its subscription to
        // addDisposable.
        disposables=new CompositeDisposable();

        // 9 is the image limit and matches the count passed to handleImageClick.
        imageAdapter=new ImageAdapter(getActivity(),9);
        gv_image.setAdapter(imageAdapter);

        imageAdapter.setImages(images);

        presenter.loadApplyInfo();

        bindListeners();
    }

    private void onBackClick(View view)
    {
        getActivity().finish();
    }

    public void bindListeners()
    {
        gv_image.setOnItemClickListener(this::onImageItemClick);
        btnSubmit.setOnClickListener(this::onSubmitClick);
    }

    private void onImageItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Request code 1 here is what onActivityResult checks for picked images.
        AppHelper2.handleImageClick(getActivity(),position,parent,images,9,"walletEvidenceType",1);
    }

    private void onSubmitClick(View view)
    {
        submit();
    }

    public void submit()
    {
        String msg=etMsg.getText().toString().trim();

        if (msg.isEmpty())
        {
            ToastUtil.show("请输入解冻理由");
            return;
        }

        if (images.size()==0)
        {
            ToastUtil.show("解冻图片不能为空");
            return;
        }

        // A fresh object per submit, so fields from an earlier attempt do not carry over.
        params=new JsonObject();

        if (applyInfo!=null)
        {
            params.addProperty("Id",applyInfo.getId());
        }

        params.addProperty("reason",msg);

        // Remote images are sent as URLs, local ones are uploaded first
        List<String> imageToUpload = new ArrayList<>();
        String networkImages="";
        for (String filePath : images) {
            // Any path containing "http" anywhere counts as remote.
            if (filePath.contains("http")) {
                networkImages+=filePath+",";
            } else {
                imageToUpload.add(filePath);
            }
        }
        if (!networkImages.isEmpty()) {
            // Drops the trailing comma left by the loop.
            params.addProperty("evidence_picture", networkImages.substring(0,networkImages.length()-1));
        }

        // Shown once before both branches; the presenter callbacks hide it.
        showLoading();

        if (imageToUpload.size()>0)
        {
            ImageUploader.upload(getActivity(), imageToUpload, new ImageUploader.UploadCallback() {
                @Override
                public void onFilesReady(List<File> files) {
                    List<MultipartBody.Part> parts = MultipartFileBuilder.createFileParts(files, null);

                    presenter.uploadEvidenceAndSubmit(parts,params);
                }
            });
        }else{
            presenter.submitApply(params);
        }
    }

    @Override
    public void onSubmitSuccess() {
        // Finishes first and then posts unfreezeApplySuccess, so subscribers can refresh the
        // screens that remain.
        getActivity().finish();
        EventBus.getDefault().post(new MessageEvent("unfreezeApplySuccess"));
    }

    @Override
    public void showApplyInfo(UnfreezeApplyInfo info)
    {
        // A null reason means there is no earlier application, and the form stays empty and
        // editable.
        if (info.getReason()!=null)
        {
            applyInfo=info;

            etMsg.setText(info.getReason());

            // State 0 makes the form read-only: the text can't be focused, submit is hidden, and
            // image taps only open a preview.
            if (info.getAudit_state()==0)
            {
                disableEdit();
                btnSubmit.setVisibility(View.GONE);
                gv_image.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        AppHelper2.showImagePreviewAt(getActivity(), position, images, "null", false);
                    }
                });
                imageAdapter.setMaxCount(images.size());
            }

            if (!info.getEvidence_picture().isEmpty())
            {
                // Example: "u1,u2" appends "u1" and "u2" to images after any entries already in
                // the list.
                String[] image=info.getEvidence_picture().split(",");
                for (int i=0; i<image.length; i++)
                {
                    images.add(image[i]);
                }

                imageAdapter.notifyDataSetChanged();
            }

            // State 2 shows the refusal reason panel with the reason from the server.
            if (info.getAudit_state()==2)
            {
                llRefuseReason.setVisibility(View.VISIBLE);
                tvReason.setText(info.getRefuse_reason());
            }
        }
    }

    public void disableEdit()
    {
        etMsg.setFocusable(false);
        etMsg.setFocusableInTouchMode(false);
    }

    @Override
    public void addDisposable(Disposable disposable)
    {
        // Relies on disposables created in onViewBound; a call before binding would throw.
        disposables.add(disposable);
    }

    @Override
    public void showLoading() {
        getActivity().showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        getActivity().hideLoadingDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the one passed to AppHelper2.handleImageClick.
        if (requestCode == 1 && resultCode == getActivity().RESULT_OK) {
            Log.e("OnActivityResult ", String.valueOf(Matisse.obtainPathResult(data)));
            // Appends the picked paths to the shared list and refreshes the adapter, and these
            // local paths are uploaded on the next submit.
            AppHelper2.appendListAndNotify(images, Matisse.obtainPathResult(data),imageAdapter);
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();

        if (disposables!=null)
        {
            // clear disposes every held request but leaves the container usable, so requests after
            // resuming can still be added.
            disposables.clear();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_unfreeze;
    }

    public UnfreezeContract.View2 getView() {
        return this;
    }
}

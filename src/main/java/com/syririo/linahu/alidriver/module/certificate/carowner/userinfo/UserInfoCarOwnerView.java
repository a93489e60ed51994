/*
 * Renders the car owner's profile screen as an activity delegate. It loads the user through
 * UserInfoLoader, fills in the mobile number, avatar and certification status from the session
 * user, and lets the user pick and upload a new avatar. A new avatar flows from the picker result
 * through ImageUploader into the presenter, which reports back through addDisposable and
 * hideLoading. A CompositeDisposable created in onViewBound collects the requests and is cleared
 * in onPause. An EventBus subscription reloads the user when certification succeeds.
 */
package com.syririo.linahu.alidriver.module.certificate.carowner.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import butterknife.BindView;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;
import com.syririo.linahu.alidriver.bean.User;
import com.syririo.linahu.alidriver.event.MessageEvent;
import com.syririo.linahu.alidriver.module.certificate.carowner.certificate.CertificateCarOwnerActivity;
import com.syririo.linahu.alidriver.network.MultipartFileBuilder;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.GlideUtil;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.MediaPicker;
import com.syririo.linahu.alidriver.util.ToolBarHelper;
import com.syririo.linahu.alidriver.util.UserInfoLoader;
import com.syririo.linahu.alidriver.util.image.ImageUploader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.zhihu.matisse.Matisse;

public class UserInfoCarOwnerView extends ActivityDelegate implements UserInfoContract.View{

    @BindView(R.id.btnCertificate)
    Button btnCertificate;
    @BindView(R.id.tvRealName)
    TextView tvRealName;
    @BindView(R.id.tvCertificate)
    TextView tvCertificate;
    @BindView(R.id.ivHeadImg)
    ImageView ivHeadImg;
    @BindView(R.id.tvMobile)
    TextView tvMobile;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.llCompanyName)
    LinearLayout llCompanyName;
    @BindView(R.id.tvCompanyName)
    TextView tvCompanyName;

    /**
     * Set only by bindUserInfo from AppSession. It is null until the first load completes, and the
     * certificate button reads it.
     */
    User user;
    UserInfoContract.Presenter presenter;
    /**
     * Created in onViewBound before fetchUserInfo hands it to the loader; addDisposable also
     * depends on it.
     */
    CompositeDisposable disposables;
    /**
     * Holds only the path of the latest picked image; it is cleared before each new pick is added.
     */
    List<String> imagePaths = new ArrayList<>();

    public UserInfoCarOwnerView(Activity activity,UserInfoContract.Presenter presenter) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info_carowner;
    }

    public UserInfoContract.View getViewContract() {
        return this;
    }

    @Override
    protected void onViewBound() {
        super.onViewBound();
        // Must exist before fetchUserInfo below and before any presenter call reaches
        // addDisposable.
        disposables = new CompositeDisposable();
        // Registered here and unregistered in onPause, which the screen gets only when it is
        // left for good, so certificate events arrive while another screen is on top.
        EventBus.getDefault().register(this);
        ToolBarHelper.create(getRootView()).setOnBackClickListener(view -> onBackClicked(view)).setTitle("个人信息");
        fetchUserInfo();
        btnCertificate.setOnClickListener(view -> onCertificateClicked(view));
        ivHeadImg.setOnClickListener(view -> onHeadImageClicked(view));
    }

    private void onBackClicked(View view){
        getActivity().finish();
    }

    private void onCertificateClicked(View view){
        // Opens the certification activity with the current auth state as an extra, so user must
        // already have been bound.
        IntentHelper
                .newBuilder(getActivity())
                .putExtra(user.getAuthState())
                .setTargetActivity(CertificateCarOwnerActivity.class)
                .start();
    }

    private void onHeadImageClicked(View view){
        // Request code 1 is the one that onActivityResult checks for.
        MediaPicker.pickSingleImage(getActivity(),1);
    }

    public void fetchUserInfo(){
        //获取用户信息
        UserInfoLoader.loadUserFinishOnError(getActivity(), disposables, new UserInfoLoader.Callback() {
            @Override
            public void onLoaded() {
                bindUserInfo();
            }
        });
    }

    public void bindUserInfo(){
        // Re-reads the session user on every call, so the screen reflects whatever the loader last
        // stored.
        user = AppSession.getUser();
        tvMobile.setText(user.getMobile());
        // With no head image URL, the current avatar image is left as it is.
        if(user.getHeadImage()!=null){
            GlideUtil.loadCircleUrl(getActivity(),user.getHeadImage(),ivHeadImg);
        }
        // Auth states: 0 is not certified and shows a button to start certification; 1 is under
        // review; 2 is certified, with the real name and company info; 3 is rejected, with a retry
        // button. Any other value leaves the views unchanged.
        if(user.getAuthState() == 0){
            tvRealName.setVisibility(View.GONE);
            tvCertificate.setText("未认证");
            tvCertificate.setSelected(false);
            btnCertificate.setVisibility(View.VISIBLE);
            btnCertificate.setText("前往认证");
        }
        else if(user.getAuthState() == 1){
            tvRealName.setVisibility(View.GONE);
            tvCertificate.setText("审核中");
            tvCertificate.setSelected(false);
            btnCertificate.setVisibility(View.VISIBLE);
            btnCertificate.setText("查看审核资料");
        }
        else if(user.getAuthState() == 2){
            // Only the certified state fills in the real name and the company info.
            tvRealName.setVisibility(View.VISIBLE);
            tvRealName.setText(user.getUserName());
            bindCompanyInfo();
            tvCertificate.setText("已认证");
            tvCertificate.setSelected(true);
            btnCertificate.setVisibility(View.VISIBLE);
            btnCertificate.setText("查看审核资料");
        }
        else if(user.getAuthState() == 3){
            tvRealName.setVisibility(View.VISIBLE);
            tvCertificate.setText("已拒绝");
            tvCertificate.setSelected(false);
            btnCertificate.setVisibility(View.VISIBLE);
            btnCertificate.setText("重新认证");
        }
    }

    public void bindCompanyInfo(){
        // Role 5 shows the company row and labels the name as the company principal; every other
        // role hides the row and labels the name as the real name.
        llCompanyName.setVisibility(AppSession.getUser().getCurrentRole() == 5?
                View.VISIBLE:View.GONE);

        if(AppSession.getUser().getCurrentRole() == 5){
            tvName.setText("公司负责人");
            tvCompanyName.setText(AppSession.getUser().getCoName());
        }
        else{
            tvName.setText("真实姓名");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to the avatar pick started with request code 1 that finished with a
        // successful result.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            List<String> result = Matisse.obtainPathResult(data);
            imagePaths.clear();
            imagePaths.add(result.get(0));
            // The preview is loaded from the first picked local path right away, before the upload
            // finishes.
            GlideUtil.loadCircleUrl(getActivity(),result.get(0),ivHeadImg);
             uploadHeadImage();
        }
    }

    public void uploadHeadImage(){
        // Opens the loading dialog; the presenter closes it when the header update succeeds or
        // when any step fails.
        showLoading();
        ImageUploader.upload(getActivity(), imagePaths, new ImageUploader.UploadCallback() {
            @Override
            public void onFilesReady(List<File> files) {
                // ImageUploader returns File objects through this callback, and they are wrapped
                // as multipart parts for the presenter.
                List<MultipartBody.Part> paths = MultipartFileBuilder.createFileParts(files,null);
                presenter.uploadHeadImage(paths);
            }
        });
    }

    @Override
    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public void showLoading() {
        getActivity().showLoadingDialog();
    }

    @Override
    public void hideLoading() {
         getActivity().hideLoadingDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event){
        // Other messages are ignored; this one reloads the user so the status text and the button
        // update.
        if(event.getMessage().equals("certificateWithCarOwnerSuccess")){
            fetchUserInfo();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // clear disposes pending requests but leaves the container usable for later adds.
        disposables.clear();
        EventBus.getDefault().unregister(this);
    }
}

/*
 * Runs the driver profile screen. On bind it registers for events, loads the user, and sets
 * labels, buttons and visibility from the session user's auth state and auth data state. Its
 * buttons open certification, skill switching, profile editing or an image picker. A picked image
 * is shown at once, turned into multipart parts and passed to the presenter, whose subscriptions
 * are added to this view's container. Certain events reload the user, and onPause cancels pending
 * work and unregisters from the event bus.
 */
package com.syririo.linahu.alidriver.module.certificate.driver.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;
import com.syririo.linahu.alidriver.bean.User;
import com.syririo.linahu.alidriver.event.MessageEvent;
import com.syririo.linahu.alidriver.module.certificate.driver.certificate.CertificateDriverActivity;
import com.syririo.linahu.alidriver.module.certificate.driver.modify.ModifyUserInfoActivity;
import com.syririo.linahu.alidriver.module.certificate.driver.skill.SwitchSkillActivity;
import com.syririo.linahu.alidriver.network.MultipartFileBuilder;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.GlideUtil;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.MediaPicker;
import com.syririo.linahu.alidriver.util.ToastUtil;
import com.syririo.linahu.alidriver.util.ToolBarHelper;
import com.syririo.linahu.alidriver.util.UserInfoLoader;
import com.syririo.linahu.alidriver.util.image.ImageUploader;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.zhihu.matisse.Matisse;

public class UserInfoDriverView extends ActivityDelegate implements UserInfoContract.UserInfoView {

    @BindView(R.id.tvLevel1Num)
    TextView tvLevel1Num;
    @BindView(R.id.tvLevel2Num)
    TextView tvLevel2Num;
    @BindView(R.id.tvLevel3Num)
    TextView tvLevel3Num;
    @BindView(R.id.tvLevel4Num)
    TextView tvLevel4Num;
    @BindView(R.id.btnCertificate)
    Button btnCertificate;
    @BindView(R.id.tvSwitchSkill)
    TextView tvSwitchSkill;
    @BindView(R.id.tvCurrentSkill)
    TextView tvCurrentSkill;
    @BindView(R.id.cl_comment)
    ConstraintLayout cl_comment;

    /**
     * Holds the subscriptions from loading the user and from the presenter's uploads; onPause
     * clears them.
     */
    CompositeDisposable disposables;
    @BindView(R.id.tvRealName)
    TextView tvRealName;
    @BindView(R.id.tvCertificate)
    TextView tvCertificate;
    @BindView(R.id.btnModify)
    Button btnModify;
    @BindView(R.id.ivHeadImg)
    ImageView ivHeadImg;
    @BindView(R.id.tvMobile)
    TextView tvMobile;
    @BindView(R.id.tvOperateTonnageModel)
    TextView tvOperateTonnageModel;

    /**
     * Paths queued for upload. onActivityResult keeps at most one entry here.
     */
    List<String> selectedImages = new ArrayList<>();
    UserInfoContract.UserInfoPresenter presenter;

    @Override
    public BaseView getViewContract() {
        return getUserInfoView();
    }

    public UserInfoDriverView(Activity activity, UserInfoContract.UserInfoPresenter presenter) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    protected void onViewBound() {
        super.onViewBound();
        // Paired with the unregister in onPause.
        EventBus.getDefault().register(this);
        // A fresh container is made on each bind; onPause only clears it, so it keeps accepting
        // new work.
        disposables = new CompositeDisposable();
        ToolBarHelper.create(getRootView())
                .setOnBackClickListener(this::onBackClick)
                .setTitle("个人信息");
        // loadUser adds its work to disposables, so it has to run after the container is created.
        loadUser();

        btnCertificate.setOnClickListener(this::onCertificateClick);
        tvSwitchSkill.setOnClickListener(this::onSwitchSkillClick);
        ivHeadImg.setOnClickListener(this::onHeadImageClick);
        btnModify.setOnClickListener(this::onModifyClick);
    }

    private void onBackClick(View view) {
        getActivity().finish();
    }

    private void onCertificateClick(View view) {
        // The condition reduces to auth state 2 with a non-empty owner name, and only then does a
        // toast block re-certification. For example, state 3 with any owner name, or state 2 with
        // a null or empty owner name, opens the certification screen.
        if ((AppSession.getUser().getAuthState()==2 || AppSession.getUser().getAuthState()==3)
        && AppSession.getUser().getAuthState()==2 && AppSession.getUser().getOwnerName()!= null && !AppSession.getUser().getOwnerName().isEmpty()){
            ToastUtil.show("只有离职状态才能重新认证身份！");
            return;
        }else{
            JsonObject json = new JsonObject();
            json.addProperty("isSwitch",false);
            json.addProperty("authState",AppSession.getUser().getAuthState());
            IntentHelper.newBuilder(getActivity())
                    .putExtra(json)
                    .setTargetActivity(CertificateDriverActivity.class
                    ).start();
        }
    }

    private void onSwitchSkillClick(View view) {
        IntentHelper.newBuilder(getActivity())
                .setTargetActivity(SwitchSkillActivity.class)
                .start();
    }


    private void onHeadImageClick(View view) {
        // onActivityResult accepts the picked image only for this same request code, 1.
        int requestCode = 1;
        MediaPicker.pickSingleImage(getActivity(), requestCode);
    }

    private void onModifyClick(View view) {
        IntentHelper.newBuilder(getActivity())
                .setTargetActivity(ModifyUserInfoActivity.class)
                .start();
    }

    public void loadUser() {

        // refreshUserInfo runs only on completion, so the labels show session data after this load
        // finishes. Pausing cancels the load through disposables.
        UserInfoLoader.loadUserFinishOnError(getActivity(), disposables, new UserInfoLoader.Callback2() {
            @Override
            public void onComplete() {
                refreshUserInfo();
            }
        });


    }

    /**
     * Reads the session user every time, so it shows whatever the last load stored.
     */
    public void refreshUserInfo() {
        User user = AppSession.getUser();
        tvMobile.setText(user.getMobile());
        tvCurrentSkill.setText(user.getCurrentSkill());

        // A null head image leaves the current picture unchanged.
        if (user.getHeadImage() != null)
            GlideUtil.loadCircleUrl(getActivity(), user.getHeadImage(), ivHeadImg);
        // An auth state outside 0 to 3 matches no branch and leaves these views as they were last
        // set.
        if (user.getAuthState() == 0) {//0 未审核，1 审核中， 2 审核完成，3受驳回
            tvRealName.setVisibility(android.view.View.GONE);
            tvCertificate.setText("未认证");
            tvCertificate.setTextColor(getActivity().getResources().getColor(R.color.colorGray));
            tvCertificate.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_rect_gray8));
            btnCertificate.setVisibility(android.view.View.VISIBLE);
            btnCertificate.setText("前往认证");

        } else if (user.getAuthState() == 1) {
            tvRealName.setVisibility(android.view.View.GONE);
            tvCertificate.setText("审核中");
            tvCertificate.setTextColor(getActivity().getResources().getColor(R.color.colorGray));
            tvCertificate.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_rect_gray8));
            btnCertificate.setVisibility(android.view.View.VISIBLE);
            btnCertificate.setText("查看审核资料");

        } else if (user.getAuthState() == 2) {
            // Only the certified state fills the real name and the four satisfaction counts; other
            // states leave those counters untouched.
            tvRealName.setVisibility(android.view.View.VISIBLE);
            tvRealName.setText(user.getUserName());
            tvCertificate.setText("已认证");
            tvCertificate.setTextColor(getActivity().getResources().getColor(R.color.colorTheme));
            tvCertificate.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_rect_yellow));
            btnCertificate.setVisibility(android.view.View.GONE);
            tvLevel1Num.setText(user.getSatisfactionNice() + "");
            tvLevel2Num.setText(user.getSatisfactionGood() + "");
            tvLevel3Num.setText(user.getSatisfactionPoor() + "");
            tvLevel4Num.setText(user.getSatisfactionBad() + "");
            btnCertificate.setText("重新认证");
        } else if (user.getAuthState() == 3) {
            // cl_comment is shown only in the rejected state, and no branch hides it again.
            cl_comment.setVisibility(android.view.View.VISIBLE);
            tvRealName.setVisibility(android.view.View.VISIBLE);
            tvRealName.setText(user.getUserName());
            tvCertificate.setText("未通过");
            tvCertificate.setTextColor(getActivity().getResources().getColor(R.color.colorRed));
            tvCertificate.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_rect_red2));
            btnCertificate.setVisibility(android.view.View.VISIBLE);
            btnCertificate.setText("重新认证");
        }
        // Skill switching and profile editing are offered only in the certified state.
        if (user.getAuthState() == 2) {
            tvSwitchSkill.setVisibility(android.view.View.VISIBLE);
        } else {
            tvSwitchSkill.setVisibility(android.view.View.GONE);
        }
        tvOperateTonnageModel.setText(user.getTonnageModel());
        btnModify.setVisibility(user.getAuthState() == 2 ? android.view.View.VISIBLE : android.view.View.GONE);
        // A value other than 0, 1 or 2 keeps the text the button already had.
        switch (user.getAuthDataState()) {
            case 0:
                btnModify.setText("更改资料");
                break;
            case 1:
                btnModify.setText("查看资料");
                break;
            case 2:
                btnModify.setText("重新更改资料");
                break;
        }

    }

    @Override
    public void addDisposable(Disposable disposable) {
        // Subscriptions handed over by the presenter share the container that onPause clears.
        disposables.add(disposable);
    }

    public void showLoading() {
        getActivity().showLoading();
    }

    @Override
    public void hideLoading() {
        getActivity().hideLoading();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for request code 1 is handled; a cancelled pick keeps the
        // current head image.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            List<String> mSelected;
            // Only the first picked path is used; get(0) assumes at least one path came back.
            mSelected = Matisse.obtainPathResult(data);
            // only the newly picked image is uploaded as the head image
            selectedImages.clear();
            selectedImages.add(mSelected.get(0));
            // The picked file is shown right away, before any upload has finished.
            GlideUtil.loadCircleUrl(getActivity(), mSelected.get(0), ivHeadImg);
            submitSelectedImages();
        }
    }

    public void submitSelectedImages() {
        // Loading stays visible until the presenter's chain ends in success or in an error.
        showLoading();
        ImageUploader.upload(getActivity(), selectedImages, new ImageUploader.UploadCallback() {
            @Override
            public void onFilesReady(List<File> files) {
                List<MultipartBody.Part> parts = MultipartFileBuilder.createFileParts(files, null);
                // The presenter receives the parts only after ImageUploader reports the files are
                // ready.
                presenter.uploadImages(parts);
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Reloads the user after a certification, skill switch or certification-data change
        // reports success. Other event types are ignored.
        if (event.getType().equals("certificateWithDriverSuccess") || event.getType().equals("switchSkillSuccess") || event.getType().equals("modifyCertificateInfoWithDriverSuccess")) {
            loadUser();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // An upload still in flight when the screen pauses is cancelled here, so its profile
        // update never runs.
        disposables.clear();
        // Events posted while the screen is paused are not received, so they trigger no reload.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info_driver;
    }

    public UserInfoContract.UserInfoView getUserInfoView() {
        // Returns this instance typed as the contract, which getViewContract passes on.
        return this;
    }
}

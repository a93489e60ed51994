/*
 * Runs the home screen: it binds the screen's views, asks the presenter for home data and draws
 * the banners, entrance menu and video list from it, and sends taps on to other screens.
 * onViewBound sets things up in order: EventBus registration, the disposable container, the video
 * list, the first presenter.loadHomeData call, the two auth dialogs, the listeners and the title.
 * The presenter answers through the HomeContract.View callbacks, such as showHomeInfo,
 * showVehicleDetail and checkVoiceLearning. Entries that need an account first check the session
 * token, then reload the user and branch on its auth state. Scan results come back through
 * onActivityResult and are parsed as JSON. onDetach tears down the EventBus registration and the
 * disposables.
 */
package com.syririo.linahu.alidriver.module.main.fragment.home;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.google.gson.JsonObject;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.base.view.FragmentDelegate;
import com.syririo.linahu.alidriver.bean.BannerImage;
import com.syririo.linahu.alidriver.bean.ModelHomeEntrance;
import com.syririo.linahu.alidriver.bean.User;
import com.syririo.linahu.alidriver.bean.VehicleDetailWithDistributed;
import com.syririo.linahu.alidriver.bean.Video;
import com.syririo.linahu.alidriver.bean.VoiceLearningCount;
import com.syririo.linahu.alidriver.bean.response.HomeInfoResponse;
import com.syririo.linahu.alidriver.event.MessageEvent;
import com.syririo.linahu.alidriver.huaweiscan.DefinedActivity;
import com.syririo.linahu.alidriver.module.carmanager.opencar.OpenCarActivity;
import com.syririo.linahu.alidriver.module.certificate.carowner.certificate.CertificateCarOwnerActivity;
import com.syririo.linahu.alidriver.module.certificate.driver.certificate.CertificateDriverActivity;
import com.syririo.linahu.alidriver.module.employ.home.JobCentreActivity;
import com.syririo.linahu.alidriver.module.enter.EnterActivity;
import com.syririo.linahu.alidriver.module.project.fragment.accept.home.AcceptProjectWithHomeActivity;
import com.syririo.linahu.alidriver.module.project.fragment.send.home.SendProjectWithHomeActivity;
import com.syririo.linahu.alidriver.module.purse.transfer.TransferToOtherAccountActivity;
import com.syririo.linahu.alidriver.module.remotecontrol.SelectControlTypeActivity;
import com.syririo.linahu.alidriver.module.remotecontrol.voice.learning.list.VoiceLearningListActivity;
import com.syririo.linahu.alidriver.module.salecarnew.home.list.SaleCarNewActivity;
import com.syririo.linahu.alidriver.module.video.home.HomeVideoActivity;
import com.syririo.linahu.alidriver.module.webview.WebViewActivity;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.BannerImageLoader;
import com.syririo.linahu.alidriver.util.ChatClientHelper;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.JsonUtil;
import com.syririo.linahu.alidriver.util.AppHelper2;
import com.syririo.linahu.alidriver.util.ToastUtil;
import com.syririo.linahu.alidriver.util.UserInfoLoader;
import com.syririo.linahu.alidriver.widget.ConfirmDialog;
import com.syririo.linahu.alidriver.widget.IndicatorView;
import com.syririo.linahu.alidriver.widget.WarnDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.stx.xhb.pagemenulibrary.PageMenuLayout;
import com.stx.xhb.pagemenulibrary.holder.AbstractHolder;
import com.stx.xhb.pagemenulibrary.holder.PageMenuViewHolderCreator;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.youth.banner.Banner;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * View half of the home contract: the presenter comes in through the constructor, and this class
 * only draws results and hands user actions back to it.
 */
public class HomeView extends FragmentDelegate implements HomeContract.View {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ivScan)
    ImageView ivScan;
    @BindView(R.id.ivServicer)
    ImageView ivServicer;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.llBuyCar)
    LinearLayout llBuyCar;
    @BindView(R.id.llFBProject)
    LinearLayout llFBProject;
    @BindView(R.id.llCJProject)
    LinearLayout llCJProject;
    @BindView(R.id.llTalentMarkets)
    LinearLayout llTalentMarkets;
    @BindView(R.id.llMoreVideo)
    LinearLayout llMoreVideo;
    /**
     * Created in onViewBound rather than bound by ButterKnife, and it must exist before
     * bindListeners runs, because bindListeners sets its collect listener.
     */
    HomeVideoAdapter videoAdapter;
    @BindView(R.id.ivEnter)
    ImageView ivEnter;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivNewMessage)
    ImageView ivNewMessage;
    /**
     * Receives every data request (home data, collect/uncollect, vehicle detail, voice count); its
     * results come back through the contract callbacks below.
     */
    HomeContract.Presenter presenter;
    /**
     * Cast from the context in onViewBound, so the hosting context must be a BaseActivity or the
     * cast throws; loading indicators and the user-loading calls go through it.
     */
    BaseActivity activity;
    @BindView(R.id.tvMoreVideo)
    TextView tvMoreVideo;
    /**
     * Built once and reused whenever an entry needs car-owner certification and the reloaded auth
     * state is 0; driverAuthDialog plays the same role for the scanner and talent-market entries.
     */
    ConfirmDialog carOwnerAuthDialog;
    ConfirmDialog driverAuthDialog;
    /**
     * Kept so openBanner can turn a clicked banner position back into its title and link; it stays
     * null until the first showHomeInfo.
     */
    private List<BannerImage> bannerImages;
    /**
     * Rebuilt from scratch on every showEntrances call, so the menu always matches the latest
     * job-centre flag.
     */
    private List<ModelHomeEntrance> entrances;
    @BindView(R.id.pageMenu)
    PageMenuLayout<ModelHomeEntrance> pageMenu;
    @BindView(R.id.main_home_entrance_indicator)
    IndicatorView main_home_entrance_indicator;
    /**
     * Shared by presenter subscriptions (through addSubscription) and by UserInfoLoader calls, so
     * one dispose in onDetach cancels all pending work of this screen.
     */
    CompositeDisposable disposables;
    @BindView(R.id.ivRemoteControl)
    ImageView ivRemoteControl;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Only stores the presenter; views are not bound yet, so nothing touches widgets here.
     */
    public HomeView(Context context, HomeContract.Presenter presenter) {
        super(context);
        this.presenter = presenter;
    }

    /**
     * Order matters: disposables must exist before loadHomeData (the presenter may call
     * addSubscription), and videoAdapter must exist before bindListeners.
     */
    @Override
    protected void onViewBound() {
        super.onViewBound();
        // Paired with the unregister in onDetach; without it onEvent would never receive title,
        // message-dot or collection updates.
        EventBus.getDefault().register(this);
        activity = (BaseActivity) getContext();
        disposables = new CompositeDisposable();
        // Only pull-to-refresh is used; the video list is not paged from this screen.
        refreshLayout.setEnableLoadMore(false);

        videoAdapter = new HomeVideoAdapter();
        videoAdapter.setPageSize(6);
        // Vertical scrolling is turned off so the list does not scroll on its own; the outer
        // refresh layout scrolls instead, which is why nested scrolling and focus are disabled
        // too.
        rv.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rv.setNestedScrollingEnabled(false);
        rv.setHasFixedSize(true);
        rv.setFocusable(false);
        rv.setAdapter(videoAdapter);
        // First load; the response arrives in showHomeInfo, which also ends the refresh spinner.
        presenter.loadHomeData();
        carOwnerAuthDialog = new ConfirmDialog(getContext(), "前往认证身份", "取消", true);
        carOwnerAuthDialog.setInfo("抱歉，您还未进行身份认证，无法入驻车辆！");
        carOwnerAuthDialog.setListener(view -> onCarOwnerCertifyConfirm(view));
        driverAuthDialog = new ConfirmDialog(getContext(), "前往认证身份", "取消", true);
        driverAuthDialog.setInfo("抱歉，您还未进行身份认证，无法进入人才市场！");
        driverAuthDialog.setListener(view -> onDriverCertifyConfirm(view));

        // Must run after videoAdapter is assigned above, since bindListeners calls setListener on
        // it.
        bindListeners();
        updateTitleByRole();
    }

    /**
     * Acts only on the confirm button (id tvSure); any other button just lets the dialog close.
     * The auth state goes over as a bare extra, the same shape onEnterClick's re-certify path
     * uses.
     */
    private void onCarOwnerCertifyConfirm(View view) {
        if (view.getId() == R.id.tvSure) {
            IntentHelper.newBuilder(getContext())
                    .putExtra(AppSession.getUser().getAuthState())
                    .setTargetActivity(CertificateCarOwnerActivity.class)
                    .start();
        }
    }

    /**
     * Unlike the car-owner path, the driver certification screen gets a JSON object with isSwitch
     * false and the current auth state.
     */
    private void onDriverCertifyConfirm(View view) {
        if (view.getId() == R.id.tvSure) {
            JsonObject params = new JsonObject();
            params.addProperty("isSwitch", false);
            params.addProperty("authState", AppSession.getUser().getAuthState());
            IntentHelper.newBuilder(getContext())
                    .putExtra(params)
                    .setTargetActivity(CertificateDriverActivity.class).start();
        }
    }

    @Override
    public BaseView getViewContract() {
        return getView();
    }

    public HomeContract.View getView() {
        return this;
    }

    /**
     * Wires all taps once; the handlers read session state at tap time, not at bind time.
     */
    public void bindListeners() {
        // The position is an index into bannerImages, which works because showBanners builds the
        // image list in the same order.
        banner.setOnBannerListener(position -> openBanner(position));

        ivScan.setOnClickListener(view -> onScanClick(view));
        ivServicer.setOnClickListener(view -> onServicerClick(view));

        // Reloads everything; the spinner stops when showHomeInfo or finishRefreshing runs.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.loadHomeData();
            }
        });
        // Collect and uncollect go to the presenter; the list refreshes when it calls
        // refreshVideos or when a VideoCollectionOperation event arrives.
        videoAdapter.setListener(new HomeVideoAdapter.OnVideoActionListener() {
            @Override
            public void onCollect(int videoId) {
                presenter.collectVideo(videoId);
            }

            @Override
            public void onUncollect(int videoId) {
                presenter.uncollectVideo(videoId);
            }
        });
        // llMoreVideo and tvMoreVideo both open the same video screen.
        llMoreVideo.setOnClickListener(view -> onMoreVideoLayoutClick(view));
        llBuyCar.setOnClickListener(view -> onBuyCarClick(view));
        llFBProject.setOnClickListener(view -> onSendProjectClick(view));
        llCJProject.setOnClickListener(view -> onAcceptProjectClick(view));
        llTalentMarkets.setOnClickListener(view -> onTalentMarketClick(view));
        ivEnter.setOnClickListener(view -> onEnterClick(view));
        tvMoreVideo.setOnClickListener(view -> onMoreVideoTextClick(view));
        ivRemoteControl.setOnClickListener(view -> onRemoteControlClick(view));
    }

    /**
     * Reads title and link at the same index the banner reports, e.g. position 2 opens the third
     * BannerImage's link in the web view.
     */
    private void openBanner(int position) {
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", bannerImages.get(position).getAd_title());
        bundle.putString("link", bannerImages.get(position).getAd_link());
        intent.putExtras(bundle);
        getContext().startActivity(intent);
    }

    /**
     * Scanner entry: without a token the auth flow starts; otherwise the user is reloaded so the
     * auth-state check uses fresh data.
     */
    private void onScanClick(View view) {
        if (AppSession.getToken() == null) {
            AppHelper2.startAuthFlow(activity);
        } else {
            UserInfoLoader.loadUser(activity, disposables, new UserInfoLoader.Callback() {
                @Override
                public void onComplete() {
                    // Branches on the freshly loaded state: 2 goes on to the permission request,
                    // 0, 1 and 3 each show a different dialog, and any other value does nothing.
                    if (AppSession.getUser().getAuthState() == 2) {
                        requestScanPermission();
                    } else if (AppSession.getUser().getAuthState() == 0) {
                        driverAuthDialog.show();
                    } else if (AppSession.getUser().getAuthState() == 1) {
                        WarnDialog warnDialog = new WarnDialog(getContext(), true);
                        warnDialog.setInfo("抱歉，您的身份还在审核中， 审核通过后才可以进入人才市场！");
                        warnDialog.setButtonText("知道了");
                        warnDialog.show();
                    } else if (AppSession.getUser().getAuthState() == 3) {
                        // A new dialog is built on every tap, unlike the reused driverAuthDialog.
                        ConfirmDialog confirmDialog = new ConfirmDialog(getContext(), "前往重新认证", "取消", true);
                        confirmDialog.setInfo("抱歉，您的身份认证没有审核通过！");
                        confirmDialog.setListener(view -> onCertifyConfirm(view));
                        confirmDialog.show();
                    }
                }

                // Confirm leads to driver certification with the same JSON payload as
                // onDriverCertifyConfirm.
                private void onCertifyConfirm(View view) {
                    if (view.getId() == R.id.tvSure) {
                        JsonObject params = new JsonObject();
                        params.addProperty("isSwitch", false);
                        params.addProperty("authState", AppSession.getUser().getAuthState());
                        IntentHelper.newBuilder(getContext())
                                .putExtra(params)
                                .setTargetActivity(CertificateDriverActivity.class).start();
                    }
                }
            });
        }
    }

    /**
     * Without a token this calls startAuth with no activity, not startAuthFlow as the other
     * entries do.
     */
    private void onServicerClick(View view) {
        if (AppSession.getToken() == null) {
            AppHelper2.startAuth();
        } else {
            // An existing chat login opens the chat at once and hides the new-message dot;
            // otherwise the helper handles the login before the chat starts.
            if (ChatClient.getInstance().isLoggedInBefore()) {
                Intent intent = new IntentBuilder(getContext())
                        .setServiceIMNumber("YOUR_KEFU_IM_NUMBER")
                        .build();
                getContext().startActivity(intent);
                ivNewMessage.setVisibility(View.GONE);
            } else {
                ChatClientHelper.loginAndStartChat(getContext());
            }
        }
    }

    private void onMoreVideoLayoutClick(View view) {
        IntentHelper.newBuilder(getContext())
                .setTargetActivity(HomeVideoActivity.class)
                .start();
    }

    private void onBuyCarClick(View view) {
        IntentHelper.newBuilder(getContext())
                .setTargetActivity(SaleCarNewActivity.class)
                .start();
    }

    private void onSendProjectClick(View view) {
        IntentHelper.newBuilder(getContext()).setTargetActivity(SendProjectWithHomeActivity.class).start();
    }

    private void onAcceptProjectClick(View view) {
        IntentHelper.newBuilder(getContext()).setTargetActivity(AcceptProjectWithHomeActivity.class).start();
    }

    /**
     * Same token check and auth-state branching as the scanner, but state 2 opens the job centre.
     */
    private void onTalentMarketClick(View view) {
        if (AppSession.getToken() == null) {
            AppHelper2.startAuthFlow(activity);
        } else {
            UserInfoLoader.loadUser(activity, disposables, new UserInfoLoader.Callback() {
                @Override
                public void onComplete() {
                    if (AppSession.getUser().getAuthState() == 2) {
                        //已经实名认证
                        IntentHelper.newBuilder(getContext()).setTargetActivity(JobCentreActivity.class).start();
                    } else if (AppSession.getUser().getAuthState() == 0) {
                        driverAuthDialog.show();
                    } else if (AppSession.getUser().getAuthState() == 1) {
                        WarnDialog warnDialog = new WarnDialog(getContext(), true);
                        warnDialog.setInfo("抱歉，您的身份还在审核中， 审核通过后才可以进入人才市场！");
                        warnDialog.setButtonText("知道了");
                        warnDialog.show();
                    } else if (AppSession.getUser().getAuthState() == 3) {
                        ConfirmDialog confirmDialog = new ConfirmDialog(getContext(), "前往重新认证", "取消", true);
                        confirmDialog.setInfo("抱歉，您的身份认证没有审核通过！");
                        confirmDialog.setListener(view -> onCertifyConfirm(view));
                        confirmDialog.show();
                    }
                }

                private void onCertifyConfirm(View view) {
                    if (view.getId() == R.id.tvSure) {
                        JsonObject params = new JsonObject();
                        params.addProperty("isSwitch", false);
                        params.addProperty("authState", AppSession.getUser().getAuthState());
                        IntentHelper.newBuilder(getContext())
                                .putExtra(params)
                                .setTargetActivity(CertificateDriverActivity.class).start();
                    }
                }
            });
        }
    }

    /**
     * Car-owner version of the gated flow: state 0 reuses carOwnerAuthDialog, and re-certification
     * opens the car-owner certification screen.
     */
    private void onEnterClick(View view) {
        if (AppSession.getToken() == null) {
            AppHelper2.startAuthFlow(activity);
        } else {
            UserInfoLoader.loadUser(activity, disposables, new UserInfoLoader.Callback() {
                @Override
                public void onComplete() {
                    if (AppSession.getUser().getAuthState() == 2) {
                        IntentHelper.newBuilder(getContext()).setTargetActivity(EnterActivity.class).start();
                    } else if (AppSession.getUser().getAuthState() == 0) {
                        carOwnerAuthDialog.show();
                    } else if (AppSession.getUser().getAuthState() == 1) {
                        WarnDialog warnDialog = new WarnDialog(getContext(), true);
                        warnDialog.setInfo("抱歉，您的身份还在审核中， 审核通过后才可以入驻车辆！");
                        warnDialog.setButtonText("知道了");
                        warnDialog.show();
                    } else if (AppSession.getUser().getAuthState() == 3) {
                        ConfirmDialog confirmDialog = new ConfirmDialog(getContext(), "前往重新认证", "取消", true);
                        confirmDialog.setInfo("抱歉，您的身份认证没有审核通过！");
                        confirmDialog.setListener(view -> onCertifyConfirm(view));
                        confirmDialog.show();
                    }
                }

                // Passes the auth state as a bare extra, matching onCarOwnerCertifyConfirm, not
                // the JSON form the driver screen gets.
                private void onCertifyConfirm(View view) {
                    if (view.getId() == R.id.tvSure) {
                        IntentHelper.newBuilder(getContext())
                                .putExtra(AppSession.getUser().getAuthState())
                                .setTargetActivity(CertificateCarOwnerActivity.class)
                                .start();
                    }
                }
            });
        }
    }

    private void onMoreVideoTextClick(View view) {
        IntentHelper.newBuilder(getContext())
                .setTargetActivity(HomeVideoActivity.class)
                .start();
    }

    /**
     * Starts a chain: loadVehicleDetail leads to showVehicleDetail, then loadVoiceCount, then
     * checkVoiceLearning, and only then the control-type screen.
     */
    private void onRemoteControlClick(View view) {
        presenter.loadVehicleDetail();
    }

    /**
     * One WarnDialog is made up front and shown by whichever guard fails first: no vehicle, a
     * vehicle type other than 1, or no equipment id. If all three pass, the dialog is never shown
     * and the voice count is requested.
     */
    @Override
    public void showVehicleDetail(VehicleDetailWithDistributed vehicleDetailWithDistributed) {

        WarnDialog warnDialog = new WarnDialog(getContext(), true);

        if (vehicleDetailWithDistributed == null) {
            warnDialog.setInfo("抱歉，您暂时没有可操控的车辆");
            warnDialog.setButtonText("知道了");
            warnDialog.show();
            return;
        }

        if (vehicleDetailWithDistributed.getVehicleTypeId() != 1) {
            warnDialog.setInfo("分配给您的车辆不是汽车吊，暂时无法操控");
            warnDialog.setButtonText("知道了");
            warnDialog.show();
            return;
        }

        // Null and empty strings are both rejected; the null check comes first so isEmpty is never
        // called on null.
        if (vehicleDetailWithDistributed.getEquipmentId() == null || vehicleDetailWithDistributed.getEquipmentId().isEmpty()) {
            warnDialog.setInfo("车辆还没有设备ID");
            warnDialog.setButtonText("知道了");
            warnDialog.show();
            return;
        }
        // Passes the vehicle type, so the voice-command count is looked up by type and not by
        // vehicle.
        presenter.loadVoiceCount(vehicleDetailWithDistributed.getVehicleTypeId());

    }

    /**
     * Allows control only when every command of the type is learned; e.g. total 10 and learned 7
     * gives a message saying 3 remain.
     */
    @Override
    public void checkVoiceLearning(VoiceLearningCount learningCount) {

        WarnDialog warnDialog = new WarnDialog(getContext(), true);

        // Checked first because with total 0 and learned 0 the next test (0 < 0) fails, and
        // control would open with no commands at all.
        if (learningCount.getTotalCount() == 0) {
            warnDialog.setInfo("该车型还没有指令，无法操控");
            warnDialog.setButtonText("知道了");
            warnDialog.show();
            return;
        }

        if (learningCount.getLearnedCount() < learningCount.getTotalCount()) {
            warnDialog.setInfo("您还有" + (learningCount.getTotalCount() - learningCount.getLearnedCount()) + "条指令未学完，不能操控设备,请先学完所有指令。");
            warnDialog.setButtonText("知道了");
            warnDialog.show();
            return;
        }

        ActivityUtils.startActivity(SelectControlTypeActivity.class);

    }

    /**
     * RxPermissions.request emits one combined Boolean, true only when both storage-read and
     * camera permissions are granted.
     */
    public void requestScanPermission() {
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions.request(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        handlePermissionResult((Boolean) o);
                    }

                    // A denial does nothing: there is no message and no retry.
                    public void handlePermissionResult(Boolean granted) {
                        if (granted) {
                            // Started through the fragment, so the result comes back to this
                            // class's onActivityResult and not only to the activity.
                            Intent openCameraIntent = new Intent(getContext(), DefinedActivity.class);
                            // 273 is the scan request code checked in onActivityResult
                            getFragment().startActivityForResult(openCameraIntent, 273);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The job-centre flag is used twice: it decides whether the talent-market entrance is shown,
     * and it is stored in the session for other screens.
     */
    @Override
    public void showHomeInfo(HomeInfoResponse response) {

        showEntrances(response.getShowJobCentre());

        AppSession.setJobCenterFlag(response.getShowJobCentre());

        // The ad list must not be null, because showBanners loops over it directly.
        showBanners(response.getAdverList());
        List<Video> videoList = response.getVideoList();
        videoAdapter.setData(videoList);
        // Ends the pull-to-refresh spinner after a manual refresh; after the first load it has no
        // visible effect.
        refreshLayout.finishRefresh();
    }

    /**
     * Builds a thumbnail list parallel to bannerImages, so index i in the banner and in the stored
     * list is the same ad; an empty list starts a banner with no images.
     */
    public void showBanners(List<BannerImage> bannerImages) {

        this.bannerImages = bannerImages;
        // The loader is set again on every refresh, before setImages, so the banner always has a
        // loader when start runs.
        banner.setImageLoader(new BannerImageLoader());
        List<String> bannerImageList = new ArrayList<>();
        for (BannerImage bannerImage : bannerImages) {
            bannerImageList.add(bannerImage.getAd_thumb());
        }
        banner.setImages(bannerImageList);
        // Must follow setImages; start is what makes the banner show the new images.
        banner.start();
    }

    /**
     * Stops autoplay when the view is destroyed, as onPause does.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Autoplay is stopped during view destruction, as in onPause.
        banner.stopAutoPlay();
    }

    /**
     * Nothing in this class restarts autoplay on resume; only the banner.start call in
     * showBanners, after a data load, starts it again.
     */
    @Override
    public void onPause() {
        super.onPause();
        banner.stopAutoPlay();
    }

    /**
     * Progress is shown by the hosting activity, so the indicator covers the whole screen, not
     * just this fragment.
     */
    @Override
    public void showProgress() {
        activity.showLoading();
    }

    @Override
    public void hideProgress() {
        activity.hideLoading();
    }

    /**
     * The contract asks only for videos, but this reloads all home data, banners and entrances
     * included.
     */
    @Override
    public void refreshVideos() {
        presenter.loadHomeData();
    }

    /**
     * Ties presenter work to this screen's lifetime through the shared container.
     */
    @Override
    public void addSubscription(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * Ends both refresh and load-more states, although load-more is turned off in onViewBound.
     */
    @Override
    public void finishRefreshing() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * A null user, or a role name different from the car-owner string, hides the enter icon and
     * shows the driver title; only an exact match shows the icon and the car-owner title.
     */
    public void updateTitleByRole() {
        User user = AppSession.getUser();
        if (user != null && user.getRoleName().equals("车主")) {
            ivEnter.setVisibility(View.VISIBLE);
            tvTitle.setText(getContext().getResources().getString(R.string.app_title_carowner));
        } else {
            ivEnter.setVisibility(View.GONE);
            tvTitle.setText(getContext().getResources().getString(R.string.app_title_driver));
        }
    }

    /**
     * Runs on the main thread because it changes views. Each event type string maps to one action,
     * and unknown types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Sent after a role change, so the title and enter icon follow the new user.
        if (event.getType().equals("refresh")) {
            updateTitleByRole();
        }else if (event.getType().equals("newHuanXinMsg")){
            ivNewMessage.setVisibility(View.VISIBLE);
        }else if (event.getType().equals("readKeFuMsg")){
            ivNewMessage.setVisibility(View.GONE);
        }else if (event.getType().equals("VideoCollectionOperation")){
            presenter.loadHomeData();
        }
    }

    /**
     * Reads the chat client's unread count and shows the new-message dot only when it is nonzero,
     * e.g. 0 hides it and 3 shows it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        int unreadMsgCount = ChatClient.getInstance().chatManager().getUnreadMsgsCount();
        Log.e("unreadMsgCount",""+unreadMsgCount);
        ivNewMessage.setVisibility(unreadMsgCount == 0?View.GONE:View.VISIBLE);
    }

    /**
     * Undoes onViewBound's EventBus registration and cancels all pending subscriptions together.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
        // The null check covers a detach that happens before onViewBound ever ran.
        if (disposables!=null) disposables.dispose();
    }

    /**
     * Handles only successful results that carry data and use the scan request code; other results
     * are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 273) {
                try {
                    // A missing key, a wrong value type or bad JSON anywhere in this block is
                    // caught below and shown as a parse-error toast, so no screen opens on partial
                    // data.
                    JsonObject jsonObject = JsonUtil.parseObject(data.getStringExtra("scanResult"));
                    int type = jsonObject.get("type").getAsInt();

                    //type 0为支付类型，type 1为开门类型
                    if (type == 0) {
                        int id = jsonObject.get("userId").getAsInt();
                        double money = jsonObject.get("money").getAsDouble();
                        String imgUrl = jsonObject.get("headImage").getAsString();
                        String mobile = jsonObject.get("mobile").getAsString();
                        String name = jsonObject.get("userName").getAsString();

                        // The transfer screen reads account (the mobile number), name, money and
                        // TYPE 0 from this bundle.
                        Bundle bundle = new Bundle();
                        bundle.putString("account", mobile);
                        bundle.putString("name", name);
                        bundle.putDouble("money", money);
                        bundle.putInt("TYPE", 0);
                        ActivityUtils.startActivity(bundle, TransferToOtherAccountActivity.class);
                    } else if (type == 1) {
                        // The vehicle id goes over as a bare int extra to the car-opening screen.
                        int vehicleId = jsonObject.get("vehicleId").getAsInt();
                        IntentHelper.newBuilder(getContext()).putExtra(vehicleId)
                                .setTargetActivity(OpenCarActivity.class)
                                .start();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show("数据解析错误");
                }
            }
        }
    }

    /**
     * The job-centre flag value 1 puts the talent market third, giving five entries; any other
     * value gives four. The page count and indicator then follow from the list.
     */
    private void showEntrances(int showEmploy) {
        entrances = new ArrayList<>();

        // The click switch below matches on the entry name, so this resource's text must equal the
        // voice-learning literal there, or taps on this entry do nothing.
        entrances.add(new ModelHomeEntrance(getContext().getString(R.string.voice_learing), R.drawable.ic_voice_learning));

        entrances.add(new ModelHomeEntrance("买车市场", R.drawable.ic_buycar));
        if (showEmploy == 1) {
            entrances.add(new ModelHomeEntrance("人才市场", R.drawable.ic_employ));
        }
        entrances.add(new ModelHomeEntrance("发包工程", R.drawable.ic_fbproject));
        entrances.add(new ModelHomeEntrance("承接工程", R.drawable.ic_cjproject));

        // Each page holder shows an image and a name and routes clicks by name, so the names added
        // above and the switch cases must stay the same.
        pageMenu.setPageDatas(entrances, new PageMenuViewHolderCreator() {
            @Override
            public AbstractHolder createHolder(View view) {
                return new AbstractHolder<ModelHomeEntrance>(view) {

                    private ImageView entranceImage;
                    private TextView entranceName;

                    @Override
                    protected void initView(View parent) {
                        entranceImage = parent.findViewById(R.id.entrance_image);
                        entranceName = parent.findViewById(R.id.entrance_name);
                        // Each item is forced to full width and content height in its row.
                        parent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    }

                    @Override
                    public void bindView(RecyclerView.ViewHolder viewHolder, final ModelHomeEntrance entrance, int position) {
                        entranceName.setText(entrance.getName());
                        entranceImage.setImageResource(entrance.getImage());


                        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // A name with no matching case is ignored without any message.
                                switch (entrance.getName()){
                                    case "语音学习":
                                        ActivityUtils.startActivity(VoiceLearningListActivity.class);
                                        break;
                                    case "买车市场":
                                        IntentHelper.newBuilder(getContext())
                                                .setTargetActivity(SaleCarNewActivity.class)
                                                .start();
                                        break;
                                    // Repeats onTalentMarketClick's token check and auth-state
                                    // branching, using the same driverAuthDialog for state 0.
                                    case "人才市场":
                                        if (AppSession.getToken() == null) {
                                            AppHelper2.startAuthFlow(activity);
                                        } else {
                                            UserInfoLoader.loadUser(activity, disposables, new UserInfoLoader.Callback() {
                                                @Override
                                                public void onComplete() {
                                                    if (AppSession.getUser().getAuthState() == 2) {
                                                        //已经实名认证
                                                        IntentHelper.newBuilder(getContext()).setTargetActivity(JobCentreActivity.class).start();
                                                    } else if (AppSession.getUser().getAuthState() == 0) {
                                                        driverAuthDialog.show();
                                                    } else if (AppSession.getUser().getAuthState() == 1) {
                                                        WarnDialog warnDialog = new WarnDialog(getContext(), true);
                                                        warnDialog.setInfo("抱歉，您的身份还在审核中， 审核通过后才可以进入人才市场！");
                                                        warnDialog.setButtonText("知道了");
                                                        warnDialog.show();
                                                    } else if (AppSession.getUser().getAuthState() == 3) {
                                                        ConfirmDialog confirmDialog = new ConfirmDialog(getContext(), "前往重新认证", "取消", true);
                                                        confirmDialog.setInfo("抱歉，您的身份认证没有审核通过！");
                                                        confirmDialog.setListener(view -> onCertifyConfirm(view));
                                                        confirmDialog.show();
                                                    }
                                                }

                                                private void onCertifyConfirm(View view) {
                                                    if (view.getId() == R.id.tvSure) {
                                                        JsonObject params = new JsonObject();
                                                        params.addProperty("isSwitch", false);
                                                        params.addProperty("authState", AppSession.getUser().getAuthState());
                                                        IntentHelper.newBuilder(getContext())
                                                                .putExtra(params)
                                                                .setTargetActivity(CertificateDriverActivity.class).start();
                                                    }
                                                }
                                            });
                                        }
                                        break;
                                    case "发包工程":
                                        IntentHelper.newBuilder(getContext()).setTargetActivity(SendProjectWithHomeActivity.class).start();
                                        break;
                                    case "承接工程":
                                        IntentHelper.newBuilder(getContext()).setTargetActivity(AcceptProjectWithHomeActivity.class).start();
                                        break;
                                }
                            }
                        });
                    }
                };
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_home_entrance;
            }
        });


        // The indicator is shown only when the entries span more than one page, and it is sized to
        // the page count.
        main_home_entrance_indicator.setVisibility(pageMenu.getPageCount() > 1 ? View.VISIBLE : View.GONE);
        main_home_entrance_indicator.setIndicatorCount(pageMenu.getPageCount());
        // Keeps the indicator's current dot in step with the page the user swipes to.
        pageMenu.setOnPageListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                main_home_entrance_indicator.setCurrentIndicator(position);
            }
        });

    }


}

/*
 * Builds and drives the "mine" tab, a profile page that shows the signed-in user's details and a
 * grid of entries to other screens. onViewBound creates the disposable registry, subscribes to
 * EventBus, builds two reusable dialogs, wires every entry's click handler and starts the first
 * user load. Each load goes through UserInfoLoader. On success, updateUserInfo redraws the header
 * and shows or hides entries by role, auth state and the job-center flag, all read from
 * AppSession. Most entries open their screen only at auth state 2 and otherwise go to checkAuth,
 * which picks a dialog by role and state. EventBus messages trigger reloads, and the registry
 * created in onViewBound is disposed in onDetach.
 */
package com.syririo.linahu.alidriver.module.main.fragment.mine;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.base.view.FragmentDelegate;
import com.syririo.linahu.alidriver.bean.User;
import com.syririo.linahu.alidriver.event.MessageEvent;
import com.syririo.linahu.alidriver.module.breakfaithuser.BreakFaithUserActivity;
import com.syririo.linahu.alidriver.module.carmanager.list.CarListActivity;
import com.syririo.linahu.alidriver.module.carowner.MyCarOwnerActivity;
import com.syririo.linahu.alidriver.module.certificate.carowner.certificate.CertificateCarOwnerActivity;
import com.syririo.linahu.alidriver.module.certificate.carowner.userinfo.UserInfoCarownerActivity;
import com.syririo.linahu.alidriver.module.certificate.driver.certificate.CertificateDriverActivity;
import com.syririo.linahu.alidriver.module.certificate.driver.userinfo.UserInfoDriverActivity;
import com.syririo.linahu.alidriver.module.complain.list.MyComplainActivity;
import com.syririo.linahu.alidriver.module.customerservice.MyCustomerServiceActivity;
import com.syririo.linahu.alidriver.module.driver.list.DriverListActivity;
import com.syririo.linahu.alidriver.module.employ.employ.MyEmploymentActivity;
import com.syririo.linahu.alidriver.module.employ.jobwanted.MyJobWantedActivity;
import com.syririo.linahu.alidriver.module.invite.MyInviteActivity;
import com.syririo.linahu.alidriver.module.leave.carowner.LeaveManagerActivity;
import com.syririo.linahu.alidriver.module.leave.driver.LeaveManagerDriverActivity;
import com.syririo.linahu.alidriver.module.login.SwitchIdentityActivity;
import com.syririo.linahu.alidriver.module.order.redpacket.RedPacketActivity;
import com.syririo.linahu.alidriver.module.project.MyProjectActivity;
import com.syririo.linahu.alidriver.module.purse.MyPurseActivity;
import com.syririo.linahu.alidriver.module.salecarnew.MySaleCarsNewActivity;
import com.syririo.linahu.alidriver.module.salesman.SalesmanActivity;
import com.syririo.linahu.alidriver.module.set.SetActivity;
import com.syririo.linahu.alidriver.module.video.MyVideoActivity;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.AppHelper2;
import com.syririo.linahu.alidriver.util.GlideUtil;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.ToolBarHelper;
import com.syririo.linahu.alidriver.util.UserInfoLoader;
import com.syririo.linahu.alidriver.widget.ConfirmDialog;
import com.syririo.linahu.alidriver.widget.TipDialog;
import com.syririo.linahu.alidriver.widget.WarnDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineView extends FragmentDelegate implements MineContract.MineViewer {


    /**
     * Circular avatar, filled by updateUserInfo through GlideUtil or cleared when the user has no
     * head image.
     */
    @BindView(R.id.ivHeadImg)
    ImageView ivHeadImg;
    @BindView(R.id.tvCarOwnerName)
    TextView tvCarOwnerName;
    @BindView(R.id.tvRealName)
    TextView tvRealName;
    @BindView(R.id.tvMobile)
    TextView tvMobile;
    @BindView(R.id.tvIdentity)
    TextView tvIdentity;
    @BindView(R.id.tvIdentity2)
    TextView tvIdentity2;
    /**
     * Salesman status label, set only in the driver branch of updateUserInfo from the salesman
     * status values -1 through 2.
     */
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvLeaveNum)
    TextView tvLeaveNum;
    /**
     * Break-faith marker, shown only when the user's break-faith field equals 1.
     */
    @BindView(R.id.tvBreakFaithUser)
    TextView tvBreakFaithUser;
    /**
     * Login prompt, shown in place of groupUserInfo whenever no token is present or a logout event
     * arrives.
     */
    @BindView(R.id.tvLogin)
    TextView tvLogin;
    /**
     * Pull-to-refresh container; both loadData callbacks finish its refresh, so the spinner stops
     * whether the load succeeds or fails.
     */
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.cl_userInfo)
    ConstraintLayout cl_userInfo;
    @BindView(R.id.cl_car)
    ConstraintLayout cl_car;
    @BindView(R.id.cl_driver)
    ConstraintLayout cl_driver;
    @BindView(R.id.cl_purse)
    ConstraintLayout cl_purse;
    @BindView(R.id.cl_increase_business)
    ConstraintLayout cl_increase_business;
    @BindView(R.id.cl_leave)
    ConstraintLayout cl_leave;
    @BindView(R.id.cl_switch_identity)
    ConstraintLayout cl_switch_identity;
    @BindView(R.id.cl_invite)
    ConstraintLayout cl_invite;
    @BindView(R.id.cl_carowner)
    ConstraintLayout cl_carowner;
    @BindView(R.id.cl_employ)
    ConstraintLayout cl_employ;
    @BindView(R.id.cl_job_want)
    ConstraintLayout cl_job_want;
    @BindView(R.id.cl_project)
    ConstraintLayout cl_project;
    @BindView(R.id.cl_service)
    ConstraintLayout cl_service;
    @BindView(R.id.cl_complain)
    ConstraintLayout cl_complain;
    @BindView(R.id.cl_set)
    ConstraintLayout cl_set;
    @BindView(R.id.cl_video)
    ConstraintLayout cl_video;
    @BindView(R.id.cl_dishonest_user)
    ConstraintLayout cl_dishonest_user;
    @BindView(R.id.cl_red_packet)
    ConstraintLayout cl_red_packet;
    /**
     * Group of header views that is toggled as one unit against tvLogin, so exactly one of the two
     * is visible after each update.
     */
    @BindView(R.id.group_user_info)
    Group groupUserInfo;
    @BindView(R.id.tvSwitchTitle)
    TextView tvSwitchTitle;
    @BindView(R.id.tvDriverNum)
    TextView tvDriverNum;
    @BindView(R.id.tvInviteNum)
    TextView tvInviteNum;
    @BindView(R.id.cl_saleCar)
    ConstraintLayout clSaleCar;

    /**
     * Host activity, cast from the context in onViewBound; showLoading and hideLoading delegate to
     * it, so they need onViewBound to have run first.
     */
    private BaseActivity activity;
    /**
     * Presenter supplied through the constructor; the view calls it only for the salesman
     * application.
     */
    private MineContract.MinePresenter presenter;
    /**
     * Holds the subscriptions from loadData and addDisposable so onDetach can dispose them
     * together; it is null until onViewBound runs.
     */
    CompositeDisposable registry;

    /**
     * Session user saved by updateUserInfo; updateUserInfo reads from it, while the click handlers
     * read AppSession.getUser() again on each click.
     */
    User user;

    /**
     * Shared dialog that checkAuth shows for auth state 1 with either role; it is built once in
     * onViewBound.
     */
    WarnDialog warnDialog;

    /**
     * Shared dialog for salesman statuses 0 and 2, built once in onViewBound and reused on every
     * click.
     */
    TipDialog tipDialog;


    /**
     * Hands this view to the base contract through getView.
     */
    @Override
    public BaseView getViewContract() {
        return getView();
    }


    /**
     * Stores the presenter only; bound views do not exist yet, so all view work waits for
     * onViewBound.
     */
    public MineView(Context context, MineContract.MinePresenter presenter) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    protected void onViewBound() {
        // The superclass call comes first so the bound fields are set before anything below
        // touches them.
        super.onViewBound();
        activity = (BaseActivity) getContext();
        // The registry must exist before loadData runs, because loadData passes it to
        // UserInfoLoader.
        registry = new CompositeDisposable();
        // Registration is paired with the unregister call in onDestroyView, after which onEvent no
        // longer receives messages.
        EventBus.getDefault().register(this);
        ToolBarHelper.create(getRootView()).setTitle("我的");


        // First load shows progress; later loads from pull-to-refresh, events and the salesman
        // callback pass false.
        loadData(true);

        // Both dialogs are built before any click listener is attached, so checkAuth and the
        // salesman entry can use them right away.
        warnDialog = new WarnDialog(getContext(), true);
        warnDialog.setInfo("抱歉，您的身份还在审核中");
        warnDialog.setButtonText("知道了");

        tipDialog = new TipDialog(getContext(), true);
        tipDialog.setInfo("您还未通过审核");
        tipDialog.setButtonText("确定");
        tipDialog.setIcon(R.drawable.ic_check_off10);


        // Each entry calls its own handler; all but the service and settings entries check
        // AppSession for auth state 2 on every click.
        cl_userInfo.setOnClickListener(this::onUserInfoClick);
        cl_car.setOnClickListener(this::onCarClick);
        cl_driver.setOnClickListener(this::onDriverClick);
        cl_purse.setOnClickListener(this::onPurseClick);
        cl_increase_business.setOnClickListener(this::onIncreaseBusinessClick);
        cl_leave.setOnClickListener(this::onLeaveClick);
        cl_switch_identity.setOnClickListener(this::onSwitchIdentityClick);
        cl_invite.setOnClickListener(this::onInviteClick);
        cl_carowner.setOnClickListener(this::onCarOwnerClick);
        clSaleCar.setOnClickListener(this::onSaleCarClick);
        cl_employ.setOnClickListener(this::onEmployClick);
        cl_job_want.setOnClickListener(this::onJobWantClick);
        cl_project.setOnClickListener(this::onProjectClick);
        cl_service.setOnClickListener(this::onServiceClick);
        cl_set.setOnClickListener(this::onSetClick);
        cl_complain.setOnClickListener(this::onComplainClick);
        cl_video.setOnClickListener(this::onVideoClick);


        // loadData() stops the refresh spinner when the load succeeds or fails.
        refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(false);
            }
        });


        cl_dishonest_user.setOnClickListener(this::onDishonestUserClick);
        cl_red_packet.setOnClickListener(this::onRedPacketClick);

    }


    /**
     * Unlike the other handlers, this one checks for a token first and starts the auth flow when
     * there is none, before the user object is touched.
     */
    private void onUserInfoClick(View view) {
        if (AppSession.getToken() == null) {
            AppHelper2.startAuthFlow((Activity) getContext());
            return;
        }
        //根据角色
        if (AppSession.getUser().getRoleName().equals("车主")) {
            // A role name equal to the car-owner literal opens the car-owner info screen; any
            // other role opens the driver info screen.
            IntentHelper.newBuilder(getContext())
                    .setTargetActivity(UserInfoCarownerActivity.class)
                    .start();
        } else {
            IntentHelper.newBuilder(getContext())
                    .setTargetActivity(UserInfoDriverActivity.class)
                    .start();
        }
    }

    /**
     * This is the common gate pattern: at auth state 2 the car list opens, and any other state
     * goes to checkAuth, which shows a dialog only for states 0, 1 and 3.
     */
    private void onCarClick(View view) {
        //车辆管理
        if (AppSession.getUser().getAuthState() == 2)
            IntentHelper.newBuilder(getContext())
                    .setTargetActivity(CarListActivity.class)
                    .start();
        else {
            checkAuth();
        }

    }

    /**
     * Same gate as onCarClick, opening the driver list at auth state 2.
     */
    private void onDriverClick(View view) {
        //司机管理
        if (AppSession.getUser().getAuthState() == 2)
            IntentHelper.newBuilder(getContext())
                    .setTargetActivity(DriverListActivity.class)
                    .start();
        else {
            checkAuth();
        }

    }

    /**
     * Same gate, opening the wallet screen.
     */
    private void onPurseClick(View view) {
        //我的钱包
        if (AppSession.getUser().getAuthState() == 2)
            IntentHelper.newBuilder(getContext())
                    .setTargetActivity(MyPurseActivity.class)
                    .start();
        else
            checkAuth();
    }

    /**
     * This entry has two gates: auth state 2 first, then the salesman status. Status -1 asks the
     * presenter to apply as salesman, and onSalesmanApplied() then reports the application as submitted.
     * Statuses 0 and 2 show the "not approved" tip. Status 1 opens the salesman page. Any other
     * value does nothing.
     */
    private void onIncreaseBusinessClick(View view) {
        //增值业务
        if (AppSession.getUser().getAuthState() == 2) {
            switch (AppSession.getUser().getSalesmanStatus()) {
                case -1:
                    // The reply comes back through onSalesmanApplied, which reloads the page so
                    // the stored status moves on from -1.
                    presenter.applySalesman();
                    break;
                case 0:
                case 2:
                    tipDialog.show();
                    break;
                case 1:
                    IntentHelper.newBuilder(getContext())
                            .setTargetActivity(SalesmanActivity.class)
                            .start();
                    break;
            }
        } else
            checkAuth();
    }

    /**
     * After the auth gate, the role decides which leave screen opens: the car-owner literal opens
     * LeaveManagerActivity, and any other role opens the driver version.
     */
    private void onLeaveClick(View view) {
        //请假管理
        if (AppSession.getUser().getAuthState() == 2) {
            if (AppSession.getUser().getRoleName().equals("车主")) {
                IntentHelper.newBuilder(getContext())
                        .setTargetActivity(LeaveManagerActivity.class)
                        .start();
            } else {
                IntentHelper.newBuilder(getContext())
                        .setTargetActivity(LeaveManagerDriverActivity.class)
                        .start();
            }

        } else
            checkAuth();

    }

    /**
     * Gated like the other entries; updateUserInfo sets this entry's title to name the role the
     * user would switch to.
     */
    private void onSwitchIdentityClick(View view) {
        //切换身份
        if (AppSession.getUser().getAuthState() == 2)
            IntentHelper.newBuilder(getContext())
                    .setTargetActivity(SwitchIdentityActivity.class)
                    .start();
        else
            checkAuth();
    }

    /**
     * Gated entry; updateUserInfo shows this entry only for roles other than car owner.
     */
    private void onInviteClick(View view) {
        //我的邀请
        if (AppSession.getUser().getAuthState() == 2)
            IntentHelper.newBuilder(getContext())
                    .setTargetActivity(MyInviteActivity.class)
                    .start();
        else
            checkAuth();


    }

    /**
     * Gated entry, shown by updateUserInfo only in the non-car-owner branch.
     */
    private void onCarOwnerClick(View view) {
        //我的车主
        if (AppSession.getUser().getAuthState() == 2)
            IntentHelper.newBuilder(getContext())
                    .setTargetActivity(MyCarOwnerActivity.class)
                    .start();
        else
            checkAuth();
    }

    /**
     * Same auth state 2 gate, opening the sale-car list.
     */
    private void onSaleCarClick(View view) {
        //我的卖车
        if (AppSession.getUser().getAuthState() == 2)
            IntentHelper.newBuilder(getContext())
                    .setTargetActivity(MySaleCarsNewActivity.class)
                    .start();
        else
            checkAuth();
    }

    /**
     * Gated entry; it is visible only for car owners when the job-center flag is 1.
     */
    private void onEmployClick(View view) {
        //接单中心的雇佣
        if (AppSession.getUser().getAuthState() == 2)
            IntentHelper.newBuilder(getContext())
                    .setTargetActivity(MyEmploymentActivity.class)
                    .start();
        else
            checkAuth();
    }

    /**
     * Gated entry; it is visible only for non-car-owner roles when the job-center flag is 1.
     */
    private void onJobWantClick(View view) {
        //接单中心的求职
        if (AppSession.getUser().getAuthState() == 2)
            IntentHelper.newBuilder(getContext())
                    .setTargetActivity(MyJobWantedActivity.class)
                    .start();
        else
            checkAuth();
    }

    /**
     * Same gate, opening the project list.
     */
    private void onProjectClick(View view) {
        //我的工程
        if (AppSession.getUser().getAuthState() == 2)
            IntentHelper.newBuilder(getContext())
                    .setTargetActivity(MyProjectActivity.class)
                    .start();
        else
            checkAuth();
    }

    /**
     * Opens without a token or auth-state check, so it works at any auth state.
     */
    private void onServiceClick(View view) {
        IntentHelper.newBuilder(getContext())
                .setTargetActivity(MyCustomerServiceActivity.class)
                .start();
    }

    /**
     * Settings also opens with no gate.
     */
    private void onSetClick(View view) {
        IntentHelper.newBuilder(getContext())
                .setTargetActivity(SetActivity.class)
                .start();
    }

    /**
     * Same gate, opening the complaint list.
     */
    private void onComplainClick(View view) {
        //我的投诉
        if (AppSession.getUser().getAuthState() == 2)
            IntentHelper.newBuilder(getContext())
                    .setTargetActivity(MyComplainActivity.class)
                    .start();
        else
            checkAuth();
    }

    /**
     * Same gate, opening the video list.
     */
    private void onVideoClick(View view) {
        if (AppSession.getUser().getAuthState() == 2)
            IntentHelper.newBuilder(getContext())
                    .setTargetActivity(MyVideoActivity.class)
                    .start();
        else
            checkAuth();
    }

    /**
     * Same gate, but the screen is started through the utility library's ActivityUtils instead of
     * IntentHelper, with no extras.
     */
    private void onDishonestUserClick(View view) {
        if (AppSession.getUser().getAuthState() == 2)
            com.blankj.utilcode.util.ActivityUtils.startActivity(BreakFaithUserActivity.class);
        else
            checkAuth();
    }

    /**
     * Same gate and launch style as onDishonestUserClick.
     */
    private void onRedPacketClick(View view) {
        if (AppSession.getUser().getAuthState() == 2)
            com.blankj.utilcode.util.ActivityUtils.startActivity(RedPacketActivity.class);
        else
            checkAuth();
    }


    /**
     * Chooses a dialog by role and auth state. State 0 offers certification, state 1 shows the
     * shared review warning, and state 3 offers re-certification. Any other state, including 2,
     * shows nothing. The two role branches differ only in which listener the confirm dialog gets.
     */
    public void checkAuth() {
        if (AppSession.getUser().getRoleName().equals("车主")) {
            if (AppSession.getUser().getAuthState() == 0) {
                // A new ConfirmDialog is built on each call, unlike warnDialog and tipDialog,
                // which are reused.
                ConfirmDialog confirmDialog = new ConfirmDialog(getContext(), "前往认证身份", "取消", true);
                confirmDialog.setInfo("抱歉，您还未进行身份认证！");
                // The listener receives the clicked dialog view; only the confirm button id acts,
                // so cancel just closes the dialog.
                confirmDialog.setListener(this::onCertifyCarOwnerClick);
                confirmDialog.show();
            } else if (AppSession.getUser().getAuthState() == 1) {
                warnDialog.show();
            } else if (AppSession.getUser().getAuthState() == 3) {
                ConfirmDialog confirmDialog = new ConfirmDialog(getContext(), "前往重新认证", "取消", true);
                confirmDialog.setInfo("抱歉，您的身份认证没有审核通过！");
                confirmDialog.setListener(this::onRecertifyCarOwnerClick);
                confirmDialog.show();
            }
        } else {
            if (AppSession.getUser().getAuthState() == 0) {
                ConfirmDialog confirmDialog = new ConfirmDialog(getContext(), "前往认证身份", "取消", true);
                confirmDialog.setInfo("抱歉，您还未进行身份认证！");
                confirmDialog.setListener(this::onCertifyDriverClick);
                confirmDialog.show();
            } else if (AppSession.getUser().getAuthState() == 1) {
                warnDialog.show();
            } else if (AppSession.getUser().getAuthState() == 3) {
                ConfirmDialog confirmDialog = new ConfirmDialog(getContext(), "前往重新认证", "取消", true);
                confirmDialog.setInfo("抱歉，您的身份认证没有审核通过！");
                confirmDialog.setListener(this::onRecertifyDriverClick);
                confirmDialog.show();
            }
        }
    }

    /**
     * Acts only on the confirm button. It passes the auth state read at click time as the extra,
     * which is 0 when reached from the state-0 dialog.
     */
    private void onCertifyCarOwnerClick(View view) {
        switch (view.getId()) {
            case R.id.tvSure:
                IntentHelper.newBuilder(getContext())
                        .putExtra(AppSession.getUser().getAuthState())
                        .setTargetActivity(CertificateCarOwnerActivity.class)
                        .start();
                break;
        }
    }

    /**
     * Same launch as onCertifyCarOwnerClick; when reached from the state-3 dialog, the extra
     * carries 3.
     */
    private void onRecertifyCarOwnerClick(View view) {
        switch (view.getId()) {
            case R.id.tvSure:
                IntentHelper.newBuilder(getContext())
                        .putExtra(AppSession.getUser().getAuthState())
                        .setTargetActivity(CertificateCarOwnerActivity.class)
                        .start();

                break;
        }
    }

    /**
     * Driver certification takes a JsonObject extra instead of a bare int, with isSwitch false and
     * authState fixed at 0 for a first certification.
     */
    private void onCertifyDriverClick(View view) {
        switch (view.getId()) {
            case R.id.tvSure:
                JsonObject params = new JsonObject();
                params.addProperty("isSwitch", false);
                params.addProperty("authState", 0);
                IntentHelper.newBuilder(getContext())
                        .putExtra(params)
                        .setTargetActivity(CertificateDriverActivity.class)
                        .start();
                break;
        }
    }

    /**
     * Same payload shape as onCertifyDriverClick, but authState is read from the session, so a
     * rejected user sends 3.
     */
    private void onRecertifyDriverClick(View view) {
        switch (view.getId()) {
            case R.id.tvSure:
                JsonObject params = new JsonObject();
                params.addProperty("isSwitch", false);
                params.addProperty("authState", AppSession.getUser().getAuthState());
                IntentHelper.newBuilder(getContext())
                        .putExtra(params)
                        .setTargetActivity(CertificateDriverActivity.class)
                        .start();
                break;
        }
    }

    /**
     * Fetches the user through UserInfoLoader with the shared registry. Success redraws the page
     * and then stops the refresh; failure only stops the refresh, so the old values stay on
     * screen.
     */
    public void loadData(boolean showProgress) {
        UserInfoLoader.loadUserWithProgress((BaseActivity) getContext(), registry, showProgress, new UserInfoLoader.SuccessCallback() {
            @Override
            public void onSuccess() {
                updateUserInfo();
                refresh_layout.finishRefresh();
            }

            @Override
            public void onFailure() {
                refresh_layout.finishRefresh();
            }
        });
    }

    /**
     * Redraws the whole page from AppSession. The header and entry visibility come from the token,
     * auth state, role, job-center flag and the user's counts.
     */
    private void updateUserInfo() {
        // Without a token, only the logged-out layout is shown at the end, and none of the user
        // fields are read.
        if (AppSession.getToken() != null) {
            groupUserInfo.setVisibility(View.VISIBLE);
            tvLogin.setVisibility(View.GONE);
            user = AppSession.getUser();
            tvMobile.setText(user.getMobile());
            // Example: an isBreakFaith value of 1 shows the marker, and 0 or any other value hides
            // it.
            tvBreakFaithUser.setVisibility(user.getIsBreakFaith() == 1 ? View.VISIBLE : View.GONE);

            // With a null head image the ImageView is cleared, so the previous picture does not stay.
            if (user.getHeadImage() != null) {
                GlideUtil.loadCircleUrl(getContext(), user.getHeadImage(), ivHeadImg);
            } else {
                ivHeadImg.setImageDrawable(null);
            }


            // Auth state 0 clears the name and shows the gray unverified badge.
            if (user.getAuthState() == 0) {
                tvRealName.setText("");
                tvIdentity.setText("未认证");
                tvIdentity.setTextColor(getContext().getResources().getColor(R.color.colorGray));
                tvIdentity.setBackground(getContext().getResources().getDrawable(R.drawable.shape_rect_gray8));
            } else {
                // Every nonzero state sets the name, so for a state outside 1 to 3 the name
                // updates while the badge keeps its previous look.
                updateRealName();
                if (user.getAuthState() == 1) {
                    tvRealName.setVisibility(View.VISIBLE);
                    updateRealName();
                    tvIdentity.setText("待审核");
                    tvIdentity.setTextColor(getContext().getResources().getColor(R.color.colorGray));
                    tvIdentity.setBackground(getContext().getResources().getDrawable(R.drawable.shape_rect_gray8));
                } else if (user.getAuthState() == 2) {
                    tvRealName.setVisibility(View.VISIBLE);
                    updateRealName();
                    // At state 2, car owners see their role name on the badge and other roles see
                    // their current skill.
                    if (user.getRoleName().equals("车主")) {
                        tvIdentity.setText(user.getRoleName());
                    } else {
                        tvIdentity.setText(user.getCurrentSkill());
                    }
                    tvIdentity.setTextColor(getContext().getResources().getColor(R.color.colorTheme));
                    tvIdentity.setBackground(getContext().getResources().getDrawable(R.drawable.shape_rect_yellow));
                } else if (user.getAuthState() == 3) {
                    tvRealName.setVisibility(View.VISIBLE);
                    updateRealName();
                    tvIdentity.setText("未通过");
                    tvIdentity.setTextColor(getContext().getResources().getColor(R.color.colorRed));
                    tvIdentity.setBackground(getContext().getResources().getDrawable(R.drawable.shape_rect_red2));
                }
            }

            // Example: a leave count of 3 shows the badge with "3", and 0 or a negative count
            // hides it.
            if (user.getLeave() > 0) {
                tvLeaveNum.setVisibility(View.VISIBLE);
                tvLeaveNum.setText(user.getLeave() + "");
            } else {
                tvLeaveNum.setVisibility(View.GONE);
            }

            // Car-owner branch: it shows the car and driver entries, shows employ only when the
            // job-center flag is 1, and hides job-wanted, invite and my-car-owner.
            if (user.getRoleName().equals("车主")) {
                tvDriverNum.setVisibility(user.getDriverNum() > 0 ? View.VISIBLE : View.GONE);
                // The text is set even while the badge is hidden, so a driver count of 0 gives
                // hidden text ending in "0" plus the unit.
                tvDriverNum.setText("共" + user.getDriverNum() + "人");
                cl_car.setVisibility(View.VISIBLE);
                cl_driver.setVisibility(View.VISIBLE);
                if (AppSession.getJobCenterFlag() == 1) {
                    cl_employ.setVisibility(View.VISIBLE);
                } else {
                    cl_employ.setVisibility(View.GONE);
                }
                cl_job_want.setVisibility(View.GONE);
                cl_invite.setVisibility(View.GONE);
                cl_carowner.setVisibility(View.GONE);

                tvIdentity2.setText("车主");
                tvSwitchTitle.setText("切换为驾驶员");
            } else {

                // With a null owner name (none yet, or let go), the name is cleared.
                if (user.getOwnerName() != null) {
                    tvCarOwnerName.setText(user.getOwnerName());
                } else {
                    tvCarOwnerName.setText("");
                }
                // Example: an invite count of 2 shows "2" on the badge, and 0 hides it.
                if (user.getInviteInfo() > 0) {
                    tvInviteNum.setVisibility(View.VISIBLE);
                    tvInviteNum.setText(user.getInviteInfo() + "");
                } else {
                    tvInviteNum.setVisibility(View.GONE);
                }
                // Driver branch: it mirrors the car-owner branch, hiding car, driver and employ
                // and showing invite and my-car-owner.
                cl_car.setVisibility(View.GONE);
                cl_driver.setVisibility(View.GONE);
                cl_employ.setVisibility(View.GONE);
                if (AppSession.getJobCenterFlag() == 1) {
                    cl_job_want.setVisibility(View.VISIBLE);
                } else {
                    cl_job_want.setVisibility(View.GONE);
                }

                cl_invite.setVisibility(View.VISIBLE);
                cl_carowner.setVisibility(View.VISIBLE);
                tvIdentity2.setText("驾驶员");
                tvSwitchTitle.setText("切换为车主");

                // Only statuses -1 through 2 set the label; any other value leaves whatever text
                // and color the label already had.
                switch (user.getSalesmanStatus()) {
                    case -1:
                        tvStatus.setText("申请");
                        tvStatus.setTextColor(getContext().getResources().getColor(R.color.colorTheme));
                        break;
                    case 0:
                        tvStatus.setText("待审核");
                        tvStatus.setTextColor(getContext().getResources().getColor(R.color.colorGray666));
                        break;
                    case 1:
                        tvStatus.setText("审核通过");
                        tvStatus.setTextColor(getContext().getResources().getColor(R.color.colorGreen));
                        break;
                    case 2:
                        tvStatus.setText("审核不通过");
                        tvStatus.setTextColor(getContext().getResources().getColor(R.color.colorGray666));
                        break;
                }


            }

        } else {
            // Shows the login prompt in place of the header; the entry visibility from the last
            // logged-in draw is left as it was.
            groupUserInfo.setVisibility(View.GONE);
            tvLogin.setVisibility(View.VISIBLE);
        }


    }


    /**
     * Picks the name for the header: current role 5 uses the company name, and any other role uses
     * the user name. It reads AppSession directly, not the saved user field.
     */
    public void updateRealName() {

        if (AppSession.getUser().getCurrentRole() == 5) {
            tvRealName.setText(AppSession.getUser().getCoName());
        } else {
            tvRealName.setText(AppSession.getUser().getUserName());
        }


    }

    /**
     * Runs on the main thread because it touches views. Five messages reload the page without the
     * progress dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.getMessage().equals("refresh") || event.getMessage().equals("certificateWithCarOwnerSuccess") ||
                event.getMessage().equals("certificateWithDriverSuccess") || event.getMessage().equals("dealInviteSuccess") ||
                event.getMessage().equals("refreshMine")) {
            loadData(false);
        } else if (event.getMessage().equals("logout")) {
            // A logout message only swaps the header for the login prompt; it does not clear any
            // text or the avatar.
            groupUserInfo.setVisibility(View.GONE);
            tvLogin.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops event delivery once the view is gone, so onEvent does not touch views that are no
        // longer bound.
        EventBus.getDefault().unregister(this);
        Log.e("MineView", "======onStart====");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A load with showProgress true is started even as the fragment is destroyed.
        loadData(true);
    }

    /**
     * Lets the presenter put its subscriptions into the same registry that loadData uses, so
     * onDetach disposes both together.
     */
    @Override
    public void addDisposable(Disposable disposable) {
        registry.add(disposable);
    }

    @Override
    public void showLoading() {
        // Delegates to the host activity saved in onViewBound.
        activity.showLoading();
    }

    @Override
    public void hideLoading() {
        activity.hideLoading();
    }

    /**
     * Called after the salesman application from the salesman entry succeeds. A fresh
     * dialog is built each time, then the page is reloaded so the new salesman status shows.
     */
    @Override
    public void onSalesmanApplied() {
        // The dialog uses the check-on icon, while the shared tipDialog uses the check-off icon.
        TipDialog submittedDialog = new TipDialog(getContext(), true);
        submittedDialog.setInfo("您的申请已提交成功");
        submittedDialog.setButtonText("确定");
        submittedDialog.setIcon(R.drawable.ic_check_on10);
        submittedDialog.show();
        loadData(false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The null check covers a detach that happens before onViewBound has created the registry.
        if (registry != null) registry.dispose();
    }

    @Override
    public int getLayoutId() {
        // Layout inflated by the base delegate; the BindView ids above must exist in it.
        return R.layout.fragment_mine;
    }

    /**
     * Returns this view as the MineViewer contract.
     */
    public MineContract.MineViewer getView() {
        return this;
    }
}

/*
 * Android view delegate for the main screen: a bottom bar of six tab labels that switch between
 * six fragments held in one list, plus startup work. Once views are bound, onViewBound starts the
 * push SDK, sets the tab icons, adds the fragments and builds the certification dialogs. It then
 * wires the tab clicks, asks the presenter for the message count and version, and starts location
 * if the permission is already granted. A location result passes through IpFetcher into
 * presenter.uploadAddressInfo. A version result may open UpdateDialog, which downloads the APK,
 * checks it against the installed app and launches the installer. EventBus messages refresh the
 * tabs or the badge, or return to the home tab.
 */
package com.syririo.linahu.alidriver.module.main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.reactivex.Observer;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.FragmentUtils;
import com.google.gson.JsonObject;
import com.igexin.sdk.PushManager;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;
import com.syririo.linahu.alidriver.bean.User;
import com.syririo.linahu.alidriver.bean.Version;
import com.syririo.linahu.alidriver.event.MessageEvent;
import com.syririo.linahu.alidriver.getui.MyIntentService;
import com.syririo.linahu.alidriver.getui.MyPushService;
import com.syririo.linahu.alidriver.module.certificate.carowner.certificate.CertificateCarOwnerActivity;
import com.syririo.linahu.alidriver.module.main.fragment.enter.EnterFragment;
import com.syririo.linahu.alidriver.module.main.fragment.home.HomeFragment;
import com.syririo.linahu.alidriver.module.main.fragment.message.MessageFragment;
import com.syririo.linahu.alidriver.module.main.fragment.mine.MineFragment;
import com.syririo.linahu.alidriver.module.main.fragment.order.carowner.OrderFragment;
import com.syririo.linahu.alidriver.module.main.fragment.order.driver.TaskWithDriverFragment;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppHelper;
import com.syririo.linahu.alidriver.util.AppHelper2;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.BadgeUtils;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.IpFetcher;
import com.syririo.linahu.alidriver.util.LoadingDialog2;
import com.syririo.linahu.alidriver.util.LocationHelper;
import com.syririo.linahu.alidriver.util.SharedPrefsUtil;
import com.syririo.linahu.alidriver.util.ToastUtil;
import com.syririo.linahu.alidriver.util.UserInfoLoader;
import com.syririo.linahu.alidriver.widget.ConfirmDialog;
import com.syririo.linahu.alidriver.widget.UpdateDialog;
import com.syririo.linahu.alidriver.widget.WarnDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainView extends ActivityDelegate implements MainContract.View {

  private FragmentManager fragmentManager; // 用于对Fragment进行管理

  /**
   * Maps tab index to fragment: 0 home, 1 enter, 2 order, 3 driver task, 4 message, 5 mine. The
   * list is static, so every MainView instance shares it; setupFragments clears and refills it.
   */
  static final List<Fragment> fragments = new ArrayList<>();

  /**
   * Index of the shown fragment, using the same 0 to 5 numbering; restoreTabSelection maps it back
   * to a label.
   */
  int currentTab = 0;

  @BindView(R.id.tvHome)
  TextView tvHome;
  @BindView(R.id.tvEnter)
  TextView tvEnter;
  @BindView(R.id.tvOrder)
  TextView tvOrder;
  @BindView(R.id.tvMessage)
  TextView tvMessage;
  @BindView(R.id.tvMine)
  TextView tvMine;

  @BindView(R.id.tvOrderDriver)
  TextView tvOrderDriver;
  @BindView(R.id.ivNewMessage)
  ImageView ivNewMessage;

  /**
   * Cached from AppSession by refreshRoleTabs to choose the role layout.
   */
  User user;

  ConfirmDialog confirmDialog;
  WarnDialog warnDialog;

  MainContract.Presenter presenter;

  /**
   * Created in onViewBound; it collects presenter and user-info subscriptions so they can be
   * cancelled together. addDisposable or loadUserThenSelectTab called before onViewBound would hit
   * a null field.
   */
  io.reactivex.disposables.CompositeDisposable compositeDisposable;
  /**
   * Created lazily on the first startLocation and reused afterwards.
   */
  private LocationHelper locationHelper;

  @Override
  public BaseView getViewContract() {
    return getView();
  }

  public MainView(Activity activity, MainContract.Presenter presenter) {
    super(activity);
    this.presenter = presenter;
  }

  public MainContract.View getView() {
    return this;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

  }

  @Override
  protected void onViewBound() {
    super.onViewBound();

    getActivity().setupActivity();

    // Push initialization and intent-service registration use the application context rather than
    // the activity.
    PushManager.getInstance().initialize(getActivity().getApplicationContext(), MyPushService.class);

    PushManager.getInstance().registerPushIntentService(getActivity().getApplicationContext(), MyIntentService.class);

    // Must exist before the presenter calls below, which pass their disposables to addDisposable.
    compositeDisposable = new io.reactivex.disposables.CompositeDisposable();

    // Sets which role-specific tabs are visible before the fragments are added.
    refreshRoleTabs();

    EventBus.getDefault().register(this);

    // setCompoundDrawables draws nothing unless bounds are set, so each icon gets a fixed 40 by 40
    // pixel box; the driver order tab reuses the order tab drawable.
    Drawable tab_menu_home_bg = getActivity().getResources().getDrawable(R.drawable.tab_menu_home_bg);
    tab_menu_home_bg.setBounds( 0, 0, 40, 40);
    tvHome.setCompoundDrawables(null,tab_menu_home_bg,null,null);

    Drawable tab_menu_enter_bg = getActivity().getResources().getDrawable(R.drawable.tab_menu_enter_bg);
    tab_menu_enter_bg.setBounds( 0, 0, 40, 40);
    tvEnter.setCompoundDrawables(null,tab_menu_enter_bg,null,null);

    Drawable tab_menu_order_bg = getActivity().getResources().getDrawable(R.drawable.tab_menu_order_bg);
    tab_menu_order_bg.setBounds( 0, 0, 40, 40);
    tvOrder.setCompoundDrawables(null,tab_menu_order_bg,null,null);

    Drawable tab_menu_order_driver_bg = getActivity().getResources().getDrawable(R.drawable.tab_menu_order_bg);
    tab_menu_order_driver_bg.setBounds( 0, 0, 40, 40);
    tvOrderDriver.setCompoundDrawables(null,tab_menu_order_driver_bg,null,null);

    Drawable tab_menu_message_bg = getActivity().getResources().getDrawable(R.drawable.tab_menu_message_bg);
    tab_menu_message_bg.setBounds( 0, 0, 40, 40);
    tvMessage.setCompoundDrawables(null,tab_menu_message_bg,null,null);

    Drawable tab_menu_mine_bg = getActivity().getResources().getDrawable(R.drawable.tab_menu_mine_bg);
    tab_menu_mine_bg.setBounds( 0, 0, 40, 40);
    tvMine.setCompoundDrawables(null,tab_menu_mine_bg,null,null);

    // Home starts selected; setupFragments then clears the labels and reselects from currentTab,
    // which is 0 on a fresh view.
    tvHome.setSelected(true);
    // The fragment manager must be set before setupFragments, which adds all fragments through it.
    fragmentManager = getActivity().getSupportFragmentManager();
    setupFragments();

    confirmDialog = new ConfirmDialog(getActivity(), "前往认证身份", "取消", true);
    confirmDialog.setInfo("抱歉，您还未进行身份认证，无法入驻车辆！");
    // Only the confirm button (id tvSure) acts; other clicks in the dialog do nothing here.
    confirmDialog.setListener((View v) -> {
      onCertifyClick(v);
    });
    warnDialog = new WarnDialog(getActivity(), true);

    bindTabClicks();
    presenter.loadMessageCount();
    // Sends the installed versionName, or an empty string if the lookup fails, together with a
    // fixed app key.
    presenter.checkVersion(getAppVersionName(), "android_tajian_driver");
    //定位权限
    checkLocationPermission();
  }

  private void onCertifyClick(View view) {
    // Opens certification with the user's current auth state as the extra; AppSession.getUser()
    // must be non-null here.
    if (view.getId() == R.id.tvSure) {
      // 启动身份认证
      IntentHelper.newBuilder(getActivity())
              .putExtra(AppSession.getUser().getAuthState())
              .setTargetActivity(CertificateCarOwnerActivity.class)
              .start();
    }
  }

  public void bindTabClicks() {
    tvHome.setOnClickListener(v -> onHomeTabClick(v));
    tvEnter.setOnClickListener(v -> onEnterTabClick(v));
    tvOrder.setOnClickListener(v -> onOrderTabClick(v));
    tvOrderDriver.setOnClickListener(v -> onOrderDriverTabClick(v));
    tvMessage.setOnClickListener(v -> onMessageTabClick(v));
    tvMine.setOnClickListener(v -> onMineTabClick(v));
  }

  private void onHomeTabClick(View view) {
    clearTabSelection();
    tvHome.setSelected(true);
    currentTab = 0;
    // showHide shows the fragment at the given index and hides the rest of the list.
    FragmentUtils.showHide(0, fragments);
  }

  private void onEnterTabClick(View view) {
    // Without a token, this starts the login flow through AppHelper2 instead of switching tabs.
    if (AppSession.getToken() == null) {
      AppHelper2.startAuthFlow(getActivity());
    } else {
      // The user is reloaded first so the auth-state check below sees current data.
      UserInfoLoader.loadUser(getActivity(), compositeDisposable, new UserInfoLoader.Callback2() {
        @Override
        public void onComplete() {
          // Auth state decides the outcome: 2 opens the enter tab (index 1), 0 shows the certify
          // dialog, 1 shows an under-review warning and 3 offers re-certification; any other value
          // does nothing.
          if (AppSession.getUser().getAuthState() == 2) {
            clearTabSelection();
            tvEnter.setSelected(true);
            currentTab = 1;
            FragmentUtils.showHide(1, fragments);
          } else if (AppSession.getUser().getAuthState() == 0) {
            confirmDialog.show();
          } else if (AppSession.getUser().getAuthState() == 1) {
            warnDialog.setContent("抱歉，您的身份还在审核中， 审核通过后才可以入驻车辆！");
            warnDialog.setConfirmText("知道了");
            warnDialog.show();
          } else if (AppSession.getUser().getAuthState() == 3) {
            // A new dialog is built on each state-3 click, unlike confirmDialog, which is built
            // once and reused.
            ConfirmDialog dialog = new ConfirmDialog(getActivity(), "前往重新认证", "取消", true);
            dialog.setInfo("抱歉，您的身份认证没有审核通过！");
            dialog.setListener(view1 -> {
              onReauthClick(view1);
            });
            dialog.show();
          }
        }

        private void onReauthClick(View view) {
          // Starts the same certification screen as onCertifyClick, passing the auth state read at
          // click time.
          if (view.getId() == R.id.tvSure) {
            // 启动重新身份认证
            IntentHelper.newBuilder(getActivity())
                    .putExtra(AppSession.getUser().getAuthState())
                    .setTargetActivity(CertificateCarOwnerActivity.class)
                    .start();
          }
        }
      });
    }
  }

  private void onOrderTabClick(View view) {
    // The order tab needs only a token; there is no user reload or auth check.
    if (AppSession.getToken() == null) {
      AppHelper2.startAuthFlow(getActivity());
    } else {
      clearTabSelection();
      tvOrder.setSelected(true);
      currentTab = 2;
      FragmentUtils.showHide(2, fragments);
    }
  }

  private void onOrderDriverTabClick(View view) {
    // The three handlers below all reload user info before switching; argument 0, 1 or 2 maps to
    // fragment index 3, 4 or 5.
    loadUserThenSelectTab(0);
  }

  private void onMessageTabClick(View view) {
    loadUserThenSelectTab(1);
  }

  private void onMineTabClick(View view) {
    loadUserThenSelectTab(2);
  }

  public void selectOrderDriverTab() {
    clearTabSelection();
    tvOrderDriver.setSelected(true);
    currentTab = 3;
    FragmentUtils.showHide(3, fragments);
  }

  public void selectMessageTab() {
    clearTabSelection();
    tvMessage.setSelected(true);
    currentTab = 4;
    FragmentUtils.showHide(4, fragments);
  }

  public void selectMineTab() {
    clearTabSelection();
    tvMine.setSelected(true);
    currentTab = 5;
    FragmentUtils.showHide(5, fragments);
  }

  /**
   * Fetches user info with the current token and switches tabs only when a user is emitted; on
   * error the tab stays as it was. The User itself only triggers the switch, and a tab value other
   * than 0, 1 or 2 switches nothing. Example: loadUserThenSelectTab(2) reaches selectMineTab, so
   * currentTab becomes 5.
   */
  public void loadUserThenSelectTab(int tab) {
    io.reactivex.disposables.Disposable disposable = ApiClient.getApi().getUserInfo(AppSession.getToken())
            .compose(ResponseTransformer.handleResult())
            .compose(RxSchedulers.getInstance().schedulerTransformer())
            .subscribeWith(new BaseResourceObserver() {
              @Override
              public void onNext(Object o) {
                User user = (User) o;
                switchToTab(user);
              }

              public void switchToTab(User user) {
                switch (tab) {
                  case 0:
                    selectOrderDriverTab();
                    break;

                  case 1:
                    selectMessageTab();
                    break;

                  case 2:
                    selectMineTab();
                    break;
                }
              }

              @Override
              public void onError(Throwable throwable) {
                super.onError(throwable);
              }
            });
    // Tracked so this request is cancelled along with the view's other subscriptions.
    compositeDisposable.add(disposable);
  }

  private void setupFragments() {
    HomeFragment homeFragment = new HomeFragment();
    EnterFragment enterFragment = new EnterFragment();
    OrderFragment orderFragment = new OrderFragment();
    TaskWithDriverFragment orderFragmentDriver = new TaskWithDriverFragment();
    MessageFragment messageFragment = new MessageFragment();
    MineFragment mineFragment = new MineFragment();
    // Clearing first drops fragments left from an earlier MainView, since the list is static; the
    // add order fixes each tab's index.
    fragments.clear();
    fragments.add(homeFragment);
    fragments.add(enterFragment);
    fragments.add(orderFragment);
    fragments.add(orderFragmentDriver);
    fragments.add(messageFragment);
    fragments.add(mineFragment);

    clearTabSelection();
    restoreTabSelection();
    // Adds all six fragments to flContent with one tag each, in list order, and shows the one at
    // currentTab.
    FragmentUtils.add(fragmentManager, fragments, R.id.flContent, new String[]{"homeFragment", "enterFragment", "orderFragment", "orderFragmentDriver", "messageFragment", "mineFragment"}, currentTab);
  }

  /**
   * Deselects all six labels; each tab switch calls this before selecting one label.
   */
  public void clearTabSelection() {
    tvHome.setSelected(false);
    tvEnter.setSelected(false);
    tvOrder.setSelected(false);
    tvMessage.setSelected(false);
    tvMine.setSelected(false);
    tvOrderDriver.setSelected(false);
  }

  public void restoreTabSelection() {
    // A value outside 0 to 5 leaves every label deselected.
    switch (currentTab) {
      case 0:
        tvHome.setSelected(true);
        break;

      case 1:
        tvEnter.setSelected(true);
        break;

      case 2:
        tvOrder.setSelected(true);
        break;

      case 3:
        tvOrderDriver.setSelected(true);
        break;
      case 4:
        tvMessage.setSelected(true);
        break;

      case 5:
        tvMine.setSelected(true);
        break;
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {

  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_main;
  }

  public void refreshRoleTabs() {
    user = AppSession.getUser();

    // The cast requires ivNewMessage's parent to be a ConstraintLayout.
    ConstraintLayout.LayoutParams badgeParams = (ConstraintLayout.LayoutParams) ivNewMessage.getLayoutParams(); //取控件ivNewMessage当前的布局参数

    // The role name 车主 shows the enter and order tabs and hides the driver order tab; a null user
    // or any other role does the reverse. The badge's right margin is 22dp or 32dp converted to
    // pixels to follow the different tab layout, while the top margin is 5 raw pixels.
    if (user != null && user.getRoleName().equals("车主")) {
      tvEnter.setVisibility(View.VISIBLE);
      tvOrder.setVisibility(View.VISIBLE);
      tvOrderDriver.setVisibility(View.GONE);
      badgeParams.setMargins(0, 5, AppHelper.dp2px(getActivity(), 22), 0);
      ivNewMessage.setLayoutParams(badgeParams);//使设置好的布局参数应用到控件
    } else {
      tvEnter.setVisibility(View.GONE);
      tvOrder.setVisibility(View.GONE);
      tvOrderDriver.setVisibility(View.VISIBLE);
      badgeParams.setMargins(0, 5, AppHelper.dp2px(getActivity(), 32), 0);
      ivNewMessage.setLayoutParams(badgeParams);//使设置好的布局参数应用到控件
    }
  }

  @Override
  public void showNewMessageBadge(int count) {
    // Only zero hides the badge; any other count, negative included, shows it.
    ivNewMessage.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
  }

  @Override
  public void addDisposable(io.reactivex.disposables.Disposable disposable) {
    compositeDisposable.add(disposable);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(MessageEvent event) {
    // getMessage() must be non-null because equals is called on it. "refresh" reloads the role
    // tabs and the count, the two message events reload only the count, and "logout" returns to
    // home; other messages are ignored.
    if (event.getMessage().equals("refresh")) {
      System.out.println("====onEvent====refresh=====");
      refreshRoleTabs();
      presenter.loadMessageCount();
    } else if (event.getMessage().equals("receiveNewMessage")
            || event.getMessage().equals("watchMessage")) {
      presenter.loadMessageCount();
    } else if (event.getMessage().equals("logout")) {
      resetToHomeTab();
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    // onPause unregisters, so resuming registers again; the check skips registering when already
    // registered, which EventBus rejects with an exception.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }

    // Resets the stored badge count and the launcher badge to 0 each time the screen resumes.
    SharedPrefsUtil.put(getActivity(), "badgeCount", 0);
    BadgeUtils.setBadgeCount(0, getActivity(), null);
  }

  @Override
  public void onPause() {
    super.onPause();
    EventBus.getDefault().unregister(this);
  }

  /**
   * Selects the home label and fragment index 0; the "logout" event uses this, and currentTab is
   * left as it was.
   */
  public void resetToHomeTab() {
    clearTabSelection();
    tvHome.setSelected(true);
    FragmentUtils.showHide(0, fragments);
  }

  public void uploadAddressInfo(JsonObject addressInfo) {
    // The upload waits for IpFetcher's callback so the IP can be added to the body.
    IpFetcher.fetch(ip -> {
      sendAddressInfo(addressInfo, ip);
    });
  }

  /**
   * Adds ip and userFrom 6 to the caller's addressInfo object itself, then nests it under an
   * addressInfo key, so the body is one object holding the location fields plus ip and userFrom.
   */
  private void sendAddressInfo(JsonObject addressInfo, String ip) {
    System.out.println("==========ip========" + ip);

    JsonObject jsonObject = new JsonObject();
    addressInfo.addProperty("ip", ip);
    addressInfo.addProperty("userFrom", 6);
    jsonObject.add("addressInfo", addressInfo);

    System.out.println("=================" + jsonObject.toString() + "=================");
    presenter.uploadAddressInfo(jsonObject);
  }

  //定位加权限
  public void checkLocationPermission() {
    com.tbruyelle.rxpermissions2.RxPermissions rxPermissions = new com.tbruyelle.rxpermissions2.RxPermissions(getActivity());
    // The permission is only checked here, not requested; if coarse location is not already
    // granted, no location is taken.
    if (rxPermissions.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
      startLocation();
    }

  }

  //开始定位
  public void startLocation() {
    if (locationHelper == null) {
      locationHelper = new LocationHelper(getActivity());
    }
    // initLocation and startLocation run on every call, and the result callback is attached after
    // starting.
    locationHelper.initLocation();
    locationHelper.startLocation();
    locationHelper.setLocationCallback(new LocationHelper.LocationCallback() {
      @Override
      public void onLocationResult(double longitude, double latitude, AMapLocation aMapLocation, boolean isSucdess, String address) {
        JsonObject jsonObject = new JsonObject();
        // Only a successful fix is uploaded, with coordinates plus province, city, district and
        // address from AMapLocation.
        if (isSucdess) {
          Log.e("--->", "longitude" + longitude + "\nlatitude" + latitude + "\nisSucdess" + String.valueOf(isSucdess) + "\naddress" + address);
          Log.e("--->", aMapLocation.getProvince() + "\n" + aMapLocation.getCity() + "\n" + aMapLocation.getDistrict());
          jsonObject.addProperty("longitude", longitude);
          jsonObject.addProperty("latitude", latitude);
          jsonObject.addProperty("prov", aMapLocation.getProvince());
          jsonObject.addProperty("city", aMapLocation.getCity());
          jsonObject.addProperty("area", aMapLocation.getDistrict());
          jsonObject.addProperty("address", aMapLocation.getAddress());
          uploadAddressInfo(jsonObject);
        }

        // Location stops after the first result, successful or not, so each startLocation call
        // tracks only once.
        locationHelper.stopLocation();

      }
    });
  }

  /**
   * Kept in a field so download failures can show the same dialog again.
   */
  UpdateDialog updateDialog;

  @Override
  public void showVersion(Version version) {
    // A prompt appears only when the server sets state. Type "1" hides cancel so only update is
    // offered; any other type allows cancel.
    if (version.isState()) {
      updateDialog = new UpdateDialog(getActivity()) {
        @Override
        public void onUpdate() {
          downloadUpdate(version);

        }
      };
      updateDialog.show();
      updateDialog.setVersionText(getActivity().getString(R.string.version_name, version.getVersion()));
      updateDialog.setContent(version.getContent());
      if (version.getType().equals("1")) {
        updateDialog.setCancelVisibility(View.GONE);
      } else {
        updateDialog.setCancelVisibility(View.VISIBLE);
      }
    }
  }

  //下载更新
  private void downloadUpdate(Version version) {
    // The progress dialog starts at 0% and is dismissed on success, on download error or when
    // permission is denied.
    LoadingDialog2.getInstance().show(getActivity(), "0%");
    // Write permission is requested before downloading; this observer's onSubscribe, onError and
    // onComplete do nothing.
    new com.tbruyelle.rxpermissions2.RxPermissions(getActivity())
            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .subscribe(new Observer<Boolean>() {
              @Override
              public void onSubscribe(io.reactivex.disposables.Disposable d) {

              }

              @Override
              public void onNext(Boolean agreed) {
                // On grant, OkGo downloads version.getUrl() to a file, with this observer as the
                // request tag.
                if (agreed) {
                  ((com.lzy.okgo.request.GetRequest) com.lzy.okgo.OkGo.get(version.getUrl())
                          .tag(this))
                          .execute(new com.lzy.okgo.callback.FileCallback() {
                            @Override
                            public void onSuccess(com.lzy.okgo.model.Response<File> response) {
                              LoadingDialog2.getInstance().dismiss(getActivity());
                              File apk = response.body();
                              // Installs only when the file matches this app's package and
                              // signatures; otherwise a failure toast shows and, for type "1", the
                              // update dialog reappears.
                              if (isSignedLikeInstalledApp(apk)) {
                                installApk(apk);
                              } else {
                                ToastUtil.show(getActivity().getResources().getString(R.string.prompt_downloadfauil));
                                if ("1".equals(version.getType())) {
                                  updateDialog.show();
                                }
                              }

                            }

                            @Override
                            public void onError(com.lzy.okgo.model.Response<File> response) {
                              super.onError(response);
                              LoadingDialog2.getInstance().dismiss(getActivity());
                              // Both branches show the same failure toast; type "1" also reopens
                              // the update dialog.
                              if ("1".equals(version.getType())) {
                                ToastUtil.show(getActivity().getResources().getString(R.string.prompt_downloadfauil));
                                updateDialog.show();
                              } else {
                                ToastUtil.show(getActivity().getResources().getString(R.string.prompt_downloadfauil));
                              }


                            }

                            @Override
                            public void downloadProgress(com.lzy.okgo.model.Progress progress) {
                              super.downloadProgress(progress);
                              // Progress percent from currentSize over totalSize, e.g. 512 of 2048
                              // gives "25%"; the float cast keeps the division from truncating to 0.
                              LoadingDialog2.getInstance().updateMessage((int) ((progress.currentSize / (float) progress.totalSize * 100)) + "%");

                            }
                          });
                } else {
                  // Denied permission closes the progress dialog and shows a toast, and for type
                  // "1" it reopens the update dialog.
                  LoadingDialog2.getInstance().dismiss(getActivity());
                  ToastUtil.show("读写权限被禁用无法下载更新包");
                  if ("1".equals(version.getType())) {
                    updateDialog.show();
                  }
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

  //校验安装包与当前应用的包名和签名一致
  private boolean isSignedLikeInstalledApp(File file) {
    // Returns false for a null file, an unparsable archive, a different package name, missing or
    // empty signatures, signatures that differ from the installed app's in content or order, or
    // any exception.
    if (file == null) {
      return false;
    }
    try {
      PackageManager pm = getActivity().getPackageManager();
      String packageName = getActivity().getPackageName();
      PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
      PackageInfo installed = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
      if (archive == null || !packageName.equals(archive.packageName)) {
        return false;
      }
      Signature[] archiveSignatures = archive.signatures;
      Signature[] installedSignatures = installed.signatures;
      // Arrays.equals compares element by element with Signature.equals, so both arrays need the
      // same length and order.
      return archiveSignatures != null && archiveSignatures.length > 0
              && Arrays.equals(archiveSignatures, installedSignatures);
    } catch (Exception e) {
      return false;
    }
  }

  //安装app
  private void installApk(File file) {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.putExtra("name", "");
    intent.addCategory(Intent.CATEGORY_DEFAULT);
    Uri uri;
    String packageName = getActivity().getPackageName();
    // Android 7.0 and later must share the file through FileProvider as a content URI with a read
    // grant. The authority is the package name plus .fileprovider and must match a provider
    // declared in the manifest. The O and N branches do the same thing; older versions use a plain
    // file URI.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      uri = FileProvider.getUriForFile(getActivity(), packageName + ".fileprovider", file);
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); //Android 7.0加入临时权限
      uri = FileProvider.getUriForFile(getActivity(), packageName + ".fileprovider", file);
    } else {
      uri = Uri.fromFile(file);
    }

    intent.setDataAndType(uri, "application/vnd.android.package-archive");
    // NEW_TASK lets the installer start in its own task.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    getActivity().startActivity(intent);
  }

  //获取当前app版本名称
  private String getAppVersionName() {
    PackageManager pm = getActivity().getPackageManager();
    PackageInfo pi;
    try {
      pi = pm.getPackageInfo(getActivity().getPackageName(), 0);
      return pi.versionName;

    } catch (Exception e) {
      // Any lookup failure yields an empty version string, which checkVersion then sends as is.
      return "";
    }
  }
}

/*
 * Shows a driver's orders as a paged, pull-to-refresh list filtered by a status tab, and opens an
 * order's Bluetooth device before asking the presenter to enable it. The presenter does the
 * fetching and answers through this view's contract methods (showOrders, setTotalPage,
 * showOrderCount, onRequestError), while pageNum and orderStatus are the shared state that the
 * load methods and those callbacks read. Opening a device runs in a fixed order: startOpenDevice
 * receives the command, location permission is requested, scan-and-connect runs, indications are
 * subscribed, the command is written, and the first indication calls presenter.enableDevice. After
 * that, showDeviceEnabled disconnects and reloads. The EventBus registration made in onViewBound
 * is undone in onDetach, which also disposes the collected requests.
 */
package com.syririo.linahu.alidriver.module.main.fragment.order.driver;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import io.reactivex.Observer;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.classic.common.MultipleStatusView;
import com.clj.fastble.callback.BleScanAndConnectCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.hyphenate.util.DensityUtil;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.base.view.FragmentDelegate;
import com.syririo.linahu.alidriver.bean.OrderCount;
import com.syririo.linahu.alidriver.bean.OrderWithDriver;
import com.syririo.linahu.alidriver.bean.Tab;
import com.syririo.linahu.alidriver.event.MessageEvent;
import com.syririo.linahu.alidriver.module.common.adapter.TabAdapter;
import com.syririo.linahu.alidriver.module.main.fragment.order.driver.adapter.OrderDriverAdapter;
import com.syririo.linahu.alidriver.module.order.search.driver.OrderSearchWithDriverActivity;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.LoadingTimeoutTimer;
import com.syririo.linahu.alidriver.util.ToastUtil;
import com.syririo.linahu.alidriver.util.ToolBarHelper;
import com.syririo.linahu.alidriver.widget.ConfirmDialog;
import com.syririo.linahu.alidriver.widget.LoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class OrderDriverView extends FragmentDelegate implements TaskWithDriverContract.OrderView {
    /**
     * Supplied by the constructor; every load, count and device action goes through it, and its
     * results come back via this view's contract methods.
     */
    TaskWithDriverContract.OrderPresenter presenter;

    /**
     * Created in onViewBound and filled by addDisposable; onDetach disposes it only when
     * onViewBound has run, hence the null check there.
     */
    io.reactivex.disposables.CompositeDisposable disposables;


    @BindView(R.id.multiple_status_view)
    MultipleStatusView multiple_status_view;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;


    @BindView(R.id.rcv_order)
    RecyclerView rcv_order;

    OrderDriverAdapter adapter;
    BaseActivity activity;

    /**
     * 1-based page being shown: loadOrders resets it to 1, onLoadMore increments it, and
     * showOrders uses the value 1 to choose replace over append.
     */
    int pageNum = 1;
    /**
     * Page count reported through setTotalPage; it stays 0 until then, so an early load-more ends
     * with no more data.
     */
    int totalPage;

    @BindView(R.id.tvAll)
    TextView tvAll;

    @BindView(R.id.tvUnComplete)
    TextView tvUnComplete;

    @BindView(R.id.tvCompleted)
    TextView tvCompleted;

    @BindView(R.id.tvCancel)
    TextView tvCancel;
    /**
     * Six scrollable tabs built by initTabs; their order fixes both the orderStatus a click sends,
     * which is the position, and which OrderCount field showOrderCount writes into each tab.
     */
    private TabAdapter tabAdapter;
    private LinearLayoutManager tabLayoutManager;
    @BindView(R.id.rcvTab)
    RecyclerView rcvTab;


    /**
     * Returns this view as the contract the presenter talks to; getViewContract delegates here.
     */
    public TaskWithDriverContract.OrderView getPresenterView() {
        return this;
    }

    @Override
    public BaseView getViewContract() {
        return getPresenterView();
    }

    /**
     * Only stores the presenter; no views are bound yet, so all setup waits for onViewBound.
     */
    public OrderDriverView(Context context, TaskWithDriverContract.OrderPresenter presenter) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_driver;
    }

    @Override
    protected void onViewBound() {
        super.onViewBound();
        // The isRegistered check keeps a repeated onViewBound from registering twice, which
        // EventBus rejects.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this))
            org.greenrobot.eventbus.EventBus.getDefault().register(this);

        disposables = new io.reactivex.disposables.CompositeDisposable();
        // The hosting context must be a BaseActivity; showProgress and hideProgress call through
        // this cast reference.
        activity = (BaseActivity) getContext();
        ToolBarHelper.create(getRootView())
                .setSearchListener(this::onToolbarSearchClick)
                .setTitle("订单管理");
        // tvAll starts selected, in step with the orderStatus of 0 set below.
        tvAll.setSelected(true);
        tvAll.setOnClickListener(new TabClickListener());

        tvCancel.setOnClickListener(new TabClickListener());
        tvUnComplete.setOnClickListener(new TabClickListener());
        tvCompleted.setOnClickListener(new TabClickListener());
        rcv_order.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new OrderDriverAdapter();
        rcv_order.setAdapter(adapter);
        // The first load runs before initListeners, so the adapter and refresh layout already
        // exist while its result is pending. A page the pager rebuilds starts again on 全部, the
        // tab that initTabs selects.
        orderStatus = 0;
        loadOrders(true);

        initListeners();
        initDialogs();
        // Built after initDialogs because it takes openDialog; it runs 10000 ms in total with 1000
        // ms ticks, is started after a command write and is cancelled by the first indication.
        timeoutTimer = new LoadingTimeoutTimer(10 * 1000, 1000, openDialog, getContext());
        initTabs();
    }

    /**
     * The toolbar search button opens the driver order search screen.
     */
    private void onToolbarSearchClick(View view) {
        IntentHelper.newBuilder(getContext()).setTargetActivity(OrderSearchWithDriverActivity.class).start();
    }

    /**
     * Three loading dialogs for the scan, connect and open stages of the device flow; they are
     * created once here and shown or hidden by the BLE callbacks.
     */
    public void initDialogs() {
        scanDialog = new LoadingDialog(getContext(), "正在扫描设备...");
        connectDialog = new LoadingDialog(getContext(), "正在连接设备...");
        openDialog = new LoadingDialog(getContext(), "正在开启设备...");
    }

    LoadingDialog scanDialog;
    LoadingDialog connectDialog;
    LoadingDialog openDialog;
    LoadingTimeoutTimer timeoutTimer;

    public void initListeners() {
        refresh_layout.setOnLoadMoreListener(refreshlayout -> onLoadMore(refreshlayout));
        refresh_layout.setOnRefreshListener(refreshlayout -> onRefresh(refreshlayout));
        // Retry from an error or no-network screen reloads both the tab counts and page 1, with
        // pull-refresh disabled until results arrive.
        multiple_status_view.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadOrderCount();
                loadOrders(true);
            }
        });

        adapter.setOnOrderActionListener(new OrderDriverAdapter.OnOrderActionListener() {
            @Override
            public void onApplySend(OrderWithDriver order) {
                // Sends the apply request at once; unlike delete, finish and close, it has no
                // confirmation dialog.
                presenter.applySend(order.getId());
            }

            @Override
            public void onOpenDevice(OrderWithDriver order) {
                // The order is remembered before the Bluetooth checks, because startOpenDevice and the
                // notify callback read it later.
                selectedOrder = order;
                // Both checks end the flow with a toast before any presenter call, so no loading
                // dialog has been shown yet.
                if (!com.clj.fastble.BleManager.getInstance().isSupportBle()) {
                    ToastUtil.show("当前手机不支持蓝牙的BLE功能");
                    return;
                }
                if (!com.clj.fastble.BleManager.getInstance().isBlueEnable()) {
                    ToastUtil.show("手机蓝牙没有打开，请打开后重试！");
                    return;
                }
                // The status query goes on to startOpenDevice, which starts the scan config, the
                // permission request and the device scan.
                presenter.querySwitchStatus(order.getId());
            }

            @Override
            public void onDelete(long orderId) {
                ConfirmDialog dialog = new ConfirmDialog(getContext(), "确定", "取消", false);
                dialog.setInfo("确定要删除该订单吗?");
                dialog.setListener(view -> onDeleteConfirm(orderId, view));
                dialog.show();
            }

            private void onDeleteConfirm(long orderId, View view) {
                // The dialog passes the clicked view; only tvSure leads to the presenter call, and
                // any other button makes no call.
                if (view.getId() == R.id.tvSure) {
                    presenter.deleteOrder(orderId);
                }
            }

            @Override
            public void onFinish(long orderId) {
                ConfirmDialog dialog = new ConfirmDialog(getContext(), "确定", "取消", false);
                dialog.setInfo("该订单还在作业中，您确定要结束订单吗?");
                dialog.setListener(view -> onFinishConfirm(orderId, view));
                dialog.show();
            }

            private void onFinishConfirm(long orderId, View view) {
                if (view.getId() == R.id.tvSure) {
                    presenter.finishOrder(orderId);
                }
            }

            @Override
            public void onClose(long orderId) {
                ConfirmDialog dialog = new ConfirmDialog(getContext(), "确定", "取消", false);
                dialog.setInfo("确定要关闭该订单吗?");
                dialog.setListener(view -> onCloseConfirm(orderId, view));
                dialog.show();
            }

            private void onCloseConfirm(long orderId, View view) {
                if (view.getId() == R.id.tvSure) {
                    presenter.cancelOrder(orderId);
                }
            }
        });

    }


    /**
     * Example: with totalPage 3 and pageNum 1, two pulls request pages 2 and 3, and the next pull
     * at pageNum 3 shows no more data. The page size is fixed at 20, as in loadOrders.
     */
    private void onLoadMore(RefreshLayout refreshlayout) {
        Log.e("totalPage=", totalPage + "----" + pageNum);
        if (totalPage > pageNum) {
            pageNum++;
            presenter.loadOrders(false, pageNum, 20, orderStatus);

        } else {
            refreshlayout.finishLoadMoreWithNoMoreData();
        }
    }

    private void onRefresh(RefreshLayout refreshlayout) {

        // Reloads the counts and page 1 without the silent flag, so the refresh header stays until
        // showOrders or onRequestError finishes it.
        presenter.loadOrderCount();
        loadOrders(false);
    }


    /**
     * When refreshSilently is true, pull-refresh is switched off while the request is out, so a
     * tab switch or retry cannot start a second one by pulling; showOrders and onRequestError
     * switch it back on. Load-more is switched on for the new first page.
     */
    public void loadOrders(boolean refreshSilently) {
        pageNum = 1;
        if (refreshSilently)

            refresh_layout.setEnableRefresh(false);
        refresh_layout.setEnableLoadMore(true);


        presenter.loadOrders(refreshSilently, pageNum, 20, orderStatus);
    }


    /**
     * Every count starts at 0 and is filled by showOrderCount after the loadOrderCount call below;
     * a tab's position in this list is the status code sent when it is clicked.
     */
    public void initTabs() {
        List<Tab> tabs = new ArrayList<>();

        tabs.add(new Tab("全部", 0, true));
        tabs.add(new Tab("待确认", 0, false));
        tabs.add(new Tab("待作业", 0, false));
        tabs.add(new Tab("作业中", 0, false));
        tabs.add(new Tab("已完成", 0, false));
        tabs.add(new Tab("已取消", 0, false));

        tabAdapter = new TabAdapter();

        tabLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rcvTab.setLayoutManager(tabLayoutManager);
        rcvTab.setAdapter(tabAdapter);
        tabAdapter.replaceData(tabs);
        presenter.loadOrderCount();
        tabAdapter.setOnItemClickListener((adapter, view, position) -> onTabItemClick(adapter, view, position));
    }

    private void onTabItemClick(BaseQuickAdapter adapter, View view, int position) {
        // orderStatus is set before loadOrders reads it; clearTabSelection resets the text-view
        // tabs, and selectTab updates the tab row.
        clearTabSelection();
        presenter.loadOrderCount();
        this.orderStatus = position;
        selectTab(position);
        loadOrders(true);
    }

    /**
     * Clears every flag and then sets the chosen one, so one tab shows as selected; index must be
     * one of the six positions.
     */
    public void selectTab(int index) {
        List<Tab> tabs = tabAdapter.getData();
        for (Tab tab : tabs) {
            tab.setSelected(false);
        }

        Tab tab = tabAdapter.getItem(index);
        tab.setSelected(true);
        tabAdapter.notifyDataSetChanged();
        scrollTabToPosition(index);
    }

    private void scrollTabToPosition(int position) {
        // getChildAt counts only attached children, so the adapter position is shifted by the
        // first visible position; a tab that is off screen has no child, and nothing scrolls.
        View childAt = rcvTab.getChildAt(position - tabLayoutManager.findFirstVisibleItemPosition());
        if (childAt != null) {
            // Puts the tab's right edge 300/8 = 37.5 dp right of the row's centre. Example at
            // density 2: right edge 900, width 1080, 75 px offset, so dx = 900 - 540 - 75 = 285
            // and the edge ends at 615.
            int dx = childAt.getRight() - (rcvTab.getWidth() / 2) - DensityUtil.dip2px(getContext(), 300 / 8F);
            rcvTab.smoothScrollBy(dx, 0);
        }
    }

    @Override
    public void showOrderCount(OrderCount count) {
        // Position 0 keeps its count; positions 1 to 5 take five counts in the tab order set by
        // initTabs, so reordering the tabs needs this mapping changed too.
        tabAdapter.getData().get(1).setCount(count.getUnSureCount());
        tabAdapter.getData().get(2).setCount(count.getUnWorkCount());
        tabAdapter.getData().get(3).setCount(count.getWorkingCount());
        tabAdapter.getData().get(4).setCount(count.getCompleteCount());
        tabAdapter.getData().get(5).setCount(count.getRefundCount());
        tabAdapter.notifyDataSetChanged();
    }

    @Override
    public void showOrders(List<OrderWithDriver> mOrders) {
        // pageNum still holds the page just requested: 1 replaces the list, and a higher page
        // appends to it.
        if (pageNum == 1) {
            adapter.setOrders(mOrders);

        } else
            adapter.addOrders(mOrders);

        // Finishing both indicators and re-enabling refresh undoes what loadOrders set, whichever
        // gesture started the request.
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
        refresh_layout.setEnableRefresh(true);
        updateEmptyView();
    }


    private void updateEmptyView() {
        // Emptiness is judged on the whole adapter, so an empty later page keeps the content
        // shown.
        if (adapter.getItemCount() == 0) {
            multiple_status_view.showEmpty();
        } else {
            multiple_status_view.showContent();
        }
    }


    @Override
    public void showProgress() {
        activity.showProgress();

    }


    @Override
    public void hideProgress() {
        activity.hideProgress();


    }


    @Override
    public void refreshList() {
        loadOrders(false);
    }


    @Override
    public void addDisposable(io.reactivex.disposables.Disposable disposable) {
        // Requests the presenter starts are held here so that onDetach disposes them.
        disposables.add(disposable);
    }

    @Override
    public void showNoNetwork() {
        multiple_status_view.showNoNetwork();
    }

    @Override
    public void showLoadError() {
        multiple_status_view.showError();
    }


    @Override
    public void showLoading() {
        multiple_status_view.showLoading();
    }


    @Override
    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    @Override
    public void onRequestError() {
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
        refresh_layout.setEnableRefresh(true);
    }

    @Override
    public void startOpenDevice(String command) {
        // The command hex string is kept for the connect callback, which writes it. The scan rule
        // matches the order's equipment id as an exact device name, since the fuzzy flag is false,
        // and stops scanning after 10 s.
        orderCode = command;
        com.clj.fastble.scan.BleScanRuleConfig config = new com.clj.fastble.scan.BleScanRuleConfig.Builder()
                .setDeviceName(false, selectedOrder.getEquipmentId())
                .setScanTimeOut(10000L)
                .build();
        com.clj.fastble.BleManager.getInstance().initScanRule(config);
        // Scanning starts only once location permission is granted, which Android requires for BLE
        // scans.
        requestLocationPermission((Activity) getContext());
    }


    String orderCode;

    public void requestLocationPermission(Activity activity) {
        com.tbruyelle.rxpermissions2.RxPermissions rxPermissions = new com.tbruyelle.rxpermissions2.RxPermissions(activity);
        // The raw Observer gets one Boolean for the single permission and hands it to
        // handlePermission; onSubscribe ignores the disposable, so it is not added to disposables.
        rxPermissions.request(new String[]{Manifest.permission.ACCESS_FINE_LOCATION})
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        handlePermission((Boolean) o);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    // A grant starts scanDevices; a denial only shows a toast, and the flow stops
                    // there.
                    public void handlePermission(Boolean permission) {
                        if (permission)
                            scanDevices();
                        else
                            ToastUtil.show("定位权限被禁用，请在设置中打开权限再使用");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    BleDevice bleDevice;

    public void scanDevices() {


        // scanAndConnect uses the rule set in startOpenDevice and connects to the first match; the
        // callbacks below hand off from scanDialog to connectDialog and then to openDialog.
        scanDialog.show();

        com.clj.fastble.BleManager.getInstance().scanAndConnect(new BleScanAndConnectCallback() {
            @Override
            public void onScanStarted(boolean success) {
                Log.i("OrderDriverView", "开始扫描");
            }

            @Override
            public void onScanFinished(BleDevice scanResult) {
                Log.i("OrderDriverView", "扫描结束");
                scanDialog.hide();
                // A null result means no device matched before the scan timed out, so no connect
                // follows.
                if (scanResult == null) {
                    ToastUtil.show("没有扫描到相关的蓝牙设备");
                }

            }

            @Override
            public void onScanning(BleDevice bleDevice) {
                Log.i("OrderDriverView", "正在扫描");

            }

            @Override
            public void onStartConnect() {
                Log.i("OrderDriverView", "开始连接");
                connectDialog.show();

            }

            @Override
            public void onConnectFail(BleDevice bleDevice, com.clj.fastble.exception.BleException exception) {
                Log.i("OrderDriverView", "连接失败");
                connectDialog.hide();
                ToastUtil.show("连接失败");
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                // Stored so that showDeviceEnabled can later stop the indication on this device
                // and disconnect it.
                OrderDriverView.this.bleDevice = bleDevice;
                connectDialog.hide();
                openDialog.show();
                Log.i("OrderDriverView", "连接成功");
                // Indications are turned on before the write, with short pauses on each side, so
                // that a reply to the write can arrive through listenNotify.
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                listenNotify(bleDevice);

                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                System.out.println(hexStringToString(orderCode) + "==========11111111111");
                writeOrderCode(bleDevice, orderCode);

                // The timeout starts once the write is queued; the first indication cancels it,
                // and otherwise LoadingTimeoutTimer acts on openDialog after 10 s.
                timeoutTimer.start();
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                Log.i("OrderDriverView", "断开连接");
                connectDialog.hide();

            }
        });
    }

    /**
     * hexStringToBytes turns the command into raw bytes, two hex digits per byte. A failed write
     * dismisses openDialog and shows a toast, while a successful one only logs, and the flow then
     * waits for an indication.
     */
    public void writeOrderCode(BleDevice bleDevice, String orderCode) {

        String serviceUuid = "49535343-fe7d-4ae5-8fa9-9fafd205e455";//服务
        String writeUuid = "49535343-8841-43f4-a8d4-ecbe34729bb3";//特征值

        byte[] writebyte = com.clj.fastble.utils.HexUtil.hexStringToBytes(orderCode);

        com.clj.fastble.BleManager.getInstance().write(bleDevice, serviceUuid, writeUuid, writebyte, new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, final byte[] justWrite) {
                Log.e("OrderDriverView", "write success---current=" + current +
                        "----total=" + total +
                        "-----justWrite=" + String.valueOf(com.clj.fastble.utils.HexUtil.encodeHex(justWrite)));

            }

            @Override
            public void onWriteFailure(com.clj.fastble.exception.BleException exception) {
                Log.e("OrderDriverView", exception.getDescription());
                Log.e("OrderDriverView", "write fail");
                openDialog.dismiss();
                ToastUtil.show("开启设备失败");
            }
        });


    }

    public void listenNotify(BleDevice bleDevice) {
        String serviceUuid = "49535343-fe7d-4ae5-8fa9-9fafd205e455";//服务
        String notifyUuid = "49535343-1e4d-4bd9-ba61-23c647249616";//发送通知
        // Subscribes by indication on the notify characteristic of the same service. Whatever
        // bytes arrive are taken as the device's answer: they stop the timeout and make the
        // presenter enable selectedOrder.
        com.clj.fastble.BleManager.getInstance().indicate(bleDevice, serviceUuid, notifyUuid,
                new com.clj.fastble.callback.BleIndicateCallback() {
                    @Override
                    public void onCharacteristicChanged(final byte[] data) {
                        timeoutTimer.cancelTimeout();
                        String notify = String.valueOf(com.clj.fastble.utils.HexUtil.encodeHex(data));
                        Log.e("OrderDriverView",
                                notify + "---------" + "notify");
                        System.out.println(hexStringToString(notify) + "==========00000000000");
                        presenter.enableDevice(selectedOrder.getId());
                    }

                    @Override
                    public void onIndicateFailure(com.clj.fastble.exception.BleException exception) {
                        Log.e("OrderDriverView", "onIndicateFailure");
                    }

                    @Override
                    public void onIndicateSuccess() {
                        Log.e("OrderDriverView", "onIndicateSuccess");
                    }
                });
    }


    @Override
    public void showDeviceEnabled() {
        String serviceUuid = "49535343-fe7d-4ae5-8fa9-9fafd205e455";//服务
        String notifyUuid = "49535343-1e4d-4bd9-ba61-23c647249616";//发送通知
        // Stops indications on the device stored in onConnectSuccess and disconnects it, then
        // reloads page 1 so the order's new state shows.
        com.clj.fastble.BleManager.getInstance().stopIndicate(bleDevice, serviceUuid, notifyUuid);
        com.clj.fastble.BleManager.getInstance().disconnect(bleDevice);


        refreshList();
    }

    // Decodes a hex string (spaces ignored) into UTF-8 text
    public static String hexStringToString(String s) {
        // Null or empty input returns null.
        if (s == null || s.equals("")) {
            return null;
        }
        s = s.replace(" ", "");
        // Example: "48 69" becomes "4869", giving two bytes 0x48 and 0x69, which decode to "Hi";
        // an odd trailing digit is dropped by the integer halving.
        byte[] baKeyword = new byte[s.length() / 2];
        for (int i = 0; i < baKeyword.length; i++) {
            try {
                // A pair that is not hex is logged, that byte stays 0, and the loop carries on.
                baKeyword[i] = (byte) (0xff & Integer.parseInt(s.substring(i * 2, i * 2 + 2), 16));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            s = new String(baKeyword, "UTF-8");
            new String();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // If decoding threw, the hex string with its spaces stripped is returned instead.
        return s;
    }


    @Override
    public void hideDeviceProgress() {
        openDialog.dismiss();
    }

    /**
     * Handles the four text-view tabs with fixed status codes 0 to 3; any other id does nothing.
     */
    class TabClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tvAll) {
                clearTabSelection();
                tvAll.setSelected(true);
                orderStatus = 0;
                loadOrders(true);

            } else if (v.getId() == R.id.tvUnComplete) {
                clearTabSelection();
                tvUnComplete.setSelected(true);
                orderStatus = 1;
                loadOrders(true);

            } else if (v.getId() == R.id.tvCompleted) {
                clearTabSelection();
                tvCompleted.setSelected(true);
                orderStatus = 2;
                loadOrders(true);

            } else if (v.getId() == R.id.tvCancel) {
                clearTabSelection();
                tvCancel.setSelected(true);
                orderStatus = 3;
                loadOrders(true);

            }

        }
    }

    /**
     * Resets only the four text views; selectTab resets the recycler tabs.
     */
    public void clearTabSelection() {
        tvAll.setSelected(false);
        tvCancel.setSelected(false);
        tvUnComplete.setSelected(false);
        tvCompleted.setSelected(false);


    }

    /**
     * Status filter sent with every load; it starts at 0, is set from a recycler tab's position or
     * a text tab's fixed code, and is read by loadOrders and onLoadMore.
     */
    int orderStatus = 0;

    /**
     * Delivered on the main thread; each of the three listed messages reloads the counts and page
     * 1 with the refresh header, and any other message is ignored. getMessage must not be null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        if (messageEvent.getMessage().equals("refresh")
                || messageEvent.getMessage().equals("refreshOrderList")) {
            presenter.loadOrderCount();
            loadOrders(false);

        } else if (messageEvent.getMessage().equals("complainSuccess")) {
            presenter.loadOrderCount();
            loadOrders(false);

        }

    }   //更新订单数

    /**
     * Order whose device is being opened; it is set at the start of onOpenDevice and read by
     * startOpenDevice and by the indication callback.
     */
    OrderWithDriver selectedOrder;

    @Override
    public void onDetach() {
        super.onDetach();
        // Unregistering stops EventBus from delivering to a detached view; the disposables null
        // check covers a detach that comes before onViewBound.
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this))
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        if (disposables != null)
            disposables.dispose();
    }
}

/*
 * Runs the driver's order search screen and the device-opening flow started from an order row. A
 * search stores the trimmed order number and loads page 1 through the presenter. Refresh, retry
 * and reload also reset to page 1, while load-more advances page while it is below totalPage.
 * showOrders then replaces or appends the adapter data and picks the empty or content state. Row
 * actions go to the presenter, three of them after a confirm dialog. startOpenDevice scans for the
 * selected order's equipment, connects, enables indication, writes the command and starts a
 * timeout. An indication then calls presenter.enableDevice, and onDeviceEnabled disconnects and
 * reloads.
 */
package com.syririo.linahu.alidriver.module.order.search.driver;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothGatt;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import butterknife.BindView;

import com.classic.common.MultipleStatusView;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleIndicateCallback;
import com.clj.fastble.callback.BleScanAndConnectCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.clj.fastble.utils.HexUtil;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;
import com.syririo.linahu.alidriver.bean.OrderWithDriver;
import com.syririo.linahu.alidriver.event.MessageEvent;
import com.syririo.linahu.alidriver.module.main.fragment.order.driver.adapter.OrderDriverAdapter;
import com.syririo.linahu.alidriver.util.LoadingTimeoutTimer;
import com.syririo.linahu.alidriver.util.ToastUtil;
import com.syririo.linahu.alidriver.widget.ConfirmDialog;
import com.syririo.linahu.alidriver.widget.LoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderSearchWithDriverView extends ActivityDelegate implements OrderSearchContract.View2 {
    /**
     * Holds the shown orders, and showOrders either replaces or appends its data depending on
     * page.
     */
    OrderDriverAdapter orderAdapter;
    /**
     * Created in onViewBound and cleared in onPause, and every presenter request's Disposable is
     * added to it.
     */
    CompositeDisposable disposables;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multiple_status_view;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.rcv_order)
    RecyclerView rcv_order;
    @BindView(R.id.etOrderNumber)
    EditText etOrderNumber;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    /**
     * Number of the last page requested, which refreshData resets to 1 and onLoadMore increments.
     */
    int page = 1;
    /**
     * Sent with every load, and no code in this class changes it from 0.
     */
    int orderType = 0;
    /**
     * Set only by onSearchClicked, so a refresh or retry before the first search sends null.
     */
    String orderNumber;
    /**
     * Page count from the last load response, which onLoadMore compares with page.
     */
    int totalPage;

    OrderSearchContract.Presenter presenter;
    LoadingDialog scanDialog;
    LoadingDialog connectDialog;
    LoadingDialog openDialog;
    LoadingTimeoutTimer countDownTimer;
    /**
     * Stored on connect success and used by onDeviceEnabled to stop the indication and disconnect.
     */
    BleDevice bleDevice;
    /**
     * The hex command from startOpenDevice, which is written to the device once the connection is
     * made.
     */
    String deviceCommand;
    /**
     * The order whose connect button was pressed. Its equipment id becomes the scan name, and its
     * id is sent to the presenter when the device replies.
     */
    OrderWithDriver selectedOrder;

    @Override
    public BaseView getViewContract() {
        return getContractView();
    }

    public OrderSearchWithDriverView(Activity activity, OrderSearchContract.Presenter presenter) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    protected void onViewBound() {
        super.onViewBound();
        // Registers for MessageEvent, and onPause unregisters.
        EventBus.getDefault().register(this);
        // Must exist before any presenter call, since addDisposable writes into it.
        disposables = new CompositeDisposable();
        rcv_order.setLayoutManager(new LinearLayoutManager(getActivity()));
        orderAdapter = new OrderDriverAdapter();
        rcv_order.setAdapter(orderAdapter);
        bindListeners();
        // The timer is built after initDialogs runs, so it receives the created openDialog.
        initDialogs();
        countDownTimer = new LoadingTimeoutTimer(10000, 1000, openDialog, getActivity());
    }


    public void initDialogs() {
        scanDialog = new LoadingDialog(getActivity(), "正在扫描设备...");
        connectDialog = new LoadingDialog(getActivity(), "正在连接设备...");
        openDialog = new LoadingDialog(getActivity(), "正在开启设备...");
    }

    private void onBackClicked(View view) {
        getActivity().finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_search_with_driver;
    }

    public void bindListeners() {
        ivBack.setOnClickListener(this::onBackClicked);
        tvSearch.setOnClickListener(this::onSearchClicked);
        refresh_layout.setOnLoadMoreListener(this::onLoadMore);
        refresh_layout.setOnRefreshListener(this::onRefresh);
        multiple_status_view.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry from the error or no-network state reloads page 1 with the loading state
                // shown.
                refreshData(true);
            }
        });

        orderAdapter.setListener(new OrderDriverAdapter.OnOrderActionListener() {
            @Override
            public void onSwitchClick(OrderWithDriver order) {
                presenter.applySwitch(order.getId());
            }

            @Override
            public void onConnectClick(OrderWithDriver order) {
                // Stored before the BLE checks, so it is updated even when a check fails and
                // returns early.
                selectedOrder = order;
                if (!BleManager.getInstance().isSupportBle()) {
                    ToastUtil.show("当前手机不支持蓝牙的BLE功能");
                    return;
                }
                if (!BleManager.getInstance().isBlueEnable()) {
                    ToastUtil.show("手机蓝牙没有打开，请打开后重试！");
                    return;
                }
                // The switch status is queried for this order only after both checks pass.
                presenter.querySwitchStatus(order.getId());
            }

            @Override
            public void onDeleteClick(long orderId) {
                ConfirmDialog dialog = new ConfirmDialog(getActivity(), "确定", "取消", false);
                dialog.setInfo("确定要删除该订单吗?");
                dialog.setListener(view -> confirmDelete(orderId, view));
                dialog.show();
            }

            private void confirmDelete(long orderId, View view) {
                // The dialog listener gets the clicked view, and only the tvSure button passes the
                // id on to the presenter.
                if (view.getId() == R.id.tvSure) {
                    presenter.confirmOrder(orderId);
                }
            }

            @Override
            public void onEndClick(long orderId) {
                ConfirmDialog dialog = new ConfirmDialog(getActivity(), "确定", "取消", false);
                dialog.setInfo("该订单还在作业中，您确定要结束订单吗?");
                dialog.setListener(view -> confirmEnd(orderId, view));
                dialog.show();
            }

            private void confirmEnd(long orderId, View view) {
                if (view.getId() == R.id.tvSure) {
                    presenter.endOrder(orderId);
                }
            }

            @Override
            public void onCloseClick(long orderId) {
                ConfirmDialog dialog = new ConfirmDialog(getActivity(), "确定", "取消", false);
                dialog.setInfo("确定要关闭该订单吗?");
                dialog.setListener(view -> confirmClose(orderId, view));
                dialog.show();
            }

            private void confirmClose(long orderId, View view) {
                if (view.getId() == R.id.tvSure) {
                    presenter.completeOrder(orderId);
                }
            }
        });
    }


    private void onSearchClicked(View view) {
        // The trimmed input is stored even when it is empty, so a later refresh sends the empty
        // string.
        orderNumber = etOrderNumber.getText().toString().trim();
        if (orderNumber.isEmpty()) {
            ToastUtil.show("请输入订单编号");
            return;
        }
        refreshData(true);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        Log.e("totalPage=", totalPage + "----" + page);
        // For example, with totalPage 3 the next two pulls request pages 2 and 3. At page 3 the
        // test fails and the layout is marked as having no more data. These loads never show the
        // loading state.
        if (totalPage > page) {
            page++;
            presenter.loadOrders(false, page, 20, orderType, orderNumber);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        refreshData(false);
    }

    public void refreshData(boolean isRefresh) {
        // Every refresh restarts at page 1, which makes showOrders replace the adapter data
        // instead of appending to it.
        page = 1;
        if (isRefresh) {
            // Pull-to-refresh is disabled only for explicit refreshes, and showOrders turns it
            // back on.
            refresh_layout.setEnableRefresh(false);
        }
        refresh_layout.setEnableLoadMore(true);
        presenter.loadOrders(isRefresh, page, 20, orderType, orderNumber);
    }

    @Override
    public void showOrders(List<OrderWithDriver> orders) {
        // page is read when the response arrives, so a later page's rows are appended to what is
        // already shown.
        if (page == 1) {
            orderAdapter.setData(orders);
        } else {
            orderAdapter.addData(orders);
        }
        // Both indicators are finished, whichever one started this load.
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
        refresh_layout.setEnableRefresh(true);
        updateStatusView();
    }

    private void updateStatusView() {
        // The adapter is checked after the update, so an appended empty page keeps the content
        // state when earlier rows exist.
        if (orderAdapter.getItemCount() == 0) {
            multiple_status_view.showEmpty();
        } else {
            multiple_status_view.showContent();
        }
    }

    @Override
    public void showProgress() {
        getActivity().showProgress();
    }

    @Override
    public void hideProgress() {
        getActivity().hideProgress();
    }

    @Override
    public void reload() {
        refreshData(false);
    }

    @Override
    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void setDisposable(Disposable disposable) {
        addDisposable(disposable);
    }

    /**
     * After a switch request, an end or a close, the list is loaded again.
     */
    @Override
    public void showSuccess() {
        reload();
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
    public void setTotalPage(int pages) {
        this.totalPage = pages;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Only the message refresh triggers a reload, and other messages are ignored.
        if (event.getMessage().equals("refresh")) {
            refreshData(true);
        }
    }

    @Override
    public void stopRefresh() {
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
    }

    @Override
    public void onPause() {
        super.onPause();
        // This stops event-driven refreshes and cancels pending requests. Unlike dispose, clear
        // leaves the container able to accept later requests.
        EventBus.getDefault().unregister(this);
        disposables.clear();
    }

    @Override
    public void startOpenDevice(String command) {
        deviceCommand = command;
        // Matches the device name exactly, not fuzzily, against the order's equipment id, with a
        // scan timeout of 10000 ms.
        BleScanRuleConfig bleScanRuleConfig = new BleScanRuleConfig.Builder()
                .setDeviceName(false, selectedOrder.getEquipmentId())
                .setScanTimeOut(10000)
                .build();
        BleManager.getInstance().initScanRule(bleScanRuleConfig);
        // Scanning starts only after the permission result comes back as granted.
        requestLocationPermission(getActivity());
    }

    public void requestLocationPermission(Activity activity) {
        // RxPermissions emits one Boolean for the single permission requested.
        new RxPermissions(activity).request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                handlePermission((Boolean) o);
            }

            public void handlePermission(Boolean granted) {
                if (granted) {
                    startBleScan();
                } else {
                    ToastUtil.show("定位权限被禁用，请在设置中打开权限再使用");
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

    public void startBleScan() {
        // The scan dialog hides when the scan finishes, and a null device at that point shows a
        // toast.
        scanDialog.show();
        BleManager.getInstance().scanAndConnect(new BleScanAndConnectCallback() {
            @Override
            public void onScanFinished(BleDevice bleDevice) {
                Log.i("OrderSearchWithDriver", "扫描结束");
                scanDialog.hide();
                if (bleDevice == null) {
                    ToastUtil.show("没有扫描到相关的蓝牙设备");
                }
            }

            @Override
            public void onStartConnect() {
                Log.i("OrderSearchWithDriver", "开始连接");
                connectDialog.show();
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                Log.i("OrderSearchWithDriver", "连接失败");
                connectDialog.hide();
                ToastUtil.show("连接失败");
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                // Kept in the field for onDeviceEnabled, and the qualified name is needed because
                // the parameter has the same name.
                OrderSearchWithDriverView.this.bleDevice = bleDevice;
                connectDialog.hide();
                openDialog.show();
                Log.i("OrderSearchWithDriver", "连接成功");
                // Indication is enabled before the command is written, so its listener is in place
                // before a reply can come. A 100 ms pause comes before each of the two steps.
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                enableNotify(bleDevice);
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                System.out.println(hexToUtf8(deviceCommand) + "==========11111111111");
                writeCommand(bleDevice, deviceCommand);
                // The timer starts after the write is issued, and an incoming indication cancels
                // it through cancelTimeout.
                countDownTimer.start();
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                Log.i("OrderSearchWithDriver", "断开连接");
                // Only the connect dialog is hidden here, and the open dialog is not touched.
                connectDialog.hide();
            }

            @Override
            public void onScanStarted(boolean success) {
                Log.i("OrderSearchWithDriver", "开始扫描");
            }

            @Override
            public void onScanning(BleDevice bleDevice) {
                Log.i("OrderSearchWithDriver", "正在扫描");
            }
        });
    }

    public void writeCommand(BleDevice device, String command) {
        // fastble's write takes the service UUID and then the write characteristic UUID. The hex
        // command is first converted to bytes by HexUtil.
        BleManager.getInstance().write(device, "49535343-fe7d-4ae5-8fa9-9fafd205e455", "49535343-8841-43f4-a8d4-ecbe34729bb3", HexUtil.hexStringToBytes(command), new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                Log.e("OrderSearchWithDriver", "write success---current=" + current + "----total=" + total + "-----justWrite=" + String.valueOf(HexUtil.encodeHex(justWrite)));
            }

            @Override
            public void onWriteFailure(BleException exception) {
                Log.e("OrderSearchWithDriver", exception.getDescription());
                Log.e("OrderSearchWithDriver", "write fail");
                // A failed write dismisses the open dialog and shows a failure toast.
                openDialog.dismiss();
                ToastUtil.show("开启设备失败");
            }
        });
    }

    public void enableNotify(BleDevice bleDevice) {
        // Uses the same service UUID as writeCommand, with a separate characteristic for
        // indication.
        BleManager.getInstance().indicate(bleDevice, "49535343-fe7d-4ae5-8fa9-9fafd205e455", "49535343-1e4d-4bd9-ba61-23c647249616", new BleIndicateCallback() {
            @Override
            public void onIndicateSuccess() {
                Log.e("OrderSearchWithDriver", "onIndicateSuccess");
            }

            @Override
            public void onIndicateFailure(BleException exception) {
                Log.e("OrderSearchWithDriver", "onIndicateFailure");
            }

            @Override
            public void onCharacteristicChanged(byte[] data) {
                // Any indication counts as the reply: the timeout is cancelled and the presenter
                // is asked to enable the device for the selected order. The data itself is only
                // logged.
                countDownTimer.cancelTimeout();
                String dataStr = String.valueOf(HexUtil.encodeHex(data));
                Log.e("OrderSearchWithDriver", dataStr + "---------notify");
                System.out.println(hexToUtf8(dataStr) + "==========00000000000");
                presenter.enableDevice(selectedOrder.getId());
            }
        });
    }


    @Override
    public void onDeviceEnabled() {
        // Uses the device stored at connect success and the same UUIDs as enableNotify, then
        // reloads the list.
        BleManager.getInstance().stopIndicate(bleDevice, "49535343-fe7d-4ae5-8fa9-9fafd205e455", "49535343-1e4d-4bd9-ba61-23c647249616");
        BleManager.getInstance().disconnect(bleDevice);
        reload();
    }

    // Decodes a hex string (spaces ignored) into UTF-8 text
    public static String hexToUtf8(String hex) {
        // Null or empty input gives null, not an empty string.
        if (hex == null || hex.equals("")) {
            return null;
        }
        hex = hex.replace(" ", "");
        // Each byte takes two hex digits, so an odd trailing digit is dropped. For example, 4869
        // yields the bytes 0x48 and 0x69, which decode as Hi.
        byte[] baKeyword = new byte[hex.length() / 2];
        for (int i = 0; i < baKeyword.length; i++) {
            try {
                // A pair that fails to parse is logged, and that byte is left as 0.
                baKeyword[i] = (byte) (0xff & Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            hex = new String(baKeyword, "UTF-8");
            new String();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // If decoding throws, the space-stripped hex string is returned instead.
        return hex;
    }

    @Override
    public void hideDeviceProgress() {
        // Dismisses the open dialog that was shown at connect success.
        openDialog.dismiss();
    }

    public OrderSearchContract.View2 getContractView() {
        // The delegate itself implements View2, so it serves as its own contract view.
        return this;
    }
}

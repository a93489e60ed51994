/*
 * Shows the unreceived red packets in a paged, pull-to-refresh list where the user ticks packets,
 * sees their summed amount and claims them after a confirmation. onViewBound creates the adapter
 * and subscription container and starts the first load, and the presenter then calls back into the
 * View2 methods here. pageNum holds the last requested page: loadData resets it to 1 so
 * showRedPackets replaces the list, while load-more raises it so results are appended. Check state
 * lives on each RedPacket, and the select-all box and total are recomputed from the adapter data.
 */
package com.syririo.linahu.alidriver.module.order.redpacket.fragment.unreceive;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.classic.common.MultipleStatusView;
import com.google.gson.Gson;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseActivitySimple;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.base.view.FragmentDelegate;
import com.syririo.linahu.alidriver.bean.RedPacket;
import com.syririo.linahu.alidriver.event.MessageEvent;
import com.syririo.linahu.alidriver.module.order.redpacket.fragment.adapter.RedPacketAdapter;
import com.syririo.linahu.alidriver.util.AppHelper;
import com.syririo.linahu.alidriver.util.JsonUtil;
import com.syririo.linahu.alidriver.widget.ConfirmDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class RedPacketUnReceiveView extends FragmentDelegate<RedPacketUnReceiveContract.View2> implements RedPacketUnReceiveContract.View2 {
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multiple_status_view;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.rcv_red_packet)
    RecyclerView rcv_red_packet;
    @BindView(R.id.llCheckAll)
    LinearLayout llCheckAll;
    @BindView(R.id.cb_check_all)
    CheckBox cbCheckAll;
    @BindView(R.id.tvTransfer)
    TextView tvTransfer;
    @BindView(R.id.tvReceive)
    TextView tvReceive;
    @BindView(R.id.tvTotalAmount)
    TextView tvTotalAmount;

    /**
     * Collects every request subscription passed through addDisposable; disposed in onDetach so
     * callbacks stop after detaching.
     */
    private CompositeDisposable disposable;

    RedPacketAdapter adapter;
    BaseActivitySimple activity;
    /**
     * Page most recently requested; 1 after any full reload.
     */
    int pageNum = 1;
    int totalPage;
    /**
     * Sum of the amounts of the checked items, rebuilt from scratch by updateTotalAmount.
     */
    double totalAmount;

    private RedPacketUnReceiveContract.Presenter presenter;

    @Override
    public BaseView getViewContract() {
        return getView();
    }

    public RedPacketUnReceiveView(Context context,RedPacketUnReceiveContract.Presenter presenter) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_red_packet_unreceive;
    }

    @Override
    protected void onViewBound() {
        super.onViewBound();
        // Matched by the unregister call in onDetach.
        EventBus.getDefault().register(this);
        // Created before the first load, so addDisposable has a container when the presenter hands
        // back the subscription.
        disposable = new CompositeDisposable();
        // Requires the host context to be a BaseActivitySimple; the progress dialog calls go
        // through it.
        activity = (BaseActivitySimple) getContext();

        adapter = new RedPacketAdapter();
        rcv_red_packet.setAdapter(adapter);
        loadData(true);
        bindListeners();
    }

    public void bindListeners() {
        multiple_status_view.setOnRetryClickListener(this::onRetryClick);
        refresh_layout.setOnLoadMoreListener(this::onLoadMore);
        refresh_layout.setOnRefreshListener(this::onRefresh);
        adapter.setOnItemClickListener(this::onItemClick);
        llCheckAll.setOnClickListener(this::onCheckAllClick);
        tvReceive.setOnClickListener(this::onReceiveClick);
    }

    private void onRetryClick(View v){
        loadData(true);
    }

    private void onLoadMore(RefreshLayout refreshLayout){
        Log.e("totalPage=",totalPage+"----"+pageNum);
        // Example: with totalPage 3, the first load-more moves pageNum from 1 to 2 and requests
        // page 2; once pageNum reaches 3 the footer is marked as having no more data.
        if(totalPage>pageNum){
            pageNum++;
            // Passes false so the status view does not switch to loading while appending.
            presenter.loadRedPacketList(false, pageNum, 20);
        }else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    private void onRefresh(RefreshLayout refreshLayout){
        loadData(false);
    }

    private void onItemClick(BaseQuickAdapter adapter, View v, int position){
        RedPacket data = this.adapter.getItem(position);
        // Toggles the tapped item's own flag, then redraws all rows and recomputes the select-all
        // box and the total.
        data.setCheck(!data.isCheck());
        this.adapter.notifyDataSetChanged();
        updateCheckAllState();
        updateTotalAmount();
    }

    private void onCheckAllClick(View v){
        Log.e("cbCheckAll",""+cbCheckAll.isChecked());
        // The listener sits on the surrounding layout, so the box is flipped here and each item
        // then copies its new state.
        cbCheckAll.setChecked(!cbCheckAll.isChecked());
        Log.e("cbCheckAll",""+cbCheckAll.isChecked());
        for(RedPacket data:adapter.getData()){
            data.setCheck(cbCheckAll.isChecked());
        }
        adapter.notifyDataSetChanged();
        updateTotalAmount();
    }

    private void onReceiveClick(View v){
        List<Long> ids = getCheckedIds();
        // With nothing checked a toast is shown and no dialog opens.
        if(ids.size()==0){
            ToastUtils.showShort("请选择您要领取的红包");
            return;
        }
        ConfirmDialog dialog = new ConfirmDialog(getContext(),"确认","取消",false);
        dialog.setInfo("您确定要领取您选择的红包吗");
        dialog.setListener(v1 -> onConfirmReceive(ids,v1));
        dialog.show();
    }

    private void onConfirmReceive(List<Long> ids, View v){
        // Only the tvSure button sends the request; any other view id from the dialog does
        // nothing.
        switch (v.getId()){
            case R.id.tvSure:
                // Serialises the Long ids with Gson, for example [12,15], and parses that text
                // into a JsonArray for the presenter.
                String json = new Gson().toJson(ids);
                com.google.gson.JsonArray jsonArray = JsonUtil.parseArray(json);
                presenter.receiveRedPacket(jsonArray);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
    }

    public List<Long> getCheckedIds(){
        List<Long> ids = new ArrayList<>();
        for(RedPacket data:adapter.getData()){
            if(data.isCheck()){
                ids.add(data.getId());
            }
        }
        return ids;
    }

    public void updateCheckAllState(){
        // Starts true and turns false at the first unchecked item, so an empty list leaves the box
        // checked.
        boolean checked = true;
        for(RedPacket data:adapter.getData()){
            if(!data.isCheck()){
                checked = false;
                break;
            }
        }
        cbCheckAll.setChecked(checked);
    }

    public void updateTotalAmount(){
        // Reset before summing so repeated calls don't accumulate; for example, checked amounts
        // 1.5 and 2.25 sum to 3.75.
        totalAmount = 0;
        for(int i=0;i<adapter.getData().size();i++){
            RedPacket data = adapter.getData().get(i);
            if(adapter.getData().get(i).isCheck()){
                totalAmount+=data.getAmount();
            }
        }
        tvTotalAmount.setText("￥"+AppHelper.formatTwoDecimals(totalAmount));
    }

    public void loadData(boolean loading) {
        // Every full reload returns to page 1, which makes showRedPackets replace rather than
        // append.
        pageNum = 1;
        if(loading){
            // On an initial or retry load, pull-to-refresh stays off until a result or an error
            // turns it back on.
            refresh_layout.setEnableRefresh(false);
        }
        refresh_layout.setEnableLoadMore(true);
        presenter.loadRedPacketList(loading, pageNum, 20);
    }

    @Override
    public void showRedPackets(List<RedPacket> packets) {
        // Page 1 replaces the adapter data and later pages append to it.
        if(pageNum==1){
            adapter.replaceData(packets);
        }else{
            adapter.addData(packets);
        }
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
        refresh_layout.setEnableRefresh(true);
        updateStatusView();
        // Recomputed because the set of items, and so of checked ones, may have changed.
        updateTotalAmount();
    }

    private void updateStatusView(){
        // Counts adapter rows, so an empty first page shows the empty state.
        if(adapter.getItemCount()==0){
            multiple_status_view.showEmpty();
        }else {
            multiple_status_view.showContent();
        }
    }

    @Override
    public void addDisposable(Disposable d) {
        disposable.add(d);
    }

    @Override
    public void showNoNetwork() {
        multiple_status_view.showNoNetwork();
    }

    @Override
    public void showError() {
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
    public void showConfirmProgress() {
        activity.showProgressDialog();
    }

    @Override
    public void dismissConfirmProgress() {
        activity.dismissProgressDialog();
    }

    /**
     * Called after a successful claim; reloads page 1 without the loading state.
     */
    @Override
    public void reloadData() {
        loadData(false);
    }

    @Override
    public void finishRefresh() {
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
        refresh_layout.setEnableRefresh(true);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
        // Disposing stops pending requests from calling back into this view after it detaches.
        disposable.dispose();

    }

    public RedPacketUnReceiveContract.View2 getView() {
        return this;
    }
}

/*
 * Delegate that draws the invite list and drives its presenter. Binding the views creates the
 * disposable set, sets up the toolbar and list, loads page 1 with a loading state, and wires the
 * listeners. Refresh and load-more change the shared page counter, and showInvites uses that
 * counter to replace or append. Adapter actions build JSON params from the merged invites list and
 * send them to the presenter; a successful edit reloads page 1 and posts an event. Requests are
 * disposed on pause.
 */
package com.syririo.linahu.alidriver.module.invite;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.classic.common.MultipleStatusView;
import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;
import com.syririo.linahu.alidriver.bean.Invite;
import com.syririo.linahu.alidriver.event.MessageEvent;
import com.syririo.linahu.alidriver.module.invite.adapter.MyInviteAdapter;
import com.syririo.linahu.alidriver.util.ToolBarHelper;
import com.syririo.linahu.alidriver.widget.ConfirmDialog;
import com.syririo.linahu.alidriver.widget.SwipeItemLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyInviteView extends ActivityDelegate implements InviteContract.InviteView {
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multiple_status_view;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.rcv_invite)
    RecyclerView rcv_invite;

    MyInviteAdapter adapter;

    /**
     * Holds every request's Disposable from addDisposable; cleared in onPause.
     */
    CompositeDisposable disposables;
    InviteContract.InvitePresenter presenter;
    /**
     * Pages merged in load order, so an adapter position indexes the same invite here.
     */
    List<Invite> invites;
    /**
     * Last requested page; reset to 1 by loadInvites and raised only by onLoadMore.
     */
    private int page=1;
    /**
     * Stays 0 until the first response, so a load-more before then ends with no more data.
     */
    private int totalPage=0;

    @Override
    public BaseView getBaseView() {
        return asView();
    }

    public MyInviteView(Activity activity,InviteContract.InvitePresenter presenter) {
        super(activity);
        this.presenter=presenter;
    }
    @Override
    protected void onViewBound() {
        super.onViewBound();
        // Created before loadInvites below, because the presenter calls addDisposable during that
        // call.
        disposables=new CompositeDisposable();
        ToolBarHelper.create(getRootView()).setTitle("我的邀请").setOnBackClickListener(this::onBackClick);

        adapter=new MyInviteAdapter();
        rcv_invite.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Lets rows handle swipe gestures inside the list.
        rcv_invite.addOnItemTouchListener(new SwipeItemLayout.SwipeItemTouchListener(getActivity()));
        rcv_invite.setAdapter(adapter);
        loadInvites(true);
        initListeners();
    }

    private void onBackClick(View view) {
        getActivity().finish();
    }

    public void initListeners(){
        multiple_status_view.setOnRetryClickListener(this::onRetryClick);
        refresh_layout.setOnLoadMoreListener(this::onLoadMore);
        refresh_layout.setOnRefreshListener(this::onRefresh);
        adapter.setListener(new MyInviteAdapter.InviteActionListener() {
            @Override
            public void onAccept(int position,int type) {
                JsonObject params = new JsonObject();
                // Resolves the id from the merged list, which stays aligned with adapter positions
                // only if the adapter shows the same items in the same order.
                params.addProperty("id", invites.get(position).getId());
                // onAccept sends state 2 and onReject sends state 1; type picks the endpoint, 0
                // for approve and anything else for reject.
                params.addProperty("state",2);
                if(type==0){
                    presenter.approveInvite(params);
                }else{
                    presenter.rejectInvite(params);
                }


            }

            @Override
            public void onReject(int position,int type) {
                JsonObject params = new JsonObject();
                params.addProperty("id", invites.get(position).getId());
                params.addProperty("state",1);
                if(type==0){
                    presenter.approveInvite(params);
                }else{
                    presenter.rejectInvite(params);
                }
            }

            @Override
            public void onDelete(int id, int deleteType) {
                // The delete request is built only after the user confirms.
                ConfirmDialog dialog=new ConfirmDialog(getActivity(),"确定","取消",false);
                dialog.setInfo("确定要删除该条记录吗");
                dialog.setListener(v -> confirmDelete(id,deleteType,v));
                dialog.show();
            }

            // The first argument is the record id that the adapter passes to onDelete.
            private void confirmDelete(int id,int deleteType,View v){
                // Only the confirm button sends the request; any other click does nothing here.
                if(v.getId()==R.id.tvSure){
                    JsonObject params = new JsonObject();
                    params.addProperty("id",id);
                    params.addProperty("delete_type",deleteType);
                    presenter.deleteInvite(params);
                }
            }
        });
    }
    private void onRetryClick(View v) {
        loadInvites(true);
    }

    private void onLoadMore(RefreshLayout refreshlayout) {
        Log.e("totalPage=",totalPage+"----"+page);
        // With totalPage 3: page 1 asks for page 2, page 2 asks for page 3, and at page 3 the
        // layout shows no more data.
        if(totalPage>page){
            // Raised before the request, so showInvites already sees the new page number and
            // appends rather than replaces.
            page++;
            presenter.loadInvites(false,page,20);
        }else{
            // no further pages to load
            refreshlayout.finishLoadMoreWithNoMoreData();
        }
    }

    private void onRefresh(RefreshLayout refreshlayout) {
        loadInvites(false);
    }

    public void loadInvites(boolean progress){
        // Every reload starts again from the first page, so the next showInvites replaces the
        // list.
        page=1;
        if(progress){
            // Pull-to-refresh is turned off while the full-screen loading state shows; showInvites
            // turns it back on.
            refresh_layout.setEnableRefresh(false);
        }
        // Re-enabled on each reload so paging can start again after an earlier no-more-data end.
        refresh_layout.setEnableLoadMore(true);
        presenter.loadInvites(progress,page,20);
    }

    @Override
    public void showInvites(List<Invite> invites) {
        // keep every loaded page so adapter positions map onto this list
        if(page==1 || this.invites==null || invites==null){
            this.invites=invites;
        }else{
            List<Invite> all=new ArrayList<>(this.invites);
            all.addAll(invites);
            this.invites=all;
        }
        // Example: page 2 with 20 items is added after the first 20, so the adapter and invites
        // both hold 40.
        if(page==1){
            adapter.setData(invites);
        }else{
            adapter.addData(invites);
        }
        // Restores pull-to-refresh and stops whichever spinner started this load.
        refresh_layout.setEnableRefresh(true);
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
        updateStatusView();
    }

    private void updateStatusView() {
        // Based on the adapter's total count, so an empty later page still shows the content kept
        // from earlier pages.
        if(adapter.getItemCount()==0)multiple_status_view.showEmpty();
        else multiple_status_view.showContent();
    }

    @Override
    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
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
        this.totalPage=totalPage;
    }

    @Override
    public void showLoadingDialog() {
        getActivity().showProgress();
    }

    @Override
    public void dismissLoadingDialog() {
        getActivity().hideProgress();
    }

    @Override
    public void finishRefresh() {
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
    }

    @Override
    public void onDealSuccess() {
        // Reloads page 1 without the loading state, then posts "dealInviteSuccess" on the default
        // EventBus for other subscribers.
        loadInvites(false);
        EventBus.getDefault().post(new MessageEvent("dealInviteSuccess"));
    }

    @Override
    public void onPause() {
        super.onPause();
        // clear disposes of pending requests but keeps the set usable for requests made after the
        // screen resumes.
        disposables.clear();
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_my_invite;
    }

    /**
     * Returns this delegate typed as the contract view; getBaseView returns the same object.
     */
    public InviteContract.InviteView asView(){
        return this;
    }
}

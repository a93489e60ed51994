/*
 * Shows the voice learning list with pull-to-refresh, paging and two single-choice filters,
 * vehicle type and learning status, and asks for confirmation before leaving while commands remain
 * unlearned. onViewBound creates the adapters, issues the first list and count requests and then
 * wires the listeners. Each filter change or retry goes back through loadData, which restarts at
 * page 1. The listeners and the presenter callbacks share vehicleTypeId, learningStatusId, page
 * and totalPage. learningCount, filled by showLearningStatus, feeds both back-handling paths.
 */
package com.syririo.linahu.alidriver.module.remotecontrol.voice.learning.list;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;
import com.syririo.linahu.alidriver.bean.other.SingleSelect;
import com.syririo.linahu.alidriver.bean.VoiceLearning;
import com.syririo.linahu.alidriver.bean.VoiceLearningCount;
import com.syririo.linahu.alidriver.module.carmanager.list.adapter.SingleSelectAdapter;
import com.syririo.linahu.alidriver.module.remotecontrol.voice.learning.detail.VoiceLearningDetailActivity;
import com.syririo.linahu.alidriver.module.remotecontrol.voice.learning.list.adpater.VoiceLearningAdapter;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.ToolBarHelper;
import com.syririo.linahu.alidriver.widget.ConfirmDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VoiceLearningListView extends ActivityDelegate implements VoiceLearningListContract.View2 {
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multiple_status_view;
    @BindView(R.id.llVehicleType)
    LinearLayout llVehicleType;
    @BindView(R.id.llLearningStatus)
    LinearLayout llLearningStatus;
    @BindView(R.id.rcv_voice)
    RecyclerView rcv_voice;
    @BindView(R.id.rcv_vehicle_type)
    RecyclerView rcv_vehicle_type;
    @BindView(R.id.rcv_learning_status)
    RecyclerView rcv_learning_status;
    @BindView(R.id.llSelect)
    LinearLayout llSelect;
    /**
     * Main list adapter; its item count decides between the empty and content states.
     */
    VoiceLearningAdapter adapter;
    SingleSelectAdapter vehicleTypeAdapter;
    SingleSelectAdapter learningStatusAdapter;
    VoiceLearningListContract.Presenter presenter;
    private CompositeDisposable disposables;
    /**
     * Fixed vehicle type options built once in initVehicleTypes; the first entry carries -1, which
     * the presenter treats as no filter.
     */
    private List<SingleSelect> vehicleTypes=new ArrayList<>();
    /**
     * Learning status options, cleared and rebuilt from fresh counts each time the status filter
     * opens.
     */
    private List<SingleSelect> learningStatuses=new ArrayList<>();
    /**
     * Current filter codes; both start at -1, so the first request is unfiltered.
     */
    private int vehicleTypeId=-1;
    private int learningStatusId=-1;
    /**
     * page is 1-based and reset to 1 by loadData. totalPage stays 0 until the first response, so a
     * load-more before then reports no more data.
     */
    private int page=1;
    private int totalPage=0;

    @Override
    public BaseView getViewContract() {
        return getViewInterface();
    }

    public VoiceLearningListView(Activity activity, VoiceLearningListContract.Presenter presenter) {
        super(activity);
        this.presenter=presenter;
    }

    @Override
    protected void onViewBound() {
        super.onViewBound();
        ToolBarHelper.create(getRootView())
                .setTitle("语音学习")
                .setOnBackClickListener(this::onBackClick);
        // The CompositeDisposable must exist before loadData and loadLearningCount run, because
        // both hand their subscriptions to addDisposable.
        disposables= new CompositeDisposable ();
        adapter=new VoiceLearningAdapter ();
        rcv_voice.setAdapter(adapter);
        // Created here but attached to rcv_learning_status only when counts arrive in
        // showLearningStatus; setListeners needs it to be non-null already.
        learningStatusAdapter=new SingleSelectAdapter ();
        initVehicleTypes();
        loadData(true);
        // true makes this a silent count fetch: the counts are stored for back handling, but the
        // status filter does not open.
        presenter.loadLearningCount(true,vehicleTypeId);
        // Listeners are wired last, after all three adapters exist.
        setListeners();
    }

    /**
     * Toolbar back follows the same rule as handleBackPressed. Example: total 12 and learned 9
     * give a residue of 3, so the dialog shows 3. With no counts loaded, or a residue of 0 or
     * less, the screen closes at once.
     */
    private void onBackClick(View v) {
        if (learningCount!=null){
            int residue=learningCount.getTotalCount() - learningCount.getLearnedCount();
            if (residue>0){
                confirmDialog=new ConfirmDialog (getActivity ( ),"继续学习","仍要推出",true);
                confirmDialog.setInfo ("您还有"+residue+"条指令未学习，不能操控设备,为了你正常使用请学习所有指令。");
                confirmDialog.setListener (v1->onDialogCancel(v1));
                confirmDialog.show ();
            }else {
                getActivity ().finish ();
            }
        }else {
            getActivity ().finish ();
        }
    }

    /**
     * Only the dialog's tvCancel button closes the screen; any other click reported by the dialog
     * keeps the user on the list.
     */
    private void onDialogCancel(View v) {
        if (v.getId ()==R.id.tvCancel){
            getActivity ().finish ();
        }
    }

    /**
     * Always restarts from page 1 with 20 rows and enables load-more again; refresh is enabled
     * only on the showProgress path.
     */
    public void  loadData(boolean showProgress){
        page=1;
        if (showProgress)
            refresh_layout.setEnableRefresh(true);
        refresh_layout.setEnableLoadMore(true);
        presenter.loadVoiceLearnings (showProgress,page, 20,vehicleTypeId,learningStatusId);
    }

    /**
     * Labels are shown as given. The codes 1, 2, 3 and 8 are sent unchanged as vehicleTypeId, and
     * -1 means every type.
     */
    public void initVehicleTypes(){
        vehicleTypes.add (new SingleSelect ("全部",-1));
        vehicleTypes.add (new SingleSelect ("汽车吊",1));
        vehicleTypes.add (new SingleSelect ("履带吊",2));
        vehicleTypes.add (new SingleSelect ("挖机",3));
        vehicleTypes.add (new SingleSelect ("塔吊",8));
        vehicleTypeAdapter=new SingleSelectAdapter ();
        rcv_vehicle_type.setAdapter (vehicleTypeAdapter);
        vehicleTypeAdapter.setItems (vehicleTypes);
    }

    /**
     * Collapses the overlay and both option lists; each opener calls this first, so only one list
     * is ever visible.
     */
    public void hideFilters(){
        llSelect.setVisibility (View.GONE);
        rcv_vehicle_type.setVisibility (View.GONE);
        rcv_learning_status.setVisibility (View.GONE);
    }

    public void setListeners(){
        multiple_status_view.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(true);
            }
        });
        refresh_layout.setOnLoadMoreListener(this::onLoadMore);
        refresh_layout.setOnRefreshListener(this::onRefresh);
        llSelect.setOnClickListener(v-> onSelectClick(v));
        llVehicleType.setOnClickListener(v-> onVehicleTypeClick(v));
        llLearningStatus.setOnClickListener(v-> onLearningStatusClick(v));
        // Choosing a type closes the overlay, stores its code and reloads from page 1, keeping the
        // current learning-status filter.
        vehicleTypeAdapter.setListener(new SingleSelectAdapter.SingleSelectListener() {
            @Override
            public void onSelect(int position) {
                hideFilters();
                vehicleTypeId=vehicleTypes.get(position).getCode();
                loadData(true);
            }
        });
        // learningStatuses is filled by showLearningStatus before this list can be shown, so
        // position indexes the latest options.
        learningStatusAdapter.setListener(new SingleSelectAdapter.SingleSelectListener() {
            @Override
            public void onSelect(int position) {
                hideFilters();
                learningStatusId=learningStatuses.get(position).getCode();
                loadData(true);
            }
        });
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter,view,position));
    }

    /**
     * Example: totalPage 3 and page 1 load page 2, then page 3; at page 3 the check fails and the
     * footer switches to no more data.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        Log.e("totalPage=",totalPage + "----" +page);
        if (totalPage>page){
            page++;
            presenter.loadVoiceLearnings (false,page,20,vehicleTypeId,learningStatusId);
        }else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Reloads page 1 without the loading screen and refetches the counts silently, so the back
     * check uses current numbers.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        loadData(false);
        presenter.loadLearningCount(true,vehicleTypeId);
    }

    private void onSelectClick(View view) {
        hideFilters();
    }

    /**
     * Opens the vehicle type list straight away, because its options are fixed.
     */
    private void onVehicleTypeClick(View view){
        hideFilters();
        llSelect.setVisibility (View.VISIBLE);
        rcv_vehicle_type.setVisibility (View.VISIBLE);
    }
    /**
     * Does not show the status list here; it opens in showLearningStatus once fresh counts arrive
     * with reqFromRefresh false.
     */
    private void onLearningStatusClick(View view){
        hideFilters();
        presenter.loadLearningCount (false,vehicleTypeId);
    }
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
         // Passes the tapped VoiceLearning to the detail screen through IntentHelper, reading it
         // from the field adapter, not the lambda parameter.
         IntentHelper.newBuilder (getActivity ()).putExtra (this.adapter.getItem(position)).setTargetActivity (VoiceLearningDetailActivity.class).start ();
    }

    @Override
    public void showVoiceLearnings(List<VoiceLearning> learnings) {
        // Page 1 means a fresh load or filter change, so the rows are replaced; later pages are
        // appended.
        if (page==1){
            adapter.replaceData(learnings);
        }else {
            adapter.addData(learnings);
        }
        // Both finish calls run whichever gesture started the load.
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
        updateStatusView();
    }

    private void updateStatusView(){
        // Counted after the update, so an empty first page shows the empty state, while an empty
        // later page keeps the existing rows.
        if (adapter.getItemCount()==0){
            multiple_status_view.showEmpty();
        }else{
            multiple_status_view.showContent();
        }
    }

    @Override
    public void addDisposable(Disposable disposable) {
        disposables.add (disposable);
    }

    @Override
    public void showNoNetwork() {
        multiple_status_view.showNoNetwork ();
    }

    @Override
    public void showError() {
        multiple_status_view.showError ();
    }

    @Override
    public void showLoading() {
        multiple_status_view.showLoading ();
    }

    @Override
    public void setTotalPage(int totalPage) {
        this.totalPage=totalPage;
    }

    @Override
    public void stopRefreshing() {
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
    }

    @Override
    public void showProgress() {
        getActivity ().showProgressDialog ();
    }

    @Override
    public void hideProgress() {
        getActivity ().hideProgressDialog ();
    }

    /**
     * Stays null until the first count response; until then both back paths close the screen
     * without asking.
     */
    private VoiceLearningCount learningCount;
    @Override
    public void showLearningStatus(boolean reqFromRefresh, VoiceLearningCount learningCount) {
        this.learningCount=learningCount;
        // Refresh-driven counts only update learningCount; the overlay and option list are left as
        // they are.
        if (reqFromRefresh)return;
        learningStatuses.clear ();
        llSelect.setVisibility (View.VISIBLE);
        rcv_learning_status.setVisibility (View.VISIBLE);
        // Example: total 10 and learned 7 give options showing 10 with code -1, 7 with code 1, and
        // 3 with code 0.
        learningStatuses.add (new SingleSelect ("全部("+learningCount.getTotalCount()+")",-1));
        learningStatuses.add (new SingleSelect ("已录("+learningCount.getLearnedCount()+")",1));
        learningStatuses.add (new SingleSelect ("未录("+(learningCount.getTotalCount()-learningCount.getLearnedCount())+")",0));
        // The adapter is attached each time the filter opens, and the same learningStatuses list
        // object is passed every time.
        rcv_learning_status.setAdapter (learningStatusAdapter);
        learningStatusAdapter.setItems (learningStatuses);
    }

    // Asks for confirmation before leaving while some commands are still unlearned
    @Override
    public boolean handleBackPressed() {
        if (learningCount==null){
            getActivity ().finish ();
            return true;
        }
        // The residue is total minus learned; the dialog appears only when it is positive.
        int residue=learningCount.getTotalCount() - learningCount.getLearnedCount();
        if (residue>0){
            confirmDialog=new ConfirmDialog (getActivity ( ),"继续学习","仍要推出",true);
            confirmDialog.setInfo ("您还有"+residue+"条指令未学习，不能操控设备,为了你正常使用请学习所有指令。");
            confirmDialog.setListener (view1 -> onCancelClick(view1));
            confirmDialog.show ();
        }else {
            getActivity ().finish ();
        }
        // Returns true on every path, including when the dialog is shown instead of closing.
        return true;
    }

    /**
     * Holds the last dialog shown by either back path; each press replaces it.
     */
    private ConfirmDialog confirmDialog;

    private void onCancelClick(View v) {
        if (v.getId ()==R.id.tvCancel){
            getActivity ().finish ();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Disposes every pending list and count request, so no callback touches the views after
        // the pause; clear keeps the container usable for later requests.
        disposables.clear();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_voice_learning_list;
    }

    /**
     * Returns this delegate, which itself implements View2.
     */
    public VoiceLearningListContract.View2 getViewInterface() {
        return this;
    }
}

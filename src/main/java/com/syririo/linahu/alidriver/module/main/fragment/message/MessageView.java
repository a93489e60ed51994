/*
 * Renders the message screen. Once the layout is bound, it asks the presenter for messages, and
 * the presenter calls back to switch the status view, stop the refresh animations and fill the
 * list. Reloads come from pull-to-refresh, the retry button and three EventBus event types.
 * Tapping a row opens MessageListActivity for that row's type. Every request subscription is
 * collected in one CompositeDisposable, which onDetach disposes along with the EventBus
 * registration.
 */
package com.syririo.linahu.alidriver.module.main.fragment.message;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.base.view.FragmentDelegate;
import com.syririo.linahu.alidriver.bean.UserMessage;
import com.syririo.linahu.alidriver.bean.response.MessageResponse;
import com.syririo.linahu.alidriver.event.MessageEvent;
import com.syririo.linahu.alidriver.module.message.MessageListActivity;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.ToolBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageView extends FragmentDelegate<MessageContract.View2>  implements MessageContract.View2  {

    @BindView(R.id.rcvMessage)
    RecyclerView rcvMessage;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multiple_status_view;

    private UserMessageAdapter adapter;
    MessageContract.Presenter presenter;
    /**
     * Holds every request subscription until onDetach disposes them all.
     */
    CompositeDisposable disposables;
    BaseActivity activity;



    public MessageView(Context context, MessageContract.Presenter presenter) {
        super(context);
        this.presenter = presenter;
    }

    /**
     * Returns this object, since MessageView implements the view contract itself.
     */
    @Override
    public BaseView getViewContract() {
        return getMvpView();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void onViewBound() {
        super.onViewBound();
        EventBus.getDefault().register(this);
        ToolBarHelper.create(getRootView()).setTitle("我的消息");
        // This must exist before loadMessages below, which calls addDisposable on it.
        disposables = new CompositeDisposable();
        activity = ((BaseActivity)getContext());
        presenter.loadMessages(true);
        adapter = new UserMessageAdapter();
        rcvMessage.setAdapter(adapter);
        // Runs after the adapter is created, because it attaches the item click listener to that
        // adapter.
        setListeners();
    }

    public MessageContract.View2 getMvpView() {
        return this;
    }

    public void setListeners(){
        refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // false leaves the status view unchanged, and finishRefreshing closes the refresh
                // header when the request ends.
                presenter.loadMessages(false);
            }
        });

        // Retry shows the full loading state again, unlike pull-to-refresh.
        multiple_status_view.setOnRetryClickListener(this::onRetryClick);

        adapter.setOnItemClickListener(this::onItemClick);

    }

    private void onRetryClick(View view){
        presenter.loadMessages(true);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position){

        UserMessage userMessage = this.adapter.getItem(position);

        // The tapped row's type is passed on to MessageListActivity as an intent extra.
        openMessageList(userMessage.getType());
    }

    public void openMessageList(int type){
        IntentHelper
                .newBuilder(getContext())
                .putExtra(type)
                .setTargetActivity(MessageListActivity.class)
                .start();
    }

    @Override
    public void showMessages(MessageResponse response) {
        // Builds eight rows in this fixed order whatever their counts are. Each row combines an
        // icon and title with that category's count and latest message from the response.
        // replaceData swaps the whole list, so a refresh never duplicates rows.
        List<UserMessage> messages = new ArrayList<>();
        messages.add(new UserMessage(R.drawable.gonggao,"平台公告",response.getNoticeMessageCount(),response.getNoticeMessage(),6));
        messages.add(new UserMessage(R.drawable.pingtai,"平台消息",response.getPlatformMessageCount(),response.getPlatformMessage(),1));
        messages.add(new UserMessage(R.drawable.ziliao,"资料消息",response.getInfoMessageCount(),response.getInfoMessage(),7));
        messages.add(new UserMessage(R.drawable.dingdan,"订单消息",response.getOrderMessageeCount(),response.getOrderMessage(),3));
        messages.add(new UserMessage(R.drawable.qianbao,"钱包消息",response.getWalletMessageCount(),response.getWalletMessage(),9));
        messages.add(new UserMessage(R.drawable.yuqi,"逾期消息",response.getDelayMessageCount(),response.getDelayMessage(),11));
        messages.add(new UserMessage(R.drawable.huankuan,"还款消息",response.getPaymentMessageCount(),response.getPaymentMessage(),12));
        messages.add(new UserMessage(R.drawable.qiandan,"签单消息",response.getSignOrderMessageCount(),response.getSignOrderMessage(),15));
        adapter.replaceData(messages);
    }

    @Override
    public void addDisposable(Disposable disposable){
        disposables.add(disposable);
    }



    @Override
    public void showLoading() {
        multiple_status_view.showLoading();
    }

    @Override
    public void showContent() {
        multiple_status_view.showContent();
    }

    @Override
    public void showEmptyState() {
        multiple_status_view.showEmpty();
    }

    @Override
    public void showError() {
        multiple_status_view.showError();
    }

    @Override
    public void finishRefreshing() {
        // Stops both the refresh and load-more animations, so either gesture ends once a request
        // completes.
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {

        // Only these three event types trigger a reload, and it runs without the loading state.
        // Any other type is ignored.
        if (messageEvent.getType().equals("refresh")
                ||messageEvent.getType().equals("receiveNewMessage")
                ||messageEvent.getType().equals("watchMessage"))
        {
            presenter.loadMessages(false);
        }

    }


    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
        // disposables is still null if onViewBound never ran. Disposing cancels pending requests
        // so their callbacks no longer reach this view.
        if (disposables!=null)
            disposables.dispose();
    }

}

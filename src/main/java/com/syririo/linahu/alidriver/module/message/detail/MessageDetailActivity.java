/*
 * Shows one message passed in by intent and lets the user delete it after confirmation. onCreate
 * binds the views, then initView sets up the toolbar, reads the Message extra, fills the texts and
 * prepares a confirm dialog. Confirming sends the message id to one of two delete endpoints,
 * chosen by the message type. On success the screen shows a toast, posts a MessageEvent on the
 * EventBus and closes. Requests are kept in a CompositeDisposable that is disposed when the
 * activity is destroyed.
 */
package com.syririo.linahu.alidriver.module.message.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseActivitySimple;
import com.syririo.linahu.alidriver.bean.Message;
import com.syririo.linahu.alidriver.event.MessageEvent;
import com.syririo.linahu.alidriver.module.order.detail.OrderDetailActivity;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.ToastUtil;
import com.syririo.linahu.alidriver.util.ToolBarHelper;
import com.syririo.linahu.alidriver.widget.ConfirmDialog;

import org.greenrobot.eventbus.EventBus;

public class MessageDetailActivity extends BaseActivitySimple {
    @BindView(R.id.tvCreatedOn)
    TextView tvCreatedOn;

    @BindView(R.id.tvContent)
    TextView tvContent;

    @BindView(R.id.tvToDetail)
    TextView tvToDetail;

    /**
     * Created in initView; onDestroy disposes it.
     */
    CompositeDisposable disposables;

    ConfirmDialog confirmDialog;

    /**
     * Read from the intent in initView; the delete request and the order navigation both use it.
     */
    Message message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        // Binding has to come before initView, which writes into the bound text views.
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        disposables = new CompositeDisposable();
        ToolBarHelper.create(getWindow().getDecorView())
                .setTitle("消息详情")
                .setOnBackClickListener((v) -> onBackClick(v))
                .setMenu("删除", (v) -> onDeleteClick(v));

        // Reads back the Message the list adapter put into the intent. The extra must be present,
        // since the lines below call its getters directly.
        message = IntentHelper.newBuilder(this).getExtra(Message.class);
        tvCreatedOn.setText(message.getCreateTime());
        tvContent.setText(message.getContent());
        // Built once and reused for every delete tap; its listener receives the view of the
        // clicked button.
        confirmDialog = new ConfirmDialog(this, "确定", "取消", false);
        confirmDialog.setInfo("确定要删除该条的消息吗？");
        confirmDialog.setListener((v) -> onConfirmDelete(v));
        tvToDetail.setVisibility(View.GONE);
        tvToDetail.setOnClickListener((v) -> onToDetailClick(v));
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onDeleteClick(View view) {
        confirmDialog.show();
    }

    private void onConfirmDelete(View view) {
        // The listener fires for either dialog button. Only the view with id tvSure starts the
        // delete; any other button does nothing here.
        if (view.getId() == R.id.tvSure) {
            deleteMessage(message.getId());
        }
    }

    private void onToDetailClick(View view) {
        // A non-zero flag means the order was deleted, so a toast is shown and navigation stops.
        if (message.getOrderDeleted() != 0) {
            ToastUtil.show("该订单已删除");
            return;
        }
        // The order id is held as a string and parsed to a long for the order detail screen; a
        // non-numeric id makes Long.parseLong throw NumberFormatException.
        IntentHelper.newBuilder(this)
                .putExtra(Long.parseLong(message.getOrderId()))
                .setTargetActivity(OrderDetailActivity.class)
                .start();
    }

    public void deleteMessage(int messageId) {
        // The body wraps the id in an array even for a single id, so id 42 gives {"id":[42]}.
        JsonObject params = new JsonObject();
        JsonArray jsonArray = new JsonArray();
        jsonArray.add(messageId);
        params.add("id", jsonArray);

        // Both onSuccess and onError dismiss this indicator, so each outcome ends the loading
        // state.
        showLoading();

        // messages of type 6 are deleted through a separate endpoint
        Disposable disposable = (message.getType() != 6
                ? ApiClient.getApi().deleteMessage(AppSession.getToken(), params)
                : ApiClient.getApi().deleteType6Message(AppSession.getToken(), params))
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        // Each emitted value is treated as the success result and handed on as a
                        // String.
                        onSuccess((String) o);
                    }

                    public void onSuccess(String result) {
                        dismissLoading();
                        ToastUtil.show("删除成功");
                        // Posted before finish; the event carries only a string tag, not the id of
                        // the deleted message.
                        EventBus.getDefault().post(new MessageEvent("deleteMessageSuccess"));
                        finish();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The base observer handles the error first; then the loading indicator is
                        // removed and the screen stays open.
                        super.onError(throwable);
                        dismissLoading();
                    }
                });
        // Tracking the request lets onDestroy dispose it, so its callbacks do not run on a
        // finished activity.
        disposables.add(disposable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes every tracked request; anything added to a disposed CompositeDisposable
        // afterwards is disposed at once.
        disposables.dispose();
    }
}

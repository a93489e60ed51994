/*
 * Shows a video's comments in a bottom dialog, loading them twenty per page, and posts new
 * comments. setVideo must run before the first show, because onCreate binds the views, sizes the
 * window and calls setupViews, which reads the video and requests page 1. Pulling up for more
 * raises page and appends the result. A successful post clears the input, reloads from page 1 and
 * sends an EventBus message. Each request's subscription is kept in disposables.
 */
package com.syririo.linahu.alidriver.module.video.play.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.reactivex.disposables.CompositeDisposable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.classic.common.MultipleStatusView;
import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.bean.CommentWithVideo;
import com.syririo.linahu.alidriver.bean.Video;
import com.syririo.linahu.alidriver.bean.response.ListResponse;
import com.syririo.linahu.alidriver.event.MessageEvent;
import com.syririo.linahu.alidriver.module.video.play.adapter.CommentWithVideoAdapter;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.error.ApiException;
import com.syririo.linahu.alidriver.network.error.ExceptionHandler;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppHelper2;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommentWithVideoDialog extends Dialog {

    @BindView(R.id.multiple_status_view)
    MultipleStatusView multiple_status_view;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    /**
     * Shows the comment count with a fixed suffix, first taken from the video, then from each
     * loaded page's total.
     */
    @BindView(R.id.tvCollectionNum)
    TextView tvCollectionNum;

    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.etComment)
    EditText etComment;
    @BindView(R.id.llSend)
    LinearLayout llSend;
    @BindView(R.id.rcv_comment)
    RecyclerView rcv_comment;

    Video video;
    private Context context;
    /**
     * Set by casting the context, so the dialog needs a BaseActivity; its loading indicator is
     * shown while a comment is being posted.
     */
    BaseActivity activity;
    CommentWithVideoAdapter adapter;

    CompositeDisposable disposables;

    /**
     * page is 1-based and holds the last page requested. totalPage stays 0 until the first
     * response arrives, so load-more ends at once before then.
     */
    int page = 1;
    int totalPage;

    public CommentWithVideoDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
        // A context that is not a BaseActivity makes this cast throw ClassCastException.
        activity = (BaseActivity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must exist before setupViews runs, since the first request's subscription is added to
        // this set.
        disposables = new CompositeDisposable();

        setContentView(R.layout.dialog_comment_with_video);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        // Full width and the height of the content, pinned to the bottom of the screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        window.setWindowAnimations(R.style.dialogstyle);

        setupViews();

        setListeners();

    }

    public void setupViews() {
        // The header starts from the video's own count and is replaced by the server's total once
        // page 1 loads.
        tvCollectionNum.setText(video.getComm_num() + "条评论");


        adapter = new CommentWithVideoAdapter();
        rcv_comment.setLayoutManager(new LinearLayoutManager(getContext()));
        rcv_comment.setAdapter(adapter);

        // The first load shows the loading status and turns pull-to-refresh off.
        refreshComments(true);
    }

    public void setListeners() {
        multiple_status_view.setOnRetryClickListener(this::onRetryClick);
        refresh_layout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
        ivClose.setOnClickListener(view -> onCloseClick(view));
        llSend.setOnClickListener(view -> onSendClick(view));
    }

    private void onRetryClick(View view) {
        refreshComments(true);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        Log.e("totalPage=", totalPage + "----" + page);
        // Loads the next page only while pages remain. With totalPage 3 and page 1, page becomes 2
        // and its rows are appended; at page 3 the footer reports no more data.
        if (totalPage > page) {
            page++;
            loadComments(false);

        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }

    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onSendClick(View view) {
        String content = etComment.getText().toString().trim();
        // The text is trimmed, so a whitespace-only comment is refused with a toast and nothing is
        // sent.
        if (content.isEmpty()) {
            ToastUtil.show("请输入评论内容");
            return;
        }

        JsonObject params = new JsonObject();
        params.addProperty("id", video.getId());
        params.addProperty("content", content);

        postComment(params);
    }

    public void loadComments(boolean loading) {
        if (loading) multiple_status_view.showLoading();
        JsonObject params = new JsonObject();
        params.addProperty("id", video.getId());
        params.addProperty("page", page);
        // Each page holds 20 comments; the request carries the session token and the video id.
        params.addProperty("pageSize", 20);
        // The response passes through the result and scheduler transformers before the observer
        // sees it, and the subscription is kept in disposables.
        io.reactivex.disposables.Disposable disposable = ApiClient.getApi().getVideoComments(AppSession.getToken(), params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {


                    @Override
                    public void onNext(Object o) {
                        onCommentsLoaded((ListResponse<CommentWithVideo>) o);
                    }

                    public void onCommentsLoaded(ListResponse<CommentWithVideo> data) {
                        totalPage = data.getTotalPage();
                        tvCollectionNum.setText(data.getTotalCount() + "条评论");
                        List<CommentWithVideo> list = data.getList();
                        showComments(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both indicators are stopped because the failed request may have come
                        // from either a refresh or a load-more.
                        refresh_layout.finishRefresh();
                        refresh_layout.finishLoadMore();
                        ApiException apiException = (ApiException) e;
                        // The error is read as an ApiException. A network error code shows the
                        // no-network view and any other code the error view; code 401 also calls
                        // AppHelper2.startAuth.
                        if(apiException.getCode()==ExceptionHandler.NETWORK_ERROR){
                            multiple_status_view.showNoNetwork();

                        }else{
                            multiple_status_view.showError();

                        }

                        if(apiException.getCode()==401){
                            AppHelper2.startAuth();
                        }
                    }

                });

        disposables.add(disposable);
    }

    public void refreshComments(boolean loading) {
        // Resetting page to 1 makes showComments replace the list rather than append to it, and
        // load-more is switched on again.
        page = 1;
        if (loading) refresh_layout.setEnableRefresh(false);
        refresh_layout.setEnableLoadMore(true);

        loadComments(loading);
    }

    public void showComments(List<CommentWithVideo> list) {
        // Page 1 replaces the adapter's data; a later page, say page 2, appends its rows after
        // those already shown.
        if (page == 1) {
            adapter.setData(list);
        } else {
            adapter.addData(list);
        }
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();

        updateStatusView();
    }

    private void updateStatusView() {
        // The empty view is chosen by the adapter's total count, so an empty later page after
        // earlier rows still shows content.
        if (adapter.getItemCount() == 0) {
            multiple_status_view.showEmpty();
        } else {
            multiple_status_view.showContent();
        }
    }

    public void postComment(JsonObject params) {
        // The activity's loading indicator is hidden again on both success and error.
        activity.showLoading();
        io.reactivex.disposables.Disposable disposable = ApiClient.getApi().addVideoComment(AppSession.getToken(), params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {

                    @Override
                    public void onNext(Object o) {
                        onPostSuccess((String) o);
                    }

                    public void onPostSuccess(String data) {
                        activity.hideLoading();
                        ToastUtil.show("发布成功");
                        etComment.setText("");
                        // Reloads from page 1 without the loading status view, so the list stays
                        // on screen while the new comment is fetched.
                        refreshComments(false);

                        // Other EventBus subscribers learn from this message text that a comment
                        // was posted.
                        EventBus.getDefault().post(new MessageEvent("commentVideoSuccess"));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        activity.hideLoading();
                    }
                });

        disposables.add(disposable);
    }

    public void setVideo(Video video) {
        // Calling this again later changes the id used by the next requests, but does not redo the
        // header or the list.
        this.video = video;
    }
}

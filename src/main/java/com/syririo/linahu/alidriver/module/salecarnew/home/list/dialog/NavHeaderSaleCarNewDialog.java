/*
 * Shows a right-side panel of vehicle brands grouped under header rows and reports which brand the
 * user picks. onCreate sets up the window and binds views, then setupBrandList attaches a
 * BrandAdapter over the shared brands list and starts loadBrands, which requests brands for
 * vehicleType and rebuilds that list from the response. A tap on a brand row moves the highlight,
 * calls callback.onSelected and records the brand id and position; dismiss cancels any pending
 * request and hands those recorded values to callback.onDismissed.
 */
package com.syririo.linahu.alidriver.module.salecarnew.home.list.dialog;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.classic.common.MultipleStatusView;
import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.bean.BrandWithSaleCar;
import com.syririo.linahu.alidriver.bean.BrandWithSaleCarHasTitle;
import com.syririo.linahu.alidriver.bean.other.BrandWithBrandAdapter;
import com.syririo.linahu.alidriver.module.salecarnew.home.list.adapter.BrandAdapter;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.error.ApiException;
import com.syririo.linahu.alidriver.network.error.ExceptionHandler;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppHelper2;
import com.syririo.linahu.alidriver.util.AppSession;

import java.util.List;

public class NavHeaderSaleCarNewDialog extends Dialog {

    io.reactivex.disposables.CompositeDisposable disposables;

    BrandAdapter brandAdapter;

    List<BrandWithBrandAdapter> brands;

    Callback2 callback;

    @BindView(R.id.multiple_status_view)
    MultipleStatusView multiple_status_view;

    @BindView(R.id.rcvBrand)
    RecyclerView rcvBrand;

    /**
     * Adapter index of the last tapped brand row, given to the adapter on setup and to both
     * callbacks.
     */
    private int selectedPosition;

    /**
     * Id of the last tapped brand; stays 0 until a brand row is tapped.
     */
    private int selectedBrandId;

    /**
     * Sent as vehicle_type in the brand request.
     */
    private int vehicleType;

    public interface Callback2 {
        void onSelected(int value, int position);

        void onDismissed(int value, int position);
    }

    protected NavHeaderSaleCarNewDialog() {
        super(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before loadBrands runs, since its subscription is added here.
        disposables = new io.reactivex.disposables.CompositeDisposable();
        applySystemUi(getWindow().getDecorView());
        setContentView(R.layout.dialog_nav_header_sale_car);
        ButterKnife.bind(this);

        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // Full-height panel as wide as its content, pinned to the right edge with the right-side
        // animation style.
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.RIGHT);
        window.setWindowAnimations(R.style.dialogstyleright);
        window.setBackgroundDrawableResource(android.R.color.white);
        // Runs after ButterKnife.bind so rcvBrand and the status view are already set.
        setupBrandList();
    }
    public void setupBrandList() {

        brandAdapter = new BrandAdapter(brands,getContext());
        rcvBrand.setAdapter(brandAdapter);
        // Replaces the adapter's default highlight with this dialog's remembered position.
        brandAdapter.setSelectedPosition(selectedPosition);

        loadBrands();
        // Only brand rows register a clBrand child click, so header rows never reach
        // onBrandItemClick.
        brandAdapter.setOnItemChildClickListener((adapter, view, position) -> onBrandItemClick(adapter, view, position));

    }

    private void onBrandItemClick(BaseQuickAdapter adapter, View view, int position) {
        brandAdapter.setSelectedPosition(position);
        // Redraws every row so the old row loses its check mark and the new one gains it.
        brandAdapter.notifyDataSetChanged();
        BrandWithBrandAdapter item = (BrandWithBrandAdapter) adapter.getItem(position);
        callback.onSelected(item.getBrandWithSaleCar().getId(), position);
        selectedBrandId = item.getBrandWithSaleCar().getId();
        selectedPosition = position;
    }

    /**
     * On API 19 and up, lays content out under the status and navigation bars and hides both; the
     * sticky immersive flag lets a swipe show them only briefly.
     */
    private void applySystemUi(View view) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            view.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            |View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            );
        }
    }

    public void loadBrands(){
        multiple_status_view.showLoading();
        JsonObject params = new JsonObject();
        params.addProperty("vehicle_type", vehicleType);
        // The token and params go to listBrands; handleResult unwraps the response and the
        // scheduler transformer moves it across threads before it reaches the observer.
        io.reactivex.disposables.Disposable disposable = ApiClient.getApi().listBrands(AppSession.getToken(), params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object result) {
                        handleBrands((List<BrandWithSaleCarHasTitle>)result);
                    }

                    public void handleBrands(List<BrandWithSaleCarHasTitle> result){
                        multiple_status_view.showContent();
                        brands.clear();
                        // The rebuilt list starts with a header and a brand row of id -1, ahead of
                        // the server's groups. For example, group A with two brands and group B
                        // with one give seven rows: head, id -1 row, head A, two brands, head B,
                        // one brand.
                        brands.add(new BrandWithBrandAdapter(BrandWithBrandAdapter.HEAD,"不限品牌"));
                        brands.add(new BrandWithBrandAdapter(BrandWithBrandAdapter.CONTENT,new BrandWithSaleCar(-1,"不限")));
                        for(BrandWithSaleCarHasTitle brandWithSaleCarHasTitle:result){
                            brands.add(new BrandWithBrandAdapter(BrandWithBrandAdapter.HEAD,brandWithSaleCarHasTitle.getWord()));
                            for(BrandWithSaleCar brandWithSaleCar:brandWithSaleCarHasTitle.getList()){
                                brands.add(new BrandWithBrandAdapter(BrandWithBrandAdapter.CONTENT,brandWithSaleCar));
                            }
                        }
                        brandAdapter.replaceData(brands);

                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        // The error is treated as an ApiException so its code picks the status
                        // view.
                        ApiException throwable = (ApiException) error;
                        if (throwable.getCode() == ExceptionHandler.NETWORK_ERROR) {
                            multiple_status_view.showNoNetwork();
                        } else {
                            multiple_status_view.showError();
                        }
                        // A 401 also starts authentication, on top of the error view.
                        if (throwable.getCode() == 401) {
                            AppHelper2.startAuth();
                        }
                    }
                });
        disposables.add(disposable);

    }
    @Override
    public void dismiss() {
        super.dismiss();
        // Cancels a brand request still in flight before the final choice is reported.
        disposables.dispose();
        callback.onDismissed(selectedBrandId, selectedPosition);
    }
}

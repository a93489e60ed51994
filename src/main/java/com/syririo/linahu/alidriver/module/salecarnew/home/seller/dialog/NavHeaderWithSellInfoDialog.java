/*
 * Shows a full-height panel docked to the right of the window with two lists: vehicle types,
 * filled from a fixed set, and tonnage labels, reloaded from the server each time a type is
 * clicked. Clicking a type marks it, stores its id and starts requestTonnageModels, whose result
 * replaces the tonnage list with the server labels behind a leading "不限" entry. Clicking a tonnage
 * label marks it and passes the stored type id and that label to the SelectListener; type clicks
 * never reach the listener. setListener must be called before any tonnage click, because the click
 * handler calls the listener directly.
 */
package com.syririo.linahu.alidriver.module.salecarnew.home.seller.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.classic.common.MultipleStatusView;
import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.bean.TonnageModelWithSaleCar;
import com.syririo.linahu.alidriver.bean.VehicleType;
import com.syririo.linahu.alidriver.module.salecarnew.home.seller.adapter.TonnageModelAdapter;
import com.syririo.linahu.alidriver.module.salecarnew.home.seller.adapter.VehicleTypeAdapter;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.error.ApiException;
import com.syririo.linahu.alidriver.network.error.ExceptionHandler;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppHelper2;
import com.syririo.linahu.alidriver.util.AppSession;

import java.util.ArrayList;
import java.util.List;

public class NavHeaderWithSellInfoDialog extends Dialog {
    @BindView(R.id.rcv_tonnage_model)
    RecyclerView rcv_tonnage_model;
    @BindView(R.id.rcv_vehicle_type)
    RecyclerView rcv_vehicle_type;

    /**
     * Created in onCreate; each tonnage request adds its subscription here.
     */
    CompositeDisposable disposables;
    SelectListener listener;
    /**
     * Backs the tonnage adapter; index 0 holds "不限", which the click handler reports as an empty
     * string. A response replaces this list rather than refilling it.
     */
    List<String> tonnageModels = new ArrayList<>();

    VehicleTypeAdapter vehicleTypeAdapter;
    TonnageModelAdapter tonnageModelAdapter;
    private String selectedTonnageModel;
    /**
     * -1 until a type is clicked, and also the id of the first fixed type, so choosing that entry
     * reports -1 as well.
     */
    private int selectedVehicleTypeId = -1;

    @BindView(R.id.multiple_status_view)
    MultipleStatusView multiple_status_view;

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public interface SelectListener {
        /**
         * tonnageModel is "" when "不限" is chosen, otherwise the tonnage label. vehicleTypeId is
         * -1 until a type is clicked.
         */
        void onClick(int vehicleTypeId, String tonnageModel);
    }

    public NavHeaderWithSellInfoDialog(@NonNull Context context) {
        super(context);
    }

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to exist before the first type click, since requestTonnageModels adds to it.
        disposables=new CompositeDisposable();
        // Hides the status and navigation bars for this window; below KitKat applyImmersiveFlags
        // changes nothing.
        applyImmersiveFlags(getWindow().getDecorView());
        setContentView(R.layout.dialog_nav_header_sellerinfo);
        // Binding must follow setContentView, because the RecyclerViews and status view are looked
        // up in that layout, and setupAdapters below uses them.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        // Width follows the content and height fills the screen; with right gravity and the slide
        // style the dialog acts as a side panel.
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.RIGHT);
        window.setWindowAnimations(R.style.dialogstyleright);
        window.setBackgroundDrawableResource(android.R.color.white);

        setupAdapters();
    }

    public void setupAdapters() {
        //车型
        vehicleTypeAdapter = new VehicleTypeAdapter(getContext());
        rcv_vehicle_type.setAdapter(vehicleTypeAdapter);

        //吨位
        tonnageModelAdapter = new TonnageModelAdapter(getContext());
        // Marks row 0, the "不限" entry added just below, before any server data arrives.
        tonnageModelAdapter.setSelectedPosition(0);
        rcv_tonnage_model.setAdapter(tonnageModelAdapter);
        // Until a type is clicked, the tonnage list holds only this entry.
        tonnageModels.add(0, "不限");
        tonnageModelAdapter.replaceData(tonnageModels);

        // The vehicle types are fixed here; only the tonnage labels come from the server.
        fillVehicleTypes();
        bindListeners();
    }

    public void bindListeners() {
        vehicleTypeAdapter.setOnItemClickListener((adapter, view, position) -> onVehicleTypeClicked(adapter, view, position));
        tonnageModelAdapter.setOnItemClickListener((adapter, view, position) -> onTonnageModelClicked(adapter, view, position));
    }


    private void onVehicleTypeClicked(BaseQuickAdapter adapter, View view, int position) {
        vehicleTypeAdapter.setSelectedPosition(position);
        vehicleTypeAdapter.notifyDataSetChanged();
        // The id comes from the clicked item, not its position: with the fixed list, row 4 gives
        // id 8.
        selectedVehicleTypeId = ((VehicleType) adapter.getItem(position)).getId();
        // The reload sets the tonnage selection to -1, while selectedTonnageModel keeps its
        // previous value until the next tonnage click.
        requestTonnageModels();
    }

    private void onTonnageModelClicked(BaseQuickAdapter adapter, View view, int position) {
        tonnageModelAdapter.setSelectedPosition(position);
        tonnageModelAdapter.notifyDataSetChanged();
        // Row 0 maps to "" and any other row to its label; after a reload, row 1 gives the first
        // label from the server.
        selectedTonnageModel = position == 0 ? "" : (String) (adapter.getItem(position));
        listener.onClick(selectedVehicleTypeId, selectedTonnageModel);
    }

    /**
     * The flags go on the given root view; on API levels below KitKat the view is left unchanged.
     */
    private void applyImmersiveFlags(View rootView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            rootView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }

    }

    public void fillVehicleTypes() {
        List<VehicleType> vehicleTypes = new ArrayList<>();
        // These ids are sent as the vehicleType field of the tonnage request; the first entry uses
        // -1, the same value as no type chosen.
        vehicleTypes.add(new VehicleType(-1, "全部"));
        vehicleTypes.add(new VehicleType(1, "汽车吊"));
        vehicleTypes.add(new VehicleType(2, "履带吊"));
        vehicleTypes.add(new VehicleType(3, "挖机"));
        vehicleTypes.add(new VehicleType(8, "塔吊"));
        vehicleTypeAdapter.replaceData(vehicleTypes);
    }

    public void requestTonnageModels() {
        // Shows the status view's loading state before the request.
        multiple_status_view.showLoading();
        JsonObject body = new JsonObject();
        // The stored type id is the only request field; before any click, or for the first entry,
        // it is -1.
        body.addProperty("vehicleType", selectedVehicleTypeId);
        Disposable disposable =
                ApiClient.getApi()
                        .getAllTonnageModels(AppSession.getToken(), body)
                        .compose(ResponseTransformer.handleResult())
                        .compose(RxSchedulers.getInstance().schedulerTransformer())
                        .subscribeWith(new BaseResourceObserver() {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // Each error is cast to ApiException, and its code picks the
                                // status view: NETWORK_ERROR shows the no-network state and any
                                // other code the error state.
                                ApiException apiException = (ApiException) e;
                                if (apiException.getCode() == ExceptionHandler.NETWORK_ERROR) {
                                    multiple_status_view.showNoNetwork();
                                } else {
                                    multiple_status_view.showError();
                                }
                                // A 401 code also calls AppHelper2.startAuth, after the error
                                // state is already shown.
                                if (apiException.getCode() == 401) {
                                    AppHelper2.startAuth();
                                }
                            }

                            @Override
                            public void onNext(Object o) {
                                // Each emitted item is cast to TonnageModelWithSaleCar before the
                                // list is rebuilt.
                                showTonnageModels((TonnageModelWithSaleCar) o);
                            }

                            public void showTonnageModels(TonnageModelWithSaleCar tonnageModelWithSaleCar) {
                                multiple_status_view.showContent();
                                tonnageModels.clear();
                                // The field now points at the response's list, and "不限" is
                                // inserted at index 0, so server label i ends up at row i + 1.
                                tonnageModels = tonnageModelWithSaleCar.getTonnage_model();
                                tonnageModels.add(0, "不限");
                                // -1 leaves no row marked after a reload, not even row 0, until
                                // the user clicks a label.
                                tonnageModelAdapter.setSelectedPosition(-1);
                                tonnageModelAdapter.replaceData(tonnageModels);
                            }
                        });
        // Added to the dialog's disposables (never cleared; see onCreate).
        disposables.add(disposable);

    }
}

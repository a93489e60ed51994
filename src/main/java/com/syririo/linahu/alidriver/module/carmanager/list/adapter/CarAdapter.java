/*
 * Shows each Vehicle as a row in a recycler list and turns a row's clicks into navigation. The
 * adapter only supplies view holders. Each holder fills its row in bindItem from one Vehicle: it
 * maps status codes to labels and icons, shows or hides the driver area, and attaches click
 * handlers that capture that Vehicle. A click on the driver button opens the driver assignment
 * screen with the whole Vehicle as extra. A click on the row opens one of four detail screens
 * chosen by the vehicle type string, passing only the vehicle id.
 */
package com.syririo.linahu.alidriver.module.carmanager.list.adapter;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseRecyclerAdapter;
import com.syririo.linahu.alidriver.base.view.RecyclerItemDelegate;
import com.syririo.linahu.alidriver.bean.Vehicle;
import com.syririo.linahu.alidriver.module.carmanager.detail.ldd.CarDetailLDDActivity;
import com.syririo.linahu.alidriver.module.carmanager.detail.qcd.CarDetailQCDActivity;
import com.syririo.linahu.alidriver.module.carmanager.detail.td.CarDetailTDActivity;
import com.syririo.linahu.alidriver.module.carmanager.detail.wjj.CarDetailWJJActivity;
import com.syririo.linahu.alidriver.module.carmanager.driver.DistributeDriverActivity;
import com.syririo.linahu.alidriver.util.GlideUtil;
import com.syririo.linahu.alidriver.util.IntentHelper;

/**
 * createViewHolder is the single place rows are built, so a subclass can override it to return its
 * own holder type.
 */
public class CarAdapter extends BaseRecyclerAdapter {
    @Override
    protected RecyclerItemDelegate onCreateViewHolder(ViewGroup parent) {
        return createViewHolder(parent);
    }

    protected CarAdapterViewHolder createViewHolder(ViewGroup parent){
        return new CarAdapterViewHolder(parent,this);
    }

    /**
     * The generated binding class fills these fields when the holder is created, before bindItem
     * runs. Most branches below set both the visibility and the content of a widget, because a
     * holder is reused for other rows and a value left unset would keep the previous vehicle's
     * data.
     */
    public static final class CarAdapterViewHolder extends RecyclerItemDelegate<Vehicle>{
        @BindView(R.id.ivCar)ImageView ivCar;
        @BindView(R.id.tvType)TextView tvCarType;
        @BindView(R.id.tvPlateNumber)TextView tvPlateNumber;
        @BindView(R.id.tvWeight)TextView tvWeight;
        @BindView(R.id.tvCarStatus)TextView tvCarStatus;
        @BindView(R.id.tvDriverName)TextView tvDriverName;
        @BindView(R.id.ivHeadImg)ImageView ivHeadImg;
        @BindView(R.id.tvCheckStatus)TextView tvCheckStatus;
        @BindView(R.id.ivCheckStatus)ImageView ivCheck;
        @BindView(R.id.ivWorkStatus)ImageView ivWorkStatus;
        @BindView(R.id.tvWorkStatus)TextView tvWorkStatus;
        @BindView(R.id.btnSelectDriver)TextView btnSelectDriver;
        @BindView(R.id.cl_car)ConstraintLayout cl_car;

        CarAdapter adapter;

        public CarAdapterViewHolder(ViewGroup parent, CarAdapter adapter) {
            super(parent);
            this.adapter = adapter;
        }

        @Override
        public void bindItem(Vehicle item, int position) {
            //基本信息处理
            GlideUtil.loadUrl(getContext(),item.getVehicleLogo(),ivCar);
            tvCarType.setText(item.getVehicleType());

            // Only the truck crane type ("汽车吊") shows its plate number; every other type shows a
            // dash. equals is called on the vehicle type, so a null type throws here, as it does
            // in onCarClick.
            if(item.getVehicleType().equals("汽车吊")){ //只有汽车吊显示车牌号
                tvPlateNumber.setText(item.getPlateNumber());
            }else {
                tvPlateNumber.setText("-");
            }

            // Concatenating with "" turns the tonnage into a String whatever its type. Passing a
            // bare int to setText would instead be read as a string resource id.
            tvWeight.setText(item.getTonnage()+"");

            int carState = item.getVehicleStatus();
            // Status 0 shows normal and 1 shows repair reported. Any other value, including
            // unknown codes, falls into the last branch and shows emergency repair.
            if(carState == 0){
                tvCarStatus.setText("正常");
            }else if (carState == 1){
                tvCarStatus.setText("报修");
            }else {
                tvCarStatus.setText("抢险");
            }

            //工况处理
            int currentStatus = item.getWorkStatus();
            // Work status 3 is idle with a red marker, 2 is waiting for work with yellow, and 1 is
            // working with green. Any other value clears the text and hides the marker with GONE,
            // so the row closes the gap.
            if(currentStatus == 3){
                ivWorkStatus.setVisibility(View.VISIBLE);
                tvWorkStatus.setText("空闲中");
                ivWorkStatus.setImageResource(R.drawable.ic_trangle_red);
            }else if (currentStatus == 2){
                ivWorkStatus.setVisibility(View.VISIBLE);
                tvWorkStatus.setText("待作业");
                ivWorkStatus.setImageResource(R.drawable.ic_trangle_yellow);
            }else if (currentStatus == 1){
                ivWorkStatus.setVisibility(View.VISIBLE);
                tvWorkStatus.setText("作业中");
                ivWorkStatus.setImageResource(R.drawable.ic_trangle_green);
            }else {
                tvWorkStatus.setText("");
                ivWorkStatus.setVisibility(View.GONE);
            }

            //司机处理
            if(item.getDriver() == null || item.getDriver().isEmpty()){   //说明此车辆没有司机
                ivHeadImg.setVisibility(View.GONE);
                tvDriverName.setVisibility(View.GONE);
                btnSelectDriver.setText("分配");
            }else {
                ivHeadImg.setVisibility(View.VISIBLE);
                // The head image is only loaded when non-empty, otherwise it is cleared so a
                // recycled row does not keep the previous driver's picture; a null value throws here.
                if(!item.getUserHeadImage().isEmpty()){
                    GlideUtil.loadCircleUrl(getContext(),item.getUserHeadImage(),ivHeadImg);
                }else {
                    ivHeadImg.setImageDrawable(null);
                }
                tvDriverName.setVisibility(View.VISIBLE);
                tvDriverName.setText(item.getDriver());
                btnSelectDriver.setText("切换");
            }



            //审核信息处理
            int checkStatus = item.getAuditState();
            // Audit state 0 is pending (yellow), 2 is rejected (red) and 1 is approved (green).
            if(checkStatus == 0){   //待审核
                tvCheckStatus.setText("待审核");
                ivCheck.setImageResource(R.drawable.ic_check_yellow);
            }else if (checkStatus == 2){   //未通过
                tvCheckStatus.setText("审核未通过");
                ivCheck.setImageResource(R.drawable.ic_check_red);
            }else if(checkStatus == 1){ //已通过
                tvCheckStatus.setText("审核通过");
                ivCheck.setImageResource(R.drawable.ic_check_green);
            }


            // Listeners are replaced on every bind, so a recycled holder's clicks refer to the
            // Vehicle it now shows, not one captured by an earlier bind.
            btnSelectDriver.setOnClickListener((view)-> onSelectDriverClick(item,view));
            cl_car.setOnClickListener((view)-> onCarClick(item,view));

        }

        /**
         * Passes the whole Vehicle as extra, unlike onCarClick, which passes only the id.
         */
        private void onSelectDriverClick(Vehicle item, View view) {
            //跳转到分配司机界面
            IntentHelper.newBuilder(getContext())
                    .putExtra(item)
                    .setTargetActivity(DistributeDriverActivity.class)
                    .start();
        }

        //跳转到不同详情界面
        private void onCarClick(Vehicle item, View view) {
            // Each known type opens its own detail screen: "汽车吊" truck crane, "挖机" excavator,
            // "履带吊" crawler crane, "塔吊" tower crane. Any other type string matches no branch and
            // the click does nothing.
            if(item.getVehicleType().equals("汽车吊")){
                IntentHelper.newBuilder(getContext())
                        .putExtra(item.getVehicleId())
                        .setTargetActivity(CarDetailQCDActivity.class)
                        .start();
            }else if(item.getVehicleType().equals("挖机")){
                IntentHelper.newBuilder(getContext())
                        .putExtra(item.getVehicleId())
                        .setTargetActivity(CarDetailWJJActivity.class)
                        .start();
            }else if(item.getVehicleType().equals("履带吊")){
                IntentHelper.newBuilder(getContext())
                        .putExtra(item.getVehicleId())
                        .setTargetActivity(CarDetailLDDActivity.class)
                        .start();
            }else if(item.getVehicleType().equals("塔吊")){
                IntentHelper.newBuilder(getContext())
                        .putExtra(item.getVehicleId())
                        .setTargetActivity(CarDetailTDActivity.class)
                        .start();
            }
        }

        @Override
        public int getLayoutId() {
            // Inflated for every row. It must contain every id bound above, or binding throws when
            // the holder is created.
            return R.layout.item_car;
        }
    }
}

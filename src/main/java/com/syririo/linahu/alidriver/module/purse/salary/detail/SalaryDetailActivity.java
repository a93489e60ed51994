/*
 * Shows one salary record. onCreate binds the layout views and calls initData. initData reads the
 * id and type from the launching intent's JSON extra, hides the actual-salary row for type 0, then
 * starts loadSalary and sets the click listeners. On success, loadSalary stores the result in
 * salaryDetail and fills the text views through showSalary; on failure it switches the status view
 * to a no-network or error state. The two record buttons read the stored salaryDetail to build
 * their own extras, and every subscription goes into a CompositeDisposable that onDestroy
 * disposes.
 */
package com.syririo.linahu.alidriver.module.purse.salary.detail;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.classic.common.MultipleStatusView;
import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseActivitySimple;
import com.syririo.linahu.alidriver.bean.SalaryDetail;
import com.syririo.linahu.alidriver.module.purse.salary.leave.LeaveRecordActivity;
import com.syririo.linahu.alidriver.module.purse.salary.overtime.OverTimeRecordActivity;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.error.ApiException;
import com.syririo.linahu.alidriver.network.error.ExceptionHandler;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppHelper;
import com.syririo.linahu.alidriver.util.AppHelper2;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.IntentHelper;

/**
 * 工资详情
 */
public class SalaryDetailActivity extends BaseActivitySimple {



    /**
     * ButterKnife.bind in onCreate assigns these view fields; each one is null until that call
     * runs.
     */
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multiple_status_view;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvDriverName)
    TextView tvDriverName;
    @BindView(R.id.tvDriverAccount)
    TextView tvDriverAccount;
    @BindView(R.id.tvCar)
    TextView tvCar;
    @BindView(R.id.tvCarOwner)
    TextView tvCarOwner;
    @BindView(R.id.tvToLeaveRecord)
    TextView tvToLeaveRecord;
    @BindView(R.id.tvToOverTimeRecord)
    TextView tvToOverTimeRecord;
    @BindView(R.id.tvBaseSalary)
    TextView tvBaseSalary;
    @BindView(R.id.tvOverTimeSalary)
    TextView tvOverTimeSalary;
    @BindView(R.id.tvSalary)
    TextView tvSalary;
    @BindView(R.id.tvRealSalary)
    TextView tvRealSalary;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.llRealSalary)
    ConstraintLayout llRealSalary;
    @BindView(R.id.llDate)
    ConstraintLayout llDate;
    /**
     * Set only by a successful load; showSalary and both record-button handlers read it, and it
     * stays null until then.
     */
    SalaryDetail salaryDetail;
    /**
     * Read from the intent extra key "id" and sent to the server under the key "Id".
     */
    int salaryId;
    /**
     * Created in initData before loadSalary adds to it; disposed in onDestroy.
     */
    CompositeDisposable disposables;
    /**
     * 工资类型，为 0 时隐藏实发工资
     */
    int salaryType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_salary_detail);
        // setContentView must run first so the bound ids exist in the view tree; initData then
        // relies on every bound field.
        ButterKnife.bind(this);
        initData();
    }

    public void initData() {
        disposables=new CompositeDisposable();
        // The extra must hold both "id" and "type": JsonObject.get returns null for a missing key,
        // and getAsInt on that null throws.
        JsonObject extras = IntentHelper.newBuilder(this).getExtra(JsonObject.class);
        salaryId = extras.get("id").getAsInt();
        salaryType = extras.get("type").getAsInt();
        // Along with hiding the actual-salary row, type 0 gives the date row a white background.
        if (salaryType == 0) {
            llRealSalary.setVisibility(View.GONE);
            llDate.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        }
        loadSalary();
        setListeners();
    }

    public void setListeners() {
        // Each record screen is started with a JSON extra holding an "id" and a year-month "date".
        tvToOverTimeRecord.setOnClickListener(this::openOverTimeRecord);
        tvToLeaveRecord.setOnClickListener(this::openLeaveRecord);
        ivBack.setOnClickListener(this::goBack);
    }

    private void openOverTimeRecord(View view) {
        JsonObject params = new JsonObject();
        params.addProperty("id", salaryDetail.getDriverId());
        // substring(0,7) keeps characters 0 to 6 of the extend time as the date; a string shorter
        // than seven characters throws StringIndexOutOfBoundsException.
        params.addProperty("date", salaryDetail.getExtendTime().substring(0,7));
        IntentHelper.newBuilder(this).putExtra(params)
                .setTargetActivity(OverTimeRecordActivity.class)
                .start();
    }

    private void openLeaveRecord(View view) {
        JsonObject params = new JsonObject();
        // The leave screen receives getId() under "id", whereas the overtime screen receives
        // getDriverId(); LeaveRecordView reads this key into its driverId field.
        params.addProperty("id", salaryDetail.getId());
        params.addProperty("date", salaryDetail.getExtendTime().substring(0,7));
        IntentHelper.newBuilder(this).putExtra(params)
                .setTargetActivity(LeaveRecordActivity.class)
                .start();
    }

    private void goBack(View view) {
        finish();
    }

    public void showSalary() {
        tvDriverName.setText(salaryDetail.getDriverName());
        // The car text joins the vehicle type name and the tonnage model with a hyphen, so a name
        // "A" and a model "B" give "A-B".
        tvCar.setText(AppHelper2.getVehicleTypeName(salaryDetail.getVehicleType())+ "-" + salaryDetail.getTonnageModel());
        tvDriverAccount.setText(salaryDetail.getMobile());
        tvCarOwner.setText(salaryDetail.getOwnerName());
        tvBaseSalary.setText(AppHelper.formatTwoDecimals(salaryDetail.getBasicWages()));
        tvOverTimeSalary.setText(AppHelper.formatTwoDecimals(salaryDetail.getOvertimeWages()));
        // The total is derived here from the basic and overtime wages rather than read from its
        // own field.
        tvSalary.setText(AppHelper.formatTwoDecimals(salaryDetail.getBasicWages()+salaryDetail.getOvertimeWages()));
        // Filled even for type 0, where its row is hidden.
        tvRealSalary.setText(AppHelper.formatTwoDecimals(salaryDetail.getActualWages()));
        tvDate.setText(salaryDetail.getExtendTime());


    }

    public void loadSalary() {
        // The loading state stays until onNext switches to content or onError switches to
        // no-network or error.
        multiple_status_view.showLoading();
        JsonObject params = new JsonObject();
        params.addProperty("Id",salaryId);
        // The response passes through ResponseTransformer.handleResult and then the shared
        // scheduler transformer before it reaches the observer.
        Disposable subscribe = ApiClient.getApi().getSalaryDetail(AppSession.getToken(),params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        // The cast expects the transformed stream to emit SalaryDetail; any other
                        // type throws ClassCastException.
                        handleDetail((SalaryDetail) o);
                    }

                    public void handleDetail(SalaryDetail salaryDetail) {
                        multiple_status_view.showContent();
                        // The parameter shadows the field, so the outer instance is named to store
                        // the result on the activity.
                        SalaryDetailActivity.this.salaryDetail = salaryDetail;
                        showSalary();
                    }



                    @Override
                    public void onError(Throwable e) {
                        // The cast requires every error that reaches this observer to be an
                        // ApiException.
                        ApiException ex = (ApiException) e;
                        // A network error selects the no-network state and every other code the error state;
                        // a 401 also shows the error state and then starts the sign-in flow.
                        if (ex.getCode() == ExceptionHandler.NETWORK_ERROR) {
                            multiple_status_view.showNoNetwork();
                        } else {
                            multiple_status_view.showError();
                        }
                        if (ex.getCode() == 401) {
                            AppHelper2.startAuth();
                        }
                        Log.e("getData", ex.getErrorMessage());
                    }
                });
        // The subscription is added to the container, which onDestroy disposes.
        disposables.add(subscribe);
    }

    @Override
    protected void onDestroy() {
        // dispose, unlike clear, leaves the container unusable, and any later add disposes the
        // added subscription at once.
        disposables.dispose();
        super.onDestroy();
    }

}

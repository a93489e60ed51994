/*
 * Drives the sell-a-car form. It binds the inputs, fills the phone field from the session user,
 * and keeps photoPaths as the list behind the photo grid; that list is fed both by picker results
 * in onActivityResult and by DataEvent messages tagged addSaleCarSWType. On submit it validates
 * the fields, builds the JSON params, shows loading, turns the paths into files and multipart
 * parts, and hands both to the presenter. The presenter reports back through hideLoading and
 * onAddSuccess, which closes the screen and posts an AddSaleCarSuccess message on the event bus.
 */
package com.syririo.linahu.alidriver.module.salecar.add;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;
import com.syririo.linahu.alidriver.event.DataEvent;
import com.syririo.linahu.alidriver.event.MessageEvent;
import com.syririo.linahu.alidriver.module.enter.adapter.ImageAdapter;
import com.syririo.linahu.alidriver.network.MultipartFileBuilder;
import com.syririo.linahu.alidriver.util.AppHelper2;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.ToastUtil;
import com.syririo.linahu.alidriver.util.ToolBarHelper;
import com.syririo.linahu.alidriver.util.image.ImageUploader;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class AddSaleCarView extends ActivityDelegate implements AddSaleCarContract.View {

    @BindView(R.id.rg_car_type)
    RadioGroup rg_car_type;

    @BindView(R.id.etTitle)
    EditText etTitle;

    @BindView(R.id.etPrice)
    EditText etPrice;

    @BindView(R.id.etMobile)
    EditText etMobile;

    @BindView(R.id.etMessage)
    EditText etMessage;


    @BindView(R.id.tvCount)
    TextView tvCount;

    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    @BindView(R.id.gv_sw)
    GridView gv_sw;

    ImageAdapter imageAdapter;


    /**
     * Created in onViewBound, so addDisposable and onPause both depend on the view having been
     * bound first.
     */
    io.reactivex.disposables.CompositeDisposable disposables;
    AddSaleCarContract.Presenter presenter;

    @Override
    public BaseView getViewContract() {
        return asView();
    }

    /**
     * The same list object is passed to the adapter, the grid click handler and the AppHelper2
     * list helpers. submitSaleCar rejects the form while the list is empty.
     */
    List<String> photoPaths = new ArrayList<>();// 数据

    /**
     * Holds 1 while rb_new is checked and 0 while rb_old is checked, and starts at 0. It is sent
     * as the type field, which the detail screen shows as a used car when the value is 0.
     */
    int carType = 0;


    public AddSaleCarView(Activity activity, AddSaleCarContract.Presenter presenter) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    protected void onViewBound() {
        super.onViewBound();
        disposables = new io.reactivex.disposables.CompositeDisposable();
        // Registers on the event bus here and unregisters in onPause, which the base activity
        // forwards only when finishing, so DataEvent updates still arrive from other screens.
        EventBus.getDefault().register(this);
        ToolBarHelper.create(getRootView())
                .setTitle("我要卖车")
                .setOnBackClickListener(this::onBackClick);
        bindListeners();
        etMobile.setText(AppSession.getUser().getMobile());

        // 9 is passed here and again to handleImageClick, so the two values need to change
        // together.
        imageAdapter = new ImageAdapter(getActivity(), 9);
        gv_sw.setAdapter(imageAdapter);
        imageAdapter.setImages(photoPaths);
    }


    private void onBackClick(View v) {
        getActivity().finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_sale_car;
    }


    public void bindListeners() {
        rg_car_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_new) {
                    carType = 1;
                } else if (checkedId == R.id.rb_old) {
                    carType = 0;
                }
            }
        });

        gv_sw.setOnItemClickListener((parent, view, position, id) -> onPhotoItemClick(parent, view, position, id));

        btnSubmit.setOnClickListener(this::onSubmitClick);
    }


    private void onPhotoItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tag and the final 1 tie this click to the callbacks that follow it. onEvent applies
        // only DataEvent lists carrying this same tag, and onActivityResult reads only results
        // with request code 1.
        AppHelper2.handleImageClick(getActivity(), position, parent, photoPaths, 9, "addSaleCarSWType", 1);
    }


    private void onSubmitClick(View view) {
        submitSaleCar();
    }


    /**
     * Checks title, price, phone, photos and then details, stopping with a toast at the first one
     * that is missing, so each tap reports only one problem. Text is trimmed first, so a field
     * holding only spaces counts as empty.
     */
    public void submitSaleCar() {
        String title = etTitle.getText().toString().trim();
        if (title.isEmpty()) {
            ToastUtil.show("请输入标题");
            return;
        }
        String price = etPrice.getText().toString().trim();
        if (price.isEmpty()) {
            ToastUtil.show("请输入价格");
            return;
        }
        String phone = etMobile.getText().toString().trim();
        if (phone.isEmpty()) {
            ToastUtil.show("请输入手机号码");
            return;
        }

        if (photoPaths.size() == 0) {
            ToastUtil.show("请选择设备实拍图片");
            return;
        }

        String details = etMessage.getText().toString().trim();
        if (details.isEmpty()) {
            ToastUtil.show("请输入详情");
            return;
        }


        JsonObject params = new JsonObject();
        params.addProperty("title", title);
        params.addProperty("price", price);
        params.addProperty("phone", phone);
        params.addProperty("details", details);
        // carType is added as a number rather than text, giving 0 or 1 as set by the radio
        // listener.
        params.addProperty("type", Integer.valueOf(carType));


        // The presenter hides this loading on an upload failure, on a submit failure and on
        // success.
        getActivity().showLoading();

        // 处理图片路径上传
        ImageUploader.upload(getActivity(), photoPaths, new ImageUploader.UploadCallback() {
            @Override
            public void onFilesReady(List<File> files) {
                // 构建 MultiPart
                List<MultipartBody.Part> parts = MultipartFileBuilder.createFileParts(files, null);
                // params is captured from the enclosing method, and the presenter adds the photo
                // field to this same object before posting it.
                presenter.uploadAndAdd(parts, params);
            }
        });


    }


    @Override
    public void addDisposable(io.reactivex.disposables.Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void hideLoading() {
        getActivity().hideLoading();
    }

    @Override
    public void onAddSuccess() {
        getActivity().finish();
        // The event goes to any MessageEvent subscriber on the bus, with AddSaleCarSuccess as its
        // content.
        EventBus.getDefault().post(new MessageEvent("AddSaleCarSuccess"));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so a cancelled pick or a result for another request leaves
        // photoPaths untouched.
        if (requestCode == 1 && resultCode == -1) {
            Log.e("SW OnActivityResult ", String.valueOf(com.zhihu.matisse.Matisse.obtainPathResult(data)));
            // 把图片添加到 List 中显示
            List<String> imagePathsFromOtherActivity = com.zhihu.matisse.Matisse.obtainPathResult(data);
            AppHelper2.appendListAndNotify(photoPaths, imagePathsFromOtherActivity, imageAdapter);
        }
    }


    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DataEvent event) {
        com.google.gson.JsonArray jsonElement = event.getData();
        // The anonymous TypeToken subclass keeps the List<String> element type, which erasure
        // would otherwise lose, so Gson parses the array into strings.
        Type type = new com.google.gson.reflect.TypeToken<List<String>>() {
        }.getType();

        List<String> paths = new Gson().fromJson(jsonElement.toString(), type);
        // The array is parsed for every DataEvent, but only one tagged addSaleCarSWType changes
        // photoPaths and the grid.
        if(event.getTag().equals("addSaleCarSWType")){
            AppHelper2.replaceListAndNotify(photoPaths,paths,imageAdapter);
        }

    }


    @Override
    public void onPause() {
        super.onPause();
        // Clears pending requests, so a reply that comes back after the screen finishes does not
        // reach the view.
        disposables.clear();
        // Balances the register call in onViewBound; EventBus throws if the same subscriber is
        // registered twice while still registered.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returned by getViewContract, so the base code sees this delegate as the contract view.
     */
    public AddSaleCarContract.View asView() {
        return this;
    }
}

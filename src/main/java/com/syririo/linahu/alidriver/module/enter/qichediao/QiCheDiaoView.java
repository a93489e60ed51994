/*
 * Drives a vehicle entry form that collects a plate number, a tonnage model, workable tonnages,
 * two yes/no options for heavy models, four photo groups and a parking location, then validates
 * them into a JSON parameter object for the presenter. Pickers, other screens and EventBus
 * DataEvents write into shared fields (tonnageModelId, tonnage, the two flags, workWeightIds,
 * truckLocation and the four path lists), and submit reads only those fields plus the text inputs.
 * When the launching intent carries a non-zero truck id, showTruckInfo fills the form and the id
 * is sent with the submission. Local photo paths are uploaded first and the presenter continues
 * with the uploaded files, while remote entries go straight into the parameters. onViewBound must
 * run before any handler, because it creates the subscription container, registers on the bus,
 * builds the yes/no pickers and attaches the grid adapters.
 */
package com.syririo.linahu.alidriver.module.enter.qichediao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.qqtheme.framework.picker.SinglePicker;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syririo.linahu.alidriver.AppConfig;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;
import com.syririo.linahu.alidriver.bean.VehicleTonnage;
import com.syririo.linahu.alidriver.bean.VehicleTruck;
import com.syririo.linahu.alidriver.bean.other.Image;
import com.syririo.linahu.alidriver.bean.other.ImageFile;
import com.syririo.linahu.alidriver.event.DataEvent;
import com.syririo.linahu.alidriver.event.MessageEvent;
import com.syririo.linahu.alidriver.module.enter.adapter.ImageAdapter;
import com.syririo.linahu.alidriver.module.enter.workweight.SelectWorkWeightActivity;
import com.syririo.linahu.alidriver.module.map.AddressMapActivity;
import com.syririo.linahu.alidriver.module.webview.WebViewActivity;
import com.syririo.linahu.alidriver.util.AppHelper2;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.PickerStyler;
import com.syririo.linahu.alidriver.util.ToastUtil;
import com.syririo.linahu.alidriver.util.ToolBarHelper;
import com.syririo.linahu.alidriver.util.image.ImageUploader;
import com.syririo.linahu.alidriver.view.MyGridView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class QiCheDiaoView extends ActivityDelegate implements QiCheDiaoContract.View2 {

  @BindView(R.id.etPlateNo)
  EditText etPlateNo;

  @BindView(R.id.etWeight)
  EditText etWeight;

  @BindView(R.id.etSuperUp)
  EditText etSuperUp;

  @BindView(R.id.etTowerCondition)
  EditText etTowerCondition;

  @BindView(R.id.tvAddress)
  TextView tvAddress;

  @BindView(R.id.etAddressDetail)
  EditText etAddressDetail;

  @BindView(R.id.gv_coverImage)
  MyGridView gv_coverImage;

  @BindView(R.id.gv_swImage)
  MyGridView gv_swImage;

  @BindView(R.id.gv_driverCerImage)
  MyGridView gv_driverCerImage;

  @BindView(R.id.btnSubmit)
  Button btnSubmit;

  @BindView(R.id.llMap)
  LinearLayout llMap;

  @BindView(R.id.llSuperUp)
  LinearLayout llSuperUp;

  @BindView(R.id.llTowerCondition)
  LinearLayout llTowerCondition;

  /**
   * One adapter per photo grid; onViewBound gives each the path list of the same group.
   */
  ImageAdapter coverAdapter;
  ImageAdapter swAdapter;
  ImageAdapter drivingLicenseAdapter;
  ImageAdapter safeAdapter;
  @BindView(R.id.gv_safeImage)
  MyGridView gv_safeImage;
  /**
   * Photo paths per group; submit treats entries containing "http" as already uploaded and the
   * rest as local files to upload.
   */
  List<String> coverImages = new ArrayList<>();
  List<String> swImages = new ArrayList<>();
  List<String> drivingLicenseImages = new ArrayList<>();
  List<String> safeImages = new ArrayList<>();

  @BindView(R.id.etWorkWeight)
  EditText etWorkWeight;

  private SinglePicker<VehicleTonnage> tonnagePicker;
  private SinglePicker<String> superUpPicker;
  private SinglePicker<String> towerPicker;

  /**
   * Numeric tonnage parsed from the chosen label, or 0 for labels containing 节杆; at 300 or more,
   * submit requires both yes/no answers.
   */
  int tonnage;
  /**
   * Id of the chosen tonnage model, sent as tonnageModel.
   */
  private int tonnageModelId;
  /**
   * -1 means not answered yet; the pickers set 1 for the first option and 0 for the second, and
   * submit forces 0 below 300.
   */
  private int superUpFlag = -1;
  private int towerFlag = -1;

  /**
   * Parking location as JSON with keys prov, city, dist, getTitle, latitude and longitude, from
   * the map screen or rebuilt by setTruckAddress; null until set.
   */
  JsonObject truckLocation;

  /**
   * Workable tonnage ids from the selection screen or the saved truck; while null, submit stops
   * with a toast.
   */
  String workWeightIds;
  /**
   * Non-zero only when the launching intent carries an Integer extra; a non-zero value puts the
   * form in edit mode.
   */
  int truckId;

  QiCheDiaoContract.Presenter presenter;

  @Override
  public BaseView getViewContract() {
    return getView();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_qi_che_diao_enter;
  }

  public QiCheDiaoContract.View2 getView() {
    return this;
  }

  /**
   * Created in onViewBound; collects presenter requests so onPause can clear them.
   */
  private io.reactivex.disposables.CompositeDisposable subscriptions;

  public QiCheDiaoView(Activity activity, QiCheDiaoContract.Presenter presenter) {
    super(activity);
    this.presenter = presenter;
  }

  @Override
  protected void onViewBound() {
    super.onViewBound();
    subscriptions = new io.reactivex.disposables.CompositeDisposable();
    EventBus.getDefault().register(this);
    ToolBarHelper.create(getRootView())
        .setTitle("汽车吊入驻")
        .setRightText("入驻须知", view -> openEntryNotice(view))
        .setBackListener(view -> onBackClick(view));

    // The null check keeps truckId at 0 when no extra is passed, since assigning a null Integer to
    // the int field would throw on unboxing.
    if (IntentHelper.newBuilder(getActivity()).getExtra(Integer.class) != null) {
      truckId = IntentHelper.newBuilder(getActivity()).getExtra(Integer.class);
    }

    //禁止弹出输入键盘
    etWeight.setFocusable(false);
    etWeight.setFocusableInTouchMode(false);
    etSuperUp.setFocusable(false);
    etSuperUp.setFocusableInTouchMode(false);
    etTowerCondition.setFocusable(false);
    etTowerCondition.setFocusableInTouchMode(false);

    // Both yes/no pickers are built once here, while the tonnage picker is rebuilt on every
    // showTonnages call.
    setupSuperUpPicker();
    setupTowerPicker();
    bindListeners();

    // The second argument matches the limit later given to handleImageClick for the same grid: 1
    // for the cover and 9 for the others.
    coverAdapter = new ImageAdapter(getActivity(), 1);
    swAdapter = new ImageAdapter(getActivity(), 9);
    drivingLicenseAdapter = new ImageAdapter(getActivity(), 9);
    safeAdapter = new ImageAdapter(getActivity(), 9);

    gv_coverImage.setAdapter(coverAdapter);
    gv_driverCerImage.setAdapter(drivingLicenseAdapter);
    gv_swImage.setAdapter(swAdapter);
    gv_safeImage.setAdapter(safeAdapter);

    coverAdapter.setImages(coverImages);
    swAdapter.setImages(swImages);
    drivingLicenseAdapter.setImages(drivingLicenseImages);
    safeAdapter.setImages(safeImages);

    // Edit mode loads the saved truck without a loading indicator; showTruckInfo fills the form
    // when the data arrives.
    if (truckId != 0) {
      presenter.loadTruckDetail(false, truckId);
    }
  }

  private void openEntryNotice(View view) {
    Intent intent = new Intent(getActivity(), WebViewActivity.class);
    Bundle bundle = new Bundle();
    bundle.putString("title", "入驻须知");
    bundle.putString("link", AppConfig.WEB_BASE_URL + "#/truck-crane-settled-notice");
    intent.putExtras(bundle);
    getActivity().startActivity(intent);
  }

  private void onBackClick(View view) {
    getActivity().finish();
  }

  private void onWeightClick(View view) {
    // Tonnage choices are fetched again on every tap; the presenter answers through showTonnages,
    // which opens the picker.
    presenter.loadTonnages();
  }

  public void bindListeners() {
    etWeight.setOnClickListener(view -> onWeightClick(view));
    etWorkWeight.setOnClickListener(view -> onWorkWeightClick(view));
    etSuperUp.setOnClickListener(view -> onSuperUpClick(view));
    etTowerCondition.setOnClickListener(view -> onTowerClick(view));
    gv_coverImage.setOnItemClickListener(
        (parent, view, position, id) -> onCoverItemSelected(parent, view, position, id));
    gv_swImage.setOnItemClickListener(
        (parent, view, position, id) -> onSwItemSelected(parent, view, position, id));
    gv_driverCerImage.setOnItemClickListener(
        (parent, view, position, id) -> onDrivingLicenseItemSelected(parent, view, position, id));
    gv_safeImage.setOnItemClickListener(
        (parent, view, position, id) -> onSafeItemSelected(parent, view, position, id));
    llMap.setOnClickListener(view -> openAddressMap(view));
    btnSubmit.setOnClickListener(view -> onSubmitClick(view));
  }

  private void onWorkWeightClick(View view) {

    // Workable tonnages depend on the chosen tonnage, so the weight text must be set first; it is
    // passed on to the selection screen.
    String weight = etWeight.getText().toString().trim();
    if (weight.isEmpty()) {
      ToastUtil.show("请先选择车辆吨位");
      return;
    }
    // The result comes back in onActivityResult, which reads it when the result code is 199.
    IntentHelper.newBuilder(getActivity())
        .putExtra(weight)
        .setTargetActivity(SelectWorkWeightActivity.class)
        .startForResult(199);
  }

  private void onSuperUpClick(View view) {
    superUpPicker.show();
  }

  private void onTowerClick(View view) {
    towerPicker.show();
  }

  private void onCoverItemSelected(AdapterView parent, View view, int position, long id) {
    // Each grid passes its own list, limit, event key and request code; the key returns in a
    // DataEvent and the code in onActivityResult, so all four must stay matched to the same group.
    AppHelper2.handleImageClick(
        getActivity(),
        position,
        parent,
        coverImages,
        1,
        "qichediaoCoverType",
        10);
  }

  private void onSwItemSelected(AdapterView parent, View view, int position, long id) {
    AppHelper2.handleImageClick(
        getActivity(),
        position,
        parent,
        swImages,
        9,
        "qichediaoSWType",
        11);
  }

  private void onDrivingLicenseItemSelected(AdapterView parent, View view, int position, long id) {
    AppHelper2.handleImageClick(
        getActivity(),
        position,
        parent,
        drivingLicenseImages,
        9,
        "qichediaoDrivingLicenseType",
        12);
  }

  private void onSafeItemSelected(AdapterView parent, View view, int position, long id) {
    AppHelper2.handleImageClick(
        getActivity(),
        position,
        parent,
        safeImages,
        9,
        "qichediaoSafeType",
        13);
  }

  private void openAddressMap(View view) {
    IntentHelper.newBuilder(getActivity())
        .setTargetActivity(AddressMapActivity.class)
        .startForResult(99);
  }

  private void onSubmitClick(View view) {
    submit();
  }

  public void submit() {

    // Checks run in form order and stop at the first failure with a toast, so nothing is uploaded
    // or sent until every rule passes.
    String plateNo = etPlateNo.getText().toString().trim();

    if (plateNo.isEmpty()) {
      ToastUtil.show("请输入车牌号");
      return;
    }

    String weight = etWeight.getText().toString().trim();
    if (weight.isEmpty()) {
      ToastUtil.show("请选择吨位");
      return;
    }

    if (workWeightIds == null) {
      ToastUtil.show("请选择可作业吨位");
      return;
    }

    // Below 300 the yes/no rows are hidden, so both flags are forced to 0 rather than left at -1;
    // at 300 or above, an unanswered -1 blocks submit.
    if (tonnage >= 300) {

      if (superUpFlag == -1) {
        ToastUtil.show("请选择是否具备超起功能");
        return;
      }

      if (towerFlag == -1) {
        ToastUtil.show("请选择是否具备塔况功能");
        return;
      }
    } else {
      superUpFlag = 0;
      towerFlag = 0;
    }

    if (coverImages.size() == 0) {
      ToastUtil.show("请添加封面图片");
      return;
    }

    if (swImages.size() == 0) {
      ToastUtil.show("请添加汽车吊实物图片");
      return;
    }


    if (drivingLicenseImages.size() == 0) {
      ToastUtil.show("请添加行驶证照片");
      return;
    }

    if (safeImages.size() == 0) {
      ToastUtil.show("请添加保险原件照片");
      return;
    }

    if (truckLocation == null) {
      ToastUtil.show("请选择车辆停放地址");
      return;
    }

    JsonObject params = new JsonObject();
    // vehicleTypeId is fixed at 1 here; the other values come from fields set by pickers, screen
    // results or showTruckInfo.
    params.addProperty("vehicleTypeId", 1);
    params.addProperty("licensePlate", plateNo);
    params.addProperty("tonnageModel", tonnageModelId);
    params.addProperty("workTonnage", workWeightIds);
    params.addProperty("isSuperlift", superUpFlag);
    params.addProperty("isTakuang", towerFlag);

    // truckLocation must hold all six keys read here, because get on a missing key returns null
    // and the following getAs call would then throw.
    params.addProperty("latitude", truckLocation.get("latitude").getAsDouble());
    params.addProperty("longitude", truckLocation.get("longitude").getAsDouble());
    params.addProperty("province", truckLocation.get("prov").getAsString());
    params.addProperty("city", truckLocation.get("city").getAsString());
    params.addProperty("area", truckLocation.get("dist").getAsString());
    params.addProperty("address", truckLocation.get("getTitle").getAsString());
    params.addProperty("location", etAddressDetail.getText().toString().trim());

    // Only edits send id, so a zero truckId submits a new record.
    if (truckId != 0) {
      params.addProperty("id", truckId);
    }

    // The indicator is shown before the upload-or-submit split, so it covers both paths below.
    getActivity().showLoading();

    // Each group is split the same way: entries containing "http" are joined with commas into one
    // parameter and the others are kept for upload. For example, remote A, local b and remote C
    // give logo "A,C", and b is uploaded under the key logo.
    List<String> locCvrImages = new ArrayList<>();
    String imageUrls = "";
    for (String item : coverImages) {
      if (item.contains("http")) {
        imageUrls = imageUrls + item + ",";
      } else {
        locCvrImages.add(item);
      }
    }
    // The substring drops the trailing comma; when a group has no remote entry, its key is left
    // out of params.
    if (!imageUrls.isEmpty()) {
      params.addProperty("logo", imageUrls.substring(0, imageUrls.length() - 1));
    }


    List<String> locSwImages = new ArrayList<>();
    String photoUrls = "";
    for (String item : swImages) {
      if (item.contains("http")) {
        photoUrls = photoUrls + item + ",";
      } else {
        locSwImages.add(item);
      }
    }
    if (!photoUrls.isEmpty()) {
      params.addProperty("carCranePhoto", photoUrls.substring(0, photoUrls.length() - 1));
    }


    List<String> locLicenseImages = new ArrayList<>();
    String liceUrls = "";
    for (String item : drivingLicenseImages) {
      if (item.contains("http")) {
        liceUrls = liceUrls + item + ",";
      } else {
        locLicenseImages.add(item);
      }
    }
    if (!liceUrls.isEmpty()) {
      params.addProperty("drivingLicensePohot", liceUrls.substring(0, liceUrls.length() - 1));
    }


    List<String> locSafeImages = new ArrayList<>();
    String safeUrls = "";
    for (String item : safeImages) {
      if (item.contains("http")) {
        safeUrls = safeUrls + item + ",";
      } else {
        locSafeImages.add(item);
      }
    }
    if (!safeUrls.isEmpty()) {
      params.addProperty("insurancePhoto", safeUrls.substring(0, safeUrls.length() - 1));
    }

    // Each local path is tagged with the parameter key of its group, the same key its remote
    // entries were written under.
    List<Image> images = new ArrayList<>();


    for (int i = 0; i < locCvrImages.size(); i++) {
      images.add(new Image("logo", locCvrImages.get(i)));
    }

    for (int i = 0; i < locSwImages.size(); i++) {
      images.add(new Image("carCranePhoto", locSwImages.get(i)));
    }

    for (int i = 0; i < locLicenseImages.size(); i++) {
      images.add(new Image("drivingLicensePohot", locLicenseImages.get(i)));
    }

    for (int i = 0; i < locSafeImages.size(); i++) {
      images.add(new Image("insurancePhoto", locSafeImages.get(i)));
    }

    // With local files, submission continues in presenter.uploadImages once the upload callback
    // fires; with only remote entries, params go straight to submit with loading on.
    if (images.size() > 0) {
      ImageUploader.upload(
          getActivity(),
          images,
          new ImageUploader.ImageUploadCallback() {
            @Override
            public void onUploaded(List<ImageFile> imageFiles) {
              presenter.uploadImages(imageFiles, params);
            }
          });
    } else {
      presenter.submit(true, params);
    }
  }

  @Override
  public void showTonnages(List<VehicleTonnage> tonnages) {
    // An empty list shows a toast and opens no picker.
    if (tonnages.isEmpty()) {
      ToastUtil.show("没有数据");
      return;
    }

    // A new picker is built for each list, so the index in the listener always refers to this same
    // list.
    tonnagePicker = new SinglePicker<>(getActivity(), tonnages);
    PickerStyler.applyPickerStyle(tonnagePicker, getActivity());
    tonnagePicker.setOnItemPickListener(
        new SinglePicker.OnItemPickListener() {
          @Override
          public void onItemPicked(int index, Object item) {

            tonnageModelId = tonnages.get(index).getId();
            String vehicleTonnage = tonnages.get(index).getVehicleTonnage();
            etWeight.setText(vehicleTonnage);

            if (!vehicleTonnage.contains("节杆")) {
              // Drops the label's last character and parses the rest, so the rest must be digits.
              // A label such as "25t" gives 25 and hides the extra rows, while 300 or more shows
              // them.
              String tonStr = vehicleTonnage.substring(0, vehicleTonnage.length() - 1);
              tonnage = Integer.parseInt(tonStr);
              if (tonnage >= 300) {
                llSuperUp.setVisibility(View.VISIBLE);
                llTowerCondition.setVisibility(View.VISIBLE);
              } else {
                llSuperUp.setVisibility(View.GONE);
                llTowerCondition.setVisibility(View.GONE);
              }
            } else {
              tonnage = 0;
              llSuperUp.setVisibility(View.GONE);
              llTowerCondition.setVisibility(View.GONE);
            }
          }
        });
    tonnagePicker.show();
  }

  /**
   * Index 0, the first option, maps to flag 1 and index 1 maps to 0, so the order of the list
   * fixes what each flag value means.
   */
  public void setupSuperUpPicker() {
    List<String> list = new ArrayList<>();
    list.add("具备");
    list.add("不具备");
    superUpPicker = new SinglePicker<>(getActivity(), list);
    PickerStyler.applyPickerStyle(superUpPicker, getActivity());
    superUpPicker.setOnItemPickListener(
        new SinglePicker.OnItemPickListener() {
          @Override
          public void onItemPicked(int i, Object o) {
            etSuperUp.setText(o + "");
            if (i == 0) {
              superUpFlag = 1;
            } else {
              superUpFlag = 0;
            }
          }
        });
  }

  /**
   * Same mapping as the first yes/no picker, but it writes towerFlag, which submit sends as
   * isTakuang.
   */
  public void setupTowerPicker() {
    List<String> list = new ArrayList<>();
    list.add("具备");
    list.add("不具备");
    towerPicker = new SinglePicker<>(getActivity(), list);
    PickerStyler.applyPickerStyle(towerPicker, getActivity());
    towerPicker.setOnItemPickListener(
        new SinglePicker.OnItemPickListener() {
          @Override
          public void onItemPicked(int i, Object o) {
            etTowerCondition.setText(o + "");
            if (i == 0) {
              towerFlag = 1;
            } else {
              towerFlag = 0;
            }
          }
        });
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Picker results for request codes 10 to 13 append the returned paths to the matching group
    // and refresh its grid; any other outcome leaves the lists unchanged.
    if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
      Log.e("COVER OnActivityResult ", String.valueOf(com.zhihu.matisse.Matisse.obtainPathResult(data)));
      AppHelper2.appendListAndNotify(coverImages, com.zhihu.matisse.Matisse.obtainPathResult(data), coverAdapter);
    } else if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
      Log.e("SW OnActivityResult ", String.valueOf(com.zhihu.matisse.Matisse.obtainPathResult(data)));
      AppHelper2.appendListAndNotify(swImages, com.zhihu.matisse.Matisse.obtainPathResult(data), swAdapter);
    } else if (requestCode == 12 && resultCode == Activity.RESULT_OK) {
      Log.e("CERTIFICATE Result", String.valueOf(com.zhihu.matisse.Matisse.obtainPathResult(data)));
      AppHelper2.appendListAndNotify(drivingLicenseImages, com.zhihu.matisse.Matisse.obtainPathResult(data), drivingLicenseAdapter);
    } else if (requestCode == 13 && resultCode == Activity.RESULT_OK) {
      Log.e("SAFE Result", String.valueOf(com.zhihu.matisse.Matisse.obtainPathResult(data)));
      AppHelper2.appendListAndNotify(safeImages, com.zhihu.matisse.Matisse.obtainPathResult(data), safeAdapter);
    }

    // These two branches test the result code rather than the request code: 99 carries the address
    // JSON in the extra addressInfo, and 199 carries ids and display weights. data must be
    // non-null here.
    if (resultCode == 99) {
      String addressInfo = data.getExtras().getString("addressInfo");
      // The parsed object becomes truckLocation as it is, so its keys must match the ones submit
      // reads.
      truckLocation = new JsonParser().parse(addressInfo).getAsJsonObject();
      String title = truckLocation.get("getTitle").getAsString();
      tvAddress.setText(title);
    }

    if (resultCode == 199) {
      Bundle bundle = data.getExtras();
      workWeightIds = bundle.getString("ids");
      String weights = bundle.getString("weights");
      etWorkWeight.setText(weights);
    }
  }

  @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(DataEvent dataEvent) {
    com.google.gson.JsonArray jsonArray = dataEvent.getData();
    Type listType = new com.google.gson.reflect.TypeToken<List<String>>() {}.getType();
    List<String> images = new Gson().fromJson(jsonArray.toString(), listType);
    if (dataEvent.getKey().equals("qichediaoCoverType")) {
      AppHelper2.replaceListAndNotify(coverImages, images, coverAdapter);
    } else if (dataEvent.getKey().equals("qichediaoSWType")) {
      AppHelper2.replaceListAndNotify(swImages, images, swAdapter);
    }

    if (dataEvent.getKey().equals("qichediaoDrivingLicenseType")) {
      AppHelper2.replaceListAndNotify(drivingLicenseImages, images, drivingLicenseAdapter);
    }

    if (dataEvent.getKey().equals("qichediaoSafeType")) {
      AppHelper2.replaceListAndNotify(safeImages, images, safeAdapter);
    }
  }

  @Override
  public void addSubscription(io.reactivex.disposables.Disposable disposable) {
    // Called by the presenter so onPause can clear every pending request at once.
    subscriptions.add(disposable);
  }

  @Override
  public void showLoading() {
    getActivity().showLoading();
  }

  @Override
  public void hideLoading() {
    getActivity().hideLoading();
  }

  @Override
  public void showTruckInfo(VehicleTruck truck) {
    // Restores the text fields and also tonnageModelId, workWeightIds and truckLocation, so an
    // unchanged edit can pass submit's checks.
    etPlateNo.setText(truck.getPlateNumber());
    etWeight.setText(truck.getTonnage());
    tonnageModelId = truck.getTonnageModelId();
    etWorkWeight.setText(truck.getJobTonnage());
    workWeightIds = truck.getWorkTonnage();

    // Uses the same suffix-stripping parse as the tonnage picker. For 300 t and above, superUpFlag
    // and towerFlag are restored here from the saved answers.
    if (!truck.getTonnage().contains("节杆")) {
      tonnage = Integer.parseInt(truck.getTonnage().substring(0, truck.getTonnage().length() - 1));

      if (tonnage >= 300) {
        llSuperUp.setVisibility(View.VISIBLE);
        llTowerCondition.setVisibility(View.VISIBLE);
        etSuperUp.setText(truck.getIsSuperlift() == 1 ? "具备" : "不具备");
        etTowerCondition.setText(truck.getIsTower() == 1 ? "具备" : "不具备");
        superUpFlag = truck.getIsSuperlift() == 1 ? 1 : 0;
        towerFlag = truck.getIsTower() == 1 ? 1 : 0;
      } else {
        llSuperUp.setVisibility(View.GONE);
        llTowerCondition.setVisibility(View.GONE);
      }
    } else {
      llSuperUp.setVisibility(View.GONE);
      llTowerCondition.setVisibility(View.GONE);
    }

    // tvAddress shows parkAddress, while setTruckAddress puts getAddress under the getTitle key,
    // which submit sends as address.
    tvAddress.setText(truck.getParkAddress());
    etAddressDetail.setText(truck.getLocation());
    setTruckAddress(truck);

    // Photo fields arrive as comma-joined strings, the same shape submit sends; split gives one
    // entry per path, appended to the current list.
    String[] logoArr = truck.getLogo().split(",");
    for (int i = 0; i < logoArr.length; i++) {
      coverImages.add(logoArr[i]);
    }
    coverAdapter.setImages(coverImages);

    String[] swPhotosArr = truck.getPhysicalPhotographs().split(",");
    for (int i = 0; i < swPhotosArr.length; i++) {
      swImages.add(swPhotosArr[i]);
    }
    swAdapter.setImages(swImages);

    String[] drivingLicenseArr = truck.getDrivingLicense().split(",");
    for (int i = 0; i < drivingLicenseArr.length; i++) {
      drivingLicenseImages.add(drivingLicenseArr[i]);
    }
    drivingLicenseAdapter.setImages(drivingLicenseImages);

    String[] insurancesArr = truck.getInsurancePhotos().split(",");
    for (int i = 0; i < insurancesArr.length; i++) {
      safeImages.add(insurancesArr[i]);
    }
    safeAdapter.setImages(safeImages);
  }

  /**
   * Rebuilds truckLocation with the same keys as the map screen result, so submit reads a saved
   * address the same way as a newly picked one.
   */
  public void setTruckAddress(VehicleTruck truck) {
    truckLocation = new JsonObject();
    truckLocation.addProperty("prov", truck.getProvince());
    truckLocation.addProperty("city", truck.getCity());
    truckLocation.addProperty("dist", truck.getArea());
    truckLocation.addProperty("getTitle", truck.getAddress());
    truckLocation.addProperty("latitude", truck.getLatitude());
    truckLocation.addProperty("longitude", truck.getLongitude());
  }

  @Override
  public void onSubmitSuccess() {

    // Only edits post QCDReEnterSuccess on the bus; new entries just close the screen.
    if (truckId != 0) {
      EventBus.getDefault().post(new MessageEvent("QCDReEnterSuccess"));
    }

    getActivity().finish();
  }

  @Override
  public void onPause() {
    super.onPause();
    // Clears pending requests and leaves the event bus when the screen is left.
    subscriptions.clear();
    EventBus.getDefault().unregister(this);
  }
}
